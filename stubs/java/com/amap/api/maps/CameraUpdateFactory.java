// A plain stand-in for the AMap SDK's map view (com.amap.api 3dmap), a renderer that is not rebuilt:
// its native map engine is built for a device's processor. Written for this project from its
// callers, with only the members they use.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdateFactory {

    /**
     * Centres on latLng at the given zoom level (the SDK's range is 3 to 20).
     */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }
}
