/*
 * Fills AboutActivity's top bar and three text views from the layout by id. unbind nulls them and
 * the target, so this object no longer references the activity.
 */
package paper.fsdfaqw.motobike.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import paper.fsdfaqw.motobike.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;
    // Each lookup throws when the id is absent or the view is not of the stated type, and the
    // message names the field.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvService'", TextView.class);
    target.tvServiceDes = Utils.findRequiredViewAsType(source, R.id.tv_service_des, "field 'tvServiceDes'", TextView.class);
  }

  @Override
  public void unbind() {
    target.topBar = null;
    target.tvVersion = null;
    target.tvService = null;
    target.tvServiceDes = null;
    target = null;
  }
}
