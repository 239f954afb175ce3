/*
 * Holds the prid value, starting at "1", and passes each new value on to the report configuration
 * so the two stay in step.
 */
package cn.jiguang.vaas.content.config;

import cn.jiguang.vaas.content.reprotlib.JGReportConfig;

public class PridConfig {

    public static final PridConfig INSTANCE = new PridConfig();
    private String prid = "1";

    public PridConfig setPrid(String prid) {
        this.prid = prid;
        JGReportConfig.config.prid(prid);
        return this;
    }

    public String getPrid() {
        return prid;
    }

    public void release() {

    }
}
