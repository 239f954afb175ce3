/*
 * Callback base class with empty default bodies, so a subclass overrides only the provider or
 * media-info event it needs.
 */
package cn.jiguang.vaas.content.common.util;

import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.Provider;

public class MediaListener {

    public void onProvider(Provider provider) {

    }

    public void onMediaInfo(MediaInfo mediaInfo) {

    }
}
