/*
 * Receives each built report entity with its event; HttpReportSender is the one implementation
 * registered by default.
 */
package cn.jiguang.vaas.content.reprotlib;

import cn.jiguang.vaas.content.reprotlib.body.ReportEntity;

public interface ReportSender {
    void send(ReportEvent event, ReportEntity entity);
}
