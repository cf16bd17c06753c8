/*
 * Shows one of three fixed policy texts with its title. start passes a type as an extra. initViews
 * uses the type as an index into both TITLES and TEXTS, which are kept in the same order; it uses
 * 0 when the extra is absent.
 */
package paper.fsdfaqw.motobike.activty;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import paper.fsdfaqw.motobike.R;
import paper.fsdfaqw.motobike.base.BaseActivity;

/**
 * Shows one policy text: type 0 隐私政策, 1 用户协议, 2 购买须知.
 */
public class PrivacyActivity extends BaseActivity {

    /**
     * Same order as TEXTS: index 0 privacy policy, 1 user agreement, 2 purchase terms.
     * PrivacyDialog opens 0 and 1.
     */
    private static final String[] TITLES = {"隐私政策", "用户协议", "购买须知"};
    private static final String[] TEXTS = {
            "1. 我们仅在您登录、购买会员和提交反馈时收集账号名和您填写的内容，用于提供对应服务。\n"
                    + "2. 题库练习记录只保存在您的设备上。\n"
                    + "3. 未经您同意，我们不会向第三方提供您的个人信息，法律法规另有规定的除外。\n"
                    + "4. 您可以随时在“个人中心”退出登录或注销账号，注销后账号数据将被删除。",
            "1. 本应用提供摩托车驾照理论考试的题库练习、模拟考试与学习资料，内容仅供学习参考。\n"
                    + "2. 请妥善保管您的账号和密码，因个人原因造成的账号损失由您自行承担。\n"
                    + "3. 请勿利用本应用从事违法活动或干扰应用的正常运行。\n"
                    + "4. 我们可能更新本协议，更新后继续使用即表示您接受新的协议。",
            "1. 会员为虚拟商品，开通后立即生效，不支持退款。\n"
                    + "2. 永久会员长期有效；年度会员和月度会员自开通之日起分别享有365天和30天的权益。\n"
                    + "3. 会员期间可免广告使用全部题库、图标和视频内容。\n"
                    + "4. 支付遇到问题请通过“意见反馈”或客服QQ联系我们。"};

    /**
     * type must be 0, 1 or 2, because initViews indexes the arrays with no range check.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        int type = getIntent().getIntExtra("type", 0);
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        // Both lookups use the same index, so the title always matches the text shown below it.
        topBar.setTitle(TITLES[type]);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.content)).setText(TEXTS[type]);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }
}
