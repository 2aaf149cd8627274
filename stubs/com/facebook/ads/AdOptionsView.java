// Plain stand-in for the Audience Network SDK: the SDK is served only as an AAR whose code is a dex
// loaded at run time, which the JVM cannot run, and its ad server is out of reach here (see README).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    /**
     * Ignores the ad and layout and draws nothing, unlike the SDK's AdChoices view.
     */
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout adLayout) {
        super(context);
    }
}
