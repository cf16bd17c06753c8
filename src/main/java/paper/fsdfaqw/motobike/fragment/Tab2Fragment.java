/*
 * Shows the icon-study page: a top bar and 24 image views in six groups of four, each filled from
 * app assets with Glide. Clicks on six group views go to onViewClick. Group 1 opens IconActivity
 * at once, while groups 2 to 6 record their number in selectedIcon and call checkVipAndProceed.
 * The onProceed override then opens IconActivity with the recorded number, so the field carries
 * the choice from the click to that later call.
 */
package paper.fsdfaqw.motobike.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import paper.fsdfaqw.motobike.R;
import paper.fsdfaqw.motobike.ads.BaseAdFragment;
import paper.fsdfaqw.motobike.activty.IconActivity;

@SuppressLint("NonConstantResourceId")
/*
 * 图标学习
 */
public class Tab2Fragment extends BaseAdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    /**
     * Fields are named iconG_N, where G is the asset folder number 1 to 6 loaded into the view in
     * initViews and N is its place in that group, 1 to 4.
     */
    @BindView(R.id.icon1_1)
    ImageView icon1_1;
    @BindView(R.id.icon1_2)
    ImageView icon1_2;
    @BindView(R.id.icon1_3)
    ImageView icon1_3;
    @BindView(R.id.icon1_4)
    ImageView icon1_4;
    @BindView(R.id.icon2_1)
    ImageView icon2_1;
    @BindView(R.id.icon2_2)
    ImageView icon2_2;
    @BindView(R.id.icon2_3)
    ImageView icon2_3;
    @BindView(R.id.icon2_4)
    ImageView icon2_4;
    @BindView(R.id.icon3_1)
    ImageView icon3_1;
    @BindView(R.id.icon3_2)
    ImageView icon3_2;
    @BindView(R.id.icon3_3)
    ImageView icon3_3;
    @BindView(R.id.icon3_4)
    ImageView icon3_4;
    @BindView(R.id.icon4_1)
    ImageView icon4_1;
    @BindView(R.id.icon4_2)
    ImageView icon4_2;
    @BindView(R.id.icon4_3)
    ImageView icon4_3;
    @BindView(R.id.icon4_4)
    ImageView icon4_4;
    @BindView(R.id.icon5_1)
    ImageView icon5_1;
    @BindView(R.id.icon5_2)
    ImageView icon5_2;
    @BindView(R.id.icon5_3)
    ImageView icon5_3;
    @BindView(R.id.icon5_4)
    ImageView icon5_4;
    @BindView(R.id.icon6_1)
    ImageView icon6_1;
    @BindView(R.id.icon6_2)
    ImageView icon6_2;
    @BindView(R.id.icon6_3)
    ImageView icon6_3;
    @BindView(R.id.icon6_4)
    ImageView icon6_4;

    /**
     * Group number read by onProceed, set only for groups 2 to 6; it stays 0 until such a click
     * and keeps the last value between clicks.
     */
    private int selectedIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("图标学习");
        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/1/yellow_01.jpg").into(icon1_1);
        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/1/yellow_02.jpg").into(icon1_2);
        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/1/yellow_03.jpg").into(icon1_3);
        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/1/yellow_04.jpg").into(icon1_4);

        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/2/red_01.jpg").into(icon2_1);
        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/2/red_02.jpg").into(icon2_2);
        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/2/red_03.jpg").into(icon2_3);
        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/2/red_04.jpg").into(icon2_4);

        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/3/blue_01.jpg").into(icon3_1);
        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/3/blue_02.jpg").into(icon3_2);
        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/3/blue_03.jpg").into(icon3_3);
        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/3/blue_04.jpg").into(icon3_4);

        // Group 4 loads .gif files, which Glide plays as animations when loaded this way; the
        // other groups are .jpg.
        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/4/l1.gif").into(icon4_1);
        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/4/l2.gif").into(icon4_2);
        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/4/l3.gif").into(icon4_3);
        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/4/l4.gif").into(icon4_4);

        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/5/s6.jpg").into(icon5_1);
        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/5/s7.jpg").into(icon5_2);
        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/5/s8.jpg").into(icon5_3);
        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/5/s9.jpg").into(icon5_4);

        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/6/3.jpg").into(icon6_1);
        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/6/4.jpg").into(icon6_2);
        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/6/5.jpg").into(icon6_3);
        Glide.with(getActivity()).load("file:///android_asset/摩托车数据/摩托车图标学习/6/6.jpg").into(icon6_4);
    }

    /**
     * The clickable ids icon1 to icon6 are separate from the 24 image ids above;
     * Tab2Fragment_ViewBinding wires exactly these six to this method.
     */
    @OnClick({R.id.icon1, R.id.icon2, R.id.icon3, R.id.icon4, R.id.icon5, R.id.icon6})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.icon1:
                // Group 1 skips the VIP check and does not touch selectedIcon.
                IconActivity.start(getActivity(), 1);
                break;
            case R.id.icon2:
                // Stored before the check so that onProceed, which reads it later, opens this
                // group; e.g. a click on icon4 sets 4, and onProceed starts IconActivity with 4.
                selectedIcon = 2;
                checkVipAndProceed(true, true);
                break;
            case R.id.icon3:
                selectedIcon = 3;
                checkVipAndProceed(true, true);
                break;
            case R.id.icon4:
                selectedIcon = 4;
                checkVipAndProceed(true, true);
                break;
            case R.id.icon5:
                selectedIcon = 5;
                checkVipAndProceed(true, true);
                break;
            case R.id.icon6:
                selectedIcon = 6;
                checkVipAndProceed(true, true);
                break;
        }
    }

    @Override
    protected void onProceed() {
        super.onProceed();

        // Uses the last stored group, which is 2 to 6 after any such click.
        IconActivity.start(getActivity(), selectedIcon);
    }
}
