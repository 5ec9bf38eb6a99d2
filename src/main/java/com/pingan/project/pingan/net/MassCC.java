package com.pingan.project.pingan.net;

/**
 * 下载回调 (SoDownloader): tag names the download, on the main thread.
 */
public abstract class MassCC<T> {

    public abstract void onFinish(String tag, T result);

    public void onProgress(String tag, long total, long current) {
    }

    public abstract void onError(String tag, String message);
}
