/*
 * Drives one ad slot: loads its page config by ad name, tracks the request through AdState, and
 * relays ad events to the per-engine listener, the global listener hub and the stats and platform
 * report services. A caller constructs the engine, which loads config and builds the shared
 * callback, then calls request or preRequest with a container. request re-renders a held entity,
 * refuses when the frequency limit applies, or marks the state REQUEST and enters the third-party
 * fallback chain in requestThird. Fallback candidates come from the id config's weighted groups,
 * reordered by shuffleBottoms and walked by selectBottom. Each failure below code 1100 re-enters
 * requestThird for the next candidate. The callback, renderer, container and currentEntity are
 * shared by all these paths, and onDestroy and reset tear them down.
 */
package cn.jiguang.vaas.content.jgad.engine;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.vaas.content.adapter2.BaseAdAdapter;
import cn.jiguang.vaas.content.adsupport.AdConfPrefs;
import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.common.util.FormatUtils;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.coroutine.WorkerPool;
import cn.jiguang.vaas.content.global.GlobalAdListenerHub;
import cn.jiguang.vaas.content.jgad.AdConfigManager;
import cn.jiguang.vaas.content.jgad.AdEventListener;
import cn.jiguang.vaas.content.jgad.IJGAdListener;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;
import cn.jiguang.vaas.content.jgad.engine.third.ThirdEngine;
import cn.jiguang.vaas.content.jgad.entity.AdBottom;
import cn.jiguang.vaas.content.jgad.entity.AdBottomConfig;
import cn.jiguang.vaas.content.jgad.entity.AdIDConfig;
import cn.jiguang.vaas.content.jgad.entity.AdPageConfig;
import cn.jiguang.vaas.content.jgad.entity.AdState;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;
import cn.jiguang.vaas.content.jgad.manager.AdManager;
import cn.jiguang.vaas.content.jgad.request.AdRequestBody;
import cn.jiguang.vaas.content.jgad.view.AdTouchInfo;
import cn.jiguang.vaas.content.reprotlib.StatsReporter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Subclasses may supply the renderer (createRenderer), a goods id (getGoodId) and view validation
 * (isViewValid); the base owns the state handling and the event callback shared with the renderer.
 */
public abstract class BaseAdEngine implements IJGAdEngine {

    /**
     * When true, hasMaterials returns true even if currentEntity is missing or has no materials.
     */
    protected boolean allowEmpty;

    //日志Tag
    protected final String logTag = "JG_AD_ENGINE";

    //广告配置id
    protected AdIDConfig idConfig;

    /**
     * Its value keys the page config lookup and the last-success timestamp stored in AdConfPrefs.
     */
    protected JGAdConstants.AdName adName;

    /**
     * Read only through getTypeCode; nothing in this class uses it otherwise.
     */
    protected int typeCode = -2;

    /**
     * Read only through getMaxWait; nothing in this class uses it otherwise.
     */
    protected int maxWait = 11;

    /**
     * Per-engine listener; onDestroy clears it and reset restores it.
     */
    protected IJGAdListener listener;

    /**
     * Loaded in setAdName and null when the config service has none for this name, so uses here
     * check for null first.
     */
    protected AdPageConfig pageConfig;

    //标识广告状态
    protected volatile AdState state = AdState.RESET;

    //是否自动展示请求
    protected boolean autoRender = true;

    //放广告容器
    protected WeakReference<ViewGroup> container;

    //广告回调
    AdEventListener callback;

    //对应广告展示实现类
    BaseAdAdapter renderer;

    //广告位置
    private int position = 0;

    //广告管理
    protected WeakReference<AdManager> managerRef;

    //本次请求的请求ID
    private String reqId = "";

    //广告尺寸
    protected int adWidth = -1;

    /**
     * Set only through setAdSize; requestThird sends an expected height of 0 rather than this
     * value.
     */
    protected int adHeight = -2;

    //当前广告实体
    protected JGAdEntity currentEntity;

    //是否展示广告
    private boolean renderEnabled = true;

    /**
     * Cleared in requestThird and onDestroy; only getThirdEngine reads it.
     */
    private ThirdEngine thirdEngine;

    /**
     * Set through setAwaiting and cleared when a success is accepted; while true, onSuccess
     * accepts a result even if its pid differs from getAdID().
     */
    private boolean awaitingResponse;

    /**
     * Delegates to setAdName, so a new engine starts with config loaded, callback built and state
     * RESET.
     */
    public BaseAdEngine(JGAdConstants.AdName name) {
        setAdName(name);
    }

    /**
     * Fluent setter; getIdConfig and getAdID fall back to the first page id config only while this
     * is null.
     */
    public IJGAdEngine setIdConfig(AdIDConfig idConfig) {
        this.idConfig = idConfig;
        return this;

    }

    /**
     * Shared by the constructor and reset: dropping the container first means a reset engine
     * cannot render into the old view until request supplies a new one. initCallback keeps an
     * existing callback, so a renderer built earlier still reports to the same listener object.
     */
    private void setAdName(JGAdConstants.AdName name) {
        container = null;
        adName = name;
        //加载广告配置文件
        loadAdConfig(name.value);
        initCallback();

        setState(AdState.RESET);
    }

