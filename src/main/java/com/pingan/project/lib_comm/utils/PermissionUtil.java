/*
 * Drives runtime-permission requests for one Activity over a caller-set array of
 * PermissionDataBean entries, and reports the outcome through IApplyPermission. The host must call
 * setPermissionDataBeans before any check. It must also forward its own onRequestPermissionsResult
 * and onActivityResult calls here, since those are how grants, denials and the return from the app
 * settings screen reach this class. The one-at-a-time path (checkPermissions,
 * onRequestPermissionsResult and the two dialogs) repeats until every permission is granted or the
 * user cancels. requestAllMissing with onRequestAllMissingResult is a separate batch path under
 * one shared code.
 */
package com.pingan.project.lib_comm.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class PermissionUtil {
    /**
     * Request code shared by the batch path in requestAllMissing and onRequestAllMissingResult.
     */
    private static final int REQUEST_PERMISSION_CODE = 555;
    /**
     * Request code for the app details settings screen; onActivityResult reacts only to this
     * value.
     */
    private static final int REQUEST_OPEN_SETTING_CODE = 666;
    private Activity activity;
    /**
     * Optional listener; every call site checks it for null, so without it outcomes are dropped
     * without notice.
     */
    private IApplyPermission applyPermission;

    /**
     * Set by setPermissionDataBeans and iterated directly by every check and result handler, so it
     * must be set before any of them run.
     */
    private PermissionDataBean[] permissionDataBeans;

    public PermissionUtil(Activity activity){
        this.activity = activity;
    }

    /**
     * Used after returning from settings; gives true only when no bean's permission is missing,
     * which includes an empty array.
     */
    private boolean isAllGranted(){
        for (PermissionDataBean permissionDataBean : permissionDataBeans
                ) {
            if(ContextCompat.checkSelfPermission(activity,permissionDataBean.permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void setPermissionDataBeans(PermissionDataBean[] permissionDataBeans){
        this.permissionDataBeans = permissionDataBeans;
    }

    /**
     * Asks for the first missing permission under that bean's own code; the next one is asked once
     * it is granted. Reports success right away if none are missing.
     */
    public void checkPermissions(){
        checkPermissions(true);
    }

    /**
     * Batch variant that sends all missing permissions in one request under
     * REQUEST_PERMISSION_CODE. Its results go to onRequestAllMissingResult.
     */
    public void requestAllMissing(boolean request){
        // request=false makes this a pure check: nothing is collected or requested, and success is
        // reported only when all are granted.
        ArrayList<String> arrayList = new ArrayList<>();
        boolean isAllGranted = true;
        for (PermissionDataBean permissionDataBean : permissionDataBeans
                ) {
            if(ContextCompat.checkSelfPermission(activity,permissionDataBean.permission)
                    != PackageManager.PERMISSION_GRANTED) {
                if(request)
                    arrayList.add(permissionDataBean.permission);
                isAllGranted = false;
            }
        }

        if(isAllGranted){
            if(applyPermission!=null)
                applyPermission.applySuccess();
        }else if(request){
            // Copies the collected names into the String[] form that requestPermissions takes.
            String[] permission = new String[arrayList.size()];
            int count = 0;
            for (String per: arrayList
                 ) {
                permission[count] = per;
                count++;
            }
            ActivityCompat.requestPermissions(activity,permission,REQUEST_PERMISSION_CODE);
        }
    }
    public void onRequestAllMissingResult(int requestCode, String[] permissions, int[] grantResults){
        // Only grantResults[0] is examined. On a grant, checkPermissions(false) re-checks without
        // requesting, so applySuccess fires only if every permission is now granted, and nothing
        // is reported otherwise.
        if(requestCode == REQUEST_PERMISSION_CODE&& grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED) {
            checkPermissions(false);
        }

    }
    /**
     * With request=true it stops at the first missing permission and asks for it alone under its
     * bean's code, so each grant callback drives the next step; with request=false it scans all
     * and only reports success. Example: CAMERA(code 1) and STORAGE(code 2) both missing: CAMERA
     * is asked under 1, its grant reruns this and STORAGE is asked under 2, and after that grant
     * the scan finds nothing missing and applySuccess fires.
     */
    private void checkPermissions(boolean request){
        boolean isAllGranted = true;
        for (PermissionDataBean permissionDataBean : permissionDataBeans
                ) {
            if(ContextCompat.checkSelfPermission(activity,permissionDataBean.permission)
                    != PackageManager.PERMISSION_GRANTED) {
                if(request)
                    ActivityCompat.requestPermissions(activity,
                            new String[]{permissionDataBean.permission},permissionDataBean.requestPermissionsCode);
                isAllGranted = false;
                if(request)
                    break;
            }
        }

        if(isAllGranted){
            if(applyPermission!=null)
                applyPermission.applySuccess();
        }
    }
    /**
     * Shown when the system will still show the prompt; des explains the need, and the dialog's
     * single button restarts the one-at-a-time check, which asks again for the first still-missing
     * permission.
     */
    private void showReplayDialog(PermissionDataBean permissionDataBean){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("权限申请")
                .setMessage(permissionDataBean.des)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        checkPermissions();
                    }
                });
        builder.setCancelable(false);
        builder.show();
    }

    private void showComRejectDialog(PermissionDataBean permissionDataBean){
        // The message embeds the raw permission string; "去设置" leads through
        // openApplicationSettings to onActivityResult, while "取消" reports failure at once.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("权限申请")
                .setMessage("请在打开的窗口的权限中开启"+permissionDataBean.permission+"权限，以正常使用本应用")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        openApplicationSettings();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if(applyPermission!=null)
                            applyPermission.applyFailure();
                    }
                });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Handles the first bean whose code matches, and ignores codes that match no bean. A grant
     * re-checks all permissions and asks for the next missing one; a denial shows either the
     * rationale dialog or the settings
     * dialog.
     */
    public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults){
        for (PermissionDataBean permissionDataBean : permissionDataBeans
                ) {
            if(requestCode == permissionDataBean.requestPermissionsCode){

                if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED) {
                    checkPermissions(true);
                }else{
                    // After a denial, a true rationale flag means asking again can still reach the
                    // user; otherwise only the settings screen can grant the permission, so the
                    // settings dialog is shown.
                    if(ActivityCompat.shouldShowRequestPermissionRationale(activity,permissionDataBean.permission)){
                        showReplayDialog(permissionDataBean);
                    }else{
                        showComRejectDialog(permissionDataBean);
                    }
                }
                return;
            }
        }

    }


    /**
     * Opens this app's details page in system settings, expecting a result under
     * REQUEST_OPEN_SETTING_CODE. Any Throwable, such as no activity handling the intent, is
     * printed and gives false, a value the dialog caller does not use.
     */
    private boolean openApplicationSettings() {
        try {
            final Intent intent = new Intent(
                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.parse("package:" + activity.getPackageName()));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            activity.startActivityForResult(intent,REQUEST_OPEN_SETTING_CODE);
            return true;
        } catch (Throwable ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Takes only the request code: on return from settings it re-reads the real grant state,
     * reporting success if all are granted and failure otherwise; other codes are ignored.
     */
    public void onActivityResult(int requestCode) {
        if (requestCode == REQUEST_OPEN_SETTING_CODE){
            if(isAllGranted()){
                if(applyPermission!=null)
                    applyPermission.applySuccess();
            }else{
                if(applyPermission!=null)
                    applyPermission.applyFailure();
            }

        }
    }

    public void setApplyPermission(IApplyPermission applyPermission) {
        this.applyPermission = applyPermission;
    }

    /**
     * Pairs a permission name with the code used when it is asked for alone and the des text for
     * the rationale dialog; results are matched to the first bean with an equal code, so beans
     * that share a code are not told apart.
     */
    public static class PermissionDataBean {
        int requestPermissionsCode;

        public PermissionDataBean(String permission,int requestPermissionsCode,String des){
            this.permission = permission;
            this.requestPermissionsCode = requestPermissionsCode;
            this.des = des;
        }

        public int getRequestPermissionsCode() {
            return requestPermissionsCode;
        }

        public void setRequestPermissionsCode(int requestPermissionsCode) {
            this.requestPermissionsCode = requestPermissionsCode;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getPermission() {
            return permission;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }

        String des;
        String permission;

    }

    /**
     * applySuccess can come from any check path; applyFailure comes only from the settings
     * dialog's cancel button or a return from settings with a permission still missing.
     */
    public interface IApplyPermission {

        void applySuccess();

        void applyFailure();
    }
}
