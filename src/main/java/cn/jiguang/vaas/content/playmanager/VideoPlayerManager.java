/*
 * Keeps a small pool of JGPlayerView instances and moves one of them over a cover view inside an
 * anchor layout. It positions that player with translation and resizes it to match the cover. A
 * play request comes through playMedia (a MediaInfo whose play URL may first be fetched through
 * PlayPreloader) or playVideo (a VideoInfo that carries its URL). Either path takes a player
 * already preloaded for that video ID, or else an idle one, and returns the previous player to the
 * idle list. Fresh player callbacks and state listeners are installed on each play and fan every
 * event out to the reporter, the global JGPlayerConfig callback and the optional per-manager
 * callback. displayMode decides whether the cover or the rendered picture shows. Full screen moves
 * the player into a black layout under the activity content view, and the nested PrefetchCache
 * holds one feed item with its play URL so startPlayback can use it.
 */
package cn.jiguang.vaas.content.playmanager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.api.DataService;
import cn.jiguang.vaas.content.callback.ResultCallback;
import cn.jiguang.vaas.content.common.util.FSDevice;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.common.util.ViewUtils;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.MediaList;
import cn.jiguang.vaas.content.data.entity.Play;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;
import cn.jiguang.vaas.content.player.ylplayer.JGPlayerConfig;
import cn.jiguang.vaas.content.player.ylplayer.JGPlayerView;
import cn.jiguang.vaas.content.player.ylplayer.PlayCallback;
import cn.jiguang.vaas.content.player.ylplayer.PlayerState;
import cn.jiguang.vaas.content.player.ylplayer.PlayerStateListener;
import cn.jiguang.vaas.content.player.ylplayer.PlayerStyle;
import cn.jiguang.vaas.content.player.ylplayer.PlayerViewAdapter;
import cn.jiguang.vaas.content.player.ylplayer.VideoData;
import cn.jiguang.vaas.content.player.ylplayer.VideoInfo;
import cn.jiguang.vaas.content.player.ylplayer.callback.OnPlayerCallBack;
import cn.jiguang.vaas.content.player.ylplayer.ui.PlayerComponent;
import cn.jiguang.vaas.content.player.utils.LastMediaCache;
import cn.jiguang.vaas.content.playback.PlayPreloader;
import cn.jiguang.vaas.content.reprotlib.body.player.CompositePlayListener;
import cn.jiguang.vaas.content.reprotlib.body.player.PlayEventListener;
import cn.jiguang.vaas.content.videocache.CacheUrlPreloader;
import cn.jiguang.vaas.content.videocache.CacheUrlResolver;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;

/**
 * 视频播放管理器，负责播放器的创建、预加载、复用以及与锚点布局的同步
 */
