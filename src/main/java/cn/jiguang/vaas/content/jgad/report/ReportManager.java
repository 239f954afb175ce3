/*
 * Sends an ad's tracking urls event by event through one shared instance, keeping each event's
 * progress in the state field of the entity's ReportData or buffer items. Each gated report method
 * checks canReport, then either sends at once (state 3, then 4 when the batch completes) if its
 * prerequisite event is absent or at 4, or parks the event at 2 for a later call to retry. Show
 * gates click, video begin, video fail, skip, close, pause and resume; click gates DP begin, which
 * gates DP finish and DP error; video begin gates video finish and buffer items. sendUrls posts
 * each filled url on the main dispatcher and fires a ReportDoneListener when every request has
 * answered, the last one has thrown, or 2 s have passed.
 */
package cn.jiguang.vaas.content.jgad.report;

import cn.jiguang.vaas.content.adsupport.AdUrlUtils;
import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.common.net.NetRequest;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.coroutine.JobHandle;
import cn.jiguang.vaas.content.coroutine.WorkerPool;
import cn.jiguang.vaas.content.jgad.entity.AdReportParams;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;

import java.util.List;
import java.util.Map;

/**
 * @Description 上报管理类
 * @ClassName ReportManager
 */
public class ReportManager {
    /**
     * Lazily created with double-checked locking; the field is volatile.
     */
    private static volatile ReportManager instance;
    /**
     * Private so the only instance comes from getInstance; the manager holds no per-ad state, all
     * progress lives in each entity's report data.
     */
    private ReportManager() {
    }
    private String TAG = "JG_AD_REPORT";
    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    //0-不处理，1-等待前置上报，2-未上报，3-上报中，4-上报完成
    //状态2总是可上报；状态0仅在isForce为false时可上报
    private boolean canReport(int state,boolean isForce){
        // Case 0 has no break: with isForce false it falls through to case 2 and returns true,
        // with isForce true it returns false first. States 1, 3 and 4 return false, so an event
        // that is waiting, in flight or done is not sent again; e.g. canReport(3, false) is false.
        switch (state) {
            case 0:
                if(isForce){
                    return false;
                }
            case 2:
                return true;
            default:
                return false;
        }
    }

    //上报-展示
    public void reportShow(JGAdEntity adEntity) {
        if (adEntity == null) return;
        ReportData show = adEntity.getReportEvent().getShow();
        // A missing show entry means there is nothing to send here, and in the other methods it
        // counts as an already finished prerequisite.
        if (show == null) return;
        if(!canReport(show.getState(),false)){
            return;
        }
        AdReportParams adReportParams = adEntity.getAdReportParams();
        // State 3 is set before sending so a second reportShow made while the urls are in flight
        // fails canReport and is ignored.
        show.setState(3);
        Logger.logError(TAG,"SHOW-START:"+adEntity.getPid());
        // Show urls are spaced 50 ms apart (delays 0, 50 and 100 ms for three urls); every other
        // event passes period 0 and posts all its urls at once.
        sendUrls(show.getUrls(), adReportParams, new ReportDoneListener() {
            @Override
            public void onComplete() {
                // Reaching 4 is what click, video begin, video fail, skip, close, pause and resume
                // test before sending; the listener receives that 4.
                show.setState(4);
                Logger.logError(TAG,"SHOW-COMPLETE:"+adEntity.getPid());
                adEntity.getReportEvent().getOnEventState().onShow(show.getState());
            }
        },50, adEntity.getHeader());
    }

    public void reportClick(JGAdEntity adEntity, boolean isForce) {
        if (adEntity == null) return;
        ReportData click = adEntity.getReportEvent().getClick();
        if (click == null) return;
        // A forced call only sends a click already parked at 2; a fresh click at 0 needs a
        // non-forced call.
        if(!canReport(click.getState(),isForce)){
            return;
        }
        AdReportParams adReportParams = adEntity.getAdReportParams();
        // State 1 only lasts inside this call: the branch below overwrites it with 3 or 2 before
        // returning.
        click.setState(1);
        // Click is sent only after show has finished or when the ad has no show entry; otherwise
        // it is parked at 2 so a later reportClick, forced or not, retries it.
        if ((adEntity.getReportEvent().getShow() == null || adEntity.getReportEvent().getShow().getState() >= 4)
        ) {
            click.setState(3);
            Logger.logError(TAG,"CLICK-START:"+adEntity.getPid());
            sendUrls(click.getUrls(), adReportParams, new ReportDoneListener() {
                @Override
                public void onComplete() {
                    click.setState(4);
                    Logger.logError(TAG,"CLICK-COMPLETE:"+adEntity.getPid());
                    // A click at 4 is the prerequisite reportDpBegin waits for.
                    adEntity.getReportEvent().getOnEventState().onClick(click.getState());
                }
            },0, adEntity.getHeader());
        } else {
            click.setState(2);
        }
    }

