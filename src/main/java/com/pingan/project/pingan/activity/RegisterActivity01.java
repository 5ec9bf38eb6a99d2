/*
 * Drives the first registration step: the user picks a user type, enters a phone number, requests
 * an SMS code and submits it. A code request starts a 60-second countdown on the switcher button
 * and posts a phone check. onResult, keyed by the tag passed with each post, chains a successful
 * check into the code-send request and a successful code check into RegisterActivity02. A
 * broadcast with the "register01" action closes this screen, and onDestroy stops the timer and
 * unregisters that receiver.
 */
package com.pingan.project.pingan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.util.DialogUtil;
import com.pingan.project.pingan.view.ClearEditText;
import com.pingan.project.pingan.view.LoadingDialog;

import java.util.LinkedHashMap;

public class RegisterActivity01 extends BaseTitleActivity implements
		ViewSwitcher.ViewFactory {

	private ClearEditText et_account, et_yanzhengcode;
	private TextSwitcher btn_getcode;
	private Button next_step;
	private CheckBox cb_agree;
	RadioGroup rg_radiogroup;
	/**
	 * Sent as user_type in the phone check and passed to the next step. It starts at 1 and is
	 * changed only by the radio group listener.
	 */
	int uerType = 1;
	private TextView tv_argreement;

	private Dialog loadingDialog;
	private FinishReceiver finishReceiver;
	/**
	 * This action is both registered in onCreate and matched in FinishReceiver, so a broadcast
	 * with it ends this activity.
	 */
	private String finishAction = "register01";
	private SmsCountDownTimer countDownTimer;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_register01;
	}

	@Override
	protected String getTitleText() {
		return "注册-步骤一";
	}

	@Override
	protected void initViews() {
		loadingDialog = LoadingDialog.createLoadingDialog(this, "正在发送请求",
				false);

		rg_radiogroup = (RadioGroup) findViewById(R.id.rg_radiogroup);
		et_account = (ClearEditText) findViewById(R.id.et_account);
		et_yanzhengcode = (ClearEditText) findViewById(R.id.et_yanzhengcode);
		btn_getcode = (TextSwitcher) findViewById(R.id.btn_getcode);
		cb_agree = (CheckBox) findViewById(R.id.cb_agree);
		tv_argreement = (TextView) findViewById(R.id.tv_agreement);
		next_step = (Button) findViewById(R.id.btn_next);

		btn_getcode.setOnClickListener(this);
		next_step.setOnClickListener(this);
		// The factory must be set before the switcher shows text, since makeView builds the two
		// TextViews that setText alternates between.
		btn_getcode.setFactory(this);
		tv_argreement.setOnClickListener(this);
		tv_argreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线

		rg_radiogroup
				.setOnCheckedChangeListener(new RegisterActivity01.RadioCheckListener(
						this));
	}

	/**
	 * Starts the countdown before the request, so the button is locked at once. Any earlier timer
	 * is cancelled first, so two timers never update the button together. The result comes back to
	 * onResult under the tag checkphone.
	 */
	private void requestSmsCode() {
		if (countDownTimer != null)
			countDownTimer.cancel();
		countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);
		countDownTimer.start();

		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("mobile", et_account.getText().toString().trim());
		params.put("user_type", uerType + "");
		DialogUtil.post(this,
				"https://www.service.example:8090//V3/Auth/reg_check_mobile",
				params, this, "checkphone", null);
	}

	class SmsCountDownTimer extends CountDownTimer {

		public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			btn_getcode.setText("重新发送");
			btn_getcode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			btn_getcode.setClickable(false);
			// Integer division truncates, so 42 500 ms left shows 42.
			btn_getcode.setText(millisUntilFinished / 1000
					+ "秒后可重新发送");
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_getcode:
			// Both buttons validate the trimmed phone the same way, empty first and then
			// DialogUtil.isPhoneInvalid. On failure the error is set on the field and no request
			// is made.
			if (TextUtils.isEmpty(et_account.getText().toString().trim())) {
				et_account.setError("手机号不能为空");
			} else if (DialogUtil.isPhoneInvalid(et_account.getText().toString().trim()
					.trim())) {
				et_account.setError("手机号不正确");
			} else {
				requestSmsCode();
			}
			break;

		case R.id.tv_agreement:// 用户协议
			startActivity(new Intent(RegisterActivity01.this,
					com.pingan.project.pingan.splash.WebViewActivity.class)
					.putExtra("url", ApiClient.serverUrl("http://www.service.example:8090/public/agreement.html"))
					.putExtra("title", "用户协议"));
			break;

		case R.id.btn_next:
			if (TextUtils.isEmpty(et_account.getText().toString().trim())) {
				et_account.setError("手机号不能为空");
			} else if (DialogUtil.isPhoneInvalid(et_account.getText().toString().trim()
					.trim())) {
				et_account.setError("手机号不正确");
			} else if (TextUtils.isEmpty(et_yanzhengcode.getText().toString()
					.trim())) {
				et_yanzhengcode.setError("验证码不能为空");
			} else if (!DialogUtil.isAuthCodeValid(et_yanzhengcode.getText().toString()
					.trim())) {
				et_yanzhengcode.setError("验证码不正确");
			} else if (!cb_agree.isChecked()) {
				DialogUtil.showToast(RegisterActivity01.this, "您需要先同意用户协议");
			} else {
				submitCode();
			}
			break;

		default:
			break;
		}

	}

	@Override
	public View makeView() {
		TextView view = new TextView(this);
		view.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		view.setGravity(Gravity.CENTER);
		view.setTextSize(16);
		view.setTextColor(getResources().getColor(R.color.color_findpassword));
		view.setText("获取验证码");
		return view;
	}

	@Override
	public void onResult(String url, String result) {
		super.onResult(url, result);
		ResponseBean responseBean = DialogUtil.parseResponse(result);
		if (responseBean == null) {
			DialogUtil.showToast(RegisterActivity01.this, "获取信息失败");
			return;
		}
		if ("checkphone".equals(url)) {
			// Only status 200 goes on to send the SMS code, tagged getcode. Any other status shows
			// the server message and resets the button at once. countDownTimer is non-null here
			// because requestSmsCode creates it before posting checkphone.
			if (responseBean.getStatus() == 200) {
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				params.put("mobile", et_account.getText().toString().trim());
				DialogUtil.post(RegisterActivity01.this,
						"https://www.service.example:8090/V3/Auth/send_auth_code",
						params, this, "getcode", null);
			} else {
				DialogUtil.showToast(RegisterActivity01.this,
						responseBean.getMessage());
				countDownTimer.cancel();
				btn_getcode.setText("重新发送");
				btn_getcode.setClickable(true);
			}
		} else if ("getcode".equals(url)) {
			// The send result is only reported; the countdown keeps running either way.
			DialogUtil.showToast(RegisterActivity01.this, responseBean.getMessage());
		} else if ("checkcode".equals(url)) {
			DialogUtil.log("收到 checkcode");
			// On 200, the phone and uerType are read again now, not taken from what submitCode
			// sent.
			if (responseBean.getStatus() == 200) {
				Intent intent = new Intent(RegisterActivity01.this,
						RegisterActivity02.class);
				intent.putExtra("phonenumber", et_account.getText().toString()
						.trim());
				intent.putExtra("user_type", uerType);
				startActivity(intent);
				DialogUtil.afterStartActivity(RegisterActivity01.this);
			} else {
				DialogUtil.showToast(RegisterActivity01.this,
						responseBean.getMessage());
			}
		}

	}

	@Override
	public void onError(String url, String error) {
		super.onError(url, error);
		DialogUtil.showToast(RegisterActivity01.this, "网络连接失败，请稍后重试");
	}

	class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

		public RadioCheckListener(Activity activity) {

		}

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rb_greater:
				uerType = 1;
				break;
			case R.id.rb_coach:
				uerType = 2;
				break;
			case R.id.rb_studer:
				uerType = 3;
				break;
			default:
				break;
			}
		}

	}

	class FinishReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(finishAction)) {
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling keeps onTick from touching the switcher after the activity is gone.
		// Unregistering pairs with the registration in onCreate.
		super.onDestroy();
		if (countDownTimer != null)
			countDownTimer.cancel();
		unregisterReceiver(finishReceiver);
	}

	/**
	 * Passes loadingDialog while this check runs, unlike the phone check and code send, which pass
	 * null. The result returns under the tag checkcode.
	 */
	public void submitCode() {
		final String phoneNumber = et_account.getText().toString().trim();
		final String code = et_yanzhengcode.getText().toString().trim();
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("mobile", phoneNumber);
		params.put("auth_code", code);
		DialogUtil.post(RegisterActivity01.this,
				"https://www.service.example:8090/V3/Auth/check_auth_code",
				params, this, "checkcode", loadingDialog);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finishReceiver = new FinishReceiver();
		registerReceiver(finishReceiver, new IntentFilter(finishAction));
	}

	@Override
	public String getPageName() {
		return "RegisterActivity01";
	}

}
