/*
 * Builds the parent-class home screen: at view setup it requests the recommended class list, then
 * creates one ParentLearnFragment page per entry and binds the pages to tabs through a ViewPager.
 * The toolbar icon opens a popup linking to the favourites and shares screens, dimming the host
 * window while it is open. refreshHotData forwards a count update to whichever page is currently
 * visible, so it depends on the list having loaded and the adapter having been created.
 */
package com.pingan.project.libparentschool;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.MFragmentStatePagerAdapter;
import com.pingan.project.lib_comm.base.BaseFragment;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.DensityUtil;
import com.pingan.project.libparentschool.bean.ParentLearnSubBean;
import com.pingan.project.libparentschool.list.ParentLearnFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 家长课堂首页
 */
public class ParentLearnHomeFragment extends BaseFragment {

    /**
     * Toolbar icon that opens the popup and also serves as its positioning anchor.
     */
    private ImageView mIvParentLearn;
    private TabLayout mTab;
    private ViewPager mVp;

    /**
     * Created lazily on the first click and reused afterwards, so its content and listeners are
     * set only once.
     */
    private PopupWindow popupWindow;

    /**
     * Pages in tab order, filled once in the success callback so index i matches titles[i].
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Stays null until the class list loads successfully; refreshHotData dereferences it.
     */
    MFragmentStatePagerAdapter pagerAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_parent_learn_home;
    }

    @Override
    protected void initView(View view) {
        setHeadTitle("家长课堂");
        // The returned ImageView is the one the popup is later anchored to.
        mIvParentLearn = setToolBarViewStubImageRes(R.drawable.ic_found_mine);
        mIvParentLearn.setOnClickListener(rightClick);
        mTab = view.findViewById(R.id.tab_parent_learn);
        mVp = view.findViewById(R.id.vp_parent_learn);
        // Tabs and pages come only from this request's result, so the pager stays empty until it
        // succeeds.
        getHttpData();
    }

    private void getHttpData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        HttpUtil.getInstance().getRemoteData(ParentLearnApi.NET_GET_JZKT_CLASSLIST, map, new NetCallBack() {
            @Override
            public void onBefore() {
                showLoading();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onSuccess(String msg, String data) {
                try {
                    // A null payload makes the size call below throw and malformed JSON makes
                    // fromJson throw; both end in the catch, leaving no tabs.
                    List<ParentLearnSubBean> parentLearnSubBeans = new Gson().fromJson(data, new TypeToken<List<ParentLearnSubBean>>() {
                    }.getType());
                    String[] titles = new String[parentLearnSubBeans.size()];
                    for (int i = 0; i < parentLearnSubBeans.size(); i++) {
                        titles[i] = parentLearnSubBeans.get(i).getCname();
                        // Only the first tab is added as selected.
                        if (i == 0) {
                            mTab.addTab(mTab.newTab(), true);
                        } else {
                            mTab.addTab(mTab.newTab(), false);
                        }
                        // Each page gets argument 0 and that entry's id, whereas MineStoreAct and
                        // MineShareAct use 1 and 2 with a null id.
                        ParentLearnFragment youngingFragment = ParentLearnFragment.newInstance(0,parentLearnSubBeans.get(i).getId());
                        mFragments.add(youngingFragment);
                    }
                    pagerAdapter = new MFragmentStatePagerAdapter(getChildFragmentManager(), mFragments, titles);
                    mVp.setAdapter(pagerAdapter);
                    // Keeps every page alive off screen, e.g. 5 classes give a limit of 5, so
                    // swiping never recreates a page.
                    mVp.setOffscreenPageLimit(parentLearnSubBeans.size());
                    // Fewer than 4 classes (e.g. 3) uses fixed tabs that share the width; 4 or
                    // more makes the strip scrollable.
                    if (parentLearnSubBeans.size() < 4) {
                        mTab.setTabMode(TabLayout.MODE_FIXED);
                    } else {
                        mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
                    }
                    mVp.setOffscreenPageLimit(parentLearnSubBeans.size());
                    // setupWithViewPager repopulates the tab strip from the adapter's pages and
                    // titles, replacing the tabs added in the loop.
                    mTab.setupWithViewPager(mVp);

                } catch (Exception e) {
                    // Parse or binding failures are only logged; the screen stays without tabs and
                    // no message is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String message, String data) {
                // A 401 code goes to ReLogin with the server message; every other code only shows
                // the message.
                if (code == 401) {
                    ReLogin(message);
                } else {
                    T(message);
                }
            }
        });
    }

    private void showPop() {
        // Later clicks just dim and re-show the existing popup; the else branch builds it once.
        if (null != popupWindow) {
            backgroundAlpha(0.8f);
            //显示在视图下方
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The offsets place the popup 105dp left of and 15dp above the icon's lower-left
                // corner; the gravity overload exists only from KitKat on, so older versions use
                // the two-offset form.
                popupWindow.showAsDropDown(mIvParentLearn, -DensityUtil.dip2px(mContext, 105), -DensityUtil.dip2px(mContext, 15), Gravity.LEFT);
            } else {
                popupWindow.showAsDropDown(mIvParentLearn, -DensityUtil.dip2px(mContext, 105), -DensityUtil.dip2px(mContext, 15));
            }
        } else {
            popupWindow = new PopupWindow(mContext);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Inflated without a parent because the popup supplies its own container.
            View view = LayoutInflater.from(mContext).inflate(R.layout.pop_mine, null);
            TextView storeView = view.findViewById(R.id.pop_mine_store);
            TextView shareView = view.findViewById(R.id.pop_mine_share);
            storeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/ps/MineStoreAct").navigation();
                    popupWindow.dismiss();
                }
            });
            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/ps/MineShareAct").navigation();
                    popupWindow.dismiss();
                }
            });
            // A non-null background together with outside touch lets a tap outside the popup
            // dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            // Dimming happens before showing; the dismiss listener below restores full opacity.
            backgroundAlpha(0.8f);
            popupWindow.setContentView(view);
            // Focusable lets the popup receive key events such as Back.
            popupWindow.setFocusable(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                popupWindow.showAsDropDown(mIvParentLearn, -DensityUtil.dip2px(mContext, 105), -DensityUtil.dip2px(mContext, 15), Gravity.LEFT);
            } else {
                popupWindow.showAsDropDown(mIvParentLearn, -DensityUtil.dip2px(mContext, 105), -DensityUtil.dip2px(mContext, 15));
            }
            // Every dismissal, by an item click or an outside tap, resets the window alpha to 1.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
        }
    }

    /**
     * Sets the alpha of the whole host window, 1 opaque and 0.8 the dimmed state used here;
     * getActivity() is dereferenced, so the fragment must be attached.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * Initialised with the field so it already exists when initView attaches it to the icon.
     */
    private View.OnClickListener rightClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showPop();
        }
    };

    /**
     * Targets the page at the pager's current position; the cast holds because only
     * ParentLearnFragment pages are added, and pagerAdapter must already be set by a successful
     * load.
     */
    public void refreshHotData(int type, int pos, int szNum) {
        ((ParentLearnFragment) (pagerAdapter.getItem(mVp.getCurrentItem()))).refreshHotData(type, pos, szNum);
    }

    @Override
    protected boolean getIsShowBackView() {
        return true;
    }

    @Override
    protected String setTag() {
        return TAG;
    }

    private static final String TAG = "ParentLearnHomeFragment";
}
