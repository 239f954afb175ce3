/*
 * Holds one row of the download table; queryByPackage fills it and the save methods read it back.
 * The getters for url, downData, appName, packageName and path turn null into "", while getId and
 * getDownHash can return null, which is how a missing row shows up to callers.
 */
package cn.jiguang.vaas.content.jgad.download.db;

public class DownloadRecord {

    private String id;
    private String url;
    private String downData;
    private String downHash;
    private String appName;
    private String packageName;
    private int state;

    /**
     * Public and never read or written by DownloadDatabase, so it is not stored in the table.
     */
    public int extra;

    private String path;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setDownData(String downData) {
        this.downData = downData;
    }

    public String getDownData() {
        return  downData == null ? "" : downData;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return  id;
    }

    public void setDownHash(String downHash) {
        this.downHash = downHash;
    }

    public String getDownHash() {
        return  downHash;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAppName() {
        return appName == null ? "" : appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName == null ? "" : packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getState() {
        return state;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path == null ? "" : path;
    }
}
