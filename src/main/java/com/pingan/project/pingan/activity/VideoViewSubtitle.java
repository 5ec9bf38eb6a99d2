/*
 * Plays one camera's HLS stream full screen. onCreate reads cameraId and cameraType from the
 * intent, then loadSubtitleInfo requests the stream using the logged-in user's uuid and type.
 * SubtitleInfoCallback either stores the HLS address in videoPath and starts playback, or toasts
 * and closes the screen. The nested static listeners hold the activity and write to its videoView
 * and subtitleView, showing the buffering percentage or timed text. The quality button restarts
 * the stream at the chosen Vitamio quality. prepareVideo plays whatever videoPath holds, so the
 * callback must fill it first.
 */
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
import com.pingan.project.pingan.bean.CameraDetailHLSBean;
import com.pingan.project.pingan.callback.IntResultCallback;
import com.pingan.project.pingan.net.ApiClient;
import com.pingan.project.pingan.bean.UserMessageBean;
import com.pingan.project.pingan.bean.UserRoleMessage;
import com.pingan.project.pingan.net.BaseCC;
import com.pingan.project.pingan.util.DialogUtil;
import com.pingan.project.pingan.util.ToastUtil;
import com.pingan.project.pingan.util.UserManager;
import com.umeng.analytics.MobclickAgent;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.VideoView;

import java.util.Arrays;

public class VideoViewSubtitle extends Activity {

    VideoView videoView;
    TextView subtitleView;
    private Button changeStreamButton;
    /**
     * Filled from the server's HLS address by SubtitleInfoCallback.
     */
    String videoPath = "";
    String subtitlePath = "";

    /* 通过父窗口传参 */
    private String cameraId = null;
    private String cameraType = null;
    /**
     * Index of the chosen quality entry; it starts at 1, the middle choice.
     */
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
     * stopPlayback releases the stream, so prepareVideo must reopen the path and re-register the
     * listeners before the new quality is applied and playback restarts.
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
        // Each call installs fresh listener objects, replacing the previous ones.
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnBufferingUpdateListener(new BufferingListener(this));
        videoView.setOnTimedTextListener(new TimedTextListener(this));
    }

    /* Pause when the activity is closed */
    @Override
    protected void onPause() {
        // Playback is stopped rather than paused, releasing the stream while the screen is hidden.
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
        // Both the login record and its role are needed; without a uuid and a type the screen
        // finishes without any request.
        if (loginUserInfo != null && loginUserInfo.getUserRoleMessage() != null) {
            UserRoleMessage userRoleMessage = loginUserInfo.getUserRoleMessage();
            uuid = userRoleMessage.getPajx_uuid();
            type = userRoleMessage.getPajx_user_type();
        }

        if (!TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(type)) {
            ApiClient.getCameraStream(uuid, type, cameraId, cameraType, new SubtitleInfoCallback(VideoViewSubtitle.this));
        } else {
            finish();
        }
    }

    /**
     * 清晰度: 高清, 标清 or 流畅 (the quality field's 0, 1, 2) restarts the stream at Vitamio's
     * matching quality.
     */
    static class SubtitleClickListener implements View.OnClickListener {
        private final VideoViewSubtitle activity;

        SubtitleClickListener(VideoViewSubtitle activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // List order fixes the choice index: 0 high, 1 standard, 2 smooth.
            DialogUtil.showListDialog(activity, "更换清晰度", Arrays.asList("高清", "标清", "流畅"), new IntResultCallback() {
                @Override
                public void dealResultInt(int choice) {
                    activity.quality = choice;
                    // For example, choice 2 ("流畅") maps to VIDEOQUALITY_LOW and choice 0 to
                    // VIDEOQUALITY_HIGH.
                    activity.switchQuality(choice == 0 ? MediaPlayer.VIDEOQUALITY_HIGH
                            : choice == 1 ? MediaPlayer.VIDEOQUALITY_MEDIUM : MediaPlayer.VIDEOQUALITY_LOW);
                }
            }, true);
        }
    }

    /** Plays once the stream is ready. */
    static class PreparedListener implements MediaPlayer.OnPreparedListener {
        private final VideoViewSubtitle activity;

        PreparedListener(VideoViewSubtitle activity) {
            this.activity = activity;
        }

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            activity.videoView.start();
        }
    }

    /** Shows how far the stream has buffered until it is whole. */
    static class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
        private final VideoViewSubtitle activity;

        BufferingListener(VideoViewSubtitle activity) {
            this.activity = activity;
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
            // For example, 45 shows "缓冲中 45%", and 100 clears the text so that subtitles can use
            // the view.
            activity.subtitleView.setText(percent < 100 ? "缓冲中 " + percent + "%" : "");
        }
    }

    /** Shows the stream's subtitles. */
    static class TimedTextListener implements MediaPlayer.OnTimedTextListener {
        private final VideoViewSubtitle activity;

        TimedTextListener(VideoViewSubtitle activity) {
            this.activity = activity;
        }

        @Override
        public void onTimedText(String text) {
            activity.subtitleView.setText(text);
        }

        @Override
        public void onTimedTextUpdate(byte[] pixels, int width, int height) {
        }
    }

    /** The camera's stream: an open camera's HLS address is played; otherwise the screen closes. */
    static class SubtitleInfoCallback extends BaseCC<CameraDetailHLSBean> {
        private final VideoViewSubtitle activity;

        SubtitleInfoCallback(VideoViewSubtitle activity) {
            this.activity = activity;
        }

        @Override
        public void onFinish(CameraDetailHLSBean result) {
            // The status must equal the string "1" exactly; any other value, or an empty HLS
            // address, goes to onError, which toasts and finishes.
            if (!"1".equals(result.getCamera_status()) || TextUtils.isEmpty(result.getHls())) {
                onError("摄像头已关闭");
                return;
            }
            activity.videoPath = result.getHls();
            activity.prepareVideo();
            // Starts right away as well, in addition to the start issued by PreparedListener once
            // the stream is ready.
            activity.videoView.start();
        }

        @Override
        public void onError(String message) {
            ToastUtil.show(activity, message);
            activity.finish();
        }
    }
}
