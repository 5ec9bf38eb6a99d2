/*
 * Builds the circle screen: a tab pager of ClassCircleFragment pages, a floating button that opens
 * the editor, and a toolbar menu popup. The pages depend on the stored user role: type "1" gets
 * three pages and any other role gets one. A stored unread count drives a toolbar badge and the
 * popup's counter, and opening the responses entry resets it. A one-time guide points at the
 * floating button, and clicking it saves a preference and then calls the OnNextListener.
 */
package com.pingan.project.lib_circle;

import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.pingan.project.lib_circle.list.fragment.ClassCircleFragment;
import com.pingan.project.lib_comm.GuideView;
import com.pingan.project.lib_comm.MFragmentStatePagerAdapter;
import com.pingan.project.lib_comm.OnNextListener;
import com.pingan.project.lib_comm.base.BaseMvpFragment;
import com.pingan.project.lib_comm.base.BasePresenter;
import com.pingan.project.lib_comm.bean.UserBean;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.utils.DensityUtil;
import com.pingan.project.lib_comm.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class CircleFragment extends BaseMvpFragment {
    /**
     * Must be set before the guide is clicked, because the guide callback calls the listener
     * directly.
     */
    public void setListener(OnNextListener listener) {
        this.listener = listener;
    }

    private OnNextListener listener;
    private ImageView mRightImage;
    private TextView mRightTips;
    private RelativeLayout relaRight;
    private RelativeLayout rela;
    private GuideView guideView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle;
    }

    private View popupWindowView;
    private PopupWindow popWindow;

    private TabLayout tabs;
    private ViewPager pager;


    private String[] titles;
    private List<Fragment> fragments = new ArrayList<>();
    private FloatingActionButton ivCircleEdit;
    private FrameLayout fl_content;

    /**
     * Sizes the spacer view to the status bar height; the LinearLayout params assume its parent is
     * a LinearLayout.
     */
    private void initStatusBar(View view) {
        View statusBarView = view.findViewById(R.id.view_status_bar);
        int statusBarHeight = getStatusBarHeight();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarView.setLayoutParams(layoutParams);
    }

    @Override
    protected BasePresenter initPresenter() {
        return new BasePresenter();
    }

    @Override
    protected void initView(View view) {
        super.initView();
        setHeadTitle("圈子");
        initStatusBar(view);

        tabs = view.findViewById(R.id.tabs);
        pager = view.findViewById(R.id.pager);

        // Titles and fragments are filled in the same order, so index i of each describes the same
        // page. For example, type "1" gives pages of type 3, 2 and 4 titled class, school and
        // same-city circle.
        UserRoleBean userRoleBean = getUserRoleBean();
        if (userRoleBean != null) {
            if ("1".equals(userRoleBean.getPajx_user_type())) {
                // setupWithViewPager below rebuilds the tabs from the adapter's titles, so these
                // added tabs are replaced then.
                tabs.addTab(tabs.newTab(), true);
                tabs.addTab(tabs.newTab(), false);
                tabs.addTab(tabs.newTab(), false);

                fragments.add(ClassCircleFragment.newInstance(3));
                fragments.add(ClassCircleFragment.newInstance(2));
                fragments.add(ClassCircleFragment.newInstance(4));

                titles = new String[]{"班级圈", "学校圈", "同城圈"};
            } else {
                tabs.addTab(tabs.newTab(), true);

                fragments.add(ClassCircleFragment.newInstance(4));

                titles = new String[]{"同城圈"};
            }
        } else {
            // With no role there are no pages, and titles has length 0, so the tab bar stays
            // visible because only length 1 hides it.
            titles = new String[]{};
        }

        relaRight = setToolBarViewStubRela(R.drawable.bg_mycircle_more);
        mRightImage = relaRight.findViewById(R.id.view_stub_toolbar_image);
        mRightTips = relaRight.findViewById(R.id.view_stub_toolbar_tips);

        // The badge shows whenever the stored unread count is above zero.
        if (PreferencesUtils.getInt(mContext, "PREFERENCES_UNKNOWN_CIRCLE", 0) > 0) {
            mRightTips.setVisibility(View.VISIBLE);
        } else {
            mRightTips.setVisibility(View.GONE);
        }

        mRightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow();
            }
        });
        ivCircleEdit = (FloatingActionButton) view.findViewById(R.id.fl_quesion);
        fl_content = (FrameLayout) view.findViewById(R.id.fl_content);
        rela = (RelativeLayout) view.findViewById(R.id.rela);
        ivCircleEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/circle/Edit")
                        .navigation();
            }
        });
        MFragmentStatePagerAdapter adapter = new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles);
        pager.setAdapter(adapter);

        // Keeps every page alive: with three pages the limit is 3, so switching tabs does not
        // recreate fragments.
        pager.setOffscreenPageLimit(fragments.size());
        tabs.setupWithViewPager(pager);
        // A single page needs no tab bar, so it is hidden.
        if (titles.length == 1) {
            tabs.setVisibility(View.GONE);
        } else {
            tabs.setVisibility(View.VISIBLE);
        }
        // The flag defaults to true, so the guide shows until its click handler stores false.
        if (PreferencesUtils.getBoolean(mContext, "500PERFERENCES_FIRST_FLOAT_GUIDE", true)) {
            showGuide();
        }
    }

    private void showGuide() {
        ImageView iv_close = new ImageView(getActivity());
        iv_close.setImageDrawable(getResources().getDrawable(R.drawable.iv_skip));

        ImageView circle = new ImageView(getActivity());
        circle.setImageDrawable(getResources().getDrawable(R.drawable.iv_circle_public));
        // Highlights the floating button with a circular cut-out and places the two custom images
        // toward its left top over a shadow background.
        guideView = GuideView.Builder
                .newInstance(getActivity())
                .setTargetView(ivCircleEdit)//设置目标
                .setCustomGuideView(iv_close)
                .setCustomGuideView(circle)
                .setDirction(GuideView.Direction.LEFT_TOP)
                .setShape(GuideView.MyShape.CIRCULAR)   // 设置圆形显示区域，
                .setBgColor(getContext().getResources().getColor(R.color.shadow))
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        // The guide is hidden and the listener called only if the preference write
                        // reports success. Otherwise the guide stays up and a later click tries
                        // the write again.
                        boolean b = PreferencesUtils.putBoolean(mContext, "500PERFERENCES_FIRST_FLOAT_GUIDE", false);
                        if (b) {
                            guideView.hide();
                            listener.ToMainFragment();
                        }
                    }
                })
                .build();
        guideView.show();
    }

    /**
     * Works as a toggle: a popup that is showing is dismissed, and otherwise a fresh popup is
     * built, shown and the window dimmed.
     */
    private void showPopupWindow() {
        if (null != popWindow && popWindow.isShowing()) {
            popWindow.dismiss();
        } else {
            initPopupWindow();
            this.backgroundAlpha(0.8f);
        }
    }

    private void initPopupWindow() {
        // The popup view is inflated again on every open, so its click listeners are bound anew
        // each time.
        popupWindowView = getActivity().getLayoutInflater().inflate(R.layout.pop_circle, null, false);
        popWindow = new PopupWindow(popupWindowView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popWindow.setFocusable(true);
        popupWindowView.measure(0, 0);
        // From KitKat on, the overload with a gravity argument is used. Both branches shift the
        // popup 100dp left and 10dp up from the toolbar image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            popWindow.showAsDropDown(mRightImage,
                    -DensityUtil.dip2px(mContext, 100),
                    -DensityUtil.dip2px(mContext, 10), Gravity.LEFT);

        } else {
            popWindow.showAsDropDown(mRightImage,
                    -DensityUtil.dip2px(mContext, 100),
                    -DensityUtil.dip2px(mContext, 10));

        }
        TextView tvPublish = (TextView) popupWindowView.findViewById(R.id.tvPublish);
        TextView tvResponse = (TextView) popupWindowView.findViewById(R.id.tvResponse);
        TextView tvPraise = (TextView) popupWindowView.findViewById(R.id.tvPraise);
        TextView tvAttention = (TextView) popupWindowView.findViewById(R.id.tvAttention);
        TextView tvTipsNum = (TextView) popupWindowView.findViewById(R.id.tvTipsNum);
        // The counter caps its display. For example, 5 shows "5", while 120 shows "…" because it
        // is above 99.
        if (PreferencesUtils.getInt(mContext, "PREFERENCES_UNKNOWN_CIRCLE", 0) > 0) {
            tvTipsNum.setVisibility(View.VISIBLE);
            if (PreferencesUtils.getInt(mContext, "PREFERENCES_UNKNOWN_CIRCLE", 0) > 99) {
                tvTipsNum.setText("…");
            } else {
                tvTipsNum.setText(PreferencesUtils.getInt(mContext, "PREFERENCES_UNKNOWN_CIRCLE", 0) + "");
            }
        } else {
            tvTipsNum.setVisibility(View.GONE);
        }

        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the stored user JSON. If it is empty, no screen opens, but the popup is
                // still dismissed.
                String temp = PreferencesUtils.getString(mContext, "PREFERENCES_MAIN_USER");
                if (!TextUtils.isEmpty(temp)) {
                    UserBean userBean = new Gson().fromJson(temp, UserBean.class);
                    ARouter.getInstance()
                            .build("/circle/Person")
                            .withString("uid", userBean.getUser_info().getUid())
                            .navigation();
                }
                popWindow.dismiss();
            }
        });
        tvResponse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the stored unread count and hides the toolbar badge before opening the
                // responses screen, so the badge stays off when the user returns.
                PreferencesUtils.putInt(mContext, "PREFERENCES_UNKNOWN_CIRCLE", 0);
                mRightTips.setVisibility(View.GONE);
                ARouter.getInstance()
                        .build("/circle/Response")
                        .navigation();
                popWindow.dismiss();
            }
        });
        tvPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/circle/Praise")
                        .navigation();
                popWindow.dismiss();
            }
        });
        tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance()
                        .build("/circle/Attention")
                        .navigation();
                popWindow.dismiss();
            }
        });

        // A touch on the popup content dismisses it and clears the field, so the next toolbar tap
        // builds a new popup. Returning false leaves the event unconsumed.
        popupWindowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (null != popWindow && popWindow.isShowing()) {
                    popWindow.dismiss();
                    popWindow = null;
                }
                return false;
            }
        });

        // Every dismissal, whether by a menu item, touch or focus loss, restores full window
        // opacity.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }


    /**
     * Changes the alpha of the whole activity window: 0.8 dims it while the popup is open and 1
     * restores it.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }


    @Override
    protected boolean hasHeadTitle() {
        return true;
    }

    @Override
    protected String setTag() {
        return "CircleFragment";
    }

}
