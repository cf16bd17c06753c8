/*
 * Connects HomeFragment's four view fields to views in the layout and clears them again on unbind.
 * Each lookup uses findRequiredViewAsType, which throws if the id is absent or the view has
 * another type, naming the field in the message. No click listeners are set here, because
 * HomeFragment attaches its own in initViews.
 */
package paper.fsdfaqw.motobike.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import paper.fsdfaqw.motobike.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * 构造方法
     */
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;
        target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabSegment'", QMUITabSegment.class);
        target.lianxi = Utils.findRequiredViewAsType(source, R.id.iv_lianxi, "field 'lianxi'", QMUIAlphaImageButton.class);
        target.moni = Utils.findRequiredViewAsType(source, R.id.iv_moni, "field 'moni'", QMUIAlphaImageButton.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        target.tabSegment = null;
        target.lianxi = null;
        target.moni = null;
        target.list = null;
        target = null;
    }
}
