/*
 * Plays one video lesson from the URL passed by start, with the title in the top bar and a banner
 * ad below. The three view fields are not assigned in this class; initViews uses them as already
 * set.
 */
package paper.fsdfaqw.motobike.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import paper.fsdfaqw.motobike.R;
import paper.fsdfaqw.motobike.ads.BaseAdActivity;

/**
 * Plays one video lesson under a top bar with its title, with a banner below.
 */
public class SimplePlayer extends BaseAdActivity {

    QMUITopBarLayout topBar;
    NiceVideoPlayer videoPlayer;
    FrameLayout bannerView;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        topBar.setTitle(getIntent().getStringExtra("title"));
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // setUp takes the URL with no extra headers; for a VideoModel this is an android.resource
        // URI to a raw file.
        videoPlayer.setUp(getIntent().getStringExtra("url"), null);
        videoPlayer.start();
        showBannerAd(bannerView);
    }

    @Override
    protected void onDestroy() {
        // Releasing the player before super stops playback so it does not continue after the
        // screen is gone.
        videoPlayer.release();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_player;
    }
}
