package cn.jiguang.vaas.content.adevent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告展示上报
 */
public class AdShowEvent extends AdEvent{
    @Override
    public String getReportType() {
        // Type string that marks this report as an ad show.
        return "vaas_adshow";
    }

    private int buffer3;// 视频加载时长 和 AdEvent buffer 有重名

    @Override
    protected JSONObject getReportBody() {
        JSONObject jsonObject = super.getReportBody();
        try {
            // Replaces the parent's "buffer" value with buffer3 when it has a value. setBuffer is not overridden here.
            if (buffer3 != 0) {
                jsonObject.put("buffer", buffer3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
