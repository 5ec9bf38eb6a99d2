/*
 * Base activity for the app's screens: onCreate runs the subclass hooks in a fixed order
 * (getLayoutId sets the content view, beforeInitHead reads input, then the toolbar is found and
 * filled), creates the loading dialog and adds the activity to ExitUtil's pool, which onDestroy
 * reverses. Toolbar back, the back key and onBackPressed all lead to onClickBack, which subclasses
 * override. It also reports page analytics, clears stored login data when a session ends, parses
 * the stored user JSON, runs a runtime permission flow that ends in onRequestSuccess, and picks
 * one of three web viewers from a stored setting.
 */
package com.pingan.project.lib_comm.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pingan.project.lib_comm.CommUtil;
import com.pingan.project.lib_comm.R;
import com.pingan.project.lib_comm.bean.UserBean;
import com.pingan.project.lib_comm.bean.UserInfoBean;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.exit.ExitDialogUtil;
import com.pingan.project.lib_comm.utils.PermissionUtil;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAct extends AppCompatActivity implements IBaseView {
    protected TextView mtvHeadBack ;
    protected TextView mTvHeadTitle ;
    protected Context mContext;
    protected ProgressDialog mLoadingView;
    private String title;
    /**
     * Set by requestPermissionArray and read again in onRequestPermissionsResult, so results are
     * judged against the most recent request.
     */
    PermissionUtil.PermissionDataBean[] permissionArray;



    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if(!isHasFragment()){
            // title comes from setHeadTitle and stays null until a subclass calls it.
            MobclickAgent.onPageStart(title);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if(!isHasFragment()){
            MobclickAgent.onPageEnd(title);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // getLayoutId must set the content view first, because every findViewById below depends on
        // it; beforeInitHead then runs before the toolbar is built, so subclasses can read their
        // intent extras there.
        getLayoutId();
        beforeInitHead();

        // Created before the toolbar, so showLoading and hideLoading work from here until
        // onDestroy clears it.
        mLoadingView = CommUtil.getProgress(this);

        if(hasHeadTitle()){
            mToolbar = (Toolbar)findViewById(R.id.toolbar);
            mToolbarCenter = (ViewStub) findViewById(R.id.toolbar_center);
            // Both branches inflate the same title layout into toolbar_center; a ViewStub can be
            // inflated only once, so exactly one of them may run.
            if(isShowOther()){
                setToolBarSearch();
            }else {
                setToolBarTitle();
            }
            mToolbarViewStub = (ViewStub) findViewById(R.id.toolbar_view_stub);
            mtvHeadBack = (TextView)findViewById(R.id.toolbar_back);
            toolbar_delete = (ImageView)findViewById(R.id.toolbar_delete);
            if(getIsShowBackView()){
                mtvHeadBack.setVisibility(View.VISIBLE);
                mtvHeadBack.setOnClickListener(onBackClickListener);
            }

            // The close icon finishes the activity directly, skipping onClickBack and beforeBack.
            if(IsShowDeleteView()){
                toolbar_delete.setVisibility(View.VISIBLE);
                toolbar_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }

        }else {
            // Without a head title the toolbar fields stay null; setHeadTitle and the ViewStub
            // setters check hasHeadTitle before touching them.
            hideToolBar();
        }

        // Paired with popPool in onDestroy; startToLogin relies on this pool to close the other
        // screens.
        ExitUtil.getInstant().addToPool(this);
    }
    protected boolean IsShowDeleteView(){
        return false;
    }
    protected void setToolBarTitle(){
        mToolbarCenter.setLayoutResource(R.layout.head_toolbar_title);
        mTvHeadTitle = (TextView) mToolbarCenter.inflate();
    }

    protected void setToolBarSearch(){
        mToolbarCenter.setLayoutResource(R.layout.head_toolbar_title);
        mTvHeadTitle = (TextView) mToolbarCenter.inflate();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        ExitUtil.getInstant().popPool(this);

        // Dismissing avoids leaking the dialog's window; nulling makes later show, hide and
        // message calls do nothing.
        if (mLoadingView != null) {
            mLoadingView.dismiss();
            mLoadingView = null;
        }
    }


    /**
     * ToolBar 标题
     */
    protected void setHeadTitle(String title){
        // Stored even without a toolbar so the analytics calls still get a page name on the next
        // resume.
        this.title = title;
        if(hasHeadTitle()){
            mTvHeadTitle.setText(title);
        }
    }
    protected Toolbar mToolbar;
    protected ViewStub mToolbarCenter;
    protected ViewStub mToolbarViewStub;
    private ImageView toolbar_delete;

    /**
     * Both ViewStub setters share one stub, so only the first call in an activity succeeds; a
     * second inflate throws IllegalStateException. Returns null when hasHeadTitle is false.
     */
    protected ImageView setToolBarViewStubImageRes(int resId){
        if(hasHeadTitle()){
            mToolbarViewStub.setLayoutResource(R.layout.toolbar_img);
            ImageView view = (ImageView) mToolbarViewStub.inflate();
            view.setImageResource(resId);
            return view;
        }
        return null;
    }

    protected TextView setToolBarViewStubText(String text){
        if(hasHeadTitle()){
            mToolbarViewStub.setLayoutResource(R.layout.toolbar_text);
            TextView view = (TextView) mToolbarViewStub.inflate();
            view.setText(text);
            return view;
        }
        return null;
    }

    /**
     *   Toolbar 回调
     */
    private View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickBack();
        }
    };

    @Override
    public void onBackPressed() {
        Log.d("-------------------","onBackPressed");
        onClickBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here and returns false without calling super.onKeyDown, so it
        // goes through onClickBack instead of the default key handling.
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            Log.d("-------------------","onKeyDown");
            onClickBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void beforeBack(){}

    protected boolean getIsShowBackView(){
        return true;
    }

    protected boolean isShowOther(){
        return false;
    }



    /**
     * Runs the beforeBack hook, then the framework's back handling through super, which avoids
     * looping into this class's onBackPressed that calls back here.
     */
    protected void onClickBack(){
        beforeBack();
        super.onBackPressed();
    }


    /**
     * Activity 回调
     */

    protected abstract void getLayoutId();

    protected void beforeInitHead(){};

    //是否包含头部标题
    protected boolean hasHeadTitle(){
        return true;
    };

    //隐藏 标题
    protected void hideToolBar(){
    };

    @Override
    public void T(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }



    @Override
    public void ReLogin(String message) {
        // Clears the saved login flag before showing the exit dialog with the given message.
        PreferencesUtils.putString(mContext, "PREFERENCES_IS_SAVE", "");
        ExitDialogUtil.getInstance().showExitDialog(this,message);
    }



    @Override
    public void setLoadingDialogMsg(int msgCode) {
        if (mLoadingView == null){
            return;
        }
        // 0 selects the loading message; any other code selects the submitting message.
        if (msgCode == 0){
            mLoadingView.setMessage("努力加载中");
        }else {
            mLoadingView.setMessage("正在提交中，请稍等");
        }
    }

    @Override
    public void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.dismiss();
        }
    }


    protected void startToLogin(){
        // Clears the saved login flag and both stored user JSON strings, closes every other pooled
        // activity, opens the login route and finishes this one.
        PreferencesUtils.putString(mContext, "PREFERENCES_IS_SAVE", "");

        PreferencesUtils.putString(BaseAct.this, "PREFERENCES_MAIN_USER", "");
        PreferencesUtils.putString(BaseAct.this, "PREFERENCES_MAIN_USER_ROLE", "");
        ExitUtil.getInstant().clearOthers(this);
        ARouter.getInstance().build("/login/LoginAct").navigation();
        finish();
    }

    /**
     * Subclasses returning true take over page analytics; onResume and onPause then skip page
     * start and end.
     */
    protected boolean isHasFragment(){
        return false;
    }

    /**
     * 获取UserRoleBean
     */
    public UserRoleBean getUserRoleBean(){
        // A stored value that Gson turns into null, or that fails to parse, yields null, so
        // callers must check the result.
        String user = PreferencesUtils.getString(BaseAct.this, "PREFERENCES_MAIN_USER_ROLE");
        try {
            Gson gson = new Gson();
            UserRoleBean userBean = gson.fromJson(user, UserRoleBean.class);
            return userBean;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取UserInfoBean
     */
    public UserInfoBean getUserInfoBean(){
        // Parses the same stored JSON as getUserBean and returns only its user info part, or null
        // when nothing parses.
        String user = PreferencesUtils.getString(BaseAct.this, "PREFERENCES_MAIN_USER");
        try {
            Gson gson = new Gson();
            UserBean userBean = gson.fromJson(user, UserBean.class);
            if (userBean != null){
                return userBean.getUser_info();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取UserBean
     */
    public UserBean getUserBean(){
        String user = PreferencesUtils.getString(BaseAct.this, "PREFERENCES_MAIN_USER");
        try {
            Gson gson = new Gson();
            UserBean userBean = gson.fromJson(user, UserBean.class);
            return userBean;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    //----------------权限相关----------------------

    interface OnRequest {
        /**
         * Called when the user confirms the tips dialog; onCancel runs when the user taps cancel.
         */
        void onRequest();
        void onCancel();
    }

    /**
     * The one request code used for every permission request here; results carrying other codes
     * are ignored by onRequestPermissionsResult.
     */
    private int REQUEST_CODE_PERMISSION = 153;

    /**
     * Hook called when the permission flow ends without finishing the activity.
     */
    protected void onRequestSuccess(){
        Log.d("onRequestSuccess","onRequestSuccess");
    }

    /**
     * If everything is already granted the system dialog is skipped and the flow succeeds at once;
     * otherwise only still-denied permissions are requested. Example: with CAMERA granted and
     * STORAGE denied, only STORAGE is asked for.
     */
    protected void requestPermissionArray(PermissionUtil.PermissionDataBean[] permissionArray){
        this.permissionArray = permissionArray;
        if(checkAllPermission(permissionArray)){
            onRequestSuccess();
        }else {
            List<String> deniedPermissions = getDeniedPermissions(permissionArray);
            requestPermission(deniedPermissions.toArray(new String[deniedPermissions.size()]));
        }
    }

    private List<String> getDeniedPermissions(PermissionUtil.PermissionDataBean[] permissionArray){
        List<String> denyPermissions = new ArrayList<>();
        for(PermissionUtil.PermissionDataBean permissionDataBean : permissionArray){
            if(!checkSinglePermission(permissionDataBean.getPermission())){
                denyPermissions.add(permissionDataBean.getPermission());
            }
        }
        return denyPermissions;
    }

    /**
     * Collects entries for which the system says an explanation should be shown, which happens
     * after a denial without "don't ask again".
     */
    private List<PermissionUtil.PermissionDataBean> getShowRequestPermissionsRationale(PermissionUtil.PermissionDataBean[] permissionArray){
        List<PermissionUtil.PermissionDataBean> showRationaleList = new ArrayList<>();
        for(PermissionUtil.PermissionDataBean permissionDataBean : permissionArray){
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, permissionDataBean.getPermission())){
                showRationaleList.add(permissionDataBean);
            }
        }
        return showRationaleList;
    }

    private boolean checkSinglePermission(String permission){
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkAllPermission(PermissionUtil.PermissionDataBean[] permissionArray){
        for(int i=0;i<permissionArray.length;i++){
            if(!checkSinglePermission(permissionArray[i].getPermission())){
                return false;
            }
        }
        return true;
    }

    private void requestSinglePermission(String permission){
        ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_CODE_PERMISSION);
    }

    private void requestPermission(String[] permissions){
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_PERMISSION);
    }

    /**
     * Re-checks the whole stored array after a grant: if nothing is denied the flow succeeds,
     * otherwise the rest are requested again and their result comes back to
     * onRequestPermissionsResult.
     */
    private void requestDenied(PermissionUtil.PermissionDataBean[] permissionArray){
        List<String> deniedPermissions = getDeniedPermissions(permissionArray);
        if(deniedPermissions.size()==0){
            onRequestSuccess();
        }else {
            requestPermission(deniedPermissions.toArray(new String[deniedPermissions.size()]));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode==REQUEST_CODE_PERMISSION){
            // Only the first result decides the branch; when it is granted, requestDenied
            // re-checks the full array instead of reading the other results.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                requestDenied(permissionArray);
            }else {
                // If no permission in the array is flagged for a rationale, the flow ends by
                // calling onRequestSuccess.
                List<PermissionUtil.PermissionDataBean> rationaleList = getShowRequestPermissionsRationale(permissionArray);
                if(rationaleList.size()==0){
                    onRequestSuccess();
                    return;
                }
                // Only the first flagged permission is explained; confirming requests it alone,
                // and its result returns to this method, which repeats the check.
                final PermissionUtil.PermissionDataBean rationaleBean = rationaleList.get(0);
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, rationaleBean.getPermission())) {
                    showTipsDialog(rationaleBean.getDes(), new OnRequest() {
                        @Override
                        public void onRequest() {
                            requestSinglePermission(rationaleBean.getPermission());
                        }

                        @Override
                        public void onCancel() {
                            finish();
                        }
                    });
                } else {
                    // Confirming opens the app's system settings page; cancelling finishes the
                    // activity.
                    showTipsDialog("当前应用缺少必要权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。",
                            new OnRequest() {
                        @Override
                        public void onRequest() {
                            startAppSettings();
                        }

                        @Override
                        public void onCancel() {
                            finish();
                        }
                    });
                }
            }
        }
    }

    /**
     * The positive button calls onRequest and the negative one calls onCancel.
     */
    private void showTipsDialog(String message,OnRequest callback) {
        new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setMessage(message)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onRequest();
                    }
                }).show();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // "package:" plus this app's package name makes the settings screen open on this app's
        // details.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    protected void skip2WebView(String title,String url,String type,String img,String des){
       // CORE_TYPE picks the web viewer: 0 gives WebActivity, 1 gives X5WebActivity, and any other
       // value, for example 2, gives AgentWebActivity.
       int coreType =  PreferencesUtils.getInt(mContext,"CORE_TYPE");
       String path;
       if(coreType==0){
           path = "/base/WebActivity";
       }else if(coreType==1){
           path = "/base/X5WebActivity";
       }else {
           path = "/base/AgentWebActivity";
       }
        // The extra keys match those read by AgentWebActivity.beforeInitHead.
        ARouter.getInstance()
               .build(path)
               .withString("TITLE", title)
               .withString("URL", url)
                .withString("TYPE", type)
                .withString("IMG", img)
                .withString("DESC", des)
               .navigation();
    }



}
