/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by a registry): the option
 * builder the video screens use. build(player) hands the options to the player; OrientationUtils
 * reads them (rotate with the device; stay landscape once there). */
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {
    private boolean rotateViewAuto;
    private boolean lockLand;

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        player.setRotateViewAuto(rotateViewAuto);
        player.setLockLand(lockLand);
    }
}
