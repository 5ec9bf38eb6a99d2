/*
 * Turns location and track requests from the map screen into network calls through MapManager, and
 * parses the JSON data with Gson into MapLatLng values for IMapView. Each request first checks
 * connectivity. When offline, it passes a message to the view's T method and returns without
 * calling any other view callback. Results and failures reach the view only while mView is
 * non-null, so replies that arrive after the view is gone are dropped.
 */
package com.pingan.project.pingan.schoolbus.map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.NetworkUtils;
import com.pingan.project.pingan.bean.MapLatLng;

import java.util.LinkedHashMap;
import java.util.List;

public class MapPresenter extends BasePresenter<IMapView> {
    /**
     * Each presenter gets its own manager and repository, and both request kinds share them.
     */
    private MapManager mManager = new MapManager(new MapRepositoryImpl());

    public void getData(){
        getMap();
    }

    /**
     * Returns a new, empty map on every call.
     */
    public LinkedHashMap<String,String> getMap(){
        LinkedHashMap<String,String> map = new LinkedHashMap<>();
        return map;
    }

    public void getLocation(LinkedHashMap<String,String> map){
        // When offline, neither showLocationData nor getLocationFail runs, so AttMapActivity's
        // isSwipeCard keeps its previous value. A later tick will check the connection again.
        if (!NetworkUtils.isConnected()){
            if(mView != null){
                mView.T("网络不可用");
            }
            return;
        }
        mManager.getLocationData(map, new NetCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                if (mView != null) {
                    // Parsing happens only while a view is attached. The data string is read as a
                    // single JSON object.
                    MapLatLng bean = new Gson().fromJson(data ,new TypeToken<MapLatLng>(){}.getType());
                    mView.showLocationData(bean);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg, String data) {
                // checkError receives the code and message before the view is told, and it runs
                // even when no view is attached.
                checkError(errorCode, msg);
                if (mView != null) {
                    mView.getLocationFail();
                }
            }

            @Override
            public void onBefore() {

            }
            @Override
            public void onUnify() {

            }
        });
    }


    public void getTrack(LinkedHashMap<String,String> map){
        if (!NetworkUtils.isConnected()){
            if(mView != null){
                mView.T("网络不可用");
            }
            return;
        }

        // The track reply is parsed as a JSON array of points.
        mManager.getTrackData(map, new NetCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                if (mView != null) {
                    List<MapLatLng> list = new Gson().fromJson(data ,new TypeToken<List<MapLatLng>>(){}.getType());
                    mView.showBusTrackData(list);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg, String data) {
                checkError(errorCode, msg);
                if (mView != null) {
                    // A track failure also calls getLocationFail, so it clears the map screen's
                    // polling flag in the same way a location failure does.
                    mView.getLocationFail();
                }
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onUnify() {

            }
        });
    }

}
