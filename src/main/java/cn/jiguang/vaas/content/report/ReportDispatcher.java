/*
 * Turns a ReportEvent and its ReportEntity into a concrete report object and sends it, and also
 * hands the pair to registered ReportSender objects. dispatchReport always queues buildAndSend on
 * the IO worker pool. It then passes the pair to the senders on the calling thread, but only when
 * ControlData maps the event to a service that ControlManage reports as enabled. buildAndSend
 * builds a fresh header from the entity, picks the report class by event, copies body fields
 * through a fill helper and reports with AppInfo.context; ad events carry the ad service name as
 * source.
 */
package cn.jiguang.vaas.content.report;

import android.text.TextUtils;

import cn.jiguang.vaas.content.adevent.AdClickEvent;
import cn.jiguang.vaas.content.adevent.AdEvent;
import cn.jiguang.vaas.content.adevent.AdLandEvent;
import cn.jiguang.vaas.content.adevent.AdRequestEvent;
import cn.jiguang.vaas.content.adevent.AdResponseEvent;
import cn.jiguang.vaas.content.adevent.AdShowEvent;
import cn.jiguang.vaas.content.apistatus.ApiStatusEvent;
import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.control.ControlManage;
import cn.jiguang.vaas.content.control2.ControlData;
import cn.jiguang.vaas.content.coroutine.WorkerPool;
import cn.jiguang.vaas.content.data.net.UrlManager;
import cn.jiguang.vaas.content.report.ReportBase.JunionInfo;
import cn.jiguang.vaas.content.reprotlib.ReportEvent;
import cn.jiguang.vaas.content.reprotlib.ReportManager;
import cn.jiguang.vaas.content.reprotlib.ReportSender;
import cn.jiguang.vaas.content.reprotlib.body.ApiBody;
import cn.jiguang.vaas.content.reprotlib.body.ReportEntity;
import cn.jiguang.vaas.content.reprotlib.body.UserReportBody;
import cn.jiguang.vaas.content.reprotlib.body.VideoClickReportBody;
import cn.jiguang.vaas.content.reprotlib.body.VideoFeedBody;
import cn.jiguang.vaas.content.reprotlib.body.VideoShowReportBody;
import cn.jiguang.vaas.content.reprotlib.body.WebAdReportBody;
import cn.jiguang.vaas.content.reprotlib.body.ad.AdReportBody;
import cn.jiguang.vaas.content.reprotlib.body.player.BufferReportBody;
import cn.jiguang.vaas.content.reprotlib.body.player.StuckReport;
import cn.jiguang.vaas.content.reprotlib.body.player.TickReportBody;
import cn.jiguang.vaas.content.userevent.UserEventReport;
import cn.jiguang.vaas.content.util.AppInfo;
import cn.jiguang.vaas.content.videoreport.VideoBufferReport;
import cn.jiguang.vaas.content.videoreport.VideoFeedReport;
import cn.jiguang.vaas.content.videoreport.VideoPlayReport;
import cn.jiguang.vaas.content.videoreport.VideoPlayTimeReport;
import cn.jiguang.vaas.content.videoreport.VideoShowReport;
import cn.jiguang.vaas.content.videoreport.VideoStuckReport;

import java.util.concurrent.CopyOnWriteArrayList;

public class ReportDispatcher {
    /**
     * The caller's source becomes the header's source, while the entity's getSource value goes to
     * appKey; message, network type, server time, telecom and udid are copied unchanged.
     */
    private static JunionInfo buildHeader(ReportEntity reportEntity, String source) {
        JunionInfo junionInfo = new JunionInfo();
        junionInfo.setMessage(reportEntity.getM());
        junionInfo.setNetworkType(reportEntity.getNt());
        junionInfo.setSource(source);
        junionInfo.setServerTime(reportEntity.getSn());
        junionInfo.setAppKey(reportEntity.getSource());
        junionInfo.setTelecom(reportEntity.getTelecom());
        junionInfo.setUdid(reportEntity.getUdid());
        return junionInfo;
    }

