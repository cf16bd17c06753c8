package paper.fsdfaqw.motobike.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import paper.fsdfaqw.motobike.R;

public class Tab3Fragment_ViewBinding implements Unbinder {
  /**
   * Both views are looked up by id inside source, so source must be the already inflated fragment
   * layout.
   */
  public Tab3Fragment_ViewBinding(Tab3Fragment target, View source) {
    target.list = c.c(source, R.id.list, "field 'list'", RecyclerView.class);
    target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
  }
}
