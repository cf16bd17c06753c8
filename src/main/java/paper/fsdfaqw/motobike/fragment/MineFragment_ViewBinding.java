package paper.fsdfaqw.motobike.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import paper.fsdfaqw.motobike.R;

/**
 * Binds the top bar and sends clicks from six rows to the single onClick method, which branches on
 * the view id.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * 构造方法
     */
    public MineFragment_ViewBinding(MineFragment target, View source) {
        target.topBar = Utils.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // One local variable is reused. Each listener calls target directly, so reassigning view
        // later leaves earlier listeners unchanged.
        View view;
        view = Utils.b(source, R.id.personal, "method 'onClick'");
        // ButterKnife's debouncing listeners drop a click that comes right after another bound
        // click, so a double tap does not open two pages.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        view = Utils.b(source, R.id.vip, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        view = Utils.b(source, R.id.about, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        view = Utils.b(source, R.id.feedback, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        view = Utils.b(source, R.id.privacy, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        view = Utils.b(source, R.id.userrule, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
    }
}
