package cn.jiguang.vaas.content.data.entity;

import java.io.Serializable;

/**
 * One play address of a video. realUri keeps the address as served, host and cdnIp what it
 * resolved to, lastTime when it was fetched (addresses expire).
 */
public class Play implements Serializable {
    private String uri;
    private String realUri;
    private String host;
    private String cdnIp;
    private String logid;
    public transient long lastTime;

    public String getUri() {
        return uri;
    }

    public String getRealUri() {
        return realUri;
    }

    public void setRealUri(String realUri) {
        this.realUri = realUri;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getCdnIp() {
        return cdnIp;
    }

    public void setCdnIp(String cdnIp) {
        this.cdnIp = cdnIp;
    }

    public String getLogid() {
        return logid;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }
}