    /**
     * Shared by the four AdEvent branches of buildAndSend (request, click, response, show). The
     * entity body must be an AdReportBody; otherwise the cast throws ClassCastException, and a
     * null body throws NullPointerException at the first getter.
     */
    private static void fillAdReport(AdEvent reportEvent, ReportEntity reportEntity) {
        AdReportBody reportBody = (AdReportBody) reportEntity.getBody();
        reportEvent.setAdId(reportBody.getAd_id());
        reportEvent.setAdSource(reportBody.getAd_source());
        reportEvent.setAdType(reportBody.getAd_type());
        reportEvent.setReqId(reportBody.getReq_id());
        reportEvent.setMsg(reportBody.getMsg());
        reportEvent.setPos(reportBody.getPos());
        reportEvent.setBuffer(reportBody.getBuffer());
    }

    /**
     * Requires a WebAdReportBody; copies page, event, task id, landing and jump URLs, and
     * position.
     */
    private static void fillLandReport(AdLandEvent reportEvent, ReportEntity reportEntity) {
        WebAdReportBody reportBody = (WebAdReportBody) reportEntity.getBody();
        reportEvent.setPage(reportBody.getPage());
        reportEvent.setEvent(reportBody.getEvent());
        reportEvent.setTaskId(reportBody.getTaskid());
        reportEvent.setLandUrl(reportBody.getLand_url());
        reportEvent.setJumpUrl(reportBody.getJump_url());
        reportEvent.setPosition(reportBody.getPosition());
    }

    /**
     * Requires an ApiBody; buildAndSend later tests the api value copied here to decide the header
     * source.
     */
    private static void fillApiReport(ApiStatusEvent reportEvent, ReportEntity reportEntity) {
        ApiBody reportBody = (ApiBody) reportEntity.getBody();
        reportEvent.setApi(reportBody.getApi());
        reportEvent.setLogId(reportBody.getLogid());
        reportEvent.setTimestamp(reportBody.getTimestamp());
        reportEvent.setStatus(reportBody.getStatus());
        reportEvent.setHttpCode(reportBody.getHttpcode());
        reportEvent.setRespCode(reportBody.getRespcode());
        reportEvent.setServerIp(reportBody.getServerIP());
    }

    /**
     * Requires a UserReportBody; as with every fill helper, a mismatched body type throws
     * ClassCastException inside the worker task.
     */
    private static void fillUserReport(UserEventReport reportEvent, ReportEntity reportEntity) {
        UserReportBody reportBody = (UserReportBody) reportEntity.getBody();
        reportEvent.setAction(reportBody.getAction());
        reportEvent.setEvent(reportBody.getEvent());
        reportEvent.setCpid(reportBody.getCpid());
        reportEvent.setVideoid(reportBody.getVideoid());
    }

    /**
     * Requires a BufferReportBody.
     */
    private static void fillBufferReport(VideoBufferReport reportEvent, ReportEntity reportEntity) {
        BufferReportBody reportBody = (BufferReportBody) reportEntity.getBody();
        reportEvent.setBtm(reportBody.getBtm());
        reportEvent.setBuffer(reportBody.getBuffer());
        reportEvent.setTaskid(reportBody.getTaskid());
        reportEvent.setLogid(reportBody.getLogid());
        reportEvent.setPlayUrl(reportBody.getPlayUrl());
        reportEvent.setReferpage(reportBody.getResaon());
        reportEvent.setVideoid(reportBody.getVideoid());
    }

    /**
     * Requires a VideoClickReportBody, even though the event is VIDEO_PLAY.
     */
    private static void fillPlayReport(VideoPlayReport reportEvent, ReportEntity reportEntity) {
        VideoClickReportBody reportBody = (VideoClickReportBody) reportEntity.getBody();
        reportEvent.setVideoid(reportBody.getVideoid());
        reportEvent.setReferpage(reportBody.getReferpage());
        reportEvent.setLogid(reportBody.getLogid());
        reportEvent.setTaskid(reportBody.getTaskid());
        reportEvent.setRn(reportBody.getRn());
    }

