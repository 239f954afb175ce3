/*
 * Player component that lays three ad slots over the video player: a main pre-roll slot, a pause
 * slot and a post-roll slot, each run by an engine passed in through its setter. Each player state
 * change goes to three handlers in a fixed order. They pause or resume the host around the main
 * ad, request a pause ad only after the main engine reaches DESTROY, and render a preloaded
 * post-roll on completion. Progress updates pre-request the post-roll when under five seconds
 * remain, and AdIdSet stops a video ID from requesting the same main or post-roll ad twice.
 */
package cn.jiguang.vaas.content.jgad.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adsupport.AdIdSet;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.jgad.JGAdListener;
import cn.jiguang.vaas.content.jgad.engine.BaseAdEngine;
import cn.jiguang.vaas.content.jgad.engine.IJGAdEngine;
import cn.jiguang.vaas.content.jgad.engine.PausePlayerEngine;
import cn.jiguang.vaas.content.jgad.engine.PrePlayerEngine;
import cn.jiguang.vaas.content.jgad.entity.AdState;
import cn.jiguang.vaas.content.player.ylplayer.PlayerState;
import cn.jiguang.vaas.content.player.ylplayer.ui.BasePlayerComponent;
import cn.jiguang.vaas.content.reprotlib.body.player.PlayData;

/**
 * 广告播放ui
 * 功能：
 * 1 广告播放器UI
 */
public class AdPlayerUi extends BasePlayerComponent {

    /**
     * Engines stay null until their setters run, and each handler returns early on a null engine.
     * The pre-roll re-pause logic applies only when mainEngine is a PrePlayerEngine.
     */
    private IJGAdEngine mainEngine;
    private IJGAdEngine completeEngine;
    private IJGAdEngine pauseEngine;

    /**
     * Containers are looked up in createView and stay null before it runs; the resize helpers
     * check for null.
     */
    private ViewGroup playerLayout;
    private ViewGroup postContainer;
    private ViewGroup pauseLayout;

    @Override
    public int getPriority() {
        return R.id.ad_player_root;
    }

    @Override
    protected View createView(ViewGroup container) {
        // With a null root the inflated view's own XML layout params are not applied, so the
        // container decides its size.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.jg_ad_player_ui, null);
        playerLayout = view.findViewById(R.id.ad_player_ui_layout);
        postContainer = view.findViewById(R.id.ad_post_container);
        pauseLayout = view.findViewById(R.id.ad_pause_ui_layout);
        // Starts the pause slot at the list size; onPause switches it to the full-screen size.
        resizePauseLayout(false);
        return view;
    }

    public void setMainEngine(IJGAdEngine iJGAdEngine){
        this.mainEngine = iJGAdEngine;
    }

    @Override
    public void onDataChanged(PlayData playData) {
        super.onDataChanged(playData);
        // Example: duration 60000 and pos 56000 leave 4000 ms, which is under 5000, so the
        // post-roll is pre-requested; at pos 50000 (10000 left) nothing happens.
        boolean missEnd = playData.duration - playData.pos < 5000L;
        if(missEnd){
            //请求后贴
            if(AdIdSet.getInstance().hasAltId(playData.videoID))
                return;
            if(completeEngine != null){
                // Resets, then loads the ad into postContainer without showing it;
                // handleCompleteEngineState renders it on COMPLETE.
                completeEngine.reset();
                completeEngine.preRequest(postContainer);
                // The ID is marked only when an engine exists, so a video seen before
                // setCompleteEngine can still pre-request later.
                AdIdSet.getInstance().addAltId(playData.videoID);
            }
        }
    }

