// Plain stand-in for the Audience Network SDK: the SDK is served only as an AAR whose code is a dex
// loaded at run time, which the JVM cannot run, and its ad server is out of reach here (see README).
package com.facebook.ads;

import android.content.Context;

/** Loads at once; show() reports it displayed and leaves it unloaded until the next loadAd. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        loaded = false;
        // Calls only onInterstitialDisplayed, at once; the SDK opens a full-screen ad and later
        // reports onInterstitialDismissed.
        listener.onInterstitialDisplayed(this);
        return true;
    }

    /** The builder and the config it builds in one. */
    public static final class InterstitialLoadAdConfig {
        private InterstitialAdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
