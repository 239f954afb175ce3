/*
 * Downloads one URL to a file on a new thread and reports through a listener on the main thread.
 * download posts onPrepare to the main handler before starting the thread, and the thread posts
 * its result to the same handler later, so onPrepare always reaches the listener first. Each
 * callback checks the listener when it runs, not when download is called.
 */
package com.soltazo.service_sdk.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into the app's download folder on a worker thread. The listener (which may be
 * set after download() is called) hears onPrepare, then onSuccess with the file's path or
 * onFailed, on the main thread.
 */
public class SerAndroidDownloadManager {
    private final Context context;
    private final String url;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SerAndroidDownloadManagerListener listener;

    public SerAndroidDownloadManager(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void setListener(SerAndroidDownloadManagerListener listener) {
        this.listener = listener;
    }

    public void download() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPrepare();
                }
            }
        });
        new Thread() {
            @Override
            public void run() {
                try {
                    String name = fileName(url);
                    // getExternalFilesDir returns null when shared storage is unavailable; the
                    // file then goes to internal storage instead.
                    File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    if (dir == null) {
                        dir = context.getFilesDir();
                    }
                    // A file already there with the same name is overwritten, since
                    // FileOutputStream truncates it.
                    final File file = new File(dir, name);
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15 * 1000);
                    // An HTTP error status makes getInputStream throw, so that case ends in
                    // onFailed; both streams are closed on every path.
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        // read returns -1 at end of stream and never 0 for a non-empty buffer, so
                        // the > 0 test stops exactly at the end.
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSuccess(file.getAbsolutePath());
                            }
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onFailed(e);
                            }
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * The last path segment of the URL (without its query), or a time-based name.
     */
    private static String fileName(String url) {
        String path = url.split("\\?")[0];
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.length() == 0 ? "ser_" + System.currentTimeMillis() + ".mp4" : name;
    }
}
