/*
 * Per-event status callbacks; ReportManager's completion handlers call same-named methods passing
 * the event's final state, 4.
 */
package cn.jiguang.vaas.content.jgad.report;

public interface ReportStateListener {
    void onShow(int status);
    void onClick(int status);
    void onVideoBegin(int status);
    void onVideoFail(int status);
    void onVideoFinish(int status);
    void onDpBegin(int status);
    void onDpFinish(int status);
    void onDpError(int status);
}
