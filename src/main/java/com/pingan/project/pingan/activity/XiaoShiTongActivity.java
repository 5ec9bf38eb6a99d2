/*
 * Lists the camera groups available to the signed-in user in an expandable list that cannot be
 * collapsed, and starts live playback of a chosen camera. Each onResume shows a progress dialog
 * and posts a group-list request whose group type depends on whether the stored user type is "3".
 * onResult parses the reply into cameraGroups and rebuilds the adapter, then shows either the
 * trial end time or an upgrade dialog when watching is not allowed. Tapping a camera first checks
 * seven native libraries in the private libs folder, and downloads and unzips an archive when any
 * is missing before opening DevicePlayActivity. Users of type "3" also get a long-press menu that
 * switches one camera on or off or closes all of them, and then reloads the list.
 */
package com.pingan.project.pingan.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.pingan.AppConstants;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.CameraMessageBean;
import com.pingan.project.pingan.bean.CameraMessageBean.CameraGroupListEntity;
import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.net.MassCC;
import com.pingan.project.pingan.net.SoDownloader;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.DateUtil;
import com.pingan.project.pingan.util.DensityUtil;
import com.pingan.project.pingan.util.DialogUtil;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.util.ScreenUtil;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.util.UserManager;
import com.pingan.project.pingan.util.ZipUtil;

import hsl.p2pipcam.activity.DevicePlayActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 校视通
 */
public class XiaoShiTongActivity extends BaseTitleActivity {
    private LinearLayout rootLayout;
    private LinearLayout blankPageLayout;
    private ExpandableListView contentList;
    private CameraGroupAdapter adapter;

    /**
     * Set to 1 when the stored user type is "3", otherwise 0; onResult reads it to pick which JSON
     * shape to parse.
     */
    private int userRole = 1;
    /**
     * Replaced as a whole on each successful reply; the adapter reads this field directly, which
     * is why initExpandableList builds a new adapter after each replacement.
     */
    List<CameraMessageBean> cameraGroups;

    private UserMessageBean userMessage;//用户信息
    private ProgressDialog progressDialog;

