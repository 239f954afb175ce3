/*
 * Callback that is handed a single selected MediaInfo.
 */
package cn.jiguang.vaas.content.item;

import cn.jiguang.vaas.content.data.entity.MediaInfo;

public interface OnMediaSelectedListener {
    void onMediaSelected(MediaInfo mediaInfo);
}
