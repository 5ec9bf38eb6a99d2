/*
 * Lets the user build a class photo post: a grid of chosen images plus a typed description, sent
 * from the title bar's right text. The image list is saved per album name through ImageSelectUtil,
 * so it survives visits to the picker and the zoom screen. onResume reloads the saved list and
 * appends any pending photo path from UserManager, and onActivityResult merges picker results into
 * it. A SendPhotoPresenter built in initViews reads the description and photos and reports
 * progress through the SendPhotoView methods. clearAlbug and a back press both wipe the saved list
 * for the album.
 */
package com.pingan.project.pingan.three.ui.classes.class_photos.send_photo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.activity.ImageZoomActivity;
import com.pingan.project.pingan.adapter.ImageGridAdapter;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.ImageItem;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.ImageSelectUtil;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.util.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SendPhotoAct extends BaseTitleActivity implements SendPhotoView {
    /**
     * Static, so every instance shares this list. It is replaced, not just changed, in onResume,
     * loadPhotos and onActivityResult, so any holder of the old reference must be given the new
     * one (as setImages does).
     */
    public static List<ImageItem> selectedImages = new ArrayList<>();
    private ProgressDialog progressDialog;
    private EditText descEdit;
    SendPhotoPresenter presenter;
    /**
     * Key for the saved selection; initViews replaces it with the "shareName" extra when that is
     * non-empty, so each share target keeps its own stored list.
     */
    public String albumName = "CLASS_PHOTO_ALBUM";//相册名字

    private GridView imageGrid;
    ImageGridAdapter imageAdapter;
    String type;
    private String shareName;
    @Override
    public String getPageName() {
        return "SendPhotoAct";
    }
    @Override
    protected boolean showBackButton() {
        return false;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_photo;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Rereads the saved list on every resume, so edits made while another screen was on top
        // appear here. The adapter must be handed the new list object because the field was just
        // replaced.
        selectedImages = ImageSelectUtil.getImages(this,albumName);
        imageAdapter.setImages(selectedImages);

        // The pending path is appended after the reload so it lands on the fresh list, then
        // cleared so a later resume does not add it a second time.
        String path = UserManager.getInstance(this).getPendingPhoto();
        if(null != path) {
            addPhoto(path);
            UserManager.getInstance(this).clearPendingPhoto();
        }
    }
    @Override
    protected void initViews() {
        // Must be read before anything uses albumName, since it can change which stored list is
        // loaded and saved.
        shareName = getIntent().getStringExtra("shareName");
        if (!TextUtils.isEmpty(shareName))
            albumName = shareName;
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new ShareTitleClickListener(this));
        type = getIntent().getStringExtra("type");
        presenter = new SendPhotoPresenter(this, this);
        progressDialog = AppUtil.createProgressDialog(this);


        rightText.setVisibility(View.VISIBLE);
        rightText.setText("发送");
        rightText.setOnClickListener(sendClickListener);

        descEdit = (EditText) findViewById(R.id.et_send_photo_des);
        imageGrid = (GridView) findViewById(R.id.gv_send_photo_imgs);
        initAdapter();
    }
    /**
     * A field initializer, so the listener already exists when initViews attaches it to rightText.
     */
    View.OnClickListener sendClickListener = new SendClickListener(this);

    private void addPhoto(String path) {
        ImageItem imageItem = new ImageItem();
        imageItem.sourcePath = path;
        // Adding, refreshing the adapter and saving together keep the grid and the stored list
        // identical.
        selectedImages.add(imageItem);//添加，
        imageAdapter.setImages(selectedImages);
        ImageSelectUtil.saveImages(this,selectedImages,albumName);
    }

    private void initAdapter() {
        // onResume calls imageAdapter.setImages, so it relies on initViews having run this first.
        imageAdapter = new ImageGridAdapter(this, selectedImages);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new ItemClickListener(this));

    }
    final void openImageZoom(int curPosition) {
        Intent intent = new Intent(this, ImageZoomActivity.class);
        // Sends the whole list, the album key and the tapped index, so the zoom screen can work on
        // the same stored album.
        intent.putExtra("image_list", (Serializable) selectedImages);
        intent.putExtra("shareName",albumName);
        intent.putExtra("current_img_position", curPosition);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Dropping the stored selection on back means the next visit for this album starts empty.
        ImageSelectUtil.clearImages(this,albumName);
    }

    @Override
    public String getDescription() {
        return descEdit.getText().toString().trim();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void showLoading() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public List<ImageItem> loadPhotos() {
        // Reads storage rather than returning the in-memory list, and also refreshes the static
        // field with what it read.
        selectedImages = ImageSelectUtil.getImages(this,albumName);
        return selectedImages;
    }

    @Override
    public void clearAlbug() {
        LogUtil.debug("clearPhotoAlbum====");
        ImageSelectUtil.clearImages(this,albumName);
        Intent intent = new Intent();
        intent.putExtra("poition",0);
        setResult(1,intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled; the "select_result" extra holds the
        // picked file paths, each wrapped in a new ImageItem.
        if(requestCode == 100 && resultCode == RESULT_OK) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");

            Log.d("path",paths.toString());
            List<ImageItem> items = new ArrayList<>();
            for(int i = 0; i<paths.size(); i++) {
                ImageItem item = new ImageItem();
                item.sourcePath = paths.get(i);
                items.add(item);
            }
            // Reloads the saved list before appending, so new picks add to the selection instead
            // of replacing it; for example, 2 saved plus 3 picked gives 5. Duplicates are not
            // filtered.
            selectedImages = ImageSelectUtil.getImages(this,albumName);
            selectedImages.addAll(items);
            imageAdapter.setImages(selectedImages);
            ImageSelectUtil.saveImages(this,selectedImages,albumName);
        }
    }
}
