/*
 * Drives a profile screen made of a pull-to-zoom scroll view with header, zoom and content
 * layouts, a user header, counters, and menu rows that open other activities. Each onResume and
 * each show calls loadUserInfo, which reads the cached UserMessageBean from UserManager. Without a
 * user fp or a role, it shows a logged-out header. Otherwise it posts a login check tagged
 * "checklogin" and requests user info through ApiClient. The check's response comes back through
 * onResult, which parses a UserDetailMessage and fills the header through showUserInfo, while a
 * RedDotReceiver shows the dynamic red dot when its push action arrives.
 */
package com.pingan.project.pingan.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.google.gson.Gson;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.UserRoleNames;
import com.pingan.project.pingan.activity.RegisterActivity01;
import com.pingan.project.pingan.activity.login.LoginActivity;
import com.pingan.project.pingan.activity.me.MyDynamicActivity;
import com.pingan.project.pingan.activity.me.MyIssueActivity;
import com.pingan.project.pingan.activity.me.MyStoreActivity;
import com.pingan.project.pingan.activity.me.SwitchAccountActivity;
import com.pingan.project.pingan.base.BaseFragment;
import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.bean.UserDetailMessage;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.util.AppInfo;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.DialogUtil;
import com.pingan.project.pingan.util.ImageLoader;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.util.UserManager;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.lib_comm.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;

/**
 * 我
 */
public class MEFragment extends BaseFragment {


    private View headerView;
    private ImageView redTip;
    private TextView relationText;
    private TextView phoneText;
    private LinearLayout storeLayout;
    private LinearLayout issueLayout;
    private LinearLayout dynamicLayout;
    private LinearLayout userInfoLayout;
    private TextView serviceText;
    private PullToZoomScrollViewEx scrollView;
    private RedDotReceiver redDotReceiver;
    private TextView headRightText;

    public MEFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected String getTitleText() {
        return "我";
    }

    private CircleImageView avatar;
    private TextView userNameText;
    TextView collectCountText;
    TextView publishCountText;
    TextView dynamicCountText;

