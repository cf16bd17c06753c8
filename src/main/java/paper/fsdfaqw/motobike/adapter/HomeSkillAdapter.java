/*
 * Binds each HomeSkillModel to a home_skill_cell row, showing its title in the title view and its
 * drawable resource in the image view.
 */
package paper.fsdfaqw.motobike.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import paper.fsdfaqw.motobike.R;
import paper.fsdfaqw.motobike.entity.HomeSkillModel;

public class HomeSkillAdapter extends BaseQuickAdapter<HomeSkillModel, BaseViewHolder> {

    public HomeSkillAdapter(List<HomeSkillModel> list) {
        super(R.layout.home_skill_cell, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSkillModel item) {
        helper.setText(R.id.title,item.title);
        // img holds a resource id, so the image is set directly on the view with no loading step.
        helper.setImageResource(R.id.img,item.img);
    }
}
