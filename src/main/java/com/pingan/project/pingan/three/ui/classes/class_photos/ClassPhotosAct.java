/*
 * Shows class photos in a two-column staggered grid with pull-to-refresh and load-more, and lets
 * the user add photos. ClassPhotosPresenter does the loading and calls back through
 * ClassPhotosView methods such as showPhotos, finishLoading, removeItem and showMessage, while
 * page is the shared state: at 1 a result replaces the list, and at any other value it is
 * appended. onActivityResult chains the camera (request 2) or the picker (request 100) into
 * SendPhotoAct (request 101). When SendPhotoAct returns result code 1, page is reset and the first
 * page is reloaded.
 */
package com.pingan.project.pingan.three.ui.classes.class_photos;

import android.content.Intent;
import android.graphics.Rect;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.ImageItem;
import com.pingan.project.pingan.three.data.bean.ClassPhotoBean;
import com.pingan.project.pingan.three.ui.classes.class_photos.send_photo.SendPhotoAct;
import com.pingan.project.pingan.util.ImageSelectUtil;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.util.UserManager;

import java.util.ArrayList;
import java.util.List;

public class ClassPhotosAct extends BaseTitleActivity implements ClassPhotosView {

    /**
     * Created in initViews with this activity as both its context and its view.
     */
    ClassPhotosPresenter presenter;
    PtrClassicFrameLayout ptrLayout;
    private RecyclerView recyclerView;
    private ClassPhotosAdapter photoAdapter;
    /**
     * Wraps photoAdapter so the list can carry header and footer views; all refreshes go through
     * this wrapper.
     */
    private com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF wrapperAdapter;

    /**
     * The same list instance is handed to photoAdapter, so changing it here changes what the
     * adapter shows.
     */
    List<ClassPhotoBean.ClassPhotoItemBean> photoList = new ArrayList<>();

    /**
     * 1 means the first page; showPhotos and finishLoading branch on it, and getPage hands it to
     * the presenter.
     */
    int page = 1;
    /**
     * -1 means no item is pending deletion, and removeItem then does nothing.
     */
    int deletePosition = -1;

    View.OnClickListener rightClickListener = new RightClickListener(this);

    /**
     * Despite the names, loadMoreListener is installed as the wrapper's item long-click listener
     * and refreshListener as its item click listener (see setupRecycler).
     */
    com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF.OnItemLongClickListener loadMoreListener = new LoadMoreListener(this);
    com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF.OnItemClickListener refreshListener = new RefreshListener(this);

    @Override
    public String getPageName() {
        return "ClassPhotosAct";
    }

    @Override
    protected String getTitleText() {
        return "班级相册";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_photos;
    }

    @Override
    protected void initViews() {
        presenter = new ClassPhotosPresenter(this, this);
        rightButton.setVisibility(View.VISIBLE);
        ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.pfl_class_photos);
        recyclerView = (RecyclerView) findViewById(R.id.rv_class_photos);
        // The recycler is set up before initPtr, so the adapter exists before the delayed initial
        // task runs.
        setupRecycler();
        rightButton.setOnClickListener(rightClickListener);
        initPtr();
    }

    private void initPtr() {
        // Keys the "last updated" time shown by the pull header to this activity.
        ptrLayout.setLastUpdateTimeRelateObject(this);
        ptrLayout.setPtrHandler(new ClassPhotosPtrHandler(this));
        // Runs PtrInitTask 100 ms later, after the layout has been posted, instead of immediately.
        ptrLayout.postDelayed(new PtrInitTask(this), 100);
        ptrLayout.setOnLoadMoreListener(new LoadMoreHandler(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupRecycler() {
        // Two columns, scrolling vertically; items keep their own heights.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        photoAdapter = new ClassPhotosAdapter(photoList, this);
        // photoAdapter is wrapped. After photoList changes, wrapperAdapter.notifyDataSetChangedHF() is called rather
        // than anything on photoAdapter.
        wrapperAdapter = new com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF(photoAdapter);
        wrapperAdapter.setOnItemClickListener(refreshListener);
        wrapperAdapter.setOnItemLongClickListener(loadMoreListener);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Each side of every item gets 16 px, so two neighbours are 32 px apart and items at the
        // edges sit 16 px in.
        SpacingItemDecoration spacingDecoration = new SpacingItemDecoration(16);
        recyclerView.addItemDecoration(spacingDecoration);
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void showPhotos(List<ClassPhotoBean.ClassPhotoItemBean> list) {
        // Stops the refresh or load-more indicator first, so it also stops when list is null.
        finishLoading();
        if (list == null) {
            return;
        }
        // On page 1 the old photos are dropped before the new ones are added; on later pages they
        // are appended.
        if (page == 1) {
            photoList.clear();
        }
        photoList.addAll(list);
        wrapperAdapter.notifyDataSetChangedHF();
        // Load-more is switched on only once more than 9 photos are held, e.g. after a first page
        // of 10; nothing here switches it off again.
        if (photoList.size() > 9) {
            ptrLayout.setLoadMoreEnable(true);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.show(this, message);
    }

    @Override
    public void finishLoading() {
        // The page decides which indicator to stop: 1 stops the pull-to-refresh, any other value
        // stops load-more.
        if (page == 1) {
            completeRefresh();
        } else {
            completeLoadMore();
        }
    }

    @Override
    public void removeItem() {
        if (deletePosition != -1) {
            // Removes the item by index; deletePosition is not reset here, so it must still match
            // the list when this is called.
            photoList.remove(deletePosition);
            wrapperAdapter.notifyDataSetChangedHF();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2: result of taking a photo with the camera
        if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                // On success the photo at the stored camera path is handled first, and only then
                // is SendPhotoAct opened under request 101.
                CameraUtil.handleCameraResult(this, UserManager.getInstance(this).getCameraPath());
                Intent intent = new Intent(this, SendPhotoAct.class);
                startActivityForResult(intent, 101);
            } else {
                // On failure the stored camera path is cleared and a "photo failed" toast is
                // shown.
                UserManager.getInstance(this).clearCameraPath();
                ToastUtil.show(this, "拍照失败");
            }
        } else if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // Assumes data and its "select_result" list are present whenever the result is
                // RESULT_OK.
                List<String> paths = data.getStringArrayListExtra("select_result");
                Log.d("path", paths.toString());
                List<ImageItem> list = new ArrayList<>();
                for (int i = 0; i < paths.size(); i++) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.sourcePath = paths.get(i);
                    list.add(imageItem);
                }
                // The picked paths are wrapped as ImageItems and stored under the key
                // "CLASS_PHOTO_ALBUM", then SendPhotoAct is opened under request 101.
                ImageSelectUtil.saveImages(this, list, "CLASS_PHOTO_ALBUM");
                startActivityForResult(new Intent(this, SendPhotoAct.class), 101);
            }
        } else if (requestCode == 101) {
            // The check is for result code 1 (not RESULT_OK); page is set back to 1 first so
            // showPhotos clears the list before adding.
            if (resultCode == 1) {
                page = 1;
                presenter.refresh();
            }
        }
    }

    private void completeRefresh() {
        // The null check means a call made before initViews has run is simply ignored.
        if (ptrLayout != null) {
            ptrLayout.refreshComplete();
        }
    }

    public void completeLoadMore() {
        if (ptrLayout != null) {
            ptrLayout.loadMoreComplete(true);
        }
    }

    /**
     * Applies the same spacing to all four sides of every item.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
            outRect.top = spacing;
        }
    }
}
