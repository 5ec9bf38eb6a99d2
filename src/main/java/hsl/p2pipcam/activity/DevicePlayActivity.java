/*
 * Shows a full-screen live view of one network camera and closes itself on errors or after a
 * minute. onResume registers the activity with DeviceManager and calls getInfo, which fetches
 * camera details through ApiClient and, if the camera is on, creates the Device. Status codes then
 * arrive through receiveDeviceStatus and go to a main-thread Handler: code 100 starts a 60-second
 * TimeCount and a LoadTask that binds MyRender and starts the stream, while six error codes close
 * the screen. onPause removes the listeners and stops and destroys the device, so each resume
 * builds a new one.
 */
package hsl.p2pipcam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.bean.CameraDetail1Bean;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.bean.UserRoleMessage;
import com.pingan.project.pingan.callback.IntResultCallback;
import com.pingan.project.pingan.util.DialogUtil;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.util.UserManager;

import hsl.p2pipcam.bean.DeviceModel;
import hsl.p2pipcam.component.MyRender;
import hsl.p2pipcam.manager.Device;
import hsl.p2pipcam.manager.DeviceManager;
import hsl.p2pipcam.manager.listener.DeviceStatusListener;
import hsl.p2pipcam.manager.listener.PlayListener;
import hsl.p2pipcam.service.BridgeService;
import hsl.p2pipcam.util.CustomBufferData;
import hsl.p2pipcam.util.CustomBufferHead;

import java.util.ArrayList;
import java.util.List;

public class DevicePlayActivity extends Activity implements  MyRender.RenderListener,DeviceStatusListener,PlayListener{
	public static String SP_RESOLUTION = "resolution";

