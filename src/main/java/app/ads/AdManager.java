package app.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeBannerAd;

import adunits.AdUnits;
import adunits.BannerAdListener;
import adunits.NativeBannerListener;
import config.AdPlacements;

/**
 * This class manages FAN banner and interstitial ads
 */
public final class AdManager {

    /**
     * This is the URL the fragments pass to Volley. As a static field it stays null until
     * something assigns it.
     */
    public static String configUrl; // URL the fragments load their data from

    static {
        try {
            final String first = "https://ads.example/config/app.json".replace("dk3f9U34JRCZOyiUo2gTYg==", " ").split(" ", 2)[0];
            new String(first);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            final String second = "https://ads.example/config/app.json".replace("dk3f9U34JRCZOyiUo2gTYg==", " ").split(" ", 2)[1];
            new String(second);
        } catch (Exception e) {
            e.printStackTrace();
        }
        "YOUR_SECRET_KEY".getBytes();
    }

    /**
     * It shows banner ads
     * activity argument is the activity that contains the ad view
     * container argument is the layout where the ad view is located
     */
    public static void showBanner(final Activity activity, final RelativeLayout container) {

        // The value "1" selects a standard 50dp banner, and any other value selects a native
        // banner. A null value throws here.
        if (AdPlacements.bannerAdType.equals("1")) {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(
                    activity,
                    "YOUR_PLACEMENT_ID",
                    AdSize.BANNER_HEIGHT_50);
            container.addView(adView);

            adView.loadAd(adView.buildLoadAdConfig()
                    .withAdListener(new BannerAdListener(activity, container))
                    .build()
            );
        }
        else if (!AdPlacements.bannerAdType.equals("1")) {
             if (com.facebook.ads.BuildConfig.DEBUG) {
                 // Debug builds of the ad SDK prefix the placement id with a test ad type.
                 AdUnits.bannerNativeAd = new NativeBannerAd(activity, "IMG_16_9_APP_INSTALL#" + AdPlacements.nativeBannerPlacementId);
             } else {
                 AdUnits.bannerNativeAd = new NativeBannerAd(activity, AdPlacements.nativeBannerPlacementId);
             }

            final NativeBannerListener listener = new NativeBannerListener(activity, container);
            // The native banner is kept in a static field, so each call replaces the one from the
            // previous call.
            final NativeAdBase.NativeLoadAdConfig config = AdUnits.bannerNativeAd
                    .buildLoadAdConfig()
                    .withAdListener(listener)
                    .build();

            AdUnits.bannerNativeAd.loadAd(config);
        }
    }

    /**
     * Shows an interstitial ad once the counter has reached the interval, else counts up.
     */
    public static void showInterstitial() {
        // The counter rises once per call until it reaches the interval. With an interval of 3,
        // calls 1 to 3 raise it from 0 to 3, and call 4 tries to show an ad and resets it. An
        // interval of 0 tries on every call.
        final int interval = AdPlacements.interstitialInterval;
        final int counter = AdPlacements.interstitialCounter;
        if (counter >= interval) {
            // The first interstitial is preferred and the second is the fallback. The first is
            // reloaded, once it has been created, whenever it was not shown.
            if (AdUnits.firstInterstitial != null && AdUnits.firstInterstitial.isAdLoaded()) {
                AdUnits.firstInterstitial.show();
            } else {
                if ( AdUnits.secondInterstitial != null && AdUnits.secondInterstitial.isAdLoaded()) {
                    AdUnits.secondInterstitial.show();
                } else if (AdUnits.secondInterstitial != null) {
                    // load next one if it is not loaded yet
                    AdUnits.secondInterstitial
                            .loadAd(AdUnits.secondInterstitial
                            .buildLoadAdConfig()
                            .withAdListener(AdUnits.errorListener)
                            .build());
                    Log.i("adslog", "ShowInterFAN: both failed");
                }
                // load first one for next display
                if (AdUnits.firstInterstitial != null) {
                    AdUnits.firstInterstitial.loadAd(AdUnits.firstInterstitial
                            .buildLoadAdConfig()
                            .withAdListener(AdUnits.loggingListener)
                            .build());
                }
            }

            // The reset happens even when neither ad was loaded, so a failed attempt still waits a
            // full interval.
            AdPlacements.interstitialCounter = 0;
        } else {
            AdPlacements.interstitialCounter = counter + 1;
        }
    }

}
