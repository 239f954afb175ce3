/*
 * Feeds the little-video list from an album. An AlbumDataModel, shared through the activity's
 * ViewModelProvider, tracks the album, and each page request fetches the album of its first or
 * last media and hands the list to the model. The model answers through AlbumListener, and
 * onListUpdated splices each batch into the presenter's media list at the head or tail, loads ads
 * for it and reports the new range. attach must run first, since it creates the model; with no
 * host activity the model stays null and loads are skipped.
 */
package cn.jiguang.vaas.content.loader;

import androidx.lifecycle.ViewModelProvider;

import cn.jiguang.vaas.content.api.DataRequestFacade;
import cn.jiguang.vaas.content.data.entity.MediaAlbumInfo;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.MediaList;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;
import cn.jiguang.vaas.content.ui.album.AlbumDataModel;
import cn.jiguang.vaas.content.ui.album.AlbumListener;
import cn.jiguang.vaas.content.ui.little.LittlePageConfig;
import cn.jiguang.vaas.content.ui.little.LittleVideoModel;
import cn.jiguang.vaas.content.ui.little.LittleVideoPresenter;

import java.util.List;

public class AlbumLittleLoader extends LittleVideoModel implements AlbumListener {

    private AlbumDataModel albumModel;

    /**
     * Returns silently when there is no media or the media has no album; otherwise requests by
     * album id and order number.
     */
    private void loadAlbum(MediaInfo info, int page) {
        if (info == null || info.getAlbumInfo() == null) {
            return;
        }
        MediaAlbumInfo mediaAlbumInfo = info.getAlbumInfo();
        loadAlbumPage(mediaAlbumInfo.getAlbum_id(), mediaAlbumInfo.getOrder_num(), page);
    }

    /**
     * page, 0 from loadInitial or 1 from loadMore, goes back to onPageLoaded unchanged.
     */
    private void loadAlbumPage(String id, int order, final int page) {
        DataRequestFacade.getInstance().fetchMediaList(id, order, page, new ErrorReportingResponse<MediaList>() {
            @Override
            public void onSuccess(MediaList result) {
                // A missing result or data list only shows a message; the model is not updated.
                if (result == null || result.getData() == null) {
                    presenter.showMessage("数据解析异常");
                } else {
                    albumModel.onPageLoaded(page, result.getData());
                }
            }

            @Override
            public void onError(int code, String id, String msg) {
                presenter.showMessage(msg);
            }
        });
    }

    /**
     * Scoped to the activity, so other holders of the same activity get the same model instance.
     */
    private void bindAlbumModel() {
        if (presenter.getActivity2() == null) {
            return;
        }
        albumModel = new ViewModelProvider(presenter.getActivity2(), ViewModelProvider.AndroidViewModelFactory.getInstance(presenter.getActivity2().getApplication()))
                .get(AlbumDataModel.class);
        albumModel.setListener(this);
    }

    @Override
    protected void onItemSelected(int position, MediaInfo info) {
        super.onItemSelected(position, info);
        if (albumModel != null) {
            albumModel.setCurrentMedia(info);
        }
    }

    /**
     * The callback is not used for pages 0 and 1; their results arrive later through
     * onListUpdated.
     */
    @Override
    protected void dispatchPageResult(int page, ErrorReportingResponse<MediaList> callback, LittlePageConfig config) {
        if (page == 0) {
            loadMore();
        } else if (page == 1) {
            loadInitial();
        } else {
            callback.onError(0, "0", "");
        }
    }

    /**
     * Example: with 10 items shown and 3 arriving for direction 1, originSize is 10, the 3 are
     * appended and onDataLoaded gets (false, 10, 3). Other directions or an empty list change
     * nothing, but the loading state is still refreshed.
     */
    @Override
    public void onListUpdated(int direction, List<MediaInfo> list, int newIndex, int taskId) {
        if (list != null && !list.isEmpty()) {
            // 0：插入到列表头部，1：追加到列表尾部
            if (direction == 0) {
                presenter.loadAds(list);
                presenter.getMediaList().addAll(0, list);
                presenter.onDataLoaded(false, 0, list.size());
            } else if (direction == 1) {
                int originSize = presenter.getMediaList().size();
                presenter.loadAds(list);
                presenter.getMediaList().addAll(list);
                presenter.onDataLoaded(false, originSize, list.size());
            }
        }
        presenter.updateLoadingState2(albumModel.hasPrevious, albumModel.hasNext);
    }

    @Override
    public void onMediaSelected(MediaInfo info) {
        presenter.scrollToMedia(info);
    }

    @Override
    public void attach(LittleVideoPresenter target) {
        // super runs first so presenter is set before bindAlbumModel reads it.
        super.attach(target);
        bindAlbumModel();
    }

    public void loadInitial() {
        if (albumModel != null) {
            loadAlbum(albumModel.getFirstMedia(), 0);
        }
    }

    /**
     * Like loadInitial, this does nothing if bindAlbumModel never ran.
     */
    public void loadMore() {
        if (albumModel != null) {
            loadAlbum(albumModel.getLastMedia(), 1);
        }
    }
}
