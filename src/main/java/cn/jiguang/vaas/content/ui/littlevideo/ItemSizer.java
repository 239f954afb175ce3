/*
 * Hook the video holder calls on each bind to size an item view from its position and model.
 */
package cn.jiguang.vaas.content.ui.littlevideo;

import android.view.View;

import cn.jiguang.vaas.content.data.entity.MediaInfo;

public interface ItemSizer {
    void adjustSize(View view, int position, MediaInfo model);
}
