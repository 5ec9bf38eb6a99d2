// Plain stand-in for the Easemob 2.x chat SDK's util (com.easemob.util), written for this project
// from its callers: records a voice message with android.media.MediaRecorder and tells its handler
// the volume (arg1 0-1; 2 with arg2 the seconds left in the last ten of the 60 allowed).
package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import java.io.File;

public class VoiceRecorder {
    public static final int VOLUME_CHANGED = 1;
    /** stopRecoding's answer when the recorder failed. */
    private static final int FAILED = -1011;
    private static final int MAX_SECONDS = 60;

    private final Handler handler;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private boolean recording;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /** Records into dir (the app's files when null); the file is named after the user and the time. */
    public String startRecording(String dir, String username, Context context) {
        file = new File(dir != null ? new File(dir) : context.getFilesDir(), username + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder = null;
            return null;
        }
        recording = true;
        startTime = System.currentTimeMillis();
        handler.postDelayed(this::reportVolume, 100);
        return file.getAbsolutePath();
    }

    private void reportVolume() {
        if (!recording) {
            return;
        }
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        Message message = handler.obtainMessage(VOLUME_CHANGED);
        if (seconds >= MAX_SECONDS - 10) {
            message.arg1 = 2;
            message.arg2 = MAX_SECONDS - seconds;
        } else {
            message.arg1 = recorder.getMaxAmplitude() > 16384 ? 1 : 0;
        }
        handler.sendMessage(message);
        handler.postDelayed(this::reportVolume, 100);
    }

    /** The length in seconds, or -1011 when nothing could be recorded. */
    public int stopRecoding() {
        if (recorder == null) {
            return FAILED;
        }
        recording = false;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            return FAILED;
        } finally {
            recorder.release();
            recorder = null;
        }
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }

    public void discardRecording() {
        if (recorder != null) {
            recording = false;
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
            }
            recorder.release();
            recorder = null;
        }
        if (file != null) {
            file.delete();
        }
    }

    public boolean isRecording() {
        return recording;
    }

    public String getVoiceFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }

    /** The name of the file last recorded. */
    public String getVoiceFileName(String username) {
        return file == null ? null : file.getName();
    }
}
