// Plain stand-in for the Audience Network SDK: the SDK is served only as an AAR whose code is a dex
// loaded at run time, which the JVM cannot run, and its ad server is out of reach here (see README).
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** A banner that reports itself loaded; it shows nothing. */
public class AdView extends RelativeLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(AdViewLoadConfig config) {
        // Calls onAdLoaded at once, never onError; the SDK first fetches an ad over the network.
        config.listener.onAdLoaded(this);
    }

    /** The builder and the config it builds in one. */
    public static final class AdViewLoadConfig {
        private AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