    /**
     * Requires a TickReportBody; bt, et and rt are copied as they are.
     */
    private static void fillTickReport(VideoPlayTimeReport reportEvent, ReportEntity reportEntity) {
        TickReportBody reportBody = (TickReportBody) reportEntity.getBody();
        reportEvent.setVideoid(reportBody.getVideoid());
        reportEvent.setTaskid(reportBody.getTaskid());
        reportEvent.setBt(reportBody.getBt());
        reportEvent.setEt(reportBody.getEt());
        reportEvent.setRt(reportBody.getRt());
    }

    /**
     * Requires a VideoFeedBody; only api, size and status are copied.
     */
    private static void fillFeedReport(VideoFeedReport reportEvent, ReportEntity reportEntity) {
        VideoFeedBody reportBody = (VideoFeedBody) reportEntity.getBody();
        reportEvent.setApi(reportBody.getApi());
        reportEvent.setSize(reportBody.getSize());
        reportEvent.setStatus(reportBody.getStatus());
    }

    private static void fillShowReport(VideoShowReport reportEvent, ReportEntity reportEntity) {
        VideoShowReportBody reportBody = (VideoShowReportBody) reportEntity.getBody();
        reportEvent.setVideoid(reportBody.getVideoid());
        reportEvent.setReferpage(reportBody.getReferpage());
        reportEvent.setLogid(reportBody.getLogid());
        reportEvent.setPos(reportBody.getPos());
    }

    /**
     * Requires a StuckReport body; buffer, btm and spos are copied along with the ids and the
     * action.
     */
    private static void fillStuckReport(VideoStuckReport reportEvent, ReportEntity reportEntity) {
        StuckReport reportBody = (StuckReport) reportEntity.getBody();
        reportEvent.setVideoid(reportBody.getVideoid());
        reportEvent.setTaskid(reportBody.getTaskid());
        reportEvent.setAction(reportBody.getAction());
        reportEvent.setBuffer(reportBody.getBuffer());
        reportEvent.setBtm(reportBody.getBtm());
        reportEvent.setSpos(reportBody.getSpos());
    }

    /**
     * event and entity are final so the anonymous Runnable can capture them; the worker task and
     * the senders then read the same entity, possibly at the same time.
     */
    public static void dispatchReport(final ReportEvent event, final ReportEntity entity, CopyOnWriteArrayList<ReportSender> senders) {
        // Queued before the control checks, so the report is built and sent even when the senders
        // are skipped.
        WorkerPool.instance.post(Dispatcher.IO, new Runnable() {
            @Override
            public void run() {
                buildAndSend(event, entity);
            }
        });
        // An event with no mapped service, or one whose service is disabled, stops here and
        // reaches no sender.
        String service = ControlData.ControlService.getEventType(event);
        if (service == null)
            return;
        if (!ControlManage.isEnabled(service))
            return;
        // Iterating a CopyOnWriteArrayList walks a snapshot, so senders added or removed meanwhile
        // do not disturb the loop; a null list throws NullPointerException after the task is
        // already queued.
        for (ReportSender sender : senders) {
            sender.send(event, entity);
        }
    }

