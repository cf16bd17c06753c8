package paper.fsdfaqw.motobike.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import paper.fsdfaqw.motobike.R;

/**
 * Looks up each HomeFragment field by its view id in the inflated layout. Renaming a field or an
 * id needs the matching change here.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * 构造方法
     */
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        target.tabSegment = Utils.c(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
        target.lianxi = Utils.c(source, R.id.iv_lianxi, "field 'lianxi'", QMUIAlphaImageButton.class);
        target.moni = Utils.c(source, R.id.iv_moni, "field 'moni'", QMUIAlphaImageButton.class);
        target.list = Utils.c(source, R.id.list, "field 'list'", RecyclerView.class);
    }
}
