/*
 * Lets the user change the avatar and nickname, and opens the password screen. For the avatar, the
 * user picks an image and the system crop screen is tried on its content uri. The cropped bitmap
 * goes to a cache file, the presenter fetches an upload token, and the file is compressed and
 * uploaded under a random key. That key is then sent to the server, and the returned avatar URL is
 * shown and saved. For the nickname, the trimmed text is sent and modifyName reads etName again on
 * success. Both paths rewrite the cached user JSON in preferences, and the map and file fields
 * carry state between the steps.
 */
package com.pingan.project.lib_personal.editinfo;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pingan.project.lib_comm.base.BaseMvpAct;
import com.pingan.project.lib_comm.bean.UserBean;
import com.pingan.project.lib_comm.bean.UserInfoBean;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.utils.MD5Util;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_comm.utils.ScreenUtils;
import com.pingan.project.lib_comm.view.CircleImageView;
import com.pingan.project.lib_personal.R;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑资料
 */
public class EditInfoActivity extends BaseMvpAct<EditInfoPresenter, IEditInfoView> implements IEditInfoView {
    private CircleImageView ivAvatar;
    private TextView tvNickname;
    private TextView tvPhone;
    private RelativeLayout llModify;
    private RelativeLayout llNickname;
    private RelativeLayout relaImg;
    /**
     * Shared request parameters for the avatar and nickname calls; it is cleared before every fill
     * so keys from the previous request are not sent again.
     */
    LinkedHashMap<String, String> map = new LinkedHashMap<>();
    private Bitmap bitmap;
    /**
     * The image that UploadImg will send: set from the picker result and replaced by the cropped
     * cache file when a crop succeeds.
     */
    private File file;
    private EditText etName;
    /**
     * Serves as both the camera-permission request code and the picker request code.
     */
    private int REQUEST_IMAGE = 100;
    private int REQUEST_CROP = 101;
    /**
     * One upload manager per activity, reused for every avatar upload.
     */
    private UploadManager uploadManager = HttpUtil.newUploadManager();
    private boolean isFailue = false;

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_edit_info);
    }

    @Override
    protected EditInfoPresenter initPresenter() {
        return new EditInfoPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("编辑资料");
        ivAvatar = findViewById(R.id.ivAvatar);
        tvNickname = findViewById(R.id.tvNickname);
        tvPhone = findViewById(R.id.tvPhone);
        llModify = findViewById(R.id.llModify);
        llNickname = findViewById(R.id.llNickname);
        relaImg = findViewById(R.id.relaImg);
        setUserInfo();
        initListener();
    }

    private void initListener() {
        relaImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the camera permission is missing, the request is made first and the picker is
                // opened from onRequestPermissionsResult instead of here.
                if (ContextCompat.checkSelfPermission(mContext,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((Activity) mContext,
                            new String[]{Manifest.permission.CAMERA},
                            REQUEST_IMAGE);
                } else {
                    toPickOnePicture();
                }
            }
        });

        llNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        llModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/login/ForgetPwdActivity")
                        .withString("TYPE","1")
                        .withString("TITLE","修改密码")
                        .navigation();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Goes on to the picker once the permission prompt returns.
        toPickOnePicture();
    }

    //设置相册风格
    private void toPickOnePicture() {
        // The picker opens in single-selection mode with a 4-column grid, a camera shortcut and a
        // 150x150 crop frame; its result arrives in onActivityResult with REQUEST_IMAGE.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                //是否显示拍照按钮
                .isCamera(true)
                //裁剪
                .cropWH(150, 150)
                //显示裁剪框
                .showCropFrame(true)
                //显示裁剪网格
                .showCropGrid(true)
                .forResult(REQUEST_IMAGE);
    }

    private void showDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_editinfo, null, false);
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setView(view);
        alertDialog.show();
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The width is 80% of the screen, so a 1080 px wide screen gives 864 px, and the height
        // wraps the content.
        alertDialog.getWindow().setLayout((int) (ScreenUtils.getScreenWidth() * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);
        TextView title = (TextView) view.findViewById(R.id.title);
        etName = (EditText) view.findViewById(R.id.inputtext);
        TextView clear = view.findViewById(R.id.tvConfirm);
        TextView cancle = view.findViewById(R.id.tvCancel);
        // Focus goes to the title so the field is not focused on open; when the user taps the
        // field, its whole text is selected.
        title.requestFocus();
        etName.setSelectAllOnFocus(true);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only name is rejected with a toast, and the dialog stays
                // open so the user can edit it.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    T("昵称不能为空");
                } else {
                    // The map is shared with the avatar flow, so it is cleared first, leaving only
                    // nick_name in the request.
                    map.clear();
                    map.put("nick_name", etName.getText().toString().trim());
                    mPresenter.modifyName(map);
                    alertDialog.dismiss();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * A null or empty avatar URL falls back to the default drawable. An empty nickname leaves the
     * layout's text, and any non-null mobile is shown even when empty. If no user info exists,
     * nothing changes.
     */
    private void setUserInfo() {
        UserInfoBean userInfoBean = getUserInfoBean();
        if (userInfoBean != null) {
            if (userInfoBean.getAvatar_url() != null && !"".equals(userInfoBean.getAvatar_url())) {
                BaseImageUtils.setAvatarImage(mContext, userInfoBean.getAvatar_url(), ivAvatar);
            } else {
                ivAvatar.setImageResource(R.drawable.default_avatar);
            }
            if (userInfoBean.getNick_name() != null && !"".equals(userInfoBean.getNick_name())) {
                tvNickname.setText(userInfoBean.getNick_name());
            }
            if (userInfoBean.getMobile() != null) {
                tvPhone.setText(userInfoBean.getMobile());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            List<String> strings = convertToString(list);
            // Only the last path is used; with single selection this is the one picked image.
            file = new File(strings.get(strings.size() - 1));
            Uri imageContentUri = getImageContentUri(file);
            // Launches the crop screen; the upload token is fetched once the crop returns. Without
            // a content uri, UploadImg compresses and uploads `file` as it was picked.
            if (imageContentUri != null) {
                startPhotoZoom(imageContentUri);
            } else {
                mPresenter.getQiNiuToken();
            }
        } else if (requestCode == REQUEST_CROP && resultCode == Activity.RESULT_OK && data != null) {
            // The bitmap comes back in the "data" extra because the crop intent asked for
            // return-data.
            bitmap = data.getParcelableExtra("data");
            if (bitmap != null) {
                // The crop is written at JPEG quality 100 to one fixed cache file that each crop
                // overwrites. On an IOException, file keeps the original picked image.
                try {
                    File cropped = new File(getCacheDir(), "avatar_crop.jpg");
                    FileOutputStream out = new FileOutputStream(cropped);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    file = cropped;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The token is requested even when no bitmap came back, and in that case the original
            // picked file is the one uploaded.
            mPresenter.getQiNiuToken();
        }
    }

    /**
     * Keeps each media item's path in list order.
     */
    private List<String> convertToString(List<LocalMedia> list) {
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LocalMedia localMedia = list.get(i);
            String path = localMedia.getPath();
            imgs.add(path);
        }
        return imgs;
    }

    /**
     * 裁剪图片方法实现
     */
    private void startPhotoZoom(Uri uri) {
        Log.e("EditInfoActivity-->", "" + uri.toString());
        try {
            // This is an implicit crop intent. If nothing handles it, startActivityForResult
            // throws, and the catch below uploads the uncropped file instead.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX",1);
            intent.putExtra("aspectY",1);
            intent.putExtra("outputX", 150);
            intent.putExtra("outputY", 150);
            // A 1:1 aspect ratio and a 150x150 output, returned inline as a bitmap rather than
            // written to a uri.
            intent.putExtra("return-data",true);

            Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;
            outputFormat.toString();
            // 直接裁剪
            startActivityForResult(intent, REQUEST_CROP);
        } catch (Exception e) {
            e.printStackTrace();
            mPresenter.getQiNiuToken();
        }
    }

    //生成一个 content://...格式的
    public Uri getImageContentUri(File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // With no matching row, an existing file is inserted as a new MediaStore row and the
            // insert's uri is returned; a missing file returns null, and the caller then skips
            // cropping.
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    @Override
    public void UploadImg(String data) {
        try {
            JSONObject obj = new JSONObject(data);
            String token = obj.getString("upload_token");
            if (file.exists()) {
                //压缩
                String path = new Compressor(this)
                        .compressToFile(file)
                        .getPath();
                // The extension comes from the compressed path's last dot, e.g. ".jpg" from
                // "/cache/a.jpg", and is appended to a random key.
                String type = path.substring(path.lastIndexOf("."));
                String filePath = getUUIDFileName() + type;
                upLoad(path, filePath, token);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 更新头像成功
     */
    @Override
    public void showHead(String data) {
        // If the response has no readable avatar_url, imgUrl stays "" and is still shown and
        // stored. The cached user JSON is then read, its avatar replaced and written back, so the
        // saved user matches the screen.
        String imgUrl = "";
        try {
            JSONObject obj = new JSONObject(data);
            //用户头像
            imgUrl = obj.getString("avatar_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseImageUtils.setImage(mContext, imgUrl, ivAvatar);
        String json = PreferencesUtils.getString(mContext, "PREFERENCES_MAIN_USER");
        UserBean userBean = new Gson().fromJson(json, UserBean.class);
        userBean.getUser_info().setAvatar_url(imgUrl);
        PreferencesUtils.putString(mContext, "PREFERENCES_MAIN_USER", new Gson().toJson(userBean));
    }

    /**
     * 更新昵称成功
     */
    @Override
    public void modifyName() {
        // The name is read from etName at callback time, so it reflects the field's text when the
        // server answers, not when the request was sent.
        tvNickname.setText(etName.getText().toString().trim());
        String json = PreferencesUtils.getString(mContext, "PREFERENCES_MAIN_USER");
        UserBean userBean = new Gson().fromJson(json, UserBean.class);
        userBean.getUser_info().setNick_name(etName.getText().toString().trim());
        PreferencesUtils.putString(mContext, "PREFERENCES_MAIN_USER", new Gson().toJson(userBean));

    }

    /**
     * Uploads the compressed local file under the generated key. On success the key itself, not a
     * URL, goes to the server through uploadImage; on failure only isFailue is set.
     */
    private void upLoad(String filePath, String key, String token) {
        uploadManager.put(filePath, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            isFailue = false;
                            uploadImage(key);
                        } else {
                            isFailue = true;
                        }
                    }
                }, null);
    }

    /**
     * The map is shared with the nickname flow, so it is cleared before avatar_url is put in.
     */
    private void uploadImage(String key) {
        map.clear();
        map.put("avatar_url", key);
        mPresenter.uploadImage(map);
    }

    /**
     * Builds the key from DateUtils' current date, an underscore and the MD5 of a random UUID, so
     * two uploads on the same day still get different names.
     */
    private String getUUIDFileName() {
        String id = UUID.randomUUID().toString();
        return DateUtils.getCurrentYMD() + "_" + MD5Util.MD5(id);
    }
}
