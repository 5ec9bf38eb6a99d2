/*
 * Shows the all-cameras tab as a two-column grid and starts playback for a tapped camera. Its list
 * arrives through the sticky EventCameraMessage from CameraActivity, and only position 0 is used.
 * A tap on an open camera asks CameraPresenter for stream details. showCameraInfo then picks the
 * rtmp or hls address and routes to /xst/CameraDetail with the address, camera id and request
 * time, either straight away on Wi-Fi or after a mobile-data dialog.
 */
package com.pingan.project.lib_xst.camera;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pingan.project.lib_comm.base.BaseMvpFragment;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.utils.NetworkUtils;
import com.pingan.project.lib_comm.view.CircleCornerDialog;
import com.pingan.project.lib_comm.view.statelayout.StateLayoutHelper;
import com.pingan.project.lib_xst.R;
import com.pingan.project.lib_xst.bean.CameraBean;
import com.pingan.project.lib_xst.bean.CameraDetailBean;
import com.pingan.project.lib_xst.bean.CameraGroupBean;
import com.pingan.project.lib_xst.bean.EventCameraMessage;
import com.pingan.project.lib_xst.mvp.CameraPresenter;
import com.pingan.project.lib_xst.mvp.ICameraView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraAllFragment extends BaseMvpFragment implements ICameraView {
    /**
     * Id of the last tapped camera. loadCameraInfo and skip2Video both read it, so a second tap
     * before the first reply changes the id sent to the detail screen.
     */
    private String camera_id;
    private CameraAdapter mAdapter;
    protected StateLayoutHelper stateLayoutHelper;
    private RecyclerView rvCamera;
    /**
     * The adapter is built with this list; the subscriber refills it in place and then calls
     * notifyDataSetChanged.
     */
    private List<CameraBean> cameraBeans = new ArrayList<>();

    /**
     * Time in ms of the last playback request, sent in the request and passed on to the detail
     * screen.
     */
    private long startTime;

    @Override
    protected BasePresenter initPresenter() {
        return newPresenter();
    }

    public static CameraAllFragment newInstance() {
        CameraAllFragment fragment = new CameraAllFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    protected CameraPresenter newPresenter() {
        return new CameraPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_camera_all;
    }

    @Override
    protected void initView(View rootView) {
        initBaseView(rootView);
        initRecyclerView();
        // Registered here and unregistered in onDestroy. The latest list posted before this line
        // is delivered within the call, as the post is sticky, so the views are set up first.
        EventBus.getDefault().register(this);
    }

    private void initBaseView(View rootView) {
        rvCamera = rootView.findViewById(R.id.rv_camera);
        stateLayoutHelper = new StateLayoutHelper(rvCamera);
    }

    private void initRecyclerView() {
        rvCamera.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new CameraAdapter(mContext, cameraBeans, R.layout.camera_item);
        rvCamera.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(position -> {
            CameraBean bean = cameraBeans.get(position);
            camera_id = bean.getCamera_id();
            String camera_status = bean.getCamera_status();
            String camera_status_now = bean.getCamera_status_now();
            // Refused when either status is "0"; a null status does not block the tap.
            if ("0".equals(camera_status) || "0".equals(camera_status_now)) {
                T("摄像头关闭或处于关闭时段");
                return;
            }
            loadCameraInfo();
        });
    }

    private void loadCameraInfo() {
        startTime = System.currentTimeMillis();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("camera_id", camera_id);
        // action_fp is startTime in whole seconds, formatted by DateUtils with yyyyMMddHHmmss; for
        // example 1234567 ms gives the seconds string "1234".
        map.put("action_fp", DateUtils.getFormatData(String.valueOf(startTime / 1000), "yyyyMMddHHmmss"));
        ((CameraPresenter) mPresenter).loadCameraInfo(map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveEventBusMessage(EventCameraMessage cameraMessage) {
        int position = cameraMessage.getPosition();
        // Other positions are ignored; CameraActivity posts the event for whichever tab is in
        // view.
        switch (position) {
            case 0:
                // Reset before refilling so that an earlier empty state does not stay over new
                // items.
                stateLayoutHelper.reset();
                cameraBeans.clear();
                cameraBeans.addAll(cameraMessage.getCameraBeans());
                if (cameraBeans.size() == 0) {
                    stateLayoutHelper.showEmpty("摄像头信息为空");
                }
                mAdapter.notifyDataSetChanged();
                break;

        }


    }

    @Override
    public void onDestroy() {
        // Pairs with register in initView; without it EventBus would keep a reference to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showCameraInfo(String dataJson, String cameraData) {
        // Gson returns null for a null or empty string, so that case ends here.
        CameraDetailBean cameraDetailBean = new Gson().fromJson(dataJson, CameraDetailBean.class);
        if (cameraDetailBean == null) {
            return;
        }
        String path = cameraDetailBean.getRtmp();
        String hls = cameraDetailBean.getHls();
        // rtmp is preferred; hls is used only when rtmp is null or empty.
        if (TextUtils.isEmpty(path)) {
            path = hls;
        }
        if (TextUtils.isEmpty(path)) {
            T("播放地址为空");
            return;
        }
        // On Wi-Fi playback starts straight away; in any other state, offline included, the
        // mobile-data prompt comes first.
        if (NetworkUtils.isConnected() && NetworkUtils.isWifiConnected()) {
            skip2Video(path);
        } else { //未连接WiFi时提示使用移动数据
            showNetDialog(path);
        }
    }

    private void showNetDialog(final String path) {
        CircleCornerDialog dialog = new CircleCornerDialog(mContext);
        dialog.setTitle("移动数据");
        dialog.setMessage("当前使用移动数据流量，是否继续观看？");
        dialog.setConfirmText("继续");
        dialog.setConfirmTextColor(getResources().getColor(R.color.colorPrimary));
        dialog.setConfirmListener(text -> skip2Video(path));
        dialog.show();
    }

    private void skip2Video(String path) {
        // Passes the address, the tapped id and the request time under the keys CameraPath,
        // CameraId and startTime.
        ARouter.getInstance().build("/xst/CameraDetail")
                .withString("CameraPath", path)
                .withString("CameraId", camera_id)
                .withLong("startTime", startTime)
                .navigation();
    }

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    @Override
    protected String setTag() {
        return "CameraAllFragment";
    }

    /**
     * Left empty because this page gets its list from CameraActivity through EventBus, not from
     * its own presenter.
     */
    @Override
    public void showCameraList(List<CameraGroupBean> list, String message) {

    }

    @Override
    public void showCameraError(String errorMsg) {

    }
}
