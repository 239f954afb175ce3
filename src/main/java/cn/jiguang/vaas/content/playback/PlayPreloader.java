/*
 * Prepares video playback through one lazily created singleton. fetchResolutions downloads an HLS
 * master playlist with a shared OkHttp client. It parses the playlist into a map from frame height
 * to a ResolutionInfo holding width, height and variant URL. fetchPlayUrl asks DataService for
 * play URLs, fills in the first bitrate's host and CDN IP through CustomDns, and hands it to a
 * PlayCallback. Both methods report through callbacks rather than return values.
 */
package cn.jiguang.vaas.content.playback;

import android.text.TextUtils;

import cn.jiguang.vaas.content.api.DataService;
import cn.jiguang.vaas.content.callback.ResultCallback;
import cn.jiguang.vaas.content.common.util.AppContext;
import cn.jiguang.vaas.content.data.entity.Play;
import cn.jiguang.vaas.content.data.entity.PlayUrlList;
import cn.jiguang.vaas.content.data.net.CustomDns;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;
import cn.jiguang.vaas.content.player.ylplayer.PlayCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PlayPreloader {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile PlayPreloader instance;

    private static String logTag = "JG_PAYER_PRELOAD";
    private static String defaultText = "";

    private OkHttpClient httpClient;

    private PlayPreloader() {
    }

    public static PlayPreloader getInstance() {
        if (instance == null) {
            synchronized (PlayPreloader.class) {
                if (instance == null) {
                    instance = new PlayPreloader();
                }
            }
        }
        return instance;
    }

    /**
     * Calls back with a map keyed by frame height as text, or an empty map when the body does not
     * start with the expected header. It passes null when the request or the parsing fails. The
     * callback runs on OkHttp's background thread, not the main thread.
     */
    public void fetchResolutions(String url, final ResultCallback<HashMap<String, ResolutionInfo>> callback) {
        // The URL up to its last slash is the base for relative variant lines: cdn/v/master.m3u8
        // gives cdn/v.
        final String pPath = url.substring(0, url.lastIndexOf("/"));

        Request.Builder getRequestBuilder = new Request.Builder();
        getRequestBuilder.url(url);
        getHttpClient().newCall(getRequestBuilder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                callback.onResult(null);
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    HashMap<String, ResolutionInfo> resolutionMap = new HashMap<>();

                    // Buffer sized to the header's byte length, 8 bytes.
                    byte[] topBytes = new byte["#EXTM3U\n".getBytes().length];

                    InputStream in = response.body().byteStream();

                    int transferedBytes;
                    byte[] toByteAry;
                    StringBuffer sb = new StringBuffer();
                    String key = null;

                    int headerRead = 0;
                    // read may return fewer bytes than asked, so it loops until the header is full
                    // or the stream ends.
                    while (headerRead < topBytes.length
                            && (transferedBytes = in.read(topBytes, headerRead, topBytes.length - headerRead)) != -1) {
                        headerRead += transferedBytes;
                    }
                    // The first 8 bytes must be exactly "#EXTM3U\n". A CRLF header or a stream
                    // shorter than 8 bytes gives an empty map.
                    if (headerRead < topBytes.length || !new String(topBytes).equals("#EXTM3U\n")) {
                        callback.onResult(resolutionMap);
                        return;
                    }

                    toByteAry = new byte[1];
                    // The rest is read one byte at a time, each byte taken as one char, and lines
                    // are cut at each newline.
                    while ((transferedBytes = in.read(toByteAry)) != -1) {
                        char c = (char) toByteAry[0];
                        if (c != '\n') {
                            sb.append(c);
                            continue;
                        }

                        String line = sb.toString();
                        // An #EXTINF line marks segment entries, so reading stops and the map
                        // built so far is delivered.
                        if (line.startsWith("#EXTINF")) {
                            response.close();
                            break;
                        }

                        // A stream tag's RESOLUTION attribute sets the pending key:
                        // RESOLUTION=1280x720 stores width 1280 and height 720 under key 720,
                        // replacing any earlier entry with the same height.
                        if (line.startsWith("#EXT-X-STREAM-INF:")) {
                            String[] info = line.replace("#EXT-X-STREAM-INF:", "").split(",");
                            for (String s : info) {
                                if (s.startsWith("RESOLUTION=")) {
                                    String[] array = s.replace("RESOLUTION=", "").split("x");
                                    key = array[1];
                                    ResolutionInfo resolution = new ResolutionInfo();
                                    resolution.height = Integer.parseInt(array[1]);
                                    resolution.width = Integer.parseInt(array[0]);
                                    resolutionMap.put(key, resolution);
                                    break;
                                }
                            }
                        } else if (!line.startsWith("#") && key != null) {
                            ResolutionInfo resolution;
                            String url;
                            if (line.startsWith("http")) {
                                url = line;
                                resolution = resolutionMap.get(key);
                            } else {
                                url = pPath + "/" + line;
                                resolution = resolutionMap.get(key);
                            }

                            resolution.url = url;
                            key = null;
                        }

                        // A fresh buffer starts the next line.
                        sb = new StringBuffer();
                    }
                    // Variants whose URI line never came keep their default empty url.
                    callback.onResult(resolutionMap);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onResult(null);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * A null callback returns before any request. Success hands over only the first bitrate, while
     * errors pass bottomMessage to onPlayFailed.
     */
    public void fetchPlayUrl(String posId, final PlayCallback callback) {
        if (callback == null) {
            return;
        }

        DataService.instance.getPlayUrls(posId, 0, new ErrorReportingResponse<PlayUrlList>() {
            public void handleResult(PlayUrlList result) {
                // An empty or null bitrate list calls onPlayFailed.
                if (result != null && result.getBitrates() != null && !result.getBitrates().isEmpty()) {
                    Play play = result.getBitrates().get(0);
                    String host = CustomDns.getInstance(AppContext.getApplication()).extractHost(play.getUri());
                    // realUri keeps the original URI, and the host taken from it is what CustomDns
                    // resolves.
                    play.setRealUri(play.getUri());
                    play.setHost(host);
                    String ip = CustomDns.getInstance(AppContext.getApplication()).resolveHost(host);
                    // The CDN IP is set only when the lookup gives a non-empty result, otherwise
                    // it is left as it was.
                    if (!TextUtils.isEmpty(ip)) {
                        play.setCdnIp(ip);
                    }
                    play.setLogid(result.getLogid());
                    // lastTime records when this URL was fetched.
                    play.lastTime = System.currentTimeMillis();
                    callback.onPlayReady(result.getBitrates().get(0));
                } else {
                    callback.onPlayFailed(defaultText);
                }
            }

            @Override
            public void onError(int code, String topMessage, String bottomMessage) {
                callback.onPlayFailed(bottomMessage);
            }

            @Override
            public void onSuccess(PlayUrlList result) {
                handleResult(result);
            }
        });
    }

    /**
     * synchronized so callers on different threads share one client, which retries on connection
     * failure with a 15 s connect timeout and 10 s read and write timeouts.
     */
    public synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

}
