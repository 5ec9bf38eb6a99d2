/*
 * Hosts three camera tabs (all, class and public area) over a ViewPager and feeds each tab's page
 * through EventBus. initView sets up the views, then the tabs and pages, then asks CameraPresenter
 * for the camera list. The reply lands in showCameraList, which splits the groups into three
 * lists, writes each tab's count into its label and posts the list for the tab in view. Tab
 * selection moves the pager, and each page change sets check_position and posts again.
 */
package com.pingan.project.lib_xst.camera;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pingan.project.lib_comm.MFragmentStatePagerAdapter;
import com.pingan.project.lib_comm.base.BaseMvpAct;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_xst.R;
import com.pingan.project.lib_xst.bean.CameraBean;
import com.pingan.project.lib_xst.bean.CameraGroupBean;
import com.pingan.project.lib_xst.bean.EventCameraMessage;
import com.pingan.project.lib_xst.mvp.CameraPresenter;
import com.pingan.project.lib_xst.mvp.ICameraView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CameraActivity extends BaseMvpAct implements ICameraView {
    //TAB
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Count labels taken from the tab views in tab order, so indexes 0 to 2 match the titles;
     * showCameraList writes into them by index.
     */
    private List<TextView> textViews = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Class cameras followed by area cameras, rebuilt in showCameraList for the first tab.
     */
    private List<CameraBean> cameraBeans = new ArrayList<>();
    private List<CameraBean> classCameraBeans = new ArrayList<>();
    private List<CameraBean> areaCameraBeans = new ArrayList<>();
    /**
     * Index of the tab in view, 0 until the first page change; it chooses which list
     * sendDataToFragment posts.
     */
    private int check_position;

    @Override
    protected BasePresenter initPresenter() {
        return newPresenter();
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_camera);
    }

    protected CameraPresenter newPresenter() {
        return new CameraPresenter();
    }

    @Override
    protected void initView() {
        setHeadTitle("校视通");
        initBaseView();
        initViewPager();
        // Runs after setTabs has filled textViews, which showCameraList indexes.
        loadData();
    }

    private void initBaseView() {
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
    }

    private void loadData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        ((CameraPresenter) mPresenter).loadCameraList(map);
    }

    private void initViewPager() {
        fragments.add(CameraAllFragment.newInstance());
        fragments.add(CameraClassFragment.newInstance());
        fragments.add(CameraPublicAreaFragment.newInstance());
        String[] titles = {"全部", "班级", "公共区域"};
        setTabs(titles);
        mViewPager.setAdapter(new MFragmentStatePagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Keeps the tab strip in step with swipes, while the listener below keeps the posted data
        // in step.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mViewPager.setOffscreenPageLimit(fragments.size()); //设置viewpager最大离屏加载数
        // Sets a separate listener beside the one added above; the pager calls both on each page
        // change.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change reposts that tab's list. The post is sticky, so a page that
                // registers later still receives the latest list.
                check_position = position;
                sendDataToFragment();


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void sendDataToFragment() {
        // Positions outside 0 to 2 post nothing. EventBus keeps one sticky EventCameraMessage, so
        // each post replaces the previous one whatever its position.
        switch (check_position) {
            case 0:
                EventBus.getDefault().postSticky(new EventCameraMessage(check_position, cameraBeans));
                break;
            case 1:
                EventBus.getDefault().postSticky(new EventCameraMessage(check_position, classCameraBeans));
                break;
            case 2:
                EventBus.getDefault().postSticky(new EventCameraMessage(check_position, areaCameraBeans));
                break;
        }
    }

    private void setTabs(final String[] titles) {
        for (int i = 0; i < titles.length; i++) {
            final TabLayout.Tab tab = mTabLayout.newTab();
            View tabView = getLayoutInflater().inflate(R.layout.camera_tab_item, null);
            tab.setCustomView(tabView); //把布局设置进去不然显示不出来
            //通过findViewById方式给textView赋值 设置文本
            TextView tvDes = tabView.findViewById(R.id.tv_des);
            TextView tvCount = tabView.findViewById(R.id.tv_count);
            textViews.add(tvCount);
            tvDes.setText(titles[i]);
            // The first tab starts selected with its underline shown. The selection listener is
            // attached only after this loop, so adding it selected styles it here by hand.
            if (i == 0) {
                tvDes.setSelected(true);
                tvCount.setSelected(true);
                tabView.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                mTabLayout.addTab(tab, true);

            } else { //除第一个外其他隐藏
                tabView.findViewById(R.id.view_line).setVisibility(View.INVISIBLE);
                mTabLayout.addTab(tab, false);
            }

        }

        // Styles the tab's text and underline on selection and moves the pager, whose
        // onPageSelected then posts that tab's list; unselecting reverses the styling.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                assert customView != null;
                customView.findViewById(R.id.tv_des).setSelected(true);
                customView.findViewById(R.id.tv_count).setSelected(true);
                customView.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                mViewPager.setCurrentItem(tab.getPosition());

            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                assert customView != null;
                customView.findViewById(R.id.tv_des).setSelected(false);
                customView.findViewById(R.id.tv_count).setSelected(false);
                customView.findViewById(R.id.view_line).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


    }

    @Override
    public void showCameraInfo(String dataJson, String cameraData) {
    }

    @Override
    public void showCameraList(List<CameraGroupBean> list, String eMsg) {
        // Cleared first so that a repeated reply replaces the lists rather than appending to them.
        cameraBeans.clear();
        classCameraBeans.clear();
        areaCameraBeans.clear();
        // Example: groups 班级 with 5, A with 3 and B with 2 give labels (10个), (5个) and (5个); the
        // area label is rewritten per group and ends at 3 + 2.
        int totalCount = 0;
        int areaCount = 0;
        for (CameraGroupBean groupBean : list) {
            String camera_group_name = groupBean.getCamera_group_name();
            int camera_group_num = groupBean.getCamera_group_num();
            totalCount += camera_group_num;
            // Exact name match. Any other name, null included, goes to the public-area tab. With
            // several such groups their cameras are appended and the label shows their summed
            // count.
            if ("班级".equals(camera_group_name)) {
                textViews.get(1).setText("(" + camera_group_num + "个)");
                classCameraBeans.addAll(groupBean.getCamera_group_list());
            } else {
                areaCameraBeans.addAll(groupBean.getCamera_group_list());
                areaCount += camera_group_num;
                textViews.get(2).setText("(" + areaCount + "个)");
            }
        }
        // Class cameras come first in the all tab, then area cameras, each in reply order.
        cameraBeans.addAll(classCameraBeans);
        cameraBeans.addAll(areaCameraBeans);
        textViews.get(0).setText("(" + totalCount + "个)");
        // Posts only the list for the tab in view; the other pages get theirs when selected.
        sendDataToFragment();
    }

    @Override
    public void showCameraError(String errorMsg) {
        // Posts the lists as they stand: empty before any reply, otherwise the last reply's
        // contents, so the page in view can show its empty state.
        sendDataToFragment();
    }

    @Override
    protected void onDestroy() {
        // The last list stays with this screen; the next one loads its own.
        EventBus.getDefault().removeStickyEvent(EventCameraMessage.class);
        super.onDestroy();
    }

    @Override
    protected boolean isHasFragment() {
        return true;
    }
}
