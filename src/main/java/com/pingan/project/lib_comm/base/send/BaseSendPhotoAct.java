/*
 * Base screen for sending up to nine picked images with a text description: subclasses supply the
 * request URL and parameters, and this class handles picking, preview grid, upload to Qiniu cloud
 * storage and the final submit. Picked paths live in photoPaths, and initData copies them into
 * showPaths, the list the grid adapter shows. On send, canSend gates the flow, an upload token is
 * fetched, each image is compressed and uploaded, and the completion callbacks store keys in
 * uploadedUrls by photo position. Once every upload succeeds, or when no photo was picked, submit
 * posts the subclass request. initStart and initEnd run at the start and end of onCreate setup.
 */
package com.pingan.project.lib_comm.base.send;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.pingan.project.lib_comm.CommUtil;
import com.pingan.project.lib_comm.R;
import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.utils.MD5Util;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;

import org.json.JSONObject;

public abstract class BaseSendPhotoAct extends BaseAct {

    /**
     * 用于发送图片
     */

    protected static final int PICK_PHOTO_REQUEST = 100;
    protected SendPhotoAdapter photoAdapter;
    /**
     * Selected local file paths in pick order; a position here matches the same grid position,
     * because showPaths lists these paths first.
     */
    protected ArrayList<String> photoPaths = new ArrayList<String>();
    protected EditText descEdit;
    protected TextView sendText;
    /**
     * The same list object is handed to the adapter, so initData refills it in place instead of
     * replacing it.
     */
    protected ArrayList<String> showPaths;
    private static final String TAG = BaseSendPhotoAct.class.getSimpleName();
    private static final int MAX_PIC_COUNT = 9;
    /**
     * Picker results, passed back to the picker as the preselection so reopening it keeps the
     * current choice.
     */
    private ArrayList<LocalMedia> mImgs = new ArrayList<>();
    protected ViewStub photoViewStub;
    protected ProgressDialog progressDialog;
    /**
     * Holds the storage keys returned by each upload, one slot per photo at that photo's index.
     */
    String[] uploadedUrls;//获取到七牛存储返回的地址
    /**
     * Counts finished successful uploads of the current run; the run submits when it equals
     * uploadedUrls.length.
     */
    private int successCount = 0;
    private UploadManager uploadManager = HttpUtil.newUploadManager();//七牛工具类
    /**
     * Set on the first failure so the failure toast and hideLoading happen once per run even if
     * several uploads fail.
     */
    private boolean isFailue = false;
    @Override
    protected void getLayoutId() {
        setContentView(R.layout.act_base_send_pic);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStart();
        sendText = setToolBarViewStubText("确认");
        sendText.setOnClickListener(mSendClick);
        progressDialog = CommUtil.getProgress(this);
        descEdit = findViewById(R.id.et_send_photo_des);
        photoViewStub = findViewById(R.id.viewstub_send_photo);
        // Must run before the adapter is built, because showPaths stays null until initData
        // creates it.
        initData();
        RecyclerView photoRecycler = findViewById(R.id.rv_pics);
        // Five thumbnails per row; the decoration is given the same span count.
        GridLayoutManager layoutManager = new GridLayoutManager(this,5);
        photoRecycler.setLayoutManager(layoutManager);
        photoRecycler.addItemDecoration(new BaseSendPhotoItemDEc(this,5,10));
        photoAdapter = new SendPhotoAdapter(BaseSendPhotoAct.this, showPaths);
        photoRecycler.setAdapter(photoAdapter);
        photoAdapter.setOnDeleteListener(new SendPhotoAdapter.OnDeleteListener() {
            @Override
            public void onDelete(int position) {
                if (mImgs.size() > 0){
                    mImgs.remove(position);
                }
                //remove原数据
                photoPaths.remove(position);
                //复制新集合数据
                initData();
                photoAdapter.notifyDataSetChanged();
            }
            @Override
            public void onShow(int position) {
                //点击预览
                ArrayList<String> list = new ArrayList<String>();
                for(String path : photoPaths){
                    list.add("file://" + path);
                }
            }
            @Override
            public void onAdd() {
                //添加图片
                PictureSelector.create(BaseSendPhotoAct.this)
                        .openGallery(PictureMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(MAX_PIC_COUNT)// 最大图片选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .selectionMode(PictureConfig.MULTIPLE)//PictureConfig.MULTIPLE : PictureConfig.SINGLE
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .selectionMedia(mImgs)// 是否传入已选图片 List<LocalMedia> list
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .forResult(PICK_PHOTO_REQUEST);
            }
        });
        initEnd();
    }
    /**
     * Empty hooks for subclasses: initStart runs right after super.onCreate, before the views are
     * looked up; initEnd runs after the grid is set up.
     */
    public void initStart() {} ;
    public void initEnd() {};
    /**
     * 加载界面，添加到viewStub中
     */
    protected View inflateStub(int layoutId) {
        photoViewStub.setLayoutResource(layoutId);
        View stubView = photoViewStub.inflate();
        return stubView;
    }

    /**
     * Rebuilds the grid list from photoPaths plus a trailing add tile while there is room: 3
     * photos give 4 items (3 paths and "add"), 9 photos give 9 items and no add tile.
     */
    private void initData(){
        if (showPaths == null) {
            showPaths = new ArrayList<String>();
        }
        showPaths.clear();

        if(photoPaths !=null){
            showPaths.addAll(photoPaths);
        }
        if(showPaths.size() < 9){
            showPaths.add("add");
        }
    }

    @Override
    public void showLoading() {
        sendText.setEnabled(false);
        if(progressDialog !=null){
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        sendText.setEnabled(true);
        if(progressDialog !=null){
            progressDialog.dismiss();
        }
    }

    private View.OnClickListener mSendClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(canSend()){
                showLoading();
                getQiNiuUploadToken();
            }
        }
    };

