/*
 * Connects the native banner's load result to AdUnits.showBannerNativeAd, using the activity and
 * container it was built with; an error only writes a log line.
 */
package adunits;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Shows AdUnits.bannerNativeAd in the container once it has loaded.
 */
public final class NativeBannerListener implements NativeAdListener {
    public final Activity activity;
    public final RelativeLayout container;

    public NativeBannerListener(final Activity activity, final RelativeLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.i("adslog", "onError: fan native banner " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The callback's ad argument is ignored, so AdUnits.bannerNativeAd must hold the loading
        // ad. AdsTest.otherBannerTypeShowsTheLoadedNativeBanner checks that its advertiser name
        // and call to action end up in the banner container.
        AdUnits.showBannerNativeAd(AdUnits.bannerNativeAd, activity, container);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
