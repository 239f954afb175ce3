/*
 * Wraps one MediaInfo, set at construction; the field is package-visible, so this package can
 * replace it.
 */
package cn.jiguang.vaas.content.media;

import cn.jiguang.vaas.content.data.entity.MediaInfo;

public class MediaInfoHolder {
    MediaInfo mediaInfo;

    public MediaInfoHolder(MediaInfo info) {
        this.mediaInfo = info;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }
}
