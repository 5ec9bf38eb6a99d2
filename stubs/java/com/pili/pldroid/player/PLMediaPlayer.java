// Stands in for PLDroidPlayer 1.x (com.pili.pldroid.player), written for this project from its
// callers. The player handed to the listeners of PLVideoView; it wraps the platform MediaPlayer
// that android.widget.VideoView plays with.
package com.pili.pldroid.player;

import android.media.MediaPlayer;

public class PLMediaPlayer {
    /** Prepare did not finish within the "timeout" option. */
    public static final int ERROR_CODE_PREPARE_TIMEOUT = -2001;

    private final MediaPlayer mPlayer;

    public PLMediaPlayer(MediaPlayer player) {
        mPlayer = player;
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public interface OnErrorListener {
        /**
         * @return true when the error was handled
         */
        boolean onError(PLMediaPlayer mp, int errorCode);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer mp);
    }
}
