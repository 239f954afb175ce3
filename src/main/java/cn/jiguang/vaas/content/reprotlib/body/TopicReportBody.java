package cn.jiguang.vaas.content.reprotlib.body;

/**
 * Body of a topic report: event, page and topic ids.
 */
public class TopicReportBody extends ReportBody {
    private String event;
    private String referpage;
    private String topicids;

    public void setEvent(String event) {
        this.event = event;
    }

    public void setReferpage(String referpage) {
        this.referpage = referpage;
    }

    public void setTopicids(String topicids) {
        this.topicids = topicids;
    }
}
