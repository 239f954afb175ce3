/*
 * Keeps the feed's item list and playback position and fetches recommended media for one channel.
 * The public refresh, reload and loadMore methods all go through requestData with a type code, and
 * the callback hands results to updateList. That method either replaces or appends to the shared
 * items list and tells the presenter in a fixed order: first the ads, then the list change. The
 * loading flag lets only one request run at a time. setCurrentPosition picks the current media and
 * asks the presenter to play it.
 */
package cn.jiguang.vaas.content.ui.feed;

import android.text.TextUtils;

import cn.jiguang.vaas.content.api.DataRequestFacade;
import cn.jiguang.vaas.content.api.DataService;
import cn.jiguang.vaas.content.common.net.BaseEntity;
import cn.jiguang.vaas.content.common.ui.mvp.BaseModel2;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.common.util.MediaCache;
import cn.jiguang.vaas.content.data.entity.Channel;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.MediaList;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;
import cn.jiguang.vaas.content.data.net.Path;
import cn.jiguang.vaas.content.data.user.JGUser;
import cn.jiguang.vaas.content.reprotlib.ReportManager;

import java.util.ArrayList;
import java.util.List;

public class FeedModel extends BaseModel2<FeedPresenter> {
    public final String TAG = "JG_FEED_MODEL";
    /**
     * Item at the current position, or null when that item is not a MediaInfo.
     */
    MediaInfo currentMedia;
    Channel channel;
    /**
     * Holds MediaInfo entries and also other objects (the presenter looks for IJGAdEngine entries
     * here), so readers check each element with instanceof.
     */
    List items = new ArrayList();
    private int currentPosition;
    /**
     * Set when a request starts and cleared in both callbacks, so refresh or loadMore calls made
     * while a request is running are dropped.
     */
    private boolean loading = false;
    /**
     * Highest non-negative position ever passed to setCurrentPosition.
     */
    private int maxPosition = 0;

    public FeedModel() {
        currentPosition = -1;
        maxPosition = 0;
    }

    /**
     * Types 2 (refresh) and 1 (reload) replace the list; type 0 (loadMore) appends. For an append
     * onto 10 items with 5 new ones, the presenter gets onLoadResult(false, 10, 5). oldSize is
     * read before addAll so it marks where the insert starts.
     */
    private void updateList(int type, List<MediaInfo> infos) {
        if (type == 2 || type == 1) {
            getItems().clear();
            // Ads are handed over with reset=true before the list is filled, so ads from the old
            // list are torn down first.
            presenter.onAdsLoaded(infos, true);
            getItems().addAll(infos);
            presenter.onLoadResult(true, 0, infos.size());
        } else if (type == 0) {
            int oldSize = getItems().size();
            presenter.onAdsLoaded(infos, false);
            getItems().addAll(infos);
            presenter.onLoadResult(false, oldSize, infos.size());
        }
    }

    private void requestData(final int type) {
        // The channel comes from the fragment arguments in the presenter's onCreate. Without it no
        // request is made and loading stays false.
        if (null == channel) {
            Logger.logError("JGFeedModel","频道数据为空");
            return;
        }
        if (loading) return;
        loading = true;
        DataRequestFacade.getInstance().fetchRecommend(channel.getId(), type, new ErrorReportingResponse<MediaList>() {

            @Override
            public void onSuccess(MediaList response) {
                handleMediaList(response);
            }

            @Override
            public void onError(int code, String message, String localMsg) {
                loading = false;
                presenter.hideLoading2();
                if (code == 204) {
                    presenter.showToast("你刷的太快了");
                }
                Logger.logError(TAG, localMsg);
                ReportManager.getInstance().reportVideoFeed(0, 0, Path.VIDEO_FEED.getPath());
            }

            @Override
            public void onSuccess(BaseEntity baseEntity) {
                handleMediaList((MediaList) baseEntity);
            }

            void handleMediaList(MediaList data) {
                loading = false;
                // An empty or missing list leaves items untouched; it shows a toast and reports
                // zero items.
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    updateList(type, data.getData());
                    ReportManager.getInstance().reportVideoFeed(0, data.getData().size(), Path.VIDEO_FEED.getPath());
                } else {
                    presenter.showToast("没有更多数据了");
                    ReportManager.getInstance().reportVideoFeed(0, 0, Path.VIDEO_FEED.getPath());
                }
            }
        });
    }

    public void setCurrentPosition(int position) {
        // Positions past the end are ignored. A negative position is stored but does not start
        // playback.
        if (position >= items.size()) return;
        currentPosition = position;
        if (position >= 0) {
            if (maxPosition < position) {
                maxPosition = position;
            }
            // A non-MediaInfo entry clears currentMedia, but playVideo2 is still called, with
            // null.
            if (items.get(position) instanceof MediaInfo) {
                currentMedia = (MediaInfo) items.get(position);
                presenter.playVideo2(currentPosition, currentMedia);
            } else {
                currentMedia = null;
                presenter.playVideo2(currentPosition, currentMedia);
            }
        }
    }

    public void submitLike(final MediaInfo media) {
        // Runs only for a logged-in user. The current isLike value is sent, and on success the
        // media object is cached by video id. Errors have no effect here.
        if (JGUser.getInstance().isLogin()) {
            DataService.instance.likeUgcVideo(media.getVideo_id(), media.getIsLike(),
                    new ErrorReportingResponse<BaseEntity>() {

                        @Override
                        public void onSuccess(BaseEntity response) {
                            MediaCache.getInstance().putMediaInfo(media.getVideo_id(),
                                    media);
                        }

                        @Override
                        public void onError(int code, String message, String localMsg) {

                        }
                    });
        }
    }

    /**
     * 更新点赞状态
     * @return 更新的index
     */
    public int updateLikeState(MediaInfo mediaInfo) {
        // Scans in order and updates only the first entry whose video id matches. TextUtils.equals
        // treats two null ids as equal. Returns -1 when no entry matches.
        String video_id = mediaInfo.getVideo_id();
        List<Object> feedModels = getItems();

        for (int i = 0; i < feedModels.size(); i++) {
            Object object = feedModels.get(i);
            if (object instanceof MediaInfo) {
                MediaInfo media = (MediaInfo) object;
                if (TextUtils.equals(video_id, media.getVideo_id())) {
                    ((MediaInfo) object).setIsLike(mediaInfo.getIsLike());
                    ((MediaInfo) object).setLike_num(mediaInfo.getLike_num());
                    return i;
                }
            }
        }
        return -1;
    }

    protected List getItems() {
        // The list is created again if it is null, so callers always get a list.
        if (items == null) {
            items = new ArrayList();
        }
        return items;
    }

    public void refresh() {
        requestData(2);
    }

    public void reload() {
        requestData(1);
    }

    public void loadMore() {
        requestData(0);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

}
