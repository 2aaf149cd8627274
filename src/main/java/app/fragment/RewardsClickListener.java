/*
 * Every press goes straight to AdManager.showInterstitial, which also advances
 * AdPlacements.interstitialCounter.
 */
package app.fragment;

import android.view.View;

import app.ads.AdManager;

/**
 * The second option of the rewards screen: counts towards an interstitial, and shows one at the
 * interval.
 */
public final class RewardsClickListener implements View.OnClickListener {
    @Override
    public void onClick(final View v) {
        AdManager.showInterstitial();
    }
}
