package cn.jiguang.vaas.content.data.net;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Host handling for play addresses: the host of a URL and its address, resolved through the
 * system and kept for the process.
 */
public class CustomDns {
    private static volatile CustomDns instance;
    private final Map<String, String> resolved = new ConcurrentHashMap<>();

    private CustomDns() {
    }

    public static CustomDns getInstance(Application application) {
        if (instance == null) {
            synchronized (CustomDns.class) {
                if (instance == null) {
                    instance = new CustomDns();
                }
            }
        }
        return instance;
    }

    public String extractHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return host == null ? "" : host;
    }

    /**
     * The address of the host, or "" when it cannot be resolved. Blocks while resolving.
     */
    public String resolveHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return "";
        }
        String ip = resolved.get(host);
        if (ip != null) {
            return ip;
        }
        try {
            ip = InetAddress.getByName(host).getHostAddress();
            resolved.put(host, ip);
            return ip;
        } catch (Exception e) {
            return "";
        }
    }
}
