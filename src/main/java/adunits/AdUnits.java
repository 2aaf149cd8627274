/*
 * Binds loaded com.facebook.ads native ads into inflated layouts and starts the loads of the two
 * interstitials, keeping every ad object and view in public static fields. showRectangleNativeAd
 * and showBannerNativeAd run the same steps in the same order: unregister the ad, inflate a row
 * under a fresh NativeAdLayout, append that row to the given container, fill the ad-choices slot
 * and the texts, then register the clickable views. NativeAdsAdapter.AdHolder calls the rectangle
 * path from its own load callback. NativeBannerListener calls the banner path with bannerNativeAd.
 * MainActivity calls loadInterstitials at startup, and the tests then check that
 * AdManager.showInterstitial uses up the two interstitial fields.
 */
package adunits;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.hamdalahdev.icespicewallpapers.R;

import config.AdPlacements;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds ad views and interstitials in static fields, so each call below replaces what the previous
 * call stored.
 */
public final class AdUnits {

    public static NativeAd secondNativeAd;
    public static NativeAd rectangleNativeAd;
    /**
     * Overwritten by every showRectangleNativeAd call, so with several ad rows in the grid it
     * refers only to the most recently bound row.
     */
    public static NativeAdLayout rectangleAdLayout;


    public static NativeBannerAd secondBannerNativeAd;
    /**
     * NativeBannerListener passes this field rather than its callback argument, so it must already
     * hold the ad whose load that listener reports.
     */
    public static NativeBannerAd bannerNativeAd;
    /**
     * Like rectangleAdLayout, replaced on each banner call.
     */
    public static NativeAdLayout bannerAdLayout;

    public static InterstitialAd firstInterstitial;
    public static InterstitialAd secondInterstitial;
    /**
     * The latest inflated rectangle row; earlier rows stay in their containers but are no longer
     * referenced here.
     */
    public static LinearLayout rectangleAdView;
    public static LinearLayout bannerAdView;


    /**
     * Both listeners keep no state, so one instance can serve every load.
     */
    public static final InterstitialAdListener errorListener = new ErrorLogListener();
    public static final InterstitialAdListener loggingListener = new LoadLogListener();



    // Rectangle

    public static void showRectangleNativeAd(NativeAd nativeAd, Activity activity, RelativeLayout adsRectangle) {
        try {
            // Detaches the ad from views it was registered with earlier, before it is bound to the
            // new ones below.
            nativeAd.unregisterView();
            // This layout is the parent for inflating and for AdOptionsView; it is not itself
            // added to adsRectangle.
            rectangleAdLayout = new NativeAdLayout(activity, null, 1);

            LayoutInflater inflater = LayoutInflater.from(activity);

            // Inflated with attachToRoot false and then added to adsRectangle, so each call
            // appends one more view there.
            rectangleAdView = (LinearLayout) inflater.inflate(R.layout.fan_small_rectangle_native, rectangleAdLayout, false);
            adsRectangle.addView(rectangleAdView);

            LinearLayout adChoicesContainer = rectangleAdView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, rectangleAdLayout);
            // Clearing first keeps exactly one AdOptionsView in the container.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // All of these ids must exist in fan_small_rectangle_native; a missing one gives null,
            // and the setText calls below then throw into the catch.
            MediaView nativeAdIcon = rectangleAdView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = rectangleAdView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = rectangleAdView.findViewById(R.id.native_ad_media);
            TextView socialContext = rectangleAdView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = rectangleAdView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = rectangleAdView.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = rectangleAdView.findViewById(R.id.native_ad_call_to_action);

            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            socialContext.setText(nativeAd.getAdSocialContext());
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // without a call to action.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            // The label comes from the ad's own translated text, not from app resources.
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Only the title and the button respond to clicks; the body, media and icon do not.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // Registration comes last, after every text is set; the next call's unregisterView on
            // the same ad undoes it.
            nativeAd.registerViewForInteraction(
                    rectangleAdView, nativeAdMedia, nativeAdIcon, clickableViews);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    // Banner

    public static void showBannerNativeAd(NativeBannerAd nativeBannerAd, Activity activity, RelativeLayout adsBanner) {
        try {
            nativeBannerAd.unregisterView();
            // Same steps as the rectangle ad, but a NativeBannerAd has no media view and no body
            // text.
            bannerAdLayout = new NativeAdLayout(activity, null, 1);
            LayoutInflater inflater = LayoutInflater.from(activity);
            bannerAdView =
                    (LinearLayout)
                            inflater.inflate(R.layout.fan_small_native, bannerAdLayout, false);
            adsBanner.addView(bannerAdView);

            // In this layout the ad-choices container is a RelativeLayout, while the rectangle
            // layout uses a LinearLayout; the declared type must match fan_small_native or the
            // assignment throws into the catch.
            RelativeLayout adChoicesContainer = bannerAdView.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView =
                    new AdOptionsView(activity, nativeBannerAd, bannerAdLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            TextView nativeAdTitle = bannerAdView.findViewById(R.id.native_ad_title);
            TextView socialContext = bannerAdView.findViewById(R.id.native_ad_social_context);
            TextView sponsoredLabel = bannerAdView.findViewById(R.id.native_ad_sponsored_label);
            MediaView nativeAdIconView = bannerAdView.findViewById(R.id.native_icon_view);
            Button nativeAdCallToAction = bannerAdView.findViewById(R.id.native_ad_call_to_action);

            nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
            nativeAdCallToAction.setVisibility(
                    nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
            socialContext.setText(nativeBannerAd.getAdSocialContext());
            sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // The banner overload takes the icon view alone in place of a media view and icon
            // pair.
            nativeBannerAd.registerViewForInteraction(
                    bannerAdView, nativeAdIconView, clickableViews);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    // Interstitials
    public static void loadInterstitials(Activity activity) {
        // Every call creates new instances and overwrites both fields.
        firstInterstitial = new InterstitialAd(activity, AdPlacements.firstInterstitialPlacementId);
        // loadAd returns at once; the outcome arrives later on loggingListener.
        firstInterstitial.loadAd(firstInterstitial.buildLoadAdConfig()
                .withAdListener(loggingListener).build());

        secondInterstitial = new InterstitialAd(activity, AdPlacements.secondInterstitialPlacementId);
        // errorListener logs only failures, so a successful load of the second interstitial leaves
        // no log line.
        secondInterstitial.loadAd(secondInterstitial.buildLoadAdConfig()
                .withAdListener(errorListener).build());
    }



    /**
     * Logs only onError; every other callback is empty.
     */
    private static final class ErrorLogListener implements InterstitialAdListener {
        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {

        }

        @Override
        public void onError(Ad ad, AdError adError) {
            // Both listeners write this same text, so an error line does not tell which
            // interstitial failed.
            Log.i("adslog", "onError: fan intersst " + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {

        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }


    /**
     * Logs both load success and errors.
     */
    private static final class LoadLogListener implements InterstitialAdListener {
        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {

        }

        @Override
        public void onError(Ad ad, AdError adError) {
            Log.i("adslog", "onError: fan intersst " + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Only the first interstitial reaches this line, since only it uses loggingListener.
            Log.i("adslog", "onAdLoaded: fan interst");
        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    }

}
