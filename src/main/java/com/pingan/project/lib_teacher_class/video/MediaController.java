/*
 * Builds its whole control bar in code and, when shown, places itself in a PopupWindow sized to
 * the anchor. The player drives it through IMediaController: setMediaPlayer and setAnchorView must
 * come first, then show and hide. Two main-thread runnables share mShowing and mDragging:
 * mShowProgress refreshes position, buffer and times about once a second while playing, and
 * mFadeOut hides the bar after the timeout. Dragging the seek bar stops progress refreshes, keeps
 * the bar up and seeks on each change; releasing restores the usual timeout. Listeners report
 * full-screen, back, shown and hidden events.
 */
package com.pingan.project.lib_teacher_class.video;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;

import java.util.Locale;

/**
 * 课程视频的播放控制条。它盖在视频区域上（PopupWindow，大小同 anchor）：
 * 底部是播放/暂停、进度和全屏按钮，横屏时顶部再显示返回和课程标题。
 * 竖屏时视频下方还有高 contentHeight 的内容区，所以弹窗离窗口底部 contentHeight（setPadding(true)），
 * 横屏视频铺满窗口时贴底（setPadding(false)）。
 */
public class MediaController extends FrameLayout implements IMediaController {
    /**
     * Milliseconds before the bar hides itself after a show or a button tap.
     */
    private static final int DEFAULT_TIMEOUT = 3000;
    private static final int SEEK_STEP = 15000;

    private final int mContentHeight;
    /**
     * Bound to the main looper so both runnables touch views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayerControl mPlayer;
    private View mAnchor;
    private PopupWindow mWindow;
    /**
     * True from a successful window show until hide; it blocks a second show of the window and
     * stops the progress loop once false.
     */
    private boolean mShowing;
    /**
     * Set while the user holds the seek thumb, so setProgress leaves the thumb where the finger
     * put it.
     */
    private boolean mDragging;
    private boolean mPadding = true;

    private final LinearLayout mTopBar;
    private final TextView mTvTitle;
    private final ImageView mIvPause;
    private final SeekBar mSeekBar;
    private final TextView mTvCurrent;
    private final TextView mTvDuration;

    private OnFullListener mOnFullListener;
    private OnShownListener mOnShownListener;
    private OnHiddenListener mOnHiddenListener;

