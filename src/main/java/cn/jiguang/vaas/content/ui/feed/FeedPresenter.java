/*
 * Connects the feed fragment to FeedModel. It handles item clicks (provider, like, share,
 * comment), applies load results to the adapter, and manages the player and interstitial ad
 * engines. Model callbacks can come from any thread, so view work is wrapped in runOnUiThread
 * through viewRef. The presenter and the model share the model's items list; adapter positions
 * index into that list. onCreate must set the channel before onViewCreated triggers the first
 * load.
 */
package cn.jiguang.vaas.content.ui.feed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.comments.CommentBottomSheet;
import cn.jiguang.vaas.content.common.ui.mvp.BasePresenter2;
import cn.jiguang.vaas.content.common.util.FSDevice;
import cn.jiguang.vaas.content.data.entity.Channel;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;
import cn.jiguang.vaas.content.jgad.engine.IJGAdEngine;
import cn.jiguang.vaas.content.jgad.entity.AdPageConfig;
import cn.jiguang.vaas.content.jgad.service.AdConfigService;
import cn.jiguang.vaas.content.jgad.service.AdEngineService;
import cn.jiguang.vaas.content.media.MediaInfoHolder;
import cn.jiguang.vaas.content.reprotlib.ReportManager;
import cn.jiguang.vaas.content.reprotlib.body.UserEvent;
import cn.jiguang.vaas.content.ui.configs.FeedConfig;
import cn.jiguang.vaas.content.ui.configs.LittleVideoConfig;
import cn.jiguang.vaas.content.ui.cp.CpDetailActivity;
import cn.jiguang.vaas.content.uibase.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐流 容器
 */
public class FeedPresenter extends BasePresenter2<JGFeedFragment, FeedModel> {

    /**
     * Created in onViewCreated only for slots that have an ad config, so each may stay null.
     */
    IJGAdEngine prePlayerAd, postPlayerAd, pausePlayerAd;

    private IJGAdEngine feedInterstitialAd;
    /**
     * Highest position where an interstitial was requested. It only grows, so a position at or
     * below it never triggers another request.
     */
    private int lastInterstitialPosition = 0;

    private void share(final View itemView, final MediaInfo media) {
        if (media.getProvider() != null) {
            ReportManager.getInstance().reportUser(UserEvent.CLICK_SHARE, media.getProvider().getId(), media.getVideo_id(), 0);
        }
        FeedConfig.getInstance().onShare(itemView.getContext(), media);
    }

