package cn.jiguang.vaas.content.jgad.report;

/**
 * ReportEvent
 */
public class ReportEvent {
}