    protected String getDescription(){
        return descEdit.getText().toString().trim();
    }

    /**
     * Default allows every send; subclasses override it to validate input before loading starts.
     */
    protected boolean canSend(){
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PictureFileUtils.deleteCacheDirFile(this);
        if(progressDialog !=null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void clearPhotoAlbum() {
        setResult(1,new Intent());
        finish();
    }

    /**
     * With no photos it skips storage entirely and submits; otherwise it asks the server for an
     * upload token, read from the upload_token field, before any file is sent.
     */
    private void getQiNiuUploadToken(){
        int size = photoPaths !=null ? photoPaths.size() :0;
        if(size ==0){
            submit();
            return;
        }
        HttpUtil.getInstance().getRemoteData("Com/get_qiniu_uploadToken", new LinkedHashMap<String, String>(), new NetCallBack() {
            @Override
            public void onBefore() {
                setLoadingDialogMsg(1);
                showLoading();
            }
            @Override
            public void onUnify() {
                hideLoading();
            }
            @Override
            public void onSuccess(String msg, String data) {
                try {
                    JSONObject data_json = new JSONObject(data);
                    String uploadToken = data_json.getString("upload_token");
                    uploadFileToQiniu(uploadToken);
                }catch (Exception e){
                    e.printStackTrace();
                    hideLoading();
                }
            }
            @Override
            public void onFailure(int code, String msg, String data) {
                hideLoading();
            }
        });
    }

    /**
     * Resets the per-run state first so a second send after a failure starts counting from zero
     * with a fresh result array.
     */
    public void uploadFileToQiniu(String uploadToken) {
        // Each file is compressed (or sent as is when that fails) and uploaded under a fresh key; a
        // missing file stops the send.
        // Uploads finish asynchronously and report back through upLoad.
        final int length = photoPaths.size();
        uploadedUrls = new String[length];
        successCount = 0;
        isFailue = false;
        for(int i = 0; i < length; i++){
            // The loop variable is copied so each upload callback writes to its own slot in
            // uploadedUrls.
            int index = i;
            String str = photoPaths.get(i);
            File pictureFile = new File(str);
            // 判断文件是否存在
            if (pictureFile.exists()) {
                File newFile = null;
                try {
                    newFile =  new Compressor(getApplicationContext()).compressToFile(pictureFile );
                } catch (IOException e) {
                    e.printStackTrace();
                    newFile = pictureFile;
                }
                // 上传压缩后的图片
                upLoad(newFile.getPath(),getUUIDFileName()+".png",uploadToken,index);
            } else {
                isFailue = true;
                break;
            }
        }
        // Reached after the loop breaks on a missing file; uploads started for earlier files in
        // this run keep going.
        if(isFailue){
            hideLoading();
            successCount = 0;
            T("上传失败");
        }
    }

    /**
     * Runs the Qiniu put for one file; completions count successes, and the last one triggers
     * submit: with 3 photos, the third success calls submit, whichever upload finishes last.
     */
    private void upLoad(String filePath,String key,final String uploadToken,final int index){
        uploadManager.put(filePath,key,uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    uploadedUrls[index] = key;
                    successCount++;
                    if(successCount == uploadedUrls.length){
                        isFailue = false;
                        submit();
                    }
                } else if (!isFailue) {
                    isFailue = true;
                    hideLoading();
                    successCount = 0;
                    T("上传失败");
                }
            }
        }, null);
    }

    /**
     * Builds the storage key base: the current date from DateUtils, an underscore, and the MD5 of
     * a random UUID, so each upload gets a new name; the caller appends ".png".
     */
    private String getUUIDFileName() {
        String md5 = DateUtils.getCurrentYMD()+"_"+ MD5Util.MD5(UUID.randomUUID().toString());
        return md5;
    }

    /**
     * Subclasses give the endpoint and parameters for the final request; both are read when submit
     * runs, so the parameters can include getUploadedUrlsJson.
     */
    protected abstract String getRequestUrl();
    protected abstract LinkedHashMap<String, String> getRequestParams();

    /**
     * 处理选择的pic
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns the whole selection, including the preselected items, so the path
        // list is rebuilt rather than extended.
        if(requestCode == PICK_PHOTO_REQUEST && resultCode == RESULT_OK) {
            mImgs = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
            photoPaths.clear();
            // localMediaToString appends to the now empty photoPaths and returns that same list.
            photoPaths = localMediaToString();
            initData();
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns null before any upload run has set the array; otherwise a JSON array of keys in
     * photo order, for example ["a.png","b.png"] for two photos.
     */
    protected String getUploadedUrlsJson(){
        if(uploadedUrls == null || uploadedUrls.length == 0){
            return null;
        }
        Gson gson = new Gson();
        String json = gson.toJson(uploadedUrls);
        return json;
    }

    protected void submit() {
        HttpUtil.getInstance().getRemoteData(getRequestUrl(), getRequestParams(), new NetCallBack() {
            @Override
            public void onBefore() {
                setLoadingDialogMsg(1);
                showLoading();
            }
            @Override
            public void onUnify() {
                hideLoading();
            }
            @Override
            public void onSuccess(String msg, String data) {
                hideLoading();
                T(msg);
                // Result code 200 tells the calling screen the post went through before this
                // screen closes.
                setResult(200);
                finish();
            }
            @Override
            public void onFailure(int code, String msg, String data) {
                hideLoading();
                successCount = 0;
                // 401 goes to the re-login flow; any other failure code just shows the server
                // message.
                if (code == 401) {
                    ReLogin(msg);
                } else {
                    T(msg);
                }
            }
        });
    }

    /**
     * Appends each picked item's path to photoPaths, so callers clear it first to avoid
     * duplicates.
     */
    private ArrayList<String> localMediaToString(){
        if(mImgs != null&&mImgs.size() > 0) {
            for (LocalMedia localMedia : mImgs) {
                photoPaths.add(localMedia.getPath());
            }
        }
        return photoPaths;
    }
}