    @Override
    public void onStateChanged(PlayData playData, PlayerState oldState, PlayerState newState) {
        super.onStateChanged(playData, oldState, newState);
        // The main handler runs before the pause handler, which reads the main engine's state to
        // decide whether a pause ad may appear.
        handleMainEngineState(playData, newState);
        handlePauseEngineState(playData, newState);
        handleCompleteEngineState(playData, newState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen resets every engine that has been set.
        if(mainEngine != null)
            mainEngine.reset();
        if(pauseEngine != null)
            pauseEngine.reset();
        if(completeEngine != null)
            completeEngine.reset();

    }

    private void handleMainEngineState(PlayData playData, PlayerState newState) {
        if(mainEngine == null)
            return;
        if(newState == PlayerState.RESUME || newState == PlayerState.START){
            // While a pre-roll is rendered, any START or RESUME of the host is paused again, so
            // content cannot play under the ad.
            if(mainEngine instanceof PrePlayerEngine && ((PrePlayerEngine) mainEngine).getState() == (AdState.RENDER_SUCCESS)){
                if(hostRef != null && hostRef.get() != null){
                    hostRef.get().pause();
                }
            }
        }
        if(newState == PlayerState.PREPARING){
            // A video already marked in AdIdSet gets no second pre-roll, and its main engine is
            // destroyed instead.
            if(AdIdSet.getInstance().hasId(playData.videoID))
                mainEngine.onDestroy();
            else{
                if(hostRef != null && hostRef.get() != null){
                    hostRef.get().pause();
                }
                // The host stays paused while the request runs, and the video ID is marked so a
                // later PREPARING of the same video skips the pre-roll.
                mainEngine.request(playerLayout);
                AdIdSet.getInstance().addId(playData.videoID);
                // Only onSuccess keeps the host paused; error, render error, time over, skip,
                // empty and close all resume playback.
                mainEngine.setAdListener(new JGAdListener() {
                    @Override
                    public void onError(String adid, int style, String msg, int rcode, String requestId, String reserved) {
                        super.onError(adid, style, msg, rcode, requestId, reserved);
                        if(hostRef != null && hostRef.get() != null){
                            hostRef.get().resume();
                        }
                    }

                    @Override
                    public void onSuccess(String adid, int style, String requestId, String reserved) {
                        super.onSuccess(adid, style, requestId, reserved);
                        if(hostRef != null && hostRef.get() != null){
                            hostRef.get().pause();
                        }
                    }

                    @Override
                    public void onRenderError(String adid, int style, String msg, int rcode, String requestId, String reserved) {
                        if(hostRef != null && hostRef.get() != null){
                            hostRef.get().resume();
                        }
                    }

                    @Override
                    public void onTimeOver(String adid, int style, String requestId, String reserved) {
                        if(hostRef != null && hostRef.get() != null){
                            hostRef.get().resume();
                        }
                    }

                    @Override
                    public void onSkip(String adid, int style, String requestId, String reserved) {
                        if(hostRef != null && hostRef.get() != null){
                            hostRef.get().resume();
                        }
                    }

                    @Override
                    public void onAdEmpty(String adid, int style, String requestId, String reserved) {
                        if(hostRef != null && hostRef.get() != null){
                            hostRef.get().resume();
                        }
                    }

                    @Override
                    public void onClose(String adid, int style, String requestId, String reserved) {
                        if(hostRef != null && hostRef.get() != null){
                            hostRef.get().resume();
                        }
                    }
                });
            }
        }
    }

    private void handlePauseEngineState(PlayData playData, PlayerState newState) {
        if(pauseEngine == null)
            return;
        if(newState == PlayerState.RESUME){
            // As with the pre-roll, a resume while a pause ad is rendered is turned back into a
            // pause.
            if(pauseEngine instanceof PausePlayerEngine && ((PausePlayerEngine) pauseEngine).getState() == AdState.RENDER_SUCCESS){
                if(hostRef != null && hostRef.get() != null){
                    hostRef.get().pause();
                }
            }
        }
        //暂停广告只在前贴广告销毁后展示
        if(mainEngine != null){
            if(((BaseAdEngine)mainEngine).getState() != AdState.DESTROY)
                return;
        }
        if(newState == PlayerState.PAUSE && pauseLayout != null){
            // Repeated PAUSE events do not re-request while a pause ad is already rendered.
            if(pauseEngine instanceof PausePlayerEngine && ((PausePlayerEngine) pauseEngine).getState() == AdState.RENDER_SUCCESS){
                return;
            }
            // Reset comes before request so each new pause starts from a fresh engine state before
            // loading into pauseLayout.
            pauseEngine.reset();
            pauseEngine.request(pauseLayout);
        }
    }

    private void handleCompleteEngineState(PlayData playData, PlayerState newState) {
        if(completeEngine == null)
            return;
        if(newState == PlayerState.COMPLETE){
            // SUCCESS means the pre-request has already loaded, so the ad is rendered at once.
            // REQUEST means it is still loading, so rendering waits for onSuccess. Any other state
            // shows nothing.
            if(completeEngine.getState() == AdState.SUCCESS) {
                completeEngine.renderAd();
                postContainer.setVisibility(View.VISIBLE);
            } else if(completeEngine.getState() == AdState.REQUEST) {
                completeEngine.setAdListener(new JGAdListener() {
                    @Override
                    public void onSuccess(String adid, int style, String requestId, String reserved) {
                        super.onSuccess(adid, style, requestId, reserved);
                        // The field is read again when the callback fires, so an engine cleared by
                        // then is skipped.
                        if(completeEngine != null){
                            completeEngine.renderAd();
                            postContainer.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }
    }

    public void setPauseEngine(IJGAdEngine iJGAdEngine) {
        this.pauseEngine = iJGAdEngine;
    }

    public void setCompleteEngine(IJGAdEngine iJGAdEngine) {
        this.completeEngine = iJGAdEngine;
    }

    /**
     * 横屏全屏
     */
    @Override
    public void onPause() {
        super.onPause();
        // Passing true picks long-side widths in both resize helpers; onDestroy passes false for
        // short-side widths.
        resizePauseLayout(true);
        resizePostContainer(true);
    }

    /**
     * 竖屏列表
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        resizePauseLayout(false);
        resizePostContainer(false);
    }

    private void resizePostContainer(boolean isFullScreen){
        if(postContainer == null)
            return;
        ViewGroup.LayoutParams layoutParams = postContainer.getLayoutParams();
        layoutParams.width = isFullScreen ? ScreenUtil.getLongSide() : ScreenUtil.getShortSide();
        // Keeps 16:9. Example: a short side of 1080 gives width 1080 and height 1080*9/16 = 607
        // (integer division).
        layoutParams.height = layoutParams.width * 9 / 16;
        postContainer.setLayoutParams(layoutParams);
    }

    private void resizePauseLayout(boolean isFullScreen){
        if(pauseLayout != null){
            //修改父布局的尺寸
            if(pauseLayout.getParent()instanceof RelativeLayout){
                RelativeLayout parent = (RelativeLayout) pauseLayout.getParent();
                ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                if(isFullScreen){
                    layoutParams.width = ScreenUtil.getLongSide();
                    layoutParams.height = ScreenUtil.getShortSide();
                } else {
                    layoutParams.width = ScreenUtil.getShortSide();
                    layoutParams.height = layoutParams.width * 9 / 16;
                }
                parent.setLayoutParams(layoutParams);
            }
            // The cast requires pauseLayout's layout params to be RelativeLayout.LayoutParams.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pauseLayout.getLayoutParams();
            if(isFullScreen){
                // Example: a long side of 2340 gives width 1170 and height 1170*9/16 = 658.
                layoutParams.width = ScreenUtil.getLongSide() / 2;
            } else {
                // Example: a short side of 1080 gives (1080/3)*2 = 720 wide and 405 high.
                layoutParams.width = (ScreenUtil.getShortSide() / 3) * 2;
            }
            layoutParams.height = layoutParams.width * 9 / 16;
            // Centering keeps the smaller ad box in the middle of the parent sized above.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            pauseLayout.setLayoutParams(layoutParams);
            pauseLayout.requestLayout();
        }
    }
}
