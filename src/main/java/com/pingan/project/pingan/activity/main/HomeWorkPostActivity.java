/*
 * Screen for posting a homework assignment. It has a tab grid loaded through ApiClient, a content
 * field, and a right-hand title button labelled save that submits. Expanding the tab grid hides
 * the content field, and collapsing the grid shows the field again; the expanded flag records
 * which of the two states is on screen. The progress dialog is created in initViews and released
 * in onDestroy. After that release, show and hide calls do nothing because of their null checks.
 */
package com.pingan.project.pingan.activity.main;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.HomeWorkTabAdapter;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.UserManager;

public class HomeWorkPostActivity extends BaseTitleActivity {

    private final static String SHARE_KEY = "HOMEWORKPOST_SHARE";
    private ProgressDialog progressDialog;
    TextView countText;
    TextView homeworkTitleText;
    private ImageView toggleIcon;
    GridView tabGrid;
    HomeWorkTabAdapter tabAdapter;
    EditText contentEdit;

    /**
     * True while the tab grid is visible. Only expandTabs and collapseTabs change it.
     */
    boolean expanded = false;
    /**
     * Sent as the homework type in submitHomework. This class never assigns it, so the request
     * carries whatever a package collaborator stored, or null by default.
     */
    String type;


    @Override
    public String getPageName() {
        return "HomeWorkPostActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_home_work;
    }

    @Override
    protected String getTitleText() {
        return "布置作业";
    }

    @Override
    protected void initViews() {
        rightText.setText("保存");
        rightText.setVisibility(View.VISIBLE);
        progressDialog = AppUtil.createProgressDialog(this);
        homeworkTitleText = (TextView) findViewById(R.id.tv_set_homework_title);
        countText = (TextView) findViewById(R.id.tv_setHomework_num);
        toggleIcon = (ImageView) findViewById(R.id.iv_set_homework_control);
        tabGrid = (GridView) findViewById(R.id.gv_set_homework_tabs);
        contentEdit = (EditText) findViewById(R.id.et_set_homework_content);
        // The tab request starts before any listener is attached, and its TabListCallback receives
        // this activity. Each listener below is also built with this activity.
        loadTabs();
        toggleIcon.setOnClickListener(new ToggleClickListener(this));
        tabGrid.setOnItemClickListener(new TabItemClickListener(this));
        rightText.setOnClickListener(new HomeWorkSubmitListener(this));
        contentEdit.addTextChangedListener(new ContentTextWatcher(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Makes the content field INVISIBLE, so it keeps its layout space while the grid shows.
     * collapseTabs does the reverse and removes the grid with GONE.
     */
    final void expandTabs() {
        toggleIcon.setImageResource(R.mipmap.set_homework_up);
        tabGrid.setVisibility(View.VISIBLE);
        expanded = true;
        contentEdit.setVisibility(View.INVISIBLE);
    }

    final void collapseTabs() {
        tabGrid.setVisibility(View.GONE);
        toggleIcon.setImageResource(R.drawable.set_homework_dowm);
        expanded = false;
        contentEdit.setVisibility(View.VISIBLE);
    }

    private void loadTabs() {
        ApiClient.getHomeworkTabs(new TabListCallback(this));
    }

    private void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    /**
     * Package-visible, unlike showProgress, so other classes in the package can dismiss the
     * dialog.
     */
    final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Dismisses the dialog and then drops the reference, so later showProgress and hideProgress
     * calls skip it.
     */
    private void releaseDialog() {
        hideProgress();
        progressDialog = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseDialog();
    }

    /**
     * Returns silently when no user is stored or user_fp is empty, and no dialog appears in that
     * case. Otherwise the dialog is shown before the post and stays up until hideProgress runs or
     * the activity is destroyed.
     */
    void submitHomework(String content) {
        UserMessageBean user = UserManager.getInstance(this).getUserMessage();
        if (user == null || TextUtils.isEmpty(user.getUser_fp())) {
            return;
        }
        showProgress();
        ApiClient.postHomework(user.getUser_fp(), user.getUserRoleMessage().getPajx_uuid(),
                user.getUserRoleMessage().getPajx_user_type(), type, content, new SubmitHomeworkCallback(this));
    }

}
