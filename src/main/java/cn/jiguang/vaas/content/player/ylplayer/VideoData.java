package cn.jiguang.vaas.content.player.ylplayer;

/**
 * A video the player plays from a VideoInfo, and how often it was retried after an error.
 */
public class VideoData {
    private final VideoInfo taskInfo;
    public int retryNum;

    public VideoData(VideoInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

    public VideoInfo getTaskInfo() {
        return taskInfo;
    }
}
