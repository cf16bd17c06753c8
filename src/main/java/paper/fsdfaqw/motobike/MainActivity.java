/*
 * Main screen: four bottom tabs over a pager that cannot be swiped. initViews first builds the tab
 * buttons, then attaches a pager of four fragments to the tab segment without replacing those
 * buttons, then starts ads unless they are turned off. Tabs and pages are matched by index, so the
 * order of the addTab calls must follow the order the fragments are added. The shared AdManager is
 * released when the activity is destroyed.
 */
package paper.fsdfaqw.motobike;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;

import java.util.ArrayList;
import java.util.List;

import paper.fsdfaqw.motobike.ads.AdConfig;
import paper.fsdfaqw.motobike.ads.AdManager;
import paper.fsdfaqw.motobike.ads.BaseAdActivity;
import paper.fsdfaqw.motobike.base.BaseFragment;
import paper.fsdfaqw.motobike.fragment.HomeFragment;
import paper.fsdfaqw.motobike.fragment.MineFragment;
import paper.fsdfaqw.motobike.fragment.Tab2Fragment;
import paper.fsdfaqw.motobike.fragment.Tab3Fragment;

/**
 * @desc 主页面
 */
@SuppressLint("NonConstantResourceId")
public class MainActivity extends BaseAdActivity {

    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Each page is created once here and held by the adapter for the activity's lifetime, with
     * index 0 as the home page and 3 as the personal page. Passing false to setupWithViewPager
     * keeps the tabs built in initTabs instead of taking titles from the adapter, which does not
     * override getPageTitle.
     */
    private void initFragments() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new Tab2Fragment());
        fragments.add(new Tab3Fragment());
        fragments.add(new MineFragment());

        viewPager.setSwipeable(false);//不让滑动
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        tabSegment.setupWithViewPager(viewPager, false);
    }

    /**
     * One builder is reused for all four tabs. The typeface, text size and icon-scale settings
     * made before the first build carry over, and only the icons and label change between builds.
     * notifyDataChanged makes the segment render the tabs after all four are added.
     */
    private void initTabs() {


        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1f);
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13));
        builder.setDynamicChangeIconColor(false);
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel));
        builder.setText("题库练习");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab1 = builder.build(this);


        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel));
        builder.setText("图标速记");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab2 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel));
        builder.setText("视频教学");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab3 = builder.build(this);

        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor));
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel));
        builder.setText("我的");
        builder.setDynamicChangeIconColor(false);
        builder.skinChangeWithTintColor(false);
        QMUITab tab4 = builder.build(this);

        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        tabSegment.notifyDataChanged();//展示上去
    }


    /**
     * Returns at once when AdConfig turns ads off. Otherwise it hands this activity to the
     * AdManager singleton before loading the full-screen ad and filling the banner container. It
     * also shows an interstitial whenever downloadType is anything but 0.
     */
    private void initBanner() {
        if (AdConfig.adsDisabled) {
            return;
        }
        //全屏
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.loadFullScreenAd(false);
        //banner
        adManager.showBanner(bannerView);
        if (AdConfig.downloadType != 0) {
            showInterstitialAd();
        }
    }

    @Override
    protected void initViews() {
        // initTabs runs before initFragments, so the pager is attached to a segment that already
        // holds its four tabs.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initFragments();
        initBanner();

    }

    /**
     * Serves the fixed fragment list by position, and getCount bounds the pager to exactly the
     * number of fragments added.
     */
    private class FragmentListAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragments;

        public FragmentListAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release runs on every destroy, including when ads were turned off and initBanner loaded
        // nothing.
        AdManager adManager = AdManager.getInstance();
        adManager.release();//清理广告
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }
}
