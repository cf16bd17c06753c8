package paper.fsdfaqw.motobike;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import paper.fsdfaqw.motobike.ads.AdConfig;
import paper.fsdfaqw.motobike.ads.AdManager;
import paper.fsdfaqw.motobike.ads.BaseAdActivity;
import paper.fsdfaqw.motobike.util.UserManager;

/** Shared set-up: the state a new process would have, and small helpers to drive screens. */
public final class TestSupport {

    private TestSupport() {
    }

    /** What a fresh start of the app process has: no singletons, default ad settings, a database folder. */
    public static void freshProcess() throws Exception {
        setStatic(UserManager.class, "instance", null);
        setStatic(AdManager.class, "instance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        AdConfig.adEnabled = true;
        AdConfig.adsDisabled = false;
        AdConfig.downloadType = 0;
        AdConfig.frequencyCounter = 0;
        BaseAdActivity.pendingActivityName = null;
        File db = new File("/data/data/paper.fsdfaqw.motobike/databases/motuoche.db");
        db.getParentFile().mkdirs();
        db.delete();
    }

    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until condition holds, for work that ends on a background thread. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        idle();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.setClass(
                App.getContext() != null ? App.getContext() : org.robolectric.RuntimeEnvironment.getApplication(), type));
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that from asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + next);
        }
        return start(type, next);
    }

    /** Taps a list item as a person would, scrolling to it first. */
    public static void clickItem(View list, int position) {
        ((RecyclerView) list).scrollToPosition(position);
        idle();
        ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Answers the open gate dialog (ConfirmDialog) with one of its buttons. */
    public static void answerGate(int button) {
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        gate.findViewById(button).performClick();
        idle();
        assertFalse(gate.isShowing());
    }

    public static String title(Activity activity) {
        return ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    /** Every text shown in a view tree, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
