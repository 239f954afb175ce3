/*
 * Plays one ad video in a single JGPlayerView added to a root container, keeping the view hidden
 * until playback shows and moving it over an anchor view. The view is tagged with this controller,
 * so getOrCreate finds and reuses it instead of adding a second player to the same container. play
 * stores the ad, anchor, mute flag and callback, sizes and aligns the view, then prepares the
 * first material's URL. From then on the size and state callbacks show or hide the view, toggle an
 * optional cover view inside the anchor, and send begin, pause, resume, finish, fail and buffer
 * reports. pause, resume and release act only when given the same entity object that play stored.
 */
package cn.jiguang.vaas.content.advideo;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.jgad.AdEventListener;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;
import cn.jiguang.vaas.content.jgad.report.ReportManager;
import cn.jiguang.vaas.content.adapter2.BaseAdAdapter;
import cn.jiguang.vaas.content.player.ylplayer.JGPlayerView;
import cn.jiguang.vaas.content.player.ylplayer.PlayerState;
import cn.jiguang.vaas.content.player.ylplayer.PlayerStateListener;
import cn.jiguang.vaas.content.player.ylplayer.PlayerStyle;
import cn.jiguang.vaas.content.player.ylplayer.PlayerViewAdapter;

/**
 * 广告视频控制器
 *
 * 逻辑：
 * 1.当JGPlayerView准备时可见，并且与指定的组件的内容等大
 * 2.当JGPlayerView播放完成后不可见
 *
 */
public class AdVideoPlayer {

    private final String TAG = "JG_AD_PLAYER";

    /**
     * 播放器控件
     */
    private JGPlayerView playerView;

    /**
     * 播放的广告数据
     */
    private JGAdEntity adEntity;

    /**
     * 播放器与该控件内容等大
     */
    private View anchorView;

    /**
     * Applied by zeroing the volume each time the player enters START, so changing it takes effect
     * at the next start, not at once.
     */
    private boolean muted = false;

    /**
     * 播放回调
     */
    private AdEventListener adCallback;

    /**
     * PlayerView位于页面层级中的偏移量
     */
    private int scrollOffset;

    /**
     * When non-null, receives every state change before this class handles it.
     */
    private PlayerStateListener playerStateListener;

    /**
     * 播放过程回调
     */
    private BaseAdAdapter adPlayListener;

    /**
     * 需要隐藏的控件id
     */
    private int coverViewId;

    /**
     * @param container 上下文的根布局
     */
    public AdVideoPlayer(ViewGroup container) {
        // Rejects a null container at construction, so every instance owns a player view attached
        // to a parent.
        if (container == null) {
            throw new RuntimeException("player must have a container");
        }
        initPlayer(container);
    }

    /**
     * Uses the activity's content frame as the container, so the player lies over the page
     * content.
     */
    public static AdVideoPlayer from(Activity activity) {
        return getOrCreate((ViewGroup) activity
                .getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Searches the container's subtree for the view tagged "engine_ad_player" in initPlayer. If
     * one is found, returns the controller stored on it under R.id.engine_player; otherwise
     * creates a new one, which adds a new player view. Calling the constructor directly skips this
     * lookup.
     */
    public static AdVideoPlayer getOrCreate(ViewGroup container) {
        View tag = container.findViewWithTag("engine_ad_player");
        if (tag == null) {
            return new AdVideoPlayer(container);
        }
        return (AdVideoPlayer) tag.getTag(R.id.engine_player);
    }


    /**
     * 播放器与目标组件位置对齐
     * @param anchorView 目标组件
     * @param view 播放器
     */
    private void alignToAnchor(View anchorView, View view) {
        // 同步播放器位置
        if(anchorView == null) {
            return;
        }

        //anchorView显示的y位置（受滚动条影响位置不固定）
        int[] location = new int[2];
        // The anchor's screen position changes with scrolling, so it is read again on each
        // alignment.
        anchorView.getLocationOnScreen(location);

        //与其他ViewGroup的相对高度
        int[] location2 = new int[2];
        // Y is set to the anchor's screen y minus scrollOffset, the view's untranslated screen y;
        // for example, an anchor at 500 with an offset of 80 gives a translationY of 420.
        view.getLocationOnScreen(location2);

        // 计算相对高度
        view.setTranslationY(location[1] - scrollOffset);

        // 计算距离X坐标
        int oldX = (int) (location2[0] - view.getTranslationX());
        // The view's untranslated screen x is its current x minus its translation, so translating
        // by anchor x minus that base lands it on the anchor. For example, a view at x 40 with
        // translation 30 has base 10, so an anchor at x 100 gives translation 90.
        view.setTranslationX(location[0] - oldX);
    }

    private void initPlayer(ViewGroup container) {
        // 默认隐藏
        playerView = new JGPlayerView(container.getContext());
        // Hiding is posted, so it runs from the view's message queue rather than during
        // construction.
        playerView.post(new Runnable() {
            @Override
            public void run() {
                playerView.setVisibility(View.GONE);
            }
        });
        // getOrCreate searches for this string tag, and the keyed tag carries this controller back
        // to it.
        playerView.setTag("engine_ad_player");
        playerView.setTag(R.id.engine_player, this);
        // Width starts as MATCH_PARENT; play narrows it to the anchor's width once that is known.
        container.addView(playerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        );


        // Realigns on every scroll in the view tree, so the player follows the anchor while
        // content scrolls; nothing happens until play sets an anchor.
        playerView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (anchorView != null) {
                    alignToAnchor(anchorView, playerView);
                }
            }
        });

