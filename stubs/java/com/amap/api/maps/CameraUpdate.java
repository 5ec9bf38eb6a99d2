// A plain stand-in for the AMap SDK's map view (com.amap.api 3dmap), a renderer that is not rebuilt:
// its native map engine is built for a device's processor. Written for this project from its
// callers, with only the members they use.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * A camera move: the point to centre on and the zoom level. Made by CameraUpdateFactory.
 */
public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    LatLng getTarget() {
        return target;
    }

    float getZoom() {
        return zoom;
    }
}
