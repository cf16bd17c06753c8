/*
 * Loads and shows ads from the ByteDance open ad SDK for the current screen and reports outcomes
 * as EventBus events. A single lazily built instance holds the SDK loader, at most one preloaded
 * full-screen video ad, and the activity set by setActivity, which every show call uses as host,
 * so callers set the activity first. The gate path (showGateAd, showFullScreenAd,
 * loadFullScreenAd) ends in AdCloseEvent, which lets the waiting screen continue. The paced
 * interstitial path ends in AdDialogCloseEvent when nothing is shown. Banners are loaded into a
 * container the caller supplies.
 */
package paper.fsdfaqw.motobike.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import paper.fsdfaqw.motobike.App;
import paper.fsdfaqw.motobike.loginAndVip.ui.ConfirmDialog;
import paper.fsdfaqw.motobike.loginAndVip.ui.ConfirmDialogListener;
import paper.fsdfaqw.motobike.loginAndVip.ui.LoginActivity;
import paper.fsdfaqw.motobike.loginAndVip.ui.VipActivity;
import paper.fsdfaqw.motobike.util.UserManager;

public class AdManager {

    /**
     * Created from AdSdkHolder with the app context; release() clears it, and getInstance()
     * rebuilds it whenever it is null.
     */
    private TTAdNative adNative;
    @SuppressLint("StaticFieldLeak")
    private static AdManager instance;
    /**
     * Full-screen ad preloaded by loadFullScreenAd(false) for the next gate; null when none is
     * ready.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Host activity for showing ads and dialogs, held by the singleton across screens until the
     * next setActivity call replaces it.
     */
    private Activity activity;

    private AdManager() {
        adNative = AdSdkHolder.getAdManager().createAdNative(App.getContext());
    }

