// Plain stand-in for Vitamio (io.vov.vitamio): the player's listener types and quality levels;
// the player itself is android.media.MediaPlayer behind android.widget.VideoView.
package io.vov.vitamio;

public class MediaPlayer {
    public static final int VIDEOQUALITY_LOW = -16;
    public static final int VIDEOQUALITY_MEDIUM = 0;
    public static final int VIDEOQUALITY_HIGH = 16;

    private final android.media.MediaPlayer player;

    /**
     * This wraps an android.media.MediaPlayer, unlike Vitamio's player, which is built from a
     * Context and decodes on its own.
     */
    public MediaPlayer(android.media.MediaPlayer player) {
        this.player = player;
    }

    public void setPlaybackSpeed(float speed) {
        player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mediaPlayer);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mediaPlayer, int percent);
    }

    public interface OnTimedTextListener {
        void onTimedText(String text);

        void onTimedTextUpdate(byte[] pixels, int width, int height);
    }
}
