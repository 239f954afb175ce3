package com.obraria.brickcoltd.update;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the new apk in the background and then opens the installer. Started by the start
 * screen with the extras download_url and download_file (the file name); its download_id extra
 * is not needed, as no notification is shown. The apk goes into the app's cache folder. Start,
 * progress in percent (downloading(100, percent)), done and error go to AppUpdateConfig's
 * OnDownloadListener on the main thread.
 */
public class DownloadIntentService extends IntentService {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("download_url");
        String fileName = intent.getStringExtra("download_file");
        if (TextUtils.isEmpty(url)) {
            postError(new IllegalArgumentException("download_url is empty"));
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = "update.apk";
        }
        // The cache folder needs no storage permission and is a cache-path root of the app's
        // FileProvider, which hands the file to the installer.
        final File apkFile = new File(getCacheDir(), fileName);
        if (apkFile.exists()) {
            apkFile.delete();
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnDownloadListener listener = listener();
                if (listener != null) {
                    listener.start();
                }
            }
        });

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: HTTP " + response.code());
            }
            long total = body.contentLength();
            long sum = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apkFile)) {
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    sum += len;
                    if (total > 0) {
                        // 100 is reported only once the file is complete, below.
                        int percent = (int) Math.min(99, sum * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            postProgress(percent);
                        }
                    }
                }
                out.flush();
            }
        } catch (final Exception e) {
            apkFile.delete();
            postError(e);
            return;
        }

        postProgress(100);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnDownloadListener listener = listener();
                if (listener != null) {
                    listener.done(apkFile);
                }
            }
        });
        try {
            ApkUtil.installApk(this, apkFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void postProgress(final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnDownloadListener listener = listener();
                if (listener != null) {
                    listener.downloading(100, percent);
                }
            }
        });
    }

    private void postError(final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnDownloadListener listener = listener();
                if (listener != null) {
                    listener.error(e);
                }
            }
        });
    }

    /**
     * The listener the start screen set, or null when AppUpdateConfig was never set up.
     */
    private static OnDownloadListener listener() {
        try {
            return AppUpdateConfig.getInstance().getOnDownloadListener();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