    private void postAdCloseEvent() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogCloseEvent() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    /**
     * Builds the instance on first use, and on later calls also rebuilds the loader if it has been
     * cleared.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        if (instance.adNative == null) {
            instance.adNative = AdSdkHolder.getAdManager().createAdNative(App.getContext());
        }
        return instance;
    }

    /**
     * With no preloaded ad, loads one in show-at-once mode; otherwise shows the cached ad. Either
     * way AdCloseEvent is posted when the ad closes, and on the load path also when loading fails.
     */
    private void showFullScreenAd() {
        if (fullScreenAd == null) {
            loadFullScreenAd(true);
        } else {
            fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Log.d("广告TAG", "Callback --> FullVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("广告TAG", "Callback --> FullVideoAd close");
                    // Clear the cache before preloading so the used ad is not shown twice; the
                    // preload fills it again on success.
                    fullScreenAd = null;
                    postAdCloseEvent();
                    loadFullScreenAd(false);
                }

                @Override
                public void onVideoComplete() {
                    Log.d("广告TAG", "Callback --> FullVideoAd complete");
                }

                @Override
                public void onSkippedVideo() {
                    Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                }
            });
            fullScreenAd.showFullScreenVideoAd(activity);
        }
    }

    /**
     * Drops the instance so the next getInstance() builds a fresh one with a new loader.
     */
    public void release() {
        fullScreenAd = null;
        adNative = null;
        instance = null;
    }

    /**
     * Paced interstitial: only a request that finds frequencyCounter at 0 loads an ad. With
     * frequencyLimit 8, call 1 loads (counter 1), calls 2 to 9 raise it to 9, which resets it to
     * 0, and call 10 loads again, so one call in nine loads an ad.
     */
    public void showInterstitialAd() {
        // With no loader, or with ads switched off, report at once that no interstitial is shown
        // so the caller is not left waiting.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adsDisabled) {
            postAdDialogCloseEvent();
            return;
        }
        if (AdConfig.frequencyCounter == 0) {
            AdConfig.frequencyCounter++;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdConfig.getFrequencyCodeId())
                    .setDownloadType(AdConfig.downloadType == 2 ? 0 : 1)
                    .setExpressViewAcceptedSize(500, 500)
                    .setSupportDeepLink(true)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .build();
            adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.i("广告TAG", "插屏广告，" + code + " : " + message);
                    postAdDialogCloseEvent();
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // Shown right away with no interaction listener, so no event follows its
                    // close; AdDialogCloseEvent is posted only on a load error or when the request
                    // is skipped.
                    ad.showFullScreenVideoAd(activity);
                }

                @Override
                public void onFullScreenVideoCached() {
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                }
            });
        } else {
            AdConfig.frequencyCounter++;
            if (AdConfig.frequencyCounter == AdConfig.frequencyLimit + 1) {
                AdConfig.frequencyCounter = 0;
            }
            postAdDialogCloseEvent();
        }
    }

    /**
     * With showAfterLoad false, the loaded ad is only stored in fullScreenAd for a later gate.
     * With true it is shown at once, and AdCloseEvent is posted when it closes or when loading
     * fails, so the gated screen proceeds either way; a failed preload posts nothing.
     */
    public void loadFullScreenAd(final boolean showAfterLoad) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullScreenCodeId())
                .setDownloadType(AdConfig.downloadType == 2 ? 0 : 1)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                if (showAfterLoad) {
                    postAdCloseEvent();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (!showAfterLoad) {
                    fullScreenAd = ad;
                } else {
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }

                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");
                            postAdCloseEvent();
                            // Preload the next ad after this one closes, so a later gate can show
                            // it without waiting.
                            loadFullScreenAd(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }
                    });
                    ad.showFullScreenVideoAd(activity);
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }
        });
    }

    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Requests up to three banner ads sized 600 by 90 but uses only the first. That ad is added to
     * the container only after it renders, replacing whatever the container held. Does nothing
     * while ads are switched off.
     */
    public void showBanner(final ViewGroup container) {
        if (!AdConfig.adEnabled || AdConfig.adsDisabled) return;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setDownloadType(AdConfig.downloadType == 2 ? 0 : 1)
                .setAdCount(3)
                .setExpressViewAcceptedSize(600, 90)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads.get(0) == null) return;
                TTNativeExpressAd ad = ads.get(0);
                // Rotation interval in milliseconds, here 15 seconds.
                ad.setSlideIntervalTime(15000);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Rendering ends asynchronously, so the container is checked here, when
                        // the view is finally placed.
                        if (container != null) {
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }
                });

                // The custom dislike dialog is attached only when the SDK offers at least one
                // filter word; picking one empties the container, which removes the banner.
                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                if (dislikeInfo != null) {
                    List<FilterWord> words = dislikeInfo.getFilterWords();
                    if (words != null && !words.isEmpty()) {
                        DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
                        dislikeDialog.setListener(value -> container.removeAllViews());
                        ad.setDislikeDialog(dislikeDialog);
                    }
                }
                // Rendering triggers the listener above, and that listener is where the view gets
                // placed.
                ad.render();
            }
        });
    }

    /**
     * With adEnabled and not adsDisabled, a dialog offers skip or watch; with adsDisabled,
     * adEnabled and showTip, the user goes to login or VIP and no event is posted; otherwise
     * AdCloseEvent is posted at once.
     */
    public void showGateAd(boolean showTip, boolean isVipContent) {
        if (AdConfig.adEnabled && !AdConfig.adsDisabled) {
            ConfirmDialogListener confirmDialogListener = new ConfirmDialogListener() {
                @Override
                public void onSkip() {
                    // Skipping counts as finishing the gate, so the waiting screen proceeds
                    // without an ad.
                    postAdCloseEvent();
                }

                @Override
                public void onWatchAd() {
                    // AdCloseEvent then comes from the full-screen ad's close or from a failed
                    // load.
                    showFullScreenAd();
                }
            };
            ConfirmDialog.show(activity, confirmDialogListener, isVipContent);
        } else if (showTip && AdConfig.adEnabled) {
            // Users who are not logged in go to login first; logged-in users go straight to the
            // VIP screen.
            if (!UserManager.getInstance().isLoggedIn()) {
                activity.startActivity(LoginActivity.createIntent(activity, true));
            } else {
                Intent intent = new Intent(activity, VipActivity.class);
                activity.startActivity(intent);
            }
        } else {
            postAdCloseEvent();
        }
    }
}
