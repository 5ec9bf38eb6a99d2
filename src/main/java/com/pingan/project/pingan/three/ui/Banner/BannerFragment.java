/*
 * Shows a carousel of school banners sized to the screen width. newInstance packs the banner list
 * and a status string into the arguments, and onCreate reads them back. onCreateView then inflates
 * the carousel, attaches the click handler, sets its height and starts it with the list.
 */
package com.pingan.project.pingan.three.ui.Banner;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.listener.OnBannerClickListener;
import com.pingan.project.pingan.three.data.bean.SchoolBannerBean;
import com.pingan.project.pingan.util.ScreenUtil;
import com.pingan.project.pingan.view.LunboView;

import java.util.ArrayList;
import java.util.List;

public class BannerFragment extends Fragment {
    private static final String BANNER_STATUS_KEY = "BANNER_STATUS";
    private static final String BANNER_URL_KEY = "BANNER_URL";
    private List<SchoolBannerBean.BannerBean> banners;
    LunboView lunboView;
    private String status;
    /**
     * Created once per fragment and given this fragment; it is attached to the carousel in
     * onCreateView.
     */
    OnBannerClickListener imageClickListener = new BannerImageClickHandler(this);


    /**
     * Use this instead of the constructor: arguments survive the fragment being recreated by the
     * system, while fields set directly would not.
     */
    public static BannerFragment newInstance(ArrayList<SchoolBannerBean.BannerBean> urls, String status) {
        BannerFragment fragment = new BannerFragment();
        Bundle b = new Bundle();
        b.putParcelableArrayList(BANNER_URL_KEY, urls);
        b.putString(BANNER_STATUS_KEY, status);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When getArguments() returns null, banners and status stay null and the carousel is handed null.
        if (getArguments() != null) {
            banners = getArguments().getParcelableArrayList(BANNER_URL_KEY);
            status = getArguments().getString(BANNER_STATUS_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_banner, container, false);
        lunboView = (LunboView) v.findViewById(R.id.banner_fragment);
        lunboView.setOnImgClickListener(imageClickListener);
        // The size is fixed before the list is handed to the carousel.
        adjustBannerSize();
        lunboView.go(banners);
        return v;
    }

    /**
     * Package-private accessor for the banner list read in onCreate. It is null if no arguments
     * were set.
     */
    List<SchoolBannerBean.BannerBean> getBanners() {
        return banners;
    }

    // 按屏幕宽度 360:158 的比例设置轮播图高度
    private void adjustBannerSize() {
        ViewParent paren = lunboView.getParent();
        // Multiplying before dividing keeps integer division from losing much; a 1080 px wide
        // screen gives 1080 * 158 / 360 = 474 px.
        int h = ScreenUtil.getScreenWidth(getContext()) * 158 / 360;
        // The layout params must match the parent's type. Any parent other than RelativeLayout
        // gets LinearLayout params.
        if (paren instanceof RelativeLayout) {
            lunboView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        } else {
            lunboView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        }
    }
}
