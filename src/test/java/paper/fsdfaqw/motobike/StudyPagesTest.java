/*
 * Robolectric tests that drive the app's four main tabs and its start screen through taps,
 * checking each screen that a tap starts. The `tab` helper starts a new `MainActivity`, selects a
 * tab and returns that tab's fragment view. It also stores the activity in `main`, so `tab` must
 * run before `skipGate` or any `follow(main, ...)` call. After the first opening in a test, later
 * openings show a gate dialog first; `skipGate` answers it with its skip button before the next
 * screen is followed.
 */
package paper.fsdfaqw.motobike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import paper.fsdfaqw.motobike.activty.AboutActivity;
import paper.fsdfaqw.motobike.activty.IconActivity;
import paper.fsdfaqw.motobike.activty.PrivacyActivity;
import paper.fsdfaqw.motobike.activty.SimplePlayer;
import paper.fsdfaqw.motobike.activty.StartActivity;
import paper.fsdfaqw.motobike.activty.WebActivity;
import paper.fsdfaqw.motobike.ads.AdSdkHolder;
import paper.fsdfaqw.motobike.decoration.GridSpacingItemDecoration;
import paper.fsdfaqw.motobike.entity.VideoModel;
import paper.fsdfaqw.motobike.fragment.HomeFragment;
import paper.fsdfaqw.motobike.fragment.MineFragment;
import paper.fsdfaqw.motobike.fragment.Tab2Fragment;
import paper.fsdfaqw.motobike.fragment.Tab3Fragment;
import paper.fsdfaqw.motobike.loginAndVip.model.User;
import paper.fsdfaqw.motobike.loginAndVip.ui.VipActivity;
import paper.fsdfaqw.motobike.util.ConfigLoader;
import paper.fsdfaqw.motobike.util.UserManager;
import paper.fsdfaqw.motobike.view.ProgressWebView;

@RunWith(RobolectricTestRunner.class)
public class StudyPagesTest {

    /**
     * Prefix of every asset URL; stripping it leaves a path that `AssetManager.open` accepts,
     * which is how the tests prove a page exists.
     */
    private static final String ASSET = "file:///android_asset/";
    private MainActivity main;

