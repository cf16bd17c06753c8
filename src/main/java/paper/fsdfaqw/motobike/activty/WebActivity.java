/*
 * Shows a bundled HTML page for a tip title, under a top bar with a back button and above a banner
 * ad. The title passed to start() is both the bar caption and the page's file name.
 */
package paper.fsdfaqw.motobike.activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import paper.fsdfaqw.motobike.R;
import paper.fsdfaqw.motobike.ads.BaseAdActivity;
import paper.fsdfaqw.motobike.view.ProgressWebView;

@SuppressLint("NonConstantResourceId")
public class WebActivity extends BaseAdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra("title");
        // With no title extra a default caption is used, and the page looked up is then named
        // after that caption.
        if (title == null) {
            title = "详情";
        }
        topBar.setTitle(title);
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // For a title T the page loaded is T.html in this asset folder, so each title passed to
        // start() needs a matching file there.
        webView.loadUrl("file:///android_asset/摩托车数据/摩托车图文技巧/" + title + ".html");
        showBannerAd(bannerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }
}
