/*
 * Shows one school bus's position on an AMap map, along with the driver's name, phone and avatar
 * taken from the intent extras. initView fills the driver info, sets up the map, requests the
 * location once through MapPresenter, and starts a Timer that posts message 0 to the handler after
 * 100 ms and then every 5 s. The handler fetches again only while isSwipeCard is true;
 * showLocationData sets it and getLocationFail clears it, so polling goes on only after a
 * successful fetch. Each result replaces the single marker and animates the camera to it. The
 * activity forwards its lifecycle callbacks to the MapView, and onDestroy cancels the timer.
 */
package com.pingan.project.pingan.schoolbus.map;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.pingan.project.lib_comm.base.BaseMvpAct;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.view.CircleImageView;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.MapLatLng;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AttMapActivity extends BaseMvpAct implements View.OnClickListener,IMapView {

    private MapView mapView;
    private AMap aMap;
    private Marker mLocationMarker;
    private String tea_name;
    private String tea_phone;
    private String equ_no;
    private String avatar_url;

    /**
     * Built without an explicit Looper, so it binds to the thread that creates the activity, the
     * main thread. handleMessage therefore runs timer ticks on the UI thread before they reach the
     * presenter and the map.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 0 is the only message the timer sends. When isSwipeCard is false, the ticks do
            // nothing, but the timer itself keeps running.
            if (msg.what == 0 && isSwipeCard) {
                getSchoolCarLocation();
            }
        }
    };

    private Timer timer;
    /**
     * Starts false, so timer ticks stay idle until the first location request succeeds.
     */
    private boolean isSwipeCard =false;
    private LatLng oldLatlng;

    @Override
    protected BasePresenter initPresenter() {
        // getSchoolCarLocation casts mPresenter to MapPresenter, so newPresenter must always
        // return a MapPresenter, including in any override.
        return newPresenter();
    }

    @Override
    protected void beforeInitHead() {
        super.beforeInitHead();
        // initDriverInfo and getSchoolCarLocation read the fields set here, so they must be filled
        // before initView runs. A missing extra reads as null, and the TextUtils.isEmpty checks
        // later treat it as empty.
        Bundle bundle = getIntent().getExtras();
        assert bundle != null;
        tea_name = bundle.getString("name");
        tea_phone = bundle.getString("phone");
        equ_no = bundle.getString("equ_no");
        avatar_url = bundle.getString("photo_url");
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_att_map);
    }

    protected MapPresenter  newPresenter() {
        return new MapPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("校车位置");
        mapView = findViewById(R.id.map_view);
        initDriverInfo();
        // initMap must run before any location result arrives, because showLocationMark
        // dereferences aMap.
        initMap();
        // This first fetch goes out at once. Timer ticks only fetch again if it succeeded.
        getSchoolCarLocation();
        timer = new Timer();
        // With a 100 ms delay and a 5000 ms period, ticks fall at about 0.1 s, 5.1 s, 10.1 s and
        // so on, for as long as the timer lives.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 100, 5000);
    }

    private void initDriverInfo() {
        CircleImageView circleImageView = findViewById(R.id.civ_avatar);
        TextView tvName = findViewById(R.id.tv_driver_name);
        TextView tvPhone = findViewById(R.id.tv_driver_phone);
        LinearLayout llInfo = findViewById(R.id.ll_driver_info);
        // The avatar loads only when a URL is present; otherwise the view keeps its layout
        // default.
        if(!TextUtils.isEmpty(avatar_url)){
            BaseImageUtils.setAvatarImage(mContext, avatar_url , circleImageView);
        }
        // An empty phone hides just the phone line.
        if(TextUtils.isEmpty(tea_phone)){
            tvPhone.setVisibility(View.GONE);
        }
        // The whole info block hides only when both name and phone are empty. For example, a name
        // with no phone leaves the block showing only the name.
        if(TextUtils.isEmpty(tea_phone) && TextUtils.isEmpty(tea_name)){
            llInfo.setVisibility(View.GONE);
        }
        tvName.setText(tea_name);
        tvPhone.setText(tea_phone);
        // Tapping the block dials only when a phone number exists; see onClick.
        llInfo.setOnClickListener(this);
    }

    @Override
    protected void handleInstanceState(Bundle savedInstanceState) {
        super.handleInstanceState(savedInstanceState);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
    }

    private void getSchoolCarLocation() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // The bus is identified to the server by equ_no alone.
        map.put("equ_no",equ_no);
        ((MapPresenter) mPresenter).getLocation(map);
    }

    /**
     *
     *地图的初始化
     */
    private void initMap() {
        // The null check keeps repeated calls from fetching the map again or resetting its
        // settings. The zoom buttons are turned off.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Cancelling stops the timer thread from posting further fetch ticks after the screen is
        // destroyed.
        timer.cancel();
    }

    /**
     * 往地图上添加绘制线段
     */
    private void addPolylineInPlayGround(LatLng latLng, LatLng end) {
        // Draws one straight segment from latLng to end, textured with custtexture, 18 px wide,
        // with gradient enabled.
        PolylineOptions options = new PolylineOptions();
        options.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture))
                .add(latLng, end).useGradient(true)
                .width(18);
        aMap.addPolyline(options);
    }

    @Override
    public void showBusTrackData(List<MapLatLng> list) {
    }

    @Override
    public void showLocationData(MapLatLng bean) {
        // The coordinates arrive as strings and are parsed to doubles before the marker is placed.
        double lat = Double.parseDouble(bean.getLat());
        double lng = Double.parseDouble(bean.getLng());
        // Setting the flag lets the timer's later ticks fetch again.
        isSwipeCard = true;
        showLocationMark(lat,lng, "校车当前位置");

    }

    @Override
    public void getLocationFail() {
        // Clearing the flag stops polling. The map then shows a fixed fallback point with the
        // given label instead of a bus position.
        isSwipeCard = false;
        showLocationMark(34.7522353493,113.6665463448, "二七纪念塔");
    }

    /**
     * Keeps at most one marker on the map. It builds the icon from the att_map_custom_view layout
     * with des as its text, then animates the camera to the point.
     */
    private void showLocationMark(double latitude ,double longitude ,  String des){

        if (mLocationMarker != null)
            //清除上一次Marker
            mLocationMarker.remove();

        LatLng latLng = new LatLng(latitude ,longitude);
        MarkerOptions markerOptions = new MarkerOptions();

        //自定义Marker图标
        View markView = View.inflate(this ,R.layout.att_map_custom_view ,null);
        TextView tvDes = markView.findViewById(R.id.tv_des);
        ImageView img = findViewById(R.id.iv_att_photo);
        tvDes.setText(des);
        // fromView turns markView into a bitmap at this moment, so later changes to markView do
        // not reach the marker.
        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromView(markView);

        markerOptions.position(latLng)
                .icon(markerIcon);
        if(!TextUtils.isEmpty(avatar_url)){
            BaseImageUtils.setAvatarImage(mContext , avatar_url , img);
        }
        markerOptions.position(latLng)
                .icon(markerIcon);

        mLocationMarker = aMap.addMarker(markerOptions);

        // Centres on the marker at zoom level 18.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng ,18);

        aMap.animateCamera(cameraUpdate);

    }

    @Override
    public void onClick(View v) {
        // The only click source registered here is the driver info block. With an empty phone, a
        // tap does nothing.
        if(!TextUtils.isEmpty(tea_phone)){
            callPhone(tea_phone);
        }
    }

    /**
     * 拨打电话
     * @param phoneNum  电话号码
     */
    public  void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intentPhone = new Intent(Intent.ACTION_DIAL);
        intentPhone.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intentPhone);
    }

}