    /**
     * Copies down and up coordinates and times from the renderer's main container into the
     * entity's report params and stamps the current time, so platform click, skip and close
     * reports carry the touch.
     */
    private void fillTouchParams(JGAdEntity entity, AdTouchInfo info) {
        entity.getAdReportParams().dScreenX = info.getDScreenX();
        entity.getAdReportParams().dScreenY = info.getDScreenY();
        entity.getAdReportParams().dViewX = info.getDViewX();
        entity.getAdReportParams().dViewY = info.getDViewY();
        entity.getAdReportParams().uScreenX = info.getUScreenX();
        entity.getAdReportParams().uScreenY = info.getUScreenY();
        entity.getAdReportParams().uViewX = info.getUViewX();
        entity.getAdReportParams().uViewY = info.getUViewY();
        entity.getAdReportParams().downTime = info.getDownTime();
        entity.getAdReportParams().upTime = info.getUpTime();
        entity.getAdReportParams().timeStamp = System.currentTimeMillis();
    }

    /**
     * Records the rendered size as both actual and requested size; called only from the
     * main-dispatcher task in onShow.
     */
    private void fillSizeParams(JGAdEntity entity, AdTouchInfo info) {
        entity.getAdReportParams().with = entity.getAdReportParams().reqWith = info.getAdWith();
        entity.getAdReportParams().height = entity.getAdReportParams().reqHeight = info.getAdHeight();
        entity.getAdReportParams().timeStamp = System.currentTimeMillis();
    }

