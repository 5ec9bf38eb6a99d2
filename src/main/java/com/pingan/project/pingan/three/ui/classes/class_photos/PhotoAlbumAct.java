/*
 * Lists device images in a four-column grid so the user can pick some, up to MAX_SELECT_COUNT. The
 * current selection is read from ImageSelectUtil under the key given by the "shareName" intent
 * extra. The finish button shows how many images are selected out of the maximum. The adapter
 * listener and the finish click listener are both built with a reference to this activity.
 */
package com.pingan.project.pingan.three.ui.classes.class_photos;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.ImageBucket;
import com.pingan.project.pingan.bean.ImageItem;
import com.pingan.project.pingan.util.AlbumHelper;
import com.pingan.project.pingan.util.ImageSelectUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumAct extends BaseTitleActivity {

    private RecyclerView recyclerView;
    private TextView finishButton;

    private List<ImageItem> imageList = new ArrayList<>();

    /**
     * Used in the finish label; with 2 images picked it reads "完成(2/6)".
     */
    public static final int MAX_SELECT_COUNT = 6;

    List<ImageItem> selectedImages;
    String shareName;

    PhotoAlbumAdapter photoAdapter;

    PhotoAlbumAdapter.AdapterListener adapterListener = new AlbumAdapterListener(this);

    @Override
    public String getPageName() {
        return "PhotoAlbumAct";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_album;
    }

    @Override
    protected String getTitleText() {
        return "所有照片";
    }

    @Override
    protected void initViews() {
        shareName = getIntent().getStringExtra("shareName");
        // The selection saved under shareName is loaded before any views are filled, since
        // updateFinishText reads its size.
        selectedImages = ImageSelectUtil.getImages(this, shareName);
        recyclerView = (RecyclerView) findViewById(R.id.rv_photo_album);
        finishButton = (TextView) findViewById(R.id.tv_photo_album_finish);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // imageList is filled before the adapter is created, and the adapter is given that same
        // list instance.
        loadImageList();
        recyclerView.setAdapter(photoAdapter = new PhotoAlbumAdapter(this, imageList));
        photoAdapter.setAdapterListener(adapterListener);
        updateFinishText();
        finishButton.setOnClickListener(new FinishClickListener(this));
    }

    /**
     * Rebuilds the label from selectedImages.size() each time, so it must be called again after
     * the selection changes.
     */
    final void updateFinishText() {
        finishButton.setText("完成(" + selectedImages.size() + "/" + MAX_SELECT_COUNT + ")");
    }

    private void loadImageList() {
        imageList.clear();
        AlbumHelper helper = AlbumHelper.getInstance(getApplicationContext());
        // Asks the helper for its image buckets with false as the argument.
        List<ImageBucket> imageBucketList = helper.getImageBuckets(false);
        // Only the first bucket is used, without its first entry. An empty bucket list or an empty
        // first bucket leaves the list empty.
        if (imageBucketList.isEmpty() || imageBucketList.get(0).imageList.isEmpty()) {
            return;
        }
        List<ImageItem> items = imageBucketList.get(0).imageList;
        // This removes the entry from the bucket's own list object, since items refers to it
        // directly rather than to a copy.
        items.remove(0);
        imageList.addAll(items);
    }
}
