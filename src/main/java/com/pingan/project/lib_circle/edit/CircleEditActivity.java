/*
 * Screen for writing a post: the user ticks target circles, enters content and comma-separated
 * tags, and may pick images. Tapping publish validates the input. With images, it opens a dialog
 * and asks the presenter for an upload token; UploadImg then receives the token. uploadFileToQiniu
 * compresses each image and uploads it under a random name. Once every upload succeeds, publish
 * sends the content, circle ids and image keys. The presenter then calls success, which posts a
 * "publish" event on EventBus and closes the screen. The tag list requested at start-up fills the
 * suggestion list through refreshTv.
 */
package com.pingan.project.lib_circle.edit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.pingan.project.lib_circle.R;
import com.pingan.project.lib_circle.adapter.GridAdapter;
import com.pingan.project.lib_circle.edit.topic.TopicAdapter;
import com.pingan.project.lib_circle.edit.topic.TopicBean;
import com.pingan.project.lib_circle.list.view.FavortListView;
import com.pingan.project.lib_circle.list.view.spannable.ISpanClick;
import com.pingan.project.lib_comm.base.BaseMvpAct;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_comm.utils.FastClickUtils;
import com.pingan.project.lib_comm.utils.MD5Util;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class CircleEditActivity extends BaseMvpAct implements ICircleEditView {
    private GridAdapter imgAdapter;
    private TextView mRightTv;
    private LinearLayout llCircle;
    private CheckBox rbClass;
    private CheckBox rbSchool;
    private CheckBox rbCity;
    private EditText etTopic;
    private EditText etContent;
    private FavortListView lvList;
    private ImageView ivSelect;
    private GridView gvList;
    /**
     * Comma-separated circle ids built on each publish tap: class "3", school "2", city "4". For
     * example, class plus city gives "3,4". It is cleared at the start of each tap, and contains()
     * stops an id being added twice.
     */
    private String index = "";
    /**
     * Local file paths of the chosen images, in grid order. selectFileArray[i] receives the upload
     * key for the path at index i.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * 图片选择结果回调
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * The picker's own result objects. They are passed back to the picker as the preselection, so
     * reopening it shows current choices.
     */
    private ArrayList<LocalMedia> mImgs = new ArrayList<>();
    /**
     * 可选择的最大图片数
     */
    private int maxNum = 9;
    /**
     * 上传的图片的容器
     */
    private String[] selectFileArray;
    private ProgressDialog progressDialog = null;
    /**
     * Counts uploads finished in the current round. It is reset when a round starts and in
     * publishResult.
     */
    private int successCount = 0;
    private UploadManager uploadManager = HttpUtil.newUploadManager();
    private boolean isFailue = false;
    private TopicAdapter adapter;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_circle_edit);
    }

    protected CircleEditPresenter createPresenter() {
        return new CircleEditPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        setHeadTitle("发贴");
        mRightTv = setToolBarViewStubText("发布");
        rbClass = (CheckBox) findViewById(R.id.rbClass);
        rbSchool = (CheckBox) findViewById(R.id.rbSchool);
        rbCity = (CheckBox) findViewById(R.id.rbCity);
        llCircle = (LinearLayout) findViewById(R.id.llCircle);
        ivSelect = (ImageView) findViewById(R.id.ivSelect);
        gvList = (GridView) findViewById(R.id.gvList);
        UserRoleBean role = getUserRoleBean();
        // For user types other than "1", the city box is pre-checked and the circle row is hidden,
        // so the ids become "4". With no role bean, the choice stays visible.
        if (role != null && !"1".equals(role.getPajx_user_type())) {
            // 用户类型不是 "1" 时直接发往城市圈，隐藏圈子选择
            rbCity.setChecked(true);
            llCircle.setVisibility(View.GONE);
        }
        etContent = (EditText) findViewById(R.id.etContent);
        etTopic = (EditText) findViewById(R.id.etTopic);
        lvList = (FavortListView) findViewById(R.id.lvList);
        mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick repeated taps are dropped before any state is touched.
                if (FastClickUtils.isFastClick())
                    return;
                index = "";
                if (rbClass.isChecked()) {
                    if ("".equals(index)) {
                        index += "3";
                    } else if (!index.contains("3")) {
                        index += ",3";
                    }
                }
                if (rbSchool.isChecked()) {
                    if ("".equals(index)) {
                        index += "2";
                    } else if (!index.contains("2")) {
                        index += ",2";
                    }
                }
                if (rbCity.isChecked()) {
                    if ("".equals(index)) {
                        index += "4";
                    } else if (!index.contains("4")) {
                        index += ",4";
                    }
                }
                // Checks run in order: empty, shorter than 5 characters after trimming, then no
                // circle. For example, "abcd" passes the first check and stops at the length
                // toast.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    T("请输入内容");
                } else if (etContent.getText().toString().trim().length() < 5) {
                    T("内容不能少于5个字");
                } else if ("".equals(index)) {
                    T("请先选择圈子");
                } else {
                    // Only posts with images need a token. Without images, publish runs at once
                    // and pic is an empty array.
                    if (mSelectPath != null && mSelectPath.size() > 0) {
                        progressDialog = ProgressDialog.show(CircleEditActivity.this, "上传图片", "图片上传中", true);
                        ((CircleEditPresenter) mPresenter).getQiNiuToken();
                    } else {
                        publish();
                    }
                }
            }
        });
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhoto();
            }
        });
        gvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the number of paths is treated as the add cell after the
                // last image. Any other tap removes that image.
                if (position == mSelectPath.size()) {
                    selectPhoto();
                } else {
                    mSelectPath.remove(position);
                    // Removing the same index from mImgs keeps the picker's preselection in step
                    // with the grid.
                    if (mImgs.size() > 0) {
                        mImgs.remove(position);
                    }
                    imgAdapter.notifyDataSetChanged();
                }
            }
        });
        ((CircleEditPresenter) mPresenter).getTagList();
    }

    private void selectPhoto() {
        // Multiple choice, up to maxNum images with the camera offered, starting from the current
        // mImgs.
        PictureSelector.create(CircleEditActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxNum)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .isCamera(true)
                .selectionMedia(mImgs)
                .minimumCompressSize(100)
                .forResult(REQUEST_IMAGE);
    }

    /**
     * 发布
     */
    private void publish() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("cid", index + "");
        map.put("content", etContent.getText().toString().trim());
        // A full-width comma becomes an ASCII comma, so "a，b" is sent as "a,b".
        map.put("tags", etTopic.getText().toString().trim().replace("，", ","));
        // scl_id is read from the stored role JSON and is omitted when nothing is stored.
        String role = PreferencesUtils.getString(mContext, "PREFERENCES_MAIN_USER_ROLE");
        if (!TextUtils.isEmpty(role)) {
            map.put("scl_id", (new Gson().fromJson(role, UserRoleBean.class)).getScl_id());
        }
        JSONArray jsonArray = new JSONArray();
        // The upload keys are added in the order of mSelectPath, so the server gets images in grid
        // order; with no images the value is "[]".
        if (mSelectPath != null && mSelectPath.size() > 0) {
            for (int i = 0; i < mSelectPath.size(); i++) {
                jsonArray.put(selectFileArray[i]);
            }
        }
        map.put("pic", jsonArray.toString());
        ((CircleEditPresenter) mPresenter).publish(map);
    }

    @Override
    public void refreshTv(List<TopicBean> topics) {
        if (topics.size() > 0) {
            lvList.setVisibility(View.VISIBLE);
            adapter = new TopicAdapter();
            lvList.setSpanClickListener(new ISpanClick() {
                @Override
                public void onClick(int position) {
                    if(TextUtils.isEmpty(etTopic.getText().toString().trim())){
                        // The tapped tag is appended, with a comma only when the field already has
                        // text: tapping "art" then "music" gives "art,music".
                        etTopic.setText(etTopic.getText().toString().trim() + topics.get(position).getTag_name());
                    }else{
                        etTopic.setText(etTopic.getText().toString().trim() + "," + topics.get(position).getTag_name());
                    }
                }
            });
            adapter.setDatas(topics);
            lvList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            lvList.setVisibility(View.GONE);
        }
    }

    @Override
    public void UploadImg(String res) {
        // The response must be JSON with "upload_token". Any parse error closes the dialog and
        // shows the failure toast, and no upload starts.
        try {
            JSONObject json = new JSONObject(res);
            String token = json.getString("upload_token");
            uploadFileToQiniu(token);
        } catch (Exception e) {
            e.printStackTrace();
            uploadFailed();
        }
    }

    @Override
    public void success() {
        EventBus.getDefault().post("publish");
        finish();
    }

    @Override
    public void publishResult() {
        // Ends a publish round: the counter is cleared and any upload dialog is closed.
        successCount = 0;
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void uploadFileToQiniu(String token) {
        int size = mSelectPath.size();
        // A fresh key array per round, sized to the paths, so keys from an earlier round cannot
        // mix in.
        selectFileArray = new String[size];
        successCount = 0;
        for (int i = 0; i < size; i++) {
            String filepath = mSelectPath.get(i);
            File file = new File(filepath);
            // A missing file ends the loop with the failure toast. Uploads already started for
            // earlier indices keep running.
            if (file.exists()) {
                File thumb = null;
                try {
                    thumb = new Compressor(this)
                            .compressToFile(file);
                } catch (IOException e) {
                    e.printStackTrace();
                    // If compression fails, the original file is uploaded instead.
                    thumb = file;
                }
                //获取文件路径
                String dfilename = thumb.getPath();
                // The extension is kept from the last dot of the compressed path. For example,
                // ".jpg" with a random base gives a name such as date_hash.jpg.
                String neir = dfilename.substring(dfilename.lastIndexOf("."));
                String fn = getUUIDFileName() + neir;
                upLoad(dfilename, fn, token, i);
            } else {
                uploadFailed();
                return;
            }
        }
    }

    /**
     * 上传
     */
    private void upLoad(String filePath, String fileName, String uploadToken, final int position) {
        // Completions can arrive in any order, so each key is stored at its own position, not
        // appended.
        uploadManager.put(filePath, fileName, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    selectFileArray[position] = key;
                    successCount++;
                    // Publishing happens only when the count reaches the number of images. With 3
                    // images, the third success sends the post. Any failure leaves the count
                    // short, so nothing is sent.
                    if (successCount == selectFileArray.length) {
                        isFailue = false;
                        publish();
                    }
                } else {
                    uploadFailed();
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
            }
        }, null));
    }

    /**
     * Marks the round failed, closes the upload dialog and shows the failure toast.
     */
    private void uploadFailed() {
        isFailue = true;
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        T("图片上传失败！！！");
    }

    //获取随机文件名
    private String getUUIDFileName() {
        // The name is the current date, an underscore, and the MD5 of a random UUID.
        String s = DateUtils.getCurrentYMD() + "_" + (MD5Util.MD5(UUID.randomUUID()
                .toString()));
        return s;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // The picker's result replaces the previous selection completely.
            mImgs = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
            mSelectPath.clear();
            // localMediaToString appends each result's path into the just-cleared mSelectPath and
            // returns that same list.
            mSelectPath = localMediaToString();
            if (mSelectPath.size() > 0) {
                // The standalone select button hides once images exist; the grid then shows them.
                ivSelect.setVisibility(View.GONE);
            } else {
                ivSelect.setVisibility(View.VISIBLE);
            }
            if (mSelectPath.size() > 9) {
                for (int i = 9; i < mSelectPath.size(); i++) {
                    mSelectPath.remove(i);
                }
            }
            // A new adapter is built for each picker result, bound to the current path list.
            imgAdapter = new GridAdapter(mContext, mSelectPath);
            gvList.setAdapter(imgAdapter);
        }
    }

    private ArrayList<String> localMediaToString() {
        if (mImgs != null && mImgs.size() > 0) {
            for (LocalMedia localMedia : mImgs) {
                mSelectPath.add(localMedia.getPath());
            }
        }
        return mSelectPath;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清除缓存
        PictureFileUtils.deleteCacheDirFile(this);

    }
}
