package com.pingan.project.pingan;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pingan.project.lib_comm.ICheckBiz;
import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_comm.bean.AppFunctionBean;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.ACache;
import com.pingan.project.pingan.bean.ModulePermissionBean;
import com.pingan.project.pingan.bean.SiteBean;
import com.pingan.project.pingan.main.MainToolFirstAdapter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 更多：首页工具栏的全部功能（extra "AppFunctionList"）。点一个功能和首页一样：先检查权限，再打开该功能
 */
public class MoreAct extends BaseAct {

    private ArrayList<AppFunctionBean> mDataList;

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_more);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("更多");
        mDataList = getIntent().getParcelableArrayListExtra("AppFunctionList");
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        RecyclerView listMore = (RecyclerView) findViewById(R.id.list_more);
        listMore.setLayoutManager(new GridLayoutManager(mContext, 4));
        MainToolFirstAdapter adapter = new MainToolFirstAdapter(mContext, mDataList);
        listMore.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {
            String af_code = mDataList.get(position).getAf_code();
            httpCheckBiz(af_code, (isSuccess, msg) -> {
                if (isSuccess) {
                    openTool(af_code);
                } else {
                    T(msg);
                }
            });
        });
    }

    /**
     * 按功能代码打开功能，与首页工具栏相同
     */
    private void openTool(String af_code) {
        switch (af_code) {
            case "F01":
                getSclWebsite();
                break;
            case "F08":
                ARouter.getInstance().build("/main/CheckAttendance").navigation();
                break;
            case "F07":
                ARouter.getInstance().build("/xst/CameraActivity").navigation();
                break;
            case "F27":
                ARouter.getInstance().build("/main/ScoreListActivity").navigation();
                break;
            case "F33":
                ARouter.getInstance().build("/main/ConsumerDetailAct").navigation();
                break;
            case "F32":
                ARouter.getInstance().build("/main/FamilyPhoneActivity").navigation();
                break;
            case "F35":
                ARouter.getInstance().build("/main/SchoolBusActivity").navigation();
                break;
            case "F36":
                loadCardWebView();
                break;
            case "F38":
                ARouter.getInstance().build("/main/StudentLeaveActivity").navigation();
                break;
            default:
                break;
        }
    }

    /**
     * 模块权限检测：与首页共用缓存（key 为 pajx_uuid + 功能代码，一小时）
     */
    private void httpCheckBiz(String appFunction, ICheckBiz checkBiz) {
        UserRoleBean userRoleBean = getUserRoleBean();
        if (userRoleBean == null) {
            checkBiz.check(false, "无权限使用该功能");
            return;
        }
        ACache aCache = ACache.get(mContext);
        String cacheData = aCache.getAsString(userRoleBean.getPajx_uuid() + appFunction);
        if (!TextUtils.isEmpty(cacheData)) {
            try {
                ModulePermissionBean modulePermissionBean = new Gson().fromJson(cacheData, ModulePermissionBean.class);
                checkBiz.check(modulePermissionBean.getCode() == 1, modulePermissionBean.getMsg());
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("app_function", appFunction);
        params.put("pajx_uuid", userRoleBean.getPajx_uuid());
        params.put("pajx_user_type", userRoleBean.getPajx_user_type());
        HttpUtil.getInstance().getRemoteData("Pajx/check_user_biz", params, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onFailure(int errCode, String msg, String data) {
                if (errCode == 401) {
                    ReLogin(msg);
                } else {
                    checkBiz.check(false, msg);
                    saveModulePermission(aCache, userRoleBean, appFunction, 0, msg);
                }
            }

            @Override
            public void onSuccess(String msg, String data) {
                checkBiz.check(true, msg);
                saveModulePermission(aCache, userRoleBean, appFunction, 1, msg);
            }

            @Override
            public void onUnify() {
                hideLoading();
            }
        });
    }

    private void saveModulePermission(ACache aCache, UserRoleBean userRoleBean, String appFunction, int code, String msg) {
        String json = new Gson().toJson(new ModulePermissionBean(code, msg));
        aCache.put(userRoleBean.getPajx_uuid() + appFunction, json, 1 * 60 * 60);
    }

    /**
     * 微官网
     */
    private void getSclWebsite() {
        UserRoleBean userRoleBean = getUserRoleBean();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("scl_id", userRoleBean != null ? userRoleBean.getScl_id() : null);
        HttpUtil.getInstance().getRemoteData("School/get_scl_website", params, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onFailure(int errCode, String msg, String data) {
                if (errCode == 401) {
                    ReLogin(msg);
                } else {
                    T(msg);
                }
            }

            @Override
            public void onSuccess(String msg, String data) {
                try {
                    SiteBean siteBean = new Gson().fromJson(data, SiteBean.class);
                    skip2WebView(siteBean.getTitle(), siteBean.getSite(), "微官网", siteBean.getPic(), siteBean.getDesc());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUnify() {
                hideLoading();
            }
        });
    }

    /**
     * 电子学生卡
     */
    private void loadCardWebView() {
        HttpUtil.getInstance().getRemoteData("EcardThird/third_login", new LinkedHashMap<>(), new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onFailure(int errCode, String msg, String data) {
                if (errCode == 401) {
                    ReLogin(msg);
                } else {
                    T(msg);
                }
            }

            @Override
            public void onSuccess(String msg, String data) {
                try {
                    String url = new JSONObject(data).getString("url");
                    if (!TextUtils.isEmpty(url)) {
                        skip2WebView("电子学生卡", url, "电子学生卡", "", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUnify() {
                hideLoading();
            }
        });
    }
}
