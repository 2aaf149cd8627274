package config;

/**
 * Ad placement ids and the ad settings that AdManager and AdUnits read.
 */
public final class AdPlacements {

    public static String firstInterstitialPlacementId = "YOUR_FIRST_INTERSTITIAL_PLACEMENT_ID";
    public static String secondInterstitialPlacementId = "YOUR_SECOND_INTERSTITIAL_PLACEMENT_ID";
    public static String nativeBannerPlacementId = "YOUR_NATIVE_BANNER_PLACEMENT_ID";
    public static String nativePlacementId = "YOUR_NATIVE_PLACEMENT_ID"; // native ads in the wallpaper grid

    public static String nativeAdsEnabled = "1"; // "1" puts native ads into the wallpaper grid
    public static String bannerAdType = "1"; // "1" is a standard banner, any other value a native banner
    public static int interstitialInterval = 3; // calls counted before an interstitial is shown
    public static int interstitialCounter = 0;

    public static int coins = 0; // the user's coin balance, saved under "Settings"/"id"
}
