/*
 * Runs the launch screen: it sets up push, fetches and stores a public key, asks for runtime
 * permissions, then loads the splash ad data and routes to the guide, the login page or the main
 * page. A Handler ticks once a second, and on its first tick countNum decides whether to show an
 * ad or route at once. While an ad shows, a CountDownTimer built in getData counts it down and
 * calls turn() when it ends. The skip button and the ad image stop both timers before leaving. The
 * continueCount flag is shared by the Handler, the click handlers and onDestroy to end the
 * ticking.
 */
package com.pingan.project.pingan.splash;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_comm.base.BaseApp;
import com.pingan.project.lib_comm.bean.UserBean;
import com.pingan.project.lib_comm.bean.UserInfoBean;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.NetworkUtils;
import com.pingan.project.lib_comm.utils.PermissionUtil.PermissionDataBean;
import com.pingan.project.lib_comm.utils.PreferencesUtils;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.bean.SplashBean;
import com.pingan.project.pingan.push.LGTIntentService;
import com.pingan.project.pingan.push.LGTPushService;
import com.squareup.picasso.Picasso;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪屏Activity
 */

public class SplashActivity extends BaseAct implements View.OnClickListener {

    private TextView tvSecond;
    private LinearLayout layoutSkip;
    private FrameLayout flAd;
    private ImageView ivAdvertising;
    private ImageView ivLogo;
    /**
     * Built only in getData's success callback, and only when the guide has already been seen;
     * that is the same condition under which countNum may later start it.
     */
    private CountDownTimer countDownTimer;
    /**
     * pic_url, adUrl and title are filled from the first ad that is in date when countNum runs,
     * and are read by setAdImg and by the ad click.
     */
    private String pic_url;
    private String adUrl;
    private String title;
    /**
     * Counts Handler ticks; only the first tick does any work in countNum.
     */
    private int timeCount = 0;
    /**
     * Cleared on every path that leaves or stops the screen, so the Handler stops posting its next
     * tick.
     */
    private boolean continueCount = true;
    /**
     * Starts as an empty bean and is replaced when the ad request answers; countNum reads
     * whichever of the two is present at the first tick.
     */
    private SplashBean splashBean = new SplashBean();