    /**
     * Sends every url in the list and calls reportDoneListener, which may be null, when the batch
     * is over; period is the delay step in milliseconds between urls, and headerMap goes with each
     * request.
     */
    public void sendUrls(final List<String> urls, AdReportParams adReportParams, final ReportDoneListener reportDoneListener, final long period, Map<String, String> headerMap) {
        // A null or empty list completes synchronously, before this method returns, so the
        // caller's event moves to 4 at once.
        if (urls == null || urls.isEmpty()) {
            if (reportDoneListener != null) {
                reportDoneListener.onComplete();
            }
            return;
        }
        // Scheduled before any request: after 2000 ms on the main dispatcher it calls the listener
        // even if some requests never answered, so a stalled request cannot leave the event at
        // state 3.
        final JobHandle timeout = WorkerPool.instance.postOnceDelayed(Dispatcher.MAIN, new Runnable() {
            @Override
            public void run() {
                Logger.logError(TAG,"超时2s：");
                if(reportDoneListener!=null){
                    reportDoneListener.onComplete();
                }
            }
        },2*1000);
        // One callback is shared by all urls, so its seq counter counts finished requests across
        // the whole batch; ReportCallback routes both onResult and onError into onFinish.
        ReportCallback callback = new ReportCallback() {
            @Override
            public void onFinish() {
                // Completion fires when the count equals the list size, e.g. with three urls the
                // third finished request sees nextSeq() == 3, cancels the timeout and calls the
                // listener.
                if (nextSeq() == urls.size()) {
                    if(timeout!=null){
                        timeout.cancel();
                    }
                    if(reportDoneListener!=null){
                        reportDoneListener.onComplete();
                    }
                }
            }
        };
        // Each url is posted with delay i*period, so with period 0 every request is queued on the
        // main dispatcher without delay.
        for (int i = 0; i < urls.size(); i++) {
            final int index = i;
            final ReportCallback finalCallback = callback;
            WorkerPool.instance.postOnceDelayed(Dispatcher.MAIN, new Runnable() {
                @Override
                public void run() {
                    try {
                        // The filled url is sent with the ad's headers; a url counts as finished
                        // once its request answers or fails.
                        String url = AdUrlUtils.fillReportParams(urls.get(index), adReportParams);
                        NetRequest.instance.getWithHeaders(url, null, finalCallback, headerMap);
                    }catch (Exception e){
                        Logger.logError(TAG,"上报失败·····");
                        if (index == urls.size() - 1) {
                            timeout.cancel();
                            if(reportDoneListener!=null){
                                reportDoneListener.onComplete();
                            }
                        }
                    }
                }
            }, i*period);
        }
    }

    //上报-视频继续播放
    public void reportVideoResume(JGAdEntity adEntity) {
        if (adEntity == null) return;
        ReportData videoBegin = adEntity.getReportEvent().getVideoResume();
        if (videoBegin == null) return;

        ReportData videoFinish = adEntity.getReportEvent().getVideoFinish();
        // Resume is dropped once video finish is at 2 or more, i.e. parked, in flight or done;
        // reportVideoFinish also stores a missing finish entry at 4, which blocks resume the same
        // way.
        if(videoFinish!=null && videoFinish.getState()>=2 ){
            return;
        }

        AdReportParams adReportParams = adEntity.getAdReportParams();
        // Resume keeps no state of its own: it is resent on every call while show is done or
        // absent, and dropped, not parked, while show is still pending.
        if ((adEntity.getReportEvent().getShow() == null || adEntity.getReportEvent().getShow().getState() >= 4)
        ) {
            Logger.logError(TAG,"VIDEO-RESUME-START:"+adEntity.getPid());
            sendUrls(videoBegin.getUrls(), adReportParams, new ReportDoneListener() {
                @Override
                public void onComplete() {
                    Logger.logError(TAG,"VIDEO-RESUME-COMPLETE:"+adEntity.getPid());
                }
            },0, adEntity.getHeader());
        }
    }

