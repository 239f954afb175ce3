package cn.jiguang.vaas.content.jgad.request;

import java.util.UUID;

/**
 * One ad request: its id (new for every request), the ad slot id and the goods it is for.
 */
public class AdRequestBody {
    private String reqID = UUID.randomUUID().toString();
    private String adID;
    private String goodID;

    public String getReqID() {
        return reqID;
    }

    public void setReqID(String reqID) {
        this.reqID = reqID;
    }

    public void setAdID(String adID) {
        this.adID = adID;
    }

    public void setGoodID(String goodID) {
        this.goodID = goodID;
    }
}
