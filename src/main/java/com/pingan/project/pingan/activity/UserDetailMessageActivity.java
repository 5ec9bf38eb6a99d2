/*
 * Shows the account's avatar, nickname and phone from a parcelable passed in the launching intent,
 * and lets the user replace the avatar or the nickname. A new avatar comes from the gallery
 * (openGallery) or the camera (openCamera). onActivityResult turns the returned image into a file
 * path and hands it to startCrop, which launches a square crop. The crop result comes back through
 * onActivityResult to handleCropResult, which shows the image and uploads it with uploadAvatar.
 * The imagePath field carries the camera's target file from openCamera to the capture result.
 * Nickname edits go through an input dialog and updateNickname.
 */
package com.pingan.project.pingan.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.UserDetailMessage;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.DialogUtil;
import com.pingan.project.pingan.util.UriPathUtil;
import com.pingan.project.pingan.util.ImageLoader;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.util.UriPathUtil;
import com.pingan.project.lib_comm.view.CircleImageView;
import com.pingan.project.pingan.view.cropview.Crop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UserDetailMessageActivity extends BaseTitleActivity {

    private CircleImageView avatarView;
    TextView nickView;
    private TextView phoneView;
    /**
     * Read once in initViews; when the extra is absent it stays null and the views keep their
     * layout defaults.
     */
    private UserDetailMessage userDetail;

    @Override
    public String getPageName() {
        return "UserDetailMessageActivity";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userdetailmessage;
    }

    @Override
    protected String getTitleText() {
        return "账户信息";
    }

    @Override
    protected void initViews() {
        avatarView = (CircleImageView) findViewById(R.id.iv_userimg);
        nickView = (TextView) findViewById(R.id.tv_usernick);
        phoneView = (TextView) findViewById(R.id.tv_userphone);
        // The launching intent must carry extras, since getExtras() is dereferenced directly.
        userDetail = getIntent().getExtras().getParcelable("userDetailMessage");
        if (userDetail != null) {
            // Each field is applied only when non-empty, so a blank value leaves the layout's
            // placeholder image or text in place.
            if (!TextUtils.isEmpty(userDetail.getAvatar_url())) {
                ImageLoader.load(userDetail.getAvatar_url(), avatarView, R.mipmap.mine_img_touxiangsmall);
            }
            if (!TextUtils.isEmpty(userDetail.getNick_name())) {
                nickView.setText(userDetail.getNick_name());
            }
            if (!TextUtils.isEmpty(userDetail.getMobile())) {
                phoneView.setText(userDetail.getMobile());
            }
        }
    }

    /**
     * 上传头像
     * @param view
     */
    public void userImgOnclick(View view) {
        final List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("从手机相册选择");
        // The dialog lists taking a photo first and picking from the album second, and hands its
        // callback this activity.
        DialogUtil.showListDialog(UserDetailMessageActivity.this, "上传头像", list, new AvatarPickCallback(this), true);
    }

    /**
     * 修改昵称
     * @param view
     */
    public void userNickOnclick(View view) {
        DialogUtil.showInputDialog(UserDetailMessageActivity.this, "修改昵称", "请输入新昵称", new NickEditCallback(this));
    }

    @Override
    public void onResult(String url, String jsonPacket) {
        super.onResult(url, jsonPacket);
        // A null parse result counts as failure and is toasted; any other response is left to the
        // superclass.
        if (DialogUtil.parseResponse(jsonPacket) == null) {
            DialogUtil.showToast(UserDetailMessageActivity.this, "获取信息失败");
        }
    }

    @Override
    public void onError(String url, String exceptionString) {
        super.onError(url, exceptionString);
        DialogUtil.showToast(UserDetailMessageActivity.this, "网络连接失败，请稍后重试");
    }

    /**
     * These codes are only checked after Crop.REQUEST_CROP, so a clash with that value would send
     * a pick or capture result to handleCropResult.
     */
    public static final int REQUEST_PICK_IMAGE = 1;
    public static final int REQUEST_CAPTURE_IMAGE = 2;
    /**
     * Set by openCamera before the camera starts and read when REQUEST_CAPTURE_IMAGE returns; the
     * capture result itself carries no path.
     */
    private String imagePath;


    // 以下部分为上传头像模块的相关代码

    public void openGallery() {
        Intent intent = new Intent();
        // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for any image that can be opened as a
        // stream.
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    public void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A random UUID name gives each capture its own file, e.g. "<uuid>.jpg" inside
        // getImageDirectory().
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File undecoded = new File(getImageDirectory(), fileName);
        try {
            // createNewFile returns false if the file already exists, and in that case the camera
            // is not launched.
            if (undecoded.createNewFile()) {
                imagePath = undecoded.getPath();
                DialogUtil.log("imgPath111==" + imagePath);
                // EXTRA_OUTPUT makes the camera write the full image to this file, which is why
                // the capture branch crops imagePath rather than reading the result intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(undecoded));
                startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
            } else {
                DialogUtil.showToast(UserDetailMessageActivity.this, "创建图片文件失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
            DialogUtil.showToast(UserDetailMessageActivity.this, "创建图片文件失败");
        }
    }

    public File getImageDirectory() {
        // Uses the app's own external files directory when external storage is mounted, otherwise
        // internal storage.
        return (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? getExternalFilesDir(null) : getFilesDir());
    }


    public UserDetailMessageActivity() {
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // The crop request is checked before resultCode, so a cancelled or failed crop still
        // reaches handleCropResult.
        if (requestCode == Crop.REQUEST_CROP) {
            handleCropResult(resultCode, result);
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    // Picking from the album requires mounted external storage; otherwise only a
                    // toast is shown.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        String path;
                        // 从本地获取图片
                        Uri uri = result.getData();
                        //4.4及以上版本的文档URI处理
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(this, uri)) {
                            path = UriPathUtil.getPath(this, uri);
                            if (TextUtils.isEmpty(path)) {
                                DialogUtil.showToast(UserDetailMessageActivity.this, "图片未找到");
                                return;
                            }
                        } else {
                            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                            assert cursor != null;
                            if (cursor == null) {
                                startCrop(uri.getSchemeSpecificPart().substring(2));
                                return;
                            }
                            try {
                                // An empty cursor means the provider has no row for this URI.
                                if (!cursor.moveToFirst()) {
                                    DialogUtil.showToast(UserDetailMessageActivity.this, "图片未找到");
                                    return;
                                }
                                // Throws IllegalArgumentException when the DATA column is absent,
                                // which the catch below turns into the not-found toast.
                                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                path = cursor.getString(columnIndex);
                            } catch (IllegalArgumentException e) {
                                DialogUtil.showToast(UserDetailMessageActivity.this, "图片未找到");
                                return;
                            } finally {
                                // Runs on every exit from the try, including the early returns, so
                                // the cursor is always closed.
                                cursor.close();// 关闭游标
                            }
                        }
                        DialogUtil.log("path==>" + path);
                        startCrop(path);// 裁剪图片
                    } else {
                        // 如果没有SDcard
                        Toast.makeText(this, "抱歉，您的手机没有本地图库！",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                case REQUEST_CAPTURE_IMAGE:
                    DialogUtil.log("imgPath==" + imagePath);
                    // Empty when openCamera never recorded a file.
                    if (!TextUtils.isEmpty(imagePath)) {
                        startCrop(imagePath);
                    } else {
                        DialogUtil.showToast(UserDetailMessageActivity.this, "图片未找到");
                    }
                    break;
            }
        }
    }

    private void handleCropResult(int resultCode, Intent result) {
        if (resultCode == UserDetailMessageActivity.RESULT_OK) {
            // The crop output is always the same file, and ImageView skips setImageURI for an
            // equal URI, so clearing it first forces the new crop to be redrawn.
            avatarView.setImageURI(null);
            Uri uri = Crop.getOutput(result);
            avatarView.setImageURI(uri);
            // An empty path means nothing is uploaded even though the preview already shows the
            // crop.
            String imgPath = UriPathUtil.getPath(this, uri);
            LogUtil.debug("===========imgPath==============" + imgPath);
            if (TextUtils.isEmpty(imgPath)) {
                ToastUtil.show(this, "图片路径为空");
            } else {
                File image = new File(imgPath);
                uploadAvatar(image);
            }
        } else if (resultCode == Crop.RESULT_ERROR) {
            // Only RESULT_ERROR is reported; a cancelled crop does nothing.
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param path 图片路径
     */
    public void startCrop(String path) {
        File image = new File(path);
        Uri uri = Uri.fromFile(image);
        // Every crop writes to the same cacheDir/cropped.png, overwriting the previous one, and
        // asSquare forces a 1:1 frame.
        Crop.of(uri, Uri.fromFile(new File(getCacheDir(), "cropped.png"))).asSquare().start(UserDetailMessageActivity.this);
        DialogUtil.dismissDialog(this);
    }

    /**
     * 上传头像
     *
     * @param image
     */
    private void uploadAvatar(File image) {
        // The upload is keyed by the uuid from AppUtil, and the callback also receives the
        // uploaded file.
        String uuid = AppUtil.getUuid(UserDetailMessageActivity.this);
        ApiClient.uploadAvatar(uuid, image, new AvatarUploadCallback(this, image));
    }

    /**
     * 修改昵称
     *
     * @param nickName
     */
    void updateNickname(final String nickName) {
        String uuid = AppUtil.getUuid(UserDetailMessageActivity.this);
        // With no uuid the nickname change is dropped silently, without any request or message.
        if (!TextUtils.isEmpty(uuid)) {
            ApiClient.updateNickname(uuid, nickName, new NickUpdateCallback(this, nickName));
        }
    }


}
