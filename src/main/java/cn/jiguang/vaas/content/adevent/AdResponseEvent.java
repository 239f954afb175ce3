/*
 * Ad-response report sent as vaas_adresp, built from AdEvent's shared fields with the buffer value
 * routed through this class.
 */
package cn.jiguang.vaas.content.adevent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告响应上报
 */
public class AdResponseEvent extends AdEvent {
    @Override
    public String getReportType() {
        return "vaas_adresp";
    }

    private int buffer2;// 视频加载时长 和 AdEvent buffer 有重名

    @Override
    public void setBuffer(int buffer){
        // AdEvent's own buffer stays 0 here, so getReportBody must overwrite the parent's "buffer"
        // entry with this value.
        this.buffer2 = buffer;
    }

    @Override
    protected JSONObject getReportBody() {
        JSONObject jsonObject = super.getReportBody();
        try {
            jsonObject.put("buffer", buffer2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
