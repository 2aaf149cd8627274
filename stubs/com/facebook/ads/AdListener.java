// Plain stand-in for the Audience Network SDK: the SDK is served only as an AAR whose code is a dex
// loaded at run time, which the JVM cannot run, and its ad server is out of reach here (see README).
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
