/*
 * Shows the signs of one group in a three-column grid, titled by that group. start passes the
 * group number as an extra. initViews reads it back, using 1 when it is absent, picks the title
 * and fills the list from IconModel.getIcons.
 */
package paper.fsdfaqw.motobike.activty;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import paper.fsdfaqw.motobike.R;
import paper.fsdfaqw.motobike.adapter.IconAdapter;
import paper.fsdfaqw.motobike.base.BaseActivity;
import paper.fsdfaqw.motobike.entity.IconModel;

/**
 * Lists the signs of one group, 1 to 6, in a grid.
 */
public class IconActivity extends BaseActivity {

    /**
     * Indexed by group number minus one.
     */
    private static final String[] TITLES = {"警告标志", "禁令标志", "指示标志", "交警手势", "道路标线", "仪表指示灯"};

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, IconActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        int type = getIntent().getIntExtra("type", 1);
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        // Groups are numbered from 1, so group 3 maps to TITLES[2], 指示标志. A number outside 1 to 6
        // gets the generic title instead of indexing out of range.
        topBar.setTitle(type >= 1 && type <= TITLES.length ? TITLES[type - 1] : "图标学习");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        // getIcons gives null for a group it cannot read; an empty adapter then lists nothing.
        list.setAdapter(new IconAdapter(IconModel.getIcons(type)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_icon;
    }
}