        playerView.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                playerView.getLocationOnScreen(location);
                // Subtracting the current translation gives the view's untranslated screen y,
                // which alignToAnchor uses as its vertical origin. It is measured only once, here.
                scrollOffset = (int) (location[1] - playerView.getTranslationY());
            }
        });

        playerView.setPlayerCallback(new PlayerViewAdapter(){

            @Override
            public void onVideoSize(JGPlayerView player, int width, int height) {
                super.onVideoSize(player, width, height);
                // The view is made visible only when the reported width equals 3; any other size
                // leaves its visibility unchanged.
                if(width == 3){
                    showPlayer();
                }
                //JG 视频buffer上报
                if (adEntity != null && adEntity.getExtraData() != null && adEntity.getExtraData().getBuffer() != null) {
                    // A buffer report is sent on every size callback when the ad carries buffer
                    // tracking data, using the current duration and position.
                    adEntity.getAdReportParams().videoTime = getDuration();
                    adEntity.getAdReportParams().endTimeMill = getDuration();
                    adEntity.getAdReportParams().currentMill = getPosition();
                    adEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
                    ReportManager.getInstance().reportBuffer(adEntity, false);
                }
            }
        });

        // Maps state changes to visibility, listener calls and ad reports. Each report fills
        // adReportParams just before sending and needs the ad's play tracking data.
        playerView.setOnPlayerStateChanged(new PlayerStateListener() {
            @Override
            public void onStateChanged(JGPlayerView player, PlayerState oldState, PlayerState newState) {

                if (playerStateListener != null) {
                    playerStateListener.onStateChanged(player, oldState, newState);
                }

                if (newState == PlayerState.START) {
                    //如果onStateChanged -> start
                    if (muted) {
                        // Muting here rather than in play silences each start of playback again.
                        playerView.setVolume(0f, 0f);
                    }

                    if (adPlayListener != null) {
                        adPlayListener.onBound();
                    }

                    //JG 视频began上报
                    if (adEntity != null && adEntity.getExtraData() != null && adEntity.getExtraData().getPlay() != null) {
                        adEntity.getAdReportParams().videoTime = getDuration();
                        // A begin report always covers position 0 to the full duration.
                        adEntity.getAdReportParams().beginTimeMill = 0;
                        adEntity.getAdReportParams().endTimeMill = getDuration();
                        adEntity.getAdReportParams().currentMill = 0;
                        // playType is 1 for begin, 3 for resume and 2 for pause.
                        adEntity.getAdReportParams().playType = 1L;
                        adEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
                        ReportManager.getInstance().reportVideoBegin(adEntity, false);
                        if (adCallback != null) {
                            // Every video event here passes the fixed code 202 and true to the
                            // callback.
                            adCallback.onVideoStart(202,true,adEntity);
                        }
                    }
                } else if (newState == PlayerState.RESUME) {
                    //如果onStateChanged -> resume
                    //JG 视频resume上报
                    if (adEntity == null || adEntity.getExtraData() == null || adEntity.getExtraData().getPlay() == null) {
                        // A resume, pause, finish or fail is reported only when the ad has play
                        // tracking data. Without it the method returns early; for ERROR the
                        // player is still hidden first.
                        return;
                    }
                    adEntity.getAdReportParams().videoTime = getDuration();
                    // Unlike begin, a resume report starts from the current position rather than
                    // 0.
                    adEntity.getAdReportParams().beginTimeMill = getPosition();
                    adEntity.getAdReportParams().endTimeMill = getDuration();
                    adEntity.getAdReportParams().currentMill = getPosition();
                    adEntity.getAdReportParams().playType = 3L;
                    adEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
                    ReportManager.getInstance().reportVideoResume(adEntity);
                    if (adCallback != null) {
                        adCallback.onVideoResume(202,true,adEntity);
                    }
                } else if (newState == PlayerState.PAUSE) {
                    //如果onStateChanged -> pause
                    //JG 视频pause上报
                    if (adEntity == null || adEntity.getExtraData() == null || adEntity.getExtraData().getPlay() == null) {
                        return;
                    }
                    adEntity.getAdReportParams().videoTime = getDuration();
                    // A pause records the current position as the end of the played span.
                    adEntity.getAdReportParams().endTimeMill = getPosition();
                    adEntity.getAdReportParams().currentMill = getPosition();
                    adEntity.getAdReportParams().playType = 2L;
                    adEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
                    ReportManager.getInstance().reportVideoPause(adEntity);
                    if (adCallback != null) {
                        adCallback.onVideoPause(202,true,adEntity);
                    }
                } else if (newState == PlayerState.COMPLETE) {
                    // The view is hidden, the cover restored and the play listener unbound before
                    // the tracking check, so these happen even without tracking data.
                    hidePlayer();

                    if (adPlayListener != null) {
                        adPlayListener.onUnbound();
                    }
                    //JG 视频finish上报
                    if (adEntity == null || adEntity.getExtraData() == null || adEntity.getExtraData().getPlay() == null) {
                        return;
                    }
                    adEntity.getAdReportParams().videoTime = getDuration();//当前视频时长
                    adEntity.getAdReportParams().endTimeMill = getDuration();
                    // A finish report gives the position as the full duration.
                    adEntity.getAdReportParams().currentMill = getDuration();
                    adEntity.getAdReportParams().timeStamp = System.currentTimeMillis();
                    ReportManager.getInstance().reportVideoFinish(adEntity, false);
                    if (adCallback != null) {
                        adCallback.onVideoComplete(202,true,adEntity);
                    }
                    hidePlayer();
                } else if (newState == PlayerState.ERROR) {
                    //JG 视频fail上报
                    if (adEntity == null || adEntity.getExtraData() == null || adEntity.getExtraData().getPlay() == null) {
                        hidePlayer();
                        return;
                    }
                    // Unlike the other events, no adReportParams fields are updated before the
                    // fail report.
                    ReportManager.getInstance().reportVideoFail(adEntity, false);
                    if (adCallback != null) {
                        adCallback.onVideoError(202,true,adEntity);
                    }
                    hidePlayer();
                } else if (newState == PlayerState.PREPARED) {

                    if (adPlayListener != null) {
                        // Passes the stored entity and the player's play data to the play listener
                        // once the player is prepared.
                        adPlayListener.onPlayData(adEntity,player.getPlayData());
                    }

                }
            }
        });
    }

    /**
     * 尝试显示播放器
     */
    private void showPlayer() {
        // Visibility change is posted, while the cover is hidden at once.
        playerView.post(new Runnable() {
            @Override
            public void run() {
                playerView.setVisibility(View.VISIBLE);
            }
        });
        // 隐藏封面
        if (anchorView != null && coverViewId != 0) {
            View coverView = anchorView.findViewById(coverViewId);
            if(coverView != null){
                coverView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 尝试隐藏播放器
     */
    private void hidePlayer() {
        // Mirrors showPlayer: the cover is shown again at once and the player hidden on a posted
        // step.
        if (anchorView != null && coverViewId != 0) {
            View coverView = anchorView.findViewById(coverViewId);
            if(coverView != null){
                coverView.setVisibility(View.VISIBLE);
            }
        }
        playerView.post(new Runnable() {
            @Override
            public void run() {
                playerView.setVisibility(View.GONE);
            }
        });
    }


    public long getPosition() {
        // Returns 0 when there is no player view.
        return playerView != null ? playerView.getCurrentPosition() : 0;
    }

    /**
     * The id is looked up inside each anchor passed to play; 0 turns cover toggling off.
     */
    public AdVideoPlayer setCoverViewId(int id) {
        this.coverViewId = id;
        return this;
    }

    /**
     * 立即播放
     */
    public AdVideoPlayer play(JGAdEntity adEntity, boolean isMuted, View anchorView, AdEventListener callback) {
        // Only the first material is played. An empty materials list is ignored.
        if (adEntity == null
                || adEntity.getMaterials() == null
                || adEntity.getMaterials().isEmpty()
                || TextUtils.isEmpty(adEntity.getMaterials().get(0).getVideoUrl())) {
            // An invalid ad is logged and ignored, leaving the current ad, anchor and callback
            // unchanged.
            Logger.logError(TAG, "ad illegal, play ignore");
            return this;
        }
        // Mute and callback are stored before the same-anchor check, so a repeated call still
        // updates them.
        muted = isMuted;
        adCallback = callback;
        // 同一目标在缓冲后不处理直接返回
        if (this.anchorView == anchorView
                && playerView.getState().value >= PlayerState.PREPARING.value
                && playerView.getState().value < PlayerState.COMPLETE.value
        ) {
            // With the same anchor and a state from PREPARING up to but not including COMPLETE,
            // play returns without restarting. The new entity is not stored then, so pause, resume
            // and release still match the earlier entity.
            return this;
        }
        this.anchorView = anchorView;
        // Posting waits for the anchor's layout, so its width and position are known.
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                int w = AdVideoPlayer.this.anchorView.getWidth();
                // A zero width means the anchor is not measured yet, so the player's width is left
                // as it is.
                if (w != 0 && playerView.getWidth() != w) {
                    ViewGroup.LayoutParams params = playerView.getLayoutParams();
                    params.width = w;
                    playerView.setLayoutParams(params);
                }
                // Reads the field rather than the parameter, so a later play with another anchor
                // before this runs aligns to the newest anchor.
                alignToAnchor(AdVideoPlayer.this.anchorView, playerView);
            }
        });
        this.adEntity = adEntity;
        // Preparation is asynchronous; visibility and reports then follow from the size and state
        // callbacks.
        playerView.setDataSource(adEntity.getMaterials().get(0).getVideoUrl());
        playerView.prepareAsync();
        return this;
    }


    /**
     * 立即播放
     */
    public AdVideoPlayer play(JGAdEntity adEntity, boolean muted, View view, AdEventListener adCallback, BaseAdAdapter playListener) {
        // The play listener is stored even if the ad is then rejected.
        this.adPlayListener = playListener;
        return play(adEntity, muted, view, adCallback);
    }

    /**
     * 播放器类型
     * @see PlayerStyle
     * @param style 播放器类型
     */
    public AdVideoPlayer setStyle(PlayerStyle style){
        // Passes the style's numeric value to the view.
        playerView.setStyle(style.value);
        return this;
    }

    /**
     * 是否循环
     * @param loop 是否循环
     */
    public AdVideoPlayer setLooping(boolean loop){
        playerView.setLooping(loop);
        return this;
    }


    /**
     * 暂停当前播放
     */
    public void pause(JGAdEntity entity) {
        // Compares identity, so a different entity object with equal content is ignored.
        if(entity != adEntity){
            // 非当前项不作处理
            return;
        }
        if (this.playerView != null) {
            this.playerView.pause();
        }
    }

    public long getDuration() {
        // Returns 1, not 0, when there is no player view.
        return playerView != null ? playerView.getDuration() : 1;

    }

    public void resume(JGAdEntity entity) {
        if(entity != adEntity){
            // 非当前项不作处理
            return;
        }
        // 已播放完成时不可恢复当前播放
        if(playerView.getState().value >= PlayerState.COMPLETE.value){
            return;
        }
        if (this.playerView != null) {
            this.playerView.resume();
        }
    }

    public PlayerState getState() {
        // Reports RESET when there is no player view.
        return playerView != null ? playerView.getState() : PlayerState.RESET;
    }

    public void release(JGAdEntity entity) {
        if(entity != adEntity){
            // 非当前项不作处理
            return;
        }

        // The player is hidden and the cover restored before playback is stopped.
        hidePlayer();

        if (this.playerView != null) {
            this.playerView.stop();
            this.playerView.release();
            // Clearing the anchor stops scroll realignment and keeps the next play from matching
            // the same-anchor check. After this, only calls that pass null match the entity check;
            // the play listener is kept.
            this.anchorView = null;
            this.adEntity = null;
            this.adCallback = null;
        }
    }
}