    private TextView tryTipView;//试用时间提示

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xiao_shi_tong;
    }

    @Override
    protected String getTitleText() {
        return "校视通";
    }

    @Override
    protected void initViews() {
        // Views are bound here once, while the list stays empty until the first group-list reply
        // arrives.
        rootLayout = (LinearLayout) findViewById(R.id.ll_xst);
        blankPageLayout = (LinearLayout) findViewById(R.id.include_blank_page);

        contentList = (ExpandableListView) findViewById(R.id.el_xst_content);

        tryTipView = (TextView) findViewById(R.id.tv_xst_try_tip);
        tryTipView.setOnClickListener(clickListener);

        cameraGroups = new ArrayList<CameraMessageBean>();

        initExpandableList();

        UserMessageBean userMessage = UserManager.getInstance(this).getUserMessage();
        // The context menu is registered only for user type "3", so only those users reach
        // onCreateContextMenu and controlCamera. The null checks here guard the user record before
        // its type is compared.
        if (userMessage != null && userMessage.getUserRoleMessage() != null && userMessage.getUserRoleMessage().getPajx_user_type().equals("3")) {
            registerForContextMenu(contentList);
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            }
        }
    };

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The packed position holds the row type together with the group and child indices. Only
        // child rows get menu entries, so a group row yields an empty menu.
        ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo) menuInfo;
        int type = ExpandableListView.getPackedPositionType(info.packedPosition);
        int groupPosition = ExpandableListView.getPackedPositionGroup(info.packedPosition);
        int childPosition = ExpandableListView.getPackedPositionChild(info.packedPosition);

        if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            // Kept in a field because onContextItemSelected receives only the MenuItem and needs
            // the camera that was long-pressed. Item ids 1, 2 and 3 must match the cases handled
            // there.
            selectedCamera = cameraGroups.get(groupPosition).getCamera_group_list().get(childPosition);
            String status = selectedCamera.getCamera_status();
            menu.setHeaderTitle("选择操作");
            // The first entry's label follows the current status: "1" means the camera is on, so
            // the entry offers to switch it off.
            if (status.equals("1")) {
                menu.add(0, 1, 0, "关闭该摄像头");
            } else {
                menu.add(0, 1, 0, "打开该摄像头");
            }
            menu.add(0, 2, 0, "全部关闭");
            menu.add(0, 3, 0, "取消");
        }
    }

    private CameraGroupListEntity selectedCamera;

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Item ids come from onCreateContextMenu. Id 3 (cancel) has no case and only reaches the
        // call to super.
        switch (item.getItemId()) {
            case 1:
                if (selectedCamera != null) {
                    if (selectedCamera.getCamera_status().equals("1")) {//打开着的摄像头
                        // Item 1 sends the opposite of the current status, for example status "1"
                        // sends "0".
                        controlCamera("0", selectedCamera.getCamera_id(), selectedCamera.getCamera_type());
                    } else {
                        controlCamera("1", selectedCamera.getCamera_id(), selectedCamera.getCamera_type());
                    }
                }
                break;
            case 2:
                // The "close all" entry sends status "0" with an empty camera id, reusing the
                // camera type of the last long-pressed camera.
                controlCamera("0", "", selectedCamera.getCamera_type());
                break;
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public String getPageName() {
        return "XiaoShiTongActivity";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list reflects changes made elsewhere, including camera
        // toggles.
        loadUserRole();
    }

    /**
     * 读取保存的用户角色
     */
    final void loadUserRole() {
        // Dismisses any earlier progress dialog before a new one is assigned, so the field never
        // loses track of a dialog that is still showing. The new dialog is closed in onResult or
        // onError.
        dismissLoading();
        progressDialog = AppUtil.showProgressDialog(this);
        userMessage = UserManager.getInstance(this).getUserMessage();
        // Type "3" requests group type 1 and every other type requests group type 0. The same
        // user-type test decides whether the context menu is registered in initViews.
        if (userMessage.getUserRoleMessage().getPajx_user_type().equals("3")) {
            requestCameraGroupList(1);
            userRole = 1;
        } else {
            requestCameraGroupList(0);
            userRole = 0;
        }
    }

    private void dismissLoading() {
        // Clearing the field makes repeated calls harmless, since onResult, onError and
        // controlCamera may all call this.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 初始化摄像头列表
     */
    public void initExpandableList() {
        // A fresh adapter is set instead of notifying the old one. When called from initViews,
        // cameraGroups is empty, so no group is expanded.
        adapter = new CameraGroupAdapter();
        contentList.setAdapter(adapter);
        for (int i = 0; i < cameraGroups.size(); i++) {
            contentList.expandGroup(i);
        }

        // Returning true consumes group clicks, so groups expanded above can never be collapsed.
        contentList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {//不能收缩
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });

        contentList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false for a child lets the long press fall through to the registered
                // context menu. Returning true for a group consumes it, so group rows show no
                // menu.
                if (ExpandableListView.getPackedPositionType(id) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                    return false;
                }
                return true;
            }
        });

        contentList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                CameraGroupListEntity entity = cameraGroups.get(groupPosition).getCamera_group_list().get(childPosition);

                if (entity != null) {
                    // Stored in fields because openCameraPlay may run later, after a download and
                    // unzip finish, rather than inside this click.
                    cameraId = entity.getCamera_id();
                    cameraType = entity.getCamera_type();

                    // Without watch permission a tap does nothing. The upgrade dialog shown when
                    // the list loads is the only feedback the user gets.
                    if (watchAuth) {
                        if (checkSoFilesExist()) {
                            openCameraPlay();
                        } else {
                            // A new dialog is created for each tap that needs the libraries. The
                            // download callbacks update its message until unzipSoFiles dismisses
                            // it.
                            downloadDialog = new ProgressDialog(XiaoShiTongActivity.this);
                            downloadDialog.show();
                            downloadSoFile(AppConstants.SO_URL_PREFIX + "so.zip", AppConstants.SO_DOWNLOAD_DIR + "so.zip");
                        }
                    }
                }

                return true;
            }
        });
    }

    private void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private boolean isInvalidEndTime(String time) {
        // Besides empty text, the literal text "null" counts as no end time, which is what
        // org.json's getString returns for a JSON null.
        return TextUtils.isEmpty(time) || time.equals("null");
    }

    /**
     * 检查so文件是否存在
     */
    final boolean checkSoFilesExist() {
        // the app's private libs folder (/data/data/com.pingan.project.pingan/app_libs on a device)
        File libDir = getDir("libs", MODE_PRIVATE);
        // Playback needs every one of these seven libraries in the private libs folder that
        // unzipSoFiles extracts into.
        File avi_utils = new File(libDir, "libavi_utils.so");
        File ipc_ClientNetLib = new File(libDir, "libIPCClientNetLib.so");
        File jni_ipc = new File(libDir, "libjni_ipc.so");
        File jni_nas = new File(libDir, "libjni_nas.so");
        File nas_ClientNetLib = new File(libDir, "libNasClientNetLib.so");
        File PPPP_API = new File(libDir, "libPPPP_API.so");
        File Stream_PlayLib = new File(libDir, "libStreamPlayLib.so");
        // If even one library is missing, the result is false and the whole archive is downloaded
        // again.
        return avi_utils.exists() && ipc_ClientNetLib.exists() && jni_ipc.exists() && jni_nas.exists() && nas_ClientNetLib.exists() && PPPP_API.exists() && Stream_PlayLib.exists();
    }

    String cameraId;
    String cameraType;
    boolean watchAuth;//是否有观看权限
    private String expEndTime;//到期时间

    /**
     * 打开并播放摄像头
     */
    final void openCameraPlay() {
        // Only the camera id and type are passed on; the player activity works out everything else
        // from them.
        Intent iPlay = new Intent(XiaoShiTongActivity.this, DevicePlayActivity.class);
        iPlay.putExtra("cameraId", cameraId);
        iPlay.putExtra("cameraType", cameraType);
        startActivity(iPlay);
    }

    /**
     * 下载so文件
     */
    final void downloadSoFile(String url, String filePath) {
        // The download runs through SoDownloader. Progress updates the dialog message, and
        // finishing hands the file to unzipSoFiles, which opens the player on success.
        // "downSoFile" is passed as the method tag.
        SoDownloader.getInstance().download(url, filePath, new MassCC<File>() {
            @Override
            public void onFinish(String method, File file) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The message change is posted to the UI thread, while unzipping continues
                        // on the thread the callback ran on.
                        downloadDialog.setMessage("解压视频解码文件中，请稍候...");
                    }
                });
                // Exceptions from unzipping are only printed here.
                try {
                    unzipSoFiles(file.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(String method, long total, long current) {
                // The percentage is computed in long arithmetic. For example, total 2000000 and
                // current 500000 give 500000*100/2000000 = 25.
                downloadDialog.setMessage("视频解码文件下载中（" + current * 100 / total + "%）...，请耐心等待");
            }

            @Override
            public void onError(String method, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog stays open showing the error text, so the user sees why
                        // playback did not start.
                        downloadDialog.setMessage("视频解码文件下载失败：" + message);
                    }
                });
            }
        }, "downSoFile");
    }

    ProgressDialog downloadDialog;

    /**
     * 解压库文件
     */
    private void unzipSoFiles(String filePath) {
        // Extracts into the same libs folder that checkSoFilesExist inspects, so after a
        // successful unzip the next tap skips the download.
        if (ZipUtil.unzip(this, filePath, getDir("libs", MODE_PRIVATE).getPath())) {
            LogUtil.info("unzip=========true===");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The player is started before the download dialog closes, both on the UI
                    // thread.
                    openCameraPlay();
                    dismissDialog(downloadDialog);
                }
            });
        } else {
            LogUtil.info("unzip=========false===");
            // On failure the dialog only closes; no player is started and no message is shown.
            dismissDialog(downloadDialog);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a download dialog that may still be showing when the activity goes away.
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
    }

    /**
     * 获取设备分组信息
     */
    public void requestCameraGroupList(int groupType) {
        userMessage = UserManager.getInstance(this).getUserMessage();
        // A LinkedHashMap keeps the parameters in insertion order: uuid, user type, then group
        // type.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("pajx_uuid", userMessage.getUserRoleMessage().getPajx_uuid());
        params.put("pajx_user_type", userMessage.getUserRoleMessage().getPajx_user_type());
        params.put("group_type", groupType + "");
        // The reply comes back through onResult or onError under the method tag
        // "getcamerabygroup", which onResult checks before parsing.
        com.pingan.project.pingan.util.DialogUtil.post(this, "https://server.example:8090/V3/Pajx/get_camera_group_list", params, this, "getcamerabygroup", null);
    }

    @Override
    public void onResult(String method, String result) {
        super.onResult(method, result);
        LogUtil.debug(result);

        // A reply that cannot be parsed shows a failure toast whatever request it belongs to.
        ResponseBean response = DialogUtil.parseResponse(result);
        if (response == null) {
            dismissLoading();
            ToastUtil.show(this, "获取信息失败");
        } else {
            // Replies for any other method tag are ignored here apart from the call to super.
            if ("getcamerabygroup".equals(method)) {
                dismissLoading();
                if (response.getStatus() == 200) {
                    String resultBody = response.getData();

                    try {
                        JSONObject jsonObject = new JSONObject(resultBody);

                        // watch_auth gates playback in the child-click handler and chooses between
                        // the trial tip and the upgrade dialog below.
                        watchAuth = jsonObject.getBoolean("watch_auth");
                        expEndTime = jsonObject.getString("exp_endtime");

                        JSONArray jsonArray = jsonObject.getJSONArray("camera_list");

                        // The two roles get different shapes. For role 1, the first element of
                        // camera_list is itself the group array. Otherwise, the first element is
                        // an object whose own camera_list holds the groups.
                        if (userRole == 1) {

                            JSONArray arrayMsg = jsonArray.getJSONArray(0);

                            cameraGroups = new Gson().fromJson(arrayMsg.toString(), new TypeToken<List<CameraMessageBean>>() {
                            }.getType());

                        } else {//只返回一个分组信息
                            JSONObject jsonObjectMsg = jsonArray.getJSONObject(0);
                            jsonObjectMsg.getString("camera_type");
                            jsonObjectMsg.getString("camera_num");
                            JSONArray arrayMsg = jsonObjectMsg.getJSONArray("camera_list");
                            cameraGroups = new Gson().fromJson(arrayMsg.toString(), new TypeToken<List<CameraMessageBean>>() {
                            }.getType());

                        }

                        // A reply that Gson turns into null shows the blank page; an empty list
                        // still takes this branch and shows an empty list.
                        if (cameraGroups != null) {
                            initExpandableList();
                            blankPageLayout.setVisibility(View.GONE);
                            contentList.setVisibility(View.VISIBLE);

                            if (watchAuth) {
                                if (!isInvalidEndTime(expEndTime)) {//有试用结束时间
                                    // The tip appears only for a 14-character end time in the form
                                    // noted here. Any other length leaves the tip hidden.
                                    if (expEndTime.length() == 14) {//结束日期为YYYYMMddHHmmss
                                        String str = DateUtil.formatTime(expEndTime);
                                        tryTipView.setText("您的试用将在" + str + "结束");
                                        tryTipView.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {//无观看权限
                                // Type 2 switches showTipDialog to its upgrade background and
                                // text.
                                showTipDialog(2);
                            }
                        } else {
                            showBlankPage(blankPageLayout, contentList, "获取信息为空");
                        }
                    } catch (Exception e) {
                        // A missing key or malformed JSON is only printed, leaving the earlier
                        // list and views unchanged.
                        e.printStackTrace();
                    }
                } else {
                    // A non-200 status shows the server's message on the blank page instead of the
                    // list.
                    showBlankPage(blankPageLayout, contentList, response.getMessage());
                }
            }
        }
    }

    @Override
    public void onError(String method, String result) {
        super.onError(method, result);
        dismissLoading();
        DialogUtil.showToast(this, "网络连接失败，请稍后重试");
    }

    private void showBlankPage(View blankPage, View contentList, String msg) {
        // Hides whichever view is passed as the content and writes the message into the blank
        // page's text view.
        contentList.setVisibility(View.GONE);
        blankPage.setVisibility(View.VISIBLE);
        TextView message = (TextView) blankPage.findViewById(R.id.tv_page_blank_content);
        message.setText(msg);
    }

    /**
     * Reads cameraGroups directly, with positions as ids, so the adapter must be replaced whenever
     * the list is replaced.
     */
    class CameraGroupAdapter extends BaseExpandableListAdapter {

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            List<CameraGroupListEntity> children = cameraGroups.get(groupPosition).getCamera_group_list();
            // A group whose child list is null reports 0 children, so its children are never
            // requested.
            return children == null ? 0 : children.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return cameraGroups.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return cameraGroups.get(groupPosition).getCamera_group_list().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getGroupCount() {
            return cameraGroups.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean arg1, View convertView, ViewGroup parent) {
            View rowView = convertView;
            if (rowView == null) {
                LayoutInflater inflater = (LayoutInflater) XiaoShiTongActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.item_group_xst, null);

            }
            TextView groupName = (TextView) rowView.findViewById(R.id.tv_item_group_title);
            TextView groupNum = (TextView) rowView.findViewById(R.id.tv_item_group_num);

            CameraMessageBean groupMsg = cameraGroups.get(groupPosition);
            groupName.setText(groupMsg.getCamera_group_name());
            // The count label uses the same null check as getChildrenCount, for example 3 cameras
            // shows "3个".
            groupNum.setText((groupMsg.getCamera_group_list() == null ? 0 : groupMsg.getCamera_group_list().size()) + "个");
            return rowView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View rowView = convertView;

            CameraMessageBean group = cameraGroups.get(groupPosition);
            CameraGroupListEntity child = group.getCamera_group_list().get(childPosition);

            String itemId = child.getCamera_name();
            String itemStatus = child.getCamera_status();

            LogUtil.debug(child.toString());

            if (rowView == null) {
                LayoutInflater inflater = (LayoutInflater) XiaoShiTongActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                rowView = inflater.inflate(R.layout.item_children_xst, null);
            }
            TextView itemTitle = (TextView) rowView.findViewById(R.id.item_xst_title);
            TextView itemStatusView = (TextView) rowView.findViewById(R.id.item_xst_status);
            itemTitle.setText(itemId);
            LogUtil.debug("=========================" + itemStatusView.getText().toString());
            // Status "1" means the camera is on and leaves the label blank; any other value shows
            // it as closed.
            if (itemStatus.equals("1")) {//摄像头打开
                itemStatusView.setText("");
            } else {//摄像头关闭
                itemStatusView.setText("已关闭");
            }

            return rowView;

        }
    }

    /**
     * Used by the context menu: status "1" opens and "0" closes, and an empty camera id is what
     * the close-all entry sends.
     */
    private void controlCamera(String status, String cameraId, String cameraType) {//开启、关闭摄像头
        UserMessageBean user = UserManager.getInstance(this).getUserMessage();

        ApiClient.setCameraStatus(user.getUserRoleMessage().getPajx_uuid(), user.getUserRoleMessage().getPajx_user_type(), status, cameraId, cameraType, new BaseCC<ResponseBean>() {
            @Override
            public void onFinish(ResponseBean result) {
                // After success the list is reloaded with group type 1, the type used for user
                // type "3", which is the only type that gets this menu.
                requestCameraGroupList(1);
                ToastUtil.show(XiaoShiTongActivity.this, "执行成功");
            }

            @Override
            public void onError(String result) {
                // Closes any loading dialog still open from an earlier load.
                dismissLoading();
                ToastUtil.show(XiaoShiTongActivity.this, "网络忙，请稍后再试");
            }
        });
    }

    Dialog tipDialog;

    /**
     * 展示提示弹窗
     */
    final void showTipDialog(int type) {
        // Skips building a new dialog while one is already showing, so repeated replies without
        // watch permission do not stack dialogs.
        if (tipDialog == null || !tipDialog.isShowing()) {
            tipDialog = new Dialog(this, R.style.xst_dialog_style);
            View view = LayoutInflater.from(XiaoShiTongActivity.this).inflate(R.layout.xst_tip_dialog, null);
            RelativeLayout dLayout = (RelativeLayout) view.findViewById(R.id.fl_xst_tip_dialog);
            RelativeLayout contentLayout = (RelativeLayout) view.findViewById(R.id.rl_tip_dialog);
            Button bottomButton = (Button) view.findViewById(R.id.btn_xst_tip_dialog_enter);
            TextView contentView = (TextView) view.findViewById(R.id.tv_xst_tip_dialog_des);
            ImageView closeView = (ImageView) view.findViewById(R.id.iv_xst_tip_dialog_close);

            bottomButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog(tipDialog);
                }
            });

            // Type 1 keeps the layout's own background and text. Any other type, such as the 2
            // sent from onResult, uses the upgrade background, button and text.
            if (type != 1) {
                contentLayout.setBackgroundResource(R.drawable.upgrade_bg);
                bottomButton.setBackgroundResource(R.drawable.selector_btn_xst_up_tip);
                contentView.setText(getResources().getString(R.string.xst_up_tip));
            }
            int dialogWidth = ScreenUtil.getScreenWidth(this);

            dLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The content box is the screen width minus 50dp on each side, and its height follows
            // from the width by the 746:762 ratio. For example, a width of 746px gives a height of
            // 762px.
            int layoutWidth = dialogWidth - DensityUtil.dip2px(this, 50 * 2);//背景布局的宽度
            int layoutHeight = layoutWidth * 762 / 746;//轮廓的宽高比

            RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
            contentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, R.id.fl_xst_tip_dialog);
            // The top margin is 15dp minus 28/746 of the box width; with the 746px example that is
            // 15dp minus 28px.
            contentLayoutParams.setMargins(0, DensityUtil.dip2px(this, 15.0F) - layoutWidth * 28 / 746, 0, 0);
            contentLayout.setLayoutParams(contentLayoutParams);

            RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.fl_xst_tip_dialog);
            closeParams.setMargins(0, 0, DensityUtil.dip2px(this, 35), 0);
            closeView.setLayoutParams(closeParams);

            // The button is scaled from the box: 472/746 of its width and 84/762 of its height.
            // With the 746x762 example it is 472x84px.
            int bottomWidth = layoutWidth * 472 / 746;
            int bottomHeight = layoutHeight * 84 / 762;

            RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(bottomWidth, bottomHeight);
            buttonParams.addRule(RelativeLayout.BELOW, R.id.tv_xst_tip_dialog_des);
            buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            buttonParams.setMargins(0, DensityUtil.dip2px(this, 8.0F), 0, 0);
            bottomButton.setLayoutParams(buttonParams);

            // The close icon and the bottom button both only dismiss the dialog.
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog(tipDialog);
                }
            });

            tipDialog.setContentView(view);
            tipDialog.show();
        }
    }
}
