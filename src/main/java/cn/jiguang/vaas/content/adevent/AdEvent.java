/*
 * Holds the fields that every ad report shares and writes them into one flat JSON object.
 * Subclasses supply the report type and may add entries to the object returned here or overwrite
 * them.
 */
package cn.jiguang.vaas.content.adevent;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jiguang.vaas.content.report.ReportBase;

/**
 * 广告上报
 */
public abstract class AdEvent extends ReportBase {

    private String adId; //广告ID
    private String adSource;//广告来源
    private String adType;

    private String reqId; // 请求ID
    private int pos;//广告对应 主视频 位置

    private String msg;
    private int buffer;// 视频加载时长

    private String videoPlTag;//视频播放类型


    @Override
    protected JSONObject getReportBody(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ad_id",adId);
            jsonObject.put("ad_source", adSource);
            jsonObject.put("ad_type", adType);

            jsonObject.put("req_id", reqId);
            jsonObject.put("pos", pos);

            jsonObject.put("buffer", buffer);

            jsonObject.put("msg", msg);

            jsonObject.put("video_pl_tag", videoPlTag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setBuffer(int buffer) {
        this.buffer = buffer;
    }


    public void setVideoPlTag(String videoPlTag) {
        this.videoPlTag = videoPlTag;
    }
}
