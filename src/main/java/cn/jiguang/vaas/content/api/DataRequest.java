/*
 * Static entry points that each turn their arguments into a string parameter map and send one GET
 * request through NetRequest.instance, passing the response or error on to the caller's callback.
 * Each endpoint's base address comes from a UrlManager group (common, static, config, comment or
 * core) combined with a Path constant. Methods that need a logged-in user check JGUser first and
 * report an error without touching the network. Comment endpoints merge CommentRequestParams
 * common fields with their own and pass the merged map through addSignedParams before sending. Two
 * methods wrap the callback so they can filter or strip response data before the caller sees it.
 */
package cn.jiguang.vaas.content.api;

import android.text.TextUtils;

import cn.jiguang.vaas.content.common.net.BaseEntity;
import cn.jiguang.vaas.content.common.net.NetRequest;
import cn.jiguang.vaas.content.common.net.ResponseCallback;
import cn.jiguang.vaas.content.common.util.DeviceIdManager;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.common.util.Prid;
import cn.jiguang.vaas.content.data.entity.BaseEntityOld;
import cn.jiguang.vaas.content.data.entity.Channel;
import cn.jiguang.vaas.content.data.entity.ChannelList;
import cn.jiguang.vaas.content.data.entity.CpInfo;
import cn.jiguang.vaas.content.data.entity.CpIsFollowEntity;
import cn.jiguang.vaas.content.data.entity.DomainEntity;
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
import cn.jiguang.vaas.content.data.entity.comment.CommentRequestParams;
import cn.jiguang.vaas.content.data.entity.comment.ReplyListEntity;
import cn.jiguang.vaas.content.data.entity.user.TokenValidWrapper;
import cn.jiguang.vaas.content.data.entity.user.UserWrapper;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;
import cn.jiguang.vaas.content.data.net.Path;
import cn.jiguang.vaas.content.data.net.UrlManager;
import cn.jiguang.vaas.content.data.user.JGUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 定义了数据服务提供的对外数据获取接口，每个接口都采用callback形式回调结果
 */
public class DataRequest {

    /**
     * 获取关注的cp列表
     */
    public static void getFollowCpList(int size, int page, final ErrorReportingResponse<FollowCpListEntity> callback) {
        // Without a login there is no user hash to send, so the caller gets onError with code 0
        // and no request is made; the other user-hash methods below follow the same rule.
        if (!JGUser.getInstance().isLogin()) {
            callback.onError(0, "0", "please login first！");
            return;
        }
        // sz carries the page size and pg the page number, both as decimal strings; for example,
        // size 20 and page 3 give sz=20 and pg=3.
        Map<String, String> params = new HashMap<>();
        params.put("user_hash", JGUser.getInstance().getUserHash());
        params.put("sz", "" + size);
        params.put("pg", "" + page);
        NetRequest.instance.get(UrlManager.getCommonUrl(Path.FOLLOW_CP_LIST), params, callback);
    }

    /**
     * 获取个人信息流视频——cp号
     */
    public static void getVideoSubFeed(int type, int num, String cpId, final ErrorReportingResponse<MediaList> callback) {
        Map<String, String> params = new HashMap<>();
        // The device id identifies the requester here instead of a user hash, so this feed needs
        // no login.
        params.put("udid", DeviceIdManager.getInstance().getDeviceId());
        // Any type other than 1 is sent as 0, so type 2 or -1 both go out as 0.
        type = type == 1 ? 1 : 0;
        params.put("type", type + "");
        // num is clamped to 1..8 in two steps: 0 becomes 1, 20 becomes 8, and 5 is sent unchanged.
        num = num < 1 ? 1 : num;
        params.put("num", (num > 8 ? 8 : num) + "");
        // When cpId is null or empty, channel_id is left out of the request entirely rather than
        // sent blank.
        if (!TextUtils.isEmpty(cpId)) {
            params.put("channel_id", cpId);
        }
        NetRequest.instance.get(UrlManager.getCommonUrl(Path.VIDEO_SUB_FEED), params, callback);
    }

