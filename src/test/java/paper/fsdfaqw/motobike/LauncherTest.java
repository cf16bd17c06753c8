/*
 * Checks the first-run path. StartActivity asks for consent, and accepting it finishes that screen
 * and opens LauncherActivity, which after one second opens MainActivity with four tabs in a fixed
 * order. A second start in the same process must skip the dialog, which shows the answer was
 * stored.
 */
package paper.fsdfaqw.motobike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import paper.fsdfaqw.motobike.activty.LauncherActivity;
import paper.fsdfaqw.motobike.activty.StartActivity;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshProcess();
    }

    @Test
    public void firstStartAsksConsentThenOpensTheFourTabs() {
        StartActivity start = TestSupport.start(StartActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // btn_positive accepts, and the start screen finishes straight away.
        consent.findViewById(R.id.btn_positive).performClick();
        assertTrue(start.isFinishing());

        LauncherActivity launcher = TestSupport.follow(start, LauncherActivity.class);
        // Advancing the main looper by one second fires the launcher's delayed move to
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(launcher.isFinishing());
        MainActivity main = TestSupport.follow(launcher, MainActivity.class);

        QMUITabSegment tabs = main.tabSegment;
        assertEquals(4, tabs.getTabCount());
        String[] names = {"题库练习", "图标速记", "视频教学", "我的"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tabs.getTab(i).getText().toString());
        }

        // A second start remembers the answer and goes straight on.
        ShadowDialog.reset();
        // With the dialog record cleared, a null latest dialog means this start showed none.
        StartActivity again = TestSupport.start(StartActivity.class);
        assertEquals(null, ShadowDialog.getLatestDialog());
        TestSupport.follow(again, LauncherActivity.class);
    }
}
