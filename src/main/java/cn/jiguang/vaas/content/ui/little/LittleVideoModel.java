/*
 * Drives the short-video feed. It keeps the list of loaded items, the selected position and a
 * paging lock. loadPage builds a callback and passes it to dispatchPageResult, which hands it to
 * the delegate that setType created for the feed type. That callback then merges the results into
 * mediaList and reports them to the presenter. Like, follow, comment and status calls go through
 * DataService or DataRequestFacade, change the given MediaInfo or Provider in place, and notify
 * the presenter by list position. Topic state and item selection are read from the delegate, so
 * setType must run before selectPosition, setTopicEntity, restoreState, getTopicList or
 * getTopicEntity.
 */
package cn.jiguang.vaas.content.ui.little;

import android.text.TextUtils;

import cn.jiguang.vaas.content.api.DataRequestFacade;
import cn.jiguang.vaas.content.api.DataService;
import cn.jiguang.vaas.content.common.event.EventBus2;
import cn.jiguang.vaas.content.common.net.BaseEntity;
import cn.jiguang.vaas.content.common.net.ResponseCallback;
import cn.jiguang.vaas.content.common.ui.mvp.BaseModel2;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.common.util.MediaCache;
import cn.jiguang.vaas.content.data.entity.CpIsFollowEntity;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.MediaList;
import cn.jiguang.vaas.content.data.entity.Provider;
import cn.jiguang.vaas.content.data.entity.TopicList;
import cn.jiguang.vaas.content.data.entity.UgcIsLike;
import cn.jiguang.vaas.content.data.entity.comment.CommentListEntity;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;
import cn.jiguang.vaas.content.data.net.Path;
import cn.jiguang.vaas.content.data.user.JGUser;
import cn.jiguang.vaas.content.loader.AlbumLittleLoader;
import cn.jiguang.vaas.content.loader.CpLittleLoader;
import cn.jiguang.vaas.content.loader.ExternalDataLoader;
import cn.jiguang.vaas.content.loader.KeywordLittleLoader;
import cn.jiguang.vaas.content.media.MediaInfoHolder;
import cn.jiguang.vaas.content.provider.ProviderHolder;
import cn.jiguang.vaas.content.provider.ProviderTag;
import cn.jiguang.vaas.content.relate.RelateListLoader;
import cn.jiguang.vaas.content.reprotlib.ReportManager;
import cn.jiguang.vaas.content.ui.little.topic.TopicLittlePage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Base model for the little-video feed. When a type is set, it creates a delegate of the
 * matching subclass, and that delegate supplies page data, topics and the topic entity. Calls that
 * read or write delegate fields need setType to have run first.
 */
public class LittleVideoModel extends BaseModel2<LittleVideoPresenter> {

    public final String logTag = "JG_LITTLE_MODEL";

    /**
     * -1 means nothing is selected yet. Page-1 loads reset it to -1 so that selecting index 0
     * afterwards is not dropped as a repeat.
     */
    int currentPosition = -1;
    /**
     * Highest index selected so far; it only grows.
     */
    private int maxPosition = 0;
    String sourceId = "";
    MediaInfo currentMedia;
    /**
     * Raw list that may hold entries that are not MediaInfo. selectPosition plays null for those.
     */
    List mediaList = new ArrayList<>();
    JGLittleType type = JGLittleType.LITTLE_VIDEO;
    /**
     * Set while a page request is in flight. Both the success and error handlers of loadPage clear
     * it.
     */
    private boolean loading = false;
    /**
     * Created by setType and attached to the same presenter. It owns the topic fields that the
     * getters read.
     */
    private LittleVideoModel delegate;
    TopicList topicList;
    TopicList.TopicEntity topicEntity;

    @Override public void release() {
        // The delegate shares this model's presenter, so it is released here as well.
        super.release();
        if (delegate != null) {
            delegate.release();
        }
    }

    /**
     *
     * @param position the position in medialist, e.g. data source list
     */
    public void selectPosition(int position) {
        // Out-of-range or repeated positions are ignored. With 5 items, position 5 returns, and so
        // does selecting the current index again.
        if (position < 0 || position >= mediaList.size() || position == currentPosition) {
            return;
        }

        currentPosition = position;
        if(maxPosition < currentPosition){
            maxPosition = currentPosition;
        }
        Object media = mediaList.get(position);
        if (media instanceof MediaInfo) {
            currentMedia = (MediaInfo) media;
            presenter.playVideoAt(currentPosition, currentMedia);
            // Only MediaInfo entries reach the delegate hook, and it throws if setType has not
            // run.
            delegate.onItemSelected(currentPosition, currentMedia);
        } else {
            currentMedia = null;
            presenter.playVideoAt(currentPosition , (MediaInfo) null);
        }
    }