    //上报-视频开始
    public void reportVideoBegin(JGAdEntity adEntity, boolean isForce) {
        if (adEntity == null) return;
        ReportData videoBegin = adEntity.getReportEvent().getVideoBegin();
        if (videoBegin == null) return;
        if(!canReport(videoBegin.getState(),isForce)){
            return;
        }
        AdReportParams adReportParams = adEntity.getAdReportParams();

        videoBegin.setState(1);
        // Show gates video begin; a begin parked at 2 is retried by the next call, and its state 4
        // is what reportVideoFinish and reportBuffer wait for.
        if ((adEntity.getReportEvent().getShow() == null || adEntity.getReportEvent().getShow().getState() >= 4)
        ) {
            videoBegin.setState(3);
            Logger.logError(TAG,"VIDEO-BEGIN-START:"+adEntity.getPid());
            sendUrls(videoBegin.getUrls(), adReportParams, new ReportDoneListener() {
                @Override
                public void onComplete() {
                    videoBegin.setState(4);
                    Logger.logError(TAG,"VIDEO-BEGIN-COMPLETE:"+adEntity.getPid());
                    adEntity.getReportEvent().getOnEventState().onVideoBegin(videoBegin.getState());
                }
            },0, adEntity.getHeader());
        }else{
            videoBegin.setState(2);
        }
    }


    //上报-视频暂停
    public void reportVideoPause(JGAdEntity adEntity) {
        if (adEntity == null) return;
        ReportData videoBegin = adEntity.getReportEvent().getVideoPause();
        if (videoBegin == null) return;

        ReportData videoFinish = adEntity.getReportEvent().getVideoFinish();
        // Same gate as reportVideoResume: no pause report once video finish is at 2, 3 or 4.
        if(videoFinish!=null && videoFinish.getState()>=2 ){
            return;
        }

        AdReportParams adReportParams = adEntity.getAdReportParams();
        // Like resume, pause has no state and is not parked when show is unfinished, so each
        // qualifying call sends the pause urls again.
        if ((adEntity.getReportEvent().getShow() == null || adEntity.getReportEvent().getShow().getState() >= 4)
        ) {
            Logger.logError(TAG,"VIDEO-PAUSE-START:"+adEntity.getPid());
            sendUrls(videoBegin.getUrls(), adReportParams, new ReportDoneListener() {
                @Override
                public void onComplete() {
                    Logger.logError(TAG,"VIDEO-PAUSE-COMPLETE:"+adEntity.getPid());
                }
            },0, adEntity.getHeader());
        }
    }

    //上报-视频播发失败
    public void reportVideoFail(JGAdEntity adEntity, boolean isForce) {
        if (adEntity == null) return;
        ReportData videoFail = adEntity.getReportEvent().getVideoFail();
        if (videoFail == null) return;
        if(!canReport(videoFail.getState(),isForce)){
            return;
        }
        AdReportParams adReportParams = adEntity.getAdReportParams();

        videoFail.setState(1);
        // Video fail is gated on show like click, parking at 2 until show reaches 4.
        if ((adEntity.getReportEvent().getShow() == null || adEntity.getReportEvent().getShow().getState() >= 4)
        ) {
            videoFail.setState(3);
            Logger.logError(TAG,"VIDEO-FAIL-START:"+adEntity.getPid());
            sendUrls(videoFail.getUrls(), adReportParams, new ReportDoneListener() {
                @Override
                public void onComplete() {
                    videoFail.setState(4);
                    Logger.logError(TAG,"VIDEO-FAIL-COMPLETE:"+adEntity.getPid());
                    adEntity.getReportEvent().getOnEventState().onVideoFail(videoFail.getState());
                }
            },0, adEntity.getHeader());
        }else{
            videoFail.setState(2);
        }
    }

