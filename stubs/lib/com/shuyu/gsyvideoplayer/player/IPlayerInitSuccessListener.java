/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by a registry): told each
 * time a player is created for a video, before it is prepared. */
package com.shuyu.gsyvideoplayer.player;

import com.shuyu.gsyvideoplayer.model.GSYModel;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface IPlayerInitSuccessListener {
    void onPlayerInitSuccess(IMediaPlayer player, GSYModel model);
}
