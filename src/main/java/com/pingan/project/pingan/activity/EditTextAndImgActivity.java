/*
 * Lets the user write a post of text plus optional images and choose which circle may see it. The
 * picked images live in the static selectedImages list, which is mirrored into preferences under
 * PREF_TEMP_IMAGES through ImageSelectUtil. ChooseImgActivity and ImageZoomActivity receive that
 * preference name and edit the same set, and onResume reloads the list from there each time the
 * screen comes back. Images also arrive through addImage, fed by an "imgpath" extra or by camera
 * and gallery results in onActivityResult. Saving checks the circle and the text, shows a progress
 * dialog, re-encodes each image to a JPEG file on a worker thread and hands the files to
 * submitContent.
 */
package com.pingan.project.pingan.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pingan.project.pingan.AppConstants;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.adapter.ImageGridAdapter;
import com.pingan.project.pingan.adapter.PermissionAdapter;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.ImageItem;
import com.pingan.project.pingan.bean.PermissionBean;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.bean.UserRoleMessage;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.DialogUtil;
import com.pingan.project.pingan.util.UriPathUtil;
import com.pingan.project.pingan.util.ImageSelectUtil;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.util.UriPathUtil;
import com.pingan.project.pingan.util.UserManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 发布文字
 */
public class EditTextAndImgActivity extends BaseTitleActivity  implements  View.OnClickListener {