    /**
     * Runs on an IO worker. The header is built before the event is matched, so an event outside
     * these branches builds it and then sends nothing.
     */
    private static void buildAndSend(ReportEvent event, ReportEntity entity) {
        JunionInfo junionInfo = buildHeader(entity, ControlManage.getServiceName());
        // Each branch follows one order: create the report, attach the header, copy the body
        // fields, then report with AppInfo.context.
        if (ReportEvent.VIDEO_BUFFER == event) {
            VideoBufferReport reportEvent = new VideoBufferReport();
            reportEvent.setJunion(junionInfo);
            fillBufferReport(reportEvent, entity);
            reportEvent.report(AppInfo.context);
        } else if (ReportEvent.VIDEO_FEED == event) {
            VideoFeedReport reportEvent = new VideoFeedReport();
            reportEvent.setJunion(junionInfo);
            fillFeedReport(reportEvent, entity);
            reportEvent.report(AppInfo.context);
        } else if (ReportEvent.VIDEO_PLAY == event) {
            VideoPlayReport reportEvent = new VideoPlayReport();
            reportEvent.setJunion(junionInfo);
            fillPlayReport(reportEvent, entity);
            reportEvent.report(AppInfo.context);
        } else if (ReportEvent.VIDEO_PLAY_TM == event) {
            VideoPlayTimeReport reportEvent = new VideoPlayTimeReport();
            reportEvent.setJunion(junionInfo);
            fillTickReport(reportEvent, entity);
            reportEvent.report(AppInfo.context);
        } else if (ReportEvent.VIDEO_SHOW == event) {
            VideoShowReport reportEvent = new VideoShowReport();
            reportEvent.setJunion(junionInfo);
            fillShowReport(reportEvent, entity);
            reportEvent.report(AppInfo.context);
        } else if (ReportEvent.VIDEO_STUCK == event) {
            VideoStuckReport reportEvent = new VideoStuckReport();
            reportEvent.setJunion(junionInfo);
            fillStuckReport(reportEvent, entity);
            reportEvent.report(AppInfo.context);
        } else if (ReportEvent.USER_EVENT == event) {
            UserEventReport reportEvent = new UserEventReport();
            reportEvent.setJunion(junionInfo);
            fillUserReport(reportEvent, entity);
            reportEvent.report(AppInfo.context);
        } else if (ReportEvent.AD_REQUEST == event) {
            AdRequestEvent reportEvent = new AdRequestEvent();
            // Replaces the general service name set by buildHeader; junionInfo is a fresh object
            // on each call, so the change affects only this report.
            junionInfo.setSource(ControlManage.getAdServiceName());
            reportEvent.setJunion(junionInfo);
            fillAdReport(reportEvent, entity);
            reportEvent.report(AppInfo.context);
        } else if (ReportEvent.AD_CLICK == event) {
            AdClickEvent reportEvent = new AdClickEvent();
            junionInfo.setSource(ControlManage.getAdServiceName());
            reportEvent.setJunion(junionInfo);
            fillAdReport(reportEvent, entity);
            // The user id is attached only when ReportManager has a non-empty one; otherwise
            // setUserId is not called.
            String userId = ReportManager.getInstance().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                reportEvent.setUserId(userId);
            }
            reportEvent.report(AppInfo.context);
        } else if (ReportEvent.AD_RESPONSE == event) {
            AdResponseEvent reportEvent = new AdResponseEvent();
            junionInfo.setSource(ControlManage.getAdServiceName());
            reportEvent.setJunion(junionInfo);
            fillAdReport(reportEvent, entity);
            reportEvent.report(AppInfo.context);
        } else if (ReportEvent.AD_SHOW == event) {
            AdShowEvent reportEvent = new AdShowEvent();
            junionInfo.setSource(ControlManage.getAdServiceName());
            reportEvent.setJunion(junionInfo);
            fillAdReport(reportEvent, entity);
            reportEvent.report(AppInfo.context);
        } else if (ReportEvent.AD_LAND == event) {
            // AdLandEvent uses fillLandReport rather than fillAdReport, but it still takes the ad
            // service source.
            AdLandEvent reportEvent = new AdLandEvent();
            junionInfo.setSource(ControlManage.getAdServiceName());
            reportEvent.setJunion(junionInfo);
            fillLandReport(reportEvent, entity);
            reportEvent.report(AppInfo.context);
        } else if (ReportEvent.API_STATE == event) {
            ApiStatusEvent reportEvent = new ApiStatusEvent();
            reportEvent.setJunion(junionInfo);
            fillApiReport(reportEvent, entity);
            // Read back from the report after fillApiReport, so it holds the ApiBody's api value.
            // An api that begins with the ad URL for "/s?" switches the source; any other api
            // keeps the service name.
            String api = reportEvent.getApi();
            // ad-search API calls are reported under the ad service's source
            if (api != null && api.startsWith(UrlManager.getAdUrl("/s?"))) {
                junionInfo.setSource(ControlManage.getAdServiceName());
            }
            reportEvent.report(AppInfo.context);
        }
    }
}
