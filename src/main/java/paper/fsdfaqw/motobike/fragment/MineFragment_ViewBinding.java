/*
 * Binds MineFragment's top bar field and routes clicks on six views to its onClick method. Each
 * click view is looked up with findRequiredView, which throws if the id is not in the layout, so
 * all six ids must exist there. Every listener is a DebouncingOnClickListener that calls
 * target.onClick with the clicked view, and onClick then switches on that view's id.
 */
package paper.fsdfaqw.motobike.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import paper.fsdfaqw.motobike.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * 构造方法
     */
    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // One local is reused for each lookup; each anonymous listener captures the constructor's
        // target parameter, so reassigning view does not change listeners already set.
        View view;
        view = Utils.findRequiredView(source, R.id.personal, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vip, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.about, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.userrule, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clears the bound field and drops the binding's reference to the fragment.
        target.topBar = null;
        target = null;
    }
}