    /**
     * 获取视频频道列表
     *
     * @param videoType 视频类型
     * @param callback  结果回调接口
     */
    public static void getVideoChannels(int videoType, final ErrorReportingResponse<ChannelList> callback) {
        // The wrapper sits between NetRequest and the caller so the channel list can be filtered
        // before the caller sees it. Errors from onError pass straight through.
        ErrorReportingResponse<ChannelList> wrappedCallback = new ErrorReportingResponse<ChannelList>() {

            public void handleSuccess(ChannelList resultData) {
                // Channels whose template equals "web" are dropped and the rest keep their order,
                // so [news, web, sport] becomes [news, sport]. A null list is forwarded untouched.
                List<Channel> data = resultData.getData();
                if (data != null) {
                    List<Channel> original = data;
                    List<Channel> channels = new ArrayList<>();
                    for (Channel channel : original) {
                        if (!"web".equals(channel.getTemplate())) {
                            channels.add(channel);
                        }
                    }
                    // The filtered copy replaces the list inside the same result object, so the
                    // caller receives the original entity with fewer channels.
                    resultData.setData(channels);
                }
                callback.onSuccess(resultData);
            }

            @Override
            public void onSuccess(ChannelList resultData) {
                handleSuccess(resultData);
            }

            @Override
            public void onError(int i, String s, String s1) {
                callback.onError(i, s, s1);
            }
        };

        HashMap<String, String> params = new HashMap<>();
        params.put("video_type", String.valueOf(videoType));
        // Channel lists are fetched from the static URL group, while most feeds here use the
        // common group.
        NetRequest.instance.get(UrlManager.getStaticUrl(Path.VIDEO_CHANNEL_LIST), params, wrappedCallback);
    }

    /**
     * 获取app初始化信息
     *
     * @param callback 结果回调接口
     */
    public static void getAppInit(final ErrorReportingResponse<InitEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("platform", "android");
        // The URL is built by joining the config base and the path string directly, not through a
        // per-group helper taking a Path.
        String url = UrlManager.getConfigUrl() + Path.BOOT_APPINIT.getPath();
        // This wrapper forwards onErrorWithInfo as well as onError, so the caller still receives
        // the error name and failing URL.
        ResponseCallback<InitEntity> resultCallback = new ResponseCallback<InitEntity>() {

            public void handleSuccess(InitEntity resultData) {
                DomainEntity domainEntity = resultData.getData();
                // Clears every domain field in the response before passing it on, so callers never
                // receive them; a response without data is passed through unchanged.
                if (domainEntity != null) {
                    domainEntity.setService_domain(null);
                    domainEntity.setReport_domain(null);
                    domainEntity.setAd_domain(null);
                    domainEntity.setInit_domain(null);
                }
                callback.onSuccess(resultData);
            }

            @Override
            public void onSuccess(InitEntity resultData) {
                handleSuccess(resultData);
            }

            @Override
            public void onError(int i, String s, String s1) {
                callback.onError(i, s, s1);
            }

            @Override
            public void onErrorWithInfo(int errorCode, String errorMsg, String errorExtInfo, String errorName, String url) {
                callback.onErrorWithInfo(errorCode, errorMsg, errorExtInfo, errorName, url);
            }
        };
        NetRequest.instance.get(url, params, resultCallback);
    }

    /**
     * 获取cp号下的视频列表
     *
     * @param cpId      cp号ID
     * @param size      分页大小
     * @param page      页号
     * @param videoType 视频类型
     * @param callback  结果回调接口
     */
    public static void getCpVideos(String cpId, int size, int page, int videoType, final ErrorReportingResponse<MediaList> callback) {
        Map<String, String> params = new HashMap<>();
        // None of the arguments is checked; a null cpId is stored as a null map value, which
        // HashMap permits.
        params.put("cp_id", cpId);
        params.put("sz", "" + size);
        params.put("pg", "" + page);
        params.put("video_type", "" + videoType);
        NetRequest.instance.get(UrlManager.getCommonUrl(Path.VIDEO_CP_VIDEO), params, callback);
    }

