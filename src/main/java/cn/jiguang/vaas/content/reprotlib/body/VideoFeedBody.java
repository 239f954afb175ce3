package cn.jiguang.vaas.content.reprotlib.body;

/**
 * Body of a feed load report: status, number of videos and API.
 */
public class VideoFeedBody extends ReportBody {
    private int status;
    private int size;
    private String api;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }
}
