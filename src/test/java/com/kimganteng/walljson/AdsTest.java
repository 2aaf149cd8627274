/*
 * Checks the ad flow through a started MainActivity: the native banner path, an ad row in the
 * grid, and the interstitial counter with its fallback between the two interstitials. Each test
 * sets its AdPlacements values before calling offline() and start() from AppHarness, so the
 * activity reads them at startup.
 */
package com.kimganteng.walljson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.hamdalahdev.icespicewallpapers.R;

import org.junit.Test;

import adunits.AdUnits;
import app.ads.AdManager;
import config.AdPlacements;

public class AdsTest extends AppHarness {

    @Test
    public void otherBannerTypeShowsTheLoadedNativeBanner() throws Exception {
        // Any value other than "1" selects the native banner, so the banner container must hold
        // the views bound from AdUnits.bannerNativeAd.
        AdPlacements.bannerAdType = "2";
        offline();
        final ViewGroup banner = start().findViewById(R.id.bannerContainer);
        final TextView title = banner.findViewById(R.id.native_ad_title);
        assertEquals(AdUnits.bannerNativeAd.getAdvertiserName(), title.getText().toString());
        assertEquals(AdUnits.bannerNativeAd.getAdCallToAction(),
                ((TextView) banner.findViewById(R.id.native_ad_call_to_action)).getText().toString());
    }

    @Test
    public void gridAdRowShowsItsLoadedNativeAd() throws Exception {
        offline();
        // Child 3 is taken to be an ad row, which matches (position + 1) % (adInterval + 1) == 0
        // for an interval of 3.
        final ViewGroup adRow = (ViewGroup) grid(start()).getChildAt(3);
        final TextView title = adRow.findViewById(R.id.native_ad_title);
        assertTrue(title.getText().toString().contains(AdPlacements.nativePlacementId));
        // A single child confirms that loadAd's removeAllViews left only one inflated ad view in
        // the row.
        assertEquals(1, adRow.getChildCount());
    }

    @Test
    public void interstitialCountsUpToTheIntervalThenShowsTheFirst() throws Exception {
        offline();
        start();
        // With interstitialInterval at 3, the first three calls only count, so the first
        // interstitial stays loaded.
        for (int i = 1; i <= 3; i++) {
            AdManager.showInterstitial();
            assertEquals(i, AdPlacements.interstitialCounter);
            assertTrue(AdUnits.firstInterstitial.isAdLoaded());
        }
        // The fourth call reaches the interval: the counter resets to 0, the first interstitial is
        // used up, and the second stays loaded.
        AdManager.showInterstitial();
        assertEquals(0, AdPlacements.interstitialCounter);
        assertFalse(AdUnits.firstInterstitial.isAdLoaded());
        assertTrue(AdUnits.secondInterstitial.isAdLoaded());
    }

    @Test
    public void intervalZeroFallsBackToTheSecondAndReloadsWhenNeitherIsLoaded() throws Exception {
        // At 0 every call reaches the interval, so each call tries to show an interstitial.
        AdPlacements.interstitialInterval = 0;
        offline();
        start();
        AdManager.showInterstitial(); // the first shows
        AdManager.showInterstitial(); // the first is not loaded: the second shows, the first reloads
        assertTrue(AdUnits.firstInterstitial.isAdLoaded());
        assertFalse(AdUnits.secondInterstitial.isAdLoaded());
        AdManager.showInterstitial(); // the first shows again, and neither is loaded
        assertFalse(AdUnits.firstInterstitial.isAdLoaded());
        AdManager.showInterstitial(); // both reload
        assertTrue(AdUnits.firstInterstitial.isAdLoaded());
        assertTrue(AdUnits.secondInterstitial.isAdLoaded());
        assertEquals(0, AdPlacements.interstitialCounter);
        // With both fields null, showInterstitial must still return and leave the counter at 0.
        AdUnits.firstInterstitial = null; // neither was created
        AdUnits.secondInterstitial = null;
        AdManager.showInterstitial();
        assertEquals(0, AdPlacements.interstitialCounter);
    }
}