    //上报-视频播放完成
    public void reportVideoFinish(JGAdEntity adEntity, boolean isForce) {
        if (adEntity == null) return;
        ReportData videoFinish = adEntity.getReportEvent().getVideoFinish();
        // With no finish entry a placeholder at state 4 is stored, so the finish counts as done
        // and pause and resume stop sending; nothing is sent and the listener is not called.
        if (videoFinish == null) {
            adEntity.getReportEvent().setVideoFinish(new ReportData());
            adEntity.getReportEvent().getVideoFinish().setState(4);
            return;
        };
        if(!canReport(videoFinish.getState(),isForce)){
            return;
        }
        AdReportParams adReportParams = adEntity.getAdReportParams();
        videoFinish.setState(1);
        // Finish waits on video begin instead of show; e.g. a begin still at 3 parks finish at 2
        // until a later call made after begin reaches 4.
        if ((adEntity.getReportEvent().getVideoBegin() == null || adEntity.getReportEvent().getVideoBegin().getState() >= 4)
        ) {
            videoFinish.setState(3);
            Logger.logError(TAG,"VIDEO-FINISH-START:"+adEntity.getPid());
            sendUrls(videoFinish.getUrls(), adReportParams, new ReportDoneListener() {
                @Override
                public void onComplete() {
                    videoFinish.setState(4);
                    Logger.logError(TAG,"VIDEO-FINISH-COMPLETE:"+adEntity.getPid());
                    adEntity.getReportEvent().getOnEventState().onVideoFinish(videoFinish.getState());
                }
            },0, adEntity.getHeader());
        }else{
            videoFinish.setState(2);
        }
    }

    //上报-DP开始（需先完成点击上报）
    public void reportDpBegin(JGAdEntity adEntity, boolean isForce) {
        if (adEntity == null) return;
        ReportData dpBegin = adEntity.getReportEvent().getDpBegin();
        if (dpBegin == null) return;
        if(!canReport(dpBegin.getState(),isForce)){
            return;
        }
        AdReportParams adReportParams = adEntity.getAdReportParams();
        dpBegin.setState(1);
        // DP begin waits on the click entry rather than show, giving the chain show, click, DP
        // begin.
        if ((adEntity.getReportEvent().getClick() == null || adEntity.getReportEvent().getClick().getState() >= 4)
        ) {
            dpBegin.setState(3);
            Logger.logError(TAG,"DP-BEGIN-START:"+adEntity.getPid());
            sendUrls(dpBegin.getUrls(), adReportParams, new ReportDoneListener() {
                @Override
                public void onComplete() {
                    dpBegin.setState(4);
                    Logger.logError(TAG,"DP-BEGIN-COMPLETE:"+adEntity.getPid());
                    adEntity.getReportEvent().getOnEventState().onDpBegin(dpBegin.getState());
                }
            },0, adEntity.getHeader());
        }else{
            dpBegin.setState(2);
        }
    }

    //上报-跳过广告
    public void reportSkip(JGAdEntity adEntity, boolean isForce) {
        if (adEntity == null) return;
        ReportData skip = adEntity.getReportEvent().getSkip();
        if (skip == null) return;
        if(!canReport(skip.getState(),isForce)){
            return;
        }
        AdReportParams adReportParams = adEntity.getAdReportParams();
        skip.setState(1);
        if ((adEntity.getReportEvent().getShow() == null || adEntity.getReportEvent().getShow().getState() >= 4)
        ) {
            skip.setState(3);
            Logger.logError(TAG,"SKIP-START:"+adEntity.getPid());
            sendUrls(skip.getUrls(), adReportParams, new ReportDoneListener() {
                @Override
                public void onComplete() {
                    // Skip and close reach state 4 without notifying the entity's state listener.
                    skip.setState(4);
                    Logger.logError(TAG,"SKIP-COMPLETE:"+adEntity.getPid());
                }
            },0, adEntity.getHeader());
        }else{
            skip.setState(2);
        }
    }

    //上报-关闭广告
    public void reportClose(JGAdEntity adEntity, boolean isForce) {
        if (adEntity == null) return;
        ReportData close = adEntity.getReportEvent().getClose();
        if (close == null) return;
        if(!canReport(close.getState(),isForce)){
            return;
        }
        AdReportParams adReportParams = adEntity.getAdReportParams();
        close.setState(1);
        if ((adEntity.getReportEvent().getShow() == null || adEntity.getReportEvent().getShow().getState() >= 4)
        ) {
            close.setState(3);
            Logger.logError(TAG,"CLOSE-START:"+adEntity.getPid());
            sendUrls(close.getUrls(), adReportParams, new ReportDoneListener() {
                @Override
                public void onComplete() {
                    close.setState(4);
                    Logger.logError(TAG,"CLOSE-COMPLETE:"+adEntity.getPid());
                }
            },0, adEntity.getHeader());
        }else{
            close.setState(2);
        }
    }