    private LinearLayout marketLayout;
    private TextView marketText;
    private TextView changeAccountText;
    private TextView settingText;
    @Override
    protected void initViews(View view) {
        headRightText = (TextView) view.findViewById(R.id.iv_head_right);
        // Must run before loadUserInfo, because it creates headerView, and both branches of
        // loadUserInfo give headerView a click listener.
        initTitle(view);
        scrollView = (PullToZoomScrollViewEx) view.findViewById(R.id.scroll_view);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int mScreenHeight = displayMetrics.heightPixels;
        int mScreenWidth = displayMetrics.widthPixels;
        // The header takes two fifths of the screen height at full width; the division runs first,
        // e.g. 1920 / 5 = 384, times 2 = 768 pixels.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(mScreenWidth, mScreenHeight / 5 * 2);
        scrollView.setHeaderLayoutParams(headerParams);
        avatar = (CircleImageView) view.findViewById(R.id.iv_userimg);
        userNameText = (TextView) view.findViewById(R.id.tv_username);
        collectCountText = (TextView) view.findViewById(R.id.tv_minecollect);
        publishCountText = (TextView) view.findViewById(R.id.tv_minefabu);
        dynamicCountText = (TextView) view.findViewById(R.id.tv_minedongtai);

        userInfoLayout = (LinearLayout) view.findViewById(R.id.ll_userinfo);
        relationText = (TextView) view.findViewById(R.id.tv_relation);
        phoneText = (TextView) view.findViewById(R.id.tv_phone);
        marketLayout = (LinearLayout) view.findViewById(R.id.layout_market);
        marketText = (TextView) view.findViewById(R.id.tv_market);
        changeAccountText = (TextView) view.findViewById(R.id.layout_changeaccount);
        settingText = (TextView) view.findViewById(R.id.layout_set);
        serviceText = (TextView) view.findViewById(R.id.kefu);
        storeLayout = (LinearLayout) view.findViewById(R.id.ll_my_store);
        issueLayout = (LinearLayout) view.findViewById(R.id.ll_my_issue);
        dynamicLayout = (LinearLayout) view.findViewById(R.id.ll_my_dynamic);
        redTip = (ImageView) view.findViewById(R.id.iv_my_dynamic_redTip);
        // Restores the red dot from the stored count when the view is built; RedDotReceiver shows
        // it while running, and opening my dynamics clears both.
        if (UserManager.getInstance(getActivity()).getDynamicCount() > 0) {
            redTip.setVisibility(View.VISIBLE);
        }
        // The fragment itself is the click listener; onClick dispatches on the view id.
        changeAccountText.setOnClickListener(this);
        settingText.setOnClickListener(this);
        serviceText.setOnClickListener(this);
        marketLayout.setOnClickListener(this);
        storeLayout.setOnClickListener(this);
        issueLayout.setOnClickListener(this);
        dynamicLayout.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause, so the two calls stay paired.
        MobclickAgent.onPageStart("MEScreen");
        refreshIfVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MEScreen");
    }
    /**
     * Starts false so the first onResume loads; onHiddenChanged keeps it current afterwards.
     */
    private boolean hidden=false;
    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.info("MEFragment ==onHiddenChanged:" + hidden);
        super.onHiddenChanged(hidden);
        // Stored before refreshIfVisible, so a later onResume while hidden skips the load.
        this.hidden=hidden;
        refreshIfVisible();
    }

    private void refreshIfVisible(){
        if(!hidden) {
            loadUserInfo();
        }
    }

    private UserMessageBean userMessage ;
    public void loadUserInfo() {
        userMessage=UserManager.getInstance(getActivity()).getUserMessage();
        // Any one missing piece counts as logged out: no cached user, an empty user fp, or no role
        // message.
        if (userMessage == null||TextUtils.isEmpty(userMessage.getUser_fp())||userMessage.getUserRoleMessage()==null) {
            LogUtil.debug("showUserView  false");
            // Resets the avatar, counters, phone and relation, so nothing from a previous user
            // stays visible.
            ImageLoader.load("", avatar, R.mipmap.mine_img_touxiangbig);
            userNameText.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.GONE);

            collectCountText.setText("0");
            publishCountText.setText("0");
            dynamicCountText.setText("0");
            // The logged-in branch and showUserInfo each replace this header listener with their
            // own.
            headerView.setOnClickListener(new LoggedOutHeaderClickListener(this));
            phoneText.setText("");
            relationText.setText("");
        } else {
            LogUtil.debug("showUserView  true");
            LinkedHashMap<String,String> mp=new LinkedHashMap<>();
            // The login check sends only user_fp; the LinkedHashMap keeps the parameters in
            // insertion order.
            mp.put("user_fp",userMessage.getUser_fp());
            headerView.setOnClickListener(new LoggedInHeaderClickListener(this));
            // The response arrives in onResult with type "checklogin", because this fragment is
            // passed as the result handler.
            DialogUtil.post(getActivity(),
                    "https://www.school.example:8090//V3/Auth/check_login",
                     mp,this,"checklogin",null);
            // Sent right after the check is posted, without waiting for its result; its response
            // goes to UserInfoCallback.
            fetchUserInfo();
        }
    }


    private void initTitle(View rootView) {
        PullToZoomScrollViewEx scrollView = (PullToZoomScrollViewEx) rootView.findViewById(R.id.scroll_view);
        // The three layouts are inflated without a parent and handed to the zoom scroll view,
        // which places them.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_head_view, null, false);
        View zoomView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_zoom_view, null, false);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_content_view, null, false);
        scrollView.setHeaderView(headerView);
        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_right:
                startActivity(new Intent(getActivity(), RegisterActivity01.class));
                break;
            case R.id.layout_market:
                ToastUtil.show(getActivity(),"敬请期待");
                break;
            case R.id.layout_changeaccount://切换身份

                // Uses the userMessage cached by the last loadUserInfo, so it reflects the state
                // at the last resume or show.
                if (userMessage != null && userMessage.getUserRoleMessage()!=null) {

                    startActivity(new Intent(getActivity(), SwitchAccountActivity.class)
                            .putExtra("UserMessageBean", userMessage));
                } else {
                    DialogUtil.showToast(getActivity(), "您尚未登录");
                    gotoLogin();
                }
                break;
            case R.id.kefu://客服
                // Logged-in users go straight to the service contact; other users pick one of two
                // phone numbers from a list dialog.
                if (AppInfo.isLogin(getActivity())) {
                    AppInfo.contactService(getActivity());
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("客服电话");
                    final String[] items = {
                            getResources().getString(R.string.about_phone1),
                            getResources().getString(R.string.about_phone2)
                    };
                    // The listener receives the index of the chosen entry in items.
                    builder.setItems(items, new ServicePhoneClickListener(this));
                    builder.create().show();
                }
                break;
            case R.id.layout_set://设置
                startActivity(new Intent(getActivity(), com.pingan.project.lib_personal.setting.SettingActivity.class));
                break;
            case R.id.ll_my_store://我的收藏
                if (AppInfo.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MyStoreActivity.class));
                } else {
                    gotoLogin();
                }
                break;
            case R.id.ll_my_issue://我的发布
                if (AppInfo.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MyIssueActivity.class));
                } else {
                    gotoLogin();
                }
                break;
            case R.id.ll_my_dynamic://我的动态
                if (AppInfo.isLogin(getActivity())) {
                    // Hides the dot and zeroes the stored count before opening the screen, so
                    // neither initViews nor a resume shows the dot again until a new push arrives.
                    redTip.setVisibility(View.GONE);
                    UserManager.getInstance(getActivity()).setDynamicCount(0);
                    startActivity(new Intent(getActivity(), MyDynamicActivity.class));
                } else {
                    gotoLogin();
                }
                break;

        }
    }

    public void gotoLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
        DialogUtil.afterStartActivity(getActivity());
    }

    UserDetailMessage userDetail;

    @Override
    public void onResult(String type, String response) {
        super.onResult(type, response);
        ResponseBean responseBean = DialogUtil.parseResponse(response);
        if (responseBean == null) {
            DialogUtil.showToast(getActivity(), "获取信息失败");
        } else {
            if ("checklogin".equals(type)) {
                // Status 200 means success; any other status shows the server's message instead.
                if (responseBean.getStatus() == 200) {
                    userDetail =new Gson().fromJson(responseBean.getData(), UserDetailMessage.class);
                    if (userDetail != null) {
                        // The nickname is stored in AppInfo before the header is filled.
                        AppInfo.setNickName(userDetail.getNick_name());
                        showUserInfo();
                    }
                } else {
                    DialogUtil.showToast(getActivity(), responseBean.getMessage());
                }
            }
        }
    }

    public void showUserInfo() {
        // A non-empty avatar URL is also written back into the cached userMessage, so the next
        // loadUserInfo starts with it.
        if (!TextUtils.isEmpty(userDetail.getAvatar_url())) {
            ImageLoader.load(userDetail.getAvatar_url(), avatar,
                    R.mipmap.mine_img_touxiangbig);
            userMessage.setUserAvatar(userDetail.getAvatar_url());
            UserManager.getInstance(getActivity()).setUserMessage(userMessage);
        } else {
            ImageLoader.load("", avatar,
                    R.mipmap.mine_img_touxiangbig);
        }
        userNameText.setVisibility(View.VISIBLE);
        userInfoLayout.setVisibility(View.VISIBLE);
        userNameText.setText(userDetail.getNick_name());
        phoneText.setText(userDetail.getMobile());
        headerView.setOnClickListener(new UserHeaderClickListener(this));
        // loadUserInfo required a non-null role message before posting the check; its user type is
        // mapped to a display name here.
        relationText.setText(UserRoleNames.getName(userMessage.getUserRoleMessage().getPajx_user_type()));
    }

    @Override
    public void onError(String type, String message) {
        super.onError(type, message);
        // Shown for a failure of any request type.
        DialogUtil.showToast(getActivity(), "网络连接失败，请稍后重试");
    }
    private void fetchUserInfo() {
        // The stored token is used as the user id for the info request; an empty token stops here
        // with a toast and sends nothing.
        String userId = AppUtil.getToken(getActivity());
        if (TextUtils.isEmpty(userId)) {
            ToastUtil.show(getActivity(), "用户信息不存在");
        } else {
            ApiClient.request(userId, new UserInfoCallback(this));
        }
    }
    /**
     * Action string shared by the IntentFilter and by the check in RedDotReceiver.
     */
    private String pushAction = "com.pajx.mydynamic.getPush";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        redDotReceiver = new RedDotReceiver();
        // Registered on the activity in onCreate and unregistered in onDestroy, so the receiver
        // stays active for the fragment's whole life, hidden or not.
        getActivity().registerReceiver(redDotReceiver, new IntentFilter(pushAction));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(redDotReceiver);

    }
    class RedDotReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(pushAction)){
                LogUtil.debug("显示小红点--------------------");
                // Shows the dot even while the fragment is hidden; the stored count is not changed
                // here.
                redTip.setVisibility(View.VISIBLE);
            }
        }
    }
}
