// Plain stand-in for the Audience Network SDK: the SDK is served only as an AAR whose code is a dex
// loaded at run time, which the JVM cannot run, and its ad server is out of reach here (see README).
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {
    /**
     * Draws nothing; the SDK's MediaView shows the ad's image or video.
     */
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
