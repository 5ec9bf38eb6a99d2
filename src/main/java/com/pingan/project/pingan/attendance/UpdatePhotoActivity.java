/*
 * Lets the user pick or shoot one photo, preview it, and upload a compressed copy as a face
 * picture. Tapping the photo area checks camera permission and opens the single-choice gallery
 * picker; the picked path is stored in file, previewed through a MediaStore content URI, and sets
 * hasPhoto. The toolbar confirm button refuses to upload until hasPhoto is set, then compresses
 * file and sends it; a successful upload closes the screen and a failure shows the server message.
 */
package com.pingan.project.pingan.attendance;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.pingan.R;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class UpdatePhotoActivity extends BaseAct {
    private ImageView ivUpdate;
    private String stu_name;
    /**
     * One code, 100, serves both the camera permission request and the picker result, and
     * onActivityResult matches on it.
     */
    private int REQUEST_IMAGE=100;
    /**
     * Set only after a successful pick and never cleared; it gates the confirm button.
     */
    private boolean hasPhoto;
    /**
     * The last picked image; upLoadPhoto reads it, so it must be set before an upload runs.
     */
    private File file;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the intent before initView because the header title uses stu_name.
        getIntentData();
        initView();
    }

    private void getIntentData() {
        Intent intent=getIntent();
        stu_name=intent.getStringExtra("stu_name");
    }

    private void initView() {
        setHeadTitle(stu_name);

        RelativeLayout rlUpdate=findViewById(R.id.rl_update);
        ivUpdate=findViewById(R.id.iv_update);

        setToolBarViewStubText("确认").setOnClickListener(v -> {
            // Without a pick, file is still null, so the upload is refused with a prompt.
            if(!hasPhoto){
                T("请先选择照片");
                return;
            }
            upLoadPhoto();
        });

        rlUpdate.setOnClickListener(v -> {
            // The picker offers a camera button, so camera permission is requested first; when it
            // is already granted the picker opens at once.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // 申请CAMERA权限
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CAMERA},
                        REQUEST_IMAGE);
            } else {
                toPickOnePicture();
            }
        });
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_update_photo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker is opened for every permission result, granted or denied, and for any request
        // code.
        toPickOnePicture();
    }
    /**
     * 选择单张照片
     */
    private void toPickOnePicture() {
        // 进入相册
        PictureSelector.create(UpdatePhotoActivity.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.SINGLE)// 单选
                .isCamera(true)// 是否显示拍照按钮 true or false
                .forResult(REQUEST_IMAGE);//结果回调onActivityResult code
    }

    /**
     * Keeps one path per selected item, in the selector's order.
     */
    private List<String> convertToString(List<LocalMedia> list) {
        List<String> pathList = new ArrayList<>();
        for (LocalMedia localMedia : list) {
            pathList.add(localMedia.getPath());
        }
        return pathList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                hasPhoto=true;
                // The last entry is taken as the chosen photo; with single selection that is
                // normally the only one, and an empty list would make get(size - 1) throw.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<String> fileList = new ArrayList<>(convertToString(selectList));
                Log.e("UpdatePhoto","path="+fileList.get(fileList.size() - 1));
                file= new File(fileList.get(fileList.size() - 1));
                // The preview uses a MediaStore content URI rather than the raw path; if
                // getImageContentUri returns null, setImageURI receives null.
                ivUpdate.setImageURI(getImageContentUri(new File(fileList.get(fileList.size() - 1))));
            }
        }
    }

    private void upLoadPhoto() {
        // No extra form fields are sent with the file.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        // Compression runs on the calling thread here, so the upload waits until it finishes.
        Compressor compressor=new Compressor(this);

        File fileN= null;
        // If compression throws, the error is printed and the picked file is uploaded as it is.
        try {
            fileN = compressor.compressToFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            fileN = file;
        }
        // Sizes are logged in whole kilobytes by integer division, e.g. 250000 bytes / 1024 gives
        // 244 KB.
        Log.e("UpdatePhoto", "old／图片的大小为：" + file.length()/1024 + "KB");
        assert fileN != null;
        Log.e("UpdatePhoto", "new/图片的大小为：" + fileN.length()/1024 + "KB");
        // onBefore and onUnify wrap the request with the loading indicator; the success and
        // failure handlers also hide it.
        HttpUtil.getInstance().upLoadFile("Pajx/face_pic_upload", fileN, map, new NetCallBack() {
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
                // Closing the screen is the only sign of success the user sees; the server message
                // is only logged.
                finish();
                Log.e("UpdatePhoto","message="+msg);
            }

            @Override
            public void onFailure(int code, String msg, String data) {
                hideLoading();
                // The server message is shown as it is, and the screen stays open so the user can
                // try again.
                T(msg);
                Log.e("UpdatePhoto","图片上传失败");
            }
        });
    }

    public Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // The cursor is closed on each path before returning, whether or not a row was found.
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

}
