/*
 * Shows a channel's feed as a pull-to-refresh list of media and ad rows, filled from the
 * presenter's items and extended endlessly through a footer row. The feed player style decides
 * what a click does. Style 1 plays inline in a shared player engine and, with auto-play on, picks
 * the middle fully visible row each time scrolling settles. Other styles open the media through
 * FeedConfig. playVideo attaches the shared engine to a laid-out row's container. Event-bus
 * handlers forward comment and like changes to the presenter. Two AdManager instances draw into
 * the same inner container.
 */
package cn.jiguang.vaas.content.ui.feed;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.AttachListener;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.adapter.LoadMoreListener;
import cn.jiguang.vaas.content.adapter.MultiTypeAdapter;
import cn.jiguang.vaas.content.adapter.MultiTypeAdapter2;
import cn.jiguang.vaas.content.adapter.ViewHolderCreator;
import cn.jiguang.vaas.content.callback2.OnItemClickListener;
import cn.jiguang.vaas.content.common.event.JGSubscribe;
import cn.jiguang.vaas.content.common.event.ThreadMode;
import cn.jiguang.vaas.content.common.ui.mvp.JGBaseFragment;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.data.entity.AdEngine;
import cn.jiguang.vaas.content.data.entity.Channel;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.jgad.JGAdListener;
import cn.jiguang.vaas.content.jgad.manager.AdManager;
import cn.jiguang.vaas.content.jgad.view.AdPlayerUi;
import cn.jiguang.vaas.content.media.MediaInfoHolder;
import cn.jiguang.vaas.content.playmanager.AdStateCallback;
import cn.jiguang.vaas.content.playmanager.PlayerEngineFactory;
import cn.jiguang.vaas.content.player.ylplayer.PlayerState;
import cn.jiguang.vaas.content.player.ylplayer.ui.FeedPlayerUi;
import cn.jiguang.vaas.content.player.ylplayer.ui.PlayerComponent;
import cn.jiguang.vaas.content.player.ylplayer.ui.TouchGestureUi;
import cn.jiguang.vaas.content.reprotlib.ReportManager;
import cn.jiguang.vaas.content.ui.comment.add.CommentAddEvent;
import cn.jiguang.vaas.content.ui.configs.FeedConfig;
import cn.jiguang.vaas.content.uibase.ui.widget.LoadingView;

public final class JGFeedFragment extends JGBaseFragment<FeedPresenter> {
    /**
     * Argument key under which newInstance stores the Channel.
     */
    public static final String BUNDLE_CATEGORY = "category";
    final String TAG = "JG_FEED";
    /**
     * Holds the wrapped engine that initView finds by tag or creates. It is null until initView
     * runs, which is why most methods here check it first.
     */
    AdStateCallback playerEngine;

    AdManager adManager;
    AdManager playerAdManager;

    ViewGroup insertContainer;
    /**
     * Uptime in ms of the last click that was handled. Clicks within 250 ms of it are dropped.
     */
    long lastClickTime = 0;
    MultiTypeAdapter multiAdapter;
    SwipeRefreshLayout refreshLayout;
    LoadingView loadingView;
    RecyclerView recyclerView;
    LinearLayoutManager manager;
    AdPlayerUi pgcPlayerAdUI;
    PlayerComponent playerUi;