    //上报-视频缓冲
    public void reportBuffer(JGAdEntity adEntity, boolean isForce) {
        if (adEntity == null) return;
        BufferData buffer = adEntity.getReportEvent().getBuffer();
        if (buffer == null) return;
        // getBuffers never returns null, so an entry with no items returns here.
        if (buffer.getBuffers().isEmpty()) {
            return;
        }
        AdReportParams adReportParams = adEntity.getAdReportParams();
        // Each item's time is scaled by 1000 before comparing with currentMill: with currentMill
        // 6200, an item at time 5 (5000) is eligible while one at time 7 (7000) keeps its state
        // for a later call.
        long currentTime = adReportParams.currentMill;
        for (BufferData.BufferItem bufferItem : buffer.getBuffers()) {
            // Items are checked one by one with their own states, so one call can send some items
            // and park or skip others.
            if(!canReport(bufferItem.getState(),isForce)){
                continue;
            }
            if ((bufferItem.getTime()*1000 < currentTime)
            ) {
                bufferItem.setState(1);
                // Buffer items wait on video begin, not show, and park at 2 until it reaches 4.
                if ((adEntity.getReportEvent().getVideoBegin() == null || adEntity.getReportEvent().getVideoBegin().getState() >= 4)
                ) {
                    bufferItem.setState(3);
                    Logger.logError(TAG,"BUFFER-START:"+adEntity.getPid()+" -TIME:"+bufferItem.getTime());
                    // Each eligible item gets its own sendUrls batch, timeout and completion, and
                    // no listener is notified.
                    sendUrls(bufferItem.getUrls(), adReportParams, new ReportDoneListener() {
                        @Override
                        public void onComplete() {
                            bufferItem.setState(4);
                            Logger.logError(TAG,"BUFFER-COMPLETE:"+adEntity.getPid()+" -TIME:"+bufferItem.getTime());
                        }
                    },0, adEntity.getHeader());
                }else{
                    bufferItem.setState(2);
                }
            }
        }
    }


    //上报-DP完成
    public void reportDpFinish(JGAdEntity adEntity, boolean isForce) {
        if (adEntity == null) return;
        ReportData dpFinish = adEntity.getReportEvent().getDpFinish();
        if (dpFinish == null) return;
        if(!canReport(dpFinish.getState(),isForce)){
            return;
        }
        AdReportParams adReportParams = adEntity.getAdReportParams();
        dpFinish.setState(1);
        // DP finish and DP error both wait on the DP begin entry reaching 4 or being absent.
        if ((adEntity.getReportEvent().getDpBegin() == null || adEntity.getReportEvent().getDpBegin().getState() >= 4)
        ) {
            dpFinish.setState(3);
            Logger.logError(TAG,"DP-FINISH-START:"+adEntity.getPid());
            sendUrls(dpFinish.getUrls(), adReportParams, new ReportDoneListener() {
                @Override
                public void onComplete() {
                    dpFinish.setState(4);
                    Logger.logError(TAG,"DP-FINISH-COMPLETE:"+adEntity.getPid());
                    adEntity.getReportEvent().getOnEventState().onDpFinish(dpFinish.getState());
                }
            },0, adEntity.getHeader());
        }else{
            dpFinish.setState(2);
        }
    }

    //上报-DP异常
    public void reportDpError(JGAdEntity adEntity, boolean isForce) {
        if (adEntity == null) return;
        ReportData dpError = adEntity.getReportEvent().getDpError();
        if (dpError == null) return;
        if(!canReport(dpError.getState(),isForce)){
            return;
        }
        AdReportParams adReportParams = adEntity.getAdReportParams();
        dpError.setState(1);
        // Same gate as reportDpFinish, so both can be sent for one ad once DP begin is done; each
        // keeps its own state.
        if ((adEntity.getReportEvent().getDpBegin() == null || adEntity.getReportEvent().getDpBegin().getState() >= 4)
        ) {
            dpError.setState(3);
            Logger.logError(TAG,"DP-ERROR-START:"+adEntity.getPid());
            sendUrls(dpError.getUrls(), adReportParams, new ReportDoneListener() {
                @Override
                public void onComplete() {
                    dpError.setState(4);
                    Logger.logError(TAG,"DP-ERROR-COMPLETE:"+adEntity.getPid());
                    adEntity.getReportEvent().getOnEventState().onDpError(dpError.getState());
                }
            },0, adEntity.getHeader());
        }else{
            dpError.setState(2);
        }
    }
}
