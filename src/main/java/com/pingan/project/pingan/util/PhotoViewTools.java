/*
 * Full-screen image browser: the launching intent supplies a comma-separated list of image paths,
 * a start index and a text extra. Each path becomes one zoomable PhotoView page in a
 * HackyViewPager. The paths sit in a static array that the static adapter reads; it loads each
 * page from the server base through Universal Image Loader and removes pages as they leave the
 * pager. The pager's lock flag is saved in onSaveInstanceState and restored in onCreate, and any
 * options item closes the screen.
 */
package com.pingan.project.pingan.util;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.callback.ImageLoadCallback;
import com.pingan.project.pingan.view.photoview.HackyViewPager;
import com.pingan.project.pingan.view.photoview.PhotoView;

/**
 *　功能描述：这是一个图片浏览界面
 */
@SuppressLint("Registered")
public class PhotoViewTools extends AppCompatActivity {

    private static final String IS_LOCKED_KEY = "isLocked";
    private ViewPager viewPager;
    private String content = "";
    /**
     * Static so the static PhotoPagerAdapter can read it; each onCreate overwrites it.
     */
    private static String[] imageUrls = null;
    private String imagesString = "";
    private int initialPosition = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // A missing action bar throws here and is caught, so the screen still opens without
            // the up arrow.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_photoview);

        viewPager = (HackyViewPager) findViewById(R.id.view_pager);
        setContentView(viewPager);

        // The extras must exist and include "images", because equals is called on that value
        // below.
        Bundle bundle = this.getIntent().getExtras();
        content = bundle.getString("neirong");
        imagesString = bundle.getString("images");
        initialPosition = bundle.getInt("initialPosition");
        // Comma-separated paths, e.g. "a.jpg,b.jpg" gives two pages. An empty string clears the
        // array.
        if(!imagesString.equals("")){
            imageUrls = imagesString.split(",");
        } else {
            imageUrls = null;
        }

        viewPager.setAdapter(new PhotoPagerAdapter());
        // A missing initialPosition extra reads as 0, so the pager starts on the first page.
        viewPager.setCurrentItem(initialPosition,true);
        viewPager.setBackgroundColor(getResources().getColor(R.color.black));

        // On recreation, restore the lock state that onSaveInstanceState stored under
        // IS_LOCKED_KEY.
        if (savedInstanceState != null) {
            boolean isLocked = savedInstanceState.getBoolean(IS_LOCKED_KEY, false);
            ((HackyViewPager) viewPager).setLocked(isLocked);
        }
    }

    private boolean hasLockablePager() {
        return viewPager != null
                && viewPager instanceof HackyViewPager;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The lock flag is only saved when the pager is a HackyViewPager.
        if (hasLockablePager()) {
            outState.putBoolean(IS_LOCKED_KEY, ((HackyViewPager) viewPager).isLocked());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow, finishes the activity.
        finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Static nested adapter with no reference to the activity; it depends only on the static
     * imageUrls.
     */
    static class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPhotoView(container, position);
        }

        @Override
        public int getCount() {
            // no images were passed when the extra was empty
            return imageUrls == null ? 0 : imageUrls.length;
        }

        public View createPhotoView(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            // Each entry is appended to the server base (its host through the campus.server
            // setting), so entries must be relative paths. default_pic is passed in the load options.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(System.getProperty("campus.server", "http://203.0.113.1:8088") + "/JXED_SERVER/" + imageUrls[position],
                    photoView, ImageOptionsUtil.createOptions(R.mipmap.default_pic), new ImageLoadCallback());
            // The PhotoView is both added to the pager and returned as the page key, which is why
            // isViewFromObject compares by identity and destroyItem casts it back to a View.
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }
}
