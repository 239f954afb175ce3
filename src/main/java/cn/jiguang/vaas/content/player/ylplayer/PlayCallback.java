/*
 * Reports the result of getting a Play: ready with it, or failed with a message.
 */
package cn.jiguang.vaas.content.player.ylplayer;

import cn.jiguang.vaas.content.data.entity.Play;

public interface PlayCallback {
    // 播放就绪，可以播放
    void onPlayReady(Play play);
    // 播放失败
    void onPlayFailed(String errorMessage);
}
