package cn.jiguang.vaas.content.player.ylplayer;

/**
 * 播放器状态监听器
 */
public interface PlayerStateListener {
    /**
     * 播放器状态变化时调用
     * @param view 播放器视图实例
     * @param oldState 旧状态
     * @param newState 新状态
     */
    void onStateChanged(JGPlayerView view, PlayerState oldState, PlayerState newState);
}