    /**
     * Runs before each test so that singletons, ad counters and the database left by an earlier
     * test do not change what this one sees.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
        AdSdkHolder.init(null);
    }

    /**
     * Each call starts a new `MainActivity` and idles so the tab's fragment transaction runs; it
     * returns the first attached fragment of the given type and throws `AssertionError` if none is
     * attached.
     */
    private <T extends Fragment> View tab(int index, Class<T> type) {
        main = TestSupport.start(MainActivity.class);
        main.tabSegment.selectTab(index);
        TestSupport.idle();
        // Fragments of other tabs can stay attached alongside the selected one, so the match is by
        // type rather than by position.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.requireView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Nothing opens before the gate; its skip button releases only the screen that asked. */
    private void skipGate() {
        // Fails if a screen was started before the gate was answered, so the gate must hold back
        // the navigation.
        assertNull(shadowOf(main).getNextStartedActivity());
        TestSupport.answerGate(R.id.btn_skip);
    }

    /**
     * Joins every visible text with "|", so `contains` checks can match text inside one view, e.g.
     * "a|b" for two labels.
     */
    private static String shown(Activity activity) {
        return String.join("|", TestSupport.texts(activity.getWindow().getDecorView()));
    }

    @Test
    public void skillGridOpensPagesWithProgress() throws Exception {
        RecyclerView list = tab(0, HomeFragment.class).findViewById(R.id.list);
        // The skill grid must list exactly 14 pages.
        assertEquals(14, list.getAdapter().getItemCount());
        // The first tap opens its page straight away with no gate; taps 1 to 13 below each need
        // `skipGate`.
        TestSupport.clickItem(list, 0);
        WebActivity web = TestSupport.follow(main, WebActivity.class);
        assertEquals("流程", TestSupport.title(web));
        ProgressWebView page = web.findViewById(R.id.webView);
        assertEquals(ASSET + "摩托车数据/摩托车图文技巧/流程.html", shadowOf(page).getLastLoadedUrl());
        // The progress bar is the web view's first child.
        ProgressBar bar = (ProgressBar) page.getChildAt(0);
        // The page is not really loaded, so progress is fed by calling the chrome client directly:
        // at 40 the bar is visible and shows 40, and at 100 it is hidden.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        assertTrue(bar.getProgress() == 40 && bar.getVisibility() == View.VISIBLE);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, bar.getVisibility());

        for (int i = 1; i < 14; i++) {
            TestSupport.clickItem(list, i);
            skipGate();
            web = TestSupport.follow(main, WebActivity.class);
            String url = shadowOf((ProgressWebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
            web.getAssets().open(url.substring(ASSET.length())).close();
        }
    }

    @Test
    public void roadSignGroupsShowPreviewsAndOpenTheirLists() throws Exception {
        View root = tab(1, Tab2Fragment.class);
        List<ImageView> previews = new ArrayList<>();
        // Looks up 24 preview ids, icon1_1 through icon6_4, by name, four for each of the six sign
        // groups.
        for (int group = 1; group <= 6; group++) {
            for (int n = 1; n <= 4; n++) {
                previews.add(root.findViewById(main.getResources().getIdentifier("icon" + group + "_" + n, "id", main.getPackageName())));
            }
        }
        // Previews load off the main thread, so the test idles until every one has a drawable;
        // `idleUntil` gives up after 200 rounds of 25 ms.
        TestSupport.idleUntil(() -> previews.stream().allMatch(v -> v.getDrawable() != null));
        previews.forEach(preview -> assertNotNull(preview.getDrawable()));
        root.findViewById(R.id.icon1).performClick();
        IconActivity icons = TestSupport.follow(main, IconActivity.class);
        RecyclerView list = icons.findViewById(R.id.list);
        // Group 1 opens a list of four signs, one of which is labelled 注意行人.
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(shown(icons).contains("注意行人"));
        ImageView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img);
        TestSupport.idleUntil(() -> first.getDrawable() != null);
        assertNotNull(first.getDrawable());

        // The home tab's fragment is alive too, yet only the signs open.
        root.findViewById(R.id.icon3).performClick();
        // The second opening in this test is held by the gate.
        skipGate();
        icons = TestSupport.follow(main, IconActivity.class);
        assertEquals("指示标志", TestSupport.title(icons));
        // After the one `IconActivity`, nothing else was started by the same tap.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void videoGridPlaysLessons() {
        RecyclerView list = tab(2, Tab3Fragment.class).findViewById(R.id.list);
        // The grid shows every lesson from `VideoModel.getData()`, in two columns, with the
        // spacing decoration first.
        assertEquals(VideoModel.getData().size(), list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertTrue(list.getItemDecorationAt(0) instanceof GridSpacingItemDecoration);
        for (int i = 0; i < 2; i++) {
            TestSupport.clickItem(list, i);
            // Only the first lesson opens without the gate.
            if (i > 0) skipGate();
            SimplePlayer player = TestSupport.follow(main, SimplePlayer.class);
            VideoModel lesson = VideoModel.getData().get(i);
            assertEquals(lesson.title, TestSupport.title(player));
            // The player screen puts its `VideoView` as the first child of the video_player
            // container; the lesson URL must be set and playback started on open.
            VideoView video = (VideoView) ((ViewGroup) player.findViewById(R.id.video_player)).getChildAt(0);
            assertEquals(lesson.url, shadowOf(video).getVideoURIString());
            assertTrue(video.isPlaying());
        }
    }

    @Test
    public void mineTabOpensAboutAndTheThreePolicies() throws Exception {
        View root = tab(3, MineFragment.class);
        root.findViewById(R.id.about).performClick();
        String about = shown(TestSupport.follow(main, AboutActivity.class));
        // The about page must show the version, the support QQ number from `ConfigLoader` and the
        // working hours.
        assertTrue(about, about.contains("V1.2") && about.contains("客服QQ: " + ConfigLoader.qqNumber)
                && about.contains("客服工作时间：工作日9:00-12:00,14:00-18:00"));
        root.findViewById(R.id.privacy).performClick();
        assertEquals("隐私政策", TestSupport.title(TestSupport.follow(main, PrivacyActivity.class)));
        root.findViewById(R.id.userrule).performClick();
        assertEquals("用户协议", TestSupport.title(TestSupport.follow(main, PrivacyActivity.class)));

        // A blank user is saved first; with it, the vip entry is asserted to open `VipActivity`.
        UserManager.getInstance().saveUser(new User());
        root.findViewById(R.id.vip).performClick();
        VipActivity vip = TestSupport.follow(main, VipActivity.class);
        Dialog loading = ShadowDialog.getLatestDialog();
        // Waits for the loading dialog to close before tapping the top bar's right text, which
        // opens the purchase notes.
        TestSupport.idleUntil(() -> !loading.isShowing());
        vip.findViewById(R.id.top_bar_right_text).performClick();
        PrivacyActivity notes = TestSupport.follow(vip, PrivacyActivity.class);
        assertEquals("购买须知", TestSupport.title(notes));
        assertTrue(shown(notes).startsWith("1. 会员为虚拟商品"));
    }

    @Test
    public void consentDialogLinksPoliciesAndDecliningClosesWithoutRemembering() {
        // Starting the start screen shows the consent dialog at once.
        StartActivity start = TestSupport.start(StartActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_privacy).performClick();
        assertEquals("隐私政策", TestSupport.title(TestSupport.follow(start, PrivacyActivity.class)));
        consent.findViewById(R.id.tv_userrule).performClick();
        assertEquals("用户协议", TestSupport.title(TestSupport.follow(start, PrivacyActivity.class)));
        // Following both policy links leaves the dialog open.
        assertTrue(consent.isShowing());

        // Declining closes the dialog and finishes the screen without starting any other.
        consent.findViewById(R.id.btn_negative).performClick();
        assertFalse(consent.isShowing());
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());

        // Clears the recorded dialogs so `getLatestDialog` returns the one from the new start. A
        // showing dialog there proves the decline was not stored.
        ShadowDialog.reset();
        StartActivity again = TestSupport.start(StartActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
