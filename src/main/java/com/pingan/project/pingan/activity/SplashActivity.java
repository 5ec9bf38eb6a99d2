/*
 * Launch screen. It starts the push service, clears the first-launch record on the app's first
 * start, and then hands routing to SplashPresenter. The activity acts as both context and
 * SplashCallback. The presenter can query isLoggedIn and isFirstLaunch and then open the guide,
 * home or login screen. Each open method finishes the splash, so pressing back does not return to
 * it.
 */
package com.pingan.project.pingan.activity;

import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.activity.login.LoginActivity;
import com.pingan.project.pingan.base.BaseFullScreenActivity;
import com.pingan.project.pingan.presenter.SplashCallback;
import com.pingan.project.pingan.presenter.SplashPresenter;
import com.pingan.project.pingan.util.AppInfo;
import com.pingan.project.pingan.util.UserManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 启动页
 *
 */
public class SplashActivity extends BaseFullScreenActivity implements SplashCallback {

	private SplashPresenter splashPresenter;
	private static final String PAGE_NAME = "TextUtils";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_splash;
	}

	@Override
	protected void initData() {
		PushManager.getInstance().initialize(getApplicationContext());
		MobclickAgent.e(false);
		splashPresenter = new SplashPresenter(this, this);
		// The flag is cleared right after the reset, so the reset happens only on the first start.
		if (UserManager.getInstance(this).isFirstStart()) {
			AppInfo.resetFirstLaunch(SplashActivity.this);
			UserManager.getInstance(this).setFirstStart(false);
		}
		startPresenter();
	}

	/**
	 * 发送数据给presenter
	 */
	private void startPresenter() {
		// Context and callback are set on the presenter again just before start.
		splashPresenter.setContext(this);
		splashPresenter.setCallback(this);//callback对象
		splashPresenter.start();
	}

	//提供给presenter的API
	@Override
	public boolean isLoggedIn() {
		return UserManager.getInstance(this).isLoggedIn(this);
	}

	@Override
	public boolean isFirstLaunch() {

		return AppInfo.isFirstLaunch(this);
	}

	@Override
	public void openGuide() {
		Intent intent=new Intent(this,GuideActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void openHome(){
		startActivity(new Intent(this,TabActivity.class));
		finish();
	}

	@Override
	public void openLogin(){
		startActivity(new Intent(this, LoginActivity.class));
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.a(PAGE_NAME);
		MobclickAgent.b(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.b(PAGE_NAME);
		MobclickAgent.a(this);
	}


}
