/*
 * Defines the "vaas_init" report, which has no body, so ReportBase.toJson emits only the time and
 * the header.
 */
package cn.jiguang.vaas.content.report;

import org.json.JSONObject;

public class InitReport extends ReportBase {
    @Override
    public String getReportType() {
        return "vaas_init";
    }

    @Override
    protected JSONObject getReportBody() {
        return null;
    }
}
