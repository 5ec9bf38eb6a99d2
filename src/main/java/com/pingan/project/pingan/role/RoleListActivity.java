/*
 * Screen where a signed-in account picks the role to act as. It takes the UserBean from the
 * launching intent, asks RoleListPresenter for the roles tied to its user_fp, and shows them
 * through RoleListAdapter. The adapter shares the mDataList instance, so an update only needs a
 * notify. The sync button fetches the list again through Auth/refresh_bind. Choosing a role
 * fetches that role's app functions, stores the user, role and function list in preferences, and
 * opens the main route. Registering the push client id for the role is a separate request.
 */
package com.pingan.project.pingan.role;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.lsh.lshrecyclerviewadapter.BaseAdapter;
import com.pingan.project.lib_comm.CommUtil;
import com.pingan.project.lib_comm.base.BaseMvpAct;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.base.ExitUtil;
import com.pingan.project.lib_comm.bean.UserBean;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.pingan.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * @describe 角色列表
 */
public class RoleListActivity extends BaseMvpAct implements IRoleListView {

    /**
     * Created in the constructor and handed by reference to the adapter; showDataList refills this
     * same list in place, so it must not be reassigned.
     */
    private List<UserRoleBean> mDataList;
    private RoleListAdapter mAdapter;

    private RecyclerView mListRole;

    private TextView mHeadRight;

    private UserBean userBean;

    private ProgressDialog progressDialog;

    public RoleListActivity() {
        mDataList = new ArrayList<>();
    }

    @Override
    protected BasePresenter initPresenter() {
        // The cast of mPresenter in initView depends on this returning a RoleListPresenter.
        return createPresenter();
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_role_list);
    }

    @Override
    protected void initView() {

        // The UserBean extra is required: its user_fp and user_info are read later without null
        // checks.
        userBean = getIntent().getParcelableExtra("UserBean");

        progressDialog = CommUtil.getProgress(this);

        setHeadTitle("角色列表");
        mHeadRight = setToolBarViewStubText("同步");
        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                syn();
            }
        });

        mListRole = findViewById(R.id.list_role);
        mListRole.setLayoutManager(new LinearLayoutManager(this));

        ((RoleListPresenter)mPresenter).getData(userBean.getUser_fp());

        // The avatar comes from the account, so every role row shows the same picture.
        mAdapter = new RoleListAdapter(this, mDataList,
                userBean.getUser_info().getAvatar_url());
        mListRole.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                UserRoleBean userRoleBean = mDataList.get(position);
                // The function fetch and the client id registration run independently; the client
                // id is sent even if the function request fails.
                httpGetFunction(userRoleBean);


                // An empty or "0" client id makes saveClientId return without sending anything.
                String clientid =  PushManager.getInstance().getClientid(mContext);
                    saveClientId(clientid,userRoleBean);
            }
        });
    }

    protected RoleListPresenter createPresenter() {
        return new RoleListPresenter();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from leaking its window if the activity closes while a
        // request is still showing it.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showDataList(List<UserRoleBean> roleBeanList) {
        // A null list, such as a JSON null body, leaves the current rows untouched instead of
        // clearing them.
        if(roleBeanList != null){
            mDataList.clear();
            mDataList.addAll(roleBeanList);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void syn() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("user_fp", userBean.getUser_fp());

        // The button stays disabled until onSuccess or onFailure enables it again, so sync
        // requests cannot overlap.
        mHeadRight.setEnabled(false);
        showLoading();
        HttpUtil.getInstance().getRemoteData("Auth/refresh_bind", map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, String data) {
                T(msg);
                hideLoading();
                mHeadRight.setEnabled(true);

                try {
                    // The refreshed list goes through showDataList, the same path the presenter
                    // uses.
                    List<UserRoleBean> userRoleBeans = new Gson().fromJson(data, (new TypeToken<List<UserRoleBean>>() {
                    }).getType());

                    showDataList(userRoleBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                mHeadRight.setEnabled(true);
                hideLoading();
                T(msg);
            }
        });
    }

    /**
     * 得到菜单列表
     */
    private void httpGetFunction(final UserRoleBean userRoleBean) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("user_fp", userBean.getUser_fp());
        map.put("rid", userRoleBean.getRid());

        showLoading();
        HttpUtil.getInstance().getRemoteData("Pajx/get_app_functions", map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, String data) {
                hideLoading();
                try {
                    // AppFunctionList stores the raw response body exactly as it was returned.
                    PreferencesUtils.putString(RoleListActivity.this, "AppFunctionList", data);

                    //保存到首选项
                    String roleJSON = new Gson().toJson(userRoleBean);
                    String userJSON = new Gson().toJson(userBean);

                    //记录当前用户
                    PreferencesUtils.putString(RoleListActivity.this, "PREFERENCES_MAIN_USER", userJSON);
                    // LGTIntentService and NotificationReceiver read these two keys for sign-in
                    // state and for the role behind the client id; they are written only after the
                    // function list arrives.
                    PreferencesUtils.putString(RoleListActivity.this, "PREFERENCES_MAIN_USER_ROLE", roleJSON);

                    ExitUtil.getInstant().clearOthers(mContext);

                    ARouter.getInstance().build("/main/main").navigation();

                    //关闭此页面
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int code, String msg, String data) {
                hideLoading();
                // A 401 is handled by ReLogin; every other error only shows its message.
                if (code == 401) {
                    ReLogin(msg);
                } else {
                    T(msg);
                }
            }
        });
    }


    /**
     * Unlike the static LGTIntentService.saveClientId, this takes the chosen role as a parameter
     * instead of the stored one and also sends user_fp and rid, so it works before the role is
     * saved to preferences.
     */
    public void saveClientId(String cientId,UserRoleBean userRoleBean) {

        String clientId = cientId;

        if (TextUtils.isEmpty(clientId) || TextUtils.equals(clientId, "0")) {
            return;
        }
        if(userRoleBean == null){
            return;
        }

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("user_fp", userBean.getUser_fp());
        map.put("rid", userRoleBean.getRid());
        map.put("pajx_uuid", userRoleBean.getPajx_uuid());
        map.put("pajx_user_type", userRoleBean.getPajx_user_type());
        map.put("client_id", clientId);

        HttpUtil.getInstance().getRemoteData("Auth/save_client_id", map, new NetCallBack() {
            @Override
            public void onSuccess(String msg, String data) {
                // Cached only on success, under the same key that the static version writes.
                PreferencesUtils.putString(mContext, "PREFERENCES_CID", clientId);
            }

            @Override
            public void onBefore() {

            }

            @Override
            public void onFailure(int code, String msg, String data) {

            }

            @Override
            public void onUnify() {

            }

        });
    }
}
