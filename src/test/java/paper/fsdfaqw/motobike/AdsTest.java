/*
 * Covers the advertising layer: the launcher starting the SDK, the banner and preloaded
 * full-screen ad on MainActivity, and content gates that open after an ad, a skip, a login or a
 * VIP check. It also covers the banner's dislike dialog and how often screens ask for an
 * interstitial. Each test resets state through TestSupport.freshProcess and
 * AdSdkHolder.init(null), then sets the static AdConfig flags it needs. Private state of AdManager
 * and BaseAdActivity is read by reflection through field(), so renaming those fields breaks these
 * tests.
 */
package paper.fsdfaqw.motobike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static paper.fsdfaqw.motobike.TestSupport.idle;
import static paper.fsdfaqw.motobike.TestSupport.start;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import paper.fsdfaqw.motobike.activty.DatiActivity;
import paper.fsdfaqw.motobike.activty.IconActivity;
import paper.fsdfaqw.motobike.activty.LauncherActivity;
import paper.fsdfaqw.motobike.activty.SubjectActivity;
import paper.fsdfaqw.motobike.ads.AdCloseEvent;
import paper.fsdfaqw.motobike.ads.AdConfig;
import paper.fsdfaqw.motobike.ads.AdManager;
import paper.fsdfaqw.motobike.ads.AdSdkHolder;
import paper.fsdfaqw.motobike.ads.BaseAdActivity;
import paper.fsdfaqw.motobike.ads.DislikeDialog;
import paper.fsdfaqw.motobike.entity.SubjectManager;
import paper.fsdfaqw.motobike.fragment.HomeFragment;
import paper.fsdfaqw.motobike.fragment.Tab2Fragment;
import paper.fsdfaqw.motobike.loginAndVip.model.User;
import paper.fsdfaqw.motobike.loginAndVip.ui.LoginActivity;
import paper.fsdfaqw.motobike.loginAndVip.ui.VipActivity;
import paper.fsdfaqw.motobike.util.UserManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
        AdSdkHolder.init(null);
    }

    @Test
    public void launcherStartsTheSdkAndMainShowsBannerPreloadsAndReleases() throws Exception {
        // Marks the SDK as not started, so the next line depends on the launcher's own start-up.
        TestSupport.setStatic(AdSdkHolder.class, "sInit", false);
        LauncherActivity launcher = start(LauncherActivity.class);
        AdSdkHolder.getAdManager(); // throws unless the launcher started the SDK
        // The launcher moves on after a delay; one second of main-looper time lets it start
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Builds MainActivity from the launcher's intent through a controller, so the test can
        // drive destroy itself later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        idle();
        // The banner shows exactly its label and a close mark.
        assertEquals(Arrays.asList("广告", "×"), TestSupport.texts(main.get().bannerView));
        // Opening the main screen preloads a full-screen ad into the AdManager singleton.
        assertNotNull(field(AdManager.class, AdManager.getInstance(), "fullScreenAd"));
        main.destroy();
        // Destroying the main screen releases the singleton: the static instance field reads null.
        assertNull(field(AdManager.class, null, "instance"));
    }

    @Test
    public void watchingTheAdOpensTheWaitingContent() throws Exception {
        SubjectActivity subject = start(SubjectActivity.class); // nothing cached: the ad loads, then shows
        // Item 2 of the chapter list is gated. Pressing watch plays the ad, and when it closes the
        // waiting chapter opens with its title from SubjectManager.
        TestSupport.clickItem(subject.findViewById(R.id.list), 2);
        TestSupport.answerGate(R.id.btn_watch);
        assertEquals(SubjectManager.getTitle(true, 2), shadowOf(subject).getNextStartedActivity().getStringExtra("title"));

        MainActivity main = start(MainActivity.class); // preloads: the cached ad shows
        // Item 3 of HomeFragment's list is gated too, and its content opens with the title 费用.
        TestSupport.clickItem(frag(main, HomeFragment.class).getView().findViewById(R.id.list), 3);
        TestSupport.answerGate(R.id.btn_watch);
        assertEquals("费用", shadowOf(main).getNextStartedActivity().getStringExtra("title"));
        // The ad close on the main screen must not open the subject screen's content a second
        // time.
        assertNull(shadowOf(subject).getNextStartedActivity());
    }

    @Test
    public void aQuizGateOpensOnlyTheNextQuestion() {
        MainActivity main = start(MainActivity.class);
        SubjectActivity subject = start(SubjectActivity.class);
        frag(main, HomeFragment.class).getView().findViewById(R.id.iv_moni).performClick();
        DatiActivity dati = TestSupport.follow(main, DatiActivity.class);
        TextView position = dati.findViewById(R.id.tvPosition);
        // Starting at 1/50, four clicks reach 5/50 and the fifth meets the gate, so the position
        // stays at 5/50.
        for (int i = 0; i < 5; i++) {
            dati.findViewById(R.id.tvNext).performClick();
            idle();
        }
        assertEquals("5/50", position.getText().toString());
        // Skipping the gate moves on by exactly one question.
        TestSupport.answerGate(R.id.btn_skip);
        assertEquals("6/50", position.getText().toString());
        EventBus.getDefault().post(new AdCloseEvent()); // a stray close opens nothing more
        idle();
        assertEquals("6/50", position.getText().toString());
        // Neither host starts anything, so the quiz gate opens no other screen.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(shadowOf(subject).getNextStartedActivity());
    }

    @Test
    public void withoutAdsTheGateOpensAtOnceOrAsksForLoginOrVip() {
        MainActivity main = start(MainActivity.class);
        SubjectActivity subject = start(SubjectActivity.class);
        View signGroup = frag(main, Tab2Fragment.class).getView().findViewById(R.id.icon2);
        // Two gates are checked the same way: chapter item 1 on the subject screen opens
        // DatiActivity, and Tab2Fragment's icon2 entry opens IconActivity.
        Activity[] hosts = {subject, main};
        Runnable[] gates = {() -> TestSupport.clickItem(subject.findViewById(R.id.list), 1), signGroup::performClick};
        Class<?>[] content = {DatiActivity.class, IconActivity.class};
        User user = new User();
        // For each gate there are four settings. With adEnabled off the content opens at once.
        // With adsDisabled on and nobody logged in, login opens. Logged in but not VIP,
        // VipActivity opens. As VIP the content opens again.
        for (int i = 0; i < 2; i++) {
            UserManager.getInstance().logout();
            AdConfig.adEnabled = false; // ads turned off by a VIP purchase
            AdConfig.adsDisabled = false;
            expect(hosts[i], gates[i], content[i]);
            AdConfig.adEnabled = true;
            AdConfig.adsDisabled = true;
            expect(hosts[i], gates[i], LoginActivity.class);
            user.setIsVip(0);
            UserManager.getInstance().saveUser(user);
            expect(hosts[i], gates[i], VipActivity.class);
            user.setIsVip(1);
            UserManager.getInstance().saveUser(user);
            expect(hosts[i], gates[i], content[i]);
        }
        // None of the eight runs shows a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void dislikingTheBannerListsTheFlattenedReasonsAndRemovesIt() {
        MainActivity main = start(MainActivity.class);
        ((ViewGroup) main.bannerView.getChildAt(0)).getChildAt(1).performClick();
        // The click must open a DislikeDialog, or this cast fails.
        DislikeDialog dialog = (DislikeDialog) ShadowDialog.getLatestDialog();
        ListView reasons = dialog.findViewById(R.id.lv_dislike_custom);
        List<String> names = new ArrayList<>();
        // Asks the adapter for each row's view, so the labels are read without a layout pass.
        for (int i = 0; i < reasons.getAdapter().getCount(); i++) {
            names.add(((TextView) reasons.getAdapter().getView(i, null, reasons)).getText().toString());
        }
        // The five reasons appear as one flat list.
        assertEquals(Arrays.asList("不感兴趣", "重复出现", "屏蔽该广告主", "屏蔽此类广告", "内容质量差"), names);
        // Picking the reason at position 3 closes the dialog and removes the banner's view.
        reasons.performItemClick(null, 3, 3);
        assertFalse(dialog.isShowing());
        assertEquals(0, main.bannerView.getChildCount());
    }

    @Test
    public void oneInterstitialInNineAndEachCloseEventReachesItsAsker() throws Exception {
        MainActivity main = start(MainActivity.class); // downloadType 0: asks for none
        AdConfig.downloadType = 1; // now each screen's banner asks for an interstitial too
        StringBuilder loading = new StringBuilder();
        for (int i = 0; i < 10; i++) { // still pending before idling: its ad is loading
            // Each SubjectActivity is only created, so pending is read before the looper runs;
            // idle then lets its load finish before the next screen.
            loading.append(pending(Robolectric.buildActivity(SubjectActivity.class).create().get()) ? 'L' : '-');
            idle();
        }
        // Only the 1st and the 10th screen ask, so one screen in nine requests an interstitial,
        // and the counter ends at 1 after the tenth request.
        assertEquals("L--------L", loading.toString());
        assertEquals(1, AdConfig.frequencyCounter);
        AdConfig.frequencyCounter = 0; // the next screen asks again, but with no network its load fails
        // Removing the active network makes the load fail, and the failure must still clear the
        // pending flag.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        BaseAdActivity offline = Robolectric.buildActivity(SubjectActivity.class).create().get();
        idle();
        assertFalse(pending(offline));
        AdConfig.adEnabled = false; // with ads off nothing loads and nothing counts
        assertFalse(pending(start(SubjectActivity.class)));
        // Still 1 from the offline request: the screen started with ads off did not advance the
        // counter.
        assertEquals(1, AdConfig.frequencyCounter);
        // The main screen was created under downloadType 0 and never asked.
        assertFalse(pending(main));
    }

    /**
     * Runs a gate and expects exactly one started activity of the given class on the host; the
     * second poll returning null proves nothing else was started.
     */
    private static void expect(Activity host, Runnable gate, Class<?> next) {
        gate.run();
        idle();
        assertEquals(next.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /**
     * Returns the first of main's fragments that has the given type, and fails the test if none
     * was created.
     */
    private static <T extends Fragment> T frag(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not created");
    }

    private static boolean pending(BaseAdActivity screen) throws Exception {
        return (boolean) field(BaseAdActivity.class, screen, "adPending");
    }

    /**
     * A null owner reads a static field.
     */
    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
