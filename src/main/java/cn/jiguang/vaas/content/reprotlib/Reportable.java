/*
 * Implemented by items passed to ReportManager.reportVideoShow, which reads the three ids and uses
 * the reported flag to send each object at most once.
 */
package cn.jiguang.vaas.content.reprotlib;

/**
 * 凡是需要曝光上报的请继承该接口
 */
public interface Reportable {

    String getLog_id();

    String getVideo_id();

    String getReferpage();

    //设置上报状态
    void setReported(boolean isReported);

    //获取上报状态
    boolean isReported();

}