    /**
     * Circle choices; hidden and shown by tapping chooseTextView.
     */
    private ListView permissionListView;
    /**
     * Circle code taken from the tapped row's position plus one; empty or null means no circle is
     * chosen yet, which blocks saving.
     */
    String selectedCircle;
    TextView chooseTextView;
    private EditText contentEditText;//发布内容
    private GridView imageGridView;//图片GridView
    private RelativeLayout rootLayout;//根布局
    private ImageView faceView;//表情按钮
    private ImageView photoButton;//图片按钮
    private TextView saveView;//发布按钮
    private ProgressDialog progressDialog;
    private UriPathUtil filePathUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_text_and_img;
    }

    @Override
    protected String getTitleText() {
        return "发布文章";
    }

    @Override
    protected void initViews() {
        filePathUtil = new UriPathUtil();
        findViews();
    }

    @Override
    public String getPageName() {
        return "editImgScreen";
    }


    @Override
    public void onResume() {
        super.onResume();
            // The list is reloaded from the shared preference so that changes written there by the
            // chooser or zoom screen show up on return; this replaces the static list object, so
            // the adapter is handed the new one.
            selectedImages = ImageSelectUtil.getImages(this, PREF_TEMP_IMAGES);
            LogUtil.debug( selectedImages.size() + "==================" +  selectedImages.toString());
            imageAdapter.setImages(selectedImages);
        // The extra is removed once it is consumed, so a later onResume on the same intent does
        // not add the same path a second time.
        Intent intent = getIntent();
        String imgPath = intent.getStringExtra("imgpath");
            if (imgPath != null) {
                intent.removeExtra("imgpath");
                addImage(imgPath);
            }
    }

    /**
     * 初始化视图控件
     */
    private void findViews() {
        permissionListView = (ListView) findViewById(R.id.lv_edittext_jxq);
        chooseTextView = (TextView) findViewById(R.id.tv_edittext_choose);
        contentEditText = (EditText) findViewById(R.id.et_edittext_content);
        imageGridView = (GridView) findViewById(R.id.gv_edittext_imgs);
        rootLayout = (RelativeLayout) findViewById(R.id.linearLayout);
        faceView = (ImageView) findViewById(R.id.iv_edittext_face);
        photoButton = (ImageView) findViewById(R.id.iv_edittext_photo);
        saveView = (TextView) findViewById(R.id.iv_edittext_save);
        chooseTextView.setOnClickListener(this);
        saveView.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        // initPermissionList may call finish() when no user data is stored; initAdapter still runs
        // after it.
        initPermissionList();
        initAdapter();
    }

    private ImageGridAdapter imageAdapter;
    /**
     * Request codes that tell gallery results apart from camera results in onActivityResult.
     */
    public  static final int REQUEST_PICK_IMAGE=1;
    public  static final int REQUEST_CAPTURE_IMAGE=2;
    /**
     * Preference name passed to ChooseImgActivity and ImageZoomActivity as "shareName", so all
     * three screens read and write the same stored image list.
     */
    public  static final String PREF_TEMP_IMAGES="pref_temp_images";
    public static final String EXTRA_IMAGE_LIST="image_list";
    public static final String EXTRA_CURRENT_IMG_POSITION="current_img_position";
    /**
     * Static, so it outlives any single instance of this screen; resetForm clears it in onDestroy.
     */
    public static List<ImageItem> selectedImages=new ArrayList<ImageItem>();
    private void initAdapter() {
        // The adapter starts with the current list; onResume and addImage pass it the newest list
        // through setImages because the static field can be replaced.
        imageAdapter=new ImageGridAdapter(this,selectedImages);
        imageGridView.setAdapter(imageAdapter);
        imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//整个item的点击
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //查看大图
                    openPreview(position);
                }
        });
    }

    /**
     * 选择图片
     */
    final void openAlbum()
    {
        // Started without asking for a result; the chosen images come back through the shared
        // preference that onResume reads.
        Intent intent=new Intent(this, ChooseImgActivity.class);
        intent.putExtra("shareName",PREF_TEMP_IMAGES);
        startActivity(intent);
    }

    /**
     * 打开查看大图界面
     */
    private void openPreview(int position) {
        Intent intent=new Intent(this,ImageZoomActivity.class);
        // The cast requires the runtime list to be serializable; ImageZoomActivity reads it back
        // under "image_list" together with "current_img_position" and "shareName".
        intent.putExtra(EXTRA_IMAGE_LIST,(Serializable)selectedImages);
        intent.putExtra("shareName",PREF_TEMP_IMAGES);
        intent.putExtra(EXTRA_CURRENT_IMG_POSITION,position);
        startActivity(intent);
    }
    /**
     * 初始化权限选择列表
     */
    private void initPermissionList() {
        // Rows are added in the order family, school, class, so that row position + 1 gives the
        // circle codes "1", "2" and "3" that getCircleName understands.
        List<PermissionBean> list = new ArrayList<>();
        PermissionBean familyBean = new PermissionBean();
        familyBean.setTitle("家长圈");
        familyBean.setDes("不同学校的用户均可浏览");
        list.add(familyBean);
        PermissionBean schoolBean = new PermissionBean();
        schoolBean.setTitle("同校圈");
        schoolBean.setDes("只有相同学校的用户才可浏览");
        list.add(schoolBean);
        PermissionBean classBean = new PermissionBean();
        UserMessageBean messageBean=UserManager.getInstance(this).getUserMessage();
        // With no stored user data the screen closes, and the early return leaves
        // permissionListView without an adapter.
        if (messageBean==null) {
            finish();
            return;
        }
        UserRoleMessage userRoleMessage=messageBean.getUserRoleMessage();
        if (userRoleMessage==null) {
            finish();
            return;
        }
        // The class circle is offered only when the user type is not "3"; otherwise the list has
        // two rows, so only codes "1" and "2" can be chosen.
        if (!TextUtils.equals(userRoleMessage.getPajx_user_type(),"3")) {
            classBean.setTitle("同班圈");
            classBean.setDes("只有相同班级的用户才可浏览");
            list.add(classBean);
        }
        PermissionAdapter permissionAdapter = new PermissionAdapter(this, list);
        permissionListView.setAdapter(permissionAdapter);
        permissionListView.setOnItemClickListener(   new AdapterView.OnItemClickListener() {//整个item的点击
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hidePermissionList();
                // Example: tapping the second row (position 1) stores "2", and the label becomes
                // the same-school circle.
                selectedCircle=String.valueOf(position+1);//指定范围
                chooseTextView.setText(getCircleName(selectedCircle));
            }
        });

    }
    /**
     * Maps a circle code to its label; any other value, including an empty string, gives "".
     */
    private String getCircleName(String circle) {
        String str="";
        switch (circle) {
            case "1":
                str="家长圈";
                break;
            case "2":
                str="同校圈";
                break;
            case "3":
                str="同班圈";
                break;
        }
        return str;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edittext_choose://更改权限
                // Toggles the list: GONE shows it, any other state hides it, and each branch swaps
                // the arrow icon.
                if (permissionListView.getVisibility() == View.GONE) {
                    showPermissionList();
                } else {
                    hidePermissionList();
                }
                break;
            case R.id.iv_edittext_save://保存信息
                // The circle is checked before the text; content is trimmed first, so whitespace
                // alone counts as empty, while images are optional.
                if(TextUtils.isEmpty(selectedCircle)){
                    showNoticeDialog("请选择你的圈子");
                    return;
                }
                String content=contentEditText.getText().toString().trim();
                if(TextUtils.isEmpty(content)){
                    showNoticeDialog("请填写内容");
                    return;
                }
                // The dialog is kept in a field so dismissProgress can close it later.
                progressDialog= AppUtil.showProgressDialog(this);
                compressAndSubmit(content);
                break;
            case R.id.iv_edittext_photo://上传图片
                    openAlbum();
                break;

        }

    }
    final void hidePermissionList() {
        permissionListView.setVisibility(View.GONE);
        // Bounds must be set because setCompoundDrawables, unlike the WithIntrinsicBounds variant,
        // uses the drawable's own bounds and draws nothing without them.
        Drawable drawable = getResources().getDrawable(R.drawable.set_homework_dowm);
        if (drawable != null)
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        chooseTextView.setCompoundDrawables(null, null, drawable, null);
    }
    private void showPermissionList() {
        permissionListView.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.set_homework_up);
        if (drawable != null)
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        chooseTextView.setCompoundDrawables(null,null,drawable,null);
    }
    //显示提示对话框
    private void showNoticeDialog(String msg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.md_dialog);
        // The message is put into the text view of the inflated dialog_notice layout, which
        // becomes the whole dialog content.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_notice,null);
        TextView textView= (TextView) dialogView.findViewById(R.id.tv_dialog_nitice);
        textView.setText(msg);
        builder.setView(dialogView);
        builder.create().show();
    }
    private String tempImagePath;
    private void showPhotoSourceDialog()
    {
        List<String> items = new ArrayList<>();//item的文字
        items.add("拍照");
        items.add("从手机相册选择");
        // Position 0 starts the camera and position 1 the gallery; both paths end in
        // onActivityResult.
        DialogUtil.showListDialog(this, "上传头像", items, new AdapterView.OnItemClickListener()
        {//监听,position从0开始
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                switch (position) {
                    case 0:
                        takePhoto();
                        break;
                    case 1:
                        pickFromGallery();
                        break;
                }
            }
        },true);
    }
    public void pickFromGallery() {//选择图片
            Intent intent = new Intent();
            intent.setType("image/*");
            // ACTION_GET_CONTENT with CATEGORY_OPENABLE asks for an image that can be opened as a
            // stream; the answer is handled under REQUEST_PICK_IMAGE.
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }
    public void takePhoto() {//拍照
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A random UUID name keeps each capture from overwriting an earlier one.
            String imgName = UUID.randomUUID().toString() + ".jpg";
            File file = new File(getImageDir(), imgName);
            try {
                // The empty file is created first so the camera can write into it; its path is
                // kept in tempImagePath because onActivityResult reads that field rather than the
                // returned intent.
                if (file.createNewFile()) {
                    tempImagePath = file.getPath();
                    DialogUtil.log("imgPath111==" + tempImagePath);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
                } else {
                    DialogUtil.showToast(this,"创建图片文件失败");
                }
            } catch (IOException e) {
                e.printStackTrace();
                DialogUtil.showToast(this,"创建图片文件失败");
            }
    }

    public File getImageDir() {//获取图片保存目录
        File dir;
        // Uses the app's external files directory when storage is mounted, otherwise the internal
        // files directory.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {//SD卡存在
            dir = getExternalFilesDir(null);//此目录由系统管理，卸载应用时自动删除这个目录
        } else {//SD卡不存在，则使用私有目录（内存）
            dir = getFilesDir();
        }
        return dir;
    }


    private void compressAndSubmit(final String content) {
        LogUtil.debug("开始压缩---------------");
        // The output directory and any missing parents are created before the worker thread writes
        // into it.
        final File imageDir=new File(AppConstants.IMAGE_DIR);
        if(!imageDir.exists()){
            imageDir.mkdirs();
        }
        final int size=selectedImages.size();
        LogUtil.debug("图片个数---------------"+size);
        // One slot per image; a slot gets its File before decoding, so an image that fails to
        // decode still has a path in the array but nothing is written to it.
        final File[] files=new File[size];
        // The worker iterates this snapshot, so later replacement or clearing of selectedImages by
        // onResume or resetForm does not change the loop.
        final List<ImageItem> images=new ArrayList<ImageItem>(selectedImages);
            // With no images, submitContent runs at once on the calling thread with an empty
            // array.
            if(size==0){//文字内容
                submitContent(content,files);
                return;
            }
                new Thread(new Runnable() {
                    @Override
                    public void run()  {
                            for (int i = 0; i < size; i++) {
                             File    tempFile = new File(imageDir,  UUID.randomUUID().toString() + ".jpg");
                                files[i] = tempFile;
                                String sourcePath=  images.get(i).sourcePath;
                                LogUtil.debug("开始压缩---"+i+"-"+sourcePath);
                                Bitmap bitmap = BitmapFactory.decodeFile(sourcePath);
                                if (bitmap == null) {
                                    continue;
                                }
                                FileOutputStream out = null;
                                try {
                                    out = new FileOutputStream(tempFile);
                                    // Quality 100 re-encodes the decoded bitmap as JPEG at its
                                    // decoded size; nothing is downscaled.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    if (out != null) {
                                        try {
                                            out.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Recycling after each image means only one decoded bitmap is
                                    // held at a time.
                                    bitmap.recycle();
                                }
                            }
                        // Runs on the worker thread once every slot has been processed.
                        submitContent(content,files);
                    }
                }).start();
    }
    private void submitContent(String content,File[] tempFiles) {
        UserMessageBean messageBean = UserManager.getInstance(this).getUserMessage();
        if (messageBean==null) {
            ToastUtil.show(EditTextAndImgActivity.this,"没有登录");
        }
    }
    private void resetForm() {
        // The preference copy is cleared as well, so the next instance of this screen starts empty
        // when onResume reloads.
        ImageSelectUtil.clearImages(this, PREF_TEMP_IMAGES);
        selectedCircle = "";
        contentEditText.setText("");
        chooseTextView.setText("想让谁看？请选择你的圈子");
        if (selectedImages != null) {
            selectedImages.clear();
            // The static list is emptied and dropped because it outlives this activity; the next
            // onResume assigns a fresh list from the preference.
            selectedImages = null;
        }
        imageAdapter.setImages(null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetForm();
    }
    private void dismissProgress() {
        if (progressDialog!=null)progressDialog.dismiss();
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK only shows a toast for the matching request and stops.
        if (resultCode!=RESULT_OK) {
            switch (requestCode){
                case REQUEST_PICK_IMAGE:
                    DialogUtil.showToast(this,"获取图片失败");
                    break;
                case REQUEST_CAPTURE_IMAGE:
                    DialogUtil.showToast(this,"拍照失败");
                    break;
            }
            return;
        }
        switch (requestCode){
            case REQUEST_PICK_IMAGE:
                // "mounted" is the value of Environment.MEDIA_MOUNTED.
                if(Environment.getExternalStorageState().equals("mounted"))
                {//判断是否有SD卡
                    String[] filePathColumn= {MediaStore.Images.Media.DATA,};//定义数组，即存储图片的绝对路径，作用是从获取的数据表中查找获取路径字符串
                    Uri selectedImageUri=data.getData();//action为get_content时可用此方法
                    // Asks the content resolver for the file-path column of the returned URI.
                    Cursor cursor=  getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                    if(cursor!=null) {
                        cursor.moveToFirst();
                        int columnIndex =  cursor.getColumnIndex(MediaStore.Images.Media.DATA);//返回 MediaStore.Images.Media.DATA字段在cursor中的索引值
                        String path;
                        // On API 19 and up, document URIs are resolved with UriPathUtil.getPath;
                        // any other URI takes the path from the DATA column.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(this, selectedImageUri)) {//19
                            path = UriPathUtil.getPath(this, selectedImageUri);
                        } else {
                            //从数据视图中获取已选择图片的路径
                            path =  cursor.getString(columnIndex);
                        }
                        cursor.close();
                        // A null or empty path only shows a toast, and no image is added.
                        if (TextUtils.isEmpty(path)) {
                            DialogUtil.showToast(this, "图片未找到");
                            break;
                        }
                        DialogUtil.log("path==>" +path);
                        addImage(path);
                        break;
                    }else{
                        Toast.makeText(EditTextAndImgActivity.this,"抱歉，您的手机没有本地图库！",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(EditTextAndImgActivity.this,"抱歉，您的手机没有本地图库！",Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_CAPTURE_IMAGE:
                DialogUtil.log("imgPath==" + tempImagePath);
                // tempImagePath is set only when takePhoto managed to create the target file.
                if (!TextUtils.isEmpty(tempImagePath)) {
                    addImage(tempImagePath);
                } else {
                    DialogUtil.showToast(this, "图片未找到");
                }
                break;
        }
    }

    /**
     * Appends the path, refreshes the grid and persists the list, so the reload in the next
     * onResume keeps the new image.
     */
    private void addImage(String path) {

        LogUtil.debug("==============================================" + path);
        ImageItem imageItem = new ImageItem();
        imageItem.sourcePath = path;
        selectedImages.add(imageItem);
        imageAdapter.setImages(selectedImages);
        ImageSelectUtil.saveImages(this, selectedImages, PREF_TEMP_IMAGES);
    }


}
