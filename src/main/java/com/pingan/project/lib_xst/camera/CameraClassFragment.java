/*
 * Shows a two-column grid of cameras and opens a player for the one the user taps. The list
 * arrives through a sticky EventBus message, and only messages with position 1 are taken. A tap
 * stores the camera id, stops if either status field is "0", and otherwise sends CameraPresenter a
 * detail request stamped with startTime. The detail JSON comes back through the ICameraView
 * callback showCameraInfo, which picks a stream address and routes to the detail screen, directly
 * on Wi-Fi or after a dialog. camera_id and startTime stay in fields between the tap and
 * navigation, so the route gets the values from the latest tap.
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

public class CameraClassFragment extends BaseMvpFragment implements ICameraView {
    protected StateLayoutHelper stateLayout;
    private RecyclerView rvCamera;
    /**
     * Filled in place by onReceiveEventBusMessage. This same instance is handed to CameraAdapter
     * and indexed by click positions, so it is cleared and refilled rather than replaced.
     */
    private List<CameraBean> cameraBeans = new ArrayList<>();
    private CameraAdapter mAdapter;
    /**
     * Set on every tap, even when the status check then stops the request, and read later by
     * skip2Video for the CameraId extra.
     */
    private String camera_id;
    /**
     * Milliseconds from System.currentTimeMillis, taken as a detail request starts; it feeds both
     * action_fp and the startTime extra.
     */
    private long startTime;
    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    public static CameraClassFragment newInstance() {
        Bundle args = new Bundle();
        CameraClassFragment fragment = new CameraClassFragment();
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
        // Registration pairs with the unregister in onDestroy. The sticky list posted before it is
        // delivered within this call, so it comes after the adapter is created.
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
        // The position indexes cameraBeans directly, so it must match the list the adapter was
        // last notified about.
        mAdapter.setOnItemClickListener(position -> {
            CameraBean camera = cameraBeans.get(position);
            camera_id = camera.getCamera_id();
            String camera_status = camera.getCamera_status();
            String camera_status_now = camera.getCamera_status_now();
            // "0".equals never throws on a null status; a null in either field counts as available
            // and lets the request go ahead.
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
        // startTime/1000 is integer division to whole seconds, e.g. 1234567 ms becomes "1234",
        // which is passed with the pattern to DateUtils.getFormatData.
        params.put("action_fp", DateUtils.getFormatData(String.valueOf(startTime/1000), "yyyyMMddHHmmss"));
        ((CameraPresenter) mPresenter).loadCameraInfo(params);
    }

    @Override
    protected String setTag() {
        return "CameraClassFragment";
    }

    @Override
    public void showCameraList(List<CameraGroupBean> list, String url) {
    }

    @Override
    public void showCameraInfo(String data, String url) {
        // Gson returns null for a null or empty data string, which the next line turns into a
        // silent return.
        CameraDetailBean cameraDetailBean = new Gson().fromJson(data, CameraDetailBean.class);
        if (cameraDetailBean == null) return;
        String rtmp = cameraDetailBean.getRtmp();
        String hls = cameraDetailBean.getHls();
        String cameraPath = rtmp;
        // rtmp wins whenever it is non-empty; hls is used only when rtmp is null or "", and a
        // message goes to T when both are empty.
        if (TextUtils.isEmpty(rtmp)) cameraPath = hls;
        if (TextUtils.isEmpty(cameraPath)) {
            T("播放地址为空");
            return;
        }
        // Navigation is direct only when both checks pass; any other state, including no
        // connection at all, goes through the confirmation dialog.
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
     * MAIN thread mode keeps the list change and the adapter notification on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveEventBusMessage(EventCameraMessage message) {
        // Messages for other positions are ignored, so one posted message reaches only the
        // fragment whose position matches it.
        if (message.getPosition() != 1) return;
        stateLayout.reset();
        cameraBeans.clear();
        cameraBeans.addAll(message.getCameraBeans());
        // The empty state is shown only for a zero-length list; reset runs first on every accepted
        // message.
        if (cameraBeans.size() == 0) stateLayout.showEmpty("摄像头信息为空");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        // Unregistering comes before super.onDestroy and balances the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void showNetDialog(String path) {
        CircleCornerDialog dialog = new CircleCornerDialog(mContext);
        dialog.setTitle("移动数据");
        dialog.setMessage("当前使用移动数据流量，是否继续观看？");
        dialog.setConfirmText("继续");
        dialog.setConfirmTextColor(getResources().getColor(R.color.colorPrimary));
        // Only confirm is wired. The path is captured here, while camera_id and startTime are read
        // from the fields when the listener fires.
        dialog.setConfirmListener(str -> skip2Video(path));
        dialog.show();
    }

    private void skip2Video(String path) {
        // The extras carry the stream address, camera id and request start time, which
        // CameraDetailActivity reads under the same keys.
        ARouter.getInstance().build("/xst/CameraDetail")
                .withString("CameraPath", path)
                .withString("CameraId", camera_id)
                .withLong("startTime", startTime)
                .navigation();
    }

}
