package com.pingan.project.pingan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pingan.project.pingan.R;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.bean.UserRoleMessage;
import com.pingan.project.pingan.util.UserManager;
import com.umeng.analytics.MobclickAgent;

import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.VideoView;

public class VideoViewSubtitle extends Activity {

    VideoView videoView;
    TextView subtitleView;
    private Button changeStreamButton;
    /**
     * Starts empty. prepareVideo uses whatever value it holds at the moment it is called.
     */
    String videoPath = "";
    String subtitlePath = "";

    /* 通过父窗口传参 */
    private String cameraId = null;
    private String cameraType = null;
    int quality = 1;

    public static String resolutionKey = "resolution";

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        Vitamio.isInitialized(getApplicationContext());

        /* 全屏 */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // setContentView has to follow requestWindowFeature, which throws once content has been
        // set.
        setContentView(R.layout.subtitle2);


        /* 获取父窗口的视频播放码流参数 */
        cameraId = getIntent().getStringExtra("cameraId");
        cameraType = getIntent().getStringExtra("cameraType");


        videoView = (VideoView) findViewById(R.id.surface_view);
        subtitleView = (TextView) findViewById(R.id.subtitle_view);

        // 清晰度切换的界面
        changeStreamButton = (Button) findViewById(R.id.btn_change_stream);
        changeStreamButton.setOnClickListener(clickListener);

        loadSubtitleInfo();

    }


    /* Quality button listener */
    View.OnClickListener clickListener = new SubtitleClickListener(this);

    /**
     * Playback is stopped and the source re-set before the new quality is applied, and only then
     * restarted.
     */
    final void switchQuality(int videoQuality) {
        videoView.stopPlayback();
        prepareVideo();
        videoView.setVideoQuality(videoQuality);
        videoView.start();
    }

    public void prepareVideo() {
        videoView.setVideoPath(videoPath);
        videoView.setBufferSize(128);
        videoView.requestFocus();
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnBufferingUpdateListener(new BufferingListener(this));
        videoView.setOnTimedTextListener(new TimedTextListener(this));
    }

    /* Pause when the activity is closed */
    @Override
    protected void onPause() {
        // Playback is stopped, not paused, when the activity leaves the foreground. onResume calls
        // start without re-preparing.
        if (videoView != null)
            videoView.stopPlayback();
        super.onPause();
        // 增加友盟统计
        MobclickAgent.onPageEnd("VideoViewSubtitle");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        videoView.start();
        MobclickAgent.onPageStart("VideoViewSubtitle");
        MobclickAgent.onResume(this);
    }

    /**
     * 获取摄像头
     * 设置播放源
     */
    private void loadSubtitleInfo() {
        String uuid = null;
        String type = null;

        /* 获取用户数据 */
        UserMessageBean loginUserInfo = UserManager.getInstance(this).getUserMessage();
        if (loginUserInfo != null && loginUserInfo.getUserRoleMessage() != null) {
            UserRoleMessage userRoleMessage = loginUserInfo.getUserRoleMessage();
            uuid = userRoleMessage.getPajx_uuid();
            type = userRoleMessage.getPajx_user_type();
        }

        // Both uuid and user type are required, or the activity closes. cameraId and cameraType
        // are passed as received and are null when the extras are missing.
        if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(type)) {
            ApiClient.getCameraStream(uuid, type, cameraId, cameraType, new SubtitleInfoCallback(VideoViewSubtitle.this));
        } else {
            finish();
        }
    }

}
