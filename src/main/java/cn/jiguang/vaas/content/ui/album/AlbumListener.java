/*
 * Callbacks for an album list changing over an inserted range and for a video becoming selected;
 * AlbumPresenter registers itself for both through AlbumDataModel.setListener.
 */
package cn.jiguang.vaas.content.ui.album;

import cn.jiguang.vaas.content.data.entity.MediaInfo;

import java.util.List;

public interface AlbumListener {
    void onListUpdated(int position, List<MediaInfo> models, int positionStart, int itemCount);

    void onMediaSelected(MediaInfo mediaInfo);
}
