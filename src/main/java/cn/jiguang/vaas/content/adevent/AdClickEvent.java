package cn.jiguang.vaas.content.adevent;

/**
 * 广告点击上报
 */
public class AdClickEvent extends AdEvent{
    @Override
    public String getReportType() {
        // Type string that marks this report as an ad click.
        return "vaas_adclick";
    }
}
