/*
 * Drives the account screens end to end under Robolectric: login from the 我的 tab, tips for bad
 * input, password change, logout, account deletion, VIP display and feedback. Each test runs
 * against a StandInServer that is started on port 18080 before it and stopped after it. Screens
 * are either started directly or reached through MainActivity's fourth tab, and TestSupport.follow
 * returns the activity that a click launched. UserEvent posts are counted by an Events subscriber
 * on the default EventBus. Persistence is checked with reloaded(), which clears UserManager's
 * static instance so the next getInstance reads saved state; AccountRulesTest reuses these static
 * helpers.
 */
package paper.fsdfaqw.motobike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static paper.fsdfaqw.motobike.TestSupport.follow;
import static paper.fsdfaqw.motobike.TestSupport.idleUntil;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import paper.fsdfaqw.motobike.activty.FeedBackActivity;
import paper.fsdfaqw.motobike.ads.AdSdkHolder;
import paper.fsdfaqw.motobike.entity.event.UserEvent;
import paper.fsdfaqw.motobike.loginAndVip.model.User;
import paper.fsdfaqw.motobike.loginAndVip.ui.ChangePasswordActivity;
import paper.fsdfaqw.motobike.loginAndVip.ui.LoginActivity;
import paper.fsdfaqw.motobike.loginAndVip.ui.UserActivity;
import paper.fsdfaqw.motobike.loginAndVip.ui.VipActivity;
import paper.fsdfaqw.motobike.util.Md5Util;
import paper.fsdfaqw.motobike.util.UserManager;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    StandInServer server;

    /**
     * Counts UserEvent posts. Tests register an instance before acting and then expect exactly one
     * post.
     */
    public static class Events {
        int count;

        @Subscribe
        public void on(UserEvent e) {
            count++;
        }
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
        // tearDown stops the server after each test, so the next test can bind port 18080 again.
        server = StandInServer.start(18080);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Clicks a row of the 我的 tab and starts the screen it asks for. */
    static <T extends Activity> T fromMine(int row, Class<T> type) {
        // MainActivity is started here without the launcher, so the ad SDK holder is initialised
        // first; AdsTest shows that getAdManager throws when it was never started.
        AdSdkHolder.init(null);
        MainActivity main = TestSupport.start(MainActivity.class);
        // Index 3 is 我的, the last of the four tabs LauncherTest lists.
        main.tabSegment.selectTab(3);
        TestSupport.idle();
        main.findViewById(row).performClick();
        // Returns the activity the clicked row started, typed as the caller expects.
        return follow(main, type);
    }

    /**
     * Builds a user fixture whose password is stored as its MD5, the same form the tests later
     * compare. vip goes straight to setIsVip as 0 or 1.
     */
    static User demo(String password, int vip) {
        User user = new User();
        user.setUsername("demo");
        user.setPassword(Md5Util.md5(password));
        user.setLoginType("1");
        user.setIsVip(vip);
        return user;
    }

    /** Waits for the latest dialog (a QMUI tip) to show text. */
    static void assertTip(String text) throws InterruptedException {
        // idleUntil polls this supplier, and the assertion evaluates it once more, so a tip that
        // never appears fails with the expected text as the message.
        BooleanSupplier shows = () -> ShadowDialog.getLatestDialog() != null
                && TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text);
        idleUntil(shows);
        assertTrue(text, shows.getAsBoolean());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The UserManager a restarted process reads. */
    static UserManager reloaded() throws Exception {
        // Clears the private static field by reflection, so the next getInstance builds a new
        // manager from stored data.
        TestSupport.setStatic(UserManager.class, "instance", null);
        return UserManager.getInstance();
    }

    @Test
    public void loginFromVipRowSavesUserAcrossRestartAndGoesOnToVip() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        // The personal row must pass isBuy false. Reading with a default of true means an absent
        // extra fails as well.
        assertFalse(fromMine(R.id.personal, LoginActivity.class).getIntent().getBooleanExtra("isBuy", true));
        // Coming from the vip row, a successful login must go on to VipActivity, which is checked
        // below.
        LoginActivity login = fromMine(R.id.vip, LoginActivity.class);
        type(login, R.id.et_account, "demo");
        type(login, R.id.et_password, "123456");
        // The agreement must be ticked, otherwise login stops with a tip, as the next test shows.
        login.findViewById(R.id.agree_layout).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // The login answer comes back asynchronously, so the test waits until the screen finishes.
        idleUntil(login::isFinishing);

        assertEquals(1, events.count);
        follow(login, VipActivity.class);
        // Read through a reloaded manager to prove the user survives a restart; the password is
        // kept as MD5, not as plain text.
        User saved = reloaded().getCurUser();
        assertEquals("demo", saved.getUsername());
        assertEquals(Md5Util.md5("123456"), saved.getPassword());
    }

    @Test
    public void loginTipsForEmptyFieldsAgreementAndWrongPassword() throws Exception {
        LoginActivity login = TestSupport.start(LoginActivity.class);
        View button = login.findViewById(R.id.btn_login);
        // Each click passes one more check in order: account, password, agreement, then the
        // server's answer.
        button.performClick();
        assertTip("请输入账号");
        type(login, R.id.et_account, "demo");
        button.performClick();
        assertTip("请输入密码");
        type(login, R.id.et_password, "wrong1");
        button.performClick();
        assertTip("请阅读并勾选用户协议");
        login.findViewById(R.id.agree_layout).performClick();
        button.performClick();
        // wrong1 does not match the demo account's password, so the server refuses and nothing is
        // saved.
        assertTip("账号或密码错误");
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void userPageChangesPasswordThenLogsOut() throws Exception {
        // Saved directly, so the page opens already logged in as a non-VIP user.
        UserManager.getInstance().saveUser(demo("123456", 0));
        Events events = new Events();
        EventBus.getDefault().register(events);
        UserActivity user = fromMine(R.id.personal, UserActivity.class);
        assertEquals("demo", text(user, R.id.username));
        assertEquals("未开通会员", text(user, R.id.vipState));
        assertEquals("普通用户", text(user, R.id.vipType));

        user.findViewById(R.id.changePassword).performClick();
        ChangePasswordActivity change = follow(user, ChangePasswordActivity.class);
        // The old password matches the saved hash, and the new one is typed twice identically, so
        // the server accepts.
        type(change, R.id.et_password, "123456");
        type(change, R.id.et_password1, "654321");
        type(change, R.id.et_password2, "654321");
        change.findViewById(R.id.btn_change_password).performClick();
        idleUntil(change::isFinishing);
        // The stored hash changes only once the server has accepted the change.
        assertEquals(Md5Util.md5("654321"), UserManager.getInstance().getCurUser().getPassword());

        user.findViewById(R.id.logout).performClick();
        // Logout finishes the page at once, with no idling and no network round trip.
        assertTrue(user.isFinishing());
        assertEquals(1, events.count);
        assertFalse(reloaded().isLoggedIn());
    }

    @Test
    public void changePasswordChecksFieldsThenServerAnswer() throws Exception {
        UserManager.getInstance().saveUser(demo("123456", 0));
        ChangePasswordActivity change = TestSupport.start(ChangePasswordActivity.class);
        // Each row holds the old password, the new one, the repeat and the expected tip. The
        // fields are checked in order, so each row fills one more field than the last. The new
        // password 12345 has 5 characters, one fewer than the minimum of 6.
        String[][] cases = {{"", "", "", "请输入旧密码"}, {"x", "", "", "请输入新密码"},
                {"x", "12345", "", "新密码的长度不能少于6个字符"}, {"x", "123456", "123457", "密码不一致"}};
        for (String[] c : cases) {
            type(change, R.id.et_password, c[0]);
            type(change, R.id.et_password1, c[1]);
            type(change, R.id.et_password2, c[2]);
            change.findViewById(R.id.btn_change_password).performClick();
            assertTip(c[3]);
        }
        // With the repeat now matching, every local check passes, but the old password x is wrong.
        // The server therefore refuses and the stored hash stays unchanged.
        type(change, R.id.et_password2, "123456");
        change.findViewById(R.id.btn_change_password).performClick();
        assertTip("原密码错误");
        assertEquals(Md5Util.md5("123456"), UserManager.getInstance().getCurUser().getPassword());
    }

    @Test
    public void deleteAccountOnlyAfterConfirm() throws Exception {
        UserManager.getInstance().saveUser(demo("123456", 0));
        UserActivity user = TestSupport.start(UserActivity.class);
        user.findViewById(R.id.deleteAccount).performClick();
        // clickInDialog is the helper in VipTest that presses the button with the given text.
        VipTest.clickInDialog("取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // no request started
        user.findViewById(R.id.deleteAccount).performClick();
        VipTest.clickInDialog("注销");
        // Deletion waits for the server before the page finishes; the account must then be gone
        // both on the server and locally.
        idleUntil(user::isFinishing);

        assertFalse(server.hasAccount("demo"));
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void userPageShowsLifetimeVipAsLongTermAndHidesEmptyDays() {
        User vip = demo("123456", 1);
        // Code 0 is 永久会员 in VipLevel.
        vip.setVipType("0");
        UserManager.getInstance().saveUser(vip);
        UserActivity user = TestSupport.start(UserActivity.class);
        assertEquals("永久会员", text(user, R.id.vipType));
        // A lifetime level shows 长期 as its available days and hides the continue row.
        assertEquals("长期", text(user, R.id.vipAvailableDays));
        assertEquals(View.GONE, user.findViewById(R.id.continueVip).getVisibility());
        // The same User is changed and saved again, and a new activity is started so the page
        // reads it afresh.
        vip.setVipType("1");
        UserManager.getInstance().saveUser(vip);
        user = TestSupport.start(UserActivity.class);
        assertEquals("年度会员", text(user, R.id.vipType));
        // Code 1 is 年度会员. This user has no expiry days set, so the limit-day row is hidden.
        assertEquals(View.GONE, user.findViewById(R.id.limitDayLayout).getVisibility());
    }

    @Test
    public void feedbackNeedsTextThenReachesServer() throws Exception {
        FeedBackActivity feedback = fromMine(R.id.feedback, FeedBackActivity.class);
        feedback.findViewById(R.id.btn_submit).performClick();
        // Empty content is refused locally with a tip, before any request is sent.
        assertTip("请输入反馈内容");
        type(feedback, R.id.et_content, "题目有错");
        feedback.findViewById(R.id.btn_submit).performClick();
        idleUntil(feedback::isFinishing);

        assertTrue(feedback.isFinishing());
        // The server records each received feedback; exactly one entry must arrive.
        assertEquals("[题目有错]", server.feedbacks().toString());
    }
}
