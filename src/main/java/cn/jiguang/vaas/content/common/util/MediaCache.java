/*
 * Process-wide singleton that holds two LRU caches, each capped at 20 entries, for media info and
 * providers keyed by string ids. Each put stores the value and then walks the listener list,
 * calling the matching callback and dropping entries whose listener has been garbage-collected. On
 * a miss, getMediaInfo returns a fresh empty MediaInfo and getProvider returns null.
 */
package cn.jiguang.vaas.content.common.util;

import android.text.TextUtils;
import android.util.LruCache;

import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.Provider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ListIterator;

public class MediaCache {
    private final int maxCacheSize = 20;
    /**
     * Listeners are held weakly so the cache does not keep them alive; cleared references are
     * pruned during each put.
     */
    private ArrayList<WeakReference<MediaListener>> listeners = new ArrayList<>();
    private LruCache<String, MediaInfo> mediaInfoCache;
    private LruCache<String, Provider> providerCache;

    private static volatile MediaCache instance;

    /**
     * Double-checked locking; the volatile field makes the fully constructed instance visible to
     * other threads.
     */
    public static MediaCache getInstance() {
        if (instance == null) {
            synchronized (MediaCache.class) {
                if (instance == null) {
                    instance = new MediaCache();
                }
            }
        }

        return instance;
    }

    private MediaCache() {
        ensureCaches();
    }

    private void ensureCaches() {
        if (mediaInfoCache == null) mediaInfoCache = new LruCache<>(maxCacheSize);
        if (providerCache == null) providerCache = new LruCache<>(maxCacheSize);
    }

    public MediaInfo getMediaInfo(String cpid) {
        ensureCaches();

        // Callers always get a non-null MediaInfo: an empty id or a cache miss yields a new empty
        // object, which is not stored.
        if (TextUtils.isEmpty(cpid)) return new MediaInfo();
        MediaInfo info = mediaInfoCache.get(cpid);
        if (info == null) return new MediaInfo();
        return info;
    }

    public void putMediaInfo(String cpid, MediaInfo mediaInfo) {
        ensureCaches();
        // A null MediaInfo is ignored, and no listener is notified, since LruCache rejects null
        // values.
        if (mediaInfo == null) return;
        mediaInfoCache.put(cpid, mediaInfo);
        ListIterator<WeakReference<MediaListener>> iterator = listeners.listIterator();
        while (iterator.hasNext()) {
            MediaListener listener = iterator.next().get();
            if (listener != null) listener.onMediaInfo(mediaInfo);
            else iterator.remove();

        }
    }

    public void putProvider(String providerId, Provider provider) {
        ensureCaches();
        providerCache.put(providerId, provider);
        ListIterator<WeakReference<MediaListener>> iterator = listeners.listIterator();
        while (iterator.hasNext()) {
            MediaListener listener = iterator.next().get();
            if (listener != null) listener.onProvider(provider);
            else iterator.remove();

        }
    }

    public Provider getProvider(String providerId) {
        ensureCaches();
        if (TextUtils.isEmpty(providerId)) return null;

        return providerCache.get(providerId);
    }

    /**
     * A provider that is not in the cache counts as not followed.
     */
    public boolean isFollowed(String providerId) {
        Provider ret = providerCache.get(providerId);
        if (ret == null) return false;
        return ret.isFollowd();
    }


}
