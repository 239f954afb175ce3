/*
 * Ad-request report: sends AdEvent's shared fields unchanged under type vaas_adreq.
 */
package cn.jiguang.vaas.content.adevent;

/**
 * 广告请求上报
 */
public class AdRequestEvent extends AdEvent {
    @Override
    public String getReportType() {
        return "vaas_adreq";
    }
}
