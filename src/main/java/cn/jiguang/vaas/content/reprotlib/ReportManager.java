/*
 * Turns report calls into uploads. Each reportXxx method fills a specific ReportBody subclass and
 * hands it to report. report then runs a BACKGROUND WorkerPool task that builds a ReportEntity
 * from device, app, network and credential fields, a seconds timestamp used as serial number, and
 * a signature over that number. The task attaches the body and passes both to ReportDispatcher
 * together with the registered senders. The singleton starts with one HttpReportSender, and
 * addListener can add more. Throwables from dispatch are caught and printed, so a failure there
 * does not propagate out of the task.
 */
package cn.jiguang.vaas.content.reprotlib;

import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.common.util.AppContext;
import cn.jiguang.vaas.content.common.util.DeviceIdManager;
import cn.jiguang.vaas.content.common.util.EncodeUtil;
import cn.jiguang.vaas.content.common.util.FSDevice;
import cn.jiguang.vaas.content.coroutine.WorkerPool;
import cn.jiguang.vaas.content.report.ReportDispatcher;
import cn.jiguang.vaas.content.reprotlib.body.AlbumReportBody;
import cn.jiguang.vaas.content.reprotlib.body.ApiBody;
import cn.jiguang.vaas.content.reprotlib.body.RelateReportBody;
import cn.jiguang.vaas.content.reprotlib.body.ReportBody;
import cn.jiguang.vaas.content.reprotlib.body.ReportEntity;
import cn.jiguang.vaas.content.reprotlib.body.TopicReportBody;
import cn.jiguang.vaas.content.reprotlib.body.UserEvent;
import cn.jiguang.vaas.content.reprotlib.body.UserReportBody;
import cn.jiguang.vaas.content.reprotlib.body.VideoFeedBody;
import cn.jiguang.vaas.content.reprotlib.body.VideoShowReportBody;
import cn.jiguang.vaas.content.reprotlib.body.WebAdReportBody;
import cn.jiguang.vaas.content.reprotlib.body.ad.AdReportBody;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 上报管理类
 */
public class ReportManager {

    private static final String TAG = "d";
    /**
     * volatile is required for the double-checked locking in getInstance, so other threads never
     * see a partly constructed instance.
     */
    private static volatile ReportManager instance;
    /**
     * Copy-on-write list: each add copies the array, and an iteration during dispatch works on a
     * snapshot, so addListener can run alongside reports.
     */
    private CopyOnWriteArrayList<ReportSender> listeners;
    private String userId;
    private String appKey;

    /**
     * Runs on the worker thread for every report, so network type, operator and device id are read
     * at send time, not at the moment the caller asked to report.
     */
    private ReportEntity buildEntity(String event, long sn) {
        ReportEntity entity = new ReportEntity();
        entity.setAccess_key(FSDevice.SdkCredentials.getAccessKey());
        entity.setOs("Android");
        entity.setVer(FSDevice.AppInfo.getVersionName(AppContext.getApplication()));
        entity.setNt(FSDevice.Network.getNetworkTypeDetailed(AppContext.getApplication()).getId());
        entity.setTelecom(FSDevice.Network.getOperator(AppContext.getApplication()).getId());
        entity.setUdid(DeviceIdManager.getInstance().getDeviceId());
        // sdk_ver is a fixed string here and is not read from the build.
        entity.setSdk_ver("1.3.2");
        entity.setSn(sn);
        entity.setEvent(event);
        entity.setOs_ver(FSDevice.BuildInfo.getOsVersion());
        // The signature is computed from the same sn set just above, so both fields always carry
        // the same value.
        entity.setM(sign(sn));
        entity.setSource("yilan");
        entity.setLoadID(AppContext.getSessionId());
        return entity;
    }

    private ReportManager() {
        listeners = new CopyOnWriteArrayList<>();
    }

