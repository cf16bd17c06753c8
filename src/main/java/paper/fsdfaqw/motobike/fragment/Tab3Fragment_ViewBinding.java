/*
 * Connects Tab3Fragment's list and topBar fields to the views with matching ids under the given
 * root. findRequiredViewAsType throws if a view is missing or has the wrong type. unbind clears
 * both fields and the target reference.
 */
package paper.fsdfaqw.motobike.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import paper.fsdfaqw.motobike.R;

public class Tab3Fragment_ViewBinding implements Unbinder {
  private Tab3Fragment target;

  public Tab3Fragment_ViewBinding(Tab3Fragment target, View source) {
    this.target = target;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    target.list = null;
    target.topBar = null;
    // Clearing the target reference stops this binding object from keeping the fragment alive.
    target = null;
  }
}
