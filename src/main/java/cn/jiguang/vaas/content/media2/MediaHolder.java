/*
 * Wraps one MediaInfo given at construction, kept in a private field.
 */
package cn.jiguang.vaas.content.media2;

import cn.jiguang.vaas.content.data.entity.MediaInfo;

public class MediaHolder {
    private MediaInfo mediaInfo;

    public MediaHolder(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

}
