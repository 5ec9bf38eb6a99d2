// Plain stand-in for Vitamio (io.vov.vitamio), a video renderer with native code: written for this
// project from its callers, it hands playback on to android.widget.VideoView, which needs no
// libraries to be set up.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    public static boolean isInitialized(Context context) {
        return true;
    }
}
