/*
 * Writes an "adslog" line with the error message when the banner fails and a plain line when it
 * loads; clicks and impressions do nothing. Unlike NativeBannerListener, onAdLoaded binds no view;
 * it only logs.
 */
package adunits;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Logs the load of the standard banner that AdManager.showBanner adds to the container.
 */
public final class BannerAdListener implements AdListener {
    public final Activity activity;
    public final RelativeLayout container;

    public BannerAdListener(final Activity activity, final RelativeLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.i("adslog", "onError: fan banner " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // No view work happens here, so nothing in the container changes in response to this
        // callback.
        Log.i("adslog", "onAdLoaded: fan banner");
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
