/*
 * Shows a paged image carousel with one indicator dot per image. Each go overload turns its input
 * into an array of picture URLs. initData and initUI then build one ImageView and one dot per URL
 * and hand them to a ChildViewPager through MyPagerAdapter, and startPlay starts a single-thread
 * scheduler. Each SlideShowTask tick advances currentItem and posts a message, and handler turns
 * the pager on its Looper's thread, while MyPageChangeListener writes the page on screen back into
 * currentItem and the dots. Detaching from the window stops the scheduler and a later attach
 * restarts it, so go has to run before either does anything.
 */
package com.pingan.project.pingan.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.listener.OnBannerClickListener;
import com.pingan.project.pingan.three.data.bean.SchoolBannerBean;
import com.pingan.project.pingan.util.ImageLoader;
import com.pingan.project.pingan.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 轮播图
 */

public class LunboView extends FrameLayout {
    //需要自己动态设置的参数
    private String[] imagesResIds;//图片网址地址
    private String[] imgTeamIds;
    /**
     * Set in the constructor and used by initUI to inflate the layout and to create every image
     * and dot view.
     */
    private Context context;
    //*设置：是否需要进行轮播
    private static final boolean isAutoPlay = true;
    //*轮播的时间间隔
    private static final int TIME_INTERVAL = 5;
    //==========================================================图片数量
    //*轮播图片的总数量
    private static final int IMAGE_COUNT = 5;
    //==========================================================默认图片
    //*设置默认的图片，一般是应用程序的Logo图标或在轮播图没有获取之前显示的图片
    private static final int DEFAULT_IMG_ID = R.drawable.default_banner_main;
    //==========================================================图片列表
    //*获取轮播图图片列表
    private List<ImageView> imageViewsList;
    //*轮播图的点点列表
    private List<View> dotViewsList;
    //=========布局
    ChildViewPager viewPager;
    //============================================================
    //*当前轮播页
    int currentItem = 0;
    //*定时任务
    private ScheduledExecutorService scheduledExecutorService;
    //* 轮播图点击的监听
    OnBannerClickListener mListener;

