package cn.jiguang.vaas.content.videocache.config;

import cn.jiguang.vaas.content.videocache.CacheUrlResolver;

import java.io.File;

/**
 * Settings of the video cache: how many downloads may run at once, how long and how much is kept,
 * and where. build() puts them in force.
 */
public class CacheConfigBuilder {
    private int maxConnections = 4;
    private long maxAge;
    private long maxSize;
    private String cacheDir;

    public CacheConfigBuilder setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
        return this;
    }

    public CacheConfigBuilder setMaxAge(long maxAge) {
        this.maxAge = maxAge;
        return this;
    }

    public CacheConfigBuilder setMaxSize(long maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public CacheConfigBuilder setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
        return this;
    }

    public void build() {
        CacheUrlResolver.getInstance().configure(new File(cacheDir), maxConnections, maxAge, maxSize);
    }
}
