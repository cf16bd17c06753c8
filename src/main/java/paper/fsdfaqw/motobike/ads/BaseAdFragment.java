/*
 * Fragment counterpart of BaseAdActivity's gate: it shows the same ad gate or login and VIP check,
 * and calls onProceed when the gate ends. It keys the wait on its own class name in the static
 * BaseAdActivity.pendingActivityName, so activities and fragments share one waiting slot.
 */
package paper.fsdfaqw.motobike.ads;

import android.content.Intent;
import android.os.Bundle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import paper.fsdfaqw.motobike.base.BaseFragment;
import paper.fsdfaqw.motobike.loginAndVip.ui.LoginActivity;
import paper.fsdfaqw.motobike.loginAndVip.ui.VipActivity;
import paper.fsdfaqw.motobike.util.UserManager;

public abstract class BaseAdFragment extends BaseFragment {

    private boolean adPending = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Matches by fragment class name, so a gate started by a screen of another class is
        // ignored here.
        if (getClass().getName().equals(BaseAdActivity.pendingActivityName)) {
            BaseAdActivity.pendingActivityName = null;
            onProceed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adPending) {
            adPending = false;
            onPendingAdDismissed();
        }
    }

    protected void checkVipAndProceed(boolean showTip, boolean isVipContent) {
        if (AdConfig.adsDisabled) {
            if (isVipContent) {
                if (!UserManager.getInstance().isLoggedIn()) {
                    startActivity(LoginActivity.createIntent(getActivity(), true));
                } else if (UserManager.getInstance().isVip()) {
                    onProceed();
                } else {
                    Intent intent = new Intent(getActivity(), VipActivity.class);
                    getActivity().startActivity(intent);
                }
            } else {
                onProceed();
            }
            return;
        }
        // Any later gate request, from a fragment or an activity, overwrites this name, and then
        // only the newer requester proceeds.
        BaseAdActivity.pendingActivityName = getClass().getName();
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(getActivity());
        adManager.showGateAd(showTip, isVipContent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, so events posted before this point do not reach this
        // fragment.
        registerEventBus();
    }

    protected void onProceed() {
    }

    protected void onPendingAdDismissed() {
    }
}
