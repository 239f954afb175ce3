/*
 * Holds one API call record as plain mutable fields on a ReportBody subclass. Each getter returns
 * its field as stored and each setter overwrites it, with no checks, defaults or conversions, so
 * unset strings stay null and timestamp stays 0.
 */
package cn.jiguang.vaas.content.reprotlib.body;

public class ApiBody extends ReportBody {
    String api;
    /**
     * The HTTP and response codes are kept as strings, so callers convert any numeric code before
     * setting it.
     */
    String httpcode;
    String logid;
    String respcode;
    String serverIP;
    String status;
    long timestamp;

    public String getApi() {
        return this.api;
    }

    public String getHttpcode() {
        return this.httpcode;
    }

    public String getLogid() {
        return this.logid;
    }

    public String getRespcode() {
        return this.respcode;
    }

    public String getServerIP() {
        return this.serverIP;
    }

    public String getStatus() {
        return this.status;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public void setHttpcode(String httpcode) {
        this.httpcode = httpcode;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
