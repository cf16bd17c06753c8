/*
 * Binds Tab2Fragment's 24 image views and top bar by id and sends clicks on the six group views to
 * onViewClick. Field lookups use findRequiredViewAsType, which throws when an id is missing or the
 * view is not of the given type, so the layout must hold every id used here. The six click views
 * are found with findRequiredView and never stored in fields; they are reached only through their
 * listeners. unbind clears the same 25 fields and the reference to the fragment.
 */
package paper.fsdfaqw.motobike.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import paper.fsdfaqw.motobike.R;

public class Tab2Fragment_ViewBinding implements Unbinder {
    private Tab2Fragment target;

    /**
     * 构造方法
     */
    public Tab2Fragment_ViewBinding(Tab2Fragment target, View source) {
        this.target = target;
        // The string argument only names the field in the exception message when the lookup fails;
        // it has no effect on success.
        target.icon1_1 = Utils.findRequiredViewAsType(source, R.id.icon1_1, "field 'icon1_1'", ImageView.class);
        target.icon1_2 = Utils.findRequiredViewAsType(source, R.id.icon1_2, "field 'icon1_2'", ImageView.class);
        target.icon1_3 = Utils.findRequiredViewAsType(source, R.id.icon1_3, "field 'icon1_3'", ImageView.class);
        target.icon1_4 = Utils.findRequiredViewAsType(source, R.id.icon1_4, "field 'icon1_4'", ImageView.class);
        target.icon2_1 = Utils.findRequiredViewAsType(source, R.id.icon2_1, "field 'icon2_1'", ImageView.class);
        target.icon2_2 = Utils.findRequiredViewAsType(source, R.id.icon2_2, "field 'icon2_2'", ImageView.class);
        target.icon2_3 = Utils.findRequiredViewAsType(source, R.id.icon2_3, "field 'icon2_3'", ImageView.class);
        target.icon2_4 = Utils.findRequiredViewAsType(source, R.id.icon2_4, "field 'icon2_4'", ImageView.class);
        target.icon3_1 = Utils.findRequiredViewAsType(source, R.id.icon3_1, "field 'icon3_1'", ImageView.class);
        target.icon3_2 = Utils.findRequiredViewAsType(source, R.id.icon3_2, "field 'icon3_2'", ImageView.class);
        target.icon3_3 = Utils.findRequiredViewAsType(source, R.id.icon3_3, "field 'icon3_3'", ImageView.class);
        target.icon3_4 = Utils.findRequiredViewAsType(source, R.id.icon3_4, "field 'icon3_4'", ImageView.class);
        target.icon4_1 = Utils.findRequiredViewAsType(source, R.id.icon4_1, "field 'icon4_1'", ImageView.class);
        target.icon4_2 = Utils.findRequiredViewAsType(source, R.id.icon4_2, "field 'icon4_2'", ImageView.class);
        target.icon4_3 = Utils.findRequiredViewAsType(source, R.id.icon4_3, "field 'icon4_3'", ImageView.class);
        target.icon4_4 = Utils.findRequiredViewAsType(source, R.id.icon4_4, "field 'icon4_4'", ImageView.class);
        target.icon5_1 = Utils.findRequiredViewAsType(source, R.id.icon5_1, "field 'icon5_1'", ImageView.class);
        target.icon5_2 = Utils.findRequiredViewAsType(source, R.id.icon5_2, "field 'icon5_2'", ImageView.class);
        target.icon5_3 = Utils.findRequiredViewAsType(source, R.id.icon5_3, "field 'icon5_3'", ImageView.class);
        target.icon5_4 = Utils.findRequiredViewAsType(source, R.id.icon5_4, "field 'icon5_4'", ImageView.class);
        target.icon6_1 = Utils.findRequiredViewAsType(source, R.id.icon6_1, "field 'icon6_1'", ImageView.class);
        target.icon6_2 = Utils.findRequiredViewAsType(source, R.id.icon6_2, "field 'icon6_2'", ImageView.class);
        target.icon6_3 = Utils.findRequiredViewAsType(source, R.id.icon6_3, "field 'icon6_3'", ImageView.class);
        target.icon6_4 = Utils.findRequiredViewAsType(source, R.id.icon6_4, "field 'icon6_4'", ImageView.class);
        // The order of the lookups does not change the result, but the first missing id stops the
        // constructor with an exception and leaves the later fields unset.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // A single local holds each click view in turn; the listeners capture the constructor's
        // target parameter, not this local.
        View view;
        view = Utils.findRequiredView(source, R.id.icon1, "method 'onViewClick'");
        // DebouncingOnClickListener shares one enabled flag across all its instances. After a
        // click on any bound view, further clicks are ignored until the main thread runs the reset
        // the listener posts, so a quick double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view so that onViewClick can switch on its id.
                target.onViewClick(v);
            }
        });
        // The same pattern repeats for icon2 to icon6; each listener calls the same method with
        // its own view.
        view = Utils.findRequiredView(source, R.id.icon2, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon3, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon4, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon5, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.icon6, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Calling unbind a second time would throw NullPointerException, because target is already
     * null after the first call.
     */
    @Override
    public void unbind() {
        // Fields are nulled through target, so target itself must be cleared last.
        target.icon1_1 = null;
        target.icon1_2 = null;
        target.icon1_3 = null;
        target.icon1_4 = null;
        target.icon2_1 = null;
        target.icon2_2 = null;
        target.icon2_3 = null;
        target.icon2_4 = null;
        target.icon3_1 = null;
        target.icon3_2 = null;
        target.icon3_3 = null;
        target.icon3_4 = null;
        target.icon4_1 = null;
        target.icon4_2 = null;
        target.icon4_3 = null;
        target.icon4_4 = null;
        target.icon5_1 = null;
        target.icon5_2 = null;
        target.icon5_3 = null;
        target.icon5_4 = null;
        target.icon6_1 = null;
        target.icon6_2 = null;
        target.icon6_3 = null;
        target.icon6_4 = null;
        target.topBar = null;
        target = null;
    }
}