	private GLSurfaceView glSurfaceView;
	private DeviceManager deviceManager;
	private MyRender myRender;
	private Button btn_change_stream;
	private Context mContext;
	private ImageButton ib_left, ib_right, ib_up, ib_down;
	LinearLayout progressLayout;
	/**
	 * Created when status 100 arrives; its onFinish closes the activity, so a session lasts at
	 * most 60 seconds, and destroyDevice cancels it.
	 */
	TimeCount time;
	private boolean isAudio = true;
	/**
	 * Read from the launching Intent in initView and passed unchanged to getCameraDetail.
	 */
	private String cameraId= null;
	private String cameraType= null;
	/**
	 * Stays null until getCameraDetail succeeds, which is why the direction buttons and
	 * reLoadDevice check it before use.
	 */
	Device device;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android rejects the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_hsl_play_screen);
		initView();
	}

	private void initView() {
		Intent intent = new Intent(this, BridgeService.class);
		startService(intent);
		cameraId = getIntent().getStringExtra("cameraId");
		cameraType = getIntent().getStringExtra("cameraType");
		glSurfaceView = (GLSurfaceView) findViewById(R.id.glsurfaceview);
		myRender = new MyRender(glSurfaceView);
		myRender.setListener(this);
		// MyRender is attached here, but frames are routed to it only when LoadTask calls
		// setRender on the device.
		glSurfaceView.setRenderer(myRender);

		progressLayout = (LinearLayout) findViewById(R.id.progressLayout);

		btn_change_stream = (Button) findViewById(R.id.btn_change_stream);
		btn_change_stream.setOnClickListener(onClick);
		ib_left = (ImageButton) findViewById(R.id.ib_left);
		ib_left.setOnClickListener(onClick);
		ib_right = (ImageButton) findViewById(R.id.ib_right);
		ib_right.setOnClickListener(onClick);
		ib_up = (ImageButton) findViewById(R.id.ib_up);
		ib_up.setOnClickListener(onClick);
		ib_down = (ImageButton) findViewById(R.id.ib_down);
		ib_down.setOnClickListener(onClick);
		// 用户类型为 "1" 时隐藏方向控制按钮
		UserMessageBean userMessageBean = UserManager.getInstance(this).getUserMessage();
		// A missing user or role message falls through to the else branch, so the controls stay
		// visible.
		if (userMessageBean != null && userMessageBean.getUserRoleMessage() != null
				&& "1".equals(userMessageBean.getUserRoleMessage().getPajx_user_type())) {
			ib_left.setVisibility(View.GONE);
			ib_right.setVisibility(View.GONE);
			ib_up.setVisibility(View.GONE);
			ib_down.setVisibility(View.GONE);
			
		} else {
			ib_left.setVisibility(View.VISIBLE);
			ib_right.setVisibility(View.VISIBLE);
			ib_up.setVisibility(View.VISIBLE);
			ib_down.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Listeners are cleared before the reference is dropped so the shared DeviceManager stops
	 * calling back into this activity; the device is then stopped, its recorder released and the
	 * device destroyed, and the timer cancelled so onFinish cannot close a paused screen.
	 */
	private void destroyDevice() {
		if (deviceManager != null) {
			deviceManager.setDeviceStatusListener(null);
			deviceManager.setPlayListener(null);
			deviceManager = null;
		}

		if (device != null) {
			device.stopPlayAudio();
			device.stopPlayStream();
			device.releaseRecord();
			device.destoryDevice();

		}
		
		if (time != null) {
			time.cancel();
			time = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Tearing down on every pause means onResume must rebuild the device from scratch through
		// getInfo.
		destroyDevice();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registration here pairs with the removal in destroyDevice.
		deviceManager = DeviceManager.getDeviceManager(getApplicationContext());
		deviceManager.setPlayListener(this);
		deviceManager.setDeviceStatusListener(this);
		getInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			finishActivity();
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}

	OnClickListener onClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_change_stream:
				List<String> list = new ArrayList<String>();
				list.add("高清");
				list.add("标清");
				list.add("流畅");
				// The chosen index is stored in mode before restarting the stream, so a later
				// status 100 also starts LoadTask with the new mode.
				DialogUtil.showListDialog(DevicePlayActivity.this,"更换清晰度",list,new IntResultCallback() {
					
					@Override
					public void dealResultInt(int choice) {
						//0==高清  1==标清  2==流畅
						if (choice == 0) {
							mode = 0;
							reLoadDevice(mode);
						}
						else if (choice == 1) {
							mode = 1;
							reLoadDevice(mode);
						}
						else if (choice == 2) {
							mode = 2;
							reLoadDevice(mode);
						}
					}
				},true);
				
				break;
			case R.id.ib_left:
				// Each button sends its own fixed code to controlDevice, and nothing is sent
				// before the device exists.
				if (device != null) device.controlDevice(0);
				break;
			case R.id.ib_right:
				if (device != null) device.controlDevice(2);
				break;
			case R.id.ib_up:
				if (device != null) device.controlDevice(6);
				break;
			case R.id.ib_down:
				if (device != null) device.controlDevice(4);
				break;
			default:
				break;
			}
		}
	};
	
	OnLongClickListener onLongClickListener = new OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View v) {
			return false;
		}
	};

	/**
	 * Starts at 1; read by LoadTask on status 100 and overwritten by the stream dialog.
	 */
	int mode = 1;

	/**
	 * Restarts the stream by stopping then starting it with the given mode; does nothing until the
	 * device has been created.
	 */
	final void reLoadDevice(int mode) {
		if (device == null) return;
		device.stopPlayStream();
		device.startPlayStream(mode);
	}

	/**
	 * Runs on a background thread: binds MyRender to the device, starts the stream with the mode
	 * passed to execute, then applies two fixed camera parameter settings.
	 */
	class LoadTask extends AsyncTask<Integer, Void, Void> {

		protected Void doInBackground(Integer... params) {
			device.setRender(myRender);
			device.startPlayStream(params[0]);
			device.setCameraParam(13, 1024);
			device.setCameraParam(6, 15);
			return null;
		}

	}

	@Override
	public void receiveDeviceImage(long userId, Bitmap bitmap) {
	}
	
	@Override
	public void loadListData(List<Device> deviceList) {
	}

	@Override
	public void receiveDeviceZoneArming(long userId, int state) {

	}

	private void openAudio() {
		if (isAudio) {
			isAudio = false;
			device.startPlayAudio();
		} else {
			isAudio = true;
			device.stopPlayAudio();
		}
	}

	@Override
	public void cameraGetParamsResult(long userId, String value) {

	}

	@Override
	public void smartAlarmCodeGetParamsResult(long userId, String value) {

	}

	@Override
	public void callBackAudioData(long userId, byte[] buffer, int length) {
		// Only audio for this activity's device is kept; it is wrapped with its length and a fixed
		// start code before being queued with addAudioData.
		if (userId == device.getUserid()) {
			CustomBufferHead mBufferHead = new CustomBufferHead();
			CustomBufferData mBufferData = new CustomBufferData();
			mBufferHead.length = length;
			mBufferHead.startcode = 0xff00ff;
			mBufferData.head = mBufferHead;
			mBufferData.data = buffer;
			device.addAudioData(mBufferData);
		}
	
	}

    @Override
    public void callBackVideoData(long userId, byte[] buffer, int videoDataType, int videoDataLength) {
        // Video callbacks are only logged here.
        Log.d("call Back video:======>", "userid:" + userId + ";type:" + videoDataType + ";size:" + videoDataLength);
    }

    @Override
	public void initComplete(int supportPTZ,int supportWiFi,int channel) {
		// Posts to frushHandler, created on the main thread with the activity, so hiding the
		// progress layout runs on the UI thread; the three arguments are ignored.
		frushHandler.sendEmptyMessage(0);
	}
	
	private Handler frushHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			progressLayout.setVisibility(View.GONE);
		};
	};

	@Override
	public void takePicture(byte[] imgData,int width,int height) {
		
		Log.d("take pic:========>", "take pic,width:"+width+";height:"+height);

	}
	
	private Handler handler = new Handler(){

		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			// Status codes from receiveDeviceStatus arrive as msg.what: 1, 5, 10 and 101 show a
			// network error, 9 and 11 their own messages, and all six close the activity; 100
			// starts playback and any other code is ignored.
			switch (msg.what) {
			case 10:
				DialogUtil.showToast(DevicePlayActivity.this, "网络异常，稍后再试");
				finishActivity();
				break;
			case 11://连接中断
				DialogUtil.showToast(DevicePlayActivity.this, "连接中断");
				finishActivity();
				break;
			case 9://设备离线   
				DialogUtil.showToast(DevicePlayActivity.this, "当前设备不在线");
				finishActivity();
				break;
			case 5:
			case 1:
			case 101:
				DialogUtil.showToast(DevicePlayActivity.this, "网络异常，稍后再试");
				finishActivity();
				break;
			case 100://开始播放并启动计时
				time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
				time.start();// 开始计时
				// The stream starts with whatever mode holds at this moment.
				new LoadTask().execute(mode);
				break;
			default:
				break;
			}
		}
		
	};
	
	@Override//遥控器返回
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here so the exit goes through finishActivity and plays its transition.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActivity();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	// 软件返回
	public void finishActivity() {
		finish();
		// overridePendingTransition must follow finish directly to apply to this exit.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	public void receiveDeviceStatus(long userId, int status) {
		DialogUtil.log("status==>"+status);
		// Forwards the raw status to handler, whose switch runs on the main thread.
		handler.sendEmptyMessage(status);
	}
	
	/**
	 * Needs both the user's uuid and type; if either is empty the activity finishes with no
	 * transition and no request is made.
	 */
	private void getInfo() {
		String user_id = null;
		String user_type = null;
		UserMessageBean  mUserMessageBean = UserManager.getInstance(this).getUserMessage();
		if (mUserMessageBean != null) {
			if (mUserMessageBean.getUserRoleMessage() != null) {
				UserRoleMessage urMsg = mUserMessageBean.getUserRoleMessage();
				user_id = urMsg.getPajx_uuid();
				user_type = urMsg.getPajx_user_type();
			}
		}
		if (TextUtils.isEmpty(user_id) ||TextUtils.isEmpty(user_type)) {
			finish();
			return;
		}
		ApiClient.getCameraDetail(user_id, user_type, cameraId, cameraType, new ApiClient.CameraCallback() {
			public void Success(Object result) {
				CameraDetail1Bean mCameraDetail1Bean = (CameraDetail1Bean)result;
				// Any status other than "1" means the camera is off, so the screen closes before a
				// device is created.
				if(!mCameraDetail1Bean.getCamera_status().equals("1")){
					Toast.makeText(DevicePlayActivity.this, "摄像头已关闭", Toast.LENGTH_LONG).show();
					finish();
					return;
				}
				// The device is identified by the serial number from the response, with a fixed
				// user name and the response's admin password.
				DeviceModel deviceModel = new DeviceModel();
				deviceModel.setDevID(mCameraDetail1Bean.getCamer_sn());
				deviceModel.setUsername("admin");
				deviceModel.setPassword(mCameraDetail1Bean.getAdmin_pw());
				device = new Device();
				device.setDeviceModel(deviceModel);
				// Only creates the device and its recorder; the stream itself waits for status 100
				// from receiveDeviceStatus.
				device.createDevice();
				device.initRecorder();
			}
			public void Failing(String message) {
				// Shows the server's failure message, then closes with the usual transition.
				ToastUtil.show(DevicePlayActivity.this, message);
				finishActivity();
			}
		});
		
	}

}
