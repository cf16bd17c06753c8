/*
 * Holds process-wide ad settings as mutable statics read by the ad classes: the ad unit ids, the
 * switches that turn ads off, and the counters that pace interstitials.
 */
package paper.fsdfaqw.motobike.ads;

public class AdConfig {

    private static String appId = "YOUR_APP_ID";
    private static String interstitialCodeId = "YOUR_INTERSTITIAL_CODE_ID";
    private static String fullScreenCodeId = "YOUR_FULL_SCREEN_CODE_ID";
    private static String frequencyCodeId = "YOUR_FREQUENCY_CODE_ID";
    private static String bannerCodeId = "YOUR_BANNER_CODE_ID";

    public static boolean adEnabled = true;
    public static int downloadType;
    /**
     * adsDisabled also makes screens check login and VIP status instead of showing the ad gate.
     */
    public static boolean adsDisabled = false;
    public static int interstitialLimit = 8;
    public static int requestCount = 0;
    /**
     * AdManager loads an interstitial only when frequencyCounter is 0 and resets the counter after
     * frequencyLimit further requests.
     */
    public static int frequencyLimit = 8;
    public static int frequencyCounter = 0;

    public static String getAppId() {
        return appId;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static String getFrequencyCodeId() {
        return frequencyCodeId;
    }

    public static String getInterstitialCodeId() {
        return interstitialCodeId;
    }

    public static String getFullScreenCodeId() {
        return fullScreenCodeId;
    }
}
