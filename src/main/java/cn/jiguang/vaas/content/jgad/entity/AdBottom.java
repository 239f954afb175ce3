package cn.jiguang.vaas.content.jgad.entity;

/**
 * A third-party source an ad slot falls back to: the source (alli), its app and slot ids, and
 * what the host supplies for it.
 */
public class AdBottom {
    private int alli;
    private String appid;
    private String psid;
    private String style;
    private int weight;
    private Object extraData;
    private String userId;

    public int getAlli() {
        return alli;
    }

    public String getAppid() {
        return appid;
    }

    public String getPsid() {
        return psid;
    }

    public String getStyle() {
        return style;
    }

    public int getWeight() {
        return weight;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
