package com.pingan.project.lib_teacher_class;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingan.project.lib_comm.MFragmentStatePagerAdapter;
import com.pingan.project.lib_comm.base.BaseFragment;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.BaseImageUtils;
import com.pingan.project.lib_comm.utils.ScreenUtils;
import com.pingan.project.lib_teacher_class.bean.TeacherClassListBean;
import com.pingan.project.lib_teacher_class.bean.TeacherClassSubBean;
import com.pingan.project.lib_teacher_class.list.TeacherClassListFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the teacher-class home screen: a banner of recommended series and a tab pager with one
 * list fragment per recommended tag. initView starts the tag request and the series request
 * together. Each callback increments requestCount and calls showData, which builds the tabs only
 * when both have answered and tags arrived. The series callback also fills the banner. A toolbar
 * icon opens a popup menu that routes to the store, study history and pay history screens, and the
 * activity window is dimmed while the popup is open.
 */
public class TeacherClassHomeFragment extends BaseFragment {
    private ConvenientBanner mBanner;
    private ImageView mHeadRightView;
    private PopupWindow popupWindow;
    private TabLayout mTab;
    private ViewPager mVp;
    /**
     * One TeacherClassListFragment per tag, in tag order; showData appends to it, and it backs the
     * pager adapter.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Series parsed from the recommendation response; the banner pages and the banner click
     * handler both index into it.
     */
    ArrayList<TeacherClassListBean> seriesList;
    /**
     * Tags parsed from the tag response; they give the tab titles and the tag ids for each list
     * fragment.
     */
    List<TeacherClassSubBean> tagList;
    /**
     * Counts finished requests, whether they succeeded or failed; showData acts only at 2.
     */
    int requestCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_class;
    }

    @Override
    protected String setTag() {
        return "TeacherClassHomeFragment";
    }

    @Override
    protected void initView(View v) {
        // The toolbar image slot set up by the base class becomes the entry to the personal popup
        // menu.
        mHeadRightView = setToolBarViewStubImageRes(R.drawable.ic_found_mine);
        mHeadRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
            }
        });

        mTab = v.findViewById(R.id.tab);
        mVp = v.findViewById(R.id.vp);

        // Both requests start without waiting for each other, so their callbacks may arrive in
        // either order; requestCount makes the order irrelevant for the tabs.
        getHttpData();
        getRecdData();

        // The search bar enabled by isShowSearch routes to the search screen via ARouter.
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/tc/SearchAct")
                        .navigation();
            }
        });

        setBannerLayout(v);
    }

    protected void setBannerLayout(View v) {
        mBanner = (ConvenientBanner) v.findViewById(R.id.banner);
        // The banner height is the screen width times 9/16 with integer division; for example,
        // 1080 px gives 607 px.
        mBanner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth() * 9 / 16));
    }

    /**
     * Creates one full-size, centre-cropped ImageView per banner page and loads the series title
     * image into it.
     */
    private class BannerHolderView implements Holder<TeacherClassListBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        /**
         * BaseImageUtils shows bg_default_logo as the placeholder or fallback for the series title
         * image.
         */
        @Override
        public void UpdateUI(Context context, final int position, TeacherClassListBean data) {
            //数据绑定
            BaseImageUtils.setImage(context, data.getSeries_title_img(), imageView, R.drawable.bg_default_logo);
        }
    }

    /**
     * Runs after the series list is parsed; the click handler passes the clicked bean as a
     * Parcelable to the series detail screen.
     */
    private void initBanner() {
        CBViewHolderCreator creator = new CBViewHolderCreator<BannerHolderView>() {
            @Override
            public BannerHolderView createHolder() {
                return new BannerHolderView();
            }
        };
        mBanner.setPages(creator, seriesList);
        mBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ARouter.getInstance()
                        .build("/tc/SeriesDetailActivity")
                        .withParcelable("TeacherClassListBean", seriesList.get(position))
                        .navigation();
            }
        });

        // Looping and the dot indicator are turned on only with two or more pages; a single page
        // or an empty list stays static.
        if (seriesList != null && seriesList.size() > 1) {
            //开启循环翻页
            mBanner.setCanLoop(true);

            //设置指示器
            mBanner.setPageIndicator(new int[]{R.drawable.main_shape_dot_normal, R.drawable.main_shape_dot_select});
        } else {
            mBanner.setCanLoop(false);
        }
        // The banner advances every 3000 ms, which only changes the page when looping is on.
        mBanner.startTurning(3000);
        mBanner.requestFocus();
    }

    /**
     * Fetches recommended tags with no request parameters; each of the two requests shows and
     * hides the loading indicator on its own.
     */
    private void getHttpData() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        HttpUtil.getInstance()
                .getRemoteData(TcApi.GET_RECD_TAG_LIST, map, new NetCallBack() {
                    @Override
                    public void onBefore() {
                        showLoading();
                    }

                    @Override
                    public void onUnify() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String Code, String message) {
                        // The count rises before parsing, so a response that fails to parse still
                        // counts as finished.
                        requestCount++;
                        try {
                            Gson gson = new Gson();
                            // The response message is parsed directly as a JSON array of
                            // TeacherClassSubBean.
                            tagList = gson.fromJson(message, new TypeToken<List<TeacherClassSubBean>>() {
                            }.getType());
                            showData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int errNo, String Code, String message) {
                        // A failed tag request still counts, so showData is reached, but the empty
                        // tag list makes it return without building tabs.
                        requestCount++;
                        showData();
                    }
                });
    }

    private void getRecdData() {

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        HttpUtil.getInstance()
                .getRemoteData(TcApi.GET_RECD_SERIES_LIST, map, new NetCallBack() {
                    @Override
                    public void onBefore() {
                        showLoading();
                    }

                    @Override
                    public void onUnify() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String Code, String message) {
                        // Counted before parsing, just as for the tag request.
                        requestCount++;
                        try {
                            Gson gson = new Gson();
                            seriesList = gson.fromJson(message, new TypeToken<ArrayList<TeacherClassListBean>>() {
                            }.getType());
                            // initBanner runs before showData, so the banner is filled whether or
                            // not the tabs can be built yet.
                            initBanner();
                            showData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errNo, String Code, String message) {
                        // Without series the banner is never filled, but the tabs can still be
                        // built from the tags.
                        requestCount++;
                        showData();
                    }
                });
    }

    // Builds the tabs only once both requests have finished
    private void showData() {
        // For example, if the tags arrive first, the count is 1 and the method returns; when the
        // series response or failure arrives, the count becomes 2 and the tabs are built.
        if (requestCount != 2) return;
        // A null or empty tag list leaves the tab bar and pager empty.
        if (tagList == null || tagList.size() == 0) return;

        // The titles are collected into an array in the same order as the fragments, so adapter
        // position i matches tag i.
        String[] titleStr = new String[tagList.size()];
        for (int i = 0; i < tagList.size(); i++) {
            titleStr[i] = tagList.get(i).getTag_name();
            if (i == 0) {
                // Only the first tab is selected when added.
                mTab.addTab(mTab.newTab(), true);
            } else {
                mTab.addTab(mTab.newTab(), false);
            }
            mFragments.add(TeacherClassListFragment.newInstance(tagList.get(i).getTag_id()));
        }

        // Up to three tabs share the width in fixed mode; four or more switch to scrolling.
        if (tagList.size() > 3) {
            mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            mTab.setTabMode(TabLayout.MODE_FIXED);
        }

        // setupWithViewPager replaces the tabs added above with tabs built from the adapter's
        // titles.
        mVp.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), mFragments, titleStr));
        mTab.setupWithViewPager(mVp);
    }

    /**
     * The popup is built on the first call and reused afterwards, so the menu views and listeners
     * are created once.
     */
    private void showPop() {
        // On reuse only the dimming and the display are repeated; the dismiss listener set when it
        // was built still restores full opacity.
        if (popupWindow != null) {
            backgroundAlpha(0.8f);
            // The overload with gravity exists only from KITKAT, so older versions use the same
            // offsets without it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                popupWindow.showAsDropDown(mHeadRightView, -DensityUtil.dip2px(mContext, 130), -DensityUtil.dip2px(mContext, 15),
                        Gravity.LEFT);
            } else {
                popupWindow.showAsDropDown(mHeadRightView, -DensityUtil.dip2px(mContext, 130), -DensityUtil.dip2px(mContext, 15));
            }
        } else {
            // Both dimensions wrap the inflated menu content.
            popupWindow = new PopupWindow(mContext);
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_mine_tc, null);
            TextView logoutTv = contentView.findViewById(R.id.pop_mine_pay_history);
            TextView version_textView = contentView.findViewById(R.id.pop_mine_store);
            TextView learn_history_textView = contentView.findViewById(R.id.pop_mine_learn_history);

            // Each menu item navigates and then dismisses the popup, which also undims the window
            // through the dismiss listener.
            version_textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build("/tc/MyStoreActivity")
                            .navigation();
                    popupWindow.dismiss();
                }
            });
            learn_history_textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build("/tc/MyStudyActivity")
                            .navigation();
                    popupWindow.dismiss();
                }
            });
            logoutTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance()
                            .build("/tc/MyPayActivity")
                            .navigation();
                    popupWindow.dismiss();
                }
            });

            // The activity window is dimmed to 80% before the popup first appears.
            backgroundAlpha(0.8f);

            // A background drawable together with outside-touchable and focusable lets a touch
            // outside the popup or the back key dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置外部可点击
            popupWindow.setOutsideTouchable(true);
            // 设置可以获取焦点
            popupWindow.setFocusable(true);
            popupWindow.setContentView(contentView);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The popup is shifted 130 dp left and 15 dp up from the icon's lower-left corner,
                // so it opens beside the right-hand toolbar icon.
                popupWindow.showAsDropDown(mHeadRightView, -DensityUtil.dip2px(mContext, 130), -DensityUtil.dip2px(mContext, 15),
                        Gravity.LEFT);
            } else {
                popupWindow.showAsDropDown(mHeadRightView, -DensityUtil.dip2px(mContext, 130), -DensityUtil.dip2px(mContext, 15));
            }
            //添加pop窗口关闭事件
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restoring alpha 1 here covers every way the popup closes: menu clicks,
                    // outside touches and back.
                    backgroundAlpha(1f);
                }
            });
        }
    }

    /**
     * Changes the alpha of the whole host activity window, so it needs the fragment to be attached
     * to an activity.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().
                getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    protected boolean getIsShowBackView() {
        // Asks the base class to show the back button in the toolbar.
        return true;
    }

    @Override
    protected boolean isShowSearch() {
        // Enables the search bar that initView wires to the search screen.
        return true;
    }
}
