/*
 * Resolves host names to an IP string from an in-memory cache and refreshes that cache on an IO
 * worker, so a lookup never waits on DNS. One shared instance holds the cache, and results written
 * by the background task are seen only by later calls.
 */
package cn.jiguang.vaas.content.dns;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.coroutine.Scheduler;
import cn.jiguang.vaas.content.coroutine.WorkerPool;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;

public class CachedDns implements DnsResolver {
    static CachedDns instance;

    /**
     * Written from IO worker threads and read on the caller's thread, hence a concurrent map.
     * Entries are only ever replaced, never removed, so get after containsKey returns a list.
     */
    private ConcurrentHashMap<String, List<InetAddress>> ipCache = new ConcurrentHashMap<>();

    /**
     * The context is not used; the first caller creates the shared instance under the class lock.
     */
    public synchronized static CachedDns getInstance(Context context) {
        if (instance == null) {
            instance = new CachedDns();
        }
        return instance;
    }


    @Override
    public void setEnabled(boolean enable) {

    }

    @Override
    public String lookup(final String host) {
        // An empty host returns null before any background lookup is scheduled.
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        // Picks the first entry with a non-null host address, then always schedules a fresh lookup
        // so the cached entry is refreshed for later calls.
        String cached = null;
        // On the first call for a host the cache is empty, so null is returned; a later call
        // returns an IP once the refresh has finished.
        if (ipCache.containsKey(host)) {
            List<InetAddress> ipList = ipCache.get(host);
            for (InetAddress address : ipList) {
                if (address != null && address.getHostAddress() != null) {
                    cached = address.getHostAddress();
                    break;
                }
            }
        }
        //异步获取ip
        WorkerPool.instance.post(Dispatcher.IO, new Runnable() {
            @Override
            public void run() {
                try {
                    // A failed resolution leaves any earlier cache entry in place, so the last
                    // good addresses keep being returned.
                    List<InetAddress> list = Dns.SYSTEM.lookup(host);
                    if (list != null) {
                        ipCache.put(host, list);
                    }
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
            }
        });

        return cached;
    }

}
