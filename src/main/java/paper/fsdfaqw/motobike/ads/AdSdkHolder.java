/*
 * Guards one-time setup of the ad SDK with a static flag: init builds the config from AdConfig's
 * app id and starts the SDK, and getAdManager hands out the manager only after init has been
 * requested.
 */
package paper.fsdfaqw.motobike.ads;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import paper.fsdfaqw.motobike.App;

public class AdSdkHolder {
    private static boolean sInit;

    private static TTAdConfig createConfig() {
        TTAdConfig.Builder builder = new TTAdConfig.Builder();
        builder.appId(AdConfig.getAppId());
        builder.directDownloadNetworkType(4, 1);
        builder.useTextureView(true);
        builder.allowShowNotify(true);
        builder.debug(false);
        builder.supportMultiProcess(false);
        builder.needClearTaskReset();
        return builder.build();
    }

    private static void doInit(TTAdSdk.InitCallback initCallback) {
        // Later init calls do nothing, so their callbacks are never passed to the SDK.
        if (!sInit) {
            TTAdSdk.init(App.getContext(), createConfig(), initCallback);
            // Set right after the init request and before the callback reports a result, so
            // getAdManager passes its check from this point on.
            sInit = true;
        }
    }

    public static TTAdManager getAdManager() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.InitCallback initCallback) {
        doInit(initCallback);
    }
}
