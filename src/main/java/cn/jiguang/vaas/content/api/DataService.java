package cn.jiguang.vaas.content.api;

import cn.jiguang.vaas.content.common.net.BaseEntity;
import cn.jiguang.vaas.content.data.entity.ChannelList;
import cn.jiguang.vaas.content.data.entity.CpInfo;
import cn.jiguang.vaas.content.data.entity.CpIsFollowEntity;
import cn.jiguang.vaas.content.data.entity.FollowCpListEntity;
import cn.jiguang.vaas.content.data.entity.MediaDetail;
import cn.jiguang.vaas.content.data.entity.MediaList;
import cn.jiguang.vaas.content.data.entity.PlayUrlList;
import cn.jiguang.vaas.content.data.entity.UgcIsLike;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;

/**
 * 定义了数据服务提供的对外数据获取接口，每个接口都采用callback形式回调结果
 */
public interface DataService {

    /**
     * The shared default implementation used by callers of this interface.
     */
    DataService instance = new DataRequestFacade();

    /**
     * 获取关注的cp列表
     */
    void getFollowCpList(int size, int page, final ErrorReportingResponse<FollowCpListEntity> callback);

    /**
     * 获取视频频道列表
     *
     * @param videoType 视频类型
     * @param callback  结果回调接口
     */
    void getVideoChannels(int videoType, final ErrorReportingResponse<ChannelList> callback);

    /**
     * 获取cp号下的视频列表
     *
     * @param cpId      cp号ID
     * @param size      分页大小
     * @param page      页号
     * @param videoType 视频类型
     * @param extra     额外信息
     * @param callback  结果回调接口
     */
    void getCpVideos(String cpId, int size, int page, int videoType, int extra, final ErrorReportingResponse<MediaList> callback);

    /**
     * 获取Feed流
     *
     * @param channelId 频道ID
     * @param type      加载类型
     * @param callback  结果回调接口
     */
    void getFeed(String channelId, int type, final ErrorReportingResponse<MediaList> callback);

    /**
     * 获取视频相关视频
     *
     * @param videoId  视频id
     * @param callback 结果回调
     */
    void getRelatedVideos(String videoId, final ErrorReportingResponse<MediaList> callback);

    /**
     * 分页获取视频列表
     *
     * @param pageNum  页码
     * @param pageSize 页尺寸
     * @param callback 结果回调
     */
    void getPagedVideos(int pageNum, int pageSize, final ErrorReportingResponse<MediaList> callback);

    /**
     * 获取单个视频
     *
     * @param videoId  视频id
     * @param extra    额外信息
     * @param callback 结果回调接口
     */
    void getVideoDetail(String videoId, int extra, final ErrorReportingResponse<MediaDetail> callback);

    /**
     * 获取cp号信息
     *
     * @param cpId     cp 号ID
     * @param extra    额外信息
     * @param callback 结果回调接口
     */
    void getCpInfo(String cpId, int extra, final ErrorReportingResponse<CpInfo> callback);

    /**
     * 校验UGC视频点赞状态
     *
     * @param ids      视频id列表，多个id以逗号分隔
     * @param callback 结果回调接口
     */
    void checkUgcLike(String ids,final ErrorReportingResponse<UgcIsLike> callback);

    /**
     * 视频点赞
     *
     * @param id       视频id
     * @param isDel    是否删除点赞
     * @param callback 结果回调接口
     */
    void likeUgcVideo(String id, int isDel, final ErrorReportingResponse<BaseEntity> callback);

    /**
     * 用户关注
     *
     * @param id       cp的id
     * @param is_del   是否删除关注
     * @param callback 结果回调接口
     */
    void followUser(String id, int is_del, final ErrorReportingResponse<BaseEntity> callback);

    /**
     * 根据视频id获取播放地址
     *
     * @param id       视频id
     * @param type     刷新类型
     * @param callback 结果回调接口
     */
    void getPlayUrls(String id, int type, final ErrorReportingResponse<PlayUrlList> callback);

    /**
     * 校验cp号是否关注
     *
     * @param ids      cp号ID列表，多个id以逗号分隔
     * @param callback 结果回调接口
     */
    void checkCpFollow(String ids, final ErrorReportingResponse<CpIsFollowEntity> callback);


}
