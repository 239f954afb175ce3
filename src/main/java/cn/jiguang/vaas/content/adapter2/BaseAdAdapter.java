/*
 * Binds an ad entity into a main container that holds a direct-render container and a third-party
 * container, and tracks whether that main container is attached and on screen. bind() reuses or
 * creates the containers, then hands the entity to the third-party engine through renderBottom, to
 * the subclass's render(), or to both. Attach and detach callbacks add and remove a scroll
 * listener and an event-bus registration. Each scroll refreshes the shared location field, which
 * drives video playback, the one-time show callback and exposure reporting, while resume, pause
 * and destroy forward to the third-party engine and the video player.
 */
package cn.jiguang.vaas.content.adapter2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.advideo.AdVideoPlayer;
import cn.jiguang.vaas.content.adsupport.AdClickHandler;
import cn.jiguang.vaas.content.common.event.EventBus2;
import cn.jiguang.vaas.content.common.event.JGSubscribe;
import cn.jiguang.vaas.content.common.event.ThreadMode;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.jgad.AdEventListener;
import cn.jiguang.vaas.content.jgad.download.DownEvent;
import cn.jiguang.vaas.content.jgad.download.DownState;
import cn.jiguang.vaas.content.jgad.engine.BaseAdEngine;
import cn.jiguang.vaas.content.jgad.entity.AdState;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;
import cn.jiguang.vaas.content.jgad.service.AdConfigService;
import cn.jiguang.vaas.content.jgad.view.AdRelativeLayout;
import cn.jiguang.vaas.content.reprotlib.ReportManager;
import cn.jiguang.vaas.content.reprotlib.body.player.PlayData;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply render(). setAdEngine must be called before bind, because bind and
 * setupContainers dereference engine without a null check.
 */