    public static ReportManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check keeps two racing threads from both constructing one.
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                    // Registered only in the creation branch, so the default HTTP sender is added
                    // once.
                    instance.addListener(new HttpReportSender());
                }
            }
        }
        return instance;
    }

    private String sign(long sn) {
        // Concatenates, in this order, the fixed prefix, the sn, the access key, the device id and
        // the fixed suffix, then passes the string to EncodeUtil.encode; reordering any part
        // changes every signature.
        return EncodeUtil.encode(new StringBuffer("13149876").append(sn).append(FSDevice.SdkCredentials.getAccessKey()).append(DeviceIdManager.getInstance().getDeviceId()).append(98761314L).toString());
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * 拉取信息流日志上报
     *
     * @param status  请求状态
     * @param size    请求到视频内容的条数
     * @param api_str API名称
     */
    public void reportVideoFeed(int status, int size, String api_str) {
        VideoFeedBody reportEntity = new VideoFeedBody();
        reportEntity.setStatus(status);
        reportEntity.setSize(size);
        reportEntity.setApi(api_str);
        report(ReportEvent.VIDEO_FEED, reportEntity);
    }

    /**
     * http请求状态上报
     *
     * @param http_code    http status
     * @param resp_code    返回json中的业务码
     * @param api_str      API名称
     * @param server_ip    服务器IP
     * @param logid        APIlogid字段
     * @param service_name 状态
     */
    public void reportApiState(int http_code, String resp_code, String api_str, String server_ip, String logid, String service_name) {
        ApiBody requestEntity = new ApiBody();
        requestEntity.setApi(api_str);
        // The HTTP status is sent as its decimal string, so 404 becomes "404".
        requestEntity.setHttpcode(http_code + "");
        requestEntity.setRespcode(resp_code);
        requestEntity.setStatus(service_name);
        requestEntity.setLogid(logid);
        requestEntity.setServerIP(server_ip);
        // This timestamp is the call time in milliseconds, while the envelope's sn is taken later
        // on the worker, in seconds.
        requestEntity.setTimestamp(System.currentTimeMillis());
        report(ReportEvent.API_STATE, requestEntity);
    }

    public void report(final ReportEvent event, final ReportBody body) {
        // A null event or body is dropped silently. Everything else is queued, so the caller
        // returns before the entity is built or sent.
        if (event == null || body == null) {
            return;
        }
        WorkerPool.instance.post(Dispatcher.BACKGROUND, new Runnable() {
            @Override
            public void run() {
                // Whole seconds from the clock: 5999 ms gives sn 5, so any two reports built
                // within the same second share an sn.
                long sn = System.currentTimeMillis() / 1000;
                ReportEntity reportEntity = buildEntity(event.getEventName(), sn);
                reportEntity.setBody(body);
                try {
                    // The live listener list is passed in; ReportDispatcher decides which senders
                    // receive the entity.
                    ReportDispatcher.dispatchReport(event, reportEntity, listeners);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * 视频曝光上报，每个对象只上报一次
     */
    public void reportVideoShow(Reportable reportable, int pos) {
        if (reportable == null) {
            return;
        }
        if (reportable.isReported()) {
            return;
        }
        // The object is marked reported before the report is queued, so a later call for it
        // returns early even if this upload never succeeds.
        reportable.setReported(true);
        VideoShowReportBody videoShowReportBody = new VideoShowReportBody();
        videoShowReportBody.setLogid(reportable.getLog_id());
        videoShowReportBody.setPos(pos);
        videoShowReportBody.setVideoid(reportable.getVideo_id());
        videoShowReportBody.setReferpage(reportable.getReferpage());
        report(ReportEvent.VIDEO_SHOW, videoShowReportBody);
    }

    public void addListener(ReportSender listener) {
        // Null senders are ignored. Duplicates are not checked, so the same sender can appear in
        // the list twice.
        if (listener == null) {
            return;
        }
        listeners.add(listener);

    }

    /**
     * @param referpage  页面名称
     * @param topic_list 话题列表
     */

    public void reportTopic(UserEvent event, String referpage, String topic_list) {
        TopicReportBody topicReportEntity = new TopicReportBody();
        // event is dereferenced here for its name, so a null event throws on the caller's thread
        // instead of being dropped by report; the same holds for the other methods that take a
        // UserEvent.
        topicReportEntity.setEvent(event.getEventName());
        topicReportEntity.setReferpage(referpage);
        topicReportEntity.setTopicids(topic_list);
        report(ReportEvent.TOPIC, topicReportEntity);
    }

    /**
     * 用户日志上报
     *
     * @param cpid    客户Id
     * @param videoId 视频id
     */

    public void reportUser(UserEvent event, String cpid, String videoId, int action) {
        UserReportBody userReportEntity = new UserReportBody();
        userReportEntity.setEvent(event.getEventName());
        userReportEntity.setCpid(cpid);
        // action is an int code passed through unchanged, and cpid and videoId are stored exactly
        // as given.
        userReportEntity.setAction(action);
        userReportEntity.setVideoid(videoId);
        report(ReportEvent.USER_EVENT, userReportEntity);

    }

    /**
     * h5页面日志上报，带位置数据
     */
    public void reportAdLandWithPosition(UserEvent event, String page, String landUrl, String jump_url, float position) {
        WebAdReportBody webAdReportEntity = new WebAdReportBody();
        webAdReportEntity.setEvent(event.getEventName());
        // The page field is fixed to ad_webview and the page argument is stored as taskid;
        // position is the only field beyond what reportAdLand sets.
        webAdReportEntity.setPage("ad_webview");
        webAdReportEntity.setJump_url(jump_url);
        webAdReportEntity.setLand_url(landUrl);
        webAdReportEntity.setTaskid(page);
        webAdReportEntity.setPosition(position);
        report(ReportEvent.AD_LAND, webAdReportEntity);
    }

    /**
     * h5页面日志上报
     *
     * @param page    任务id
     * @param landUrl h5页面链接
     * @param jump    下载或跳转链接
     */
    public void reportAdLand(UserEvent event, String page, String landUrl, String jump) {
        // Builds the same body as reportAdLandWithPosition without a position, under the same
        // AD_LAND event.
        WebAdReportBody webAdReportEntity = new WebAdReportBody();
        webAdReportEntity.setEvent(event.getEventName());
        webAdReportEntity.setPage("ad_webview");
        webAdReportEntity.setJump_url(jump);
        webAdReportEntity.setLand_url(landUrl);
        webAdReportEntity.setTaskid(page);
        report(ReportEvent.AD_LAND, webAdReportEntity);
    }

    /**
     * 关联推荐日志上报
     *
     * @param videoId 视频id
     * @param ref     关联推荐的视频ID
     */
    public void reportRelate(UserEvent event, String videoId, String ref) {
        RelateReportBody relateReportBody = new RelateReportBody();
        relateReportBody.setEvent(event.getEventName());
        relateReportBody.setVideoid(videoId);
        // ref is stored as referid, next to the videoId it was recommended for.
        relateReportBody.setReferid(ref);
        report(ReportEvent.RELATE_REC, relateReportBody);

    }

    /**
     * 专辑浏览上报
     *
     * @param page  当前页面
     * @param album 专辑id
     * @param vid   播放视频id
     */
    public void reportAlbum(UserEvent event, String page, String album, String vid) {
        AlbumReportBody userReportEntity = new AlbumReportBody();
        userReportEntity.setEvent(event.getEventName());
        userReportEntity.setPage(page);
        userReportEntity.setVideo_id(vid);
        userReportEntity.setAlbum_id(album);
        report(ReportEvent.ALBUM, userReportEntity);
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void reportAdRequest(String ad_id, int ad_source, String ad_type, int pos, String req_id) {
        AdReportBody adReportBody = new AdReportBody();
        adReportBody.setAd_id(ad_id);
        adReportBody.setAd_type(ad_type);
        adReportBody.setPos(pos);
        adReportBody.setReq_id(req_id);
        // ad_source arrives as an int and is stored as its decimal string, so 2 becomes "2".
        // Request reports carry no buffer or msg.
        adReportBody.setAd_source(String.valueOf(ad_source));
        report(ReportEvent.AD_REQUEST, adReportBody);
    }

    public void reportAdResponse(String ad_id, int ad_source, String ad_type, int pos, String req_id, int buffer, String msg) {
        // Same fields as reportAdRequest plus the caller's buffer and msg.
        AdReportBody adReportBody = new AdReportBody();
        adReportBody.setAd_id(ad_id);
        adReportBody.setAd_type(ad_type);
        adReportBody.setPos(pos);
        adReportBody.setReq_id(req_id);
        adReportBody.setAd_source(String.valueOf(ad_source));
        adReportBody.setBuffer(buffer);
        adReportBody.setMsg(msg);
        report(ReportEvent.AD_RESPONSE, adReportBody);
    }

    public void reportAdShowWithBuffer(String ad_id, String ad_type, int pos, String req_id, int ad_source) {
        AdReportBody adReportBody = new AdReportBody();
        adReportBody.setAd_id(ad_id);
        adReportBody.setAd_source(String.valueOf(ad_source));
        adReportBody.setAd_type(ad_type);
        adReportBody.setPos(pos);
        // The two show reports differ only in buffer, which is 3 here and 1 in reportAdShow.
        // Unlike the request and response methods, these take ad_source as the last argument.
        adReportBody.setBuffer(3);
        adReportBody.setReq_id(req_id);
        report(ReportEvent.AD_SHOW, adReportBody);
    }

    public void reportAdShow(String ad_id, String ad_type, int pos, String req_id, int ad_source) {
        AdReportBody adReportBody = new AdReportBody();
        adReportBody.setAd_id(ad_id);
        adReportBody.setAd_source(String.valueOf(ad_source));
        adReportBody.setAd_type(ad_type);
        adReportBody.setPos(pos);
        adReportBody.setBuffer(1);
        adReportBody.setReq_id(req_id);
        report(ReportEvent.AD_SHOW, adReportBody);
    }

    public void reportAdClick(String ad_id, String ad_type, int pos, String req_id, int ad_source) {
        AdReportBody adReportBody = new AdReportBody();
        adReportBody.setAd_id(ad_id);
        adReportBody.setAd_source(String.valueOf(ad_source));
        adReportBody.setAd_type(ad_type);
        adReportBody.setPos(pos);
        // Click reports also fix buffer at 1.
        adReportBody.setBuffer(1);
        adReportBody.setReq_id(req_id);
        report(ReportEvent.AD_CLICK, adReportBody);
    }

    public void reportAdRender(String ad_id, String ad_type, int pos, String req_id, int ad_source, int buffer, String msg) {
        AdReportBody adReportBody = new AdReportBody();
        adReportBody.setAd_id(ad_id);
        adReportBody.setAd_type(ad_type);
        adReportBody.setPos(pos);
        adReportBody.setReq_id(req_id);
        adReportBody.setAd_source(String.valueOf(ad_source));
        adReportBody.setBuffer(buffer);
        adReportBody.setMsg(msg);
        report(ReportEvent.AD_RENDER, adReportBody);
    }

    /**
     * Render and player reports fill identical fields and differ only in their event, AD_RENDER or
     * AD_PLAYER.
     */
    public void reportAdPlayer(String ad_id, String ad_type, int pos, String req_id, int ad_source, int buffer, String msg) {
        AdReportBody adReportBody = new AdReportBody();
        adReportBody.setAd_id(ad_id);
        adReportBody.setAd_type(ad_type);
        adReportBody.setPos(pos);
        adReportBody.setReq_id(req_id);
        adReportBody.setAd_source(String.valueOf(ad_source));
        adReportBody.setBuffer(buffer);
        adReportBody.setMsg(msg);
        report(ReportEvent.AD_PLAYER, adReportBody);
    }

    public void reportAdPageShow(String ad_id, String ad_type, int pos, String req_id, int buffer) {
        // Page-show reports set no ad_source and take buffer from the caller.
        AdReportBody adReportBody = new AdReportBody();
        adReportBody.setAd_id(ad_id);
        adReportBody.setAd_type(ad_type);
        adReportBody.setPos(pos);
        adReportBody.setReq_id(req_id);
        adReportBody.setBuffer(buffer);
        report(ReportEvent.AD_PAGE_SHOW, adReportBody);
    }
}
