/*
 * Lets the user pick up to MAX_COUNT images from device albums, or take one photo, and stores the
 * selection under the shareName passed in the intent. The images list is the selection, loaded
 * through ImageSelectUtil and shared across albums, while the grid shows the current album's
 * items. The listener classes below hold the activity and change its package-visible fields
 * directly: grid taps toggle items in the selection, list taps switch albums, finishing saves the
 * selection, and back clears the selection flags and leaves without saving. A camera shot is added
 * to the selection, saved and the screen closed, as long as the limit is not yet reached.
 */
package com.pingan.project.pingan.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.ImageBucket;
import com.pingan.project.pingan.bean.ImageItem;
import com.pingan.project.pingan.util.ImageSelectUtil;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.view.ChoosePhotoListView;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class ChooseImgActivity extends AppCompatActivity {

    private ImageView backButton;
    private GridView gridView;
    private ListView listView;

    /**
     * Buckets are the albums, images is the selection shared across all albums, and currentImages
     * is the album currently shown in the grid.
     */
    List<ImageBucket> buckets;
    List<ImageItem> images;
    List<ImageItem> currentImages;

    com.pingan.project.pingan.adapter.ImageGridAdapter2 imageAdapter;
    com.pingan.project.pingan.adapter.ImageBucketAdapter bucketAdapter;
    TextView photoTextView;
    ChoosePhotoListView bucketListView;
    Button finishButton;
    int currentBucketIndex = 0;
    int selectLimit;
    private final int cameraRequestCode = 1;
    /**
     * Remembered from openCamera so that onActivityResult knows which file the camera wrote.
     */
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must be called before super.onCreate and setContentView, because a window feature cannot
        // be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooseimg);
        Bundle bundle = getIntent().getExtras();
        // Read before initViews, which loads the saved selection by this name. Bundle.getString
        // returns null when the key is absent.
        shareName = bundle.getString("shareName");
        initViews();
        bindListeners();
    }

    /**
     * The initial value is replaced in onCreate before any use.
     */
    String shareName = "";
    public void initViews(){
        images = com.pingan.project.pingan.util.ImageSelectUtil.getImages(this, shareName);
        backButton = (ImageView) findViewById(R.id.backbtn);
        finishButton = (Button) findViewById(R.id.finishbtn);
        // The finish button is enabled only while the selection is not empty.
        if(images.size()>0) {
            finishButton.setEnabled(true);
        }else{
            finishButton.setEnabled(false);
        }

        buckets = com.pingan.project.pingan.util.AlbumHelper.getInstance(getApplicationContext()).getImageBuckets(false);
        selectLimit = MAX_COUNT;

        photoTextView = (TextView) findViewById(R.id.photo_textview);
        bucketListView = (ChoosePhotoListView) findViewById(R.id.choosephotolistview);

        gridView = (GridView) findViewById(R.id.gridview);
        // A transparent ColorDrawable hides the grid's default tap highlight.
        gridView.setSelector(new ColorDrawable(0));

        // With no albums, the grid gets no adapter and the album title keeps its layout text.
        if (buckets.size() > 0){
            LogUtil.info("bucketDataList=="+buckets.toString());
            currentImages = buckets.get(0).imageList;
            showImages(currentImages, 0);
            photoTextView.setText(buckets.get(0).bucketName);
        }

        listView = bucketListView.getListview();
        bucketAdapter = new com.pingan.project.pingan.adapter.ImageBucketAdapter(this, buckets);
        listView.setAdapter(bucketAdapter);
    }


    public static final int MAX_COUNT = 6;
    public void bindListeners(){
        gridView.setOnItemClickListener(new GridItemClickListener(this));
        listView.setOnItemClickListener(new ListItemClickListener(this));
        photoTextView.setOnClickListener(new AlbumClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        finishButton.setOnClickListener(new FinishClickListener(this));
    }

    /**
     * 显示某相册的图片
     */
    public void showImages(List<ImageItem> mImages, int index){
        currentBucketIndex = index;
        imageAdapter = new com.pingan.project.pingan.adapter.ImageGridAdapter2(this,mImages, index);
        gridView.setAdapter(imageAdapter);

        String text = "完成(" + images.size() +"/"+ selectLimit +")";
        finishButton.setText(text);

        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Flags only the bucket at the given index; an index outside the range leaves every bucket
     * unflagged.
     */
    void selectBucket(int bucketIndex){
        int size = buckets.size();
        for (int i=0;i!=size;i++){
            if (i==bucketIndex){
                buckets.get(i).selected = true;
            }else {
                buckets.get(i).selected = false;
            }
        }
        bucketAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open album list, and only otherwise clears the selection and
        // leaves. Returning true consumes the key in both cases.
        if ((keyCode==KeyEvent.KEYCODE_BACK)){
            if (bucketListView.isShow){
                bucketListView.dismiss();
            }else {

                clearSelection();
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Only resets the isSelected flags; the list keeps its items and nothing is saved.
     */
    public void clearSelection(){
        for (ImageItem item: images){
            item.isSelected = false;
        }
    }

    public void openCamera(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The random UUID name means the file rarely exists already. The parent directory is
        // created only when it does not.
        File camera = new File(com.pingan.project.pingan.util.ZipUtil.getPhotoDir(this),UUID.randomUUID().toString()+".png");
        if (!camera.exists()) {
            camera.getParentFile().mkdirs();
        } else {
            if (camera.exists()) {
                camera.delete();
            }
        }
        photoPath = camera.getPath();
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", camera));
        startActivityForResult(intent, cameraRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        // The photo is added only for a successful camera result while fewer than MAX_COUNT images
        // are selected; it is then saved and the screen closes. In every other case the screen
        // stays open and nothing is saved.
        switch (requestCode){
            case cameraRequestCode:
                if (images.size() < MAX_COUNT) {
                    if ((resultCode == RESULT_OK) && !TextUtils.isEmpty(photoPath)) {
                        com.pingan.project.pingan.bean.ImageItem imageItem = new com.pingan.project.pingan.bean.ImageItem();
                        imageItem.sourcePath = photoPath;
                        images.add(imageItem);
                        com.pingan.project.pingan.util.ImageSelectUtil.saveImages(this, images, shareName);
                        finish();
                        break;
                    }
                }
        }
    }

}

/** A picture is selected or let go (up to the limit); the camera cell takes a photo. */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    private final ChooseImgActivity activity;

    GridItemClickListener(ChooseImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null item is the camera cell.
        ImageItem item = activity.imageAdapter.getItem(position);
        if (item == null) {
            activity.openCamera();
            return;
        }
        ImageItem chosen = null;
        // Items are matched by sourcePath, because selected items loaded from storage need not be
        // the same objects the adapter shows; the loop has no break, so the last match wins.
        for (ImageItem image : activity.images) {
            if (image.sourcePath.equals(item.sourcePath)) {
                chosen = image;
            }
        }
        // A tap on a selected image removes it from the selection; a new image is added only below
        // selectLimit, and at the limit a toast appears and nothing changes.
        if (chosen != null) {
            activity.images.remove(chosen);
            item.isSelected = false;
        } else if (activity.images.size() < activity.selectLimit) {
            item.isSelected = true;
            activity.images.add(item);
        } else {
            ToastUtil.show(activity, "最多选择" + activity.selectLimit + "张图片");
            return;
        }
        // Keeps the button's count and enabled state in line with the new selection size.
        activity.finishButton.setText("完成(" + activity.images.size() + "/" + activity.selectLimit + ")");
        activity.finishButton.setEnabled(activity.images.size() > 0);
        activity.imageAdapter.notifyDataSetChanged();
    }
}

/** An album of the list is shown in the grid. */
class ListItemClickListener implements AdapterView.OnItemClickListener {
    private final ChooseImgActivity activity;

    ListItemClickListener(ChooseImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes buckets directly, because the list adapter was built over the same
        // buckets list.
        ImageBucket bucket = activity.buckets.get(position);
        activity.selectBucket(position);
        activity.currentImages = bucket.imageList;
        activity.showImages(bucket.imageList, position);
        activity.photoTextView.setText(bucket.bucketName);
        activity.bucketListView.dismiss();
    }
}

/** The album title opens or closes the album list. */
class AlbumClickListener implements View.OnClickListener {
    private final ChooseImgActivity activity;

    AlbumClickListener(ChooseImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.bucketListView.isShow) {
            activity.bucketListView.dismiss();
        } else {
            activity.bucketListView.show();
        }
    }
}

/** Back leaves without keeping the new selection. */
class BackClickListener implements View.OnClickListener {
    private final ChooseImgActivity activity;

    BackClickListener(ChooseImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clears the flags before leaving, and the stored selection is not rewritten.
        activity.clearSelection();
        activity.finish();
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}

/** 完成 keeps the selection under shareName. */
class FinishClickListener implements View.OnClickListener {
    private final ChooseImgActivity activity;

    FinishClickListener(ChooseImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Saves the selection under shareName and closes the screen without setting a result.
        ImageSelectUtil.saveImages(activity, activity.images, activity.shareName);
        activity.finish();
    }
}
