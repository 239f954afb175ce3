/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by a registry): what a new
 * player is being set up to play, handed to IPlayerInitSuccessListener with the player. */
package com.shuyu.gsyvideoplayer.model;

public class GSYModel {
    private final String url;

    public GSYModel(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "GSYModel{url='" + url + "'}";
    }
}
