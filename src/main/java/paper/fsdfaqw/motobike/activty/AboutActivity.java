/*
 * About screen: a title bar whose back button finishes the activity, a fixed version label, the
 * customer-service QQ number read from ConfigLoader and the service-hours text.
 */
package paper.fsdfaqw.motobike.activty;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import paper.fsdfaqw.motobike.R;
import paper.fsdfaqw.motobike.base.BaseActivity;
import paper.fsdfaqw.motobike.util.ConfigLoader;

/**
 * @desc 关于我们
 */
@SuppressLint("NonConstantResourceId")
public class AboutActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tv_customer_service)
    TextView tvService;
    @BindView(R.id.tv_service_des)
    TextView tvServiceDes;

    private void onBackClick(View v) {
        finish();
    }


    @Override
    @SuppressLint("SetTextI18n")
    protected void initViews() {
        topBar.setTitle("关于我们");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // The version label is a literal here rather than read from the installed package info.
        tvVersion.setText("V1.2");
        // ConfigLoader.qqNumber is read each time the screen is built, so it shows whatever value
        // the field holds at that moment.
        tvService.setText("客服QQ: " + ConfigLoader.qqNumber);
        tvServiceDes.setText("客服工作时间：工作日9:00-12:00,14:00-18:00。\n非工作日或者节假日时间可以qq留言，客服小姐姐看到消息后会第一时间为您解决处理哦！");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

}
