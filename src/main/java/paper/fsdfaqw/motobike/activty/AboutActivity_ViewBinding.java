package paper.fsdfaqw.motobike.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import paper.fsdfaqw.motobike.R;

public class AboutActivity_ViewBinding implements Unbinder {
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.tvVersion = c.c(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.tvService = c.c(source, R.id.tv_customer_service, "field 'tvService'", TextView.class);
    target.tvServiceDes = c.c(source, R.id.tv_service_des, "field 'tvServiceDes'", TextView.class);
  }
}
