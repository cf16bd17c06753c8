package paper.fsdfaqw.motobike.activty;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import paper.fsdfaqw.motobike.R;

/**
 * Binds SimplePlayer's three view fields from the given root view by id; the layout must hold each
 * id with the stated type.
 */
public class SimplePlayer_ViewBinding implements Unbinder {

    public SimplePlayer_ViewBinding(SimplePlayer simplePlayer, View view) {
        simplePlayer.topBar = (QMUITopBarLayout) Utils.c(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        simplePlayer.videoPlayer = (NiceVideoPlayer) Utils.c(view, R.id.video_player, "field 'videoPlayer'", NiceVideoPlayer.class);
        simplePlayer.bannerView = (FrameLayout) Utils.c(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }
}
