package cn.jiguang.vaas.content.reprotlib;

/**
 * Statistics of the ad slots, sent as the ad reports of ReportManager: the ad slot id, the slot
 * position as the ad type, the list position, the request id and the ad source.
 */
public class StatsReporter {
    private static final StatsReporter instance = new StatsReporter();

    public static StatsReporter getInstance() {
        return instance;
    }

    public void reportRequest(String adId, int source, String position, int pos, String reqId) {
        ReportManager.getInstance().reportAdRequest(adId, source, position, pos, reqId);
    }

    public void reportRequestResult(String pid, int alli, String position, int pos, String reqId, int status, String msg) {
        ReportManager.getInstance().reportAdResponse(pid, alli, position, pos, reqId, status, msg);
    }

    public void reportRenderResult(String pid, String position, int pos, String reqId, int alli, int status, String msg) {
        ReportManager.getInstance().reportAdRender(pid, position, pos, reqId, alli, status, msg);
    }

    public void reportShow(String pid, String position, int pos, String reqId, int alli) {
        ReportManager.getInstance().reportAdShow(pid, position, pos, reqId, alli);
    }

    public void reportClick(String pid, String position, int pos, String reqId, int alli) {
        ReportManager.getInstance().reportAdClick(pid, position, pos, reqId, alli);
    }

    public void reportVideo(String pid, String position, int pos, String reqId, int alli, int status, String msg) {
        ReportManager.getInstance().reportAdPlayer(pid, position, pos, reqId, alli, status, msg);
    }

    /**
     * The end of an ad's showing, sent as a show with buffer 3.
     */
    public void reportDestroy(String pid, String position, int pos, String reqId, int alli) {
        ReportManager.getInstance().reportAdShowWithBuffer(pid, position, pos, reqId, alli);
    }
}