    /**
     * The channel is stored in the arguments bundle, so the fragment system keeps it when the
     * fragment is recreated.
     */
    public static JGFeedFragment newInstance(Channel channel) {

        Bundle args = new Bundle();
        JGFeedFragment fragment = new JGFeedFragment();
        args.putSerializable(BUNDLE_CATEGORY, channel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Under player style 1 a click only moves the presenter's current position. Any other style
     * hands the media to FeedConfig.jump with the activity.
     */
    private void playOnCurrentPageOrJumpToVideoAct(int position, MediaInfo mediaInfo) {
        // 防止快速重复点击
        if ((SystemClock.uptimeMillis() - lastClickTime) < 250) {
            return;
        }
        if (FeedConfig.getInstance().getPlayerStyle() == 1) {
            // The position changes unless the clicked media is already current and its state lies
            // between PREPARING and COMPLETE inclusive. A tap on the video that is already
            // preparing or playing therefore leaves it alone.
            if (!playerEngine.isCurrentMedia(mediaInfo) || !(playerEngine.getPlayerState().value >= PlayerState.PREPARING.value && playerEngine.getPlayerState().value <= PlayerState.COMPLETE.value)) {
                presenter.setCurrentPosition(position);
            }
        } else {
            FeedConfig.jump(getActivity(), mediaInfo);
        }
        // Only clicks that pass the 250 ms check update the timestamp. For example, of clicks at
        // t, t+200 and t+300 ms, the first and third are handled.
        lastClickTime = SystemClock.uptimeMillis();
    }

    public ViewGroup getInsertView() {
        return insertContainer;
    }

    void hideLoading() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void initView(View rootView) {
        insertContainer = (ViewGroup) rootView.findViewById(R.id.feed_insert_container);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        // Config can disable pull-to-refresh, but the refresh listener is still set further down.
        refreshLayout.setEnabled(FeedConfig.getInstance().isSwipeRefreshEnable());
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_video);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
        loadingView.setBackgroundColor(ContextCompat.getColor(loadingView.getContext(), FeedConfig.getInstance().getFeedBackgroundColor()));
        ViewGroup inner = rootView.findViewById(R.id.feed_player_container_inner);

        // Both ad managers draw into the inner player container. This one's listener releases the
        // presenter's engine for the uniqueId whenever its ad comes back empty or fails.
        adManager = AdManager.bind(this)
                .setContainer(inner);
        adManager.setAdListener(new JGAdListener() {
                    @Override
                    public void onAdEmpty(String app, int position, String uniqueId, String msg) {
                        super.onAdEmpty(app, position, uniqueId, msg);
                        presenter.releaseAdEngine(uniqueId);
                    }

                    @Override
                    public void onError(String app, int lineId, String uniqueId, int code, String msg, String method) {
                        super.onError(app, lineId, uniqueId, code, msg, method);
                        presenter.releaseAdEngine(uniqueId);
                    }
                });
        // The refresh handler calls destroyAll only on adManager, never on this one.
        playerAdManager = AdManager.bind(this)
                .setContainer(inner);
        pgcPlayerAdUI = new AdPlayerUi();
        // The feed controller carries the ad UI and a touch-gesture UI as children. pgcPlayerAdUI
        // is kept as a field so that onPlayerEngineCreate can hand it the presenter's ad engines.
        playerUi = new FeedPlayerUi().addChild(pgcPlayerAdUI)
                .addChild(new TouchGestureUi());
        // The channel player engine is shared by name and only created when none exists yet, so an
        // engine from an earlier instance is reused; this instance's UI is put on it when it plays.
        playerEngine = PlayerEngineFactory.findPlayerByTag("CHANNEL_PLAYER");
        if (playerEngine == null) {
            playerEngine = PlayerEngineFactory.wrapPlayer(PlayerEngineFactory.createPlayer(inner.getContext()), "CHANNEL_PLAYER")
                    .setPage("PAGE_FEED")
                    .setLooping(false)
                    .setController(playerUi);
        }
        // prepare runs on the engine whether it was found or newly created.
        playerEngine.prepare();

        MultiTypeAdapter2<AdEngine> adDelegate = new MultiTypeAdapter2<AdEngine>()
                .setItemFactory(new ViewHolderCreator<AdEngine>() {
                    @Override
                    public BaseViewHolder<AdEngine> createViewHolder(Context context, ViewGroup root, int adapterType) {
                        // The third argument is a layout ID, which AdFeedHolder passes to its base
                        // class as the row layout.
                        return new cn.jiguang.vaas.content.ui.feed.AdFeedHolder(context, root, R.layout.jg_feed_ad_item);
                    }
                });
        MultiTypeAdapter2<MediaInfo> mediaDelegate = new MultiTypeAdapter2<MediaInfo>()
                .setItemFactory(new ViewHolderCreator<MediaInfo>() {
                    @Override
                    public BaseViewHolder<MediaInfo> createViewHolder(Context context, ViewGroup root, int adapterType) {
                        return new cn.jiguang.vaas.content.ui.feed.FeedMediaHolder(context, root);
                    }
                })
                .setItemClickListener(new OnItemClickListener<MediaInfo>() {
                    @Override
                    public void onItemClick(View itemView, int position, MediaInfo mediaInfo) {
                        // The presenter handles the click first. Only when it returns false does
                        // the click fall through to the play-or-jump logic.
                        if (!presenter.onItemClick(itemView, position, mediaInfo)) {
                            playOnCurrentPageOrJumpToVideoAct(position, mediaInfo);
                        }
                    }
                }).setAttachListener(new AttachListener() {
                    @Override
                    public void onViewAttached(BaseViewHolder vh) {
                        if (vh instanceof FeedMediaHolder && vh.getItem() != null) {
                            FeedMediaHolder holder = (FeedMediaHolder) vh;
                            // A re-attached row shows its play icon again, because playVideo hides
                            // it on the row that is playing. Each attach of a bound media row also
                            // reports a show with its position.
                            holder.playIcon.setVisibility(View.VISIBLE);
                            ReportManager.getInstance().reportVideoShow(holder.getItem(), vh.getItemPosition());
                        }
                    }

                    @Override
                    public void onViewDetached(BaseViewHolder vh) {
                        // Detaches while the list is idle are ignored. During a scroll, losing the
                        // current media's row recycles the player and resets the current position
                        // to -1.
                        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            //不处理
                        } else {
                            if (presenter.getCurrentMedia() == vh.getItem()) {
                                playerEngine.recycle();
                                presenter.setCurrentPosition(-1);
                            }
                        }
                    }

                });
        // The adapter combines the ad and media delegates with a loading footer and passes a
        // prefetch count of 2. hasMore always returns true, so the adapter is never told the feed
        // has ended, and loadMore keeps going to the presenter.
        multiAdapter = new MultiTypeAdapter()
                .registerDelegates(adDelegate, mediaDelegate)//多种Item 类型渲染
                .addFooter(new ViewHolderCreator<Object>() {
                    @Override
                    public BaseViewHolder<Object> createViewHolder(Context context, ViewGroup root, int layoutId) {
                        return new LoadingFooterHolder(context, root);
                    }

                })//底部加载更多item
                .setPrefetchCount(2)
                .setLoadMoreListener(new LoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        presenter.loadMore();
                    }

                    @Override
                    public boolean hasMore() {
                        return true;
                    }
                })//无限加载监听
                .setAttachListener(new AttachListener() {
                    @Override
                    public void onViewAttached(BaseViewHolder vh) {
                        // Every attached row, footer and ads included, passes its adapter position
                        // to the presenter's interstitial check.
                        presenter.showInterstitialAd(vh.getAdapterPosition());
                    }

                    @Override
                    public void onViewDetached(BaseViewHolder vh) {

                    }
                });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int first = manager.findFirstCompletelyVisibleItemPosition();
                    int last = manager.findLastCompletelyVisibleItemPosition();
                    // The target is the middle of the fully visible range, rounded down. For
                    // example, first 3 and last 6 give 3 + 3 / 2 = 4. When no row is fully
                    // visible, both calls return -1 and the target is -1, so nothing is selected.
                    int target = first + (last - first) / 2;
                    if (target >= 0) {
                        if (FeedConfig.getInstance().getPlayerStyle() == 1) {
                            if (FeedConfig.getInstance().getFeedPlayAuto()) {
                                presenter.setCurrentPosition(target);
                            }
                        }
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Scroll callbacks that arrive while the state is idle are ignored, so the top and
                // bottom callbacks fire only during drag or settle.
                if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }

                // canScrollVertically(-1) being false means the top is reached, and (1) being
                // false means the bottom. When both hold, as with a list shorter than the screen,
                // only onScrollTop fires.
                if (!rv.canScrollVertically(-1)) {
                    if (FeedConfig.getInstance().getOnFeedScrollListener() != null) {
                        FeedConfig.getInstance().getOnFeedScrollListener().onScrollTop();
                    }
                } else if (!rv.canScrollVertically(1)) {
                    if (FeedConfig.getInstance().getOnFeedScrollListener() != null) {
                        FeedConfig.getInstance().getOnFeedScrollListener().onScrollBottom();
                    }
                }
            }
        });
        // The scroll listener above reads manager but is registered before it, so it relies on no
        // state change arriving before this assignment.
        manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // The adapter items come from the presenter, so the presenter must already exist when
        // initView runs.
        multiAdapter.setItems(presenter.getItems());
        recyclerView.setAdapter(multiAdapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the data, recycles the shared player and destroys all of
                // adManager's ads. playerAdManager is left as it is.
                presenter.reload();
                if (playerEngine != null) {
                    playerEngine.recycle();
                }
                if (adManager != null) {
                    adManager.destroyAll();
                }
            }
        });
    }

    @JGSubscribe(threadMode = ThreadMode.MAIN)
    public void onAddCommentEvent(CommentAddEvent addEvent) {
        // An event without a video ID, or arriving before initView, is dropped.
        if (manager == null || addEvent == null || TextUtils.isEmpty(addEvent.getVideoId())) {
            return;
        }
        int first = this.manager.findFirstVisibleItemPosition();
        int last = this.manager.findLastVisibleItemPosition();
        // A value of -1 means no row is visible, as in an empty list.
        if (first < 0 || last < 0) {
            return;
        }
        // Every visible index, including partly visible rows, is sent with the same video ID and
        // success flag. The fragment does no matching of IDs to rows itself.
        for (int i = first; i <= last; i++) {
            presenter.onCommentCountChanged(addEvent.isSuccess(), i, addEvent.getVideoId());
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only when exitFullScreen returns true. This needs initView to have set
        // playerEngine, since there is no null check here.
        return playerEngine.exitFullScreen();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        // The layout is inflated without a parent, so the XML root's layout_ attributes are not
        // applied at this point.
        return inflater.inflate(R.layout.jg_fragment_feed, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (playerEngine != null) {
            // destroy is called on the engine when the view goes away, whether initView found it
            // by tag or created it.
            playerEngine.destroy();
        }
    }

    @JGSubscribe(threadMode = ThreadMode.MAIN)
    public void onGetLikeChangeEvent(MediaInfoHolder holder) {
        // Like-change events are passed straight to the presenter.
        presenter.onLikeResult(holder);
    }

    /**
     * 将presenter中的广告引擎交给播放器广告UI
     */
    public void onPlayerEngineCreate() {
        // pgcPlayerAdUI is set only in initView, hence the guard. The three presenter fields are
        // read when this runs, so a later reassignment in the presenter is not seen until it runs
        // again.
        if (pgcPlayerAdUI != null) {
            pgcPlayerAdUI.setCompleteEngine(presenter.postPlayerAd);
            pgcPlayerAdUI.setPauseEngine(presenter.pausePlayerAd);
            pgcPlayerAdUI.setMainEngine(presenter.prePlayerAd);
        }
    }

    @Override
    protected void onShow(boolean show) {
        super.onShow(show);
        if (show) {
            // loadIfEmpty is called on every show, before the current media is checked.
            presenter.loadIfEmpty();
        }
        // When there is a current media, showing replays it through playVideo under style 1 and
        // hiding pauses that media.
        if (playerEngine != null && presenter.getCurrentMedia() != null) {
            if (show) {
                if (FeedConfig.getInstance().getPlayerStyle() == 1) {
                    playVideo(presenter.getCurrentPosition(), presenter.getCurrentMedia());
                }
            } else {
                playerEngine.pauseMedia(presenter.getCurrentMedia());
            }
        }
    }

    public void pauseVideo() {
        if (playerEngine != null) {
            playerEngine.pause();
        }
    }

    /**
     * Attaches the shared player to the row at position and plays the video there. It refuses when
     * the style is not 1, the fragment is hidden or no engine exists. It recycles the player for a
     * null video, an empty video ID or a negative position.
     */
    void playVideo(int position, MediaInfo video) {
        if (FeedConfig.getInstance().getPlayerStyle() != 1) {
            return;
        }
        if (!isShow() || playerEngine == null) {
            Logger.logError(TAG, "当前状态：" + isShow());
            return;
        }
        if (video == null || TextUtils.isEmpty(video.getVideo_id()) || position < 0) {
            playerEngine.recycle();
            return;
        }
        // A holder exists only for rows that are laid out. For an off-screen position vh is null,
        // and only an error is logged.
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(position);
        if (vh != null) {
            recyclerView.scrollToPosition(position);
            if (vh instanceof cn.jiguang.vaas.content.ui.feed.FeedMediaHolder) {
                cn.jiguang.vaas.content.ui.feed.FeedMediaHolder mediaHolder = (cn.jiguang.vaas.content.ui.feed.FeedMediaHolder) vh;
                // The controller is set on every play because the engine is shared by tag and may
                // still carry an earlier instance's UI.
                playerEngine.setController(playerUi);
                playerEngine.playMedia(video, mediaHolder.itemContainer, R.id.layout_content);
                // The play icon is hidden only on the row that received the player, and it
                // reappears when that row is next attached.
                mediaHolder.playIcon.setVisibility(View.GONE);
            }
        } else {
            Logger.logError(TAG, "播放错误：" + isShow() + "  current:" + position);
        }
    }

    public void refresh() {
        if (presenter != null) {
            presenter.reload();
        }
    }

    public void resumeVideo() {
        if (playerEngine != null) {
            playerEngine.resume();
        }
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            // The list jumps to the first item without animating.
            recyclerView.scrollToPosition(0);
        }
    }

    void upDateLoadingState(LoadingView.Type type) {
        if (loadingView != null) {
            // Ignored until initView has set loadingView.
            loadingView.setType(type);
        }
    }

    @Override
    protected boolean useEvent() {
        return true;
    }
}
