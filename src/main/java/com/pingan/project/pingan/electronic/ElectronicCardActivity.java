/*
 * Shows the current student's electronic card: device info, school details and a family phone
 * list, fetched from StuEcard/get_device_info for the stu_id taken from the user role. initView
 * binds the views, fills the family list with three blank entries and attaches the adapter, then
 * loads; a successful reply sets the text views and refills the list the adapter holds. The family
 * button opens an editor for result, and result 200 reloads the card. The web button asks
 * EcardThird/third_login for a URL and opens it in CardWebActivity.
 */
package com.pingan.project.pingan.electronic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.view.statelayout.StateLayoutHelper;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.StudentCardBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public class ElectronicCardActivity extends BaseAct implements View.OnClickListener {
    protected StateLayoutHelper stateLayoutHelper;
    private TextView tvStuName;
    private TextView tvStuNo;
    private TextView tvStuGrade;
    private TextView tvStuClass;
    private TextView tvSchool;
    private TextView tvSclStatus;
    private TextView tvImei;
    private TextView tvNetStatus;
    private TextView tvElectQuantity;
    private Button btnHtml;
    /**
     * Student id from the user role, set in beforeInitHead; a null value stops loadData before any
     * request is made.
     */
    private String stu_id;
    private FamilyPhoneAdapter mAdapter;
    private RecyclerView rvFamilyPhone;
    /**
     * Shared with FamilyPhoneAdapter and sent to the family editor, so it is cleared and refilled
     * rather than reassigned.
     */
    private List<StudentCardBean.SpbInfoBean> famBeans = new ArrayList<>();
    private LinearLayout llInfo;
    /**
     * Device type from the last successful card load; it stays null until one succeeds and is
     * forwarded as TYPE to the web page.
     */
    private String device_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_electronic_card);
    }

    @Override
    protected void beforeInitHead() {
        super.beforeInitHead();
        stu_id = getUserRoleBean().getStu_id();
    }

    private void initView() {
        setHeadTitle("电子学生卡");
        initBaseView();
        // Load failures report their message through this helper on llInfo.
        stateLayoutHelper = new StateLayoutHelper(llInfo);
        // Order matters: the placeholders must be in famBeans before setContactsInfo builds the
        // adapter on that list, and the adapter must exist before loadData's reply calls
        // notifyDataSetChanged.
        initData();
        setContactsInfo(famBeans);
        loadData();
    }

    private void initData() {
        // Three entries built from empty strings give the family list three blank rows until a
        // reply replaces them.
        for (int i = 0; i < 3; i++) {
            StudentCardBean.SpbInfoBean spbInfoBean = new StudentCardBean.SpbInfoBean("", "");
            famBeans.add(spbInfoBean);
        }
    }

    private void initBaseView() {
        llInfo = findViewById(R.id.ll_info);
        tvStuName = findViewById(R.id.tv_stu_name);
        tvSchool = findViewById(R.id.tv_stu_sex);
        tvStuNo = findViewById(R.id.tv_stu_no);
        tvStuGrade = findViewById(R.id.tv_stu_grade);
        tvStuClass = findViewById(R.id.tv_stu_class);
        tvSclStatus = findViewById(R.id.tv_school_status);
        tvImei = findViewById(R.id.tv_imei);
        tvNetStatus = findViewById(R.id.tv_net_status);
        tvElectQuantity = findViewById(R.id.tv_elect_quantity);
        btnHtml = findViewById(R.id.btn_html);
        Button btnFamily = findViewById(R.id.btn_family_phone);
        rvFamilyPhone = findViewById(R.id.rv_family_phone);
        LinearLayoutManager llManager = new LinearLayoutManager(mContext);
        rvFamilyPhone.setLayoutManager(llManager);
        btnFamily.setOnClickListener(this);
        btnHtml.setOnClickListener(this);
    }

    private void loadData() {
        // checkRequiredParams returns true when any value is null, so a missing stu_id shows a
        // toast and sends no request.
        if (checkRequiredParams(stu_id)) return;
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("stu_id", stu_id);
        // The loading dialog is also shown in onBefore and hidden in onUnify as well as in both
        // result handlers.
        showLoading();
        HttpUtil.getInstance().getRemoteData("StuEcard/get_device_info", map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String message, String body) {
                hideLoading();
                llInfo.setVisibility(View.VISIBLE);
                try {
                    StudentCardBean studentCardBean = new Gson().fromJson(body, StudentCardBean.class);
                    setStudentInfo(studentCardBean);
                    // The list is refilled in place rather than replaced because the adapter holds
                    // this reference. A null spb_info leaves the list empty.
                    device_type = studentCardBean.getStu_device_type();
                    famBeans.clear();
                    if (studentCardBean.getSpb_info() != null) {
                        famBeans.addAll(studentCardBean.getSpb_info());
                    }
                    mAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String failureMessage, String body) {
                hideLoading();
                // Code 401 hands the message to ReLogin; other failures reset the state layout,
                // show the message as an error on it and also toast it.
                if (code == 401) {
                    ReLogin(failureMessage);
                } else {
                    stateLayoutHelper.reset();
                    stateLayoutHelper.showError(failureMessage);
                    T(failureMessage);
                }
            }
        });

    }

    private void setContactsInfo(List<StudentCardBean.SpbInfoBean> spb_info) {
        // The adapter receives the list passed in, which here is famBeans, and nested scrolling is
        // turned off for the list.
        mAdapter = new FamilyPhoneAdapter(mContext, spb_info, R.layout.family_phone_item);
        rvFamilyPhone.setAdapter(mAdapter);
        rvFamilyPhone.setNestedScrollingEnabled(false);
    }

    private void setStudentInfo(StudentCardBean studentCardBean) {
        tvStuName.setText(studentCardBean.getStu_name());
        tvSchool.setText(studentCardBean.getScl_name());
        tvStuNo.setText(studentCardBean.getStu_no());
        tvStuGrade.setText(studentCardBean.getGra_show_name());
        tvStuClass.setText(studentCardBean.getCls_show_name());
        tvSclStatus.setText(studentCardBean.getStatus());
        tvImei.setText(studentCardBean.getStu_device_imei());
        tvNetStatus.setText(studentCardBean.getInternet_status());
        // Concatenating with "" turns the value into text whatever its type; a null becomes
        // "null".
        tvElectQuantity.setText(studentCardBean.getElect_quantity() + "");

    }

    /**
     * Toasts and returns true on the first null argument; returns false when all are non-null or
     * none are given. Callers stop when it returns true.
     */
    protected boolean checkRequiredParams(String... params) {
        for (String key : params) {
            if (key == null) {
                T("关键参数不能为空");
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used when opening the family editor in onClick; result 200 from
        // it triggers a fresh load so the edits show.
        if (requestCode == 100 && resultCode == 200) {
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_family_phone:
                // famBeans is an ArrayList at runtime, so the cast for the parcelable list extra
                // succeeds. The editor gets the current entries, which are still the blank
                // placeholders if no load has finished.
                ARouter.getInstance().build("/main/ModifyFamilyActivity")
                        .withParcelableArrayList("FamBeans", (ArrayList<? extends Parcelable>) famBeans)
                        .withString("stu_id", stu_id)
                        .navigation(this, 100);
                break;
            case R.id.btn_html:
                // The button's own text becomes the web page title.
                String type = btnHtml.getText().toString().trim();
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("stu_id",stu_id);
                HttpUtil.getInstance().getRemoteData("EcardThird/third_login", map, new NetCallBack() {
                    @Override
                    public void onBefore() {
                        showLoading();
                    }
                    @Override
                    public void onUnify() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String message, String body) {
                        try {
                            JSONObject object = new JSONObject(body);
                            // An empty url opens nothing; getString throws if url or inject_src is
                            // missing, and that exception is only printed.
                            if (!"".equals(object.getString("url"))) {
                                ARouter.getInstance().build("/main/CardWebActivity")
                                        .withString("URL", object.getString("url"))
                                        .withString("TITLE", type)
                                        .withString("TYPE", device_type)
                                        .withString("INJECT_SRC", object.getString("inject_src"))
                                        .navigation();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onFailure(int code, String failureMessage, String body) {
                        // Failures here only toast and leave the state layout alone; 401 still
                        // goes to ReLogin.
                        if (code == 401) {
                            ReLogin(failureMessage);
                        } else {
                            T(failureMessage);
                        }
                    }
                });


                break;
        }
    }
}
