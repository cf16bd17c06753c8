/*
 * Shows IconModel items in icon_item rows: the image is loaded with Glide from the model's url,
 * and the name is set as the label beneath it.
 */
package paper.fsdfaqw.motobike.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import paper.fsdfaqw.motobike.R;
import paper.fsdfaqw.motobike.entity.IconModel;

public class IconAdapter extends BaseQuickAdapter<IconModel, BaseViewHolder> {

    public IconAdapter(List<IconModel> list) {
        super(R.layout.icon_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, IconModel item) {
        // Glide loads the image asynchronously using the adapter's context; the url is the local
        // asset path built by IconModel.getIcons.
        Glide.with(getContext()).load(item.getUrl()).into((ImageView) helper.getView(R.id.img));
        helper.setText(R.id.text, item.getName());
    }


}
