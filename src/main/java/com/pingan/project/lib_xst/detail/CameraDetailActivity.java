/*
 * Plays one camera stream full screen with the PLDroid player and reports how long it was watched.
 * The stream address, camera id and request start time come from intent extras; with no address,
 * setup stops before the player views are looked up. Any player error is turned into a message and
 * closes the screen. beforeBack sends the watch time to Camera/set_look_duration, measured from
 * the start time the camera fragments took before their detail request.
 */
package com.pingan.project.lib_xst.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;
import com.pingan.project.lib_comm.base.BaseAct;
import com.pingan.project.lib_comm.remote.HttpUtil;
import com.pingan.project.lib_comm.remote.NetCallBack;
import com.pingan.project.lib_comm.utils.DateUtils;
import com.pingan.project.lib_xst.R;

import java.util.LinkedHashMap;

public class CameraDetailActivity extends BaseAct {

    /**
     * Stays null when the CameraPath extra is missing, which skips all player setup.
     */
    private String path = null;
    private PLVideoView mPlvvVideo;
    private LinearLayout mLoadingView;
    private String cameraId;
    private long startTime, endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra("CameraPath");
        cameraId = getIntent().getStringExtra("CameraId");
        // Defaults to 0 if the extra is absent; otherwise it is the millisecond time the fragment
        // recorded before asking for camera details.
        startTime = getIntent().getLongExtra("startTime", 0);
        // Returning here leaves mPlvvVideo null, which is why onDestroy checks it.
        if (path == null)
            return;
        mPlvvVideo = findViewById(R.id.plvv_video);
        mLoadingView = findViewById(R.id.LoadingView);
        initVideo();
    }

    @Override
    protected void getLayoutId() {
        // Returns nothing; it sets immersive full-screen flags on the decor view and then inflates
        // the layout.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |        //隐藏底部导航栏时布局不变
                View.SYSTEM_UI_FLAG_FULLSCREEN |                    //全屏
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |               //隐藏导航栏
                View.SYSTEM_UI_FLAG_LOW_PROFILE |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);              //沉浸式
        setContentView(R.layout.activity_camera_detail);
    }

    private void initVideo() {
        mPlvvVideo.setBufferingIndicator(mLoadingView);
        AVOptions options = new AVOptions();
        // Both timeouts are given 10 * 1000 = 10000.
        options.setInteger("timeout", 10 * 1000);
        options.setInteger("get-av-frame-timeout", 10 * 1000);
        options.setInteger("mediacodec", 0);
        options.setInteger("start-on-prepared", 0);
        mPlvvVideo.setAVOptions(options);
        //设置错误监听器
        mPlvvVideo.setOnErrorListener(mOnErrorListener);
        //设置视频路径
        mPlvvVideo.setVideoPath(path);
        // The error listener and path are set before start, so a failure while opening the stream
        // already reaches mOnErrorListener.
        mPlvvVideo.start();
    }

    @Override
    protected boolean hasHeadTitle() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the early return in onCreate, where the player is never looked up.
        if (mPlvvVideo != null) {
            mPlvvVideo.pause();
            mPlvvVideo.stopPlayback();
        }
    }

    @Override
    protected void beforeBack() {
        super.beforeBack();
        // Upload runs after the base back handling; its result is ignored, since every callback
        // below is empty.
        uploadWatchTime();
    }

    private void uploadWatchTime() {
        endTime = System.currentTimeMillis();
        // Whole seconds by integer division: a start of 5000 ms and an end of 130999 ms give
        // (130999 - 5000) / 1000 = 125.
        long look_duration = (endTime - startTime) / 1000;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("camera_id", cameraId);
        params.put("look_duration", String.valueOf(look_duration));
        // Built from the passed-in startTime with the same formula as the fragment's detail
        // request, so both requests carry the same action_fp.
        params.put("action_fp", DateUtils.getFormatData(String.valueOf(startTime/1000), "yyyyMMddHHmmss"));
        HttpUtil.getInstance().getRemoteData("Camera/set_look_duration", params, new NetCallBack() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onUnify() {
            }

            @Override
            public void onFailure(int errorType, String errorMessage, String url) {

            }

            @Override
            public void onSuccess(String data, String url) {
            }
        });
    }

    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
            // Each listed code has its own message for T; any other code falls to the default
            // message.
            switch (errorCode) {
                case -2:
                    T("无效的 URL");
                    break;
                case -875574520:
                    T("播放资源不存在");
                    break;
                case -111:
                    T("服务器拒绝连接");
                    break;
                case -110:
                    T("连接超时");
                    break;
                case -541478725:
                    T("空的播放列表");
                    break;
                case -11:
                    T("与服务器连接断开");
                    break;
                case -5:
                    T("网络异常");
                    break;
                case -825242872:
                    T("未授权，播放一个禁播的流");
                    break;
                case PLMediaPlayer.ERROR_CODE_PREPARE_TIMEOUT:
                    T("播放器准备超时");
                    break;
                case -2002:
                    T("读取数据超时");
                    break;
                default:
                    T("摄像头不在线");
                    break;
            }
            // finish() runs for every code, and returning true reports the error to the player as
            // handled.
            finish();
            return true;
        }

    };
}
