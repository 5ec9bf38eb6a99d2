/*
 * Downloads a url, passed through ApiClient.serverUrl, into a file using OkHttp's background
 * threads, and hands progress and the final file or error to a MassCC through a main-thread
 * Handler. Each running call is kept in a static map under its tag so that cancel(tag) can stop
 * it, and the entry is removed when the download ends either way.
 */
package com.pingan.project.pingan.net;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载: a url to a file, reported to a MassCC on the main thread; a tag cancels it.
 */
public class SoDownloader {

    private static final SoDownloader INSTANCE = new SoDownloader();
    /**
     * Guarded by the SoDownloader class lock, which cancel and the download paths all take. A
     * second download under a tag already in the map replaces that entry, so cancel reaches only
     * the newest one.
     */
    private static final Map<String, Call> CALLS = new HashMap<>();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static SoDownloader getInstance() {
        return INSTANCE;
    }

    /**
     * A cancelled OkHttp call ends in onFailure, or in an IOException while the body is read, so
     * the callback still gets onError for the tag.
     */
    public static synchronized void cancel(String tag) {
        Call call = CALLS.remove(tag);
        if (call != null) {
            call.cancel();
        }
    }

    public void download(String url, final String path, final MassCC<File> callback, final String tag) {
        Call call = client.newCall(new Request.Builder().url(ApiClient.serverUrl(url)).build());
        synchronized (SoDownloader.class) {
            // Registered before enqueue, so a cancel made right after download returns can find
            // the call.
            CALLS.put(tag, call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(tag, null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    // Closed here because the body is never read on this path.
                    response.close();
                    finish(tag, null, "下载失败: " + response.code());
                    return;
                }
                File file = new File(path);
                file.getParentFile().mkdirs();
                // This is -1 when the server gives no length, and that value is passed to
                // onProgress as total unchanged.
                long total = response.body().contentLength();
                long current = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at end of stream, which ends the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        // Copied into a final local because the lambda runs later on the main
                        // thread while current keeps growing; there is one post per chunk of up to
                        // 8192 bytes.
                        final long done = current;
                        handler.post(() -> callback.onProgress(tag, total, done));
                    }
                } catch (IOException e) {
                    finish(tag, null, e.getMessage());
                    return;
                }
                // Reached only after try-with-resources has closed both streams, so the file is
                // complete when onFinish gets it.
                finish(tag, file, null);
            }

            // Sends one result per download: a non-null file means success, otherwise the error
            // text goes to onError.
            private void finish(String tag, File file, String error) {
                synchronized (SoDownloader.class) {
                    CALLS.remove(tag);
                }
                handler.post(() -> {
                    if (file != null) {
                        callback.onFinish(tag, file);
                    } else {
                        callback.onError(tag, error);
                    }
                });
            }
        });
    }
}
