/*
 * Downloads the file at one URL with OkHttp on a background thread and writes it into the app's
 * downloads folder, named after the URL's last path segment. download calls onPrepare at once on
 * the calling thread, then posts onSuccess with the file path, or onFailed, to the main thread.
 * The listener field is read when each callback runs, so a listener set before then still receives
 * the result.
 */
package com.obraria.brickcoltd.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one file (a video the user saves) into the app's download folder and reports the
 * result to the listener on the main thread.
 */
public class AndroidDownloadManager {
    private final Context context;
    private final String url;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AndroidDownloadManagerListener listener;

    public AndroidDownloadManager(Context context, String url) {
        // The application context is kept so that a pending download does not hold on to an
        // activity.
        this.context = context.getApplicationContext();
        this.url = url;
    }

    /**
     * Returns this so construction, setListener and download can be chained.
     */
    public AndroidDownloadManager setListener(AndroidDownloadManagerListener listener) {
        this.listener = listener;
        return this;
    }

    public void download() {
        if (listener != null) {
            listener.onPrepare();
        }
        Request request;
        try {
            // A malformed URL makes the builder throw; that is reported through onFailed like a
            // network error instead of escaping download.
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            failed(e);
            return;
        }
        // enqueue returns at once, and onFailure and onResponse run on an OkHttp thread, which is
        // why each result goes through the main-thread handler.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("download failed: HTTP " + response.code());
                    }
                    File file = target();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                    handler.post(() -> {
                        if (listener != null) {
                            listener.onSuccess(file.getAbsolutePath());
                        }
                    });
                } catch (IOException e) {
                    failed(e);
                } finally {
                    // The response is closed on every path, including failures while writing the
                    // file.
                    response.close();
                }
            }
        });
    }

    private File target() {
        // The external downloads folder can be unavailable and come back null; internal file
        // storage is used then.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        // Example: a URL ending in /media/clip.mp4?t=9 gives clip.mp4, while a URL ending in /
        // gives an empty name and so download_ plus the current millis. A file with the same name
        // is overwritten.
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        if (TextUtils.isEmpty(name)) {
            name = "download_" + System.currentTimeMillis();
        }
        return new File(dir, name);
    }

    private void failed(Throwable e) {
        handler.post(() -> {
            if (listener != null) {
                listener.onFailed(e);
            }
        });
    }
}
