/*
 * Callbacks that MapPresenter uses to hand the map screen a parsed location, a parsed list of
 * points, or a failure. Both request kinds report failure through getLocationFail.
 */
package com.pingan.project.pingan.schoolbus.map;

import com.pingan.project.lib_comm.base.IBaseView;
import com.pingan.project.pingan.bean.MapLatLng;

import java.util.List;

public interface IMapView extends IBaseView {

    void showBusTrackData(List<MapLatLng> list);
    void showLocationData(MapLatLng bean);
    void getLocationFail();

}
