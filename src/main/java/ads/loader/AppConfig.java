/*
 * Holds the app's settings as mutable static fields that are read each time they are used: server
 * urls, ad placement and unit ids, and counters. None of them is final, so a test can point
 * configUrl and searchUrl at a local server before any activity starts, and every later read sees
 * the new value.
 */
package ads.loader;

/**
 * The app's server addresses, ad ids and ad counters. configUrl and searchUrl point at the app's
 * servers; a run or test may set them.
 */
public class AppConfig {
    public static String configUrl = "http://localhost:8080/config.json";
    public static String searchUrl = "http://localhost:8080/search/";
    public static String rateUrl = "http://play.google.com/store/apps/details?id=com.obvivio.freemusicapps";

    public static String bannerId = "FB_BANNER_ID";
    public static String bannerPlacementId = "FB_BANNER_PLACEMENT_ID";
    public static String facebookBannerId = "FB_BANNER_50_ID";
    public static String facebookInterstitialId = "FB_INTERSTITIAL_ID";
    public static String interstitialId = "FB_PLAYER_INTERSTITIAL_ID";
    public static String nativePlacementId = "FB_NATIVE_ID";
    public static String bannerAdUnitId = "ADMOB_BANNER_UNIT_ID";
    public static String admobBannerId = "ADMOB_BANNER_ID";
    public static String admobInterstitialId = "ADMOB_INTERSTITIAL_ID";
    public static String rewardedVideoId = "ADMOB_REWARDED_VIDEO_ID";

    /**
     * These counters are shared by the whole process. AppTestSupport sets downloadCount back to 0
     * before each test, so one test's count does not carry into the next.
     */
    public static int adCounterStart = 0;
    public static int adThreshold = 3;
    public static int clickCount = 0;
    public static int downloadCount = 0;
}
