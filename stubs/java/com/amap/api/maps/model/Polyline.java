// A plain stand-in for the AMap SDK's map view (com.amap.api 3dmap), a renderer that is not rebuilt:
// its native map engine is built for a device's processor. Written for this project from its
// callers, with only the members they use.
package com.amap.api.maps.model;

/**
 * A line placed on an AMap, keeping the options it was drawn with.
 */
public final class Polyline {
    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }
}
