/*
 * Gives the rest of the SDK one entry point for server data. Static helpers cover app init, media
 * lists, search, comments, login, topics and token checks, while the instance methods implement
 * DataService and are reached through the lazily created singleton. Apart from getInstance, each
 * method passes its arguments and callback straight to a DataRequest call and returns nothing, so
 * results and errors arrive only through the callback. The facade keeps no request state of its
 * own, so calls need no particular order.
 */
package cn.jiguang.vaas.content.api;

import cn.jiguang.vaas.content.common.net.BaseEntity;
import cn.jiguang.vaas.content.common.net.ResponseCallback;
import cn.jiguang.vaas.content.data.entity.BaseEntityOld;
import cn.jiguang.vaas.content.data.entity.ChannelList;
import cn.jiguang.vaas.content.data.entity.CpInfo;
import cn.jiguang.vaas.content.data.entity.CpIsFollowEntity;
import cn.jiguang.vaas.content.data.entity.FollowCpListEntity;
import cn.jiguang.vaas.content.data.entity.InitEntity;
import cn.jiguang.vaas.content.data.entity.MediaDetail;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.MediaList;
import cn.jiguang.vaas.content.data.entity.PlayUrlList;
import cn.jiguang.vaas.content.data.entity.TopicList;
import cn.jiguang.vaas.content.data.entity.UgcIsLike;
import cn.jiguang.vaas.content.data.entity.comment.AddCommentEntity;
import cn.jiguang.vaas.content.data.entity.comment.CommentListEntity;
import cn.jiguang.vaas.content.data.entity.comment.ReplyListEntity;
import cn.jiguang.vaas.content.data.entity.user.TokenValidWrapper;
import cn.jiguang.vaas.content.data.entity.user.UserWrapper;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;

/**
 * 数据门面
 */
public class DataRequestFacade implements DataService {

    private final String requestTag = "JG_DATA_REQUEST";
    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully constructed object
     * once the field is non-null.
     */
    private static volatile DataRequestFacade instance;

    /**
     * Double-checked locking: the unlocked check keeps later calls free of the lock, and the
     * second check inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static DataRequestFacade getInstance() {
        if (instance == null) {
            synchronized (DataRequestFacade.class) {
                if (instance == null) {
                    instance = new DataRequestFacade();
                }
            }
        }
        return instance;
    }

    /**
     * DomainConfigManager.refresh calls this from an IO worker and applies the returned domain
     * settings.
     */
    public static void fetchInit(ErrorReportingResponse<InitEntity> callback) {
        DataRequest.getAppInit(callback);
    }

    /**
     * Category, sort and page go to DataRequest.getUgcAlbum unchanged, with no range checks here.
     */
    public static void fetchMediaList(String cateId, int sort, int page,
                                      ErrorReportingResponse<MediaList> callback) {
        DataRequest.getUgcAlbum(cateId, sort, page, callback);
    }

    /**
     * Forwarded to DataRequest.searchVideos in the same argument order, so doc_id, type and page
     * mean whatever that method makes of them.
     */
    public static void searchMedia(String keyword, int sort, String doc_id, int type, int page,
                                   ErrorReportingResponse<MediaList> callback) {
        DataRequest.searchVideos(keyword, sort, doc_id, type, page, callback);
    }

    public static void fetchMediaInfo(String mediaId, ResponseCallback<MediaInfo> callback) {
        DataRequest.getVideoDetailInfo(mediaId, callback);
    }

    /**
     * Both last_id and page are forwarded, so paging state is kept by the caller, not by this
     * facade.
     */
    public static void fetchComments(String doc_id, String last_id, int page, ResponseCallback<CommentListEntity> callback) {
        DataRequest.getCommentList(doc_id, last_id, page, callback);
    }

    /**
     * doc_id is an int here, unlike the String doc_id taken by the other comment methods.
     */
    public static void addComment(String userId, String content, int type, String doc_link, int doc_id,
                                  ResponseCallback<AddCommentEntity> callback) {
        DataRequest.addComment(userId, content, type, doc_link, doc_id, callback);
    }

    public static void voteComment(String doc_id, String comment_id, ResponseCallback<BaseEntityOld> callback) {
        DataRequest.likeComment(doc_id, comment_id, callback);
    }

    public static void fetchReplies(String doc_id, String comment_id, String last_id, int page, ResponseCallback<ReplyListEntity> callback) {
        DataRequest.getReplyList(doc_id, comment_id, last_id, page, callback);
    }

    /**
     * None of the four login values is checked here; they reach DataRequest.loginUser as given.
     */
    public static void loginUser(String appRegister, String phone, String msgid, String vcode,
                                 ErrorReportingResponse<UserWrapper> responseCallback) {
        DataRequest.loginUser(appRegister, phone, msgid, vcode, responseCallback);
    }