    /**
     * 获取UGC视频流
     *
     * @param channelId   频道ID
     * @param loadType    请求类型
     * @param size        获取的视频个数
     * @param callback    结果回调接口
     */
    public static void getUgcFeed(String channelId, int loadType, int size, final ErrorReportingResponse<MediaList> callback) {
        HashMap<String, String> params = new HashMap<>();
        // prid is always sent as the fixed value UGC_SDK ("10").
        params.put("prid", Prid.UGC_SDK);
        // Unlike getFeed, channelId is not validated here, so an empty id is still sent to the
        // server.
        params.put("load_type", String.valueOf(loadType));
        params.put("channel_id", channelId);
        params.put("sz",  String.valueOf(size));
        NetRequest.instance.get(UrlManager.getCommonUrl(Path.VIDEO_UGC_FEED), params, callback);
    }

    /**
     * 获取视频流
     *
     * @param channelId 频道ID
     * @param loadType  加载类型
     * @param callback  结果回调接口
     */
    public static void getFeed(String channelId, int loadType, final ErrorReportingResponse<MediaList> callback) {
        // An empty channel id fails fast: it is logged and reported through onError with code 0,
        // and no network call is made.
        if (TextUtils.isEmpty(channelId)) {
            Logger.logError("DataRequest", "channelId id 不能为空 ！！！");
            callback.onError(0, "0", "channelId id 不能为空 ！！！");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("load_type", String.valueOf(loadType));
        params.put("channel_id", channelId);
        NetRequest.instance.get(UrlManager.getCommonUrl(Path.VIDEO_FEED), params, callback);
    }

    /**
     * 根据关键字搜索视频列表
     *
     * @param keyword     关键词
     * @param videoType   视频类型
     * @param categoryIds 分类ID列表，多个id以逗号分隔
     * @param page        页码
     * @param size        一页元素个数
     * @param callback    结果回调
     */
    public static void searchVideos(String keyword, int videoType, String categoryIds, int page, int size, final ErrorReportingResponse<MediaList> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("video_type", "" + videoType);
        // category_ids is optional and omitted when empty, while keyword and the paging values are
        // always sent.
        if (!TextUtils.isEmpty(categoryIds)) {
            params.put("category_ids", categoryIds);
        }
        params.put("pg", "" + page);
        params.put("sz", "" + size);
        NetRequest.instance.get(UrlManager.getCommonUrl(Path.VIDEO_SEARCH), params, callback);
    }

    /**
     * 根据视频id获取视频详情信息
     */
    public static void getVideoDetailInfo(String videoId, ResponseCallback<MediaInfo> callback) {
        // This method shares the VIDEO_DETAIL endpoint and id parameter with getVideoDetail, but
        // parses the response as MediaInfo through a plain ResponseCallback.
        if (TextUtils.isEmpty(videoId)) {
            Logger.logError("DataRequest", "videoId 不能为空 ！！！");
            callback.onError(0, "0", "videoId 不能为空 ！！！");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("id", videoId);
        NetRequest.instance.get(UrlManager.getCommonUrl(Path.VIDEO_DETAIL), params, callback);
    }

    /**
     * 获取视频相关视频
     *
     * @param videoId  视频id
     * @param callback 结果回调
     */
    public static void getRelatedVideos(String videoId, final ErrorReportingResponse<MediaList> callback) {
        if (TextUtils.isEmpty(videoId)) {
            Logger.logError("DataRequest", "videoId 不能为空 ！！！");
            callback.onError(0, "0", "videoId 不能为空 ！！！");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("id", videoId);
        // Related videos come from the static URL group, not the common one used by the detail
        // calls.
        NetRequest.instance.get(UrlManager.getStaticUrl(Path.VIDEO_RELATE), params, callback);
    }

    /**
     * 获取评论列表，分页加载，使用lastCommentId控制
     *
     * @param videoId   视频id
     * @param lastReqId 上一页最后一个评论id
     */
    public static void getCommentList(String videoId, String lastReqId, int pageSize, ResponseCallback<CommentListEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // last_comment_id is the cursor taken from the previous page. pageSize is sent under pg,
        // the key that getFollowCpList uses for the page number.
        params.put("video_id", videoId);
        params.put("last_comment_id", lastReqId);
        params.put("pg", String.valueOf(pageSize));
        // The request-specific entries are put into the common map, so on a duplicate key the
        // value from params wins.
        Map<String, String> cMap = CommentRequestParams.buildCommonParams();
        cMap.putAll(params);
        // Signing runs only after the merge, so the map it receives already holds every common and
        // request-specific key. The map it returns is what gets sent.
        Map<String, String> finger = CommentRequestParams.addSignedParams(cMap);
        NetRequest.instance.get(UrlManager.getCommentUrl(Path.COMMENT_COMMENT_LIST), finger, callback);
    }

    /**
     * 发布评论
     *
     * @param videoId       视频id
     * @param commentReq    评论内容
     * @param duration      评论内容类型
     * @param imagesUrl     回复的评论id
     * @param timeThreshold 评论类型
     */
    public static void addComment(String videoId, String commentReq, int duration, String imagesUrl, int timeThreshold, ResponseCallback<AddCommentEntity> callback) {
        Map<String, String> params = new HashMap<>();
        // Arguments map to keys by position, not by their names: duration is sent as content_type,
        // imagesUrl as comment_id and timeThreshold as type.
        params.put("video_id", videoId);
        params.put("content", commentReq);
        params.put("content_type", "" + duration);
        params.put("comment_id", imagesUrl);
        params.put("type", String.valueOf(timeThreshold));

        Map<String, String> cMap = CommentRequestParams.buildCommonParams();
        cMap.putAll(params);
        Map<String, String> finger = CommentRequestParams.addSignedParams(cMap);
        NetRequest.instance.get(UrlManager.getCommentUrl(Path.COMMENT_ADD_COMMENT), finger, callback);
    }

    /**
     * 点赞评论
     *
     * @param videoId   视频id
     * @param CommentId 评论id
     */
    public static void likeComment(String videoId, String CommentId, ResponseCallback<BaseEntityOld> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("video_id", videoId);
        params.put("comment_id", CommentId);

        // Same merge-then-sign sequence as getCommentList, applied to the video id and comment id.
        Map<String, String> cMap = CommentRequestParams.buildCommonParams();
        cMap.putAll(params);
        Map<String, String> finger = CommentRequestParams.addSignedParams(cMap);
        NetRequest.instance.get(UrlManager.getCommentUrl(Path.COMMENT_LIKE_COMMENT), finger, callback);
    }

    /**
     * 获取回复列表，分页加载，使用lastCommentId控制
     *
     * @param videoId   视频id
     * @param lastReqId 上一页最后一个评论id
     * @param commentId 回复的评论id
     */
    public static void getReplyList(String videoId, String lastReqId, String commentId, int pageSize, ResponseCallback<ReplyListEntity> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("video_id", videoId);
        params.put("last_comment_id", lastReqId);
        // Paging works as in getCommentList, and comment_id names the parent comment whose replies
        // are listed.
        params.put("comment_id", commentId);
        params.put("pg", String.valueOf(pageSize));
        Map<String, String> cMap = CommentRequestParams.buildCommonParams();
        cMap.putAll(params);
        Map<String, String> finger = CommentRequestParams.addSignedParams(cMap);
        NetRequest.instance.get(UrlManager.getCommentUrl(Path.COMMENT_REPLY_LIST), finger, callback);
    }

    /**
     * 用户登录接口
     *
     * @param nickname 用户名
     * @param avatar   用户头像
     * @param phone    手机号
     * @param userId   用户凭证ID
     * @param callback 结果回调
     */
    public static void loginUser(String nickname, String avatar, String phone, String userId, ErrorReportingResponse<UserWrapper> callback) {
        Map<String, String> params = new HashMap<>();
        // No login check is made here. All four fields are sent exactly as given, null values
        // included.
        params.put("nickname", nickname);
        params.put("avatar", avatar);
        params.put("phone", phone);
        params.put("user_id", userId);
        NetRequest.instance.get(UrlManager.getCommonUrl(Path.COMMU_USER_LOGIN), params, callback);
    }

    /**
     * 获取热门视频列表
     *
     * @param params   请求参数
     */
    public static void getHotVideos(Map<String, String> params, ErrorReportingResponse<MediaList> callback) {
        // The caller's map is sent as is, so the caller alone chooses the keys; nothing is added
        // or validated.
        NetRequest.instance.get(UrlManager.getCommonUrl(Path.VIDEO_HOT), params, callback);
    }

    /**
     * 获取视频话题标签列表
     *
     * @param videoType 视频类型
     * @param callback  结果回调接口
     */
    public static void getTopics(int videoType, final ErrorReportingResponse<TopicList> callback) {
        Map<String, String> params = new HashMap<>();
        // videoType is sent as a decimal string with no range check.
        params.put("video_type", "" + videoType);
        NetRequest.instance.get(UrlManager.getCommonUrl(Path.VIDEO_TOPIC), params, callback);
    }

    /**
     * 获取UGC视频专辑视频列表
     */
    public static void getUgcAlbum(String albumId,int orderNum, int loadType, final ErrorReportingResponse<MediaList> callback) {
        HashMap<String, String> params = new HashMap<>();
        // albumId is not validated; order_num and load_type are sent as decimal strings.
        params.put("album_id", albumId);
        params.put("order_num",  String.valueOf(orderNum));
        params.put("load_type",  String.valueOf(loadType));
        NetRequest.instance.get(UrlManager.getCommonUrl(Path.VIDEO_UGC_ALBUM), params, callback);
    }

    /**
     * 视频点赞
     *
     * @param id       视频id
     * @param is_del   是否删除点赞
     * @param callback 结果回调接口
     */
    public static void likeUgcVideo(String id, int is_del, ErrorReportingResponse<BaseEntity> callback) {
        if (!JGUser.getInstance().isLogin()) {
            callback.onError(0, "0", "please login first！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // is_del is passed through as given, so the server interprets its value; the user hash
        // ties the like to the logged-in user.
        params.put("id", id);
        params.put("is_del", "" + is_del);
        params.put("user_hash", JGUser.getInstance().getUserHash());
        NetRequest.instance.get(UrlManager.getCommonUrl(Path.LIKE_UGC_VIDEO), params, callback);
    }

    /**
     * 请求url
     */
    public static void requestUrl(String url, ResponseCallback<String> callback) {
        // Null params means only the given URL is requested, with no extra parameters; the
        // callback is typed for a String result.
        NetRequest.instance.get(url, null, callback);
    }

    /**
     * 获取视频详情
     *
     * @param id       视频id
     * @param callback 结果回调接口
     */
    public static void getVideoDetail(String id, final ErrorReportingResponse<MediaDetail> callback) {
        // Same empty-id guard as getVideoDetailInfo, but this call parses the same endpoint's
        // response as MediaDetail.
        if (TextUtils.isEmpty(id)) {
            Logger.logError("DataRequest", "videoId 不能为空 ！！！");
            callback.onError(0, "0", "videoId 不能为空 ！！！");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        NetRequest.instance.get(UrlManager.getCommonUrl(Path.VIDEO_DETAIL), params, callback);
    }

    /**
     * 删除评论
     *
     * @param videoId   视频id
     * @param CommentId 评论id
     */
    public static void deleteComment(String videoId, String CommentId, ResponseCallback<BaseEntityOld> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("video_id", videoId);
        params.put("comment_id", CommentId);

        // Same merge-then-sign sequence as the other comment endpoints.
        Map<String, String> cMap = CommentRequestParams.buildCommonParams();
        cMap.putAll(params);
        Map<String, String> finger = CommentRequestParams.addSignedParams(cMap);
        NetRequest.instance.get(UrlManager.getCommentUrl(Path.COMMENT_DEL_COMMENT), finger, callback);
    }

    /**
     * 获取关注的cp视频
     */
    public static void getFollowCpVideos(int page, final ErrorReportingResponse<MediaList> callback) {
        if (!JGUser.getInstance().isLogin()) {
            callback.onError(0, "0", "please login first！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Only the page number is sent here; unlike getFollowCpList, no page size goes with it.
        params.put("user_hash", JGUser.getInstance().getUserHash());
        params.put("pg", "" + page);
        NetRequest.instance.get(UrlManager.getCommonUrl(Path.FOLLOW_CP_VIDEO), params, callback);
    }

    /**
     * 用户关注
     *
     * @param id       cp的id
     * @param is_del   是否删除关注
     * @param callback 结果回调接口
     */
    public static void followUser(String id, int is_del, ErrorReportingResponse<BaseEntity> callback) {
        if (!JGUser.getInstance().isLogin()) {
            callback.onError(0, "0", "please login first！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The cp id and is_del go out unchecked, together with the user hash of the logged-in
        // user.
        params.put("id", id);
        params.put("is_del", "" + is_del);
        params.put("user_hash", JGUser.getInstance().getUserHash());
        NetRequest.instance.get(UrlManager.getCommonUrl(Path.COMMU_USER_FOLLOW), params, callback);
    }

    /**
     * 空请求，不做任何处理
     */
    public static void emptyRequest(String url, final ResponseCallback<String> callback) {
    }

    /**
     * 获取cp号信息
     *
     * @param cpId     cp 号ID
     * @param callback 结果回调接口
     */
    public static void getCpInfo(String cpId, final ErrorReportingResponse<CpInfo> callback) {
        HashMap<String, String> params = new HashMap<>();
        // cpId is not validated, so an empty id still reaches the server.
        params.put("cp_id", cpId);
        NetRequest.instance.get(UrlManager.getCommonUrl(Path.VIDEO_CP_INFO), params, callback);
    }

    /**
     * 根据视频id获取播放地址
     *
     * @param id       视频id
     * @param callback 结果回调接口
     */
    public static void getPlayUrls(String id, final ErrorReportingResponse<PlayUrlList> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        // Play URLs come from the core URL group, and this is the only method here that uses it.
        NetRequest.instance.get(UrlManager.getCoreUrl(Path.VIDEO_PLAY), params, callback);
    }

    /**
     * 用户登录态校验
     *
     * @param token    用户token
     * @param callback 结果回调
     */
    public static void checkToken(String token, ErrorReportingResponse<TokenValidWrapper> callback) {
        Map<String, String> params = new HashMap<>();
        // The token is sent without checking the JGUser login state.
        params.put("token", token);
        NetRequest.instance.get(UrlManager.getCommonUrl(Path.COMMU_USER_CHECK_TOKEN), params, callback);
    }

    /**
     * 校验UGC视频点赞状态
     *
     * @param ids      视频id列表，多个id以逗号分隔
     * @param callback 结果回调接口
     */
    public static void checkUgcLike(String ids, final ErrorReportingResponse<UgcIsLike> callback) {
        if (!JGUser.getInstance().isLogin()) {
            callback.onError(0, "0", "please login first！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // ids is a single comma-separated string, sent as one parameter together with the user
        // hash.
        params.put("ids", ids);
        params.put("user_hash", JGUser.getInstance().getUserHash());
        NetRequest.instance.get(UrlManager.getCommonUrl(Path.CHECK_UGC_LIKE), params, callback);
    }

    /**
     * 校验cp号是否关注
     *
     * @param ids      cp号ID列表，多个id以逗号分隔
     * @param callback 结果回调接口
     */
    public static void checkCpFollow(String ids, final ErrorReportingResponse<CpIsFollowEntity> callback) {
        if (!JGUser.getInstance().isLogin()) {
            callback.onError(0, "0", "please login first！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Follow status is checked with the same shape as checkUgcLike: one comma-separated ids
        // string plus the user hash.
        params.put("ids", ids);
        params.put("user_hash", JGUser.getInstance().getUserHash());
        NetRequest.instance.get(UrlManager.getCommonUrl(Path.COMMU_USER_CHECK_FOLLOW), params, callback);
    }
}
