package cn.jiguang.vaas.content.videocache;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The video cache: files of whole videos kept in the cache folder, one per video id. A video
 * plays from its file once it is completely cached, and from its address otherwise. Files older
 * than the maximum age go, and the oldest go while the folder is over its maximum size. Without a
 * configuration (cache turned off) every address is played as given.
 */
public class CacheUrlResolver {
    private static final CacheUrlResolver instance = new CacheUrlResolver();
    private File cacheDir;
    private long maxAge;
    private long maxSize;
    private ExecutorService downloads;

    public static CacheUrlResolver getInstance() {
        return instance;
    }

    public synchronized void configure(File dir, int maxConnections, long maxAge, long maxSize) {
        this.cacheDir = dir;
        this.maxAge = maxAge;
        this.maxSize = maxSize;
        if (downloads == null) {
            downloads = Executors.newFixedThreadPool(Math.max(1, maxConnections));
        }
        dir.mkdirs();
        trim();
    }

    synchronized boolean isConfigured() {
        return cacheDir != null;
    }

    synchronized ExecutorService downloads() {
        return downloads;
    }

    /**
     * The file a video is cached in, or null while the cache is off.
     */
    synchronized File fileFor(String videoId) {
        if (cacheDir == null || TextUtils.isEmpty(videoId)) {
            return null;
        }
        return new File(cacheDir, Uri.encode(videoId) + ".video");
    }

    /**
     * The address to play: the cached file when the whole video is there, else the URL.
     */
    public String getProxyUrl(String url, String videoId) {
        File file = fileFor(videoId);
        if (file != null && file.isFile() && file.length() > 0
                && (maxAge <= 0 || System.currentTimeMillis() - file.lastModified() < maxAge)) {
            return Uri.fromFile(file).toString();
        }
        return url;
    }

    /**
     * Drops files past the maximum age, then the oldest while over the maximum size.
     */
    synchronized void trim() {
        File[] files = cacheDir == null ? null : cacheDir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            boolean old = maxAge > 0 && now - file.lastModified() > maxAge;
            boolean over = maxSize > 0 && total > maxSize;
            if (old || over) {
                total -= file.length();
                file.delete();
            }
        }
    }
}
