/*
 * Looks up WebActivity's top bar, web view and banner container by id and stores them in its
 * fields; unbind() nulls them and the target again.
 */
package paper.fsdfaqw.motobike.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import paper.fsdfaqw.motobike.R;
import paper.fsdfaqw.motobike.view.ProgressWebView;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;


    public WebActivity_ViewBinding(WebActivity webActivity, View view) {
        this.target = webActivity;
        // Each lookup fails with an error naming the field when the id is absent or the view has
        // another type, so the layout must hold all three.
        webActivity.topBar = (QMUITopBarLayout) Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        webActivity.webView = (ProgressWebView) Utils.findRequiredViewAsType(view, R.id.webView, "field 'webView'", ProgressWebView.class);
        webActivity.bannerView = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        target.topBar = null;
        target.webView = null;
        target.bannerView = null;
        target = null;
    }
}
