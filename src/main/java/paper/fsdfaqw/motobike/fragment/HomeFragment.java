/*
 * Builds the home page: a two-tab segment choosing between 科目一 and 科目四, a four-column grid of
 * skill items, and practice and mock-exam buttons. initViews sets up the tabs and attaches every
 * listener itself. The selected tab lives in tabIndex, which both buttons read when clicked. A
 * skill click stores its position in clickedPosition, and the onProceed override later reads it to
 * pick the title for WebActivity.
 */
package paper.fsdfaqw.motobike.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import paper.fsdfaqw.motobike.R;
import paper.fsdfaqw.motobike.ads.BaseAdFragment;
import paper.fsdfaqw.motobike.activty.DatiActivity;
import paper.fsdfaqw.motobike.activty.SubjectActivity;
import paper.fsdfaqw.motobike.activty.WebActivity;
import paper.fsdfaqw.motobike.adapter.HomeSkillAdapter;
import paper.fsdfaqw.motobike.entity.HomeSkillModel;

@SuppressLint("NonConstantResourceId")
/*
 * 主页
 */
public class HomeFragment extends BaseAdFragment {
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.iv_lianxi)
    QMUIAlphaImageButton lianxi;
    @BindView(R.id.iv_moni)
    QMUIAlphaImageButton moni;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * 0 for 科目一 and 1 for 科目四, following addTab order; starting at 0 makes 科目一 the first
     * selection.
     */
    private int tabIndex = 0;
    private int clickedPosition;
    /**
     * Indexed by skill list position in onSkillItemClick and onProceed, so its order must follow
     * HomeSkillModel.getData(). The 14 entries cover positions 0 to 13.
     */
    private static final String titles[] = {"流程", "须知", "体检", "费用", "灯光使用", "安全常识", "标志", "速度", "特殊天气", "意外事故处理", "道路通行规定",
            "文明驾驶技巧",
            "驾照使用须知", "事故处理"};

    @Override
    protected void initViews() {
        setupTabSegment();

        // 技能列表适配器
        BaseQuickAdapter<?, ?> adapter = new HomeSkillAdapter(HomeSkillModel.getData());
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        list.setAdapter(adapter);

        // 技能列表点击监听
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onSkillItemClick(baseQuickAdapter, view, i));
        lianxi.setOnClickListener(view -> onSubjectClick(view));
        moni.setOnClickListener(view -> onMockExamClick(view));
    }

    // 设置TabSegment
    private void setupTabSegment() {
        // One builder makes both tabs, so styling set before the first build also applies to the
        // second; only the text changes between the two build calls.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        // 创建Tab字体选中粗体效果
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1);
        // 设置Tab字体大小
        builder.setTextSize(QMUIDisplayHelper.sp2px(getContext(), 12), QMUIDisplayHelper.sp2px(getContext(),
                20));
        // 设置Tab字体颜色
        builder.setColor(Color.parseColor("#666666"),
                Color.parseColor("#000000"));
        builder.setDynamicChangeIconColor(false);

        // 创建Tab
        builder.setText("科目一");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab subjectOneTab = builder.build(getContext());
        builder.setText("科目四");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab subjectFourTab = builder.build(getContext());
        // Add order fixes the indices that onSubjectClick and onMockExamClick test: 科目一 is 0 and
        // 科目四 is 1.
        tabSegment.addTab(subjectOneTab);
        tabSegment.addTab(subjectFourTab);
        // 监听Tab变换
        tabSegment.addOnTabSelectedListener(new
                QMUIBasicTabSegment.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(int i) {
                        // Only the selection is recorded; the buttons read tabIndex when clicked,
                        // so the other callbacks have nothing to do.
                        tabIndex = i;
                    }

                    @Override
                    public void onTabUnselected(int i) {

                    }

                    @Override
                    public void onTabReselected(int i) {

                    }

                    @Override
                    public void onDoubleTap(int i) {

                    }
                });
        // Refreshes the segment from the added tabs, then selects tabIndex, so 科目一 is selected on
        // first setup.
        tabSegment.notifyDataChanged();
        tabSegment.selectTab(tabIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.framgment_home_ui;
    }

    // 技能列表点击监听
    private void onSkillItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Kept in a field because onProceed reads it later to choose the title.
        clickedPosition = i;
        // Position 0 opens its page directly; any other position goes through checkVipAndProceed,
        // and its title is opened in onProceed.
        if (clickedPosition == 0) {
            WebActivity.start(getActivity(), titles[clickedPosition]);
        } else {
            checkVipAndProceed(true, true);
        }
    }

    // 练习点击事件
    private void onSubjectClick(View view) {
        // Two tabs give indices 0 and 1 only, so exactly one branch runs; the first argument is
        // true for 科目一 and false for 科目四.
        if (tabIndex == 0) {
            SubjectActivity.start(requireContext(), true, false);
        } else if (tabIndex == 1) {
            SubjectActivity.start(requireContext(), false, false);
        }
    }

    // 模拟考试点击事件
    private void onMockExamClick(View view) {
        // Both the boolean and the title follow the tab, e.g. tabIndex 1 passes false with
        // '科目四模拟考试'.
        if (tabIndex == 0) {
            DatiActivity.startActivity(requireContext(), true, "科目一模拟考试", true,
                    false);
        } else if (tabIndex == 1) {
            DatiActivity.startActivity(requireContext(), false, "科目四模拟考试",
                    true, false);
        }
    }

    @Override
    protected void onProceed() {
        // Runs the base hook first, then opens the title of the last clicked position, e.g.
        // position 4 gives '灯光使用'.
        super.onProceed();
        WebActivity.start(getActivity(), titles[clickedPosition]);
    }
}
