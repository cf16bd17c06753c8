/*
 * Base for screens that show ads, linking them to AdManager through EventBus. Screens ask for a
 * banner, a paced interstitial, or a gate before VIP content, then override onProceed (gate
 * passed) or onPendingAdDismissed (no interstitial shown) to react. Events reach every registered
 * screen, so each handler acts only for the screen that made the request.
 */
package paper.fsdfaqw.motobike.ads;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import paper.fsdfaqw.motobike.base.BaseActivity;
import paper.fsdfaqw.motobike.loginAndVip.ui.LoginActivity;
import paper.fsdfaqw.motobike.loginAndVip.ui.VipActivity;
import paper.fsdfaqw.motobike.util.UserManager;

public abstract class BaseAdActivity extends BaseActivity {

    /**
     * Set when this screen asks for an interstitial, so only this screen reacts to the broadcast
     * AdDialogCloseEvent.
     */
    protected boolean adPending = false;
    /**
     * Class name of the screen, activity or fragment, that is waiting on the gate; shared by all
     * instances and with BaseAdFragment.
     */
    public static String pendingActivityName;

    protected void showInterstitialAd() {
        if (AdConfig.adsDisabled) {
            onPendingAdDismissed();
            return;
        }
        adPending = true;
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this.activity);
        adManager.showInterstitialAd();
    }

    protected void showBannerAd(ViewGroup container) {
        if (AdConfig.adsDisabled) return;
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        adManager.showBanner(container);
        // Any download type other than 0 also asks for a paced interstitial along with the banner.
        if (AdConfig.downloadType != 0) {
            showInterstitialAd();
        }
    }

    protected void checkVipAndProceed(boolean showTip, boolean isVipContent) {
        // With ads disabled, VIP content needs login and VIP status; non-VIP content proceeds at
        // once.
        if (AdConfig.adsDisabled) {
            if (isVipContent) {
                if (!UserManager.getInstance().isLoggedIn()) {
                    startActivity(LoginActivity.createIntent(this, true));
                } else if (UserManager.getInstance().isVip()) {
                    onProceed();
                } else {
                    Intent intent = new Intent(activity, VipActivity.class);
                    activity.startActivity(intent);
                }
            } else {
                onProceed();
            }
            return;
        }
        pendingActivityName = getClass().getName();
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(activity);
        adManager.showGateAd(showTip, isVipContent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // Clearing the name lets only the first matching subscriber proceed, even when several
        // screens of this class are registered.
        if (getClass().getName().equals(pendingActivityName)) {
            pendingActivityName = null;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate runs initViews, where showBannerAd may ask for an
        // interstitial, so this screen gets the close event that request posts at once.
        registerEventBus();
        super.onCreate(savedInstanceState);
    }

    protected void onProceed() {
    }

    protected void onPendingAdDismissed() {
    }
}
