/*
 * Turns a list of image URLs into full-screen zoomable pages for a ViewPager. Every page view is
 * built in the constructor, which starts its image load right away, and instantiateItem and
 * destroyItem only add or remove those same views. A tap on any page, whether its image loaded or
 * failed, calls the PhotoGalleryMonitor, which the owner uses to close the gallery.
 */
package com.pingan.project.pingan.attendance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class AttGalleryAdapter extends PagerAdapter {

    /**
     * One prebuilt view per URL, in URL order; the page position is its index here.
     */
    private List<View> mDataList = new ArrayList<>();
    private PhotoGalleryMonitor photoGalleryMonitor;


    public AttGalleryAdapter(Context context, List<String> dataList) {
        for (String url : dataList) {
            PhotoView photoView = new PhotoView(context);
            photoView.setLayoutParams(new ViewPager.LayoutParams());
            // The callback is created per URL, so each page keeps its own mAttacher field.
            BaseImageUtils.setAttImage(context, url, photoView, new Callback.EmptyCallback() {
                private PhotoViewAttacher mAttacher;

                @Override
                public void onSuccess() {
                    super.onSuccess();
                    // Each page has its own attacher: its first successful load attaches it to
                    // this page's view; a later load only calls update on it.
                    if (mAttacher != null) {
                        mAttacher.update();
                    } else {
                        mAttacher = new PhotoViewAttacher(photoView);
                    }
                    // Tapping the loaded photo asks the monitor to close the gallery.
                    mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                        @Override
                        public void onPhotoTap(View view, float x, float y) {
                            // The monitor is read at tap time, so it may be set after
                            // construction, but it must be set before the user taps.
                            photoGalleryMonitor.setPhotoGalleryDismiss();
                        }
                    });
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    // After a failed load there is no attacher, so the tap listener goes on the
                    // PhotoView itself so that a tap still closes the gallery.
                    photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                        @Override
                        public void onPhotoTap(View view, float x, float y) {
                            photoGalleryMonitor.setPhotoGalleryDismiss();
                        }
                    });
                }
            });
            mDataList.add(photoView);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Pages are keyed by the view itself, because instantiateItem returns the view it added.
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //必须实现，将当前View添加到ViewPager容器中，并且返回当前View
        container.addView(mDataList.get(position));
        return mDataList.get(position);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //删除当前位置的View
        container.removeView(mDataList.get(position));
    }

    public void setPhotoGalleryMonitor(PhotoGalleryMonitor photoGalleryMonitor) {
        this.photoGalleryMonitor = photoGalleryMonitor;
    }

    public interface PhotoGalleryMonitor {
        void setPhotoGalleryDismiss();
    }
}
