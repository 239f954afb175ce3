/*
 * Fetches a video over HTTP into the file CacheUrlResolver assigns to its id. The data is first
 * written to a sibling ".part" file, which is renamed into place once the body is complete, so
 * getProxyUrl only sees finished files. Creating the part file doubles as a lock between calls for
 * the same id. The transfer runs on the resolver's download pool, and the resolver's trim runs
 * after each completed download.
 */
package cn.jiguang.vaas.content.videocache;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a video into the video cache ahead of its play, on the cache's download threads. A
 * video already cached or being downloaded is left alone; a failed download leaves no file.
 */
public class CacheUrlPreloader {
    private static final CacheUrlPreloader instance = new CacheUrlPreloader();

    public static CacheUrlPreloader getInstance() {
        return instance;
    }

    public void preload(final String url, String videoId) {
        final CacheUrlResolver resolver = CacheUrlResolver.getInstance();
        final File target = resolver.fileFor(videoId);
        if (target == null || TextUtils.isEmpty(url) || !url.startsWith("http") || target.exists()) {
            return;
        }
        final File part = new File(target.getPath() + ".part");
        try {
            // createNewFile returns false when the part file already exists, so a second preload
            // of the same id while one is running returns here; an I/O error also ends the call
            // with nothing queued.
            if (!part.createNewFile()) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        resolver.downloads().execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    // Integer division keeps only the status class: 404 / 100 = 4 discards the
                    // placeholder without reading a body, while 200 or 206 continue.
                    if (connection.getResponseCode() / 100 != 2) {
                        part.delete();
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    try {
                        OutputStream out = new FileOutputStream(part);
                        try {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                            }
                        } finally {
                            out.close();
                        }
                    } finally {
                        in.close();
                    }
                    // When the rename fails, the part file is removed so that a later preload can
                    // create it again.
                    if (!part.renameTo(target)) {
                        part.delete();
                    }
                    // Trimming after the file is in place counts its size toward the cap; since
                    // trim drops the oldest files first, the new file goes last.
                    resolver.trim();
                } catch (Exception e) {
                    part.delete();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
