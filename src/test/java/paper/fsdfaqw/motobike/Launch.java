/*
 * Runs the app's start sequence once against a StandInServer on port 18080: StartActivity with its
 * consent dialog, then LauncherActivity, then MainActivity. For each screen it prints the visible
 * texts with newlines flattened, and where the view has a size it draws the view into a PNG file.
 * Native graphics mode is requested so that the drawn bitmaps hold real pixels. The server is
 * stopped in finally, so a failing step does not leave the port bound.
 */
package paper.fsdfaqw.motobike;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import paper.fsdfaqw.motobike.activty.LauncherActivity;
import paper.fsdfaqw.motobike.activty.StartActivity;
import standin.StandInServer;

/**
 * The start command (see README): launches StartActivity as the manifest names it, with the
 * stand-in server running, prints what each screen shows and saves PNGs under target/.
 * Not a test: Surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start(18080);
        try {
            TestSupport.freshProcess();
            StartActivity start = TestSupport.start(StartActivity.class);
            Dialog consent = ShadowDialog.getLatestDialog();
            show("StartActivity + consent dialog", consent.getWindow().getDecorView(), "target/screen-start.png");
            // Accepting consent makes StartActivity go on to the launcher.
            consent.findViewById(R.id.btn_positive).performClick();
            LauncherActivity launcher = TestSupport.follow(start, LauncherActivity.class);
            show("LauncherActivity", launcher.getWindow().getDecorView(), "target/screen-launcher.png");
            // One second of looper time lets the launcher's delayed step start MainActivity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            MainActivity main = TestSupport.follow(launcher, MainActivity.class);
            show("MainActivity", main.getWindow().getDecorView(), "target/screen-main.png");
            // Prints each tab's label after the screens are saved.
            for (int i = 0; i < main.tabSegment.getTabCount(); i++) {
                System.out.println("  tab " + i + ": " + main.tabSegment.getTab(i).getText());
            }
        } finally {
            server.stop();
        }
    }

    private static void show(String title, View root, String png) throws Exception {
        System.out.println("== " + title + " ==");
        for (String text : TestSupport.texts(root)) {
            System.out.println("  " + text.replace('\n', ' '));
        }
        // A view with zero width or height cannot back a bitmap, so for it only the text is
        // printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // try-with-resources closes the file even if compressing fails; PNG is lossless, so
            // the quality value 100 has no effect.
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  (saved " + png + ")");
        }
    }
}
