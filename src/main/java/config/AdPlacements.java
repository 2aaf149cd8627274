/*
 * Mutable static settings with defaults. Any class, and the tests, can change them at run time,
 * and the values last as long as the process does.
 */
package config;

/**
 * Ad placement ids and the ad settings that AdManager and AdUnits read.
 */
public final class AdPlacements {

    public static String firstInterstitialPlacementId = "first-interstitial";
    public static String secondInterstitialPlacementId = "second-interstitial";
    public static String nativeBannerPlacementId = "native-banner";
    public static String nativePlacementId = "native-grid"; // native ads in the wallpaper grid

    public static String nativeAdsEnabled = "1"; // "1" puts native ads into the wallpaper grid
    public static String bannerAdType = "1"; // "1" is a standard banner, any other value a native banner
    public static int interstitialInterval = 3; // calls counted before an interstitial is shown
    /**
     * The tests expect it to read 1, 2 and 3 after successive AdManager.showInterstitial calls
     * with an interval of 3, then 0 after the call that shows an interstitial.
     */
    public static int interstitialCounter = 0;

    public static int coins = 0; // the user's coin balance, saved under "Settings"/"id"
}
