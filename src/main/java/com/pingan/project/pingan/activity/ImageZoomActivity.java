/*
 * Full-screen pager over the images passed in "image_list", starting at "current_img_position",
 * with buttons to leave or to delete the shown image. initData copies each incoming path into the
 * activity's own selectedImages list, and ImagePagerAdapter is built on that same list object with
 * one PhotoView per image created up front. Deleting removes the item from selectedImages, clears
 * its isSelected flag in the first album bucket from AlbumHelper, writes the remaining list back
 * to preferences under the "shareName" extra, and drops the matching page view. onCreate calls
 * initData before the delete button and the adapter are set up because both read fields it fills.
 */
package com.pingan.project.pingan.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.ImageBucket;
import com.pingan.project.pingan.bean.ImageItem;
import com.pingan.project.pingan.util.AlbumHelper;
import com.pingan.project.pingan.util.ImageLoader;
import com.pingan.project.pingan.util.ImageSelectUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageZoomActivity extends AppCompatActivity {


    private ViewPager viewPager;
    ImagePagerAdapter pagerAdapter;
    int currentPosition;
    private RelativeLayout rootLayout;
    private List<ImageBucket> buckets;
    private AlbumHelper bucketHelper;
    private List<ImageItem> bucketImages;
    List<ImageItem> selectedImages=new ArrayList<>();
    private String shareName;
    /**
     * Read from the "isShowDelete" extra, default 0; 1 hides the delete button and also makes each
     * page load through ImageLoader in addition to Glide.
     */
    private int showDelete=0;//0：显示，1：隐藏
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagezoom);
        shareName=getIntent().getStringExtra("shareName");
 //绑定布局
        rootLayout = (RelativeLayout) findViewById(R.id.photo_relativeLayout);
        initData();
        Button buttonExit = (Button) findViewById(R.id.photo_bt_exit);
       buttonExit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent=new Intent();
                // Closes with RESULT_OK and an empty intent.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        Button buttonDel = (Button) findViewById(R.id.photo_bt_del);
        if( showDelete==1 )  buttonDel.setVisibility(View.GONE);
        buttonDel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Both lists are shifted at the same index, so views.get(position) in
                // instantiateItem stays aligned with the images; deleting the only image leaves a
                // count of 0 and an empty pager.
                removeImage(currentPosition);
                pagerAdapter.removePage(currentPosition);
                pagerAdapter.notifyDataSetChanged();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(pageChangeListener);
        pagerAdapter = new ImagePagerAdapter(selectedImages);
        viewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter, since the pager can only move to a page its adapter reports.
        viewPager.setCurrentItem(currentPosition);
    }


    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("ImageZoomActivity");
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("ImageZoomActivity");
        MobclickAgent.onPause(this);
    }
    private ViewPager.OnPageChangeListener pageChangeListener=new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the visible page index, which the delete button uses.
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void initData() {
        bucketHelper= AlbumHelper.getInstance(getApplicationContext());
        // Only the first bucket is used; when there are no buckets, bucketImages stays null and
        // the isSelected clearing is skipped.
        buckets = bucketHelper.getImageBuckets(false);//得到图片文件夹
       if(buckets.size()>0) bucketImages = buckets.get(0).imageList;//第一个文件夹
        currentPosition=getIntent().getIntExtra("current_img_position", 0);
        showDelete=getIntent().getIntExtra("isShowDelete", 0);
        List<ImageItem> imageList = (List<ImageItem>) getIntent().getSerializableExtra("image_list");//得到所有图片
        for(int i=0; i<imageList.size(); i++){
            String selectedPath=imageList.get(i).sourcePath;//得到之前所有选中图片地址
           ImageItem imageItem=new ImageItem();
            // The new items carry only sourcePath; any other fields of the incoming items are not
            // kept.
            imageItem.sourcePath=selectedPath;
            selectedImages.add(imageItem);
        }
    }

    /**重置所有已选图片的 isSelected 并清空已选列表 */
    final void clearSelected(){
        for(ImageItem selectedImage:selectedImages){
            if(!TextUtils.isEmpty(selectedImage.sourcePath) && bucketImages != null) {
                for (ImageItem bucketImage : bucketImages) {//在遍历所有图片
                    if (!TextUtils.isEmpty(bucketImage.sourcePath)) {
                        if (bucketImage.sourcePath.equals(selectedImage.sourcePath)) {//如果相同
                            bucketImage.isSelected = false;
                            break;//跳出内部循环即可
                        }
                    }
                }
            }
        }
        // The preference copy under shareName is cleared too, so a screen sharing that name reads
        // no images.
        selectedImages.clear();
        ImageSelectUtil.clearImages(this,shareName);
    }

    private void removeImage(int position) {
        // Equivalent to position < size; an out-of-range position changes nothing.
        if(position+1<=selectedImages.size()) {
            ImageItem selectedImage = selectedImages.get(position);
            if (!TextUtils.isEmpty(selectedImage.sourcePath) && bucketImages != null) {
                for (ImageItem bucketImage : bucketImages) {//在遍历所有图片
                    if (!TextUtils.isEmpty(bucketImage.sourcePath)) {
                        // Only the first bucket item with the same path is unflagged.
                        if (bucketImage.sourcePath.equals(selectedImage.sourcePath)) {//如果相同
                            bucketImage.isSelected = false;
                            break;//跳出内部循环即可
                        }
                    }
                }
            }
            selectedImages.remove(position);
            // Persisting under shareName lets the screen that opened this one pick up the deletion
            // when it reloads from that preference.
            ImageSelectUtil.saveImages(this, selectedImages, shareName);
        }
    }
    class ImagePagerAdapter extends PagerAdapter {

        /**
         * The constructor replaces this initial list with the caller's list object.
         */
        private List<ImageItem>images=new ArrayList<ImageItem>(); // 临时变量
        private ArrayList<ImageView> views = new ArrayList<ImageView>();




        /**
         * Every page is built eagerly: one PhotoView and one PhotoViewAttacher per image, stored
         * in views at the image's index.
         */
        public ImagePagerAdapter(List<ImageItem>imgs) {

            images = imgs;
            int count = images.size();
            int i = 0;
            while(i != count) {
                PhotoView view = (PhotoView) LayoutInflater.from(ImageZoomActivity.this).inflate(R.layout.single_img, null);
                // The attacher adds zoom and pan to the view; update() is called once Glide has
                // set the drawable, so the attacher recalculates for the image's real size.
                final PhotoViewAttacher attacher = new PhotoViewAttacher(view);
                if (showDelete==1) {
                    ImageLoader.load(images.get(i).sourcePath,view);
                    Glide.with(ImageZoomActivity.this).load(images.get(i).sourcePath)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                                           boolean isFirstResource) {
                                    // Returning false leaves Glide's own handling of the failure
                                    // or the loaded image in place.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model,
                                                               Target<GlideDrawable> target, boolean isFromMemoryCache,
                                                               boolean isFirstResource) {
                                    attacher.update();
                                    return false;
                                }
                            }).into(view);
                }else{
                    Glide.with(ImageZoomActivity.this).load(images.get(i).sourcePath)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                                           boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model,
                                                               Target<GlideDrawable> target, boolean isFromMemoryCache,
                                                               boolean isFirstResource) {
                                    attacher.update();
                                    return false;
                                }
                            }).into(view);
                }
                views.add(view);
                i++;
            }
        }
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // which is needed after removePage shifts the indices.
            return POSITION_NONE;
        }
        @Override
        public Object instantiateItem(View collection, final int position) {
            // Pages are prebuilt, so the position indexes views directly and the same view is
            // returned as the page object.
            ImageView view = views.get(position);

            ((ViewPager) collection).addView(view);
            return view;
        }
        @Override
        public void destroyItem(View collection, int position, Object o) {
            // The page's own view is removed, because removePage may have shifted the indices.
            ((ViewPager) collection).removeView((View) o);

        }


        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page object is the view itself, so identity comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            // images is the same list object as selectedImages, so removeImage shrinks the count
            // in step with removePage.
            return images.size();
        }
        public void removePage(int position) {
            // Out-of-range positions are ignored.
            if (position+1<=views.size()){
                views.remove(position);

            }
        }
    }
}