    /**
     * Banners from a list-based go, in page order: page i shows the picture of bannerList.get(i).
     */
    List<SchoolBannerBean.BannerBean> bannerList;
    private Handler mHandler;
    /**
     * Optional outer views from the longer go forms; initUI passes them to the pager through
     * setParentVpView and setParentScView, and they stay null otherwise.
     */
    View mView;
    View scView;
    //*新建的一个Handler 这个handler的作用是，为了刷新主界面轮播图的，
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //当自动ture的时候：
            if (isAutoPlay) {
                // obtainMessage() leaves what at 0, so every SlideShowTask tick passes this check
                // and turns the pager to the currentItem it just computed. The Handler is built
                // without a Looper argument, so this runs on the thread that created the view.
                if (msg.what != 10) {
                    //ViewPager的setCurrentItem该表，当前所在界面的顺序的页面。
                    viewPager.setCurrentItem(currentItem);
                }
            }
        }
    };


    /* 构造方法 */
    public LunboView(Context context) {
        // The one- and two-argument constructors chain down to the three-argument one, so initView
        // records the context on every creation path.
        this(context, null);
    }

    public LunboView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LunboView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);

    }

    private void initView(Context context) {
        this.context = context;
    }

    /**
     * URL-array form: stores the handler and team ids, then runs the same build-and-play steps as
     * the list forms.
     */
    public void go(String[] imgResIds, String[] team_ids, Handler handler) {
        mHandler = handler;
        this.imgTeamIds = team_ids;
        initData(imgResIds);// 数据准备
        initUI(context);// UI初始化
        if (isAutoPlay) {
            startPlay();// 开始轮播效果
        }
    }

    /**
     * A null list leaves the view as it was; an empty one builds a layout with no pages and no
     * dots.
     */
    public void go(List<SchoolBannerBean.BannerBean> list) {
        if (list == null) {
            return;
        }
        bannerList = list;
        // Only pic_url is read from each banner, and index i of the array matches index i of
        // bannerList.
        String[] pic_urls = new String[list.size()];
        for (int i = 0; i < pic_urls.length; i++) {
            pic_urls[i] = list.get(i).getPic_url();
        }
        initData(pic_urls);// 数据准备
        initUI(context);// UI初始化
        if (isAutoPlay) {
            startPlay();// 开始轮播效果
        }
    }

    /**
     * 避免与外层控件嵌套时的滑动冲突，加载的参数
     */
    public void go(List<SchoolBannerBean.BannerBean> list, View view) {
        // Same steps as go(list) with an outer view recorded first; list must be non-null here,
        // since its size is read directly.
        this.mView = view;
        LogUtil.debug("mView=========" + (mView != null));
        bannerList = list;
        String[] pic_urls = new String[list.size()];
        for (int i = 0; i < pic_urls.length; i++) {
            pic_urls[i] = list.get(i).getPic_url();
        }
        initData(pic_urls);// 数据准备
        initUI(context);// UI初始化
        if (isAutoPlay) {
            startPlay();// 开始轮播效果
        }
    }

    /**
     * 避免与外层控件嵌套时的滑动冲突，加载的参数
     */
    public void go(List<SchoolBannerBean.BannerBean> list, View view, View scv) {
        // Like the two-argument form, with a second outer view that initUI passes on through
        // setParentScView.
        this.mView = view;
        this.scView = scv;
        LogUtil.debug("mView=========" + (mView != null));
        bannerList = list;
        String[] pic_urls = new String[list.size()];
        for (int i = 0; i < pic_urls.length; i++) {
            pic_urls[i] = list.get(i).getPic_url();
        }
        initData(pic_urls);// 数据准备
        initUI(context);// UI初始化
        if (isAutoPlay) {
            startPlay();// 开始轮播效果
        }

    }


    /**
     * 开始轮播图切换
     */
    private void startPlay() {
        // A go after an earlier one stops the earlier scheduler first.
        stopPlay();
        // Ticks start 1 second after go and repeat every TIME_INTERVAL - 1 = 4 seconds, e.g. at 1
        // s, 5 s and 9 s; one thread means two ticks never run at once.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // 该方法作用，设定指定任务task在指定延迟delay后进行周期性的重复执行
        scheduledExecutorService.scheduleAtFixedRate(
                //线程任务
                new SlideShowTask(),
                // 初始化延迟
                1,
                // 间隔2次之间的间隔
                TIME_INTERVAL - 1,
                // 计时单位
                TimeUnit.SECONDS);
    }

    /**
     * 停止轮播图切换
     */
    private void stopPlay() {
        // shutdown stops future ticks. A tick that is already running still completes. Before the
        // first go there is nothing to stop.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A carousel shown again after a detach plays again.
        if (isAutoPlay && scheduledExecutorService != null && scheduledExecutorService.isShutdown()) {
            startPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here keeps the scheduler thread from posting page turns while the view is off
        // screen; onAttachedToWindow starts it again.
        stopPlay();
    }

    /**
     * 初始化相关Data
     */
    private void initData(String[] pic_urls) {
        // Fresh lists on every go drop the views of an earlier call, so the guard at the top of
        // initUI lets the rebuild run.
        this.imagesResIds = pic_urls;
        imageViewsList = new ArrayList<>();
        dotViewsList = new ArrayList<>();
    }

    /**
     * 初始化Views等UI
     */
    private void initUI(Context context) {
        //*进行判断，防止重复加载出来
        if (imageViewsList.size() > 0 || dotViewsList.size() > 0) {
            return;
        }
        //*当已经存在数据的时候，清空原来的数据
        imageViewsList.clear();
        dotViewsList.clear();
        //*获取infater 对象
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        //*获取加载进去的布局，先移除上次go加载的
        removeAllViews();
        // attachToRoot is true, so the layout's children go straight into this FrameLayout and the
        // returned view is this view itself.
        View view = layoutInflater.inflate(R.layout.lunbo, this, true);
        //*初始化轮播布局中的导航点
        LinearLayout dot_layout = (LinearLayout) view.findViewById(R.id.ll_dots);
        //*循环一遍，添加的布局
        for (String imageUrl : imagesResIds) {
            //*初始化轮播图ImageView数据
            ImageView imageView = new ImageView(context);
            //*设置图片的显示部分
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LogUtil.debug(imageUrl);
            //*加载图片，设置默认图片DEFAULT_IMG_ID
            ImageLoader.load(imageUrl, imageView, DEFAULT_IMG_ID);
            //*添加到imageViews里面
            imageViewsList.add(imageView);
            //==================分割  上面是关于图片的加载和添加================
            //==================分割  下面是关于图片下的点点的显示================
            //*初始化轮播图旁边状态小点
            ImageView dotView = new ImageView(context);
            // Each dot is wrap-content with a 10 px margin on every side; its size comes from the
            // shape drawable that setDotView assigns.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 10, 10);
            dotView.setLayoutParams(params);
            dotViewsList.add(dotView);
            dot_layout.addView(dotView);
        }
        //*设置：当前导航点 焦点的地方，初始化的时候，焦点在第一个点上面
        setDotView(0);
        // The pager is looked up on this view after inflation; its id comes from the lunbo layout.
        viewPager = (ChildViewPager) findViewById(R.id.viewPager);
        if (mView != null) {
            LogUtil.debug("viewPager.setParentView( mView)================");
            viewPager.setParentVpView(mView);
        }
        if (scView != null) {
            viewPager.setParentScView(scView);
        }
        viewPager.setFocusable(true);
        //点击事件
        viewPager.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {
            @Override
            public void OnSingleTouch() {
                // Reports the index of the page on screen, which lines up with bannerList and
                // imagesResIds; setOnImgClickListener has to be called before the first tap.
                mListener.onImgClick(viewPager.getCurrentItem());
            }
        });
        // The adapter is attached only after imageViewsList is complete, because getCount reads
        // that list's size.
        viewPager.setAdapter(new MyPagerAdapter());
        viewPager.setOnPageChangeListener(new MyPageChangeListener());
    }

    //*轮播图点击事件接口
    public void setOnImgClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    /**
     * 设置焦点小点
     *
     * @param pos 当前焦点的位置
     */
    private void setDotView(int pos) {
        //*当循环到当前的焦点的点的时候，改变其成亮点
        //*当循环到其他点的时候：就把其设置成暗点
        for (int i = 0; i < dotViewsList.size(); i++) {
            // Exactly one dot gets shape_white: with 4 dots and pos 2, dots 0, 1 and 3 get
            // shape_grey. A pos outside the range leaves every dot grey.
            if (i == pos) {
                dotViewsList.get(pos).setBackgroundResource(R.drawable.shape_white);
            } else {
                dotViewsList.get(i).setBackgroundResource(R.drawable.shape_grey);
            }
        }
    }

    /**
     * 释放图片map
     */
    private void destoryBitmaps() {
        // Clears each drawable's callback so the drawable no longer refers to its ImageView; walks
        // the first IMAGE_COUNT (5) entries of imageViewsList.
        for (int i = 0; i < IMAGE_COUNT; i++) {
            ImageView imageView = imageViewsList.get(i);
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                //解除drawable对view的引用
                drawable.setCallback(null);
            }
        }

    }

    /**
     * 轮播图片状态监听器
     */
    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        //*页面是否处于自动切换（非手势拖动）状态
        boolean isAutoPlay = false;

        /**
         * This isAutoPlay hides the class constant. A drag clears it and a settle sets it, so at
         * idle it is false when a drag ended with no settle, as when the user pulls past the first
         * or last page.
         */
        @Override
        public void onPageScrollStateChanged(int pos) {
            //*监听当前图状态
/*
 *  State 1,0,2
 *  State=1的时候表示正在滑动，
 *  State=2的时候表示滑动完毕了，
 *  State=0的时候表示什么都没有做，就是停在那里
 */
            switch (pos) {
                case 1:// 手势滑动 滑动状态
                    isAutoPlay = false;
                    break;
                case 2:// 界面切换 自动滑动状态
                    isAutoPlay = true;
                    break;
                case 0:// 滑动结束，即切换完毕或者加载完毕
                    // 当前为最后一张，此时从右向左滑，则切换到第一张
                    if (currentItem == viewPager.getAdapter().getCount() - 1 && !isAutoPlay) {
                        viewPager.setCurrentItem(0);
                    }
                    // 当前为第一张，此时从左向右滑，则切换到最后一张
                    else if (currentItem == 0 && !isAutoPlay) {
                        viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
                    }
                    break;
            }
        }

        @Override
        public void onPageScrolled(int pos, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {
            // SlideShowTask reads this same field, so the next timed tick continues from the page
            // the user swiped to.
            currentItem = pos;
            setDotView(pos);
        }
    }

    /**
     * 填充ViewPager中的数据
     */
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // One page per cached ImageView; pages are not recreated, only added to and removed
            // from the pager.
            return imageViewsList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(imageViewsList.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(imageViewsList.get(position));
            // The ImageView itself is the page key, which is why isViewFromObject compares by
            // identity.
            return imageViewsList.get(position);
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager restores no adapter state.
            return null;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public void startUpdate(View arg0) {
        }

        @Override
        public void finishUpdate(View arg0) {
        }
    }

    /**
     * 执行轮播图切换任务
     *
     */
    private class SlideShowTask implements Runnable {
        @Override
        public void run() {
            // Runs on the scheduler thread, so it only computes the next index and posts; handler
            // does the page turn. Example with 3 images: currentItem 2 becomes (2 + 1) % 3 = 0,
            // which wraps to the first page.
            synchronized (viewPager) {
                currentItem = (currentItem + 1) % imageViewsList.size();
                handler.obtainMessage().sendToTarget();
            }
        }
    }
}