public class VideoPlayerManager implements View.OnLayoutChangeListener, ViewTreeObserver.OnScrollChangedListener,
        AdStateCallback {
    /**
     * Every player made by createPlayerView carries this tag, plus the owning manager under
     * R.id.jg_engine_player. That is how obtain finds an existing manager from a container.
     */
    private static String playerTag = "jg_engine_player"; //播放器View的tag，用于查找
    private final String logTag = "JG_PLAYER"; //日志TAG
    private ViewGroup container; //放置播放器的容器
    private JGPlayerView currentPlayer; //当前播放视频播放器
    private MediaInfo currentMedia; //当前播放的媒体信息
    private String currentVideoId; //当前播放的视频ID
    /**
     * Holds the value last passed to setDisplayMode, so setAnchor can reapply the same cover and
     * render state to a new anchor.
     */
    protected int displayMode = 0; //0 无画面 1显示海报 2显示渲染
    private ViewGroup anchorView; //当前播放的视频锚点View（放置封面和Player的ViewGroup）
    /**
     * Captured by enterFullScreen before the player is moved. exitFullScreen puts the player back
     * with these params, or with default params when this is null.
     */
    private ViewGroup.LayoutParams savedLayoutParams;//保存播放器的布局params，还原视频时使用
    private View coverView; //当前播放的封面View
    /**
     * Counts the JGPlayerView instances this manager has created. It starts at 1 for the player
     * made during construction, and obtainIdlePlayer raises it by one per new player until it
     * reaches 3.
     */
    private int preloadCount = 1;//已创建的播放器数量
    /**
     * Keyed by video ID in insertion order. Entries are added by preloadMedia and removed when
     * that video is played, when its URL expires, or when its preload fails. obtainIdlePlayer
     * takes the entry inserted last when nothing else is free.
     */
    private LinkedHashMap<String, JGPlayerView> preloadedPlayers = new LinkedHashMap<>(); //已预加载的视频播放器
    /**
     * Players go back in with addFirst and come out with removeLast. The player that has waited
     * longest is therefore reused first. Callers check contains before adding, because recycle may
     * already have added the same player.
     */
    private LinkedList<JGPlayerView> idlePlayers = new LinkedList<>(); //空闲播放器
    private PlayerComponent playerUi; //自定义播放器控制器/装饰器，用于响应视频变化，如切换全屏等操作
    private String page = ""; //视频所在页面名称，用于上报
    private boolean looping = true;//默认循环播放
    private boolean fullScreen = false;  //是否处于全屏模式
    private int radius = 0; //设置播放器布局圆角
    private WeakReference<ViewGroup> fullScreenParent;//记录播放器全屏前所在布局，用于退出全屏时还原
    /**
     * Maps a video ID to the VideoData used by playVideo, so that a retry of the same ID sees the
     * retryNum stored earlier. recycle removes the entry for the current ID. It is created in
     * initPlayers and initWithContainer.
     */
    private HashMap<String, VideoData> videoDataCache;
    private OnPlayerCallBack playerCallBack;//视频播放回调
    /**
     * A CompositePlayListener created in the init methods. Every play, stall, pause and error
     * event in both play paths goes through it.
     */
    private PlayEventListener reporter; //埋点上报
    /**
     * Read from STREAM_MUSIC at construction and updated only by setVolume. A volume change made
     * elsewhere does not show up here.
     */
    private int currentVolume; //当前音量
    private int maxVolume; //最大音量
    private AudioManager audioManager; //音频管理器
    /**
     * Holds players that were not yet ready when their delayed start-up check ran. The next
     * playMedia or playVideo deactivates each ready one that is not current, hides its render and
     * drops it from the list.
     */
    private ArrayList<JGPlayerView> pendingPlayers = new ArrayList<>(); //尚未就绪、待重置画面的播放器
    /**
     * Kept within 0.5 to 2 by setSpeed, and passed to a newly attached controller through
     * setFraction.
     */
    private float speed = 1; //播放速度，默认1，可通过setSpeed修改
    /**
     * Read in startPlayback when a fetched URL arrives late. If a pause came first, the player
     * only prepares instead of starting.
     */
    private boolean paused = false; //是否暂停，用于状态的同步
    //生命周期暂停标记，置位后resume不生效，直到再次可见
    boolean lifecyclePaused = false;

    /**
     * Creates no players, cache, reporter or audio manager. A subclass using it must set these up
     * itself.
     */
    protected VideoPlayerManager() {
    }

    /**
     * @param context 用于创建播放器的Context
     */
    public VideoPlayerManager(Context context) {
        // No container is given here, so the created player is not attached to any view until
        // setContainer or ensureContainer calls attachPlayersTo.
        initPlayers(context);
    }

    /**
     * @param container 放置播放器的容器，不能为空
     * @param cornerRadius 播放器圆角
     */
    protected VideoPlayerManager(ViewGroup container, int cornerRadius) {
        // The container is needed at once because initWithContainer adds the first player to it
        // and registers this manager as its layout listener.
        if (container != null) {
            initWithContainer(container, cornerRadius);
        } else {
            throw new RuntimeException("player must have a container");
        }
    }

    /**
     * 创建播放管理器
     *
     * @param context 用于创建播放器的Context
     * @return VideoPlayerManager
     */
    public static VideoPlayerManager create(Context context) {

        return new VideoPlayerManager(context);
    }

    /**
     * 获取容器中已存在的播放管理器，不存在时新建
     */
    public static VideoPlayerManager obtain(ViewGroup container) {
        return obtain(container, 0);
    }

    /**
     * 获取容器中已存在的播放管理器，不存在时按指定圆角新建
     */
    public static VideoPlayerManager obtain(ViewGroup container, int cornerRadius) {
        // findViewWithTag searches the whole subtree of the container. Because the constructor
        // adds its player to the container, a second obtain on the same container returns the
        // manager made by the first one.
        JGPlayerView player = (JGPlayerView) container.findViewWithTag(playerTag);
        if (player == null) {
            return new VideoPlayerManager(container, cornerRadius);
        }
        // The manager is read back from the tag that createPlayerView stored under
        // R.id.jg_engine_player.
        return (VideoPlayerManager) player.getTag(R.id.jg_engine_player);
    }

    @Override
    public PlayerBuilder play(VideoInfo data, ViewGroup parent) {
        // Same as playVideo; exposed through the interface under a shorter name.
        return playVideo(data, parent);
    }

    @Override
    public void setContainer(ViewGroup viewGroup) {
        // Returning early for the same container avoids detaching and re-adding every player,
        // which would drop and re-add its scroll listener.
        if (this.container == viewGroup) {
            return;
        }
        this.container = viewGroup;
        // Moves the preloaded, idle and current players into the new container and makes this
        // manager its layout listener.
        attachPlayersTo(viewGroup);
    }

    @Override
    public void setAnchor(ViewGroup viewGroup, int overId) {
        // Nothing happens when the same anchor is set again, so repeated calls from list binding
        // cost nothing.
        if (this.anchorView != viewGroup) {
            this.anchorView = viewGroup;
            // With no container, the players are placed under the new anchor itself so they have a
            // parent to draw in.
            ensureContainer();
            // A null anchor only clears the cover reference. The player and controller stay where
            // they were.
            if (this.anchorView == null) {
                this.coverView = null;
                return;
            }

            // If overId is not positive, coverView is not looked up again and the previous cover
            // is kept.
            if (overId > 0) {
                this.coverView = this.anchorView.findViewById(overId);
            }
            // Runs before the controller is attached, so the controller is laid over a player that
            // is already the cover's size.
            matchViewSize(this.coverView, this.currentPlayer);
            attachController(anchorView);
            setDisplayMode(displayMode);

            // Aligns at once only when the anchor already has a size. The posted runnable aligns
            // again after the next layout pass in every case.
            if (anchorView.getWidth() != 0 && anchorView.getHeight() != 0) {
                syncTranslation(anchorView, currentPlayer);
            }
            // The runnable reads anchorView and currentPlayer when it runs, not when it is posted,
            // so it aligns whatever player is current by then.
            anchorView.post(new Runnable() {
                public void run() {
                    syncTranslation(anchorView, currentPlayer);
                }
            });
        }

    }

    /**
     * Only the current player changes style. matchViewSize is called again because it leaves
     * players with a style above STYLE_MATCH unsized.
     */
    protected AdStateCallback setStyle(float style) {
        if (currentPlayer != null) {
            currentPlayer.setStyle(style);
            matchViewSize(coverView, currentPlayer);
        }
        return this;
    }

    /**
     * radius is kept in dp and converted per player with ScreenUtil.dpToPx. The stored value also
     * applies to players that createPlayerView makes later.
     */
    public AdStateCallback setCornerRadius(int radius) {
        this.radius = radius;

        for (Map.Entry<String, JGPlayerView> entry : preloadedPlayers.entrySet()) {
            JGPlayerView jgPlayerView = entry.getValue();
            jgPlayerView.setRadius(ScreenUtil.dpToPx(radius));
        }

        for (JGPlayerView player : idlePlayers) {
            player.setRadius(ScreenUtil.dpToPx(radius));
        }

        if (currentPlayer != null) {
            currentPlayer.setRadius(ScreenUtil.dpToPx(radius));
        }
        return this;
    }

    @Override
    public PlayerBuilder setRadius2(int radius) {
        // Delegates to setCornerRadius so both entry points update the same players.
        return setCornerRadius(radius);
    }

    @Override
    public AdStateCallback playMedia(final MediaInfo media, ViewGroup parent, int overId) {
        // A null media returns without touching paused, the current player or the pools.
        if (media == null) {
            return this;
        }
        // Cleared before any work so that a late URL fetch in startPlayback starts playback
        // instead of only preparing. The same-media check that follows short-circuits only while
        // the state value is above RESET and at most COMPLETE; other states fall through to a full
        // reload.
        paused = false;
        //判断当前视频是否与上一次播放视频相同, 且播放器状态是否在可播放的范围内（结束以后销毁）
        if (media.equals(currentMedia) && currentPlayer != null
                && currentPlayer.getState().value <= PlayerState.COMPLETE.value && currentPlayer.getState().value >
                PlayerState.RESET.value) {
            //如果是重新加载此视频，检查当前视频是否为暂停
            if (currentPlayer.getState() == PlayerState.PAUSE) {
                //开始播放
                resume();
            }

            //内容播放完成后重新开始播放
            if (currentPlayer.getState() == PlayerState.COMPLETE) {
                // Example: the same media requested again while PAUSE calls resume(), and while
                // COMPLETE restarts from the beginning. Callbacks are not reinstalled on this
                // path.
                currentPlayer.start();
            }

            // Returns before the outgoing-player handling, so requesting the media that is already
            // playing never sends its player back to the pool.
            return this;
        }

        // The flag is static, so once set on a mobile network it stays set for every manager in
        // the process. parent must be non-null here because its context is read.
        if (!mobileNetworkNotified && FSDevice.Network.getNetworkType(parent.getContext()) == FSDevice.Network.Type.MOBILE) {
            mobileNetworkNotified = true;
        }
        if (currentPlayer != null) {
            //移除原有对滚动对监听
            currentPlayer.getViewTreeObserver().removeOnScrollChangedListener(this);
            //重置播放器画面
            setDisplayMode(0);
            // A reference is kept because recycle() sets currentPlayer to null, but the player
            // still has to be reset and pooled afterwards.
            JGPlayerView tempPlayer = currentPlayer;
            // The error state is captured before recycle(), which may call stop() on the player
            // and move it out of ERROR.
            boolean isError = false;//判断此播放器是否是错误状态到时候需要执行reset()
            if (currentPlayer.getState() == PlayerState.ERROR) {
                isError = true;
            }

            //播放器被播放后取消预加载标识
            preloadedPlayers.remove(currentPlayer.getPlayData().videoID);

            //判断当前播放器是否可以复用
            if (currentPlayer.getState().value <= PlayerState.COMPLETE.value) {
                //此播放器可复用
                recycle();
            }
            //根据标识判断是否需要重置播放器
            if (isError) {
                // Only a player that was in ERROR is reset. A stopped player goes back to the pool
                // without a reset.
                tempPlayer.reset();
            }
            //放入到空闲池
            if (!idlePlayers.contains(tempPlayer)) {
                // recycle() already added the player when its state value was at most COMPLETE.
                // The contains check keeps it from appearing twice, while players in later states
                // are added only here.
                idlePlayers.addFirst(tempPlayer);
            }
        }

        //url失效，时间本地记录
        if (media.play != null) {
            //如果获取url的时间超过45分钟，重新获取url
            if (System.currentTimeMillis() - media.play.lastTime > 45 * 60 * 1000) {
                // 45 * 60 * 1000 is 2,700,000 ms. Example: a URL fetched at lastTime T and played
                // at T + 46 minutes is cleared, and so startPlayback must fetch a new one. A
                // player preloaded with the old URL is stopped and pooled so it is not reused
                // below.
                media.play = null;
                JGPlayerView renew = preloadedPlayers.get(media.getVideo_id());
                if (renew != null) {
                    preloadedPlayers.remove(media.getVideo_id());
                    renew.stop();
                    if (!idlePlayers.contains(renew)) {
                        idlePlayers.addFirst(renew);
                    }
                }
            }
        }

        // The anchor changes only after recycle(), because recycle detaches the controller from
        // the previous anchor.
        anchorView = parent;

        // Needed before a player is taken, so that a manager without a container puts its players
        // under this anchor.
        ensureContainer();

        //获取预加载中的JGPlayerView
        currentPlayer = preloadedPlayers.get(media.getVideo_id());

        // A player preloaded for this video ID wins. Otherwise an idle player is taken and loaded
        // from scratch.
        if (currentPlayer == null) {
            Logger.logError(logTag, "当前未预加载，正在初始化播放器......");
            // Null only when the idle list is empty, no more players can be created (three already
            // exist or no context is found), and nothing is preloaded.
            currentPlayer = obtainIdlePlayer();
            if (currentPlayer == null) {
                Logger.logError(logTag, "播放失败!");
                return this;
            }
            // May return before the player is prepared when the play URL must first be fetched. In
            // that case playback starts later from the fetch callback.
            startPlayback(currentPlayer, media);

        } else {

            Logger.logError(logTag, "已预加载，正在准备播放：" + currentPlayer.getState());
            // prepareTime is reset so that timing reports measure from the play request, not from
            // the earlier preload.
            currentPlayer.getPlayData().prepareTime = SystemClock.uptimeMillis();

            //如果目前还在preparing 重新上报preparing
            if (currentPlayer.getState() == PlayerState.PREPARING) {
                // The preload ran with the prepare action set, so the state listener did not
                // report PREPARING at that time. It is reported here on behalf of the visible
                // playback.
                reporter.onPreparing(currentPlayer.getPlayData());
            }
            //如果目前已经是prepared 重新开始计时,开始播放
            if (currentPlayer.getState() == PlayerState.PREPARED) {
                reporter.onPreparing(currentPlayer.getPlayData());
                // For a preload that already finished preparing, preparing and prepared are both
                // reported now, with preparedTime set to the current time.
                currentPlayer.getPlayData().preparedTime = SystemClock.uptimeMillis();
                reporter.onPrepared(currentPlayer.getPlayData());
            }
            //预加载池移除
            preloadedPlayers.remove(media.getVideo_id());
            // Once removed from the preload map, this player cannot be taken again by
            // obtainIdlePlayer or preloadMedia while it plays.
            currentPlayer.start();
            reporter.onPlayInfo(currentPlayer.getPlayData());
        }

        // currentMedia and currentVideoId are set after playback was requested. isCurrentVideo and
        // the preload guard compare against them.
        currentMedia = media;
        currentVideoId = media.getVideo_id();
        // A cover ID that is not found gives a null cover. matchViewSize and setDisplayMode then
        // leave the player size and cover visibility alone.
        coverView = anchorView.findViewById(overId);

        //播放器大小与封面保持一致
        matchViewSize(coverView, currentPlayer);
        // The listener sits on the view tree observer, so any scroll in the window, such as the
        // list that holds the anchor, realigns the player in onScrollChanged.
        currentPlayer.getViewTreeObserver().addOnScrollChangedListener(this);
        if (playerUi != null) {
            playerUi.show();
        }
        attachController(anchorView);
        // From here the state listener reports this player's events, which it skipped while the
        // player was a preload.
        currentPlayer.setPrepareAction(false);
        // Mode 1 activates the player but keeps its render hidden and the cover visible until
        // rendering starts.
        setDisplayMode(1);

        // A new adapter is installed on every play. It captures this media for the retry in
        // onError, and it replaces the adapter from whatever video this player showed before.
        currentPlayer.setPlayerCallback(new PlayerViewAdapter() {
            @Override
            public void onStart(JGPlayerView jgPlayerView) {
                // Each onStart from the player is forwarded as onLoopComplete to both callbacks
                // and to the reporter, and the play info is reported again for the new loop.
                super.onStart(jgPlayerView);
                if (JGPlayerConfig.config().getPlayerCallBack() != null) {
                    JGPlayerConfig.config().getPlayerCallBack().onLoopComplete(page, jgPlayerView.getPlayData().videoID,
                            jgPlayerView.getPlayData().taskID, jgPlayerView.getPlayData().rn);
                }
                if (playerCallBack != null) {
                    playerCallBack.onLoopComplete(page, jgPlayerView.getPlayData().videoID,
                            jgPlayerView.getPlayData().taskID, jgPlayerView.getPlayData().rn);
                }
                reporter.onLoopComplete(jgPlayerView.getPlayData());
                reporter.onPlayInfo(jgPlayerView.getPlayData());
            }

            @Override
            public void onCompletion(JGPlayerView jgPlayerView) {
                // The reporter's play-end event is tied to the player's completion callback; the
                // COMPLETE state change is reported separately in the state listener.
                reporter.onPlayEnd(jgPlayerView.getPlayData());
            }

            @Override
            public void onError(JGPlayerView jgPlayerView, int code, int extra) {
                super.onError(jgPlayerView, code, extra);
                // Errors are split by whether the failing player carries the current video ID. A
                // non-current player can only be a preload.
                if (isCurrentVideo(jgPlayerView.getPlayData().videoID)) {
                    // Example: the first failure with code -10000 finds retryNum 0, sets it to 1,
                    // clears the play URL and replays, so a new URL is fetched. A second failure
                    // sees 1 and goes to the error callbacks. Because retryNum is above 0,
                    // startPlayback uses the real URI instead of the cache proxy.
                    if (code == -10000 && coverView != null && anchorView != null && currentMedia.retryNum < 1) {
                        Logger.logError(logTag, "播放失败，正在尝试重新加载");
                        media.play = null;
                        media.retryNum++;
                        playMedia(media, anchorView, coverView.getId());
                    } else {
                        if (JGPlayerConfig.config().getPlayerCallBack() != null) {
                            JGPlayerConfig.config().getPlayerCallBack().onError(page, jgPlayerView.getPlayData().videoID,
                                    jgPlayerView.getPlayData().taskID);
                        }
                        if (playerCallBack != null) {
                            playerCallBack.onError(page, jgPlayerView.getPlayData().videoID, jgPlayerView.getPlayData().taskID);
                        }
                    }
                } else {
                    // A failed preload is dropped from the map, returned to the idle list and
                    // reset, so the next preload or play starts from a clean player.
                    Logger.logError(logTag, "预加载错误，已重置");
                    preloadedPlayers.remove(jgPlayerView.getPlayData().videoID);
                    if (!idlePlayers.contains(jgPlayerView)) {
                        idlePlayers.addFirst(jgPlayerView);
                    }
                    jgPlayerView.reset();
                }
            }

            @Override
            public void onStop(JGPlayerView jgPlayerView) {
                // Reports the stop to the reporter only. The STOP state branch of the state
                // listener informs the two external callbacks.
                reporter.onPlayStop(jgPlayerView.getPlayData());
            }


            @Override
            public void onBufferStateChanged(final JGPlayerView jgPlayerView, boolean isBufferStart) {
                // On a stall start, the reporter and callbacks are told before the controller. On
                // a stall end, the controller is told first.
                if (isBufferStart) {
                    //卡顿
                    reporter.onStuckStart(jgPlayerView.getPlayData());
                    if (JGPlayerConfig.config().getPlayerCallBack() != null) {
                        JGPlayerConfig.config().getPlayerCallBack().onStuckStart(page,
                                jgPlayerView.getPlayData().videoID, jgPlayerView.getPlayData().taskID);
                    }

                    if (playerCallBack != null) {
                        playerCallBack.onStuckStart(page, jgPlayerView.getPlayData().videoID, jgPlayerView.getPlayData().taskID);
                    }
                    if (playerUi != null) {
                        //卡顿
                        playerUi.onBufferStart();
                    }
                } else {
                    //恢复卡顿
                    if (playerUi != null) {
                        //恢复卡顿
                        playerUi.onBufferEnd();
                    }
                    reporter.onStuckEnd(jgPlayerView.getPlayData());
                    if (JGPlayerConfig.config().getPlayerCallBack() != null) {
                        JGPlayerConfig.config().getPlayerCallBack().onStuckEnd(page, jgPlayerView.getPlayData().videoID,
                                jgPlayerView.getPlayData().taskID);
                    }

                    if (playerCallBack != null) {
                        playerCallBack.onStuckEnd(page, jgPlayerView.getPlayData().videoID, jgPlayerView.getPlayData().taskID);
                    }
                }
            }

            @Override
            public void onInfo(JGPlayerView jgPlayerView, int width, int height) {
                super.onInfo(jgPlayerView, width, height);
                //开始渲染画面时显示渲染层
                if (width == 3) {
                    // Mode 2 shows the render and hides the cover. retryNum is cleared so a later
                    // -10000 error on this media gets one retry again.
                    setDisplayMode(2);
                    //播放器准备就绪，说明视频地址有效
                    if (currentMedia != null) {
                        currentMedia.retryNum = 0;
                    }

                }
            }

            @Override
            public void onProgress(JGPlayerView jgPlayerView, long l, long l1) {
                // Only the reporter sees progress ticks. The position arguments are not used,
                // since the reporter reads the player's play data instead.
                reporter.onProgress(jgPlayerView.getPlayData());
            }
        });

        // Replaced on every play together with the adapter. Events go to the listener this manager
        // installed most recently for this player.
        currentPlayer.setOnPlayerStateChanged(new PlayerStateListener() {
            @Override
            public void onStateChanged(JGPlayerView jgPlayerView, PlayerState oldState, PlayerState newState) {
                // The log line includes the title so that state changes of several pooled players
                // can be told apart.
                Logger.logError(logTag, "old:" + oldState + " new:" + newState + "  " + jgPlayerView.getPlayData().title);
                //开始播放
                if (newState == PlayerState.START) {
                    //开始上报
                    reporter.onStart(jgPlayerView.getPlayData());
                    if (JGPlayerConfig.config().getPlayerCallBack() != null) {
                        JGPlayerConfig.config().getPlayerCallBack().onStart(page, jgPlayerView.getPlayData().videoID,
                                jgPlayerView.getPlayData().taskID);
                    }
                    if (playerCallBack != null) {
                        playerCallBack.onStart(page, jgPlayerView.getPlayData().videoID, jgPlayerView.getPlayData().taskID);
                    }

                }

                if (newState == PlayerState.RESUME) {
                    //恢复播放
                    reporter.onResume(jgPlayerView.getPlayData());
                    if (JGPlayerConfig.config().getPlayerCallBack() != null) {
                        JGPlayerConfig.config().getPlayerCallBack().onResume(page, jgPlayerView.getPlayData().videoID,
                                jgPlayerView.getPlayData().taskID);
                    }

                    if (playerCallBack != null) {
                        playerCallBack.onResume(page, jgPlayerView.getPlayData().videoID, jgPlayerView.getPlayData().taskID);
                    }

                }

                if (newState == PlayerState.PAUSE) {
                    //暂停
                    reporter.onPause(jgPlayerView.getPlayData());
                    if (JGPlayerConfig.config().getPlayerCallBack() != null) {
                        JGPlayerConfig.config().getPlayerCallBack().onPause(page, jgPlayerView.getPlayData().videoID,
                                jgPlayerView.getPlayData().taskID);
                    }

                    if (playerCallBack != null) {
                        playerCallBack.onPause(page, jgPlayerView.getPlayData().videoID, jgPlayerView.getPlayData().taskID);
                    }

                }

                if (newState == PlayerState.COMPLETE) {
                    //播放结束 当前播放器状态为COMPLETE
                    if (JGPlayerConfig.config().getPlayerCallBack() != null) {
                        JGPlayerConfig.config().getPlayerCallBack().onComplete(page, jgPlayerView.getPlayData().videoID,
                                jgPlayerView.getPlayData().taskID);
                    }

                    if (playerCallBack != null) {
                        playerCallBack.onComplete(page, jgPlayerView.getPlayData().videoID, jgPlayerView.getPlayData().taskID);
                    }

                    reporter.onComplete(jgPlayerView.getPlayData());
                }
                //播放错误  当前播放器状态为ERROR
                if (newState == PlayerState.ERROR) {
                    // Errors during a preload are not reported. An error coming from PREPARING
                    // counts as a prepare error, and any other error is reported with an "OLD->NEW
                    // msg" text.
                    if (!jgPlayerView.isPrepareAction()) {
                        if (oldState == PlayerState.PREPARING) {
                            reporter.onPrepareError(jgPlayerView.getPlayData(), jgPlayerView.getPlayData().msg);
                        } else {
                            reporter.onPlayError(jgPlayerView.getPlayData(), oldState + "->" + newState + " " + jgPlayerView.getPlayData().msg);
                        }
                    }
                }
                //开始准备
                if (newState == PlayerState.PREPARING) {
                    // A preload's PREPARING is skipped here and reported later by playMedia when
                    // the preloaded player is actually played.
                    if (!jgPlayerView.isPrepareAction()) {
                        //开始上报
                        reporter.onPreparing(jgPlayerView.getPlayData());
                    }
                    //无锚点view代表使用player单独预加载，此时需要关闭自动播放
                    if (anchorView == null) {
                        // With no anchor, nothing on screen can show the picture, so auto-play is
                        // turned off and prepare loads data without starting.
                        jgPlayerView.setAutoPlay(false);
                    }
                }
                //准备就绪
                if (newState == PlayerState.PREPARED) {
                    if (!jgPlayerView.isPrepareAction()) {
                        reporter.onPrepared(jgPlayerView.getPlayData());
                    }
                }
                //STOP
                if (newState == PlayerState.STOP) {
                    // STOP is classified by the previous state: from PREPARING it is a cancelled
                    // prepare, and from a state strictly between PREPARED and COMPLETE it is an
                    // interruption.
                    if (!jgPlayerView.isPrepareAction() && oldState == PlayerState.PREPARING) {
                        reporter.onPrepareCancel(jgPlayerView.getPlayData());
                    }
                    //如果还未检测到播放完成，但已被停止
                    if (oldState.value > PlayerState.PREPARED.value && oldState.value < PlayerState.COMPLETE.value) {
                        reporter.onInterrupt(jgPlayerView.getPlayData());
                    }
                    if (JGPlayerConfig.config().getPlayerCallBack() != null) {
                        // The global callback gets onStop only when playback had gone past
                        // PREPARED. The per-manager callback below gets it for every STOP.
                        if (oldState.value > PlayerState.PREPARED.value) {
                            JGPlayerConfig.config().getPlayerCallBack().onStop(page, jgPlayerView.getPlayData().videoID,
                                    jgPlayerView.getPlayData().taskID);
                        }
                    }

                    if (playerCallBack != null) {
                        playerCallBack.onStop(page, jgPlayerView.getPlayData().videoID, jgPlayerView.getPlayData().taskID);
                    }

                }

                if (newState == PlayerState.RELEASE) {
                    //播放器实例已经销毁时
                    currentMedia = null;
                    // Clearing both means a later play of the same media is not treated as already
                    // current, so it reloads instead of resuming a released player.
                    currentVideoId = null;
                }
            }
        });

        //处理尚未就绪的播放器
        if (!pendingPlayers.isEmpty()) {
            // Uses the iterator so items can be removed while looping. Players that are still not
            // ready stay listed for the next play call.
            Iterator<JGPlayerView> it = pendingPlayers.iterator();
            while (it.hasNext()) {
                JGPlayerView jgPlayerView = it.next();
                // The current player is skipped so the player that just started is not
                // deactivated.
                if (jgPlayerView != currentPlayer && jgPlayerView.isReady()) {
                    jgPlayerView.deactivate();
                    jgPlayerView.hideRender();
                    it.remove();
                }
            }
        }

        // A laid-out anchor is aligned at once. An anchor with zero size is aligned after layout
        // through post.
        if (anchorView.getWidth() != 0 && anchorView.getHeight() != 0) {
            syncTranslation(anchorView, currentPlayer);
        } else {
            anchorView.post(new Runnable() {
                public void run() {
                    syncTranslation(anchorView, currentPlayer);
                }
            });
        }
        return this;
    }

    @Override
    public AdStateCallback setController(PlayerComponent controller) {
        // A null controller detaches the old view from the current anchor and unbinds it from the
        // player.
        if (controller == null) {
            if (playerUi != null) {
                detachController(anchorView);
            }
            playerUi = null;
        } else {
            // Attaching the same controller again is skipped, so its view is not removed and
            // reinserted.
            if (controller == playerUi) {
                // Attaching the same controller again is skipped, so its view is not removed and
                // reinserted.
                return this;
            }
            if (playerUi != null) {
                detachController(anchorView);
            }
            playerUi = controller;
            // The controller gets this manager as host before its view is attached, so it can call
            // back while inflating.
            controller.bindHost(this);
            attachController(anchorView);
            if (playerUi != null) {
                // Gives the new controller the current speed, which setSpeed last clamped.
                playerUi.setFraction(speed);
            }
        }
        return this;
    }

    @Override
    public AdStateCallback setPage(String page) {
        this.page = page;
        return this;
    }

    @Override
    public AdStateCallback setLooping(boolean looping) {
        this.looping = looping;
        if (currentPlayer != null) {
            currentPlayer.setLooping(looping);
        }
        return this;
    }

    @Override
    public AdStateCallback setAutoShow(boolean autoShow) {
        // Accepts the flag for the interface but stores nothing.
        return this;
    }

    @Override
    public String getPage() {
        return page;
    }

    @Override
    public void preload(final MediaInfo videoInfo) {
        // isPreLoading stops a second preload of the same MediaInfo. It is cleared when the URL
        // fetch fails, or when recycle() releases this media as the current one.
        if (videoInfo.isPreLoading) {
            return;
        }
        videoInfo.isPreLoading = true;
        //预测url是否过期
        if (videoInfo.play != null) {
            //如果获取url的时间超过45分钟，重新获取url
            if (System.currentTimeMillis() - videoInfo.play.lastTime > 45 * 60 * 1000) {
                // URLs older than 45 minutes are dropped so a fresh one is fetched below instead
                // of preloading a stale address.
                videoInfo.play = null;
            }
        }
        if (videoInfo.play != null && !TextUtils.isEmpty(videoInfo.play.getUri())) {
            // A URL already present is preloaded without a network fetch.
            preloadMedia(videoInfo);
        } else {
            PlayPreloader.getInstance().fetchPlayUrl(videoInfo.getVideo_id(), new PlayCallback() {
                @Override
                public void onPlayReady(Play play) {
                    // A callback with a null play or empty URI leaves isPreLoading set, so this
                    // media is not preloaded again until recycle clears the flag.
                    if (play != null && !TextUtils.isEmpty(play.getUri())) {
                        videoInfo.play = play;
                        preloadMedia(videoInfo);
                    }
                }

                @Override
                public void onPlayFailed(String msg) {
                    // Clearing the flag on failure lets a later preload call try the fetch again.
                    videoInfo.isPreLoading = false;
                }
            });
        }
    }

    @Override
    public boolean retry() {
        // The MediaInfo path is tried first. retryNum and the URL are cleared so playMedia fetches
        // a fresh address and first plays through the cache proxy.
        if (currentMedia != null && coverView != null && anchorView != null) {
            currentMedia.retryNum = 0;
            currentMedia.play = null;
            // currentMedia still equals the argument, so whether this reloads depends on the
            // same-media check in playMedia and the player's state.
            playMedia(currentMedia, anchorView, coverView.getId());
            return true;
        }
        // Falls back to the playVideo data kept in videoDataCache, with its retry count cleared.
        if (!TextUtils.isEmpty(currentVideoId) && coverView != null && anchorView != null) {
            VideoData videoData = videoDataCache.get(currentVideoId);
            if (videoData != null) {
                videoData.retryNum = 0;
                playVideo(videoData.getTaskInfo(), anchorView);
                return true;
            }
        }
        // False when there is no current item or no cover and anchor to play it into.
        return false;
    }

    @Override
    public boolean seekTo(long ms) {
        // Seeking is allowed only for state values strictly between PREPARED and STOP, where a
        // stream is loaded.
        if (currentPlayer != null && currentPlayer.getState().value > PlayerState.PREPARED.value && currentPlayer
                .getState().value < PlayerState.STOP.value) {
            currentPlayer.seekTo(ms);
            return true;
        }
        return false;
    }

    @Override
    public int setVolume(int volume) {
        // Without an AudioManager, nothing changes and the last known volume is returned.
        if (audioManager != null) {
            // Example: with maxVolume 15, a request of 20 sets 15 and a request of -3 sets 0. The
            // clamped value is stored and returned.
            if (volume > maxVolume) {
                volume = maxVolume;
            } else if (volume < 0) {
                volume = 0;
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            currentVolume = volume;
        }
        return currentVolume;
    }

    public AdStateCallback playVideo(final VideoInfo videoInfo, ViewGroup parent) {
        // Both the ID and the URL are required, because the ID keys the caches and the URL is
        // played directly.
        if (TextUtils.isEmpty(videoInfo.getVideoID()) || TextUtils.isEmpty(videoInfo.getUrl())) {
            Logger.logError(logTag, "play a null video");
            return this;
        }
        paused = false;
        // Reusing the cached VideoData keeps retryNum across the automatic retry, which calls
        // playVideo again with the same info.
        VideoData videoData = videoDataCache.get(videoInfo.getVideoID());
        if (videoData == null) {
            videoData = new VideoData(videoInfo);
        }
        // A final copy is kept so the callbacks below can read and update the retry count of this
        // exact VideoData.
        final VideoData capturedData = videoData;


        if (isCurrentVideo(videoInfo.getVideoID())) {
            // Unlike playMedia, this short-circuits for any state value above RESET and below
            // STOP, which includes COMPLETE.
            if (currentPlayer != null && currentPlayer.getState().value < PlayerState.STOP.value && currentPlayer.getState().value > PlayerState.RESET.value) {
                //如果是重新加载此视频，检查当前视频是否为暂停
                if (currentPlayer.getState() == PlayerState.PAUSE) {
                    //开始播放
                    resume();
                }
                //内容播放完成后重新开始播放
                if (currentPlayer.getState() == PlayerState.COMPLETE) {
                    currentPlayer.start();
                }
                return this;
            }
        }

        // Same static mobile-network flag as in playMedia. parent must be non-null because its
        // context is read.
        if (!mobileNetworkNotified && FSDevice.Network.getNetworkType(parent.getContext()) == FSDevice.Network.Type.MOBILE) {
            mobileNetworkNotified = true;
        }
        if (currentPlayer != null) {
            //移除原有对滚动对监听
            currentPlayer.getViewTreeObserver().removeOnScrollChangedListener(this);
            //重置播放器画面
            setDisplayMode(0);
            // Kept for the same reason as in playMedia: recycle() sets currentPlayer to null
            // before the reset and pooling below.
            JGPlayerView tempPlayer = currentPlayer;
            boolean isError = false;//判断此播放器是否是错误状态到时候需要执行reset()
            if (currentPlayer.getState() == PlayerState.ERROR) {
                isError = true;
            }

            //播放器被播放后取消预加载标识
            preloadedPlayers.remove(currentPlayer.getPlayData().videoID);

            //判断当前播放器是否可以复用
            if (currentPlayer.getState().value <= PlayerState.COMPLETE.value) {
                //此播放器可复用
                recycle();
            }
            //根据标识判断是否需要重置播放器
            if (isError) {
                tempPlayer.reset();
            }
            //放入到空闲池
            if (!idlePlayers.contains(tempPlayer)) {
                // The contains check avoids a duplicate when recycle() already pooled the player.
                idlePlayers.addFirst(tempPlayer);
            }
        }

        anchorView = parent;

        ensureContainer();

        //获取预加载中的JGPlayerView
        currentPlayer = preloadedPlayers.get(videoInfo.getVideoID());

        if (currentPlayer == null) {
            Logger.logError(logTag, "当前未预加载，正在获取可用player....：");
            currentPlayer = obtainIdlePlayer();
            if (currentPlayer == null) {
                Logger.logError(logTag, "播放失败!");
                return this;
            }
            // Unlike startPlayback, this starts synchronously from the URL in the VideoInfo with
            // no network fetch.
            startPlaybackFromData(currentPlayer, videoData);

        } else {

            Logger.logError(logTag, "已预加载，正在准备播放：" + currentPlayer.getState());
            // The timing of a preloaded player is restarted at the play request, as in playMedia.
            currentPlayer.getPlayData().prepareTime = SystemClock.uptimeMillis();

            //如果目前还在preparing 重新上报preparing
            if (currentPlayer.getState() == PlayerState.PREPARING) {
                reporter.onPreparing(currentPlayer.getPlayData());
            }
            //如果目前已经是prepared 重新开始计时,开始播放
            if (currentPlayer.getState() == PlayerState.PREPARED) {
                reporter.onPreparing(currentPlayer.getPlayData());
                currentPlayer.getPlayData().preparedTime = SystemClock.uptimeMillis();
                reporter.onPrepared(currentPlayer.getPlayData());
            }
            //预加载池移除
            preloadedPlayers.remove(videoInfo.getVideoID());
            // Removed from the preload map first, so it cannot be handed out again while playing.
            currentPlayer.start();
            reporter.onPlayInfo(currentPlayer.getPlayData());
        }

        currentVideoId = videoInfo.getVideoID();
        // Stored only after a player was obtained. A failed obtain leaves any earlier entry for
        // the ID unchanged.
        videoDataCache.put(currentVideoId, capturedData);
        // The cover ID comes from the VideoInfo rather than a parameter.
        coverView = anchorView.findViewById(videoInfo.getCoverID());
        //播放器大小与封面保持一致
        matchViewSize(coverView, currentPlayer);
        currentPlayer.getViewTreeObserver().addOnScrollChangedListener(this);
        if (playerUi != null) {
            playerUi.show();
        }
        currentPlayer.setPrepareAction(false);
        attachController(anchorView);
        setDisplayMode(1);

        currentPlayer.setPlayerCallback(new PlayerViewAdapter() {
            @Override
            public void onStart(JGPlayerView jgPlayerView) {
                super.onStart(jgPlayerView);
                if (JGPlayerConfig.config().getPlayerCallBack() != null) {
                    JGPlayerConfig.config().getPlayerCallBack().onLoopComplete(page, jgPlayerView.getPlayData().videoID,
                            jgPlayerView.getPlayData().taskID, jgPlayerView.getPlayData().rn);
                }
                if (playerCallBack != null) {
                    playerCallBack.onLoopComplete(page, jgPlayerView.getPlayData().videoID,
                            jgPlayerView.getPlayData().taskID, jgPlayerView.getPlayData().rn);
                }
                reporter.onLoopComplete(jgPlayerView.getPlayData());
                reporter.onPlayInfo(jgPlayerView.getPlayData());
            }

            @Override
            public void onCompletion(JGPlayerView jgPlayerView) {
                reporter.onPlayEnd(jgPlayerView.getPlayData());
            }

            @Override
            public void onError(JGPlayerView jgPlayerView, int code, int extra) {
                super.onError(jgPlayerView, code, extra);
                if (isCurrentVideo(jgPlayerView.getPlayData().videoID)) {
                    // Example: retryNum 0 and error -10000 lead to retryNum 1 and one replay of
                    // the same VideoInfo. The next such error reaches the error callbacks.
                    if (code == -10000 && coverView != null && anchorView != null && capturedData.retryNum < 1) {
                        Logger.logError(logTag, "播放失败，正在尝试重新加载");
                        capturedData.retryNum++;
                        // The replay goes through playVideo, so whether it reloads or takes the
                        // short-circuit depends on the current player's state.
                        playVideo(videoInfo, anchorView);
                    } else {
                        if (JGPlayerConfig.config().getPlayerCallBack() != null) {
                            JGPlayerConfig.config().getPlayerCallBack().onError(page, jgPlayerView.getPlayData().videoID,
                                    jgPlayerView.getPlayData().taskID);
                        }
                        if (playerCallBack != null) {
                            playerCallBack.onError(page, jgPlayerView.getPlayData().videoID, jgPlayerView.getPlayData().taskID);
                        }
                    }
                } else {
                    Logger.logError(logTag, "预加载错误，已重置");
                    preloadedPlayers.remove(jgPlayerView.getPlayData().videoID);
                    if (!idlePlayers.contains(jgPlayerView)) {
                        idlePlayers.addFirst(jgPlayerView);
                    }
                    jgPlayerView.reset();
                }
            }

            @Override
            public void onStop(JGPlayerView jgPlayerView) {
                reporter.onPlayStop(jgPlayerView.getPlayData());

            }

            @Override
            public void onBufferStateChanged(JGPlayerView jgPlayerView, boolean isBufferStart) {
                if (isBufferStart) {
                    //卡顿
                    reporter.onStuckStart(jgPlayerView.getPlayData());
                    if (JGPlayerConfig.config().getPlayerCallBack() != null) {
                        JGPlayerConfig.config().getPlayerCallBack().onStuckStart(page,
                                jgPlayerView.getPlayData().videoID, jgPlayerView.getPlayData().taskID);
                    }

                    if (playerCallBack != null) {
                        playerCallBack.onStuckStart(page, jgPlayerView.getPlayData().videoID, jgPlayerView.getPlayData().taskID);
                    }
                    if (playerUi != null) {
                        //卡顿
                        playerUi.onBufferStart();
                    }
                } else {
                    if (playerUi != null) {
                        //恢复卡顿
                        playerUi.onBufferEnd();
                    }
                    reporter.onStuckEnd(jgPlayerView.getPlayData());
                    if (JGPlayerConfig.config().getPlayerCallBack() != null) {
                        JGPlayerConfig.config().getPlayerCallBack().onStuckEnd(page, jgPlayerView.getPlayData().videoID,
                                jgPlayerView.getPlayData().taskID);
                    }
                    if (playerCallBack != null) {
                        playerCallBack.onStuckEnd(page, jgPlayerView.getPlayData().videoID, jgPlayerView.getPlayData().taskID);
                    }
                }
            }

            @Override
            public void onInfo(JGPlayerView jgPlayerView, int what, int extra) {
                super.onInfo(jgPlayerView, what, extra);
                //开始渲染画面时显示渲染层
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    // Rendering start hides the cover and clears the retry count, so a later
                    // failure gets its one retry again.
                    setDisplayMode(2);
                    //播放器准备就绪，说明视频地址有效
                    capturedData.retryNum = 0;
                }
            }

            @Override
            public void onProgress(JGPlayerView jgPlayerView, long l, long l1) {
                reporter.onProgress(jgPlayerView.getPlayData());
            }
        });

        currentPlayer.setOnPlayerStateChanged(new PlayerStateListener() {
            @Override
            public void onStateChanged(JGPlayerView jgPlayerView, PlayerState oldState, PlayerState newState) {
                Logger.logError(logTag, "old:" + oldState + " new:" + newState);
                //开始播放
                if (newState == PlayerState.START) {
                    //开始上报
                    reporter.onStart(jgPlayerView.getPlayData());
                    if (JGPlayerConfig.config().getPlayerCallBack() != null) {
                        JGPlayerConfig.config().getPlayerCallBack().onStart(page, jgPlayerView.getPlayData().videoID,
                                jgPlayerView.getPlayData().taskID);
                    }
                    if (playerCallBack != null) {
                        playerCallBack.onStart(page, jgPlayerView.getPlayData().videoID, jgPlayerView.getPlayData().taskID);
                    }

                }

                if (newState == PlayerState.RESUME) {
                    //恢复播放
                    reporter.onResume(jgPlayerView.getPlayData());
                    if (JGPlayerConfig.config().getPlayerCallBack() != null) {
                        JGPlayerConfig.config().getPlayerCallBack().onResume(page, jgPlayerView.getPlayData().videoID,
                                jgPlayerView.getPlayData().taskID);
                    }
                    if (playerCallBack != null) {
                        playerCallBack.onResume(page, jgPlayerView.getPlayData().videoID, jgPlayerView.getPlayData().taskID);
                    }

                }

                if (newState == PlayerState.PAUSE) {
                    //暂停
                    reporter.onPause(jgPlayerView.getPlayData());
                    if (JGPlayerConfig.config().getPlayerCallBack() != null) {
                        JGPlayerConfig.config().getPlayerCallBack().onPause(page, jgPlayerView.getPlayData().videoID,
                                jgPlayerView.getPlayData().taskID);
                    }

                    if (playerCallBack != null) {
                        playerCallBack.onPause(page, jgPlayerView.getPlayData().videoID, jgPlayerView.getPlayData().taskID);
                    }

                }

                if (newState == PlayerState.COMPLETE) {
                    //播放结束 当前播放器状态为COMPLETE
                    if (JGPlayerConfig.config().getPlayerCallBack() != null) {
                        JGPlayerConfig.config().getPlayerCallBack().onComplete(page, jgPlayerView.getPlayData().videoID,
                                jgPlayerView.getPlayData().taskID);
                    }
                    if (playerCallBack != null) {
                        playerCallBack.onComplete(page, jgPlayerView.getPlayData().videoID, jgPlayerView.getPlayData().taskID);
                    }

                    reporter.onComplete(jgPlayerView.getPlayData());
                }
                //播放错误  当前播放器状态为ERROR
                if (newState == PlayerState.ERROR) {
                    if (!jgPlayerView.isPrepareAction()) {
                        if (oldState == PlayerState.PREPARING) {
                            reporter.onPrepareError(jgPlayerView.getPlayData(), jgPlayerView.getPlayData().msg);
                        } else {
                            reporter.onPlayError(jgPlayerView.getPlayData(), oldState + "->" + newState + " " + jgPlayerView.getPlayData().msg);
                        }
                    }
                }
                //开始准备
                if (newState == PlayerState.PREPARING) {
                    // As in playMedia, a preload's PREPARING is reported only when the player is
                    // later played.
                    if (!jgPlayerView.isPrepareAction()) {
                        //开始上报
                        reporter.onPreparing(jgPlayerView.getPlayData());
                    }
                    //无锚点view时只拉取数据，不自动播放
                    if (anchorView == null) {
                        // Auto-play is turned off when there is no anchor, so the player prepares
                        // without starting.
                        jgPlayerView.setAutoPlay(false);
                    }
                }
                //准备就绪
                if (newState == PlayerState.PREPARED) {
                    if (!jgPlayerView.isPrepareAction()) {
                        reporter.onPrepared(jgPlayerView.getPlayData());
                    }
                }
                //STOP
                if (newState == PlayerState.STOP) {
                    if (!jgPlayerView.isPrepareAction() && oldState == PlayerState.PREPARING) {
                        reporter.onPrepareCancel(jgPlayerView.getPlayData());
                    }
                    //如果还未检测到播放完成，但已被停止
                    if (oldState.value > PlayerState.PREPARED.value && oldState.value < PlayerState.COMPLETE.value) {
                        reporter.onInterrupt(jgPlayerView.getPlayData());
                    }
                    if (JGPlayerConfig.config().getPlayerCallBack() != null) {
                        // The global callback gets onStop only after PREPARED, and the per-manager
                        // callback below gets it for every STOP.
                        if (oldState.value > PlayerState.PREPARED.value) {
                            JGPlayerConfig.config().getPlayerCallBack().onStop(page, jgPlayerView.getPlayData().videoID,
                                    jgPlayerView.getPlayData().taskID);
                        }
                    }

                    if (playerCallBack != null) {
                        playerCallBack.onStop(page, jgPlayerView.getPlayData().videoID, jgPlayerView.getPlayData().taskID);
                    }

                }
                if (newState == PlayerState.RELEASE) {
                    //播放器实例已经销毁时
                    currentMedia = null;
                    // Released players must not count as current, so a replay reloads them.
                    currentVideoId = null;
                }
            }
        });

        //处理尚未就绪的播放器
        if (!pendingPlayers.isEmpty()) {
            Iterator<JGPlayerView> it = pendingPlayers.iterator();
            while (it.hasNext()) {
                JGPlayerView jgPlayerView = it.next();
                // Ready players other than the new current one are deactivated and hidden. Unready
                // ones stay for the next pass.
                if (jgPlayerView != currentPlayer && jgPlayerView.isReady()) {
                    jgPlayerView.deactivate();
                    jgPlayerView.hideRender();
                    it.remove();
                }
            }
        }

        if (currentPlayer != null) {
            // The VideoInfo style is applied after callbacks are set. matchViewSize already ran
            // above with the previous style.
            currentPlayer.setStyle(videoInfo.getStyle());
        }

        if (anchorView.getWidth() != 0 && anchorView.getHeight() != 0) {
            // Aligns at once when the anchor has a size, and otherwise after layout, as in
            // playMedia.
            syncTranslation(anchorView, currentPlayer);
        } else {
            anchorView.post(new Runnable() {
                public void run() {
                    syncTranslation(anchorView, currentPlayer);
                }
            });
        }
        return this;

    }

    @Override
    public void onHostPause() {
        // The flag is set before pausing, so resume() calls made while the host is paused return
        // without effect until onHostResume.
        lifecyclePaused = true;
        pause();
    }

    @Override
    public boolean pauseMedia(MediaInfo videoInfo) {
        // paused is set even when the given media is not current, so a URL fetch finishing later
        // will only prepare.
        paused = true;
        if (videoInfo != null && videoInfo.equals(currentMedia)) {
            pause();
            return true;
        }
        return false;
    }

    @Override
    public void onHostResume() {
        // The flag is cleared first, because resume() returns at once while it is set.
        lifecyclePaused = false;
        resume();
    }

    @Override
    public boolean isCurrentMedia(MediaInfo videoInfo) {
        // Compares with equals, as the same-media check in playMedia does.
        return videoInfo != null && videoInfo.equals(currentMedia);
    }

    @Override
    public void pause() {
        if (currentPlayer != null) {
            currentPlayer.pause();
        }
        // Set after the player call, including when there is no player, so a pending start only
        // prepares.
        paused = true;
    }

    @Override
    public boolean resumeMedia(MediaInfo videoInfo) {
        // Cleared even when the media is not current, so a pending URL fetch will start playback.
        paused = false;
        if (videoInfo != null && videoInfo.equals(currentMedia)) {
            resume();
            return true;
        }
        return false;
    }

    @Override
    public void resume() {
        // A host-level pause wins over explicit resume calls until onHostResume runs.
        if (lifecyclePaused) {
            return;
        }
        paused = false;
        // Resumes only for state values from PREPARING up to, but not including, COMPLETE. A
        // completed or stopped player is left as it is.
        if (currentPlayer != null && currentPlayer.getState().value >= PlayerState.PREPARING.value && currentPlayer
                .getState().value < PlayerState.COMPLETE.value) {
            //判断当前播放器url是否过时
            //如果获取url的时间超过45分钟，重新获取url
            if (anchorView != null && coverView != null && currentMedia != null && currentMedia.play != null &&
                    System.currentTimeMillis() - currentMedia.play.lastTime > 45 * 60 * 1000) {
                // currentMedia is cleared before playMedia so its same-media check fails and the
                // expired URL is replaced by a fresh fetch, not resumed.
                currentMedia.play = null;
                MediaInfo media2 = currentMedia;
                currentMedia = null;
                playMedia(media2, anchorView, coverView.getId());
            } else {
                currentPlayer.start();
                // The render is shown again only if the player reports it is rendering. Otherwise
                // the cover stays until rendering starts.
                if (currentPlayer.isRendering()) {
                    setDisplayMode(2);
                }
            }
        }
    }

    @Override
    public boolean stopMedia(MediaInfo videoInfo) {
        // Compares by reference, unlike pauseMedia and resumeMedia, so an equal but different
        // MediaInfo object does not stop playback.
        if (videoInfo == currentMedia) {
            recycle();
            return true;
        }
        return false;
    }

    @Override
    public void recycle() {
        // The mode is set while currentPlayer is still assigned, so that player is deactivated and
        // its render hidden before it is pooled.
        setDisplayMode(0);
        if (currentPlayer != null) {
            // States before PREPARING have nothing loaded, so they are not stopped.
            if (currentPlayer.getState().value >= PlayerState.PREPARING.value) {
                currentPlayer.stop();// 停止播放
            }
            // The controller is removed from the anchor the player is leaving.
            detachController(anchorView);
            //添加到待用池
            idlePlayers.addFirst(currentPlayer);
            if (currentMedia != null) {
                // Lets preload() work on this media again after it stops being current.
                currentMedia.isPreLoading = false;
            }
            if (!TextUtils.isEmpty(currentVideoId)) {
                // Drops the VideoData so a later playVideo of the ID starts with a fresh retry
                // count.
                videoDataCache.remove(currentVideoId);
            }
            currentPlayer = null;
            // Clearing the anchor stops onScrollChanged from moving a player that is no longer
            // shown.
            anchorView = null;
        }
    }

    @Override
    public void destroy() {
        // temp ends up holding the parent of the last player visited. The layout listener is
        // removed from that one parent.
        ViewGroup temp = null;
        if (currentPlayer != null) {
            temp = (ViewGroup) currentPlayer.getParent();
            // The current player is released while its scroll listener is removed, then the
            // preload and idle pools are handled the same way.
            currentPlayer.release();
            currentPlayer.getViewTreeObserver().removeOnScrollChangedListener(this);
        }

        //预加载池销毁
        for (Map.Entry<String, JGPlayerView> entry : preloadedPlayers.entrySet()) {
            temp = (ViewGroup) entry.getValue().getParent();
            entry.getValue().release();
            entry.getValue().getViewTreeObserver().removeOnScrollChangedListener(this);
        }
        // Clearing the pools after release means a later obtainIdlePlayer finds no player.
        preloadedPlayers.clear();

        //空闲池销毁
        for (JGPlayerView player : idlePlayers) {
            player.release();
            temp = (ViewGroup) player.getParent();
            player.getViewTreeObserver().removeOnScrollChangedListener(this);
        }
        idlePlayers.clear();
        currentPlayer = null;
        anchorView = null;
        container = null;
        savedLayoutParams = null;
        // Cached VideoData is dropped, so retry() can no longer fall back to it.
        videoDataCache.clear();
        detachController(anchorView);
        if (temp != null) {
            temp.removeOnLayoutChangeListener(this);
        }
    }

    @Override
    public ViewGroup getAnchorView() {
        return anchorView;
    }

    @Override
    public Bitmap getBitmap() {
        // Null when no player is current.
        return getCurrentPlayerView() != null ? getCurrentPlayerView().getBitmap() : null;
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public PlayerComponent getController() {
        return playerUi;
    }

    @Override
    public JGPlayerView getCurrentPlayerView() {
        return currentPlayer;
    }

    @Override
    public long getCurrentPosition() {
        // Reports 0 when no player is current.
        return currentPlayer != null ? currentPlayer.getCurrentPosition() : 0;
    }

    @Override
    public String getCurrentVideoID() {
        return currentVideoId;
    }

    @Override
    public int getCurrentVolume() {
        return currentVolume;
    }

    @Override
    public long getDuration() {
        // Reports 1, not 0, when no player is current.
        return currentPlayer != null ? currentPlayer.getDuration() : 1;
    }

    @Override
    public int getMaxVolume() {
        return maxVolume;
    }

    @Override
    public OnPlayerCallBack getPlayerCallBack() {
        return playerCallBack;
    }

    @Override
    public PlayerState getPlayerState() {
        // RESET stands in for "no player" so callers always get a state.
        return currentPlayer != null ? currentPlayer.getState() : PlayerState.RESET;
    }

    @Override
    public int getRadius() {
        return radius;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public boolean enterFullScreen() {
        // Full screen needs a current player that has a parent whose context is an Activity, since
        // the activity's window and content view are changed.
        if (currentPlayer == null) {
            return false;
        }
        if (currentPlayer.getParent() == null) {
            return false;
        }
        ViewGroup contentView = null;
        ViewGroup currentParent = (ViewGroup) currentPlayer.getParent();

        if (!(currentParent.getContext() instanceof Activity)) {
            return false;
        }
        //标记全屏
        fullScreen = true;


        // fullScreen is set before this point, so syncTranslation stops moving the player while it
        // is full screen.
        Activity activity = (Activity) currentParent.getContext();
        //隐藏系统导航栏和状态栏
        applySystemUi(false);
        //保存player的原始布局属性
        savedLayoutParams = currentPlayer.getLayoutParams();
        //修改方向为横向
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        //全屏容器
        contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        //查找全屏容器，不存在时创建
        ViewGroup fullParent = (ViewGroup) contentView.findViewById(R.id.jg_full_container);
        // The black full-screen layout is created once and found again by ID on later calls, so
        // repeated entries reuse it.
        if (fullParent == null) {
            fullParent = new RelativeLayout(currentParent.getContext());
            fullParent.setBackgroundColor(Color.BLACK);
            fullParent.setId(R.id.jg_full_container);
            contentView.addView(fullParent, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Made visible again because exitFullScreen hides it instead of removing it.
        fullParent.setVisibility(View.VISIBLE);

        //确保旧的容器，不再重新布局PlayView
        currentParent.removeViewInLayout(currentPlayer);
        //添加到全屏容器
        ViewGroup.LayoutParams currentPlayLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ((RelativeLayout.LayoutParams) currentPlayLayout).addRule(RelativeLayout.CENTER_IN_PARENT);

        // The player fills the full-screen layout and is centred, replacing the layout params
        // saved above.
        fullParent.addView(currentPlayer, currentPlayLayout);
        //重新布局
        detachController(anchorView);
        // The controller view follows the player into the full-screen layout.
        attachController(fullParent);
        if (currentPlayer.getPlayerUI() != null) {
            // Informs the player's own UI after the move, so it lays out against the new parent.
            currentPlayer.getPlayerUI().onEnterFullScreen();
        }

        // Posted so it runs after the move: the translation used to follow the anchor is cleared
        // and the surface is set to fit. The null check covers a player recycled in between.
        currentPlayer.post(new Runnable() {
            @Override
            public void run() {
                if (currentPlayer == null) {
                    return;
                }
                currentPlayer.setTranslationY(0);
                currentPlayer.setTranslationX(0);
                currentPlayer.setSurfaceModel(JGPlayerConfig.SURFACE_MODEL_FIT);
            }
        });

        // A weak reference keeps the list item that held the player from being retained if it goes
        // away while full screen.
        fullScreenParent = new WeakReference<>(currentParent);
        return true;
    }

    @Override
    public boolean exitFullScreen() {
        // Exiting needs the current player, a parent and the remembered holder. If the holder was
        // collected, nothing is changed.
        if (currentPlayer == null) {
            return false;
        }
        if (currentPlayer.getParent() == null) {
            return false;
        }
        if (fullScreenParent == null || fullScreenParent.get() == null) {
            return false;
        }
        ViewGroup contentView = null;
        ViewGroup fullScreenHolder = fullScreenParent.get();
        if (!(fullScreenHolder.getContext() instanceof Activity)) {
            return false;
        }
        //标记为退出全屏
        fullScreen = false;

        // fullScreen is already cleared by this point, so syncTranslation works again for the
        // alignment below.
        Activity activity = (Activity) fullScreenHolder.getContext();
        //显示系统导航栏和状态栏
        applySystemUi(true);
        //判断旋转方向，如果不为横屏，直接退出
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // Returns false when the activity is not landscape. System bars are already shown and
            // fullScreen already cleared by then.
            return false;
        }
        //改为竖屏方向
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //全屏容器
        contentView = (ViewGroup) activity.findViewById(android.R.id.content);
        //查找全屏容器
        ViewGroup fullParent = (ViewGroup) contentView.findViewById(R.id.jg_full_container);
        // Without the full-screen layout the player cannot be moved back, so the call reports
        // failure.
        if (fullParent == null) {
            return false;
        } else {
            // The layout is hidden, not removed, so the next enterFullScreen reuses it.
            fullParent.setVisibility(View.GONE);
            fullParent.removeView(currentPlayer);
        }
        //判断是否需要重新放入到旧的布局
        if (fullScreenHolder != currentPlayer.getParent()) {
            // Any other parent the player gained meanwhile is left first, so it can be added to
            // the holder without a second-parent error.
            if (currentPlayer.getParent() != null) {
                ((ViewGroup) currentPlayer.getParent()).removeView(currentPlayer);
            }
            //重新放入到旧的布局
            if (savedLayoutParams != null) {
                // The saved params bring back the size the player had in the list.
                fullScreenHolder.addView(currentPlayer, savedLayoutParams);
            } else {
                fullScreenHolder.addView(currentPlayer);
            }
        }
        // Realigns the player with the anchor now that it is back in its earlier parent.
        syncTranslation(anchorView, currentPlayer);
        //重新布局
        detachController(fullParent);
        // The controller moves back from the full-screen layout to the anchor.
        attachController(anchorView);
        if (currentPlayer.getPlayerUI() != null) {
            currentPlayer.getPlayerUI().onExitFullScreen();
        }
        currentPlayer.post(new Runnable() {
            @Override
            public void run() {
                if (currentPlayer == null) {
                    return;
                }
                // Restores the configured surface model after the move. The null check covers a
                // player recycled before the post runs.
                currentPlayer.setSurfaceModel(JGPlayerConfig.config.getVideoSurfaceModel());
            }
        });
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    @Override
    public boolean isLooping() {
        return looping;
    }

    @Override
    public void reset2() {
    }

    @Override
    public void prepare() {
        // prepare() delegates to reset2, which does nothing in this class.
        reset2();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        // In full screen the player fills its layout, so it is not resized to the cover.
        if (!isFullScreen()) {
            matchViewSize(coverView, currentPlayer);
        }
    }

    @Override
    public void onScrollChanged() {
        // Runs on any scroll in the window and keeps the player over its anchor while the list
        // moves.
        if (anchorView != null && currentPlayer != null) {
            syncTranslation(anchorView, currentPlayer);
        }
    }

    @Override
    public void setPlayerCallBack(OnPlayerCallBack playerCallBack) {
        this.playerCallBack = playerCallBack;
    }

    @Override
    public void setSpeed(float speed) {
        // Example: 0.3 becomes 0.5, 3 becomes 2, and 1.25 is kept. Note that 0.5 and 2 themselves
        // pass through the branches unchanged.
        if (speed <= 0.5f) {
            speed = 0.5f;
        }
        if (speed >= 2f) {
            speed = 2f;
        }
        if (currentPlayer != null) {
            // The current, preloaded and idle players all get the speed, so a later play from any
            // pool runs at the same rate.
            currentPlayer.setSpeed(speed);
        }
        for (Map.Entry<String, JGPlayerView> entry : preloadedPlayers.entrySet()) {
            entry.getValue().setSpeed(speed);
        }

        for (JGPlayerView player : idlePlayers) {
            player.setSpeed(speed);
        }
        this.speed = speed;
        if (playerUi != null) {
            playerUi.setFraction(speed);
        }
    }

    /**
     * 通过位移使播放器与目标view在屏幕上的位置对齐（全屏时不处理）
     *
     * @param target 要对齐的view
     * @param player 被移动的播放器view
     */
    private void syncTranslation(View target, View player) {
        // Skipped in full screen because the player then fills its own layout with translation
        // cleared.
        if (target == null || fullScreen || player == null) {
            return;
        }
        //目标在屏幕中的绝对坐标
        int[] targetScreenPos = new int[2];
        // Both positions are on-screen coordinates, so the player and the anchor may sit in
        // different parents.
        target.getLocationOnScreen(targetScreenPos);
        //播放器在屏幕中的绝对坐标
        int[] playerScreenPos = new int[2];
        player.getLocationOnScreen(playerScreenPos);
        //去掉当前位移后得到原始位置，再计算到目标位置所需的位移
        player.setTranslationY(targetScreenPos[1] - (playerScreenPos[1] - player.getTranslationY()));
        // Example: target at y=500 and player on screen at y=320 with translationY 120 gives an
        // untranslated y of 200, so translationY becomes 500 - 200 = 300. X is worked out the same
        // way.
        int originX = (int) (playerScreenPos[0] - player.getTranslationX());
        player.setTranslationX(targetScreenPos[0] - originX);
    }

    /**
     * 使播放器的宽高与指定view保持一致
     *
     * @param container 参照的view
     * @param player 播放器
     */
    private void matchViewSize(View container, JGPlayerView player) {
        // Nothing is done without a reference view or a player.
        if (container == null || player == null) {
            return;
        }
        int width = container.getWidth();
        int height = container.getHeight();
        // When both sizes are zero, the view is not laid out yet and the check is posted to run
        // again. With only one side zero, nothing is done and nothing is retried.
        if (width == 0 || height == 0) {
            if (width == 0 && height == 0) {
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        matchViewSize(container, currentPlayer);
                    }
                });
            }
            return;
        }
        //找到参数
        ViewGroup.LayoutParams params = player.getLayoutParams();
        if (params == null) {
            return;
        }
        // Equal params return early, so a layout change does not trigger a needless relayout.
        if (params.width == width && params.height == height) {
            return;
        }

        //只有等比/宽/高 才修改大小
        if (player.getStyle() > PlayerStyle.STYLE_MATCH.value) {
            // Players whose style value is above STYLE_MATCH keep their size and are not sized to
            // the cover.
            return;
        }
        params.width = width;
        params.height = height;
        // Sets the params on currentPlayer; changing the same params object also changes the
        // player passed in when they are one and the same.
        currentPlayer.setLayoutParams(params);
    }

    /**
     * preloadCount is 1 here, so the loop creates one player and places it at the back of the idle
     * list without attaching it to any view.
     */
    private void initPlayers(Context context) {
        videoDataCache = new HashMap<>();
        reporter = new CompositePlayListener();
        for (int i = 0; i < preloadCount; i++) {
            final JGPlayerView player = createPlayerView(context);
            idlePlayers.addLast(player);
            // After a fixed delay the player is deactivated and its render hidden if it is ready
            // and not current. Otherwise it waits in pendingPlayers for the next play call.
            player.postDelayed(new Runnable() {
                public void run() {
                    if (player != currentPlayer) {
                        if (player.isReady()) {
                            player.deactivate();
                            player.hideRender();
                        } else {
                            pendingPlayers.add(player);
                        }
                    }
                }
            }, 888);

            // The AudioManager and volume range are read inside the loop, so the last pass sets
            // them.
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    private void initWithContainer(ViewGroup container, int cornerRadius) {
        videoDataCache = new HashMap<>();

        this.container = container;
        // Container layout changes resize the current player to its cover through onLayoutChange.
        container.addOnLayoutChangeListener(this);

        // The radius is stored before players are created, so createPlayerView applies it.
        this.radius = cornerRadius;
        reporter = new CompositePlayListener();
        for (int i = 0; i < preloadCount; i++) {
            // createPlayerView adds each player straight to this container because container is
            // already set.
            final JGPlayerView player = createPlayerView(container.getContext());
            idlePlayers.addLast(player);
            player.postDelayed(new Runnable() {
                public void run() {
                    if (player != currentPlayer) {
                        if (player.isReady()) {
                            player.deactivate();
                            player.hideRender();
                        } else {
                            pendingPlayers.add(player);
                        }
                    }
                }
            }, 888);

            audioManager = (AudioManager) container.getContext().getSystemService(Context.AUDIO_SERVICE);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * 根据当前播放器状态，处理cover的显示和隐藏
     *
     * @param mode
     */
    private void setDisplayMode(int mode) {
        // The mode is stored even when there is no player or cover, so setAnchor can reapply it
        // later.
        displayMode = mode;
        switch (mode) {
            // Mode 0 deactivates the player and hides its render. Mode 1 activates it but keeps
            // the render hidden. Mode 2 activates it and shows the render. The cover is visible in
            // modes 0 and 1 and invisible in mode 2.
            case 0://初始化 显示cover
                if (currentPlayer != null) {
                    currentPlayer.deactivate();
                    currentPlayer.hideRender();
                }
                if (coverView == null) {
                    return;
                }
                coverView.setVisibility(View.VISIBLE);
                break;
            case 1: //开始播放，显示cover，隐藏渲染画面
                if (currentPlayer != null) {
                    currentPlayer.activate();
                    currentPlayer.hideRender();
                }
                if (coverView == null) {
                    return;
                }
                coverView.setVisibility(View.VISIBLE);
                break;
            case 2: //显示渲染画面，隐藏cover
                if (currentPlayer != null) {
                    currentPlayer.activate();
                    currentPlayer.showRender();
                }
                if (coverView == null) {
                    return;
                }
                coverView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * 将控制器View添加到指定布局并关联到当前播放器
     *
     * @param parent
     */
    private void attachController(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        if (playerUi != null) {

            // getPriority() is used as the view ID for finding the controller view already in this
            // parent.
            View contentView = parent.findViewById(playerUi.getPriority());
            if (contentView == null) {
                //如果已经提前inflate完成，直接使用
                if (playerUi.getView() != null) {
                    // A view inflated before is reused instead of inflating a second copy.
                    contentView = playerUi.getView();
                } else {
                    contentView = playerUi.inflateView(parent);
                }
            }
            // If the controller produced no view, nothing is attached and the player keeps its
            // earlier UI.
            if (contentView == null) {
                Logger.logError(logTag, "controller has not init~");
                return;
            }
            //不需要重复插入
            if (contentView.getParent() != parent) {
                // The view is taken from its old parent first, because a view with a parent cannot
                // be added again.
                if (contentView.getParent() != null) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
                // The controller is added last, so it draws over the player and cover already in
                // the parent.
                parent.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            if (currentPlayer != null) {
                // Links the controller to the current player every time, including when its view
                // was already in place.
                currentPlayer.setPlayerUI(playerUi);
            }
        }
    }

    /**
     * 从指定布局移除控制器View并解除与当前播放器的关联
     *
     * @param parent
     */
    private void detachController(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        if (playerUi != null) {
            // The controller view is found by the same ID used in attachController. If it is not
            // in this parent, only the player link is cleared.
            View contentView = parent.findViewById(playerUi.getPriority());
            if (contentView != null) {
                parent.removeView(contentView);
            }

            if (currentPlayer != null) {
                currentPlayer.setPlayerUI(null);
            }
        }
    }

    /**
     * 创建JGPlayerView对象
     *
     * @param context
     * @return
     */
    private JGPlayerView createPlayerView(Context context) {
        // Each player gets the tag used by obtain and a back-reference to this manager.
        final JGPlayerView player = new JGPlayerView(context);
        player.setRadius(ScreenUtil.dpToPx(radius));
        player.setTag(playerTag);
        player.setTag(R.id.jg_engine_player, this);
        if (container != null) {
            // Without a container the player has no parent until attachPlayersTo or
            // obtainIdlePlayer adds one.
            container.addView(player, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        Logger.logWarn(logTag, "create player,  num：" + preloadCount);
        // Posted so the render is hidden after the view is set up, unless this player became
        // current by then.
        player.post(new Runnable() {
            @Override
            public void run() {
                if (player != currentPlayer) {
                    player.hideRender();
                }
            }
        });
        return player;
    }

    /**
     * 挂载当前播放器集合到指定布局上
     */
    private void attachPlayersTo(ViewGroup playerContainer) {

        // The preloaded, idle and current players are each moved the same way. Listeners are
        // removed from the old parent and the scroll listener is moved with the view.
        for (Map.Entry<String, JGPlayerView> entry : preloadedPlayers.entrySet()) {
            JGPlayerView jgPlayerView = entry.getValue();
            if (jgPlayerView != null && jgPlayerView.getParent() != playerContainer) {
                if (jgPlayerView.getParent() != null) {
                    ViewGroup oldParent = (ViewGroup) jgPlayerView.getParent();
                    oldParent.removeOnLayoutChangeListener(this);
                    jgPlayerView.getViewTreeObserver().removeOnScrollChangedListener(this);
                    oldParent.removeView(jgPlayerView);
                }
                // A null target only detaches the players, so they are left with no parent.
                if (playerContainer != null) {
                    playerContainer.addView(jgPlayerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    //添加对滚动的监听
                    jgPlayerView.getViewTreeObserver().addOnScrollChangedListener(this);
                }
            }
        }

        // Idle players move too, so a later play finds them already in the active container.
        for (JGPlayerView player : idlePlayers) {
            if (player != null && player.getParent() != playerContainer) {
                if (player.getParent() != null) {
                    ViewGroup oldParent = (ViewGroup) player.getParent();
                    oldParent.removeOnLayoutChangeListener(this);
                    player.getViewTreeObserver().removeOnScrollChangedListener(this);
                    oldParent.removeView(player);
                }
                if (playerContainer != null) {
                    playerContainer.addView(player, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // 添加对滚动的监听
                    player.getViewTreeObserver().addOnScrollChangedListener(this);
                }
            }
        }

        // The current player moves last.
        if (currentPlayer != null && currentPlayer.getParent() != playerContainer) {
            if (currentPlayer.getParent() != null) {
                ViewGroup oldParent = (ViewGroup) currentPlayer.getParent();
                oldParent.removeOnLayoutChangeListener(this);
                currentPlayer.getViewTreeObserver().removeOnScrollChangedListener(this);
                oldParent.removeView(currentPlayer);
            }
            if (playerContainer != null) {
                playerContainer.addView(currentPlayer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 添加对滚动的监听
                currentPlayer.getViewTreeObserver().addOnScrollChangedListener(this);
            }
        }

        if (playerContainer != null) {
            // Registered once after all moves, whether or not any player moved.
            playerContainer.addOnLayoutChangeListener(this);
        }
    }

    /**
     * 预缓存视频播放器，用于提供预加载能力
     */
    private void preloadMedia(final MediaInfo media) {
        // Preloading needs a resolved play URL. preload() fetches it before calling here.
        if (media.play == null || TextUtils.isEmpty(media.play.getUri())) {
            return;
        }
        // The current video is never preloaded, and an ID that already has a preloaded player is
        // skipped.
        if (currentMedia == null || !currentMedia.getVideo_id().equals(media.getVideo_id())) {
            JGPlayerView jgPlayerView = preloadedPlayers.get(media.getVideo_id());
            if (jgPlayerView == null) {
                Logger.logError(logTag, "开始预加载......");
                // When nothing is idle and no new player can be made, this may take another
                // video's preloaded player.
                jgPlayerView = obtainIdlePlayer();
                if (jgPlayerView != null) {

                    // Marks the player as preloading, so the state listeners skip reporting until
                    // it is played.
                    jgPlayerView.setPrepareAction(true);
                    jgPlayerView.getPlayData().reset();
                    jgPlayerView.getPlayData().videoID = media.getVideo_id();
                    jgPlayerView.getPlayData().tags = media.getTags();
                    jgPlayerView.getPlayData().referPage = media.getReferpage();
                    jgPlayerView.getPlayData().taskID = UUID.randomUUID().toString();
                    jgPlayerView.getPlayData().setPlayUrl(media.play.getRealUri());
                    jgPlayerView.getPlayData().logID = media.play.getLogid();
                    jgPlayerView.getPlayData().title = media.getTitle();
                    // hasPreload records in the play data that this playback started as a preload.
                    jgPlayerView.getPlayData().hasPreload = true;
                    jgPlayerView.getPlayData().videoProducer = media.getProvider() != null ? media.getProvider().getId() : "";
                    jgPlayerView.getPlayData().customize1 = FSDevice.BuildInfo.getBrand();
                    // The player loads the cache proxy URL, while the play data records the real
                    // URI for reporting.
                    jgPlayerView.setDataSource(CacheUrlResolver.getInstance().getProxyUrl(media.play.getUri(),
                            media.getVideo_id()));

                    jgPlayerView.setLooping(looping);
                    //仅准备数据，不播放
                    jgPlayerView.prepare();
                    // Keyed by video ID, so playMedia and playVideo can find this player later.
                    preloadedPlayers.put(media.getVideo_id(), jgPlayerView);
                }
            }
        }
    }

    /**
     * 容器为空时，将播放器挂载到锚点布局下
     */
    private void ensureContainer() {
        if (container == null) {
            // With no container, the players are attached under the current anchor instead.
            attachPlayersTo(anchorView);
        }
    }

    /**
     * 优先从空闲队列取出播放器，不足时新建（最多3个），仍没有则取用预加载中的播放器
     *
     * @return player or null
     */
    private JGPlayerView obtainIdlePlayer() {
        // This local shadows the field of the same name. this.currentPlayer below refers to the
        // player that is playing.
        JGPlayerView currentPlayer = null;
        //获取当前空闲队列中的视频播放器
        int idleCount = idlePlayers.size();
        // Example: with one idle player, it is removed from the back. With none and preloadCount
        // 1, a second player is created and the count becomes 2. At 3, no player is created and
        // the last preloaded player is taken.
        Logger.logWarn(logTag, "now idle：" + idleCount + "  num：" + preloadCount);
        if (idleCount > 0) {
            currentPlayer = idlePlayers.removeLast();
        } else {
            Context context;
            // A new player is created only while fewer than three exist and some context can be
            // resolved.
            if (preloadCount < 3 && (context = resolveContext()) != null) {
                preloadCount++;
                currentPlayer = createPlayerView(context);
            }

            // Without a container, a new player is placed beside the playing player, or else
            // beside the first preloaded player, so it has a parent to draw in.
            if (currentPlayer != null && getContainer() == null) {
                if (this.currentPlayer != null && this.currentPlayer.getParent() != null) {
                    ViewGroup parent = (ViewGroup) this.currentPlayer.getParent();
                    parent.addView(currentPlayer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else if (preloadedPlayers != null && !preloadedPlayers.isEmpty()) {
                    Map.Entry<String, JGPlayerView> entry = preloadedPlayers.entrySet().iterator().next();
                    ViewGroup parent = (ViewGroup) entry.getValue().getParent();
                    if (parent != null) {
                        parent.addView(currentPlayer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                }
            }
        }
        if (currentPlayer == null) {
            //如果为空，可直接使用预加载中的视频播放器
            if (preloadedPlayers != null && !preloadedPlayers.isEmpty()) {
                // The loop walks to the last key of the LinkedHashMap, which is the most recently
                // preloaded video. That player is removed from the map and reused.
                Logger.logWarn(logTag, "no idle：" + idleCount + "  using：" + preloadedPlayers.size());
                String lastKey = "";
                for (Map.Entry<String, JGPlayerView> entry : preloadedPlayers.entrySet()) {
                    lastKey = entry.getKey();
                }
                currentPlayer = preloadedPlayers.remove(lastKey);
            }
        }
        // Null only when there was no idle player, no player could be created and no preload was
        // left.
        return currentPlayer;
    }

    private void startPlayback(final JGPlayerView view, final MediaInfo info) {
        //设置播放器信息
        if (PrefetchCache.getInstance().isCached(info.getVideo_id())) {
            // The play URL comes from PrefetchCache's latest media, which isCached has just
            // matched to this video ID.
            info.play = PrefetchCache.getInstance().getLatestMedia().play;
            Logger.logError(logTag, "已超前缓存，正在准备播放：");
            view.getPlayData().reset();
            view.getPlayData().videoID = info.getVideo_id();
            view.getPlayData().tags = info.getTags();
            view.getPlayData().taskID = UUID.randomUUID().toString();
            view.getPlayData().setPlayUrl(info.play.getRealUri());
            view.getPlayData().logID = info.play.getLogid();
            view.getPlayData().referPage = info.getReferpage();
            view.getPlayData().title = info.getTitle();
            view.getPlayData().videoProducer = info.getProvider() != null ? info.getProvider().getId() : "";
            view.getPlayData().customize1 = FSDevice.BuildInfo.getBrand();
            // The play info is reported before the data source is set, unlike the other two paths,
            // which report it last.
            reporter.onPlayInfo(view.getPlayData());
            view.setLooping(looping);
            //首次播放走缓存代理地址，重试时直接使用真实地址
            String playUri = info.play.getRealUri();

            // Example: retryNum 0 plays through the cache proxy. After one automatic retry,
            // retryNum 1 plays the real URI directly.
            view.setDataSource(info.retryNum <= 0 ?
                    CacheUrlResolver.getInstance().getProxyUrl(info.play.getUri(), info.getVideo_id()) : playUri);

            //Prepare开始加载视频
            view.prepareAndStart();
        } else {
            // Without a usable URL, one is fetched first and playback starts in the callback.
            if (info.play == null || TextUtils.isEmpty(info.play.getUri())) {
                //获取播放地址
                PlayPreloader.getInstance().fetchPlayUrl(info.getVideo_id(), new PlayCallback() {
                    @Override
                    public void onPlayReady(Play play) {
                        // A null or empty result ends the attempt without an error dispatch, so
                        // the player stays idle.
                        if (play == null || TextUtils.isEmpty(play.getUri())) {
                            return;
                        }
                        // The fetched URL is kept on the MediaInfo even when another video has
                        // become current, so a later play can use it.
                        info.play = play;
                        //再次判定当前播放的视频是否仍是此视频
                        if (view == null || (currentMedia != null && !info.getVideo_id().equals(currentMedia
                                .getVideo_id()))) {
                            // The fetch may finish after the user moved on. If another media is
                            // current, this result is not loaded into the player.
                            return;
                        }
                        view.getPlayData().reset();
                        view.getPlayData().videoID = info.getVideo_id();
                        view.getPlayData().tags = info.getTags();
                        view.getPlayData().taskID = UUID.randomUUID().toString();
                        view.getPlayData().setPlayUrl(info.play.getRealUri());
                        view.getPlayData().logID = info.play.getLogid();
                        view.getPlayData().referPage = info.getReferpage();
                        view.getPlayData().title = info.getTitle();
                        view.getPlayData().videoProducer = info.getProvider() != null ? info.getProvider().getId() : "";
                        view.getPlayData().customize1 = FSDevice.BuildInfo.getBrand();
                        //首次播放走缓存代理地址，重试时直接使用真实地址
                        String playUri = play.getRealUri();

                        playUri = info.retryNum <= 0 ? CacheUrlResolver.getInstance().getProxyUrl(info.play.getUri(), info.getVideo_id()) : playUri;

                        view.setDataSource(playUri);

                        view.setLooping(looping);
                        // A pause during the fetch is honoured: the player prepares only, and a
                        // later resume() starts it.
                        if (!paused) {
                            //非暂停状态，直接调用播放
                            view.prepareAndStart();
                        } else {
                            //暂停状态只准备数据
                            view.prepare();
                        }

                        // Reported after the source is set and the start or prepare requested.
                        reporter.onPlayInfo(view.getPlayData());
                    }

                    // A failed fetch is sent to the player as error -10001 with extra 99. The
                    // retry check in onError looks for -10000, so this failure goes straight to
                    // the error callbacks.
                    @Override
                    public void onPlayFailed(String errorMsg) {
                        //无链接
                        view.dispatchError(-10001, 99, "get url error:" + errorMsg);
                    }
                });
            } else {
                // A URL already present is loaded and started at once.
                view.getPlayData().reset();
                view.getPlayData().videoID = info.getVideo_id();
                view.getPlayData().tags = info.getTags();
                view.getPlayData().taskID = UUID.randomUUID().toString();
                view.getPlayData().setPlayUrl(info.play.getRealUri());
                view.getPlayData().logID = info.play.getLogid();
                view.getPlayData().title = info.getTitle();
                view.getPlayData().referPage = info.getReferpage();
                view.getPlayData().videoProducer = info.getProvider() != null ? info.getProvider().getId() : "";
                view.getPlayData().customize1 = FSDevice.BuildInfo.getBrand();
                //首次播放走缓存代理地址，重试时直接使用真实地址
                String playUri = info.play.getRealUri();
                // Proxy on the first attempt and the real URI after a retry, as in the other
                // branches.
                playUri = info.retryNum <= 0 ? CacheUrlResolver.getInstance().getProxyUrl(info.play.getUri(), info.getVideo_id()) : playUri;
                view.setDataSource(playUri);
                view.setLooping(looping);
                view.prepareAndStart();

                reporter.onPlayInfo(view.getPlayData());
            }

        }

    }

    /**
     * 按视频数据开始播放
     *
     * @param view 播放器
     * @param videoInfo 视频数据
     */
    private void startPlaybackFromData(final JGPlayerView view, VideoData videoInfo) {
        // A missing VideoData or an empty URL returns without touching the player, which stays as
        // it was.
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.getTaskInfo().getUrl())) {
            return;
        }

        view.getPlayData().reset();
        view.getPlayData().videoID = videoInfo.getTaskInfo().getVideoID();
        view.getPlayData().tags = videoInfo.getTaskInfo().getTags();
        view.getPlayData().taskID = UUID.randomUUID().toString();
        view.getPlayData().setPlayUrl(videoInfo.getTaskInfo().getUrl());
        // No log ID is set because a VideoInfo carries none. The refer page is this manager's page
        // name.
        view.getPlayData().logID = "";
        view.getPlayData().title = videoInfo.getTaskInfo().getTitle();
        view.getPlayData().referPage = page;
        view.getPlayData().videoProducer = videoInfo.getTaskInfo().getProducer();
        view.getPlayData().customize1 = videoInfo.getTaskInfo().getCustomize1();
        view.getPlayData().customize2 = videoInfo.getTaskInfo().getCustomize2();
        view.getPlayData().customize3 = videoInfo.getTaskInfo().getCustomize3();
        String playUri = videoInfo.getTaskInfo().getUrl();

        // The cache proxy is used only when the VideoInfo allows caching. Otherwise its URL is
        // played as given.
        playUri = videoInfo.getTaskInfo().cacheEnable() ? CacheUrlResolver.getInstance().getProxyUrl(videoInfo.getTaskInfo().getUrl(),
                videoInfo.getTaskInfo().getVideoID()) : playUri;

        view.setDataSource(playUri);

        view.setLooping(looping);
        //Prepare开始加载视频
        view.prepareAndStart();

        //埋点上报视频信息
        reporter.onPlayInfo(view.getPlayData());
    }

    /**
     * 检查视频信息是否为当前正在播放视频
     *
     * @param currentVideo
     * @return
     */
    private boolean isCurrentVideo(String currentVideo) {
        // A null ID never matches.
        if (currentVideo == null) {
            return false;
        }
        // If only currentMedia is set, currentVideoId is filled from it before comparing.
        if (TextUtils.isEmpty(currentVideoId) && currentMedia != null) {
            currentVideoId = currentMedia.getVideo_id();
        }
        // Plain string equality against the current ID.
        return currentVideo.equals(currentVideoId);
    }

    /**
     * 显示或隐藏系统栏
     *
     * @param show true 显示，false 隐藏
     */
    private void applySystemUi(boolean show) {
        // Without a context or an activity reachable from it, system bars are left as they are.
        Context context = resolveContext();
        if (context == null) {
            return;
        }
        Activity activity = ViewUtils.getActivity(context);
        if (activity == null) {
            return;
        }
        if (show) {
            // The decor view carries the system UI visibility flags for the whole window.
            showSystemUi(activity, (ViewGroup) activity.getWindow().getDecorView());
        } else {
            hideSystemUi(activity, (ViewGroup) activity.getWindow().getDecorView());
        }
    }

    private void showSystemUi(Activity activity, ViewGroup systemUiContainer) {
        // Clears hide-navigation and immersive-sticky while keeping other flags, then removes the
        // full-screen window flag so the status bar returns.
        systemUiContainer.setSystemUiVisibility(systemUiContainer.getSystemUiVisibility() &
                ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void hideSystemUi(Activity activity, ViewGroup systemUiContainer) {
        // Adds hide-navigation and immersive-sticky on top of existing flags and sets the
        // full-screen window flag to hide the status bar.
        systemUiContainer.setSystemUiVisibility(systemUiContainer.getSystemUiVisibility() |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Tries the container, then the anchor, then the current player, then the first idle player,
     * then the first preloaded player. It returns null only when all of these are missing.
     */
    private Context resolveContext() {
        if (container != null) {
            return container.getContext();
        } else if (anchorView != null) {
            return anchorView.getContext();
        } else if (currentPlayer != null) {
            return currentPlayer.getContext();
        } else if (idlePlayers != null && !idlePlayers.isEmpty()) {
            return idlePlayers.get(0).getContext();
        } else if (preloadedPlayers != null && !preloadedPlayers.isEmpty()) {
            Map.Entry<String, JGPlayerView> next = preloadedPlayers.entrySet().iterator().next();
            return next.getValue().getContext();
        }
        return null;
    }

    /**
     * Static, so it is shared by every manager in the process and stays set once a mobile network
     * is seen.
     */
    private static boolean mobileNetworkNotified;

    /**
     * 超前缓存：提前拉取一条视频数据及其播放地址并缓存视频内容
     */
    public static class PrefetchCache {
        /**
         * Lazily created with double-checked locking. The field is volatile so a fully built
         * instance is visible to other threads.
         */
        private volatile static PrefetchCache instance;
        private volatile MediaInfo latestMedia;
        private volatile long cachedAt = 0;
        /**
         * Set while a feed request is outstanding, so only one fetchLatest request runs at a time.
         */
        private boolean fetching = false;

        private PrefetchCache() {
        }

        public static PrefetchCache getInstance() {
            if (instance == null) {
                synchronized (PrefetchCache.class) {
                    if (instance == null) {
                        instance = new PrefetchCache();
                    }
                }
            }
            return instance;
        }

        public void fetchLatest(final ResultCallback<MediaInfo> callback) {
            // A second call during a request returns without calling its callback.
            if (fetching) {
                return;
            }
            fetching = true;
            // Asks the feed service for items and uses only the first one returned.
            DataService.instance.getFeed("", 2, new ErrorReportingResponse<MediaList>() {
                @Override
                public void onSuccess(MediaList object) {
                    // Cleared first on both success and error, so a later call can fetch again.
                    fetching = false;

                    if (object != null && !object.getData().isEmpty()) {
                        // The first item is saved as JSON through LastMediaCache, becomes
                        // latestMedia and is then cached. The callback gets it before its play URL
                        // arrives.
                        LastMediaCache.setLastMedia(new Gson().toJson(object.getData().get(0)));
                        latestMedia = object.getData().get(0);
                        cache(object.getData().get(0));
                        if (callback != null) {
                            callback.onResult(latestMedia);
                        }
                    } else {
                        // An empty list is only logged, and the callback is not called.
                        Logger.logError("JG_PLAYER_PRE", "超前缓存-冷启动数据获取失败，msg:数据返回是空");
                    }
                }

                @Override
                public void onError(int code, String requestId, String msg) {
                    fetching = false;
                    Logger.logError("JG_PLAYER_PRE", "超前缓存-冷启动数据获取失败，msg:" + msg);
                }
            });
        }

        public void cache(final MediaInfo info) {
            // Fetches the play URL for the item. Only after that does the video content start
            // loading into the cache.
            PlayPreloader.getInstance().fetchPlayUrl(info.getVideo_id(), new PlayCallback() {
                @Override
                public void onPlayReady(Play playData) {
                    // A null result is ignored, leaving cachedAt and the stored item unchanged.
                    if (playData == null) {
                        return;
                    }
                    info.play = playData;
                    Logger.logError("JG_PLAYER_PRE", "开始缓存 id:" + info.getVideo_id() + "  title:" + info
                            .getTitle());
                    Map<String, String> xHeaders = new HashMap<>();
                    if (!TextUtils.isEmpty(playData.getHost())) {
                        xHeaders.put("host", " " + playData.getHost());
                    }

                    info.play = playData;
                    // If the item is still the latest, it is saved again so the stored JSON now
                    // includes its play URL.
                    if (info == latestMedia) {
                        LastMediaCache.setLastMedia(new Gson().toJson(info));
                    }
                    // Starts filling the video cache for this URI and ID, so a later play through
                    // the proxy can read from it.
                    CacheUrlPreloader.getInstance().preload(playData.getUri(), info.getVideo_id());
                    // cachedAt starts the 45-minute window that isCached checks.
                    cachedAt = System.currentTimeMillis();

                }

                @Override
                public void onPlayFailed(String apiError) {
                    // Resetting to 0 makes the elapsed time huge, so isCached returns false until
                    // a later cache succeeds.
                    cachedAt = 0;
                    Logger.logError("JG_PLAYER_PRE", "net error");
                }
            });
        }

        public boolean isCached(String videoId) {
            // This local holds the elapsed time since caching, not a timestamp, and shadows the
            // field of the same name.
            long cachedAt = System.currentTimeMillis() - this.cachedAt;

            // Example: cached 30 minutes ago, with latestMedia having a play URL and the same
            // video ID, gives true. At 46 minutes, or for another ID, it gives false.
            return cachedAt <= 45 * 60 * 1000 && latestMedia != null
                    && latestMedia.play != null && !TextUtils.isEmpty(videoId) && videoId.equals(latestMedia.getVideo_id());
        }

        public MediaInfo getLatestMedia() {
            // May still lack a play URL when the fetch has not finished; startPlayback checks
            // isCached before reading it.
            return latestMedia;
        }
    }
}
