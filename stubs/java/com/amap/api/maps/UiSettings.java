// A plain stand-in for the AMap SDK's map view (com.amap.api 3dmap), a renderer that is not rebuilt:
// its native map engine is built for a device's processor. Written for this project from its
// callers, with only the members they use.
package com.amap.api.maps;

/**
 * Map control switches. The zoom buttons are on by default, as in the SDK.
 */
public class UiSettings {
    private boolean zoomControlsEnabled = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
