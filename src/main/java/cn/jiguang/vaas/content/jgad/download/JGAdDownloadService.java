/*
 * Runs one ad-app download per start request. onStartCommand enters the foreground, checks the
 * AD_ENTITY extra and hands the entity to a background worker. That worker calls download and then
 * stops the service for that start id. download streams the first material's URL into an .apk file
 * and updates the entity's Download state and progress in place. It stores a DownloadRecord
 * whether the transfer succeeds or fails, and posts the entity on the main thread before and after
 * the transfer.
 */
package cn.jiguang.vaas.content.jgad.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import cn.jiguang.vaas.content.common.event.EventBus2;
import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.coroutine.WorkerPool;
import cn.jiguang.vaas.content.jgad.download.db.DownloadDatabase;
import cn.jiguang.vaas.content.jgad.download.db.DownloadRecord;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the app an ad offers (the ad in extra "AD_ENTITY") in the foreground, into the app's
 * download folder, keeps the download in the download table, and posts a DownEvent as progress
 * and state change.
 */
public class JGAdDownloadService extends Service {
    private static final String CHANNEL = "jg_ad_download";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Called before any check, so every start request enters the foreground, including the
        // ones stopped at once below.
        startForeground(1001, buildNotification());
        final JGAdEntity entity = intent == null ? null : (JGAdEntity) intent.getSerializableExtra("AD_ENTITY");
        // A missing or empty material list ends here, which keeps getMaterials().get(0) in
        // download from failing.
        if (entity == null || entity.getMaterials() == null || entity.getMaterials().isEmpty()) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        WorkerPool.instance.post(Dispatcher.BACKGROUND, new Runnable() {
            @Override
            public void run() {
                download(entity);
                // stopSelf(startId) stops the service only if no later start request has arrived,
                // so overlapping downloads keep it running.
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    private Notification buildNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setSmallIcon(android.R.drawable.stat_sys_download).setContentTitle("正在下载").build();
    }

    private void download(JGAdEntity entity) {
        String url = entity.getMaterials().get(0).getDownloadUrl();
        File dir = getExternalFilesDir("download");
        // getExternalFilesDir returns null when shared storage is unavailable; returning here
        // posts no event and saves no record.
        if (url == null || dir == null) {
            return;
        }
        // The name is the hex hash of the URL, so the same URL always writes the same file: a hash
        // of 255 gives ff.apk, and a negative hash gives eight hex digits.
        File target = new File(dir, Integer.toHexString(url.hashCode()) + ".apk");
        DownloadRecord record = new DownloadRecord();
        record.setId(entity.getAdRequestBody().getReqID());
        record.setUrl(url);
        record.setPath(target.getPath());
        record.setDownHash(entity.getExtraData().getConf().getDown_hash());
        record.setPackageName(entity.getExtraData().getConf().getPkg());
        entity.getExtraData().getDown().setState(DownState.DOWNLOAD_ING);
        // Posted before connecting, so listeners see DOWNLOAD_ING even when the connection then
        // fails.
        post(entity);
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            long total = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    // Stored only when the length is known: 4096 of 8192 bytes gives 50. It is
                    // kept on the entity and not posted until the final event.
                    entity.getExtraData().getDown().setProgress((int) (done * 100 / total));
                }
            }
            // Closing before success is marked sends an error while flushing the file into the
            // failure branch; the second close in finally then does nothing.
            out.close();
            in.close();
            entity.getExtraData().getDown().setLocalPath(target.getPath());
            entity.getExtraData().getDown().setProgress(100);
            entity.getExtraData().getDown().setState(DownState.DOWNLOAD_SUCCESS);
            record.setState(DownState.DOWNLOAD_SUCCESS.value);
        } catch (Exception e) {
            // Any failure deletes the partial file and resets the state to NONE, so no
            // half-written .apk is left.
            target.delete();
            entity.getExtraData().getDown().setState(DownState.NONE);
            record.setState(DownState.NONE.value);
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
        // The record is saved for both outcomes after the streams are closed, and the final post
        // reports the result.
        DownloadDatabase.getInstance(this).saveRecord(record);
        post(entity);
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void post(final JGAdEntity entity) {
        // Events go out on the main dispatcher, and each carries the same entity object that
        // download keeps changing, not a copy.
        WorkerPool.instance.post(Dispatcher.MAIN, new Runnable() {
            @Override
            public void run() {
                DownEvent event = new DownEvent();
                event.setEntity(entity);
                EventBus2.getInstance().post(event);
            }
        });
    }
}
