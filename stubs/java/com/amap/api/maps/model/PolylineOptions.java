// A plain stand-in for the AMap SDK's map view (com.amap.api 3dmap), a renderer that is not rebuilt:
// its native map engine is built for a device's processor. Written for this project from its
// callers, with only the members they use.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A line through points in the order added, with its width in pixels, texture and gradient flag.
 * Setters return this, so calls chain.
 */
public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private float width = 10.0F;
    private BitmapDescriptor customTexture;
    private boolean useGradient;

    public PolylineOptions add(LatLng... latLngs) {
        points.addAll(Arrays.asList(latLngs));
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        this.customTexture = texture;
        return this;
    }

    public PolylineOptions useGradient(boolean useGradient) {
        this.useGradient = useGradient;
        return this;
    }
}
