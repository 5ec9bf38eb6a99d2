package com.pingan.project.pingan.three.ui.video;

import android.view.View;

import io.vov.vitamio.MediaPlayer;

/**
 * The video is ready: the loading bar goes and it plays.
 */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    private final VideoDetailFragment fragment;

    VideoPreparedListener(VideoDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.videoView.start();
        fragment.playing = true;
    }
}