public abstract class BaseAdAdapter implements View.OnAttachStateChangeListener, View.OnClickListener,
                                               ViewTreeObserver.OnScrollChangedListener {

    protected BaseAdEngine engine;
    protected JGAdEntity entity;
    protected AdRelativeLayout mainContainer;
    protected AdRelativeLayout directContainer;
    protected AdRelativeLayout thirdContainer;
    protected AdVideoPlayer manager;
    protected final String logTag = "JG_AD_ADAPTER";
    protected int style = -1;
    /**
     * True between onViewAttachedToWindow and onViewDetachedFromWindow of the main container;
     * resume, playback and the show check depend on it.
     */
    boolean attached = false;
    /**
     * Set once checkAndShow finds the container centred on screen; reset when a different entity
     * is bound and on destroy, so onShow can fire at most once per entity.
     */
    boolean shown = false;
    /**
     * Last on-screen [x, y] of mainContainer, refreshed on scroll and 100 ms after attach; shared
     * by the exposure, show and playback checks.
     */
    protected int[] location = new int[2];
    protected boolean autoPlay = false;
    /**
     * 0 inserts the third container at index 0 so it sits beneath the direct container; any other
     * value appends it above.
     */
    protected int renderMode = 0;
    /**
     * Becomes true when a scroll moves the container and false when exposureCheck runs 80 ms after
     * the last scroll event.
     */
    private boolean visible = false;
    protected boolean exposed = false;
    protected AdEventListener listener;

    public BaseAdAdapter(AdEventListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter is stored in the view tag, so binding the view to another adapter first removes
     * the previous adapter's listener; binding it again to the same adapter does nothing, which
     * avoids duplicate callbacks.
     */
    private void bindAttachListener(AdRelativeLayout mainContainer) {
        if (mainContainer.getTag(R.id.attach_listener) != this) {
            if (mainContainer.getTag(R.id.attach_listener) != null) {
                mainContainer.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) mainContainer.getTag(R.id.attach_listener));
            }
            mainContainer.addOnAttachStateChangeListener(this);
            mainContainer.setTag(R.id.attach_listener, this);
        }
    }

    void updateVisible(boolean visible) {
        // XOR fires notifyVisible only on a real change, while exposure is re-evaluated on every
        // call.
        if (this.visible ^ visible) {
            this.visible = visible;
            notifyVisible(visible);
        }
        updateExposure();
    }

    private void updateExposure() {
        // Exposed means attached with the container's vertical centre strictly inside 0..long
        // screen side; e.g. y=-300 and height 800 give centre 100, which is exposed, while y=-500
        // gives -100, which is not.
        boolean exp = mainContainer != null && engine != null
                && engine.getAdPageConfig() != null
                && (attached && (location[1] + mainContainer.getHeight() / 2) > 0
                && (location[1] + mainContainer.getHeight() / 2) < ScreenUtil.getLongSide());
        if (exposed ^ exp) {
            exposed = exp;
            onExposureChanged(exp);
            // Reports 0 when the ad enters exposure and 1 when it leaves.
            if (engine != null) ReportManager.getInstance().reportAdPageShow(engine.getAdID(),
                    engine.getAdPageConfig().getPosition(), engine.getPosition(), engine.getReqID(),
                    exposed ? 0 : 1);
        }
    }

    /**
     * 曝光变化
     *
     * @param exposure true in,false out
     */
    protected void onExposureChanged(boolean exposure) {
    }

    void notifyVisible(boolean visible) {
        // Runs only on a drop to not visible, i.e. once scrolling has settled.
        if (engine != null && !visible) engine.renderCurrent();
    }

    /**
     * Only alli 202 entities get a player, and it is cached until destroy. The engine's host is
     * preferred; otherwise the activity is found by unwrapping directContainer's context, and null
     * is returned if neither is available.
     */
    protected AdVideoPlayer obtainManager() {
        if (entity == null || entity.getAlli() != 202) return null;
        if (manager != null) return manager;
        Activity activity;
        if (engine != null && engine.getManager() != null && engine.getManager().getHost() != null) {
            manager = AdVideoPlayer.from(engine.getManager().getHost());
        } else if ((activity = findActivity(directContainer.getContext())) != null) {
            manager = AdVideoPlayer.from(activity);
        }
        return manager;
    }

    public final void bind(ViewGroup rootView, JGAdEntity entity) {
        this.style = AdConfigService.service.getStyle(engine.getAdName(), entity.getPid());
        setupContainers(rootView);
        if (mainContainer == null) return;
        // Rebinding the same entity keeps shown, so onShow is not sent twice.
        if (this.entity != entity) {
            this.shown = false;
        }
        this.entity = entity;
        if (engine != null && engine.getAdPageConfig() != null) {
            ReportManager.getInstance().reportAdRender(entity.getPid(), engine.getAdPageConfig().getPosition(),
                    engine.getPosition(), entity.getAdRequestBody().getReqID(), entity.getAlli(), 0, "");
        }
        // Entities with an ad bottom render through the third-party engine in thirdContainer; the
        // direct container is also shown only if the engine has its own materials.
        if (entity.getAdBottom() != null) {
            renderBottom(entity, thirdContainer);
            directContainer.setVisibility(View.GONE);
            thirdContainer.setVisibility(View.VISIBLE);

            if (engine.hasMaterials()) {
                directContainer.setVisibility(View.VISIBLE);
                render(directContainer, entity);
            }
            if (engine.getState() == AdState.SUCCESS) {
                engine.setState(AdState.RENDER_SUCCESS);
            }
        } else {
            thirdContainer.setVisibility(View.GONE);
            directContainer.setVisibility(View.VISIBLE);
            render(directContainer, entity);
            if (mainContainer != null) {
                // Posting defers playback until after layout, when the container has a height and
                // location.
                mainContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        playVideoIfVisible(directContainer);
                    }
                });
                // If the view is not yet attached, the show check is left to
                // onViewAttachedToWindow or a later scroll.
                if (listener != null && attached && !shown) checkAndShow();
            }
        }
        if (mainContainer != null && mainContainer.getChildCount() > 0) {
            for (int i = 0; i < mainContainer.getChildCount(); i++) {
                ((RelativeLayout.LayoutParams) mainContainer.getChildAt(i).getLayoutParams())
                        .addRule(engine.getMaxWait());
            }
        }
    }

    /**
     * Playback starts only when the ad straddles the screen's midline, using mainContainer's
     * location with hostView's height. An unmeasured height of 0 counts as 200. E.g. with a long
     * side of 2000 the midline is 1000, and y=900 with height 200 spans 900..1100, so it plays.
     */
    protected void playVideoIfVisible(View hostView) {
        if (obtainManager() == null) return;
        if (!attached) return;
        if (hostView == null) {
            return;
        }
        int hostHeight = hostView.getHeight();
        if (hostHeight == 0) hostHeight = 200;
        int halfScreenHeight = ScreenUtil.getLongSide() / 2;
        int[] position = location;
        if (position[1] < halfScreenHeight && position[1] + hostHeight > halfScreenHeight) {

            if (entity == null || entity.getMaterials() == null || entity.getMaterials().isEmpty()) {
                return;
            }
            String videoUrl = entity.getMaterials().get(0).getVideoUrl();
            if (TextUtils.isEmpty(videoUrl)) {
                return;
            }
            // A child with id layout_ad_player is used as the player surface when present;
            // otherwise the whole host view is used.
            View adLayer = hostView.findViewById(R.id.layout_ad_player);
            if (adLayer != null) {
                manager.play(entity, autoPlay, adLayer, listener, this);
            } else {
                manager.play(entity, autoPlay, hostView, listener, this);
            }
        }
    }

    public abstract void render(ViewGroup adParent, JGAdEntity entity);

    public final void setAdEngine(BaseAdEngine engine) {
        this.engine = engine;
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is found, or returns null.
     */
    protected Activity findActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public void onPlayData(JGAdEntity entity, PlayData data) {
    }

    /**
     * 加载外部广告素材到底层
     */
    protected void renderBottom(final JGAdEntity entity, final ViewGroup parent) {
        // Nothing is rendered when rendering is disabled, or while the adapter is visible and the
        // engine does not auto-render.
        Logger.logError(logTag, "rendering:" + !engine.isRenderEnabled() + "  " + isVisible() + "  " + !engine.isAutoRender());
        if (!engine.isRenderEnabled()) {
            return;
        }
        if (isVisible() && !engine.isAutoRender()) {
            return;
        }
        if (parent == null) {
            listener.onRenderError(entity.getAlli(), entity, 2000, "render bottom ,parent view can not be null");
            return;
        }
        if (engine != null && engine.getThirdEngine() != null && entity.getAdBottom() != null) {
            // A width of 0 means the parent is not laid out yet, so rendering is posted, and the
            // third engine is checked again when the post runs.
            if (parent.getWidth() == 0) {
                parent.post(new Runnable() {
                    @Override
                    public void run() {
                        if (engine.getThirdEngine() != null) {
                            engine.getThirdEngine().onRender(entity.getAdBottom(), parent, listener);
                        }
                    }
                });
            } else {
                engine.getThirdEngine().onRender(entity.getAdBottom(), parent, listener);
            }

            // Click proxying covers both the direct and the third container, and the state becomes
            // RENDER_SUCCESS at once, even when rendering was deferred.
            if (engine.getThirdEngine() != null) {
                List<View> list = new ArrayList<>();
                list.add(directContainer);
                list.add(parent);
                engine.getThirdEngine().proxyDirectUIClick(list, mainContainer, listener);
                engine.setState(AdState.RENDER_SUCCESS);
                Logger.logError(logTag, "render success:" + entity.getPid());
            }
        }

    }

    public void onBound() {
    }

    public void onUnbound() {
    }

    /**
     * Acts only while containers exist, so a second call does nothing. The third-party ad is
     * destroyed while entity is still set; then views and the player are cleared, and a new bind
     * recreates or relocates the containers.
     */
    public void destroy() {
        if (this.mainContainer != null) {
            Logger.logWarn(logTag, "adapter destroy");

            destroyAd();
            thirdContainer.removeAllViews();
            thirdContainer.setVisibility(View.GONE);
            directContainer.removeAllViews();
            directContainer.setVisibility(View.GONE);
            if (manager != null) manager.release(entity);
            manager = null;
            entity = null;
            style = -1;
            shown = false;

            this.mainContainer = null;
            this.directContainer = null;
            this.thirdContainer = null;
        }
    }

    public void resume() {
        // Resume is ignored while detached; onViewAttachedToWindow resumes the engine instead.
        if (!attached) {
            return;
        }
        resumeAd();
        if (entity != null && manager != null) {
            manager.resume(entity);
        }
    }

    public void pause() {
        pauseAd();
        if (entity != null && manager != null) {
            manager.pause(entity);
            // A detached view also gets its player resources released, not just paused.
            if (!attached) {
                manager.release(entity);
            }
        }
    }

    public AdRelativeLayout getMainContainer() {
        return mainContainer;
    }

    /**
     * destroyAd, resumeAd and pauseAd forward only when the entity has an ad bottom and a third
     * engine exists.
     */
    public void destroyAd() {
        if (!(entity == null || entity.getAdBottom() == null)) {
            if (engine != null && engine.getThirdEngine() != null) {
                engine.getThirdEngine().onDestroy(entity.getAdBottom());
            }
        }
    }

    public void resumeAd() {
        if (!(entity == null || entity.getAdBottom() == null)) {
            if (engine != null && engine.getThirdEngine() != null) {
                engine.getThirdEngine().onResume(entity.getAdBottom());
            }
        }
    }
    public void pauseAd() {
        if (!(entity == null || entity.getAdBottom() == null)) {
            if (engine != null && engine.getThirdEngine() != null) {
                engine.getThirdEngine().onPause(entity.getAdBottom());
            }
        }
    }

    /**
     * Uses the same centre-on-screen test as exposure, without the attached check. shown is set
     * even when the state is not SUCCESS, so onShow fires only when the state is SUCCESS and is
     * not retried later.
     */
    private void checkAndShow() {
        if (location[1] + (mainContainer.getHeight() / 2) > 0
                && location[1] + (mainContainer.getHeight() / 2) < ScreenUtil.getLongSide()) {
            shown = true;
            if (engine.getState() == AdState.SUCCESS) {
                listener.onShow(entity.getAlli(), true, entity);
                engine.setState(AdState.RENDER_SUCCESS);
            }
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public JGAdEntity getEntity() {
        return entity;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored after the engine is destroyed or before an entity is bound.
        if (engine == null || engine.getState() == AdState.DESTROY || entity == null) {
            return;
        }
        // Direct ads notify the listener and open through AdClickHandler; third-party ads hand the
        // click to the third engine.
        if (engine.getThirdEngine() == null || entity == null || entity.getAdBottom() == null) {
            if (listener != null) listener.onClick(entity.getAlli(),
                    true,
                    entity);
            AdClickHandler.handleClick(v.getContext(), entity);
        } else {
            engine.getThirdEngine().handleClick(v);
        }

    }

    /**
     * Debounce: each scroll event reschedules exposureCheck 80 ms ahead, so visible stays true
     * while movement continues and turns false 80 ms after the last event.
     */
    @Override
    public void onScrollChanged() {
        int oldX = location[0];
        int oldY = location[1];
        if (mainContainer != null) {
            mainContainer.getLocationOnScreen(location);
            playVideoIfVisible(directContainer);
            int NewX = location[0];
            int NewY = location[1];
            mainContainer.removeCallbacks(exposureCheck);
            mainContainer.postDelayed(exposureCheck, 80);
            // Only an actual position change marks the ad visible.
            if (oldX != NewX || oldY != NewY) {
                updateVisible(true);
                mainContainer.removeCallbacks(exposureCheck);
                mainContainer.postDelayed(exposureCheck, 80);
            }
            if (listener != null && entity != null && !shown) {
                checkAndShow();
            }
        }
    }

    /**
     * Registers for download events on the event bus, listens for scrolls, and reads the location
     * after 100 ms, since exposure must be evaluated even if no scroll ever happens.
     */
    @Override
    public void onViewAttachedToWindow(View v) {
        attached = true;
        engine.onResume();
        EventBus2.getInstance().register(this);
        if (listener != null && entity != null && !shown) {
            checkAndShow();
        }
        if (engine.hasMaterials()) {
            if (directContainer != null) directContainer.setVisibility(View.VISIBLE);
        }
        if (mainContainer != null) {
            mainContainer.getViewTreeObserver().addOnScrollChangedListener(this);
            mainContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // destroy may have cleared the container before this delayed run.
                    if (mainContainer == null) return;
                    mainContainer.getLocationOnScreen(location);
                    updateExposure();
                }
            }, 100);
        }
    }

    /**
     * With attached now false, updateExposure computes not exposed and reports the exit.
     */
    @Override
    public void onViewDetachedFromWindow(View v) {
        attached = false;
        engine.onPause();
        EventBus2.getInstance().unregister(this);
        if (v != null) {
            ViewTreeObserver observer = v.getViewTreeObserver();
            observer.removeOnScrollChangedListener(this);
        }
        updateExposure();
    }

    /**
     * Containers found by id are reused, otherwise created; engine type code -1 uses MATCH_PARENT,
     * any other code WRAP_CONTENT. Ids are reassigned so the next bind finds these views.
     */
    public void setupContainers(ViewGroup adParent) {
        mainContainer = adParent.findViewById(R.id.ad_main_container);
        if (mainContainer != null) bindAttachListener(mainContainer);
        if (mainContainer == null) {
            Logger.logError(logTag, "create ad layout");
            mainContainer = new AdRelativeLayout(adParent.getContext());
            bindAttachListener(mainContainer);
            if (engine.getTypeCode() == -1) {
                adParent.addView(mainContainer, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                adParent.addView(mainContainer, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        mainContainer.setId(R.id.ad_main_container);
        directContainer = mainContainer.findViewById(R.id.ad_direct_container);
        if (directContainer == null) {
            directContainer = new AdRelativeLayout(adParent.getContext());
            if (engine.getTypeCode() == -1) {
                mainContainer.addView(directContainer, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                mainContainer.addView(directContainer, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        directContainer.setId(R.id.ad_direct_container);
        // The direct container stays hidden until bind decides whether it should show.
        directContainer.setVisibility(View.GONE);
        directContainer.setOnClickListener(this);

        thirdContainer = mainContainer.findViewById(R.id.ad_third_container);
        if (thirdContainer == null) {
            thirdContainer = new AdRelativeLayout(adParent.getContext());
            RelativeLayout.LayoutParams layoutParams;
            if (engine.getTypeCode() == -1) {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            if (renderMode == 0) {
                mainContainer.addView(thirdContainer, 0, layoutParams);
                thirdContainer.setMinimumWidth(1);
            } else {
                mainContainer.addView(thirdContainer, layoutParams);
            }
        }
        thirdContainer.setId(R.id.ad_third_container);
        thirdContainer.setVisibility(View.VISIBLE);
        // Prepares the video player early so playVideoIfVisible can use it after layout.
        obtainManager();
    }

    protected void logDownloadProgress() {
        Logger.logError("adapter:", entity.getExtraData().getDown().getState() + "   progress:" + entity.getExtraData().getDown().getProgress());
    }

    /**
     * Handled on the main thread. A download event is matched to this entity by down_hash, and
     * entities with an empty hash are ignored. State and progress are copied on a match, and the
     * local path only once the state reaches DOWNLOAD_SUCCESS or later.
     */
    @JGSubscribe(threadMode = ThreadMode.MAIN)
    private void reciverDownload(DownEvent event) {
        JGAdEntity from = event.getEntity();
        if (from == null) {
            return;
        }
        if (this.entity == null) {
            return;
        }
        if (TextUtils.isEmpty(this.entity.getExtraData().getConf().getDown_hash())) {
            return;
        }
        if (!this.entity.getExtraData().getConf().getDown_hash().equals(from.getExtraData().getConf().getDown_hash())) {
            return;
        }
        //copy entity
        this.entity.getExtraData().getDown().setState(from.getExtraData().getDown().getState());
        if (this.entity.getExtraData().getDown().getState().value >= DownState.DOWNLOAD_SUCCESS.value) {
            this.entity.getExtraData().getDown().setLocalPath(from.getExtraData().getDown().getLocalPath());
        }
        this.entity.getExtraData().getDown().setProgress(from.getExtraData().getDown().getProgress());
        if (attached) {
            logDownloadProgress();
        }
    }

    /**
     * Scheduled 80 ms after scroll events; marks the adapter not visible when no newer scroll has
     * rescheduled it.
     */
    private Runnable exposureCheck = new Runnable() {
        @Override
        public void run() {
            updateVisible(false);
        }
    };
}