    /**
     * Builds the AdEventListener handed to every renderer. Most events forward the page position
     * (empty string without a page config), alli, request id and pid to the per-engine listener
     * and the global hub, and some also report stats.
     */
    private void initCallback() {
        //只需要生成一次
        if (callback != null) {
            return;
        }

        callback = new AdEventListener() {
            @Override
            public void onAdEmpty(int source, boolean isThird, JGAdEntity entity) {
                // An empty slot ends the request with state ERROR before listeners hear about it.
                setState(AdState.ERROR);
                Logger.logError(logTag, "This type of ad is empty,please deploy it first on qorvid console!");
                if (listener != null) {
                    listener.onAdEmpty(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }
                //全局监听
                if (GlobalAdListenerHub.getInstance().getAdListener() != null && entity != null) {
                    GlobalAdListenerHub.getInstance().getAdListener().onAdEmpty(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }
            }

            @Override
            public void onClick(int source, boolean isThird, JGAdEntity entity) {
                Logger.logWarn(logTag, "ad click");
                if (renderer != null && renderer.getMainContainer() != null) {
                    // Touch data is filled before any report so ReportManager.reportClick sees the
                    // coordinates of this click.
                    fillTouchParams(entity, renderer.getMainContainer());
                }
                if (listener != null) {
                    listener.onClick(pageConfig != null ? pageConfig.getPosition() : "", entity.getAlli(),
                            entity.getAdRequestBody().getReqID(), entity.getPid());
                }
                //全局监听
                if (GlobalAdListenerHub.getInstance().getAdListener() != null && entity != null) {
                    GlobalAdListenerHub.getInstance().getAdListener().onClick(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }

                // The stats click report needs the page position, so it is skipped without a page
                // config; the platform click report below runs either way.
                if (pageConfig != null && entity != null) {
                    StatsReporter.getInstance().reportClick(
                            entity.getPid(),
                            pageConfig.getPosition(),
                            position,
                            entity.getAdRequestBody().getReqID(),
                            entity.getAlli());
                }
                //点击上报(平台)
                cn.jiguang.vaas.content.jgad.report.ReportManager.getInstance().reportClick(entity, false);
            }

            @Override
            public void onError(int source, JGAdEntity entity, int code, String msg) {
                Logger.logError(logTag, "request error,name:" + adName.value
                        + " code:" + code + "  msg:" + msg + " source:" + source + " pid:" + entity.getPid());
                // The failed entity is kept even on error, so later renderCurrent or hasMaterials
                // calls see it.
                currentEntity = entity;
                // Codes below 1100 are treated as recoverable: the failure is reported with
                // outcome 1 and requestThird tries the candidate after origin's current bottom.
                // Example: candidates A, B, C; a 1099 on A moves to B, then C, and after C
                // selectBottom returns null, so requestThird raises 1100, which lands in the else
                // branch.
                if (code < 1100) {
                    //上报
                    if (pageConfig != null) {
                        StatsReporter.getInstance().reportRequestResult(
                                entity.getPid(), entity.getAlli(), pageConfig.getPosition(), position,
                                entity.getAdRequestBody().getReqID(), 1, code + msg);
                    }
                    requestThird(entity);
                } else {
                    // Code 1100 and above is final: the per-engine and global listeners hear the
                    // error and the state becomes ERROR.
                    if (listener != null) {
                        listener.onError(
                                pageConfig != null ? pageConfig.getPosition() : "",
                                entity.getAlli(),
                                entity.getAdRequestBody().getReqID(),
                                code,
                                msg,
                                entity.getPid());
                    }
                    //全局监听
                    if (GlobalAdListenerHub.getInstance().getAdListener() != null) {
                        GlobalAdListenerHub.getInstance().getAdListener().onError(
                                pageConfig != null ? pageConfig.getPosition() : "",
                                entity.getAlli(),
                                entity.getAdRequestBody().getReqID(),
                                code,
                                msg,
                                entity.getPid());
                    }

                    setState(AdState.ERROR);
                }
            }

            @Override
            public void onRenderError(int source, JGAdEntity entity, final int code, final String msg) {
                Logger.logError(logTag, "render error,name:" + adName.value
                        + " code:" + code + "  msg:" + msg + " source:" + source + " pid:" + entity.getPid());
                if (listener != null) {
                    listener.onRenderError(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), code, msg, entity.getPid());
                }
                //全局监听
                if (GlobalAdListenerHub.getInstance().getAdListener() != null) {
                    GlobalAdListenerHub.getInstance().getAdListener().onRenderError(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), code, msg, entity.getPid());
                }

                //上报
                if (getAdPageConfig() != null) {
                    StatsReporter.getInstance().reportRenderResult(entity.getPid(), getAdPageConfig().getPosition(), getPosition(),
                            entity.getAdRequestBody().getReqID(), entity.getAlli(), 1, msg);
                }
                // A render failure also ends in ERROR; currentEntity is replaced with the failed
                // entity after listeners and stats have run.
                setState(AdState.ERROR);

                currentEntity = entity;
            }

            @Override
            public void onShow(int source, boolean isThird, final JGAdEntity entity) {
                Logger.logWarn(logTag, "ad show,id:" + entity.getPid() + "  " + position + "    alli:" + entity.getAlli());

                if (listener != null) {
                    listener.onShow(pageConfig != null ? pageConfig.getPosition() : "", entity.getAlli(),
                            entity.getAdRequestBody().getReqID(), entity.getPid());
                }

                //全局监听
                if (GlobalAdListenerHub.getInstance().getAdListener() != null) {
                    GlobalAdListenerHub.getInstance().getAdListener().onShow(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }

                // Size params and show reports are deferred to the MAIN dispatcher and run only if
                // a renderer container still exists at that point; the listener calls above are
                // not deferred.
                WorkerPool.instance.post(Dispatcher.MAIN, new Runnable() {
                    @Override
                    public void run() {
                        if (renderer != null && renderer.getMainContainer() != null) {
                            fillSizeParams(entity, renderer.getMainContainer());
                            if (pageConfig != null) {
                                StatsReporter.getInstance().reportShow(
                                        entity.getPid(),
                                        pageConfig.getPosition(),
                                        position,
                                        entity.getAdRequestBody().getReqID(),
                                        entity.getAlli());
                            }
                            // 曝光上报
                            cn.jiguang.vaas.content.jgad.report.ReportManager.getInstance().reportShow(entity);
                        }
                    }
                });
            }

            @Override
            public void onSkip(int source, boolean isThird, JGAdEntity entity) {
                Logger.logWarn(logTag, "ad onSkip");
                if (listener != null) {
                    listener.onSkip(pageConfig != null ? pageConfig.getPosition() : "", entity.getAlli(),
                            entity.getAdRequestBody().getReqID(), entity.getPid());
                }
                //全局监听
                if (GlobalAdListenerHub.getInstance().getAdListener() != null && entity != null) {
                    GlobalAdListenerHub.getInstance().getAdListener().onSkip(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }

                //跳过上报
                if (entity != null && entity.getExtraData() != null && entity.getExtraData().getReport() != null) {
                    // The platform skip report is sent only when the entity carries extra report
                    // data; touch params are refreshed first, then the time is stamped again.
                    if (renderer != null && renderer.getMainContainer() != null) {
                        fillTouchParams(entity, renderer.getMainContainer());
                    }
                    entity.getAdReportParams().timeStamp = System.currentTimeMillis();
                    cn.jiguang.vaas.content.jgad.report.ReportManager.getInstance().reportSkip(entity, false);
                }
            }

            @Override
            public void onClose(int source, boolean isThird, JGAdEntity entity) {
                Logger.logWarn(logTag, "ad onClose");
                if (listener != null) {
                    listener.onClose(pageConfig != null ? pageConfig.getPosition() : "", entity.getAlli(),
                            entity.getAdRequestBody().getReqID(), entity.getPid());
                }
                //全局监听
                if (GlobalAdListenerHub.getInstance().getAdListener() != null && entity != null) {
                    GlobalAdListenerHub.getInstance().getAdListener().onClose(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }

                //关闭上报
                if (entity != null && entity.getExtraData() != null && entity.getExtraData().getReport() != null) {
                    // Close uses the same gate as skip but stamps the time before filling touch
                    // params, and fillTouchParams stamps it once more.
                    entity.getAdReportParams().timeStamp = System.currentTimeMillis();
                    if (renderer != null && renderer.getMainContainer() != null) {
                        fillTouchParams(entity, renderer.getMainContainer());
                    }
                    cn.jiguang.vaas.content.jgad.report.ReportManager.getInstance().reportClose(entity, false);
                }
            }

            @Override
            public void onTimeOver(int source, boolean isThird, JGAdEntity entity) {
                Logger.logWarn(logTag, "ad onTimeOver");
                // A timeout has no stats or platform report; only the listeners hear it.
                if (listener != null) {
                    listener.onTimeOver(pageConfig != null ? pageConfig.getPosition() : "", entity.getAlli(),
                            entity.getAdRequestBody().getReqID(), entity.getPid());
                }
                //全局监听
                if (GlobalAdListenerHub.getInstance().getAdListener() != null && entity != null) {
                    GlobalAdListenerHub.getInstance().getAdListener().onTimeOver(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }
            }

            @Override
            public void onVideoStart(int source, boolean isThird, JGAdEntity entity) {
                if (listener != null) {
                    listener.onVideoStart(pageConfig != null ? pageConfig.getPosition() : "", entity.getAlli(),
                            entity.getAdRequestBody().getReqID(), entity.getPid());
                }
                //全局监听
                if (GlobalAdListenerHub.getInstance().getAdListener() != null && entity != null) {
                    GlobalAdListenerHub.getInstance().getAdListener().onVideoStart(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }

                // Video start and video error share reportVideo and differ in the status argument:
                // 0 here, 1 in onVideoError.
                if (getAdPageConfig() != null && entity != null) {
                    StatsReporter.getInstance().reportVideo(
                            entity.getPid(),
                            getAdPageConfig().getPosition(),
                            getPosition(),
                            entity.getAdRequestBody().getReqID(),
                            entity.getAlli(),
                            0, "");
                }
            }

            @Override
            public void onVideoComplete(int source, boolean isThird, JGAdEntity entity) {
                // Complete, pause and resume are listener-only events with no reporting.
                if (listener != null) {
                    listener.onVideoComplete(pageConfig != null ? pageConfig.getPosition() : "", entity.getAlli(),
                            entity.getAdRequestBody().getReqID(), entity.getPid());
                }
                //全局监听
                if (GlobalAdListenerHub.getInstance().getAdListener() != null && entity != null) {
                    GlobalAdListenerHub.getInstance().getAdListener().onVideoComplete(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }
            }

            @Override
            public void onVideoError(int source, boolean isThird, JGAdEntity entity) {
                if (listener != null) {
                    listener.onVideoError(pageConfig != null ? pageConfig.getPosition() : "", entity.getAlli(),
                            entity.getAdRequestBody().getReqID(), entity.getPid());
                }
                //全局监听
                if (GlobalAdListenerHub.getInstance().getAdListener() != null && entity != null) {
                    GlobalAdListenerHub.getInstance().getAdListener().onVideoError(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }

                if (getAdPageConfig() != null && entity != null) {
                    StatsReporter.getInstance().reportVideo(
                            entity.getPid(),
                            getAdPageConfig().getPosition(),
                            getPosition(),
                            entity.getAdRequestBody().getReqID(),
                            entity.getAlli(),
                            1, "");
                }
            }

            @Override
            public void onVideoPause(int source, boolean isThird, JGAdEntity entity) {
                if (listener != null) {
                    listener.onVideoPause(pageConfig != null ? pageConfig.getPosition() : "", entity.getAlli(),
                            entity.getAdRequestBody().getReqID(), entity.getPid());
                }
                //全局监听
                if (GlobalAdListenerHub.getInstance().getAdListener() != null && entity != null) {
                    GlobalAdListenerHub.getInstance().getAdListener().onVideoPause(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }
            }

            @Override
            public void onVideoResume(int source, boolean isThird, JGAdEntity entity) {
                if (listener != null) {
                    listener.onVideoResume(pageConfig != null ? pageConfig.getPosition() : "", entity.getAlli(),
                            entity.getAdRequestBody().getReqID(), entity.getPid());
                }
                //全局监听
                if (GlobalAdListenerHub.getInstance().getAdListener() != null && entity != null) {
                    GlobalAdListenerHub.getInstance().getAdListener().onVideoResume(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }
            }

            @Override
            public void onSuccess(int source, boolean isThird, final JGAdEntity entity) {
                Logger.logWarn(logTag, "request success,id:" + entity.getPid());

                // SUCCESS is set after the stale check. A dropped result leaves the state as it
                // was.
                //如果不是当前等待结果的广告
                if (!entity.getPid().equals(getAdID())
                        && !awaitingResponse) {
                    // The result is dropped when its pid differs from the current ad id and no
                    // response is awaited. Example: getAdID() is X, the result's pid is Y,
                    // awaiting is false, so it returns here; a matching pid or setAwaiting(true)
                    // lets it through.
                    return;
                }

                setState(AdState.SUCCESS);
                // Clearing the flag here means a later result with a different pid will be
                // dropped.
                awaitingResponse = false;
                currentEntity = entity;

                if (listener != null) {
                    listener.onSuccess(pageConfig != null ? pageConfig.getPosition() : "", entity.getAlli(),
                            entity.getAdRequestBody().getReqID(), entity.getPid());
                }
                //全局监听
                if (GlobalAdListenerHub.getInstance().getAdListener() != null) {
                    GlobalAdListenerHub.getInstance().getAdListener().onSuccess(pageConfig != null ? pageConfig.getPosition() : "",
                            entity.getAlli(), entity.getAdRequestBody().getReqID(), entity.getPid());
                }

                // Outcome 0 marks success, against 1 with code and message on the
                // recoverable-error path.
                if (pageConfig != null) {
                    StatsReporter.getInstance().reportRequestResult(entity.getPid(), entity.getAlli(),
                            pageConfig.getPosition(), position, entity.getAdRequestBody().getReqID(), 0, "");
                }

                Logger.logError(logTag, "autoRender = " + autoRender + "  render.isScrolled() = " + renderer.isVisible());
                // Renders when autoRender is on or when the renderer reports itself not visible;
                // renderAd then still requires renderEnabled, a live container and state SUCCESS.
                if (autoRender || !renderer.isVisible()) {
                    renderAd(entity);
                }

                // This success time is what canRequestNow compares against, so frequency limiting
                // counts from the last accepted success, not from the last request attempt.
                if (pageConfig != null && pageConfig.getFreq_time() > 0) {
                    Logger.logInfo(logTag, adName.value + " 保存了当前请求成功时间 - " + System.currentTimeMillis());
                    AdConfPrefs.putLong(adName.value, System.currentTimeMillis());
                }
            }
        };
    }

    /**
     * 校验当前广告是否比上一次请求的时候超过配置时间
     */
    private boolean canRequestNow() {
        //广告请求时间间隔
        int freq_time = pageConfig != null ? pageConfig.getFreq_time() : 0;
        Logger.logInfo(logTag, adName.value + " 获取当前广告的请求频次 - " + freq_time + "分钟/次");
        if (freq_time > 0) {
            long lastReqTime = AdConfPrefs.getLong(adName.value);
            // freq_time is in minutes. Example: freq_time 5 gives a 300000 ms window; a success
            // stored 120000 ms ago gives diff 2, logs 3 minutes left and returns false.
            if (System.currentTimeMillis() - lastReqTime < freq_time * 60 * 1000) {
                int diff = (int) ((System.currentTimeMillis() - lastReqTime) / 1000 / 60);
                Logger.logInfo(logTag, adName.value + " 上次请求到现在已经过了" + diff + "分钟,还差" + (freq_time - diff) + "分钟");
                return false;
            }
        }
        return true;
    }

    /**
     * 子类可以自定义渲染类，不继承也可以
     */
    public BaseAdAdapter createRenderer() {
        // The default adapter has an empty render and is wired to the shared callback.
        return new BaseAdAdapter(callback) {
            @Override
            public void render(ViewGroup parent, JGAdEntity entity) {

            }
        };
    }

    /**
     * 设置当前广告状态
     */
    public void setState(AdState i) {
        // No transition checks: any state can replace any other, and startRequest, renderAd,
        // renderCurrent and onDestroy branch on the value written here.
        state = i;
    }

    /**
     * 请求第三方广告
     */
    protected void requestThird(JGAdEntity origin) {
        Logger.logWarn(logTag, "request Third start");
        // A null origin is only logged; no callback fires.
        if (origin == null) {
            //传入为空，作为错误返回
            Logger.logWarn(logTag, "request Third error, code:9999  msg:entity is null!");
            return;
        }

        // The field is read once for the null checks; a missing or collected container becomes
        // render error 2000 unless the engine is destroyed.
        final WeakReference<ViewGroup> container = this.container;
        if (container == null || container.get() == null) {
            if (callback != null && state != AdState.DESTROY) {
                callback.onRenderError(origin.getAlli(), origin, 2000, "root view can not be null");

            }
            return;
        }

        // An unset width (<= 0) takes the container's measured width in dp, and if that is still
        // <= 0 the screen's short side in dp.
        if (adWidth <= 0) {
            if (this.container.get() != null) {
                adWidth = ScreenUtil.pxToDp(this.container.get().getMeasuredWidth());
            }

            if (adWidth <= 0) {
                adWidth = ScreenUtil.pxToDp(ScreenUtil.getShortSide());
            }
        }

        origin.setExpectWith(adWidth);
        // Height 0 is sent as the expected height whatever adHeight holds.
        origin.setExpectHeight(0);

        int alli = origin.getAlli();
        String pid = origin.getPid();

        //pid为空
        if (TextUtils.isEmpty(pid)) {
            // A missing pid is reported through onError with code 9001.
            callback.onError(alli, origin, 9001, "pid is null!");
            return;
        }

        // The psid of the candidate already tried, if any, is the cursor for selectBottom; with
        // none, selectBottom reshuffles and starts from the top.
        String psid = null;
        if (origin.getAdBottom() != null) {
            psid = origin.getAdBottom().getPsid();
        }

        AdBottom bottom = selectBottom(psid);
        // Stored on origin so the next failure resumes after this candidate; with no usable
        // candidate, code 1100 is raised, which onError treats as final.
        origin.setAdBottom(bottom);

        //当无第三方方时，结束掉请求
        if (bottom == null || TextUtils.isEmpty(bottom.getPsid()) || TextUtils.isEmpty(bottom.getAppid())) {
            //没有更多第三方广告可以请求
            callback.onError(origin.getAlli(), origin, 1100, "third ad has not another！");
            return;
        }

        int alli1 = bottom.getAlli();

        Logger.logWarn(logTag, "request Third alli:" + alli1);
        // A registered third-party data provider can attach extra data and a user id to the chosen
        // candidate, keyed by its alli.
        if (GlobalAdListenerHub.getInstance().getThirdDataProvider() != null) {
            bottom.setExtraData(GlobalAdListenerHub.getInstance().getThirdDataProvider().getExtraData(alli1));
            bottom.setUserId(GlobalAdListenerHub.getInstance().getThirdDataProvider().getUserId(alli1));
        }
        // No third-party engine is created here: each attempt ends in error 1099, which onError
        // treats as recoverable and answers with the next candidate, until the list runs out and
        // 1100 is raised.
        thirdEngine = null;
        //找不到第三方，结束本次请求
        callback.onError(origin.getAlli(), origin, 1099, "第三方sdk未集成，请先集成，或联系Qorvid，否则会影响广告请求和展示");
    }

    /**
     * Held through a weak reference, so the engine holds no strong reference to its manager.
     */
    public void setManager(AdManager manager) {
        managerRef = new WeakReference<>(manager);
    }

    /**
     * Lets subclasses make onSuccess accept a result whose pid differs from getAdID().
     */
    protected void setAwaiting(boolean waiting) {
        awaitingResponse = waiting;
    }

    /**
     * 是否拥有该位置的广告配置
     */
    public boolean hasIdAt(int index) {
        // True only for an index inside the page's id config list whose entry has a non-empty
        // mtid; example: two configs and index 2 gives false.
        if (pageConfig == null || index < 0) {
            return false;
        }

        boolean hasConfig = !(pageConfig.getIdConfigs() == null || pageConfig.getIdConfigs().size() < 1 || index >= pageConfig.getIdConfigs().size());
        return hasConfig && !TextUtils.isEmpty(pageConfig.getIdConfigs().get(index).getMtid());
    }

    /**
     * 校验是否显示
     */
    protected boolean isViewValid(View view) {
        // The base accepts every view; an override returning false makes renderAd fail with code
        // 2001.
        return true;
    }

    protected boolean startRequest(String adID) {
        // Returns true while a request is in flight or a result is held, so callers skip a new
        // attempt; false means either no id or a request was just started.
        if (state == AdState.REQUEST || state == AdState.SUCCESS || state == AdState.RENDER_SUCCESS) {
            Logger.logError(logTag, "request now，please hold on：" + state);
            return true;
        }

        //未拿到广告id
        if (TextUtils.isEmpty(adID)) {
            return false;
        }

        AdRequestBody adRequestBody = new AdRequestBody();
        // The new request id is kept for getReqID.
        reqId = adRequestBody.getReqID();
        adRequestBody.setAdID(adID);
        adRequestBody.setGoodID(getGoodId());

        //防止连续点击重复请求
        setState(AdState.REQUEST);

        // Reported with code 202 and the new request id; on the false return the caller drives the
        // fallback chain in requestThird with a fresh entity.
        if (pageConfig != null) {
            StatsReporter.getInstance().reportRequest(adID, 202, pageConfig.getPosition(), position, adRequestBody.getReqID());
        }
        return false;
    }

    /**
     * 获取管理
     */
    public AdManager getManager() {
        return managerRef == null ? null : managerRef.get();
    }

    /**
     * 加载广告配置文件
     */
    protected void loadAdConfig(String adName) {
        // Called at construction and on reset, so config changes are picked up only then.
        pageConfig = AdConfigManager.getConfigService().getAdConfig(adName);
    }

    /**
     * Returns the candidate to try next: with no psid it reshuffles and returns the first bottom
     * of the first group; otherwise the bottom directly after the one whose psid matches, crossing
     * group boundaries. Example: groups [[A,B],[C]] with psid B gives C; psid C or an unknown psid
     * gives null.
     */
    protected AdBottom selectBottom(String psid) {
        AdBottom bottom = null;

        AdIDConfig idConfig = getIdConfig();
        if (idConfig == null
                || idConfig.getConf() == null
                || idConfig.getConf().isEmpty()) {
            // Null here is what requestThird turns into error 1100.
            return bottom;
        }

        if (TextUtils.isEmpty(psid)) {
            //执行抄底
            shuffleBottoms();
        }

        boolean found = false;

        //遍历优先级队列
        for (AdBottomConfig c : idConfig.getConf()) {
            //遍历alli队列
            for (AdBottom b : c.getBottomEntities()) {
                //从头向下寻找
                if (found || TextUtils.isEmpty(psid)) {
                    bottom = b;
                    return bottom;
                }

                if (psid.equals(b.getPsid())) {
                    //找到了当前请求成功的那个第三方
                    found = true;
                }
            }
        }

        return bottom;
    }

    /**
     * 获取广告配置
     */
    public AdIDConfig getIdConfig() {
        // Lazily adopts the first page id config, so an explicit setIdConfig takes precedence.
        if (idConfig == null && pageConfig != null && pageConfig.getIdConfigs() != null && !pageConfig.getIdConfigs().isEmpty()) {
            setIdConfig(pageConfig.getIdConfigs().get(0));
        }

        return idConfig;
    }

    /**
     * 是否有广告素材
     */
    public boolean hasMaterials() {
        // Without allowEmpty, the current entity must exist and hold at least one material.
        if (!allowEmpty) {
            if (currentEntity == null || currentEntity.getMaterials() == null
                    || currentEntity.getMaterials().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否自动展示
     */
    public boolean isAutoRender() {
        return autoRender;
    }

    /**
     * 子类自己实现
     */
    protected String getGoodId() {
        return null;
    }

    /**
     * 执行抄底策略
     */
    protected void shuffleBottoms() {
        AdIDConfig idConfig = getIdConfig();

        if (idConfig == null
                || idConfig.getConf() == null
                || idConfig.getConf().isEmpty()) {
            return;
        }

        // The config's list is reordered in place; selectBottom walks this same list right after.
        ArrayList<AdBottomConfig> conf = idConfig.getConf();

        //预先将权重累计
        int[] weights = new int[conf.size()];
        int maxWeight = 0;
        int m = 0;

        // weights holds running totals: group weights 3, 1, 2 give [3, 4, 6] and maxWeight 6.
        for (int i = 0; i < conf.size(); i++) {
            maxWeight += conf.get(i).getWeight();
            weights[i] = maxWeight;
        }

        if (maxWeight <= 0) {
            //配置有问题，权重无效
            Logger.logError(logTag, "抄底配置无效，weight不可小于0或全等于0!");
            return;
        }

        int d = FormatUtils.nextRandom(maxWeight);

        //根据概率寻找需要插在头部的广告
        while (m < weights.length && d >= weights[m]) {
            // Finds the first running total above d: with totals [3, 4, 6], d 3 fails index 0 (3
            // >= 3) and stops at m 1; d 0 to 2 pick 0 and d 4 to 5 pick 2.
            m++;
        }

        // The hit group is swapped to the head, so the random pick is tried first.
        AdBottomConfig tmp = conf.get(0);
        //随机命中一个概率更高的元素移动到头部
        conf.set(0, conf.get(m));
        conf.set(m, tmp);

        Logger.logWarn(logTag, "本次抄底命中  m:" + m + "  maxWeight:" + maxWeight + "  d:" + d +
                "  id:" + conf.get(0).getBottomEntities().get(0).getPsid());

        //按照权重排序
        for (int i = 1; i < conf.size(); i++) {
            // Selection sort of the rest by descending weight, starting at index 1 so the random
            // head stays put. Example: weights [2, 1, 3] become [2, 3, 1]; equal weights keep
            // their order because only a strictly greater weight moves.
            int m1 = i;
            //寻找最大的元素
            for (int j = m1; j < conf.size(); j++) {
                if (conf.get(j).getWeight() > conf.get(m1).getWeight()) {
                    m1 = j;
                }
            }
            //交换
            tmp = conf.get(i);
            conf.set(i, conf.get(m1));
            conf.set(m1, tmp);
        }

        // The final order is built and logged only when logging is enabled.
        if (Logger.enabled) {
            StringBuilder sb = new StringBuilder();
            for (AdBottomConfig c : idConfig.getConf()) {
                //遍历alli队列
                for (AdBottom b : c.getBottomEntities()) {
                    sb.append(b.getAlli()).append("->").append(b.getPsid()).append("    ");
                }
            }
            Logger.logWarn(logTag, "抄底最终顺序:" + sb.toString());
        }
    }

    @Override
    public String getAdID() {
        // Same lazy fallback as getIdConfig but assigned directly; with no config at all this
        // returns "-999", which onSuccess compares result pids against.
        if (idConfig == null && pageConfig != null && pageConfig.getIdConfigs() != null && !pageConfig.getIdConfigs().isEmpty()) {
            idConfig = pageConfig.getIdConfigs().get(0);
        }

        return idConfig != null ? idConfig.getMtid() : "-999";
    }

    @Override
    public String getAdName() {
        return adName.value;
    }

    /**
     * 获取广告配置
     */
    @Override
    public AdPageConfig getAdPageConfig() {
        return pageConfig;
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public String getReqID() {
        return reqId;
    }

    @Override
    public AdState getState() {
        return state;
    }

    /***
     * 展示已经有缓存的广告
     */
    public void renderCurrent() {
        Logger.logWarn(logTag, "try render p:" + position);
        // Already rendered, so nothing to do.
        if (state == AdState.RENDER_SUCCESS) {
            return;
        }
        // Renders a held entity only when the state's value is at least SUCCESS's; renderAd itself
        // then binds only when the state is exactly SUCCESS.
        if (currentEntity != null && state.value >= AdState.SUCCESS.value) {
            if (container == null) {
                // Only a null reference is checked here; a collected view is reported by renderAd.
                callback.onRenderError(currentEntity.getAlli(), currentEntity, 2000, "root view can not be null");
                return;
            }
            renderAd(currentEntity);
        } else {
            Logger.logError(logTag, "inner please request first:" + state
                    + "  id:" + getAdID());
        }
    }

    @Override
    public boolean hasAd() {
        // True when the first id slot is configured.
        return hasIdAt(0);
    }

    public ThirdEngine getThirdEngine() {
        return thirdEngine;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public int getMaxWait() {
        return maxWait;
    }

    public boolean isRenderEnabled() {
        return renderEnabled;
    }

    @Override
    public void onDestroy() {
        // A repeated destroy does nothing, so reset on an already destroyed engine skips the
        // teardown.
        if (state == AdState.DESTROY) {
            return;
        }
        Logger.logWarn(logTag, "ad destroy:" + getAdID());
        if (renderer != null) {
            renderer.destroy();
        }
        container = null;

        //销毁上报
        if (state == AdState.RENDER_SUCCESS && getAdPageConfig() != null && currentEntity != null) {
            // The destroy report is gated on RENDER_SUCCESS, so it has to run before the state is
            // set to DESTROY below.
            StatsReporter.getInstance().reportDestroy(
                    currentEntity.getPid(),
                    pageConfig.getPosition(),
                    position,
                    currentEntity.getAdRequestBody().getReqID(),
                    currentEntity.getAlli());
        }
        setState(AdState.DESTROY);
        // With the entity cleared, renderCurrent has nothing to show until a new request; getReqID
        // returns null after this.
        currentEntity = null;
        thirdEngine = null;
        reqId = null;
        setAdListener(null);
    }

    @Override
    public void onPause() {
        Logger.logWarn(logTag, "ad pause");
        if (renderer != null) {
            renderer.pause();
        }
    }

    @Override
    public void onResume() {
        Logger.logWarn(logTag, "ad resume");
        if (renderer != null) {
            renderer.resume();
        }
    }

    @Override
    public void preRequest(ViewGroup container) {
        // Disables display so a success is fetched but not bound; renderAd() later re-enables it
        // and renders the held entity.
        renderEnabled = false;
        request(container);
    }

    @Override
    public void renderAd() {
        renderEnabled = true;
        renderCurrent();
    }

    @Override
    public void renderAd(JGAdEntity entity) {
        Logger.logWarn(logTag, "try render... p:" + position);
        // Checks run in order: display enabled, container reference, live view, view validity,
        // then state; the first two return silently, the next two report render errors 2000 and
        // 2001.
        if (!renderEnabled) {
            return;
        }

        final WeakReference<ViewGroup> container = this.container;
        if (container == null) {
            return;
        }

        ViewGroup root = container.get();
        if (root == null) {
            callback.onRenderError(entity.getAlli(), entity, 2000, "root view can not be null");
            return;
        }
        if (!isViewValid(root)) {
            callback.onRenderError(entity.getAlli(), entity, 2001, "ad size is illegal");
            return;
        }

        // The renderer is created before the state check, so it exists for later calls even when
        // this one stops.
        if (renderer == null) {
            renderer = createRenderer();
        }

        // Only exactly SUCCESS binds; other states such as REQUEST or RENDER_SUCCESS are logged
        // and skipped.
        if (entity == null || state != AdState.SUCCESS) {
            Logger.logError(logTag, "please request first:" + state
                    + "  id:" + getAdID());
            return;
        }

        if (renderer != null) {
            // The engine is set on the adapter on every render, before root and entity are handed
            // to bind.
            renderer.setAdEngine(this);
            renderer.bind(root, entity);
        }
    }

    @Override
    public void request(final ViewGroup container) {
        Logger.logWarn(logTag, "ad request:" + getAdID() + "  " + adName.value + "   P:" + position);

        // A null container keeps the previous reference, yet the renderer is still wired to the
        // argument, even when it is null.
        if (container != null) {
            this.container = new WeakReference<>(container);

            if (renderer == null) {
                renderer = createRenderer();
            }
        }

        if (renderer != null) {
            renderer.setAdEngine(this);
            renderer.setupContainers(container);
        }

        // Checks only slot 0 (passThrough returns its argument); an unconfigured slot ends as
        // onAdEmpty with code 202 and a blank entity.
        if (!hasIdAt(passThrough(0))) {
            //广告位没配置，广播失败
            callback.onAdEmpty(202, true, new JGAdEntity());
            return;
        }
        String id = getAdID();

        //同位置广告已经请求成功
        if (currentEntity != null && state.value >= AdState.SUCCESS.value) {
            //直接展示
            Logger.logWarn(logTag, "request cancel,state:" + state.value);
            // A held result at or past SUCCESS is re-rendered instead of requested again.
            renderAd(currentEntity);
        } else {
            // When frequency limiting blocks the request it reports empty, with the same code as
            // an unconfigured slot.
            if (!canRequestNow()) {
                callback.onAdEmpty(202, true, new JGAdEntity());
                return;
            }

            // False from startRequest goes to the fallback chain with a new entity carrying only
            // the pid; true means a request is pending or a result is held.
            if (!startRequest(id)) {
                JGAdEntity entity = new JGAdEntity();
                entity.setPid(id);
                requestThird(entity);
            }
        }
    }

    /**
     * Variant with an explicit id: it skips the hasIdAt check and wires the renderer to the
     * container only when creating it.
     */
    @Override
    public void request(ViewGroup container, String adId) {
        if (container != null) {
            this.container = new WeakReference<>(container);

            if (renderer == null) {
                renderer = createRenderer();

                if (renderer != null) {
                    renderer.setAdEngine(this);
                    renderer.setupContainers(container);
                }
            }
        }

        //同位置广告已经请求成功
        if (currentEntity != null && state.value >= AdState.SUCCESS.value) {
            //直接展示
            renderAd(currentEntity);
        } else {
            if (!canRequestNow()) {
                callback.onAdEmpty(202, true, new JGAdEntity());
                return;
            }

            if (!startRequest(adId)) {
                JGAdEntity entity = new JGAdEntity();
                entity.setPid(adId);
                requestThird(entity);
            }
        }
    }

    /**
     * Returns its argument unchanged.
     */
    private int passThrough(int position) {
        return position;
    }

    @Override
    public void reset() {
        Logger.logWarn(logTag, "ad reset p:" + position);
        // The listener is saved because onDestroy clears it; setAdName then drops the container,
        // reloads config and returns the state to RESET.
        IJGAdListener holdListener = listener;
        renderEnabled = true;
        onDestroy();
        setAdListener(holdListener);
        setAdName(adName);
    }

    @Override
    public IJGAdEngine setAdListener(IJGAdListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public final void setAdSize(int adWidth, int adHeight) {
        // No validation here; requestThird replaces a width <= 0 with a measured or screen width.
        this.adHeight = adHeight;
        this.adWidth = adWidth;
    }

    @Override
    public void setContainer(ViewGroup container) {
        // Replaces the container without creating or rewiring the renderer.
        this.container = new WeakReference<>(container);
    }

    @Override
    public IJGAdEngine setPosition(int position) {
        // The position is used only in logs and stats reports.
        this.position = position;
        return this;
    }

}