    /**
     * submitLike is called before the local flip, so the server gets the previous state. The like
     * callback's flag is true when the media was not liked, which means it is now being liked.
     */
    private void onLike2(final int position, final MediaInfo media) {
        model.submitLike(media);
        if (FeedConfig.getInstance().getLikeCallback() != null) {
            FeedConfig.getInstance().getLikeCallback().onLike(media.getVideo_id(), media.getIsLike() == 0);
        }
        final int likeNum;
        final int isLike;
        // The like is toggled in place: a liked item with 5 likes becomes isLike 0 with 4 likes,
        // and an unliked one with 5 becomes isLike 1 with 6.
        if (media.isLike()) {
            isLike = 0;
            likeNum = media.getLike_num() - 1;
        } else {
            isLike = 1;
            likeNum = media.getLike_num() + 1;
        }
        media.setIsLike(isLike);
        media.setLike_num(likeNum);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a holder that is currently on screen is rebound. Off-screen rows pick up
                // the changed object when they bind again.
                RecyclerView.ViewHolder viewHolder = viewRef.get().recyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolder != null) {
                    FeedMediaHolder holder = (FeedMediaHolder) viewHolder;
                    holder.bindLike(media);
                }
            }
        });
        // isLike is 0 or 1 here, so %2 leaves it unchanged. The report is sent only when a
        // provider is present.
        if (media.getProvider() != null) {
            ReportManager.getInstance().reportUser(UserEvent.CLICK_LIKE, media.getProvider().getId(), media.getVideo_id(),media.getIsLike()%2);
        }
    }

    private void openProvider(View itemView, MediaInfo item) {
        if (FeedConfig.getInstance().getOnAvatarClickListener() != null) {
            FeedConfig.getInstance().getOnAvatarClickListener().onAvatarClick();
        }
        CpDetailActivity.start(itemView.getContext(), item.getProvider(), 1);
        // This report has no provider null check, because onItemClick only calls this method when
        // the provider has a non-empty id.
        ReportManager.getInstance().reportUser(UserEvent.CLICK_CP, item.getProvider().getId(), item.getVideo_id(), 0);
    }

    private void openComment(View itemView, MediaInfo item) {
        if (FeedConfig.getInstance().getCommentCallback() != null) {
            if (item != null) {
                FeedConfig.getInstance().getCommentCallback().onCommentClick(item.getVideo_id());
            }
        }
        // onCommentShow returning true means the host app shows comments itself, so the default UI
        // is skipped. onCommentClick has already been notified either way.
        if (FeedConfig.getInstance().getCommentCallback() != null) {
            if (item != null) {
                if (FeedConfig.getInstance().getCommentCallback().onCommentShow(item.getVideo_id())) {
                    return;
                }
            }
        }
        if (viewRef.get().getFragmentManager() != null && null != item) {
            // Player style 0 opens the detail page. Any other style reports the click and opens
            // the comment bottom sheet in place.
            if (FeedConfig.getInstance().getPlayerStyle() == 0) {
                FeedConfig.jump(itemView.getContext(), item, true);
            } else {
                if (item.getProvider() != null) {
                    ReportManager.getInstance().reportUser(UserEvent.CLICK_COMMENT, item.getProvider().getId(), item.getVideo_id(), 0);
                }
                new CommentBottomSheet(viewRef.get().getActivity(), viewRef.get().getFragmentManager(),
                        item.getVideo_id(), LittleVideoConfig.getInstance().getCommentType(), 0).show();
            }
        }
    }


    private void notifyItemChanged(final int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // -1 from updateLikeState means no matching item, so there is nothing to refresh.
                if (position < 0) return;
                viewRef.get().multiAdapter.notifyItemChangedSafely(position);
            }
        });
    }

    void removeItem(final int position) {
        // The bounds are checked when the call is made, but the removal runs later on the UI
        // thread using the same index.
        if (position < 0 || position >= model.items.size()) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                model.items.remove(position);
                viewRef.get().multiAdapter.notifyItemRemovedSafely(position);
            }
        });
    }

    private void requestMore() {
        model.loadMore();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The channel is read from the "category" argument. FeedModel needs it before it can
        // request data.
        Bundle bundle = viewRef.get().getArguments();
        if (null != bundle) {
            model.channel = (Channel) bundle.getSerializable("category");
        }
    }

    public void playVideo2(final int currentPosition, final MediaInfo currentMedia) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewRef.get().playVideo(currentPosition, currentMedia);
            }
        });
    }

    public void onLikeResult(MediaInfoHolder media) {
        if (media == null || media.getMediaInfo() == null) return;
        MediaInfo model = media.getMediaInfo();
        // Matches by video id rather than position, because the list may have changed since the
        // like started.
        int index = this.model.updateLikeState(model);
        notifyItemChanged(index);
    }

    public void onAdsLoaded(final List list, final boolean reset) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On refresh or reload, existing ads are destroyed before the feed ad is inserted
                // for the new list.
                if (reset) {
                    viewRef.get().adManager.destroyAll();
                }
                viewRef.get().adManager.insertAds(JGAdConstants.AdName.FEED, model.channel.getId(), list);
            }
        });
    }


    public void onLoadResult(final boolean refresh, int position, int count) {
        final int pos = position, c = count;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (refresh && FSDevice.isRefreshTipEnabled()) {
                    String text = FSDevice.isPersonalized() ? "为你精心挑选了%s条内容" : "更新%s条热门内容";
                    // The count shown is the number of loaded items.
                    showToast(String.format(text, c));
                }
                // Loading UI is dismissed on both paths.
                viewRef.get().hideLoading();
                viewRef.get().upDateLoadingState(LoadingView.Type.DISMISS);
                // A refresh rebinds everything. An append notifies only the inserted range, for
                // example start 10 and count 5.
                if (refresh) {
                    viewRef.get().multiAdapter.notifyDataChanged();
                    // Posted so that it runs after the adapter change is laid out. It recycles the
                    // old player and, in style 1 with auto-play, starts playback at position 0.
                    viewRef.get().recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (viewRef.get().playerEngine != null) {
                                viewRef.get().playerEngine.recycle();
                            }
                            if (FeedConfig.getInstance().getPlayerStyle() == 1) {

                                if (FeedConfig.getInstance().getFeedPlayAuto()) {
                                    setCurrentPosition(0);
                                }
                            }
                        }
                    });
                } else {
                    viewRef.get().multiAdapter.notifyRangeInsertedSafely(pos, c);
                }
            }
        });
    }

    public void onCommentCountChanged(boolean increase, int position, String videoId) {

        // The position must be in range, point to a MediaInfo and have the same video id, so a
        // shifted list does not change the wrong item. videoId must not be null.
        if (position >= 0 && position < model.items.size() && model.items.get(position) instanceof MediaInfo) {
            if (videoId.equals(((MediaInfo) model.items.get(position)).getVideo_id())) {
                int count = increase ? 1 : -1;
                ((MediaInfo) model.items.get(position)).setComment_num(((MediaInfo) model.items.get(position)).getComment_num() + count);
                refreshComment(position);
            }
        }

    }

    /**
     * Returns whether the click was handled. A header click on media with no provider id returns
     * false.
     */
    public boolean onItemClick(View view, int pos, MediaInfo media) {
        if (view.getId() == R.id.layout_cp_header) {
            if (media.getProvider() != null && !TextUtils.isEmpty(media.getProvider().getId())) {
                openProvider(view, media);
                return true;
            } else {
                return false;
            }
        } else if (view.getId() == R.id.rl_like) {
            onLike2(pos, media);
            return true;
        } else if (view.getId() == R.id.ic_share) {
            share(view, media);
            return true;
        } else if (view.getId() == R.id.rl_comment) {
            openComment(view, media);
            return true;
        }
        return false;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Shows loading first, then creates an ad engine for each player slot that has an ad
        // config.
        viewRef.get().upDateLoadingState(LoadingView.Type.LOADING);
        if (AdConfigService.service.getAdConfig(JGAdConstants.AdName.PRE_PLAYER.value) != null) {
            prePlayerAd = viewRef.get().playerAdManager.createAndTrackEngine(JGAdConstants.AdName.PRE_PLAYER, "");
        }
        if (AdConfigService.service.getAdConfig(JGAdConstants.AdName.POST_PLAYER.value) != null) {
            postPlayerAd = viewRef.get().playerAdManager.createAndTrackEngine(JGAdConstants.AdName.POST_PLAYER, "");
        }
        if (AdConfigService.service.getAdConfig(JGAdConstants.AdName.PAUSE_PLAYER.value) != null) {
            pausePlayerAd = viewRef.get().playerAdManager.createAndTrackEngine(JGAdConstants.AdName.PAUSE_PLAYER, "");
        }


        viewRef.get().onPlayerEngineCreate();
        // Loads only when the fragment is showing and the list is empty.
        if (viewRef.get().isShow()) {
            loadIfEmpty();
        }

    }

    public void setCurrentPosition(int i) {
        model.setCurrentPosition(i);
    }

    void releaseAdEngine(String reqID) {
        if (reqID == null) return;
        if (model.items == null) {
            return;
        }
        for (int i = 0; i < model.items.size(); i++) {
            if (model.items.get(i) instanceof IJGAdEngine) {
                IJGAdEngine engine = (IJGAdEngine) model.items.get(i);
                // Matches the first ad engine whose reqID is empty or equal to the given one. It
                // destroys that engine, removes its row and stops, so at most one entry is removed
                // per call.
                if (TextUtils.isEmpty(engine.getReqID()) || reqID.equals(engine.getReqID())) {
                    engine.onDestroy();
                    removeItem(i);
                    break;
                }
            }
        }

    }

    public void showInterstitialAd(final int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!viewRef.get().isShow()) return;
                AdPageConfig config = AdConfigService.service.getAdConfig(JGAdConstants.AdName.FEED_INTERSTITIAL.value);
                if (config == null) return;
                if (position < 0) return;
                // Created lazily on the first eligible call. onDestroy clears it, so a later call
                // creates a new one.
                if (feedInterstitialAd == null) {
                    feedInterstitialAd = AdEngineService.instance.createEngine(JGAdConstants.AdName.FEED_INTERSTITIAL);
                }
                // Values below 1 are raised to 1. For example, with first_pos 3 and interval_num
                // 2, requests happen at 3 and then wherever (position-3)%3==0, that is at 6, 9 and
                // so on.
                int firstPos = config.getFirst_pos();
                firstPos = firstPos < 1 ? 1 : firstPos;
                int gap = config.getInterval_num();
                gap = gap < 1 ? 1 : gap;

                // This branch compares against the raw configured first_pos, not the raised value.
                if (position == config.getFirst_pos()) {
                    if (lastInterstitialPosition < position) {
                        feedInterstitialAd.reset();
                        lastInterstitialPosition = position;
                        feedInterstitialAd.request(viewRef.get().getInsertView());
                    }
                } else {
                    // Positions before firstPos are skipped, and lastInterstitialPosition still
                    // blocks repeats.
                    if (position >= firstPos && (position - firstPos) % (gap + 1) == 0) {
                        if (lastInterstitialPosition < position) {
                            feedInterstitialAd.reset();
                            lastInterstitialPosition = position;
                            feedInterstitialAd.request(viewRef.get().getInsertView());
                        }
                    }

                }

            }
        });
    }

    public void refreshComment(final int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Binds with only the comment payload, so just the comment count changes, and only
                // for a visible FeedMediaHolder.
                if (position < model.items.size()) {
                    RecyclerView.ViewHolder viewHolder = viewRef.get().recyclerView.findViewHolderForAdapterPosition(position);
                    if (viewHolder instanceof FeedMediaHolder) {
                        List<Object> payloads = new ArrayList<>();
                        payloads.add(R.id.jg_payload_comment);
                        ((FeedMediaHolder) viewHolder).bindPayloads((MediaInfo) model.items.get(position), model.items, payloads);
                    }
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interstitial engine is released and nulled here. The player ad engines are created
        // through playerAdManager.
        if(feedInterstitialAd != null){
            feedInterstitialAd.onDestroy();
            feedInterstitialAd = null;
        }
    }

    /************************************以下接口**************************************/

    public List<Object> getItems() {
        return model.getItems();
    }

    public void loadMore() {
        requestMore();
    }

    /**
     * Uses refresh (type 2). reload uses type 1. Both clear the list in FeedModel.updateList.
     */
    public void loadIfEmpty() {
        if (model.items == null || model.items.isEmpty()) {
            model.refresh();
        }
    }

    protected void reload() {
        if (model != null) {
            model.reload();
        }
    }

    public MediaInfo getCurrentMedia() {
        return model.currentMedia;
    }

    public int getCurrentPosition() {
        return model.getCurrentPosition();
    }

    /**
     * The model calls this on a failed request. Successful loads hide loading in onLoadResult.
     */
    public void hideLoading2() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewRef.get().hideLoading();
            }
        });
    }
}