    private final Runnable mFadeOut = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            long pos = setProgress();
            if (!mDragging && mShowing && mPlayer != null && mPlayer.isPlaying()) {
                // Schedules the next run at the next whole second of playback: at 3400 ms it waits
                // 600 ms, so the displayed seconds turn over on time. The loop ends on its own
                // when paused, hidden or dragging.
                mHandler.postDelayed(this, 1000 - (pos % 1000));
            }
        }
    };

    /**
     * @param useFastForward     显示快退/快进（各 15 秒）按钮
     * @param disableProgressBar 不显示进度条
     * @param contentHeight      竖屏时视频下方内容区的高度（px）
     */
    public MediaController(Context context, boolean useFastForward, boolean disableProgressBar, int contentHeight) {
        super(context);
        mContentHeight = contentHeight;
        // 8dp padding shared by both bars; the bottom bar uses half of it vertically.
        int pad = dp(8);

        // 顶部：返回 + 标题，只在 showBack 之后显示
        mTopBar = new LinearLayout(context);
        mTopBar.setOrientation(LinearLayout.HORIZONTAL);
        mTopBar.setGravity(Gravity.CENTER_VERTICAL);
        mTopBar.setBackgroundColor(0x99000000);
        mTopBar.setPadding(pad, pad, pad, pad);
        mTopBar.setVisibility(GONE);
        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setPadding(pad, 0, pad * 2, 0);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFullListener != null) {
                    mOnFullListener.OnBack();
                }
            }
        });
        mTopBar.addView(back);
        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(Color.WHITE);
        mTvTitle.setSingleLine(true);
        mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 lets the title fill the space left after the back label and
        // end-ellipsize when too long.
        mTopBar.addView(mTvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(mTopBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        // 底部：播放/暂停、时间、进度、全屏
        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setBackgroundColor(0x99000000);
        bottom.setPadding(pad, pad / 2, pad, pad / 2);
        if (useFastForward) {
            bottom.addView(button(android.R.drawable.ic_media_rew, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    seekBy(-SEEK_STEP);
                }
            }));
        }
        mIvPause = button(android.R.drawable.ic_media_play, new OnClickListener() {
            @Override
            public void onClick(View v) {
                doPauseResume();
                // Re-arms the auto-hide so the bar stays up for the full timeout after the tap.
                show(DEFAULT_TIMEOUT);
            }
        });
        bottom.addView(mIvPause);
        if (useFastForward) {
            bottom.addView(button(android.R.drawable.ic_media_ff, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    seekBy(SEEK_STEP);
                }
            }));
        }
        mTvCurrent = timeView(context);
        bottom.addView(mTvCurrent);
        mSeekBar = new SeekBar(context);
        // Progress is measured in thousandths of the duration; onProgressChanged and setProgress
        // both assume this 0–1000 scale.
        mSeekBar.setMax(1000);
        mSeekBar.setOnSeekBarChangeListener(mSeekListener);
        if (disableProgressBar) {
            // INVISIBLE rather than GONE keeps the weighted space, so the time labels and
            // full-screen button stay in place.
            mSeekBar.setVisibility(INVISIBLE);
        }
        bottom.addView(mSeekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mTvDuration = timeView(context);
        bottom.addView(mTvDuration);
        TextView full = new TextView(context);
        full.setText("全屏");
        full.setTextColor(Color.WHITE);
        full.setPadding(pad, pad, 0, pad);
        full.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFullListener != null) {
                    mOnFullListener.OnFull();
                }
                show(DEFAULT_TIMEOUT);
            }
        });
        bottom.addView(full);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // 点空白处收起
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    /**
     * Same rounding as DensityUtil.dip2px: scale by density, add 0.5, truncate.
     */
    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private ImageView button(int res, OnClickListener listener) {
        ImageView iv = new ImageView(getContext());
        iv.setImageResource(res);
        iv.setPadding(dp(4), dp(4), dp(4), dp(4));
        iv.setOnClickListener(listener);
        return iv;
    }

    private TextView timeView(Context context) {
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(12);
        tv.setPadding(dp(4), 0, dp(4), 0);
        tv.setText("00:00");
        return tv;
    }

    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            mDragging = true;
            // An hour-long timeout keeps the bar up during a long drag; the progress loop that
            // show posts is removed right after so it cannot move the thumb.
            show(3600000);
            mHandler.removeCallbacks(mShowProgress);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            if (!fromUser || mPlayer == null) {
                return;
            }
            // Maps thumb to time: with a 120000 ms duration, progress 250 seeks to 30000 ms.
            long newPosition = mPlayer.getDuration() * progress / 1000L;
            // Seeks on every change while dragging, not only on release, and updates the
            // current-time label to match.
            mPlayer.seekTo(newPosition);
            mTvCurrent.setText(stringForTime(newPosition));
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            mDragging = false;
            // mDragging is cleared first; otherwise setProgress would return early and leave the
            // bar stale.
            setProgress();
            updatePausePlay();
            show(DEFAULT_TIMEOUT);
            // Restarts the progress loop that was removed when the drag began.
            mHandler.post(mShowProgress);
        }
    };

    private void seekBy(int delta) {
        if (mPlayer == null) {
            return;
        }
        // Clamped to 0 at the start and, when the duration is positive, to the duration: at 10000
        // ms a rewind lands on 0, not -5000.
        long pos = Math.max(0, mPlayer.getCurrentPosition() + delta);
        long duration = mPlayer.getDuration();
        if (duration > 0) {
            pos = Math.min(pos, duration);
        }
        mPlayer.seekTo(pos);
        setProgress();
        show(DEFAULT_TIMEOUT);
    }

    private void doPauseResume() {
        if (mPlayer == null) {
            return;
        }
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
        updatePausePlay();
    }

    private void updatePausePlay() {
        // Without a player the icon shows play.
        boolean playing = mPlayer != null && mPlayer.isPlaying();
        mIvPause.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private long setProgress() {
        // Returning 0 during a drag leaves the thumb under the finger alone; the loop's next delay
        // then becomes a full second.
        if (mPlayer == null || mDragging) {
            return 0;
        }
        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        if (duration > 0) {
            // Skipped while the duration is unknown, which avoids dividing by zero; 45000 of
            // 180000 ms gives 250.
            mSeekBar.setProgress((int) (1000L * position / duration));
        }
        // Buffer percentage (0–100) times 10 fits the same 0–1000 scale as the main progress.
        mSeekBar.setSecondaryProgress(mPlayer.getBufferPercentage() * 10);
        mTvCurrent.setText(stringForTime(position));
        // A non-positive duration displays as 00:00.
        mTvDuration.setText(stringForTime(Math.max(duration, 0)));
        return position;
    }

    private static String stringForTime(long timeMs) {
        // Truncates to whole seconds: 3725000 ms shows as 1:02:05, while 65000 ms shows as 01:05
        // with no hour field.
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            // Locale.US keeps ASCII digits whatever the device language is.
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
        // Syncs the play/pause icon with the new player right away.
        updatePausePlay();
    }

    @Override
    public void setAnchorView(View view) {
        mAnchor = view;
    }

    @Override
    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    /**
     * @param timeout 多少毫秒后自动收起，0 表示一直显示
     */
    @Override
    public void show(int timeout) {
        // Needs an anchor attached to a window (non-null token); without one nothing is shown and,
        // since mShowing stays false, no timers are set either.
        if (!mShowing && mAnchor != null && mAnchor.getWindowToken() != null) {
            if (mWindow == null) {
                // Created once with the anchor's current size and not focusable; later shows
                // resize it to follow the anchor.
                mWindow = new PopupWindow(this, mAnchor.getWidth(), mAnchor.getHeight(), false);
                mWindow.setOutsideTouchable(false);
            } else {
                mWindow.setWidth(mAnchor.getWidth());
                mWindow.setHeight(mAnchor.getHeight());
            }
            mWindow.showAtLocation(mAnchor, Gravity.BOTTOM | Gravity.START, 0, mPadding ? mContentHeight : 0);
            mShowing = true;
            if (mOnShownListener != null) {
                mOnShownListener.onShown();
            }
        }
        if (mShowing) {
            updatePausePlay();
            // Starts the progress loop, which then reschedules itself while playing.
            mHandler.post(mShowProgress);
            // The pending fade-out is cancelled first so repeated shows extend the timeout instead
            // of stacking; a timeout of 0 leaves none pending.
            mHandler.removeCallbacks(mFadeOut);
            if (timeout != 0) {
                mHandler.postDelayed(mFadeOut, timeout);
            }
        }
    }

    @Override
    public void hide() {
        if (!mShowing) {
            return;
        }
        // Both runnables are removed so nothing refreshes or re-hides a dismissed window.
        mHandler.removeCallbacks(mShowProgress);
        mHandler.removeCallbacks(mFadeOut);
        if (mWindow != null) {
            mWindow.dismiss();
        }
        mShowing = false;
        if (mOnHiddenListener != null) {
            mOnHiddenListener.onHidden();
        }
    }

    @Override
    public boolean isShowing() {
        return mShowing;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the pause button and seek bar follow the enabled state; rewind, fast-forward,
        // full-screen and back keep their listeners active.
        mIvPause.setEnabled(enabled);
        mSeekBar.setEnabled(enabled);
    }

    /**
     * true：竖屏，控制条下方留出 contentHeight；false：横屏贴底。正在显示时立即换位置。
     */
    public void setPadding(boolean padding) {
        mPadding = padding;
        if (mShowing) {
            // Hiding then showing moves the window to the new offset, firing the hidden and then
            // the shown listener.
            hide();
            show(DEFAULT_TIMEOUT);
        }
    }

    /**
     * 横屏时在顶部显示返回和课程标题。
     */
    public void showBack(String title) {
        mTvTitle.setText(title);
        mTopBar.setVisibility(VISIBLE);
    }

    public void hideBack() {
        mTopBar.setVisibility(GONE);
    }

    public void setOnFullListener(OnFullListener listener) {
        mOnFullListener = listener;
    }

    public void setOnShownListener(OnShownListener listener) {
        mOnShownListener = listener;
    }

    public void setOnHiddenListener(OnHiddenListener listener) {
        mOnHiddenListener = listener;
    }

    public interface OnFullListener {
        /** 全屏按钮 */
        void OnFull();

        /** 顶部返回 */
        void OnBack();
    }

    public interface OnShownListener {
        void onShown();
    }

    public interface OnHiddenListener {
        void onHidden();
    }
}
