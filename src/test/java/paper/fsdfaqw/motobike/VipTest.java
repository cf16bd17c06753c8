/*
 * Robolectric tests of the VIP purchase screen against a local server on port 18080, started after
 * `freshProcess` in `setUp` and stopped in `tearDown`. Each test begins with the saved user
 * `demo("123456", 0)`; one test shows that a user saved as `demo(..., 1)` counts as a member.
 * `loaded` waits until plan prices arrive from the server. The tests then tap plans and the buy
 * button, and steer the server with `payNextOrder` to cover paid, unpaid, refused-update and
 * failed-load cases.
 */
package paper.fsdfaqw.motobike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static paper.fsdfaqw.motobike.AccountTest.demo;
import static paper.fsdfaqw.motobike.AccountTest.reloaded;
import static paper.fsdfaqw.motobike.AccountTest.text;
import static paper.fsdfaqw.motobike.AccountTest.assertTip;
import static paper.fsdfaqw.motobike.TestSupport.idleUntil;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import paper.fsdfaqw.motobike.ads.AdConfig;
import paper.fsdfaqw.motobike.loginAndVip.model.User;
import paper.fsdfaqw.motobike.loginAndVip.ui.UserActivity;
import paper.fsdfaqw.motobike.loginAndVip.ui.VipActivity;
import paper.fsdfaqw.motobike.util.UserManager;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VipTest {
    /**
     * Reassigned when a test restarts the server, so `tearDown` stops the instance that is
     * running.
     */
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
        server = StandInServer.start(18080);
        UserManager.getInstance().saveUser(demo("123456", 0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Clicks the latest dialog's action showing text (the last view naming it). */
    static void clickInDialog(String text) {
        ArrayList<View> views = new ArrayList<>();
        // Collects every view whose text contains the given text. The last one is tapped, and
        // `performClick` returns true only if it has a click listener.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(views.get(views.size() - 1).performClick());
        TestSupport.idle();
    }

    static VipActivity loaded(VipActivity vip) throws Exception {
        // "¥--" is the placeholder price shown until the plan list arrives.
        idleUntil(() -> !text(vip, R.id.price1).equals("¥--"));
        return vip;
    }

    @Test
    public void plansLoadWithDayPricesAndChoiceUpdatesButton() throws Exception {
        VipActivity vip = loaded(AccountTest.fromMine(R.id.vip, VipActivity.class));
        // Plan 1 is selected by default; choosing plan 2 switches the button to its price and
        // marks that plan as selected.
        assertEquals("¥68  开通VIP", text(vip, R.id.openVip));
        assertEquals("0.10/天", text(vip, R.id.priceDesc2));
        assertEquals("0.40/天", text(vip, R.id.priceDesc3));
        vip.findViewById(R.id.vipLayout2).performClick();
        assertEquals("¥38  开通VIP", text(vip, R.id.openVip));
        assertTrue(vip.findViewById(R.id.vipLayout2).isSelected());
    }

    @Test
    public void paidOrderMakesUserVipWithoutAdsAndUserPageShowsIt() throws Exception {
        // Starting from the user page lets the VIP result be delivered back. The started intent is
        // peeked first because `receiveResult` needs it.
        UserActivity user = TestSupport.start(UserActivity.class);
        user.findViewById(R.id.continueVip).performClick();
        Intent request = shadowOf(user).peekNextStartedActivity();
        VipActivity vip = loaded(TestSupport.follow(user, VipActivity.class));
        vip.findViewById(R.id.vipLayout3).performClick();
        // Makes the server report the next order as paid.
        server.payNextOrder();
        vip.findViewById(R.id.openVip).performClick();
        idleUntil(vip::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(vip).getResultCode());
        assertFalse(AdConfig.adEnabled);
        assertTrue(reloaded().isVip());
        // The result is handed over by hand; after it, the user page shows monthly membership with
        // 30 days, the plan chosen as `vipLayout3`.
        shadowOf(user).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("已开通会员", text(user, R.id.vipState));
        assertEquals("月度会员", text(user, R.id.vipType));
        assertEquals("30", text(user, R.id.vipAvailableDays));
    }

    @Test
    public void unpaidOrderShowsTipAndChangesNothing() throws Exception {
        VipActivity vip = loaded(TestSupport.start(VipActivity.class));
        // An unpaid order shows a tip, keeps the screen open, grants no membership and leaves ads
        // on.
        vip.findViewById(R.id.openVip).performClick();
        assertTip("订单未支付");
        assertFalse(vip.isFinishing());
        assertFalse(UserManager.getInstance().isVip());
        assertTrue(AdConfig.adEnabled);
        UserManager.getInstance().saveUser(demo("123456", 1));
        // Once the saved user is a member, buying again only shows the already-a-member tip.
        vip.findViewById(R.id.openVip).performClick();
        assertTip("您已经是会员了");
    }

    @Test
    public void paidButRefusedUpdateRetriesThreeTimesThenGrantsLocally() throws Exception {
        UserManager.getInstance().saveUser(demo("stale", 0)); // updateVip answers 账号或密码错误
        VipActivity vip = loaded(TestSupport.start(VipActivity.class));
        server.payNextOrder();
        vip.findViewById(R.id.openVip).performClick();
        // After each refused update, `retryCount` is expected to drop, to 2, 1 and then 0. The
        // main looper clock is moved 1 s between checks because the next retry is scheduled after
        // a delay.
        for (int left = 2; left >= 0; left--) {
            int expected = left;
            idleUntil(() -> retriesLeft(vip) == expected);
            assertEquals(expected, retriesLeft(vip));
            assertFalse(vip.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Once retries run out, the screen still finishes with `RESULT_OK`. The user is granted
        // membership locally, marked as failed to open, with VIP type "0" and the order number
        // kept.
        idleUntil(vip::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(vip).getResultCode());
        User user = reloaded().getCurUser();
        assertTrue(UserManager.getInstance().isVip());
        assertTrue(user.isOpenVipFaild());
        assertEquals("0", user.getVipType());
        assertNotNull(user.getOrderNo());
    }

    /**
     * Reads the private `retryCount` field by reflection; any reflection failure becomes an
     * `AssertionError`.
     */
    private static int retriesLeft(VipActivity vip) {
        try {
            Field field = VipActivity.class.getDeclaredField("retryCount");
            field.setAccessible(true);
            return field.getInt(vip);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void failedPlanLoadOffersExitAndRetry() throws Exception {
        // With the server down, loading fails. The tip's dialog offers 退出, which finishes the
        // screen.
        server.stop();
        VipActivity first = TestSupport.start(VipActivity.class);
        assertTip("会员数据加载失败");
        clickInDialog("退出");
        assertTrue(first.isFinishing());

        VipActivity second = TestSupport.start(VipActivity.class);
        assertTip("会员数据加载失败");
        // The server is restarted before 重试, so the retried load succeeds on the same screen and
        // shows plan 1's price.
        server = StandInServer.start(18080);
        clickInDialog("重试");
        assertEquals("¥68", text(loaded(second), R.id.price1));
        assertFalse(second.isFinishing());
    }
}