    protected void onItemSelected(int position, MediaInfo item) {
        // do nothing for default
    }

    /**
     * Without a delegate no request is made. The lock is cleared and the refresh ends here so that
     * later loadPage calls are not blocked for good.
     */
    protected void dispatchPageResult(int page, ErrorReportingResponse<MediaList> callback, LittlePageConfig config) {
        if (delegate != null){
            delegate.dispatchPageResult(page, callback, config);
        } else {
            loading = false;
            presenter.onRefreshFinished();
        }
    }

    /**
     * For delegates that step config.nowPage before a request: passes the answer on and steps the
     * page back when the request fails, so the next load asks for the same page again.
     */
    protected static ErrorReportingResponse<MediaList> rollingBackPage(final LittlePageConfig config, final ErrorReportingResponse<MediaList> callback) {
        // Example: a delegate raises nowPage from 3 to 4 before requesting. On error it is set
        // back to 3, then the error goes on unchanged.
        return new ErrorReportingResponse<MediaList>() {
            @Override
            public void onSuccess(MediaList data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(int code, String status, String message) {
                config.nowPage--;
                callback.onError(code, status, message);
            }
        };
    }

    public void loadPage(final int page, LittlePageConfig config) {
        // A second call while a request is pending is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;

        ErrorReportingResponse errorReportingResponse = new ErrorReportingResponse<MediaList>() {
            // Some callers deliver the untyped overload, so it is cast and routed to the same
            // handler.
            @Override
            public void onSuccess(BaseEntity entity) {
                handleMediaList((MediaList) entity);
            }

            public void handleMediaList(MediaList videoList) {
                loading = false;

                // A reply with null data counts as the end of the feed. The user sees a message
                // and a feed report with count 0 is sent.
                boolean success = videoList.getData() != null;
                if (success) {
                    if (page == 1) {
                        // Page 1 replaces the whole list rather than appending to it.
                        mediaList.clear();
                    }
                    // Size before appending: the start index handed to the presenter for the new
                    // range.
                    int previousSize = mediaList.size();
                    presenter.loadAds(videoList.getData());
                    int len = videoList.getData().size();
                    mediaList.addAll(videoList.getData());
                    // Page 1 is a refresh. Page 2 onto an empty list is also treated as a refresh.
                    // Otherwise page 2 falls through to append: with 10 items held, it calls
                    // onDataLoaded(false, 10, len).
                    switch (page) {
                        case 1: {
                            currentPosition = -1;
                            presenter.onDataLoaded(true, previousSize, len);
                            break;
                        }
                        case 2: {
                            if (previousSize == 0) {
                                // 列表为空时按刷新处理
                                currentPosition = -1;
                                presenter.onDataLoaded(true, previousSize, len);
                                break;
                            }
                        }
                        default: {
                            presenter.onDataLoaded(false, previousSize, len);
                            break;
                        }
                    }

                    ReportManager.getInstance().reportVideoFeed(0, len, Path.VIDEO_UGC_FEED.getPath());
                } else {
                    presenter.showMessage("没有视频啦～");
                    ReportManager.getInstance().reportVideoFeed(0, 0, Path.VIDEO_UGC_FEED.getPath());
                }


            }

            @Override
            public void onSuccess(MediaList data) {
                handleMediaList(data);
            }

            @Override
            public void onError(int errorCode, String message, String desc) {
                // On failure mediaList stays as it was. Only the lock, the report and the refresh
                // indicator are handled.
                loading = false;
                ReportManager.getInstance().reportVideoFeed(0, 0, Path.VIDEO_UGC_FEED.getPath());
                presenter.onRefreshFinished();
                Logger.logError(logTag, desc);
            }
        };

        dispatchPageResult(page, errorReportingResponse, config);
    }

    public void toggleLike(final MediaInfo media, int isLike, final int position) {
        // Does nothing when no user is logged in; no request is sent.
        if (!JGUser.getInstance().isLogin()) {
            return;
        }
        DataService.instance.likeUgcVideo(media.getVideo_id(), isLike,new ErrorReportingResponse<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity entity) {
                // The local state flips from the media's current isLike, not from the argument.
                // Example: isLike 0 and like_num 7 become isLike 1 and like_num 8.
                if (media.getIsLike() == 0) {
                    media.setIsLike(1);
                    media.setLike_num(media.getLike_num() + 1);
                } else {
                    media.setIsLike(0);
                    media.setLike_num(media.getLike_num() - 1);
                }
                presenter.notifyLikeChanged(position);
                // Broadcasts the changed media so other holders of the same video can update.
                EventBus2.getInstance().post(new MediaInfoHolder(media));
            }

            @Override
            public void onError(int errorCode, String message, String desc) {
                presenter.showMessage(desc);
            }
        });
    }

    public void toggleFollow(final Provider provider, final int position) {
        // Sends the current state, 1 when already followed, to the server.
        int isFollow = provider.isFollowd() ? 1 : 0;
        DataService.instance.followUser(provider.getId(), isFollow, new ErrorReportingResponse<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity entity) {
                // The flag is flipped before the fan count, so the sign uses the new state. A
                // followed provider with 10 fans becomes unfollowed with 9.
                provider.setFollowd(!provider.isFollowd());
                presenter.showMessage(provider.isFollowd() ? "关注成功" : "取消关注");
                provider.setFans(provider.getFans() + (provider.isFollowd() ? 1 : -1));
                MediaCache.getInstance().putProvider(provider.getId(), provider);
                EventBus2.getInstance().post(new ProviderHolder(provider));
                EventBus2.getInstance().post(new ProviderTag());
            }

            @Override
            public void onError(int errorCode, String message, String desc) {

            }
        });
    }

    public void setTopicEntity(TopicList.TopicEntity topicEntity) {
        // Writes the delegate's field, which getTopicEntity reads back.
        delegate.topicEntity = topicEntity;
    }

    void setType(JGLittleType type) {
        // A null type keeps the current type and delegate.
        if (type == null) return;
        this.type = type;
        switch (type) {
            case CP: {
                delegate = new CpLittleLoader();
                break;
            }
            case TOPIC:{
                delegate = new TopicLittlePage();
                break;
            }
            case SEARCH: {
                delegate = new KeywordLittleLoader();
                break;
            }
            case ALBUM: {
                delegate = new AlbumLittleLoader();
                break;
            }
            case RELATE: {
                delegate = new RelateListLoader();
                break;
            }

            default: {
                // sourceId is passed as the keyword when the delegate is created, so it must be
                // set before setType for this branch.
                delegate = new ExternalDataLoader();
                ((ExternalDataLoader) delegate).setKeyword(sourceId);
                break;
            }
        }

        // The delegate reports to the same view as this model.
        delegate.attach(presenter);
    }

    protected void loadTopics(LittlePageConfig pageConfig) {
        // The pageConfig argument is not read. Topics are requested with the fixed argument 2.
        DataRequestFacade.getInstance().fetchTopics(2,  new ErrorReportingResponse<TopicList>() {
            @Override
            public void onSuccess(BaseEntity entity) {
                handleTopicList((TopicList) entity);
            }

            @Override
            public void onError(int errorCode, String message, String desc) {
                // On error only a log line is written; updateTopicEnter is not called.
                Logger.logError(logTag, "话题获取失败：" + desc);
            }

            @Override
            public void onSuccess(TopicList data) {
                handleTopicList(data);
            }

            public void handleTopicList(TopicList topicList) {
                // An empty or missing list leaves the stored topics unchanged, but the presenter
                // is still told to refresh its topic entry.
                if (topicList != null && topicList.getTopicList() != null && !topicList.getTopicList().isEmpty()) {
                    // Stores on the instance this runs on, while getTopicList reads the delegate's
                    // field. The list therefore shows there only when this runs on the delegate.
                    LittleVideoModel.this.topicList = new TopicList();
                    List<TopicList.TopicEntity> topicEntityList = new ArrayList<>();
                    for (int i = 0; i < topicList.getTopicList().size(); i++) {
                        // Numbers each topic 0..n-1 in place on the response entities before
                        // copying them into the new list.
                        topicList.getTopicList().get(i).setTopicPos(i);
                        topicEntityList.add(topicList.getTopicList().get(i));
                    }
                    LittleVideoModel.this.topicList.setTopicList(topicEntityList);
                }
                presenter.updateTopicEnter();
            }
        });
    }

    public void restoreState(Serializable serializable) {
        // Only a TopicList is restored, onto the delegate. Any other Serializable, null included,
        // is ignored.
        if (serializable instanceof TopicList) {
            delegate.topicList = (TopicList) serializable;
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void checkLikeStatus(final int position, final MediaInfo media) {
        // Like state is only checked for a logged-in user.
        if (!JGUser.getInstance().isLogin()) {
            return;
        }
        DataService.instance.checkUgcLike(media.getVideo_id(), new ErrorReportingResponse<UgcIsLike>() {
            @Override
            public void onSuccess(BaseEntity data) {
                handleUgcLike((UgcIsLike) data);
            }

            @Override
            public void onSuccess(UgcIsLike data) {
                handleUgcLike(data);
            }

            public void handleUgcLike(UgcIsLike ugcIsLike) {
                // An empty video list keeps the media's like flag, but the row is still
                // re-rendered. Only the first entry is used.
                if (!ugcIsLike.getData().video.isEmpty())
                    media.setIsLike(ugcIsLike.getData().video.get(0).islike);
                presenter.notifyLikeChanged(position);
            }

            @Override public void onError(int errorCode, String message, String desc) {

            }
        });
    }

    public TopicList getTopicList() {
        return delegate.topicList;
    }

    public void checkFollowStatus(final int position, final MediaInfo media) {
        // A null media, or a provider with no id, makes no request.
        if (media == null) {
            return;
        }

        Provider provider = media.getProvider();
        if (provider != null && !TextUtils.isEmpty(provider.getId())) {
            DataService.instance.checkCpFollow(provider.getId(), new ErrorReportingResponse<CpIsFollowEntity>() {
                @Override
                public void onSuccess(BaseEntity data) {
                    handleCpFollow(((CpIsFollowEntity) data));
                }

                @Override
                public void onSuccess(CpIsFollowEntity data) {
                    handleCpFollow(data);
                }

                public void handleCpFollow(CpIsFollowEntity isFollowEntity) {
                    // Only an ok reply with at least one cp entry changes the flag. An islike of 1
                    // means followed, and any other value means not followed.
                    if (isFollowEntity.isOk() && isFollowEntity.getData().cp.size() > 0) {
                        provider.setFollowd(isFollowEntity.getData().cp.get(0).islike == 1);
                        presenter.notifyFollowChanged(position);
                    }
                }

                @Override public void onError(int errorCode, String message, String desc) {

                }
            });
        }
    }

    /**
     * Flattens the video lists of all topics, in topic order, skipping null lists. With no topics
     * the result is an empty list.
     */
    public List<MediaInfo> getAllVideos() {
        List<MediaInfo> videos = new ArrayList<>();
        TopicList allTopics = getTopicList();
        if (allTopics != null && allTopics.getTopicList() != null) {
            for (TopicList.TopicEntity topicEntity : allTopics.getTopicList()) {
                if (topicEntity.getVideo_list() != null) {
                    videos.addAll(topicEntity.getVideo_list());
                }
            }
        }
        return videos;
    }

    public void loadCommentCount(final int position, final MediaInfo media) {
        // Requests the first comment page only to read its total count; errors are ignored.
        DataRequestFacade.getInstance().fetchComments(media.getVideo_id(), "", 1, new ResponseCallback<CommentListEntity>() {
            @Override
            public void onSuccess(CommentListEntity data) {
                handleCommentList(data);
            }

            @Override
            public void onErrorWithInfo(int code, String msg, String desc, String url, String source) {

            }

            @Override
            public void onError(int code, String msg, String desc) {

            }

            public void handleCommentList(CommentListEntity listEntity) {
                // The count is taken only when the comments list is present, even though only
                // comment_num is used.
                if (listEntity.getData() != null && listEntity.getData().getComments() != null) {
                    media.setComment_num(listEntity.getData().getComment_num());
                    presenter.notifyCommentChanged(position);
                }
            }
        });
    }

    public boolean hasTopics() {
        // True only when the delegate holds at least one topic.
        TopicList allTopics = getTopicList();
        return (allTopics != null && allTopics.getTopicList() != null && !allTopics.getTopicList().isEmpty());
    }

    public TopicList.TopicEntity getTopicEntity() {
        return delegate.topicEntity;
    }
}
