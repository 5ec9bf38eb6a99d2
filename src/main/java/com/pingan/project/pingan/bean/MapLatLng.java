package com.pingan.project.pingan.bean;

/**
 * A bus position from Bus/get_real_address. Both coordinates arrive as decimal strings, e.g. lat
 * "34.7522" and lng "113.6665", and are parsed with Double.parseDouble by the map screen.
 */
public class MapLatLng {
    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
