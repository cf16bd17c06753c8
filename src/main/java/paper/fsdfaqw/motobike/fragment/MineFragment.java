/*
 * Shows the personal page: a top bar titled '我的' and six entries whose clicks all land in one
 * onClick switch. The personal and VIP entries check UserManager's login state and send users who
 * are not logged in to LoginActivity instead. The about and feedback entries open their activities
 * directly. The privacy and user-rule entries share PrivacyActivity and are told apart by the int
 * passed, 0 or 1.
 */
package paper.fsdfaqw.motobike.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import paper.fsdfaqw.motobike.R;
import paper.fsdfaqw.motobike.activty.AboutActivity;
import paper.fsdfaqw.motobike.activty.FeedBackActivity;
import paper.fsdfaqw.motobike.activty.PrivacyActivity;
import paper.fsdfaqw.motobike.base.BaseFragment;
import paper.fsdfaqw.motobike.util.UserManager;
import paper.fsdfaqw.motobike.loginAndVip.ui.LoginActivity;
import paper.fsdfaqw.motobike.loginAndVip.ui.UserActivity;
import paper.fsdfaqw.motobike.loginAndVip.ui.VipActivity;

/*
 * 我的页
 */
@SuppressLint("NonConstantResourceId")
public class MineFragment extends BaseFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_ui;
    }


    @Override
    protected void initViews() {
        topBar.setTitle("我的");
    }


    /**
     * MineFragment_ViewBinding wires exactly the ids listed here to this method, so an id added to
     * the switch but not to this list never reaches it.
     */
    @OnClick({R.id.personal, R.id.vip, R.id.about, R.id.feedback, R.id.privacy, R.id.userrule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal:
                openPersonalPage();
                break;
            case R.id.vip:
                openVipPage();
                break;
            case R.id.about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.privacy:
                PrivacyActivity.start(getActivity(), 0);
                break;
            case R.id.userrule:
                PrivacyActivity.start(getActivity(), 1);
                break;
        }
    }

    // 打开我的资料页
    private void openPersonalPage() {
        // Users who are not logged in go to LoginActivity instead. The flag is false here and
        // true from openVipPage.
        if (UserManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(context, UserActivity.class));
        } else {
            startActivity(LoginActivity.createIntent(context, false));
        }
    }

    // 打开会员页
    private void openVipPage() {
        // Mirrors openPersonalPage but passes true to LoginActivity.createIntent and opens
        // VipActivity once logged in.
        if (UserManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(context, VipActivity.class));
        } else {
            startActivity(LoginActivity.createIntent(context, true));
        }
    }
}
