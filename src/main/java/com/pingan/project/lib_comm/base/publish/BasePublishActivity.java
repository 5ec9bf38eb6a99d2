/*
 * Lets a subclass pick images, show them in a grid and upload them to Qiniu cloud storage. The
 * picker's result refills mImgs and mSelectPath and rebuilds the GridAdapter. A subclass calls
 * getQiNiuToken to start the upload: the token response is parsed, and each selected file is
 * compressed and uploaded under a date-prefixed random name. When every upload reports success,
 * onAllUploaded runs, with selectFileArray holding the stored keys in selection order.
 */
package com.pingan.project.lib_comm.base.publish;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.pingan.project.lib_comm.R;
import com.pingan.project.lib_comm.base.BaseMvpAct;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.base.IBaseView;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.utils.MD5Util;
import com.pingan.project.lib_comm.utils.NetworkUtils;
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

@Deprecated
public class BasePublishActivity<B extends BasePresenter<V>, V extends IBaseView> extends BaseMvpAct<B, V> {

    private ImageView ivSelect;
    private GridView gvList;

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.item_publish);
    }

    /**
     * 设置图片最大选择数量
     * @param num
     */
    public void setMaxNum(int num){
        // Read when the gallery opens, so it must be set before selectPhoto to take effect.
        this.maxNum = num;
    }

    @Override
    protected void initView() {
        ivSelect = (ImageView) findViewById(R.id.ivSelect);
        gvList = (GridView) findViewById(R.id.gvList);

        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhoto();
            }
        });
    }

    /**
     * Returns a new empty map on each call; subclasses can override it to add request parameters
     * to the token request.
     */
    public LinkedHashMap<String, String> getMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        return map;
    }

    /**
     * 获取七牛云token
     */
    public void getQiNiuToken(){
        // Offline, it only shows a toast and no request is sent.
        if (!NetworkUtils.isConnected()) {
            T("网络不可用");
            return;
        }

        HttpUtil.getInstance().getRemoteData("Com/get_qiniu_uploadToken", getMap(), new NetCallBack() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onUnify() {

            }

            @Override
            public void onSuccess(String msg, String data) {
                // The raw response data goes to uploadImg; failures are silently ignored.
                uploadImg(data);
            }

            @Override
            public void onFailure(int code, String msg, String data) {

            }
        });
    }

    /**
     * 上传图片到服务器例子
     */
    private void uploadImg(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Expects a JSON object with an upload_token field; any parse error is only printed,
            // and nothing is uploaded.
            String token = jsonObject.getString("upload_token");

            uploadFileToQiniu(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 多张图片上传：上传到七牛时遍历处理
     */
    private String[] selectFileArray; // 用来记录上传后的图片名称
    private UploadManager uploadManager = HttpUtil.newUploadManager();
    private int successCount = 0;
    /**
     * Set true by any failed upload and reset only when the whole batch succeeds.
     */
    private boolean isFailue = false;
    private void uploadFileToQiniu(String token) {
        int sum = mSelectPath.size();
        this.selectFileArray = new String[sum];
        // Reset per batch so the completion check counts only this batch's successes.
        successCount = 0;
        for (int i = 0; i < sum; i++) {
            String name = mSelectPath.get(i);
            File file = new File(name);
            if(!file.exists()) {
                // A missing file stops the loop, so later images are not uploaded in this pass.
                T("上传失败");
                return;
            }
            File newFile = null;
            try {
                 //压缩后的图片
                newFile = new Compressor(this).compressToFile(file);

            } catch (IOException e) {
                e.printStackTrace();
                // If compression fails, the original file is uploaded instead.
                newFile = file;
            }
            String newPath = newFile.getPath();
            // Keeps the extension with its dot: "/cache/abc.jpg" gives ".jpg", so the key becomes
            // a name like "<ymd>_<md5>.jpg".
            String imagePath = newPath.substring(newPath.lastIndexOf("."));
            upLoad(newPath, getUUIDFileName() + imagePath, token, i);
        }
    }

    /**
     * 添加七牛回调
     *
     * @param filePath
     * @param key
     * @param token
     * @param index
     */
    private void upLoad(String filePath, String key, String token, final int index) {
        uploadManager.put(filePath, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            selectFileArray[index] = key;
                            successCount++;
                            // Only successful uploads are counted, so a single failure means
                            // onAllUploaded never runs for this batch.
                            if (successCount == selectFileArray.length) {
                                isFailue = false;
                                onAllUploaded();
                            }
                        } else {
                            isFailue = true;
                        }
                    }
                }, null);
    }

    /**
     * 获取md5后的文件名
     */
    private String getUUIDFileName() {
        // Hashing a random UUID gives a new name each time; the date prefix comes from DateUtils.
        return DateUtils.getCurrentYMD() + "_" + MD5Util.MD5(UUID.randomUUID().toString());
    }

    //*****************************************以下选择图片相关代码**************************************************//

    private GridAdapter imgAdapter;

    private static final int REQUEST_IMAGE = 2;

    private int maxNum = 9; // 允许用户选择的最大图片张数,默认为9
    private ArrayList<LocalMedia> mImgs = new ArrayList<>(); // 已被用户选择的图片
    private ArrayList<String> mSelectPath = new ArrayList<>(); //已被用户选择的图片

    private void selectPhoto() {
        // Passing mImgs through selectionMedia keeps earlier picks checked when the gallery
        // reopens.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .selectionMedia(mImgs)
                .minimumCompressSize(100)
                .forResult(REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            mImgs = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
            // localMediaToString appends to mSelectPath, so it must be cleared first, or earlier
            // paths would repeat.
            mSelectPath.clear();
            mSelectPath = localMediaToString();
            // A new adapter is built on every result, and the picker button hides once at least
            // one image is chosen.
            imgAdapter = new GridAdapter(mContext, mSelectPath);
            gvList.setAdapter(imgAdapter);
            if (mSelectPath.size() > 0) {
                ivSelect.setVisibility(View.GONE);
            } else {
                ivSelect.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Adds each picked path to mSelectPath and returns that same list; it adds nothing when mImgs
     * is null or empty.
     */
    private ArrayList<String> localMediaToString() {
        if (mImgs != null && mImgs.size() > 0) {
            for (LocalMedia mImg : mImgs) {
                mSelectPath.add(mImg.getPath());
            }
        }
        return mSelectPath;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清空缓存，包括裁剪、压缩后的图片
        PictureFileUtils.deleteCacheDirFile(this);
    }

    @Override
    protected B initPresenter() {
        // Provides no presenter; subclasses that need one override this.
        return null;
    }

    /**
     * 所有图片上传成功后回调
     */
    protected void onAllUploaded() {

    }
}
