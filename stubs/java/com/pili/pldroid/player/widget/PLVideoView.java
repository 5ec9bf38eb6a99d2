// Stands in for PLDroidPlayer 1.x (com.pili.pldroid.player.widget), written for this project from
// its callers. The video view hands playback on to android.widget.VideoView (which plays what the
// platform MediaPlayer can: HLS, http files; RTMP is not supported there and ends in onError).
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLMediaPlayer;

/**
 * A FrameLayout holding a VideoView. The buffering indicator shows from setVideoPath until the
 * stream is ready (or fails); an attached IMediaController is toggled by touching the video.
 */
public class PLVideoView extends FrameLayout implements IMediaController.MediaPlayerControl {
    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;
    public static final int ASPECT_RATIO_16_9 = 3;
    public static final int ASPECT_RATIO_4_3 = 4;

    private final VideoView mVideoView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mMediaPlayer;
    private View mBufferingIndicator;
    private AVOptions mOptions = new AVOptions();
    private IMediaController mMediaController;
    private PLMediaPlayer.OnErrorListener mOnErrorListener;
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener;
    private boolean mLooping;
    private boolean mPrepared;
    private int mAspectRatio = ASPECT_RATIO_FIT_PARENT;

    private final Runnable mPrepareTimeout = new Runnable() {
        @Override
        public void run() {
            if (!mPrepared) {
                mVideoView.stopPlayback();
                reportError(PLMediaPlayer.ERROR_CODE_PREPARE_TIMEOUT);
            }
        }
    };

    public PLVideoView(Context context) {
        this(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mMediaPlayer = mp;
                mPrepared = true;
                mHandler.removeCallbacks(mPrepareTimeout);
                mp.setLooping(mLooping);
                setBuffering(false);
                if (mOptions.getInteger("start-on-prepared", 1) == 1) {
                    mVideoView.start();
                }
            }
        });
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    setBuffering(true);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END
                        || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    setBuffering(false);
                }
                return false;
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mHandler.removeCallbacks(mPrepareTimeout);
                // extra holds the detailed (negative) cause when there is one
                reportError(extra != 0 ? extra : what);
                return true;
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(new PLMediaPlayer(mp));
                }
            }
        });
    }

    private void reportError(int code) {
        setBuffering(false);
        if (mOnErrorListener != null) {
            // Before the stream is prepared, for example when the prepare timeout fires,
            // mMediaPlayer is still null, so the listener gets a PLMediaPlayer wrapping null whose
            // isPlaying answers false. In the library, the listener is handed the playing player
            // itself.
            mOnErrorListener.onError(new PLMediaPlayer(mMediaPlayer), code);
        }
    }

    private void setBuffering(boolean buffering) {
        if (mBufferingIndicator != null) {
            mBufferingIndicator.setVisibility(buffering ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * ORIGIN centres the video at its own size; the other ratios let it fill the view (VideoView
     * keeps the picture's own proportions inside).
     */
    public void setDisplayAspectRatio(int ratio) {
        mAspectRatio = ratio;
        int size = ratio == ASPECT_RATIO_ORIGIN ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT;
        mVideoView.setLayoutParams(new LayoutParams(size, size, Gravity.CENTER));
    }

    public int getDisplayAspectRatio() {
        return mAspectRatio;
    }

    public void setBufferingIndicator(View view) {
        mBufferingIndicator = view;
        setBuffering(false);
    }

    public void setAVOptions(AVOptions options) {
        mOptions = options == null ? new AVOptions() : options;
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnCompletionListener(PLMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    public void setMediaController(IMediaController controller) {
        if (mMediaController != null) {
            mMediaController.hide();
        }
        mMediaController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
            controller.setEnabled(mPrepared);
        }
    }

    public void setVideoPath(String path) {
        mPrepared = false;
        mMediaPlayer = null;
        mHandler.removeCallbacks(mPrepareTimeout);
        setBuffering(true);
        mVideoView.setVideoPath(path);
        int timeout = mOptions.getInteger("timeout", 0);
        if (timeout > 0) {
            mHandler.postDelayed(mPrepareTimeout, timeout);
        }
        if (mMediaController != null) {
            mMediaController.setEnabled(true);
        }
    }

    @Override
    public void start() {
        mVideoView.start();
    }

    @Override
    public void pause() {
        mVideoView.pause();
    }

    public void stopPlayback() {
        mHandler.removeCallbacks(mPrepareTimeout);
        mVideoView.stopPlayback();
        mPrepared = false;
        mMediaPlayer = null;
        setBuffering(false);
        if (mMediaController != null) {
            mMediaController.hide();
        }
    }

    @Override
    public long getDuration() {
        return mPrepared ? mVideoView.getDuration() : -1;
    }

    @Override
    public long getCurrentPosition() {
        return mPrepared ? mVideoView.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(long pos) {
        mVideoView.seekTo((int) pos);
    }

    @Override
    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    @Override
    public int getBufferPercentage() {
        return mVideoView.getBufferPercentage();
    }

    @Override
    public boolean canPause() {
        return mVideoView.canPause();
    }

    @Override
    public boolean canSeekBackward() {
        return mVideoView.canSeekBackward();
    }

    @Override
    public boolean canSeekForward() {
        return mVideoView.canSeekForward();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // the VideoView must not take the touch: this view toggles its own controller
        return mMediaController != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mMediaController != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (mMediaController.isShowing()) {
                mMediaController.hide();
            } else {
                mMediaController.show();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
