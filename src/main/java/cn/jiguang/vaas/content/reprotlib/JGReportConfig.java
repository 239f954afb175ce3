/*
 * Process-wide holder, reached through the static config instance, for the prid (default "1") and
 * the third-party user id (default empty); uid returns the instance for chaining, while prid
 * returns nothing.
 */
package cn.jiguang.vaas.content.reprotlib;

public class JGReportConfig {

    private JGReportConfig() {
    }

    private String prid = "1";

    private String thirdUid = "";
    public static final JGReportConfig config = new JGReportConfig();

    public void build() {

    }

    public String getPrid() {
        return prid;
    }

    public String getUid() {
        return thirdUid;
    }


    public void prid(String prid) {
        this.prid = prid;
    }

    public JGReportConfig uid(String thirdUid) {
        this.thirdUid = thirdUid;
        return this;
    }


}