    public static void fetchTopics(int sort, ErrorReportingResponse<TopicList> callback) {
        DataRequest.getTopics(sort, callback);
    }

    /**
     * Routes to DataRequest.deleteComment with the same doc and comment ids that voteComment sends
     * to likeComment.
     */
    public static void unvoteComment(String doc_id, String comment_id, ResponseCallback<BaseEntityOld> callback) {
        DataRequest.deleteComment(doc_id, comment_id, callback);
    }

    public static void validateToken(String accessToken, ErrorReportingResponse<TokenValidWrapper> callback) {
        DataRequest.checkToken(accessToken, callback);
    }

    /**
     * Passes limit as the first argument and type as the second, the reverse of this method's own
     * parameter order.
     */
    @Override
    public void getFollowCpList(int type, int limit, ErrorReportingResponse<FollowCpListEntity> responseCallback) {
        DataRequest.getFollowCpList(limit, type, responseCallback);
    }

    public void queryMediaList(int type, int page, String id, ErrorReportingResponse<MediaList> responseCallback) {
        DataRequest.getVideoSubFeed(type, page, id, responseCallback);
    }

    @Override
    public void getVideoChannels(int type, ErrorReportingResponse<ChannelList> responseCallback) {
        DataRequest.getVideoChannels(type, responseCallback);
    }

    /**
     * The arguments reach DataRequest.getCpVideos reordered as cpId, limit, flag, sort.
     */
    @Override
    public void getCpVideos(String cpId, int sort, int page, int flag, int limit, ErrorReportingResponse<MediaList> responseCallback) {
        DataRequest.getCpVideos(cpId, limit, flag, sort, responseCallback);
    }

    /**
     * The third argument to getUgcFeed is fixed at 8, so callers cannot change it through this
     * method.
     */
    @Override
    public void getFeed(String cateId, int sort, ErrorReportingResponse<MediaList> responseCallback) {
        DataRequest.getUgcFeed(cateId, sort, 8, responseCallback);
    }

    @Override
    public void getRelatedVideos(String doc_id, ErrorReportingResponse<MediaList> responseCallback) {
        DataRequest.getRelatedVideos(doc_id, responseCallback);
    }

    @Override
    public void getPagedVideos(int page, int size, ErrorReportingResponse<MediaList> responseCallback) {
        DataRequest.getFollowCpVideos(page, responseCallback);
    }

    @Override
    public void getVideoDetail(String doc_id, int type, ErrorReportingResponse<MediaDetail> responseCallback) {
        DataRequest.getVideoDetail(doc_id, responseCallback);
    }

    /**
     * Takes a full URL and hands it to DataRequest.requestUrl; the callback receives the response
     * as a raw String, with no entity type at this layer.
     */
    public void queryRaw(String url, ResponseCallback<String> responseCallback) {
        DataRequest.requestUrl(url, responseCallback);
    }

    @Override
    public void checkCpFollow(String cpId, ErrorReportingResponse<CpIsFollowEntity> responseCallback) {
        DataRequest.checkCpFollow(cpId, responseCallback);
    }

    @Override
    public void getCpInfo(String cpId, int sort, ErrorReportingResponse<CpInfo> responseCallback) {
        DataRequest.getCpInfo(cpId, responseCallback);
    }

    /**
     * Same shape as queryRaw, but routed to DataRequest.emptyRequest; the callback still receives
     * a String.
     */
    public void submitRaw(String url, ResponseCallback<String> responseCallback) {
        DataRequest.emptyRequest(url, responseCallback);
    }

    @Override
    public void checkUgcLike(String articleId, ErrorReportingResponse<UgcIsLike> responseCallback) {
        DataRequest.checkUgcLike(articleId, responseCallback);
    }

    @Override
    public void likeUgcVideo(String articleId, int action, ErrorReportingResponse<BaseEntity> responseCallback) {
        DataRequest.likeUgcVideo(articleId, action, responseCallback);
    }

    @Override
    public void followUser(String userId, int action, ErrorReportingResponse<BaseEntity> responseCallback) {
        DataRequest.followUser(userId, action, responseCallback);
    }

    @Override
    public void getPlayUrls(String videoId, int type, ErrorReportingResponse<PlayUrlList> responseCallback) {
        DataRequest.getPlayUrls(videoId, responseCallback);
    }

    /**
     * Recommendations come from DataRequest.getFeed, a different call from the getFeed override
     * above, which uses getUgcFeed.
     */
    public void fetchRecommend(String doc_id, int type, ErrorReportingResponse<MediaList> errorReportingResponse) {
        DataRequest.getFeed(doc_id, type, errorReportingResponse);
    }
}
