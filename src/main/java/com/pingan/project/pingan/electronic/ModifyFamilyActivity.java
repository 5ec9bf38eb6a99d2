/*
 * Lets the user edit the family phone entries of one student and save them to the server. The
 * entry list arrives in the launching Intent, is padded to at least three rows, and is shared with
 * ModifyPhoneAdapter, whose text watchers write edits straight into it. Saving checks that every
 * row has a phone, joins names and phones into two comma-separated strings, and posts them with
 * the student id. The server's reply is shown in a dialog whose buttons close the screen with
 * result code 200.
 */
package com.pingan.project.pingan.electronic;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.CommentUtil;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.StudentCardBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ModifyFamilyActivity extends BaseAct implements View.OnClickListener {
    /**
     * The same list object is handed to the adapter, so edits made in rows land here, and rows
     * added here appear after notifyDataSetChanged.
     */
    List<StudentCardBean.SpbInfoBean> famBeans = new ArrayList<>();
    private ModifyPhoneAdapter mAdapter;
    private TextView tvAddPhone;

    private String stu_id;
    /**
     * Starting value only: savePhoneData posts only after transformData returns true, and
     * transformData overwrites this field before that.
     */
    private String spb_names = "号码一,号码二,号码三";
    private String spb_phones = "";
    private AlertDialog.Builder builder;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadData must run first, because initView hands famBeans to the adapter and reads its
        // size.
        loadData();
        initView();
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_modify_family);
    }

    private void loadData() {
        famBeans = getIntent().getParcelableArrayListExtra("FamBeans");
        stu_id = getIntent().getStringExtra("stu_id");
        // Pads the list so the screen starts with at least three editable slots; for example, one
        // saved entry gets two blank ones added. Lists of three or more are left as they are.
        if (famBeans.size() == 0) {
            famBeans.add(new StudentCardBean.SpbInfoBean("", ""));
            famBeans.add(new StudentCardBean.SpbInfoBean("", ""));
            famBeans.add(new StudentCardBean.SpbInfoBean("", ""));
        } else if (famBeans.size() == 1) {
            famBeans.add(new StudentCardBean.SpbInfoBean("", ""));
            famBeans.add(new StudentCardBean.SpbInfoBean("", ""));
        } else if (famBeans.size() == 2) {
            famBeans.add(new StudentCardBean.SpbInfoBean("", ""));
        }
    }

    private void initView() {
        setHeadTitle("修改号码");
        Button btn_save = findViewById(R.id.btn_save);
        btn_save.setOnClickListener(this);
        tvAddPhone = findViewById(R.id.tv_add_phone);
        tvAddPhone.setOnClickListener(this);
        RecyclerView rv_family_phone = findViewById(R.id.rv_family_phone);
        rv_family_phone.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new ModifyPhoneAdapter(mContext, famBeans, R.layout.modify_phone_item);
        rv_family_phone.setAdapter(mAdapter);
        rv_family_phone.setNestedScrollingEnabled(false);

        // Hides the add entry once three rows exist; onClick applies the same limit after each row
        // it adds.
        if (famBeans.size() >= 3) {
            tvAddPhone.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                savePhoneData();
                break;
            case R.id.tv_add_phone:
                famBeans.add(new StudentCardBean.SpbInfoBean("", ""));
                mAdapter.notifyDataSetChanged();
                if (famBeans.size() >= 3) {
                    tvAddPhone.setVisibility(View.GONE);
                }
                break;
            // Both dialog buttons act the same way: they dismiss the reply dialog, report result
            // 200 and close the screen. These cases rely on showDialog having already set dialog.
            case R.id.tv_cancel:
                dialog.dismiss();
                setResult(200);
                finish();
                break;
            case R.id.tv_confirm:
                dialog.dismiss();
                setResult(200);
                finish();
                break;
        }
    }

    private void savePhoneData() {
        // Two gates run in order: every row needs a phone, then every non-blank name must pass the
        // Chinese check. If either fails, a toast is shown and nothing is sent.
        if (!canSavePhone()) return;
        if (!transformData()) return;

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("stu_id", stu_id);
        params.put("spb_phones", spb_phones);
        params.put("spb_names", spb_names);

        // Loading is shown here and again in onBefore, and onUnify, onSuccess and onFailure each
        // hide it.
        showLoading();
        HttpUtil.getInstance().getRemoteData("StuEcard/save_phone_book", params, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String result, String message) {
                hideLoading();
                showDialog(result);
            }

            @Override
            public void onFailure(int code, String errorMsg, String data) {
                hideLoading();
                // A 401 sends the user back to log in with the server's message; any other failure
                // is shown as a toast.
                if (code == 401) {
                    ModifyFamilyActivity.this.ReLogin(errorMsg);
                } else
                    T(errorMsg);
            }
        });


    }

    private boolean transformData() {
        List<StudentCardBean.SpbInfoBean> spbInfoBeans = mAdapter.getSpbInfoBeans();
        Log.e("rcw", "famBeans=" + spbInfoBeans.size());
        if (spbInfoBeans.size() == 0) {
            T("请先添加号码");
            return false;
        }
        StringBuilder buff_phone = new StringBuilder();
        StringBuilder buff_name = new StringBuilder();
        for (StudentCardBean.SpbInfoBean spbInfoBean : spbInfoBeans) {
            // A row with a name or a phone must carry a name accepted by
            // CommentUtil.checkIsChinese. A fully blank row still adds an empty slot, so both
            // strings keep one position per row.
            if (!TextUtils.isEmpty(spbInfoBean.getSpb_name()) || !TextUtils.isEmpty(spbInfoBean.getSpb_phone())) {
                if (CommentUtil.checkIsChinese(spbInfoBean.getSpb_name())) {
                    buff_name.append(spbInfoBean.getSpb_name()).append(",");
                    buff_phone.append(spbInfoBean.getSpb_phone());
                    buff_phone.append(",");
                } else {
                    T("请输入中文姓名");
                    return false;
                }
            } else {
                buff_name.append(",");
                buff_phone.append("");
                buff_phone.append(",");
            }
        }
        // Each part ends with a comma, so cutting at the last comma drops only the trailing one.
        // For example, rows (爸爸, 111) and (妈妈, 222) give names 爸爸,妈妈 and phones 111,222.
        spb_phones = buff_phone.toString();
        spb_phones = spb_phones.substring(0, spb_phones.lastIndexOf(","));
        spb_names = buff_name.substring(0, buff_name.lastIndexOf(","));
        Log.e("rcw", "spb_names=" + spb_names);
        Log.e("rcw", "spb_phones=" + spb_phones);
        return true;
    }

    /**
     * Rejects the save if any row, blank padding rows included, has an empty phone.
     */
    private boolean canSavePhone() {
        List<StudentCardBean.SpbInfoBean> spbInfoBeans = mAdapter.getSpbInfoBeans();
        for (StudentCardBean.SpbInfoBean spbInfoBean : spbInfoBeans) {
            if (TextUtils.isEmpty(spbInfoBean.getSpb_phone())) {
                T("请完整填写电话号码");
                return false;
            }
        }
        return true;
    }

    private void showDialog(String result) {
        final View view = View.inflate(this, R.layout.common_circle_dialog_layout, null);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tv_des = (TextView) view.findViewById(R.id.tv_des);
        tv_des.setText(result);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        // A new builder and dialog are made on each call and stored in fields, so onClick can
        // dismiss the current one.
        builder = new AlertDialog.Builder(this);
        dialog = builder.create();
        Window window = dialog.getWindow();
        assert window != null;
        // Colour 0 is fully transparent, so only the inflated layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        dialog.setView(view);
        // Taps outside the dialog leave it open, so the user leaves through one of the two
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        Display d = this.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        // On a display 1080 pixels wide, the dialog becomes 810 pixels wide; the int cast drops
        // any fraction.
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.75);    //宽度设置为屏幕的0.75
        dialog.getWindow().setAttributes(p);     //设置生效
    }


}
