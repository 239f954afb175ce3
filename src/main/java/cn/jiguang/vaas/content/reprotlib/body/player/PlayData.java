/*
 * Holds the mutable state of one play session, written by player code and read by PlayReporter,
 * which also moves the bt/et range markers. createData starts a session with a random task id,
 * setPlayUrl derives isRemote from the URL scheme, and reset clears most fields for reuse. A
 * static cache shared by all instances maps host names to resolved addresses.
 */
package cn.jiguang.vaas.content.reprotlib.body.player;

import android.net.Uri;
import android.text.TextUtils;

import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.coroutine.WorkerPool;
import cn.jiguang.vaas.content.reprotlib.JGReportConfig;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PlayData implements Serializable {
    /**
     * Static, so it is shared by every instance and left out of serialization; entries are added
     * or replaced, never removed.
     */
    private static ConcurrentHashMap<String, List<InetAddress>> cacheMap = new ConcurrentHashMap<>();
    public String customize1;
    public String customize2;
    public String customize3;
    /**
     * volatile makes each single read or write visible across threads, but increments on these
     * fields are not atomic.
     */
    public volatile float net_speed;
    public volatile long playTm;
    public String playerSoftWareName;
    public String playerSoftWareVersion;
    public volatile int reBufferCount;
    public volatile long reBufferTm;
    public volatile int seek_count;
    public volatile long seek_tm;
    public volatile int showHeight;
    public volatile int showWith;
    public volatile int videoHeight;
    public String videoProducer;
    public volatile int videoWith;
    public volatile int viewHeight;
    public volatile int viewWith;
    public String videoID = "";
    public String taskID = "";
    private String playUrl = "";
    /**
     * Read from the global config once per object; reset clears it rather than reading it again.
     */
    public String prid = JGReportConfig.config.getPrid();
    public String referPage = "";
    public String logID = "";
    public int rn = 1;
    public String title = "";
    public String tags = "";
    public volatile long prepareTime = 0;
    public volatile long preparedTime = 0;
    volatile long bufferStartTime = 0;
    volatile long bufferEndTime = 0;
    public String msg = "";
    /**
     * bt and et bound the play range not yet reported, in pos units; PlayReporter divides them by
     * 1000 when reporting.
     */
    volatile long bt = 0;
    volatile long et = 0;
    public volatile long pos = 0;
    public volatile long duration = 0;
    public volatile boolean isRemote = true;
    public boolean hasPreload = false;
    public volatile int buffer = 0;

    public static PlayData createData(String videoID, String playUrl) {
        PlayData playData = new PlayData();
        playData.videoID = videoID;
        playData.tags = "";
        playData.referPage = "not yl";
        // Each call gets a distinct random task id, which every report of this play carries.
        playData.taskID = UUID.randomUUID().toString();
        playData.setPlayUrl(playUrl);
        playData.logID = "";
        playData.title = "";
        return playData;
    }

    private static String getHost(String url) {
        String host = "";
        try {
            // Uri.getHost returns null when there is no host part, so null can come back as well.
            return Uri.parse(url).getHost();
        } catch (Exception e) {
            return host;
        }
    }

    /**
     * Returns a cached address for the host, or "" while a lookup is started in the background.
     */
    private static String getIpByHostAsync(final String host) {
        if (!TextUtils.isEmpty(host)) {
            if (cacheMap.containsKey(host)) {
                for (InetAddress inetAddress : cacheMap.get(host)) {
                    if (!(inetAddress == null || inetAddress.getHostAddress() == null)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
            // On a cache miss, a lookup is posted to the IO dispatcher and an empty string is
            // returned at once. Later calls read the result, and each call made before the result
            // lands posts another lookup.
            WorkerPool.instance.post(Dispatcher.IO, new Runnable() {
                @Override
                public void run() {
                    try {
                        List<InetAddress> addresses = Arrays.asList(InetAddress.getAllByName(host));
                        if (addresses != null) {
                            PlayData.cacheMap.put(host, addresses);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            return "";
        }
        return null;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public boolean isPreparing() {
        // For example, prepareTime 1200 with preparedTime 0 reads as preparing; any nonzero
        // preparedTime ends it.
        return this.prepareTime != 0 && this.preparedTime == 0;
    }

    /**
     * Sizes, duration, the customize fields, the player software name and version, and
     * videoProducer survive this reset. playUrl is cleared directly, so isRemote is forced back to
     * true.
     */
    public void reset() {
        this.msg = "";
        this.videoID = "";
        this.taskID = "";
        this.playUrl = "";
        this.prid = "";
        this.referPage = "";
        this.logID = "";
        this.rn = 1;
        this.prepareTime = 0;
        this.preparedTime = 0;
        this.bufferStartTime = 0;
        this.bufferEndTime = 0;
        this.bt = 0;
        this.et = 0;
        this.pos = 0;
        this.title = "";
        this.playTm = 0;
        this.reBufferTm = 0;
        this.reBufferCount = 0;
        this.tags = "";
        this.seek_tm = 0;
        this.net_speed = 0;
        this.seek_count = 0;
        this.buffer = 0;
        this.hasPreload = false;
        this.isRemote = true;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
        this.isRemote = playUrl != null && (this.playUrl.startsWith("http") || this.playUrl.startsWith("rtsp") || this.playUrl.startsWith("rtmp"));
    }
}
