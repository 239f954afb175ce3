package cn.jiguang.vaas.content.player.ylplayer.callback;

/**
 * Host callback for player events; each names the page, the video and the play task.
 */
public interface OnPlayerCallBack {
    void onStart(String page, String videoId, String taskId);

    void onResume(String page, String videoId, String taskId);

    void onPause(String page, String videoId, String taskId);

    void onStop(String page, String videoId, String taskId);

    void onComplete(String page, String videoId, String taskId);

    void onError(String page, String videoId, String taskId);

    void onStuckStart(String page, String videoId, String taskId);

    void onStuckEnd(String page, String videoId, String taskId);

    /**
     * A play round finished and another starts; rn counts the rounds.
     */
    void onLoopComplete(String page, String videoId, String taskId, int rn);
}
