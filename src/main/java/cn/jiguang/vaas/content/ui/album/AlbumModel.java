/*
 * Loads album pages and gives AlbumPresenter access to the shared AlbumDataModel. Paging starts
 * from a boundary video: its album id and order number go to DataRequestFacade.fetchMediaList with
 * order 0 for the previous page or 1 for the next, and a parsed list is handed to
 * dataModel.addPage with the same order. A malformed response or a network error becomes a
 * Throwable passed to presenter.showError. setDataModel must run before paging results arrive and
 * before most getters, because they use dataModel without a null check.
 */
package cn.jiguang.vaas.content.ui.album;

import cn.jiguang.vaas.content.common.net.BaseEntity;
import cn.jiguang.vaas.content.common.ui.mvp.BaseModel2;
import cn.jiguang.vaas.content.data.entity.MediaAlbumInfo;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.MediaList;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;
import cn.jiguang.vaas.content.api.DataRequestFacade;

import java.util.List;

public class AlbumModel extends BaseModel2<AlbumPresenter> {
    private AlbumDataModel dataModel;

    /**
     * 加载该视频所在的专辑
     */
    private void loadAlbum(MediaInfo mediaInfo, int order) {
        // A video without album info has no album id or order number to page from, so no request
        // is made.
        if (mediaInfo == null || mediaInfo.getAlbumInfo() == null) {
            return;
        }
        MediaAlbumInfo mediaAlbumInfo = mediaInfo.getAlbumInfo();
        requestPage(mediaAlbumInfo.getAlbum_id(), mediaAlbumInfo.getOrder_num(), order);
    }

    private void requestPage(final String albumId, final int orderNumber, final int order) {
        // 获取该专辑下视频内容
        DataRequestFacade.fetchMediaList(albumId, orderNumber, order, new ErrorReportingResponse<MediaList>() {
            @Override
            public void onSuccess(MediaList object) {
                handleMediaList(object);
            }

            // Both onSuccess overloads go through this method, so either callback path adds a page
            // or reports the same format error.
            private void handleMediaList(MediaList mediaList) {
                if (mediaList != null && mediaList.getData() != null) {
                    // The captured order tells addPage which direction this page belongs to: 0 for
                    // previous, 1 for next.
                    dataModel.addPage(order, mediaList.getData());
                } else {
                    presenter.showError(new Throwable("Json 格式错误"));
                }
            }

            @Override
            public void onError(int errorCode, String message, String requestType) {
                presenter.showError(new Throwable("网络错误，请稍后再试"));
            }

            @Override
            public void onSuccess(BaseEntity baseEntity) {
                handleMediaList((MediaList) baseEntity);
            }
        });
    }

    @Override
    public void onDestroy() {

    }

    public void addMediaIfEmpty(MediaInfo mediaInfo) {
        if (dataModel != null) {
            List<MediaInfo> list = dataModel.getMediaList();
            // Only seeds an empty list, so a list that is already loaded stays as it is; the list
            // returned by the data model is changed in place.
            if (list.isEmpty()) {
                list.add(mediaInfo);
            }
        }
    }

    public void setDataModel(AlbumDataModel dataModel) {
        this.dataModel = dataModel;
    }

    public MediaInfo getCurrentMedia() {
        return dataModel.currentMedia;
    }

    public void setCurrentMedia(MediaInfo mediaInfo) {
        dataModel.currentMedia = mediaInfo;
    }

    public List<MediaInfo> getMediaList() {
        return dataModel.getMediaList();
    }

    public void addMedia(MediaInfo mediaInfo) {
        if (dataModel != null) {
            // Selection goes through selectMedia on the data model instead of assigning
            // currentMedia, and nothing happens while no data model is set.
            dataModel.selectMedia(mediaInfo);
        }
    }

    /**
     * 加载前一页
     */
    public void loadPrevious(MediaInfo previous) {
        loadAlbum(previous, 0);
    }

    public boolean hasPrevious() {
        return dataModel.hasPrevious;
    }

    /**
     * 加载下一页
     */
    public void loadNext(MediaInfo next) {
        loadAlbum(next, 1);
    }

    public boolean hasNext() {
        return dataModel.hasNext;
    }
}
