package com.pingan.project.lib_homework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
* @brief gallery 图片浏览适配器
*/

public class GalleryAdapter extends PagerAdapter {
    /**
     * Every page view is built up front, one per image path, in input order; imgList must not be
     * null.
     */
    private List<View> mDataList = new ArrayList<>();

    //初始化集合
    public GalleryAdapter(final Context context, List<String> imgList) {
        for (String imgPath : imgList) {
            final PhotoView photoView = new PhotoView(context);
            photoView.setLayoutParams(new ViewPager.LayoutParams());
            //picasso 设置图片资源
            Callback.EmptyCallback callback = new Callback.EmptyCallback() {
                private PhotoViewAttacher mAttacher;

                @Override
                public void onSuccess() {
                    super.onSuccess();
                    if (mAttacher != null) {
                        mAttacher.update();
                    } else {
                        mAttacher = new PhotoViewAttacher(photoView);
                    }
                }
            };
            BaseImageUtils.setImage(context, imgPath, photoView, callback);
            mDataList.add(photoView);
        }
    }


    /**
     * Create the page for the given position. The adapter is responsible
     * for adding the view to the container given here, although it only
     * must ensure this is done by the time it returns from
     * {@link #finishUpdate(ViewGroup)}.
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page view itself is returned as the key, which is why isViewFromObject compares by
        // identity.
        container.addView(mDataList.get(position));
        return mDataList.get(position);
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        return mDataList.size();
    }


    /**
     * Remove a page for the given position.  The adapter is responsible
     * for removing the view from its container, although it only must ensure
     * this is done by the time it returns from {@link #finishUpdate(ViewGroup)}.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view is only detached from the pager and stays in mDataList, so the same instance is
        // added again when the page comes back.
        container.removeView(mDataList.get(position));
    }


    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by {@link #instantiateItem(ViewGroup, int)}. This method is
     * required for a PagerAdapter to function properly.
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;

    }

}
