// Plain stand-in for Vitamio (io.vov.vitamio.widget), a video renderer: written for this project
// from its callers, it plays through android.widget.VideoView. Quality and buffer size are the
// platform player's own; the layout modes scale the view (1 fills its parent, 2 keeps the video's
// own size).
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {
    public static final int VIDEO_LAYOUT_ORIGIN = 0;
    public static final int VIDEO_LAYOUT_SCALE = 1;
    public static final int VIDEO_LAYOUT_STRETCH = 2;

    private MediaController controller;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnBufferingUpdateListener bufferingListener;
    private MediaPlayer.OnTimedTextListener timedTextListener;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoQuality(int quality) {
    }

    public void setBufferSize(int bufferSize) {
    }

    /**
     * The aspectRatio argument is ignored in this stub. Vitamio's setVideoLayout sizes the view
     * from that ratio, or from the video's own ratio when it is 0. Layout 0 leaves the params as
     * they are.
     */
    public void setVideoLayout(int layout, float aspectRatio) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && layout != VIDEO_LAYOUT_ORIGIN) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = layout == VIDEO_LAYOUT_SCALE ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(params);
        }
    }

    public void setMediaController(MediaController controller) {
        this.controller = controller;
        controller.setMediaPlayer(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (controller != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            if (controller.isShowing()) {
                controller.hide();
            } else {
                controller.show();
            }
        }
        return true;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
        listenOnPrepared();
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        bufferingListener = listener;
        listenOnPrepared();
    }

    public void setOnTimedTextListener(MediaPlayer.OnTimedTextListener listener) {
        timedTextListener = listener;
        listenOnPrepared();
    }

    /** The platform player exists once prepared: the listeners are handed on to it then. */
    private void listenOnPrepared() {
        super.setOnPreparedListener(player -> {
            MediaPlayer mediaPlayer = new MediaPlayer(player);
            if (bufferingListener != null) {
                player.setOnBufferingUpdateListener((mp, percent) -> bufferingListener.onBufferingUpdate(mediaPlayer, percent));
            }
            if (timedTextListener != null) {
                player.setOnTimedTextListener((mp, text) -> timedTextListener.onTimedText(text == null ? null : text.getText()));
            }
            if (preparedListener != null) {
                preparedListener.onPrepared(mediaPlayer);
            }
        });
    }
}
