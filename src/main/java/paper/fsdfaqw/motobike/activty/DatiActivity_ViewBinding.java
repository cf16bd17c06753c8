/*
 * Wires a quiz screen's views into DatiActivity. The constructor looks up each view under the
 * given source by id, stores it in the matching field, and gives the next, previous and submit
 * buttons one shared click handler. unbind later clears those fields. Construct it once the layout
 * is set, because every lookup requires its view to exist. Call unbind once at teardown; the
 * fields are unusable before construction and after unbind.
 */
package paper.fsdfaqw.motobike.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import paper.fsdfaqw.motobike.R;

/**
 * Binds DatiActivity's view fields by id and sends the tvNext, tvPre and tvSubmit clicks to
 * onViewClick.
 */
public class DatiActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared as the last step of unbind, so it is null afterwards.
     */
    private DatiActivity target;

    /**
     * source is the root the lookups search. Any id below it that is missing, or whose view is not
     * of the stated class, makes the lookup throw with the quoted field name in the message, so
     * the layout must contain all these ids.
     */
    public DatiActivity_ViewBinding(DatiActivity target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
        target.layoutanswer = Utils.findRequiredViewAsType(source, R.id.layoutanswer, "field 'layoutanswer'", QMUIWindowInsetLayout2.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        target.tvJieda = Utils.findRequiredViewAsType(source, R.id.tvJieda, "field 'tvJieda'", TextView.class);
        target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
        target.tx_style = Utils.findRequiredViewAsType(source, R.id.tx_style, "field 'tx_style'", TextView.class);
        target.update_right = Utils.findRequiredViewAsType(source, R.id.update_right, "field 'update_right'", TextView.class);
        target.update_wrong = Utils.findRequiredViewAsType(source, R.id.update_wrong, "field 'update_wrong'", TextView.class);
        // viewline3 is bound as a plain View, so no cast is checked for it.
        target.viewline3 = Utils.findRequiredView(source, R.id.viewline3, "field 'viewline3'");
        target.optionA = Utils.findRequiredViewAsType(source, R.id.optionA, "field 'optionA'", TextView.class);
        target.optionB = Utils.findRequiredViewAsType(source, R.id.optionB, "field 'optionB'", TextView.class);
        target.optionC = Utils.findRequiredViewAsType(source, R.id.optionC, "field 'optionC'", TextView.class);
        target.optionD = Utils.findRequiredViewAsType(source, R.id.optionD, "field 'optionD'", TextView.class);
        target.optionAIcon = Utils.findRequiredViewAsType(source, R.id.option_a_icon, "field 'optionAIcon'", ImageView.class);
        target.optionBIcon = Utils.findRequiredViewAsType(source, R.id.option_b_icon, "field 'optionBIcon'", ImageView.class);
        target.optionCIcon = Utils.findRequiredViewAsType(source, R.id.option_c_icon, "field 'optionCIcon'", ImageView.class);
        target.optionDIcon = Utils.findRequiredViewAsType(source, R.id.option_d_icon, "field 'optionDIcon'", ImageView.class);
        target.cbA = Utils.findRequiredViewAsType(source, R.id.checkbox_a, "field 'cbA'", LinearLayout.class);
        target.cbB = Utils.findRequiredViewAsType(source, R.id.checkbox_b, "field 'cbB'", LinearLayout.class);
        target.cbC = Utils.findRequiredViewAsType(source, R.id.checkbox_c, "field 'cbC'", LinearLayout.class);
        target.cbD = Utils.findRequiredViewAsType(source, R.id.checkbox_d, "field 'cbD'", LinearLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        // One variable is reused for the three click targets; each listener is attached before the
        // next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.tvNext, "method 'onViewClick'");
        // The debouncing listener drops a tap that arrives before the previous one has been
        // handled, so a quick double tap does not move two questions at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target here is the constructor parameter, not the field, so the listener keeps
                // reaching the activity even after unbind clears the field.
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPre, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Nulls every bound view so the activity no longer holds them; the click listeners stay on the
     * views. Call it only once: its last step nulls target, and its first step dereferences it.
     */
    @Override
    public void unbind() {
        target.topBar = null;
        target.tvQuestion = null;
        target.tvPosition = null;
        target.layoutanswer = null;
        target.tvTips = null;
        target.tvJieda = null;
        target.tv_title2 = null;
        target.tx_style = null;
        target.update_right = null;
        target.update_wrong = null;
        target.viewline3 = null;
        target.optionA = null;
        target.optionB = null;
        target.optionC = null;
        target.optionD = null;
        target.optionAIcon = null;
        target.optionBIcon = null;
        target.optionCIcon = null;
        target.optionDIcon = null;
        target.cbA = null;
        target.cbB = null;
        target.cbC = null;
        target.cbD = null;
        target.bannerView = null;
        target = null;
    }
}
