/*
 * Main screen with four bottom tabs whose fragments all live in fl_tab_content. switchTab is the
 * one place tabs change. It resets every tab icon, hides every fragment that exists, then adds the
 * chosen fragment on first use or shows it, all in one transaction. The class tab shows
 * ClassListFragment when the user type is "3" and SchoolFragment("2") otherwise; once a class is
 * picked, that fragment is rebuilt. Tab changes come from clicks, the "turnPage" extra in onCreate
 * and onNewIntent, fragment callbacks, and onAppsLoaded. A one-time login check runs on the first
 * switch or resume.
 */
package com.pingan.project.pingan.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.pingan.project.pingan.R;
import com.pingan.project.pingan.activity.login.LoginActivity;
import com.pingan.project.pingan.base.BaseActivity;
import com.pingan.project.pingan.base.StatusBarHelper;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.bean.UserRoleMessage;
import com.pingan.project.pingan.callback.UiCallback;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.fragment.MEFragment;
import com.pingan.project.pingan.presenter.TabNavigationListener;
import com.pingan.project.pingan.presenter.TabPresenter;
import com.pingan.project.pingan.three.data.bean.AppBean;
import com.pingan.project.pingan.three.data.bean.ClassListModelBean;
import com.pingan.project.pingan.three.ui.classes.class_list.ClassListFragment;
import com.pingan.project.pingan.three.ui.find.FindFragment;
import com.pingan.project.pingan.three.ui.school.SchoolFragment;
import com.pingan.project.pingan.util.AppInfo;
import com.pingan.project.pingan.util.AppManager;
import com.pingan.project.pingan.util.AppUtil;
import com.pingan.project.pingan.util.LogUtil;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.util.UserManager;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 主页
 */