    /**
     * Each message runs countNum and posts the next one a second later while continueCount holds.
     * While an ad shows, the ticks keep coming but do nothing, until skip, an ad click or
     * onDestroy clears the flag.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countNum();
            if (continueCount) {
                handler.sendMessageDelayed(handler.obtainMessage(-1), 1000);
            }
        }
    };

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content is added. The views are found
        // right after super.onCreate, so the layout is set by then; that is why this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        /**
        * 初始化个推SDK
          */
        PushManager.getInstance().initialize(this.getApplicationContext(), LGTPushService.class);
        // 注册 PushService
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), LGTIntentService.class);
        tvSecond = (TextView) findViewById(R.id.tv_second);
        layoutSkip = (LinearLayout) findViewById(R.id.layout_skip);
        flAd = (FrameLayout) findViewById(R.id.fl_ad);
        ivAdvertising = (ImageView) findViewById(R.id.iv_advertising);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);

        layoutSkip.setOnClickListener(this);
        ivAdvertising.setOnClickListener(this);
        // Kept hidden, not gone, until countNum decides to show an ad.
        layoutSkip.setVisibility(View.INVISIBLE);

        // The key request runs alongside the permission flow; nothing in this class waits for it.
        loadRSAKey();
        initPermission();

    }

    //获取rsa密钥。
    private void loadRSAKey() {
        // The request sends no parameters. On success the PEM text is cut down to its body with
        // all line breaks, tabs and spaces removed. Failures are ignored, so no key is stored
        // then.
        LinkedHashMap<String, String> posts = new LinkedHashMap<>();
        HttpUtil.getInstance().getRemoteData("Com/get_rsa_pubkey", posts, new NetCallBack() {
            @Override
            public void onSuccess(String msgCode, String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    String rsa_pubkey = object.getString("rsa_pubkey");
                    Log.e("RCW", "key=" + rsa_pubkey);
                    // 26 = "-----BEGIN PUBLIC KEY-----" 的长度
                    String rsa_key = rsa_pubkey.substring(26, rsa_pubkey.indexOf("-----END PUBLIC KEY-----"))
                            .replaceAll("\n", "").replaceAll("\r", "").replaceAll("\t", "").replaceAll(" ", "");
                    // The stripped key is kept in preferences under RSA_KEY.
                    PreferencesUtils.putString(BaseApp.getContext(), "RSA_KEY", rsa_key);
                    Log.e("RCW", "rsa_key=" + rsa_key);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String error, String paramName) {
            }

            @Override
            public void onUnify() {
            }

            @Override
            public void onBefore() {
            }
        });
    }

    @Override
    protected void getLayoutId() {
        setContentView(R.layout.activity_splash);
    }

    /**
     * On 6.0 and above, the next steps wait for onRequestSuccess. Below 6.0, the same steps run
     * here at once.
     */
    private void initPermission() {
        //判断版本 6.0以上才需要动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionDataBean[] mPermissionList = new PermissionDataBean[]{
                    new PermissionDataBean(Manifest.permission.READ_EXTERNAL_STORAGE, 0, "需要存储功能！"),
                    new PermissionDataBean(Manifest.permission.CALL_PHONE, 1, "需要打电话！"),
                    new PermissionDataBean(Manifest.permission.RECEIVE_SMS, 4, "邀请功能需要！"),
                    new PermissionDataBean(Manifest.permission.CAMERA, 5, "需要拍照功能！"),
                    new PermissionDataBean(Manifest.permission.WRITE_EXTERNAL_STORAGE, 6, "需要存储功能！")
            };
            requestPermissionArray(mPermissionList);

        } else {
            getData();
            // A first visit goes straight to the guide. Otherwise the first tick is posted a
            // second later, which gives the ad request that long to answer.
            if (PreferencesUtils.getBoolean(this, "500PREFERENCES_FIRST_VISIT_GUIDE", true)) {
                toGuide();
            } else {
                handler.sendMessageDelayed(handler.obtainMessage(-1), 1000);
            }
        }
    }

    @Override
    protected void onRequestSuccess() {
        // Repeats the pre-6.0 branch of initPermission, once the permission request reports
        // success.
        super.onRequestSuccess();
        getData();
        if (PreferencesUtils.getBoolean(this, "500PREFERENCES_FIRST_VISIT_GUIDE", true)) {
            toGuide();
        } else {
            handler.sendMessageDelayed(handler.obtainMessage(-1), 1000);
        }
    }

    private void toLogin() {
        ARouter.getInstance().build("/login/LoginAct").navigation();
        finish();
    }

    private void toGuide() {
        // Clears the stored user and role. A later turn() in a guide-completed state then finds no
        // user and goes to login.
        PreferencesUtils.putString(this, "PREFERENCES_MAIN_USER", "");
        PreferencesUtils.putString(this, "PREFERENCES_MAIN_USER_ROLE", "");
        ARouter.getInstance().build("/main/GuideActivity").navigation();
        finish();
    }

    /**
     * Asks the server whether the stored session is still valid. On success it stores the fresh
     * user info and chains to httpGetFunction. A request failure or a parse error sends the user
     * to login. A loading indicator spans the request.
     */
    public void checkLogin() {
        LinkedHashMap<String, String> posts = new LinkedHashMap<>();
        HttpUtil.getInstance().getRemoteData("Auth/check_login", posts, new NetCallBack() {
            @Override
            public void onSuccess(String msgCode, String result) {

                try {
                    UserInfoBean userInfoBean = new Gson().fromJson(result, UserInfoBean.class);
                    // The new user info is merged into the existing UserBean, so its other fields
                    // are kept when it is stored again.
                    UserBean userBean = getUserBean();
                    userBean.setUser_info(userInfoBean);
                    PreferencesUtils.putString(SplashActivity.this, "PREFERENCES_MAIN_USER", new Gson().toJson(userBean));
                    httpGetFunction();
                } catch (Exception e) {
                    e.printStackTrace();
                    toLogin();
                }
            }

            @Override
            public void onFailure(int errorCode, String error, String paramName) {
                toLogin();
            }

            @Override
            public void onUnify() {
                hideLoading();
            }

            @Override
            public void onBefore() {
                showLoading();
            }
        });
    }

    /**
     * 调用接口获取首页菜单
     */
    private void httpGetFunction() {
        LinkedHashMap<String, String> posts = new LinkedHashMap<>();
        HttpUtil.getInstance().getRemoteData("Pajx/get_app_functions", posts, new NetCallBack() {
            @Override
            public void onSuccess(String msgCode, String result) {
                try {
                    // The raw response is stored under AppFunctionList before the main page opens,
                    // so the main page can read the menu from preferences.
                    PreferencesUtils.putString(SplashActivity.this, "AppFunctionList", result);
                    ARouter.getInstance().build("/main/main")
                            .navigation();
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String error, String paramName) {
                startToLogin();
            }

            @Override
            public void onUnify() {

            }

            @Override
            public void onBefore() {

            }
        });
    }

    /**
     * Routing order: a first visit goes to the guide; no stored user goes to login; otherwise the
     * session is checked online.
     */
    private void turn() {
        //判断是否是第一次开启应用
        if (PreferencesUtils.getBoolean(this, "500PREFERENCES_FIRST_VISIT_GUIDE", true)) {
            toGuide();

        } else {
            //获取用户信息
            if (TextUtils.isEmpty(PreferencesUtils.getString(this, "PREFERENCES_MAIN_USER"))) {
                toLogin();
            } else {
                checkLogin();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_skip:
                // Both timers are stopped first, so neither onFinish nor a later tick calls turn()
                // again.
                countDownTimer.cancel();
                continueCount = false;
                turn();
                break;
            case R.id.iv_advertising:
                // Only an ad with a redirect URL reacts. The ad page gets the title and URL as
                // extras, and this screen finishes; the WebViewActivity then does its own routing.
                if (!TextUtils.isEmpty(adUrl)) {
                    countDownTimer.cancel();
                    continueCount = false;
                    Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("url", adUrl);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    private void countNum() {
        // Acts only when timeCount reaches 1, so the decision is made once, on the first tick.
        timeCount++;
        if (timeCount == 1) {
            if (!NetworkUtils.isConnected()) {
                continueCount = false;
                turn();
                // Offline there is no ad to wait for; going on would call turn() a second time.
                return;
            }
            // Ads are considered only when enable_ad is 1 and the list is not empty; otherwise
            // routing happens at once.
            if (splashBean.getEnable_ad() == 1 && splashBean.getAd_list().size() != 0) {
                boolean showAd = false;
                for (SplashBean.AdListBean b : splashBean.getAd_list()) {
                    // The times are compared in whole seconds since the epoch, so start_time and
                    // end_time must be numeric strings in seconds.
                    long nowLongTime = System.currentTimeMillis() / 1000;
                    long startLongTime = Long.parseLong(b.getStart_time());
                    long endLongTime = Long.parseLong(b.getEnd_time());
                    // Both bounds are exclusive, and the first ad that matches wins. For example,
                    // with start 100 and end 200, a now of 150 shows the ad, but a now of exactly
                    // 100 or 200 skips it.
                    if (startLongTime < nowLongTime && nowLongTime < endLongTime) {
                        pic_url = b.getPic_url();
                        adUrl = b.getRedirect_url();
                        title = b.getTitle();
                        showAd = true;
                        break;
                    }
                }
                if (showAd) {
                    //显示广告
                    countDownTimer.start();
                    ivLogo.setVisibility(View.GONE);
                    flAd.setVisibility(View.VISIBLE);
                    layoutSkip.setVisibility(View.VISIBLE);
                    setAdImg();
                } else {
                    continueCount = false;
                    turn();
                }
            } else {
                continueCount = false;
                turn();
            }
        }
    }

    public void setAdImg() {
        // Picasso loads the image in the background. An empty picture URL stops both timers and
        // routes on at once instead of showing a blank ad.
        if (!TextUtils.isEmpty(pic_url)) {
            Picasso.get()
                    .load(pic_url)
                    .into(ivAdvertising);
        } else {
            continueCount = false;
            countDownTimer.cancel();
            turn();
        }

    }

    @Override
    protected void onDestroy() {
        // The timer may never have been built, hence the null check. Removing all pending messages
        // stops a queued tick from calling countNum after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        continueCount = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Requests the ad for position 1. On success it replaces splashBean and, for returning users,
     * builds the countdown timer. Failures leave the empty bean, so countNum then routes on
     * without an ad.
     */
    public void getData() {
        LinkedHashMap<String, String> posts = new LinkedHashMap<>();
        posts.put("position", "1");
        HttpUtil.getInstance().getRemoteData("Ad/get_ad", posts, new NetCallBack() {
            @Override
            public void onSuccess(String msgCode, String result) {
                try {
                    splashBean = new Gson().fromJson(result, SplashBean.class);
                    if (!PreferencesUtils.getBoolean(SplashActivity.this, "500PREFERENCES_FIRST_VISIT_GUIDE", true)) {
                        // The extra 400 ms makes the first label show the full count despite
                        // truncating division. For example, an ad_time of 3 gives 3400 ms, so the
                        // first tick prints 3s, where a value just under 3000 would print 2s.
                        countDownTimer = new CountDownTimer(splashBean.getAd_time() * 1000+400, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvSecond.setText(millisUntilFinished / 1000 + "s");
                            }

                            @Override
                            public void onFinish() {
                                tvSecond.setText("0s");
                                // When the countdown ends, routing continues with the same rules
                                // as the skip button.
                                turn();

                            }
                        };
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(int errorCode, String error, String paramName) {


            }

            @Override
            public void onUnify() {
            }

            @Override
            public void onBefore() {
            }
        });
    }

}
