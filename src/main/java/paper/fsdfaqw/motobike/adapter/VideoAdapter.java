/*
 * Binds each VideoModel to a video_cell row, setting its title text and its image resource id, in
 * the same way HomeSkillAdapter does with its own layout and model.
 */
package paper.fsdfaqw.motobike.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import paper.fsdfaqw.motobike.R;
import paper.fsdfaqw.motobike.entity.VideoModel;

public class VideoAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {

    public VideoAdapter(List<VideoModel> list) {
        super(R.layout.video_cell, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        helper.setText(R.id.title,item.title);
        helper.setImageResource(R.id.img,item.img);
    }
}
