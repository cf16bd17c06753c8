/*
 * Lists the question categories of one subject in a four-column grid with a banner ad, and opens
 * the quiz screen for a picked category. The subject comes from the isSubject1 extra set by
 * start(). A click on the first item opens the quiz at once. Any other item goes through
 * checkVipAndProceed, and its quiz opens only later, when the base class calls onProceed, using
 * the index saved at click time.
 */
package paper.fsdfaqw.motobike.activty;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import paper.fsdfaqw.motobike.R;
import paper.fsdfaqw.motobike.ads.BaseAdActivity;
import paper.fsdfaqw.motobike.adapter.HomeSkillAdapter;
import paper.fsdfaqw.motobike.entity.HomeSkillModel;
import paper.fsdfaqw.motobike.entity.SubjectManager;

@SuppressLint("NonConstantResourceId")
public class SubjectActivity extends BaseAdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private boolean subjectOne;
    /**
     * Holds the clicked position between the click and the later onProceed callback, which gets no
     * position of its own.
     */
    private int selectedIndex = 0;

    private void onBackClick(View view) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedIndex = position;
        if (position == 0) { // 第一项直接进入，其余先经过广告或会员校验
            DatiActivity.startActivity(this,
                    subjectOne,
                    SubjectManager.getTitle(subjectOne, position),
                    false,
                    false);
        } else {
            checkVipAndProceed(true, true);
        }
    }

    public static void start(Context context, boolean subject1, boolean moni) {
        Intent intent = new Intent(context, SubjectActivity.class);
        intent.putExtra("isSubject1", subject1);
        intent.putExtra("isMoni", moni);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        // A missing extra counts as subject one.
        subjectOne = getIntent().getBooleanExtra("isSubject1", true);
        if (subjectOne) {
            topBar.setTitle("科目一题库");
        } else {
            topBar.setTitle("科目四题库");
        }
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));

        BaseQuickAdapter adapter;
        if (subjectOne) {
            // The subject flag picks both the bar title above and the category data here, so the
            // two always match.
            adapter = new HomeSkillAdapter(HomeSkillModel.getDatakm1());
        } else {
            adapter = new HomeSkillAdapter(HomeSkillModel.getDatakm4());
        }
        list.setLayoutManager(new GridLayoutManager(this, 4));
        list.setAdapter(adapter);
        // Each click is routed through onItemClick, which decides between opening at once and
        // going through the gate.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(quickAdapter, view, position));
        showBannerAd(bannerView);
    }

    @Override
    protected void onProceed() {
        super.onProceed();
        // Same quiz launch as the first-item path, but for the index saved at click time and with
        // the last flag true instead of false.
        DatiActivity.startActivity(SubjectActivity.this,
                subjectOne,
                SubjectManager.getTitle(subjectOne, selectedIndex),
                false,
                true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adapter_test_ui;
    }
}
