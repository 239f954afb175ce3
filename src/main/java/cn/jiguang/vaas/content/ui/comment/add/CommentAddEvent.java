/*
 * Message posted through EventBus2 after a comment is sent, carrying the success flag and the
 * target video id.
 */
package cn.jiguang.vaas.content.ui.comment.add;

public class CommentAddEvent {
    private String videoId = "";
    private boolean success;            // 留言成功

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getVideoId() {
        return videoId;
    }
}