public class TabActivity extends BaseActivity implements View.OnClickListener, UiCallback, TabNavigationListener,
		ClassListFragment.OnTurnToClassListener, SchoolFragment.OnFragmentInteractionListener {

	private FragmentManager fragmentManager;
	/**
	 * These tags let onCreate find the fragments again after the system recreates the activity.
	 */
	private static final String TAG_SCHOOL = "SCHOOL";
	private static final String TAG_CLASS = "CLASS";
	private static final String TAG_FIND = "FIND";
	private static final String TAG_ME = "ME";
	private static final String TAG_CLASS_LIST = "TAG_CLASS_LIST";
	private TextView homeTab;
	private TextView classTab;
	private TextView findTab;
	private TextView meTab;
	private Fragment schoolFragment;
	private Fragment classFragment;
	private Fragment classListFragment;
	private Fragment findFragment;
	private Fragment meFragment;
	private TabPresenter tabPresenter;
	//标记是否选择过了班级，如果已经选择过，那么之前添加的fragment就需要删除，然后显示新的fragment。
	private boolean hasSelectedClass = false;
	private boolean isRefresh = false;
	/**
	 * A value of 2 opens the class tab; any other value opens the school tab. It defaults to 1.
	 */
	private int turnPage = 1;
	/**
	 * Set before the request is sent, so later calls skip the check even if that request fails.
	 */
	boolean loginChecked = false;// 是否已检查过登录状态

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView. If it calls finish, the rest of onCreate still runs, because
		// finish does not return early.
		handleRestoredState(savedInstanceState);
		setContentView(R.layout.activity_tab);
		turnPage = getIntent().getIntExtra("turnPage", 1);
		isRefresh = getIntent().getBooleanExtra("isRefresh", false);
		tabPresenter = new TabPresenter(this);
		initStatusBar();
		fragmentManager = getSupportFragmentManager();
		// After recreation the FragmentManager restores the fragments itself. Looking them up by
		// tag points the fields at them again, so switchTab hides and shows them instead of adding
		// copies.
		if (savedInstanceState != null) {
			schoolFragment = fragmentManager.findFragmentByTag(TAG_SCHOOL);
			classFragment = fragmentManager.findFragmentByTag(TAG_CLASS);
			findFragment = fragmentManager.findFragmentByTag(TAG_FIND);
			meFragment = fragmentManager.findFragmentByTag(TAG_ME);
			classListFragment = fragmentManager.findFragmentByTag(TAG_CLASS_LIST);
		}
		//加入栈管理中
		AppManager.getInstance().addActivity(this);
		initTabViews();
		// The result arrives in onAppsLoaded, which switches to currentTab again.
		tabPresenter.loadApps();
		if (turnPage == 2) {

			switchTab(1);
		} else {
			switchTab(0);
		}
	}

	/**
	 * Time of the last back press in milliseconds. It starts at 0, so the first press always shows
	 * the hint.
	 */
	private long lastBackPressTime = 0;
	/**
	 * The last tab passed to switchTab. onAppsLoaded and onFragmentInteraction read it.
	 */
	private int currentTab = 0;

	/**
	 * Both onResume and switchTab call this; the flag makes checkLogin run at most once per
	 * instance.
	 */
	private void checkLoginOnce() {
		if (!loginChecked) {
			loginChecked = true;
			checkLogin();//检测token是否过期
		}
	}

	/**
	 * 其他Activity通过Intent通知这个Activity切换页面
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		LogUtil.info("====Tab==================================onNewIntent=========");
		// Without setIntent, getIntent would still return the old intent and read its turnPage.
		setIntent(intent);
		turnPage = getIntent().getIntExtra("turnPage", 1);
		if (turnPage == 2) {
			switchTab(1);
		} else {
			switchTab(0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.info("TabActivity     onResume");
		checkLoginOnce();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化状态栏
	 */
	private void initStatusBar() {
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}
		StatusBarHelper statusBar = new StatusBarHelper(this);
		statusBar.setStatusBarTintEnabled(true);
		statusBar.setStatusBarTintResource(R.color.foneblue);
	}

	/**
	 * 设置状态栏透明
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	//初始化tab
	private void initTabViews() {
		homeTab = (TextView) findViewById(R.id.tv_bottom_home);
		classTab = (TextView) findViewById(R.id.tv_bottom_jxq);
		findTab = (TextView) findViewById(R.id.tv_bottom_jzkt);
		meTab = (TextView) findViewById(R.id.tv_bottom_me);
		homeTab.setOnClickListener(this);
		classTab.setOnClickListener(this);
		findTab.setOnClickListener(this);
		meTab.setOnClickListener(this);
	}

	//切换tab的点击
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_bottom_home:
				//选择学校
				switchTab(0);
				break;
			case R.id.tv_bottom_jxq:
				//选择小班
				switchTab(1);
				break;
			case R.id.tv_bottom_jzkt:
				//选择发现
				switchTab(2);
				break;
			case R.id.tv_bottom_me:
				//选择我的
				switchTab(3);
				break;
		}
	}

	//点击4个底部按钮之后，开始切换四个Fragment
	private void switchTab(int currentPage) {
		// Stored first, so callbacks that arrive later switch to the right tab again.
		this.currentTab = currentPage;
		checkLoginOnce();
		//重置图标和字体颜色
		resetTabIcons();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		//将所有的fragment都隐藏起来
		hideFragments(fragmentTransaction);
		switch (currentPage) {
			case 0:
				//改变图标字体颜色
				setTabIcon(homeTab, R.drawable.tab_xuexiao_press, true);
				// The first visit adds the fragment with its tag. Later visits show the same
				// instance, so its state is kept.
				if (schoolFragment == null) {
					schoolFragment = SchoolFragment.newInstance("1");
					fragmentTransaction.add(R.id.fl_tab_content, schoolFragment, TAG_SCHOOL);
				} else {
					fragmentTransaction.show(schoolFragment);
				}
				break;
			case 1:
				//改变图标字体颜色
				setTabIcon(classTab, R.drawable.tab_banji_press, true);
				showClassFragment(fragmentTransaction);
				break;
			case 2:
				//改变图标字体颜色
				setTabIcon(findTab, R.drawable.tab_faxian_press, true);
				if (findFragment == null) {
					findFragment = new FindFragment();
					fragmentTransaction.add(R.id.fl_tab_content, findFragment, TAG_FIND);
				} else {
					fragmentTransaction.show(findFragment);
				}
				break;
			case 3:
				//改变图标字体颜色
				setTabIcon(meTab, R.drawable.tab_wo_press, true);
				if (meFragment == null) {
					meFragment = new MEFragment();
					fragmentTransaction.add(R.id.fl_tab_content, meFragment, TAG_ME);
				} else {
					fragmentTransaction.show(meFragment);
				}
				break;
		}
		// commit schedules the transaction; it is not applied at once.
		fragmentTransaction.commit();
	}


	//显示classFragment
	private void showClassFragment(FragmentTransaction fragmentTransaction) {

		// While the flag is true, every switch to tab 1 removes the class fragment and adds a new
		// SchoolFragment("2"). The new fragment picks up the class just written to the user role.
		if (hasSelectedClass) {
			if (classFragment != null) {
				fragmentTransaction.remove(classFragment);
			}
			classFragment = SchoolFragment.newInstance("2");
			fragmentTransaction.add(R.id.fl_tab_content, classFragment, TAG_CLASS);
		} else {
			//user_type为3时显示班级列表，否则显示默认班级classFragment
			String user_type = UserManager.getInstance(this).getUserMessage().getUserRoleMessage().getPajx_user_type();
			// TextUtils.equals treats a null user_type as not equal, so that user gets the default
			// class fragment.
			if (TextUtils.equals("3", user_type)) {
				if (classListFragment == null) {
					classListFragment = new ClassListFragment();
					fragmentTransaction.add(R.id.fl_tab_content, classListFragment, TAG_CLASS_LIST);
				} else {
					fragmentTransaction.show(classListFragment);
				}
			} else {
				if (classFragment == null) {
					classFragment = SchoolFragment.newInstance("2");
					fragmentTransaction.add(R.id.fl_tab_content, classFragment, TAG_CLASS);
				} else {
					fragmentTransaction.show(classFragment);
				}
			}

		}
	}

	//设置tab图标
	private void setTabIcon(TextView view, int icon, boolean isPress) {
		// setCompoundDrawables does not set bounds, so they are set here to the drawable's minimum
		// size to make it draw.
		Drawable nav_up = getResources().getDrawable(icon);
		if (nav_up != null) {
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
		}
		view.setCompoundDrawables(null, nav_up, null, null);
		if (isPress) {
			view.setTextColor(getResources().getColor(R.color.foneblue));
		} else {
			view.setTextColor(getResources().getColor(R.color.grey8));
		}
	}

	//重置tab图标
	private void resetTabIcons() {
		// All four tabs go back to the normal icon and grey8 text; switchTab then marks the chosen
		// one.
		setTabIcon(homeTab, R.drawable.tab_xuexiao_nor, false);
		setTabIcon(classTab, R.drawable.tab_banji_nor, false);
		setTabIcon(findTab, R.drawable.tab_faxian_nor, false);
		setTabIcon(meTab, R.drawable.tab_wo_nor, false);
	}

	private void hideAllFragments() {
		if (fragmentManager == null) {
			return;
		}
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		if (schoolFragment != null) {
			fragmentTransaction.remove(schoolFragment);
		}
		if (classFragment != null) {
			fragmentTransaction.remove(classFragment);
		}
		if (findFragment != null) {
			fragmentTransaction.remove(findFragment);
		}
		if (meFragment != null) {
			fragmentTransaction.remove(meFragment);
		}
		if (classListFragment != null) {
			fragmentTransaction.remove(classListFragment);
		}
	}

	/**
	 * Fragments not yet created are null and are skipped.
	 */
	private void hideFragments(FragmentTransaction fragmentTransaction) {
		if (schoolFragment != null) {
			fragmentTransaction.hide(schoolFragment);
		}
		if (classFragment != null) {
			fragmentTransaction.hide(classFragment);
		}
		if (findFragment != null) {
			fragmentTransaction.hide(findFragment);
		}
		if (meFragment != null) {
			fragmentTransaction.hide(meFragment);
		}
		if (classListFragment != null) {
			fragmentTransaction.hide(classListFragment);
		}
	}

	@Override
	public void onTurnPage(int turnPage) {
		// Only 1 and 2 switch tabs; any other value is ignored.
		switch (turnPage) {
			case 1:
			{
				switchTab(1);
			}
			break;
			case 2:
			{
				switchTab(2);
			}
			break;
		}
	}

	@Override
	public void handleRestoredState(Bundle savedStateInstance) {
		// "account_removed" logs out of the chat account before opening login. "isConflict" only
		// opens login.
		if (savedStateInstance != null && savedStateInstance.getBoolean("account_removed", false)) {
			//退出环信账号
			EMChatManager.getInstance().logout();
			finish();
			startActivity(new Intent(TabActivity.this, LoginActivity.class));
		} else if (savedStateInstance != null && savedStateInstance.getBoolean("isConflict", false)) {

			finish();
			startActivity(new Intent(TabActivity.this, LoginActivity.class));
		}
	}

	@Override
	public void showLoadingDialog(String title, String msg, boolean isCancelable) {
		AppInfo.showLoadingDialog(title, msg, isCancelable, this);
	}

	@Override
	public void showToast(String msg) {
		ToastUtil.show(this, msg);
	}

	@Override
	public int getNavigationHeight() {
		return AppInfo.getNavigationBarHeight(this);
	}

	@Override
	public void onAppsLoaded(List<AppBean.AppItemBean> appItemBeen) {
		// The app list is saved first, then the current tab is applied again.
		UserManager.getInstance(this).saveAppList(appItemBeen);
		switchTab(currentTab);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does not reach super, so the default back handling does not run. Other keys go to
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressedExit();
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}

	/**
	 * 连按2次退出程序
	 */
	public void onBackPressedExit() {
		// Example: presses at 0 ms and 1500 ms exit the app. Presses at 0 ms and 2500 ms show the
		// hint a second time and restart the 2000 ms window.
		if (System.currentTimeMillis() - lastBackPressTime > 2000) {
			ToastUtil.show(this, "再按一次退出程序");
			lastBackPressTime = System.currentTimeMillis();
		} else {
			ToastUtil.cancel();
			AppManager.getInstance().exitApp(this);
		}
	}

	@Override
	public void onClassSelected(ClassListModelBean.GraListBean.ClsListEntity clsListEntity, String gra_id, String gra_name) {
		// This makes showClassFragment rebuild the class fragment on the next switch to tab 1.
		hasSelectedClass = true;

		//修改uer_role 等信息
		UserMessageBean currentUserRole = UserManager.getInstance(this).getUserMessage();
		// The role is changed in place and written back through setUserMessage, so the stored user
		// keeps the new class and grade.
		UserRoleMessage userRoleMessage = currentUserRole.getUserRoleMessage();
		userRoleMessage.setCls_id(clsListEntity.getCls_id());
		userRoleMessage.setCls_show_name(clsListEntity.getCls_show_name());
		userRoleMessage.setGra_id(gra_id);
		userRoleMessage.setGra_name(gra_name);
		currentUserRole.setUserRoleMessage(userRoleMessage);
		UserManager.getInstance(this).setUserMessage(currentUserRole);
		//切换到class页面
		switchTab(1);
	}

	/**
	 * 检测登录状态是否有效
	 */
	private void checkLogin() {

		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("user_fp", UserManager.getInstance(this).getUserMessage().getUser_fp());
		// The params go in order (user_fp, then the current time in milliseconds), and buildParams
		// turns them into the request body.
		params.put("timestamp", System.currentTimeMillis() + "");

		String timePara = AppUtil.buildParams(params);

		// CheckLoginCallback handles the reply, with this activity passed in.
		ApiClient.request("https://www.school.example:8090//V3/Auth/check_login", timePara, new CheckLoginCallback(this));


	}

	@Override
	public void onFragmentInteraction() {
		// This acts only while the class tab is showing and a class has been picked. It clears the
		// flag and switches to tab 1 again, so showClassFragment goes back to choosing by user
		// type.
		if (currentTab == 1) {
			if (hasSelectedClass) {
				hasSelectedClass = false;
				switchTab(1);
			}
		}
	}


}
