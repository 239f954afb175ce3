/*
 * Completion callback that sendUrls invokes when a batch of report urls ends.
 */
package cn.jiguang.vaas.content.jgad.report;

public interface ReportDoneListener {
    void onComplete();
}
