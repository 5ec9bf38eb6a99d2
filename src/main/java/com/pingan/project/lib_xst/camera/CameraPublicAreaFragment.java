/*
 * Lists the cameras delivered in sticky EventBus messages whose position is 2, in a two-column
 * grid, and starts playback of a tapped camera. A tap records the camera id, returns early if
 * either status field is "0", and otherwise asks CameraPresenter for details with a timestamp
 * built from startTime. The detail JSON arrives through the ICameraView callback showCameraInfo,
 * which prefers rtmp over hls. On Wi-Fi it routes to the detail screen at once, otherwise only
 * after the user confirms. The route reads camera_id and startTime from fields set by the latest
 * tap.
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

public class CameraPublicAreaFragment extends BaseMvpFragment implements ICameraView {
    protected StateLayoutHelper stateLayout;
    private RecyclerView rvCamera;
    /**
     * The adapter is built with this exact instance and clicks index into it, so new data replaces
     * its contents, never the reference.
     */
    private List<CameraBean> cameraBeans = new ArrayList<>();
    private CameraAdapter mAdapter;
    /**
     * Overwritten by each tap before the status check, so it can name a camera whose request was
     * stopped.
     */
    private String camera_id;
    /**
     * Millisecond time captured at the start of loadCameraInfo and forwarded to the detail screen
     * as startTime.
     */
    private long startTime;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    public static CameraPublicAreaFragment newInstance() {
        Bundle args = new Bundle();
        CameraPublicAreaFragment fragment = new CameraPublicAreaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected CameraPresenter createPresenter() {
        return new CameraPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_camera_all;
    }

    @Override
    protected void initView(View parentView) {
        initBaseView(parentView);
        initRecyclerView();
        // Registration is undone in onDestroy. The sticky list posted before it is delivered within
        // this call, so it comes after initRecyclerView has set the adapter.
        EventBus.getDefault().register(this);
    }

    private void initBaseView(View parentView) {
        rvCamera = parentView.findViewById(R.id.rv_camera);
        stateLayout = new StateLayoutHelper(rvCamera);
    }

    private void initRecyclerView() {
        rvCamera.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new CameraAdapter(mContext, cameraBeans, R.layout.camera_item);
        rvCamera.setAdapter(mAdapter);
        // The adapter position is used as an index into cameraBeans without a bounds check of its
        // own.
        mAdapter.setOnItemClickListener(position -> {
            CameraBean camera = cameraBeans.get(position);
            camera_id = camera.getCamera_id();
            String camera_status = camera.getCamera_status();
            String camera_status_now = camera.getCamera_status_now();
            // A null status field does not match "0", so such a camera is treated as available.
            if ("0".equals(camera_status) || "0".equals(camera_status_now)) {
                //不可用或不在线
                return;
            }
            loadCameraInfo();
        });
    }

    @Override
    protected boolean hasHeadTitle() { return false; }

    private void loadCameraInfo() {
        startTime = System.currentTimeMillis();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("camera_id", camera_id);
        // Dividing by 1000 truncates to seconds: 9876543 ms gives "9876", which is handed to
        // DateUtils.getFormatData along with the pattern.
        params.put("action_fp", DateUtils.getFormatData(String.valueOf(startTime/1000), "yyyyMMddHHmmss"));
        ((CameraPresenter) mPresenter).loadCameraInfo(params);
    }

    @Override
    protected String setTag() {
        return "CameraPublicAreaFragment";
    }

    @Override
    public void showCameraList(List<CameraGroupBean> list, String url) {
    }

    @Override
    public void showCameraInfo(String data, String url) {
        // Null or empty input makes Gson return null, which ends the method without any message.
        CameraDetailBean cameraDetailBean = new Gson().fromJson(data, CameraDetailBean.class);
        if (cameraDetailBean == null) return;
        String rtmp = cameraDetailBean.getRtmp();
        String hls = cameraDetailBean.getHls();
        String cameraPath = rtmp;
        // Falls back to hls only when rtmp is null or empty; if hls is empty too, T gets the
        // empty-address message and nothing opens.
        if (TextUtils.isEmpty(rtmp)) cameraPath = hls;
        if (TextUtils.isEmpty(cameraPath)) {
            T("播放地址为空");
            return;
        }
        // Both conditions must hold for direct playback; mobile data or no network shows the
        // dialog instead.
        if (NetworkUtils.isConnected() && NetworkUtils.isWifiConnected()) {
            skip2Video(cameraPath);
        } else {
            showNetDialog(cameraPath);
        }
    }

    @Override
    public void showCameraError(String url) {

    }

    /**
     * Events are delivered on the main thread, so changing cameraBeans and notifying the adapter
     * need no extra thread hop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveEventBusMessage(EventCameraMessage message) {
        // Any message whose position is not 2 is left for the fragment that handles that position.
        if (message.getPosition() != 2) return;
        stateLayout.reset();
        cameraBeans.clear();
        cameraBeans.addAll(message.getCameraBeans());
        // showEmpty is called only when the new list has no items, after reset has run for this
        // message.
        if (cameraBeans.size() == 0) stateLayout.showEmpty("摄像头信息为空");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy, pairing with the register in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showNetDialog(String path) {
        CircleCornerDialog dialog = new CircleCornerDialog(mContext);
        dialog.setTitle("移动数据");
        dialog.setMessage("当前使用移动数据流量，是否继续观看？");
        dialog.setConfirmText("继续");
        dialog.setConfirmTextColor(getResources().getColor(R.color.colorPrimary));
        // Only the confirm action navigates; it reuses the captured path and the current field
        // values.
        dialog.setConfirmListener(str -> skip2Video(path));
        dialog.show();
    }

    private void skip2Video(String path) {
        // The keys CameraPath, CameraId and startTime match those read in
        // CameraDetailActivity.onCreate.
        ARouter.getInstance().build("/xst/CameraDetail")
                .withString("CameraPath", path)
                .withString("CameraId", camera_id)
                .withLong("startTime", startTime)
                .navigation();
    }
}
