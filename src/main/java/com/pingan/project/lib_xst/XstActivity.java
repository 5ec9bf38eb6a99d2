/*
 * Shows the 校视通 camera list and opens a camera's live stream. On start it shows a loading state,
 * reads the cached user role and asks XstPresenter for the list. The presenter answers through the
 * IXstView methods, which switch the StateLayoutHelper state or install a new XstListAdapter.
 * Tapping a camera sends Camera/get_camera_info straight from this activity. When the response
 * carries an rtmp address, it routes to /xst/CameraDetail, asking first if not on Wi-Fi. The tap
 * time in startTime goes both into the request and to the detail screen.
 */
package com.pingan.project.lib_xst;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pingan.project.lib_comm.base.BaseMvpAct;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.utils.NetworkUtils;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_comm.view.statelayout.StateLayoutHelper;
import com.pingan.project.lib_xst.bean.CameraDetailBean;
import com.pingan.project.lib_xst.bean.XstBean;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 校视通
 */
public class XstActivity extends BaseMvpAct implements IXstView {


    @Override
    protected BasePresenter initPresenter() {
        return buildPresenter();
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_xst);
    }

    /**
     * Kept apart from initPresenter so a subclass can supply its own XstPresenter. getData casts
     * mPresenter to XstPresenter, so whatever is returned must be one.
     */
    protected XstPresenter buildPresenter() {
        return new XstPresenter();
    }

    private RecyclerView mRvList;
    private StateLayoutHelper helper;
    private XstListAdapter mAdapter;

    @Override
    protected void initView() {
        setHeadTitle("校视通");

        mRvList = findViewById(R.id.rv_list);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        helper = new StateLayoutHelper(mRvList);
        // The helper is built on the list view and set to loading before the request, so the
        // screen shows a loading state while the list is fetched.
        helper.showLoading();
        getData();
    }

    /**
     * The user id and type come from the role JSON cached in preferences. If that JSON is missing
     * or malformed, no request is sent and the error view is shown.
     */
    private void getData() {
        String json = PreferencesUtils.getString(this, "PREFERENCES_MAIN_USER_ROLE");
        try {
            // A null or empty preference string makes fromJson return null, so the following
            // getPajx_uuid call throws and also ends in the catch.
            UserRoleBean bean = new Gson().fromJson(json, UserRoleBean.class);
            ((XstPresenter) mPresenter).getData(bean.getPajx_uuid(), bean.getPajx_user_type());
        } catch (Exception e) {
            e.printStackTrace();
            showErrorView("数据解析异常");
        }
    }

    @Override
    public void showCameraList(List<XstBean> xstBeans) {
        // Reset leaves the loading or error state before the list appears. A new adapter is built
        // for each result rather than updating the old one.
        helper.reset();
        mAdapter = new XstListAdapter(this, xstBeans);
        mRvList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new XstListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position, XstBean xstBean) {
                getInfo(xstBean);
            }
        });
    }

    @Override
    public void showErrorView(String message) {
        helper.showError(message);
    }

    @Override
    public void showEmptyView(String message) {
        helper.showEmpty(message);
    }

    /**
     * Written on each tap in getInfo and read by that request's callbacks. Because it is one
     * field, a later tap replaces the value that is forwarded.
     */
    private long startTime;

    private void getInfo(XstBean xstBean) {
        String strUserType = null;
        String strUserId = null;
        // Unlike getData, a failed role parse is only logged here. pajx_uuid and pajx_user_type
        // are sent as null and the request still goes out.
        String json = PreferencesUtils.getString(this, "PREFERENCES_MAIN_USER_ROLE");
        try {
            UserRoleBean bean = new Gson().fromJson(json, UserRoleBean.class);
            strUserId = bean.getPajx_uuid();
            strUserType = bean.getPajx_user_type();
        } catch (Exception e) {
            e.printStackTrace();
        }
        startTime = System.currentTimeMillis();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("camera_id", xstBean.getCamera_id());
        map.put("camera_type", xstBean.getCamera_type());
        map.put("pajx_uuid", strUserId);
        map.put("pajx_user_type", strUserType);
        // The millisecond time is cut to whole seconds before formatting, e.g. 12,345 ms becomes
        // "12", which DateUtils formats with the yyyyMMddHHmmss pattern.
        map.put("action_fp", DateUtils.getFormatData(String.valueOf(startTime / 1000), "yyyyMMddHHmmss"));
        HttpUtil.getInstance().getRemoteData("Camera/get_camera_info", map, new NetCallBack() {
            @Override
            public void onBefore() {
                // onBefore and onUnify bracket the request with the activity's loading indicator.
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String message, String data) {
                try {
                    CameraDetailBean bean = new Gson().fromJson(data, CameraDetailBean.class);
                    final String rtmp = bean.getRtmp();
                    // A null or empty rtmp address only shows a message through T, and nothing is
                    // opened.
                    if (TextUtils.isEmpty(rtmp)) {
                        T("播放地址为空");
                    } else {
                        // Navigation is immediate only when connected and on Wi-Fi. On any other
                        // network the user must confirm with 继续 first.
                        if (NetworkUtils.isConnected() && NetworkUtils.isWifiConnected()) {
                            // The detail screen receives the stream address, the camera id and the
                            // tap time in milliseconds.
                            ARouter.getInstance().build("/xst/CameraDetail")
                                    .withString("CameraPath", rtmp)
                                    .withString("CameraId", xstBean.getCamera_id())
                                    .withLong("startTime", startTime)
                                    .navigation();
                        } else {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(XstActivity.this);
                            dialog.setMessage("当前使用流量，是否继续观看？");
                            dialog.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    ARouter.getInstance().build("/xst/CameraDetail")
                                            .withString("CameraPath", rtmp)
                                            .withString("CameraId", xstBean.getCamera_id())
                                            .withLong("startTime", startTime)
                                            .navigation();
                                }
                            });
                            // Cancel has no action of its own; the dialog closes and nothing is
                            // opened.
                            dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            });
                            dialog.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    T("数据解析异常");
                }

            }

            @Override
            public void onFailure(int errorNo, String message, String data) {
                // Status 401 goes to ReLogin with the server message; every other failure is only
                // shown through T.
                if (errorNo == 401) {
                    ReLogin(message);
                } else {
                    T(message);
                }
            }
        });
    }
}
