/*
 * Screen for writing and publishing a notice, either school-wide or for the user's class depending
 * on the Type intent extra. submitNotice trims the content and shows a tip dialog when the content
 * is empty. Otherwise it posts an ordered parameter map through DialogUtil with the tag
 * commitnotice and the loading dialog. Replies with that tag are handled in onResult, which shows
 * the server message and, on status 200, returns result code 100 and closes the screen. Network
 * errors only produce a toast.
 */
package com.pingan.project.pingan.activity.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.util.DialogUtil;
import com.pingan.project.pingan.util.UserManager;
import com.pingan.project.pingan.view.LoadingDialog;

import java.util.LinkedHashMap;

public class NoticeEditActivity extends BaseTitleActivity {

    private final static String SHARE_KEY = "noticeedit_share";
    private UserMessageBean user;
    private Dialog loadingDialog;
    private EditText contentEdit;
    String type;
    TextView tipText;

    @Override
    public String getPageName() {
        return "NoticeEditActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_notice;
    }

    @Override
    protected String getTitleText() {
        return "通知公告";
    }

    @Override
    protected void initViews() {
        // Type "1" selects the school endpoint. Any other value, including a missing extra,
        // selects the class endpoint.
        type = getIntent().getStringExtra("Type");
        tipText = (TextView) findViewById(R.id.tv_notice_tip);
        loadingDialog = LoadingDialog.createLoadingDialog(this, "信息正在提交", false);
        // Read once here. submitNotice reads this user's fields, so the screen expects a logged-in
        // user.
        user = UserManager.getInstance(this).getUserMessage();
        contentEdit = (EditText) findViewById(R.id.et_editnotice_content);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("确认发布");
        rightText.setOnClickListener(new ConfirmClickListener(this));
        contentEdit.addTextChangedListener(new NoticeTextWatcher(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    final void submitNotice() {
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showTipDialog();
        } else {
            // LinkedHashMap keeps insertion order, so the fields reach DialogUtil.post in the
            // order they are added here.
            LinkedHashMap<String, String> signMap = new LinkedHashMap<>();
            signMap.put("user_fp", user.getUser_fp());
            signMap.put("pajx_uuid", user.getUserRoleMessage().getPajx_uuid());
            signMap.put("pajx_user_type", user.getUserRoleMessage().getPajx_user_type());
            // The title is always sent as an empty string; only the content comes from the user.
            signMap.put("notice_title", "");
            signMap.put("notice_content", content);
            String url;
            if (TextUtils.equals(type, "1")) {
                url = "https://api.campus.example:8090/V3/Notice/save_scl_notice";

            } else {
                // Only class notices carry cls_id. It is added after notice_content, so it comes
                // last in the map.
                signMap.put("cls_id", user.getUserRoleMessage().getCls_id());
                url = "https://api.campus.example:8090/V3/Notice/save_cls_notice";
            }
            DialogUtil.post(NoticeEditActivity.this, url, signMap,
                    NoticeEditActivity.this, "commitnotice", loadingDialog);
        }
    }


    private void showTipDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.md_dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_notice, null);
        builder.setView(contentView);
        builder.create().show();
    }

    @Override
    public void onResult(String tag, String result) {
        super.onResult(tag, result);
        ResponseBean bean = DialogUtil.parseResponse(result);
        // A reply that cannot be parsed is reported as a failure, whatever its tag.
        if (bean == null) {
            DialogUtil.showToast(NoticeEditActivity.this, "获取信息失败");
        } else if ("commitnotice".equals(tag)) {
            DialogUtil.showToast(NoticeEditActivity.this, bean.getMessage());
            if (bean.getStatus() == 200) {
                // Result code 100 is what NoticeListActivity checks, together with request code 1,
                // before it reloads.
                setResult(100);
                finish();
            }
        }

    }

    @Override
    public void onError(String tag, String message) {
        super.onError(tag, message);
        DialogUtil.showToast(this, "网络连接失败，请稍后重试");
    }

}
