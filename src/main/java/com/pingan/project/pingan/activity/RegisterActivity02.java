/*
 * Collects a nickname and password for a phone number carried over from the previous step, checks
 * them, and posts a registration request. If registration succeeds, it posts a login request with
 * the same credentials straight away. Both requests go through DialogUtil.post with this activity
 * as the callback, and onResult tells the replies apart by the tag "register" or "login". A
 * successful login puts the returned user_fp, the phone number and the password into a
 * UserMessageBean, hands it to SwitchAccountActivity and closes this screen. initViews must run
 * first, because it reads the extras that both requests reuse.
 */
package com.pingan.project.pingan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.activity.me.SwitchAccountActivity;
import com.pingan.project.pingan.base.BaseTitleActivity;
import com.pingan.project.pingan.bean.ResponseBean;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.util.DialogUtil;
import com.pingan.project.pingan.view.ClearEditText;
import com.pingan.project.pingan.view.LoadingDialog;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册步骤2
 */
public class RegisterActivity02 extends BaseTitleActivity {

	private ClearEditText etNick;
	private ClearEditText etPassword;
	/**
	 * Comes from the "phonenumber" extra. It is sent as "mobile" in both requests and stored as
	 * the account after login.
	 */
	private String phonenumber;
	/**
	 * Comes from the "user_type" extra and is sent as a decimal string.
	 */
	private int userType;
	/**
	 * Only the register request gets this dialog. The login request is posted with null, so
	 * nothing shows while it runs.
	 */
	private Dialog waittingDialog;//等待框

	@Override
	public String getPageName() {
		return RegisterActivity02.class.getSimpleName();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_register02;
	}

	@Override
	protected String getTitleText() {
		return "注册-步骤二";
	}

	@Override
	protected void initViews() {
		userType=getIntent().getExtras().getInt("user_type");
		waittingDialog= LoadingDialog.createLoadingDialog(RegisterActivity02.this, "正在发送请求", false);
		phonenumber = getIntent().getExtras().getString("phonenumber");
		etNick = (ClearEditText) findViewById(R.id.et_nick);
		etPassword = (ClearEditText) findViewById(R.id.et_password);
	}


	/**
	 * 点击完成按钮
	 */
	public void onDoneClick(View v) {
		//获取输入的内容
		String pw = etPassword.getText().toString().trim();
		// The checks run in order and stop at the first failure, so only one error shows at a
		// time. Input is trimmed, so a whitespace-only nickname counts as empty. A password
		// "abc12" (5 characters) fails the length check; "abc123" passes.
		if (TextUtils.isEmpty(etNick.getText().toString().trim())) {
			etNick.setError("用户昵称不能为空");
		} else if (TextUtils.isEmpty(pw)) {
			etPassword.setError("密码不能为空");
		} else if (pw.length() < 6) {
			etPassword.setError("密码不能少于6位");
		} else {
			submitRegister();
		}
	}

	/**
	 * 提交注册请求
	 */
	public void submitRegister() {
		// LinkedHashMap keeps the order mobile, password, nick_name, user_type.
		LinkedHashMap<String,String> params = new LinkedHashMap<String,String>();
		params.put("mobile", phonenumber);
		params.put("password", etPassword.getText().toString().trim());
		params.put("nick_name", etNick.getText().toString().trim());
		params.put("user_type",userType+"");
		// The tag "register" sends the reply to the register branch of onResult.
		DialogUtil.post(RegisterActivity02.this, "https://www.school.example:8090//V3/Auth/reg_finish",params, RegisterActivity02.this, "register", waittingDialog);
	}

	@Override
	public void onResult(String tag, String result) {
		super.onResult(tag, result);
		// A null result means the reply could not be parsed, and the same toast covers both tags.
		ResponseBean responseBean=DialogUtil.parseResponse(result);
		if(responseBean==null){
			DialogUtil.showToast(this, "获取信息失败");
		}else if("register".equals(tag)){
			// The server message is shown whatever the status, so failures also show the server's
			// text.
			DialogUtil.showToast(this, responseBean.getMessage());
			if(responseBean.getStatus()==200){
				// The "register01" broadcast goes out before auto-login starts.
				sendBroadcast(new Intent("register01"));
				//接下来进行自动登录
				loginAfterRegister();
				DialogUtil.hideSoftInput(this);
			}
		}else if("login".equals(tag)){
			if(responseBean.getStatus()==200){
				String data=responseBean.getData();
				try {
					// optString gives "" when user_fp is missing. Malformed JSON jumps to the
					// catch, so no account screen opens.
					String userFp = new JSONObject(data).optString("user_fp");
					UserMessageBean userMessageBean=new UserMessageBean();
					userMessageBean.setUser_fp(userFp);
					userMessageBean.setAccount(phonenumber);
					userMessageBean.setPassword(etPassword.getText().toString().trim());
					Intent intent=new Intent(RegisterActivity02.this,SwitchAccountActivity.class);
					intent.putExtra("UserMessageBean",userMessageBean);
					// Request code 10. The activity finishes right after.
					startActivityForResult(intent, 10);
					finish();
				} catch (JSONException e) {
					e.printStackTrace();
					DialogUtil.showToast(this,"数据解析失败");
				}
			}else{
				DialogUtil.showToast(this,responseBean.getMessage());
			}


		}
	}

	/**
	 * 注册成功后自动登录的方法
	 */
	private void loginAfterRegister() {
		// Reads the field again, so it must still hold the password that was just registered.
		String pw = etPassword.getText().toString().trim();
		LinkedHashMap<String,String> params = new LinkedHashMap<String,String>();
		params.put("mobile", phonenumber);
		params.put("password", pw);
		// The tag "login" routes the reply to the login branch. It is posted with no dialog.
		DialogUtil.post(RegisterActivity02.this, "https://www.school.example:8090//V3/Auth/login",params, RegisterActivity02.this, "login", null);
	}

	@Override
	public void onError(String tag, String error) {
		super.onError(tag, error);
		// Network errors on either request show the same toast.
		DialogUtil.showToast(RegisterActivity02.this,"网络连接失败，请稍后重试");
	}

}
