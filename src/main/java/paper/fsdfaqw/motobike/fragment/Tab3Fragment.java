/*
 * Shows a two-column grid of teaching videos from VideoModel.getData(). Tapping the first item
 * plays it at once. Tapping any other item first stores the item in currentVideo and then starts
 * the inherited checkVipAndProceed. The onProceed override later plays that stored item, so the
 * click handler and onProceed share the currentVideo field.
 */
package paper.fsdfaqw.motobike.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import paper.fsdfaqw.motobike.R;
import paper.fsdfaqw.motobike.activty.SimplePlayer;
import paper.fsdfaqw.motobike.adapter.VideoAdapter;
import paper.fsdfaqw.motobike.ads.BaseAdFragment;
import paper.fsdfaqw.motobike.decoration.GridSpacingItemDecoration;
import paper.fsdfaqw.motobike.entity.VideoModel;

@SuppressLint("NonConstantResourceId")
public class Tab3Fragment extends BaseAdFragment {

    /**
     * Set on every tap and read by onProceed. It is null until the first tap.
     */
    private VideoModel currentVideo;

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("视频教学");

        BaseQuickAdapter adapter = new VideoAdapter(VideoModel.getData());
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Span count 2 matches the GridLayoutManager above. Both spacing values are 16dp converted
        // to pixels for the current screen density.
        list.addItemDecoration(new GridSpacingItemDecoration(2, QMUIDisplayHelper.dp2px(getActivity(),
                16), QMUIDisplayHelper.dp2px(getActivity(), 16)));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((clickedAdapter, itemView, position) -> onItemClick(clickedAdapter, itemView, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        currentVideo = (VideoModel) adapter.getItem(position);
        // 第一个视频直接播放，其余视频需先经过检查
        if (position == 0) {
            SimplePlayer.start(getContext(), currentVideo.title, currentVideo.url);
        } else {
            // onProceed plays currentVideo, so the field must already be assigned, as it is above,
            // before this check begins.
            checkVipAndProceed(true, true);
        }
    }

    /**
     * Calls super first, then plays whichever video was stored by the most recent tap.
     */
    @Override
    protected void onProceed() {
        super.onProceed();
        SimplePlayer.start(getContext(), currentVideo.title, currentVideo.url);
    }
}
