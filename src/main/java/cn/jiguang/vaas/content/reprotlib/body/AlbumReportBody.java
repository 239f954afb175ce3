/*
 * Plain holder filled through its setters; it has no getters, so nothing in this class reads the
 * values back, and any field left unset stays null.
 */
package cn.jiguang.vaas.content.reprotlib.body;

/**
 * Body of an album report: event, page, album and video.
 */
public class AlbumReportBody extends ReportBody {
    private String event;
    private String page;
    private String album_id;
    private String video_id;

    public void setEvent(String event) {
        this.event = event;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }
}
