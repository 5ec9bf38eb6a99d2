/*
 * Base Fragment that builds its view from a subclass layout, can assemble a toolbar out of
 * ViewStubs, and gives presenters a loading dialog, toasts and re-login handling through
 * IBaseView. In onCreateView the order is fixed: the layout is inflated, the ProgressDialog is
 * created from the mContext saved in onAttach, the initBeforeHead hook runs, toolbar views are
 * looked up and stubs inflated when hasHeadTitle is true, and then initView(rootView) runs. The
 * no-argument initView hook runs later, from onActivityCreated. onResume and onPause report page
 * start and end to Umeng analytics under the setTag name, and helpers read stored user JSON or
 * open a web page through ARouter.
 */
package com.pingan.project.lib_comm.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.pingan.project.lib_comm.CommUtil;
import com.pingan.project.lib_comm.R;
import com.pingan.project.lib_comm.bean.UserBean;
import com.pingan.project.lib_comm.bean.UserInfoBean;
import com.pingan.project.lib_comm.bean.UserRoleBean;
import com.pingan.project.lib_comm.exit.ExitDialogUtil;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.lib_comm.utils.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment implements IBaseView {
    /**
     * Set in onAttach, so it is null before attachment; the dialog, toasts and preference reads
     * all depend on it.
     */
    protected Context mContext;
    /**
     * Created in onCreateView and nulled in onDestroy; the show, hide and message calls check for
     * null, so they do nothing outside that window.
     */
    protected ProgressDialog mPLoadingView;
    protected Toolbar mToolbar;
    protected ViewStub mToolbarCenter;
    protected ViewStub mToolbarViewStub;
    protected TextView mtvHeadBack;
    protected TextView mTvHeadTitle;
    protected TextView mTvSearch;

    /**
     * Receives the freshly inflated root view at the end of onCreateView, after the toolbar fields
     * are filled.
     */
    protected abstract void initView(View view);


    /**
     * Returns 0 below Lollipop; otherwise asks ScreenUtils, using the host activity.
     */
    protected int getStatusBarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return ScreenUtils.getStatusBarHeight(getActivity());
        } else {

            return 0;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has already called initView(rootView), so both hooks run, in
        // that order.
        initView();
    }

    protected void initView() {
    }

    /**
     * When false, onCreateView skips every toolbar lookup and those fields stay null, so the
     * setToolBarViewStub methods return null and setHeadTitle does nothing.
     */
    protected boolean hasHeadTitle() {
        return true;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 设置友盟统计pageTag
     */
    protected abstract String setTag();

    @Override
    public void onResume() {
        super.onResume();
        // A null tag skips analytics; onPause applies the same check, so page start and end stay
        // paired.
        if (setTag() != null) {
            MobclickAgent.onPageStart(setTag());
        }
    }

    @Override
    public void setLoadingDialogMsg(int type) {
        if (mPLoadingView==null){
            return;
        }
        // Type 0 selects the plain loading text; any other value, such as 1 or -1, selects the
        // submitting text.
        if (type == 0) {
            mPLoadingView.setMessage("努力加载中");
        } else {
            mPLoadingView.setMessage("正在提交中，请稍等");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (setTag() != null) {
            MobclickAgent.onPageEnd(setTag());
        }


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // The dialog is created before initBeforeHead, so a presenter attached there can already
        // drive it.
        mPLoadingView = CommUtil.getProgress(mContext);
        // Hook for work that must come before the toolbar and initView; BaseMvpFragment creates
        // and attaches its presenter here.
        initBeforeHead();

        if (hasHeadTitle()) {
            mToolbar = rootView.findViewById(R.id.toolbar);
            mToolbarCenter = rootView.findViewById(R.id.toolbar_center);
            // Only one of mTvSearch or mTvHeadTitle is inflated, and the other stays null.
            if (isShowSearch()) {
                setToolBarSearch();
            } else {
                setToolBarTitle();
            }
            // The right-hand stub is only looked up here; the setToolBarViewStub methods inflate
            // it on demand.
            mToolbarViewStub = rootView.findViewById(R.id.toolbar_view_stub);
            mtvHeadBack = rootView.findViewById(R.id.toolbar_back);
            // The back view is shown and wired only when the subclass opts in; otherwise it keeps
            // the visibility from the layout.
            if (getIsShowBackView()) {
                mtvHeadBack.setVisibility(View.VISIBLE);
                mtvHeadBack.setOnClickListener(onBackClickListener);
            }

        }
        initView(rootView);
        return rootView;
    }

    protected boolean getIsShowBackView() {
        return false;
    }

    protected void initBeforeHead() {
    }

    protected void setToolBarTitle() {
        // A ViewStub inflates only once, so setToolBarTitle and setToolBarSearch are alternatives
        // for the same stub and must not both run.
        mToolbarCenter.setLayoutResource(R.layout.head_toolbar_title);
        mTvHeadTitle = (TextView) mToolbarCenter.inflate();


    }

    protected void setToolBarSearch() {
        mToolbarCenter.setLayoutResource(R.layout.head_toolbar_search);
        mTvSearch = (TextView) mToolbarCenter.inflate();


    }

    /**
     * 子类可以调用这个设置返回按钮文字
     */
    protected void setToolbarBackText(String title) {
        // Ignored unless getIsShowBackView is true, the same condition under which the back view
        // is made visible.
        if (getIsShowBackView()) {
            mtvHeadBack.setText(title);
        }
    }

    /**
     * 子类可以调用这个设置title显示
     */
    protected void setHeadTitle(String title) {
        // mTvHeadTitle is null in search mode, so the call does nothing there.
        if (hasHeadTitle() && mTvHeadTitle != null) {
            mTvHeadTitle.setText(title);
        }
    }

    /**
     * 往toolbar显示用一个图片
     */
    protected ImageView setToolBarViewStubImageRes(@DrawableRes int drawable) {
        // The three setToolBarViewStub methods share mToolbarViewStub, and a ViewStub inflates
        // only once, so only one of them may be called, and only once, per view.
        if (hasHeadTitle()) {
            mToolbarViewStub.setLayoutResource(R.layout.toolbar_img);
            ImageView imageView = (ImageView) mToolbarViewStub.inflate();
            imageView.setImageResource(drawable);
            return imageView;
        }
        return null;
    }


    /**
     * 往toolbar显示用一个图片
     */
    protected RelativeLayout setToolBarViewStubRela(@DrawableRes int drawable) {
        // Sets the drawable on the inner image view but returns the whole layout, so callers can
        // reach its other children.
        if (hasHeadTitle()) {
            mToolbarViewStub.setLayoutResource(R.layout.toolbar_img_tips);
            RelativeLayout tipsLayout = (RelativeLayout) mToolbarViewStub.inflate();
            ((ImageView) tipsLayout.findViewById(R.id.view_stub_toolbar_image)).setImageResource(drawable);
            return tipsLayout;
        }
        return null;
    }

    /**
     * 往toolbar显示用一个文字
     */

    protected TextView setToolBarViewStubText(String msg) {
        if (hasHeadTitle()) {
            mToolbarViewStub.setLayoutResource(R.layout.toolbar_text);
            TextView textView = (TextView) mToolbarViewStub.inflate();
            textView.setText(msg);
            return textView;
        }
        return null;
    }

    /**
     * Registered on the back view only when getIsShowBackView is true.
     */
    private View.OnClickListener onBackClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickBack();
        }
    };

    protected void onClickBack() {
        // beforeBack runs first, so subclasses can act before the host activity finishes.
        beforeBack();
        getActivity().finish();
    }

    protected void beforeBack() {
    }

    @Override
    public void T(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void ReLogin(String msg) {
        // Without a host activity there is nothing to show the exit dialog on, so the call returns
        // early.
        if (getActivity()==null){
            return;
        }
        // Overwrites PREFERENCES_IS_SAVE with an empty string before the exit dialog is shown with
        // the given message.
        PreferencesUtils.putString(mContext, "PREFERENCES_IS_SAVE", "");
        ExitDialogUtil.getInstance().showExitDialog(getActivity(), msg);
    }


    @Override
    public void showLoading() {
        if (mPLoadingView != null) mPLoadingView.show();
    }

    @Override
    public void hideLoading() {
        if (mPLoadingView != null) mPLoadingView.dismiss();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the fragment; nulling it turns later
        // showLoading and hideLoading calls into no-ops.
        if (mPLoadingView != null) {
            mPLoadingView.dismiss();
            mPLoadingView = null;
        }
    }

    /**
     * Gson returns null for a null string, and a parse failure is printed and also yields null, so
     * callers must handle null.
     */
    public UserRoleBean getUserRoleBean() {
        String userRoleJson = PreferencesUtils.getString(mContext, "PREFERENCES_MAIN_USER_ROLE");
        Gson gson = new Gson();
        try {
            return gson.fromJson(userRoleJson, UserRoleBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public UserInfoBean getUserInfoBean() {

        String userInfo = PreferencesUtils.getString(mContext, "PREFERENCES_MAIN_USER");
        UserBean user = null;
        Gson gson;
        try {
            gson = new Gson();
            user = gson.fromJson(userInfo, UserBean.class);
            // Returns the nested user info, or null when nothing is stored, the JSON holds no
            // user, or parsing throws.
            if (user != null) {
                return user.getUser_info();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    protected boolean isShowSearch() {
        return false;
    }


    protected void skip2WebView(String title, String url, String type, String img, String desc) {
        int coreType = PreferencesUtils.getInt(mContext, "CORE_TYPE");
        String ARouterPath;
        // The CORE_TYPE preference picks the web screen: 1 routes to /base/X5WebActivity, 0 to
        // /base/WebActivity, and any other value, such as 2, to /base/AgentWebActivity.
        if (coreType == 1) {
            ARouterPath = "/base/X5WebActivity";
        } else if (coreType == 0) {
            ARouterPath = "/base/WebActivity";

        } else {
            ARouterPath = "/base/AgentWebActivity";
        }
        // All five arguments go out as string extras under TITLE, URL, TYPE, IMG and DESC, so the
        // target activity must read those keys.
        ARouter.getInstance().build(ARouterPath)
                .withString("TITLE",
                        title)
                .withString("URL",
                        url)
                .withString("TYPE",
                        type)
                .withString("IMG",
                        img)
                .withString("DESC",
                        desc).navigation();
    }
}
