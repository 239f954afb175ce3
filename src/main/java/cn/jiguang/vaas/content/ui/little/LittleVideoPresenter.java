/*
 * Drives a vertically paged short-video feed. It builds the first list from the page arguments or
 * a cached last video, asks the model to load, refresh and append pages, and pushes the results
 * into the fragment's RecyclerView adapter. Page selection is the hub: onPageSelected records the
 * position, shows or hides the topic entry, loads more near the end and decides interstitial ad
 * requests, while playVideoAt schedules prefetching of the next items. Like, follow and comment
 * changes are written into the model's shared list and redrawn through payload rebinds of visible
 * holders, with view work wrapped in runOnUiThread.
 */
package cn.jiguang.vaas.content.ui.little;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.event.EventBus2;
import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.common.ui.mvp.BasePresenter2;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.common.util.MediaCache;
import cn.jiguang.vaas.content.common.util.SystemUtils;
import cn.jiguang.vaas.content.coroutine.JobHandle;
import cn.jiguang.vaas.content.coroutine.WorkerPool;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.Provider;
import cn.jiguang.vaas.content.data.entity.TopicList;
import cn.jiguang.vaas.content.data.entity.TopicList.TopicEntity;
import cn.jiguang.vaas.content.data.user.JGUser;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;
import cn.jiguang.vaas.content.jgad.engine.IJGAdEngine;
import cn.jiguang.vaas.content.jgad.entity.AdPageConfig;
import cn.jiguang.vaas.content.jgad.service.AdConfigService;
import cn.jiguang.vaas.content.jgad.service.AdEngineService;
import cn.jiguang.vaas.content.media.MediaInfoHolder;
import cn.jiguang.vaas.content.player.utils.LastMediaCache;
import cn.jiguang.vaas.content.player.ylplayer.JGPlayerConfig;
import cn.jiguang.vaas.content.playmanager.VideoPlayerManager;
import cn.jiguang.vaas.content.reprotlib.ReportManager;
import cn.jiguang.vaas.content.reprotlib.body.UserEvent;
import cn.jiguang.vaas.content.ui.album.LittleAlbumActivity;
import cn.jiguang.vaas.content.ui.configs.LittleVideoConfig;
import cn.jiguang.vaas.content.ui.cp.CpDetailActivity;
import cn.jiguang.vaas.content.ui.little.topic.TopicLittlePage;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

/**
 * Reads and changes model.mediaList directly. That list mixes MediaInfo items with other entries
 * such as ad engines, so index-based code checks instanceof before casting.
 */
public class LittleVideoPresenter extends BasePresenter2<JGLittleVideoFragment, LittleVideoModel> {

    private LittlePageConfig pageConfig;
    /**
     * Index to open at, taken from nowVideoId. It is 0 when that id is empty or not in the list.
     */
    private int targetPosition = 0;

    /**
     * Handle of the delayed prefetch posted by playVideoAt. It is cancelled before each reschedule
     * and in onDestroy, so only the latest selection's prefetch runs.
     */
    private JobHandle pendingTask;

    private String nowVideoId;
    private boolean showTopContainer = false;
    private int albumViewState;

    /**
     * Starts true and stays true when the fragment has no arguments; when false, loadAds and
     * loadInsertAd return at once.
     */
    private boolean adEnable = true;

    private boolean showTopic; // 展示热点
    /**
     * Read only in initPageConfig when arguments exist, so it stays 0 otherwise, which puts an
     * entry on every media item.
     */
    private int topicInterval; // 热点入口间隔

    /**
     * Created lazily on the first qualifying page and reused for every later interstitial request.
     */
    private IJGAdEngine adEngine;
    /**
     * Highest position that has received an interstitial request. A request is made only for a
     * position beyond it, so scrolling back never repeats one.
     */
    private int lastAdPosition = 0;

    /**
     * List indexes at which the topic entry is shown; rebuilt by updateTopicPositions whenever the
     * list changes.
     */
    HashSet<Integer> topicPositions = new HashSet<>();

    /**
     * Places a topic entry on the first media item and then after every topicInterval further
     * media items, counting only MediaInfo entries so ads in between do not shift the rhythm. With
     * topicInterval 2 and only media in the list, the set becomes 0, 3, 6 and so on.
     */
    private void updateTopicPositions() {
        if(model.mediaList == null || model.mediaList.isEmpty()){
            return;
        }
        topicPositions.clear();
        int first = 0;
        while (!(model.mediaList.get(first) instanceof MediaInfo)) first++;
        topicPositions.add(first);
        int i = 0;
        int count = topicInterval;
        while (i < model.mediaList.size()) {
            // 下一个展示热点入口的位置
            if (i >= first &&
                    !topicPositions.contains(i) && model.mediaList.get(i) instanceof MediaInfo) {
                // The countdown runs from topicInterval to 0 on skipped media items; reaching 0
                // marks this index and restarts the countdown.
                if (count == 0) {
                    topicPositions.add(i);
                    count = topicInterval;
                } else {
                    count--;
                }
            }
            i++;
        }
        // Re-evaluates the current page right away, since the set may have changed under it.
        updateTopicEnter();
    }

    private void updateTopicInfo(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only topic pages have a topic info view to refresh.
                if (pageConfig != null && pageConfig.littleType == JGLittleType.TOPIC) {
                    view.get().updateTopicInfoView();
                }
            }
        });
    }

    /**
     * Called for every newly shown page; it also runs after the first layout, after a refresh,
     * after a removal and after scrolls to a topic.
     */
    public void onPageSelected(final int postion) {
        model.selectPosition(postion);
        updateTopicEnter();
        updateTopicInfo();
        // Loads more once three or fewer items remain from the current one: with 10 items,
        // positions 7, 8 and 9 trigger it. Album pages never page forward.
        if (model.mediaList.size() < postion + 4 && model.type != JGLittleType.ALBUM) {
            // 还差4条的时候加载更多
            loadMore();
        }

        // Interstitial checks run on every selection; lastAdPosition keeps repeats out.
        loadInsertAd(postion);
    }

    public void playVideoAt(int postion, MediaInfo mediaInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.get().playVideo(postion, mediaInfo);
                //预加载,提前获取视频链接
                if (pendingTask != null) {
                    pendingTask.cancel();
                }
                pendingTask = WorkerPool.instance.postOnceDelayed(Dispatcher.MAIN, () -> {
                    // Caches the next two media items ahead; only the next one is also preloaded
                    // into the player engine.
                    preloadMediaAt(postion + 1);
                    // 低内存或非小视频页面时跳过
                    if (!LittleVideoPresenter.this.shouldSkipPlay()) {
                        playMediaAt(postion + 1);
                    }
                    preloadMediaAt(postion + 2);
                }, 800);
            }
        });

    }

    /**
     * Only the current media's provider is updated, and only when its id matches; other rows
     * holding the same provider are not touched here.
     */
    public void onProviderFollowChanged(int index, Provider provider){
        MediaInfo media = model.currentMedia;
        if(media != null && media.getProvider() != null &&
                TextUtils.equals(media.getProvider().getId(), provider.getId())){
            media.getProvider().setFollowd(provider.isFollowd());
            notifyFollowChanged(index);
        }
    }



    /**
     * Shows the entry only when topics exist, the feature is on and the current index is one of
     * topicPositions; otherwise it hides it.
     */
    void updateTopicEnter() {
        if (showTopic && model.hasTopics()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int k = getCurrentIndex();
                    if (topicPositions.contains(k)) {
                        view.get().showTopicEnterView();
                    } else {
                        view.get().hideTopicEnterView();
                    }
                }
            });
        } else {
            Logger.logInfo("JG_Little_Presenter",
                    "不展示热点------- showTopic = " + showTopic + "  model.hasTopic() = " + model.hasTopics());
        }
    }

    void setCurrentTopic(TopicEntity entity) {
        model.setTopicEntity(entity);
    }

    public void scrollToMedia(final MediaInfo media) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // indexOf matches by equals against the model list.
                final int scrollTo = model.mediaList.indexOf(media);
                view.get().recyclerView.scrollToPosition(scrollTo);
                // Selection is delayed 10 ms so the jump has been laid out before the model moves
                // its current position.
                view.get().recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        model.selectPosition(scrollTo);
                    }
                }, 10);
            }
        });
    }

    /**
     * 预加载视频
     */
    private void preloadMediaAt(int position) {
        // Guards on bounds, type and a non-empty video id, so calls at positions past the end or
        // on ad entries are ignored.
        if (position >= 0 && position < model.mediaList.size() && model.mediaList.get(position) instanceof MediaInfo && !TextUtils.isEmpty(((MediaInfo) model.mediaList.get(position)).getVideo_id())) {
            VideoPlayerManager.PrefetchCache.getInstance().cache((MediaInfo) model.mediaList.get(position));
        }
    }

    private void playMediaAt(int position) {
        if (position >= 0 && position < model.mediaList.size() && model.mediaList.get(position) instanceof MediaInfo && !TextUtils.isEmpty(((MediaInfo) model.mediaList.get(position)).getVideo_id())) {
            // Same guards as preloadMediaAt, but warms the fragment's player engine instead of the
            // prefetch cache.
            view.get().playerEngine.preload((MediaInfo) model.mediaList.get(position));
        }
    }

    /**
     * 加载广告
     */
    public void loadAds(List mediaList) {
        if (!adEnable) {
            return;
        }
        // Each ad type is inserted into the same list in this fixed order; the first three go
        // through insertDataAds, the last two through insertAdsDefault.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 加载魔力卡片
                view.get().adManager.insertDataAds(JGAdConstants.AdName.MAGIC_CARD, mediaList);
                //加载酷动态
                view.get().adManager.insertDataAds(JGAdConstants.AdName.VERTICAL_COOL, mediaList);
                //加载盒子
                view.get().adManager.insertDataAds(JGAdConstants.AdName.VERTICAL_BOX, mediaList);
                //加载魔力视频
                view.get().adManager.insertAdsDefault(JGAdConstants.AdName.MAGIC_VIDEO, mediaList);
                //加载竖版信息流
                view.get().adManager.insertAdsDefault(JGAdConstants.AdName.FEED_VERTICAL, mediaList);


            }
        });
    }

    void updateCommentNum(final boolean isAdd) {
        if (getCurrentIndex() >= 0 && getCurrentIndex() < model.mediaList.size() && model.mediaList.get(getCurrentIndex()) instanceof MediaInfo) {
            // Adds or removes one comment on the current media, then redraws only its comment
            // count.
            int changed = isAdd ? 1 : -1;
            ((MediaInfo) model.mediaList.get(getCurrentIndex())).setComment_num(((MediaInfo) model.mediaList.get(getCurrentIndex())).getComment_num() + changed);
            notifyCommentChanged(getCurrentIndex());
        }
    }

    /**
     * Used by the delayed prefetch to skip the player preload, not the cache prefetch. A page with
     * no pageConfig counts as a little-video page.
     */
    private boolean shouldSkipPlay() {
        if (view.get() == null) {
            return true; //销毁了
        }
        if (SystemUtils.isLowMemory()) {
            return true; //设备内存低
        }
        if (isNotLittleVideo()) {
            return true; //非小视频页面
        }

        return false;
    }

    /**
     * Model callback after a page load: isRefresh replaces the whole list, otherwise size new
     * items starting at position are appended.
     */
    public void onDataLoaded(final boolean isRefresh, final int position, final int size) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.get().hideLoading();
                // Topic positions are rebuilt before the adapter changes so the new rows get the
                // right entries.
                updateTopicPositions();
                if (isRefresh) {
                    view.get().multiRecycleAdapter.clear();

                    // Selection of the first page waits for the next layout pass after the adapter
                    // is cleared.
                    view.get().recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            onPageSelected(0);
                        }
                    });
                } else {
                    view.get().multiRecycleAdapter.appendRange(position, size);
                }
                // Ends the pull-to-refresh animation in both cases.
                view.get().refreshLayout.finishRefresh();
            }
        });

    }

    public void updateLoadingState2(final boolean hasPrevious, final boolean hasNext) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.get().updateLoadingState(hasPrevious, hasNext);
            }
        });

    }

    /**
     * 点赞, 评论, 分享等
     */
    public boolean onItemClick(View view, int position, MediaInfo mediaInfo) {
        // The View parameter hides the presenter's view field, so the fragment is reached through
        // LittleVideoPresenter.this.view inside this runnable. Always returns true.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view.getId() == R.id.ic_head) {
                    // Avatar clicks on media without a provider id do nothing, not even a report.
                    if (TextUtils.isEmpty(mediaInfo.getProvider().getId())) {
                        return;
                    }
                    if (LittleVideoConfig.getInstance().getOnAvatarClickListener() != null) {
                        LittleVideoConfig.getInstance().getOnAvatarClickListener().onAvatarClick();
                    }

                    ReportManager.getInstance().reportUser(UserEvent.CLICK_CP, mediaInfo.getProvider().getId(), mediaInfo.getVideo_id(), 0);
                    // 点击头像进入个人详情页
                    CpDetailActivity.start(LittleVideoPresenter.this.view.get().getActivity(), mediaInfo.getProvider(), 2);
                } else if (view.getId() == R.id.ll_like) {
                    // Reports the state after the toggle: an isLike of 0 reports 1, and 1 reports
                    // 0. The report is sent before onLikeClicked changes it.
                    ReportManager.getInstance().reportUser(UserEvent.CLICK_LIKE, mediaInfo.getProvider().getId(), mediaInfo.getVideo_id(), (mediaInfo.getIsLike() + 1) % 2);
                    onLikeClicked(position, mediaInfo);
                } else if (view.getId() == R.id.ll_comment) {
                    LittleVideoPresenter.this.view.get().onCommentClick(position, mediaInfo);
                    ReportManager.getInstance().reportUser(UserEvent.CLICK_COMMENT, mediaInfo.getProvider().getId(), mediaInfo.getVideo_id(), 0);
                } else if (view.getId() == R.id.ll_share) {
                    ReportManager.getInstance().reportUser(UserEvent.CLICK_SHARE, mediaInfo.getProvider().getId(), mediaInfo.getVideo_id(), 0);
                    if (LittleVideoConfig.getInstance().getShareCallback() != null) {

                        LittleVideoConfig.getInstance().getShareCallback().onShare(view.getContext(), mediaInfo);
                    }
                } else if (view.getId() == R.id.iv_follow) {
                    // Follow clicks always report 1, and the model does the toggle.
                    ReportManager.getInstance().reportUser(UserEvent.CLICK_FOLLOW, mediaInfo.getProvider().getId(), mediaInfo.getVideo_id(), 1);
                    model.toggleFollow(mediaInfo.getProvider(), position);
                } else if (view.getId() == R.id.album_view) {
                    LittleAlbumActivity.start(LittleVideoPresenter.this.view.get().getActivity(), mediaInfo);
                    if (mediaInfo != null && mediaInfo.getAlbumInfo() != null) {
                        ReportManager.getInstance().reportAlbum(UserEvent.ALBUM_CLICK, mediaInfo.getReferpage(), mediaInfo.getAlbumInfo().getAlbum_id(), mediaInfo.getVideo_id());
                    }


                } else if (view.getId() == R.id.ll_relate) {
                    LittleVideoPresenter.this.view.get().onClickRelate(mediaInfo.getVideo_id());
                }
            }
        });
        return true;
    }

    public void loadInsertAd(int position) {
        if (!adEnable) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 加载智能插页广告
                AdPageConfig pageConfig = AdConfigService.service.getAdConfig(JGAdConstants.AdName.VERTICAL_INTERSTITIAL.value);

                // The local pageConfig here hides the field and holds the interstitial ad
                // settings; without them no interstitial is shown.
                if (pageConfig == null) {
                    return;
                }
                if (position < 0) {
                    return;
                }

                if (adEngine == null) {
                    adEngine = AdEngineService.instance.createEngine(JGAdConstants.AdName.VERTICAL_INTERSTITIAL);
                }

                // first_pos and interval_num are clamped to at least 1 so the modulo below never
                // divides by zero.
                int first_pos = pageConfig.getFirst_pos();
                if (first_pos < 1) { //防御
                    first_pos = 1;
                }
                int interval_num = pageConfig.getInterval_num();
                if (interval_num < 1) { //防御
                    interval_num = 1;
                }
                // Positions up to first_pos request only at first_pos itself. With first_pos 3 and
                // interval_num 2, position 3 requests here, then 6 and 9 request in the last
                // branch because (6 - 3) % 3 == 0.
                if (position <= first_pos) {
                    if (position == first_pos && lastAdPosition < position) {
                        adEngine.reset();
                        lastAdPosition = position;
                        adEngine.request(view.get().getInsertView());
                    }
                    return;
                } else if ((first_pos > interval_num + 1)
                                && (position % first_pos == interval_num + 1)
                                && lastAdPosition < position) {
                    // Reached only when first_pos exceeds interval_num + 1 and position %
                    // first_pos equals interval_num + 1. With first_pos 5 and interval_num 2, this
                    // matches 8, 13, 18.
                    adEngine.reset();
                    lastAdPosition = position;
                    adEngine.request(view.get().getInsertView());
                    return;
                } else if (((position - first_pos) % (interval_num + 1) == 0)
                        && lastAdPosition < position) {
                    // Matches every (interval_num + 1)th position after first_pos. reset clears
                    // the engine before each request into the fragment's insert view.
                    adEngine.reset();
                    lastAdPosition = position;
                    adEngine.request(view.get().getInsertView());
                    return;
                }
            }
        });
    }

    /**
     * Looks for a matching ad engine entry among the current item and the next nine.
     */
    void releaseAdByReqId(String reqId) {
        if (reqId == null) {
            return;
        }
        int currentPosition = getCurrentIndex();
        // end is capped at the list size so the scan stops at the last item.
        int end = currentPosition + 10;
        if (end > model.mediaList.size()) {
            end = model.mediaList.size();
        }
        for (int i = currentPosition; i < end; i++) {
            if (i >= 0 && i < model.mediaList.size() && model.mediaList.get(i) instanceof IJGAdEngine) {
                IJGAdEngine ad = (IJGAdEngine) model.mediaList.get(i);
                if (ad != null) {
                    // An engine with an empty request id also matches, so it can be released by
                    // any id.
                    if (TextUtils.isEmpty(ad.getReqID()) || reqId.equals(ad.getReqID())) {
                        //释放广告
                        ad.onDestroy();
                        //移除广告
                        removeMediaAt(i);
                        // Only the first match is destroyed and removed; removeMediaAt also
                        // reselects the visible page.
                        return;
                    }
                }
            }
        }
    }

    public void notifyFollowChanged(final int position) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (position < model.mediaList.size()) {
                    // Only holders on screen are rebound; an item whose holder is not laid out
                    // gets its new state on its next full bind.
                    RecyclerView.ViewHolder viewHolder = view.get().recyclerView.findViewHolderForAdapterPosition(position);
                    if (viewHolder instanceof LittleViewHolder) {
                        List<Object> payload = new ArrayList<>();
                        payload.add(R.id.jg_payload_follow);
                        ((LittleViewHolder) viewHolder).bindPayloads((MediaInfo) model.mediaList.get(position), model.mediaList, payload);
                    }
                }
            }
        });

    }

    public void notifyLikeChanged(final int position) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (position < model.mediaList.size()) {
                    RecyclerView.ViewHolder viewHolder = view.get().recyclerView.findViewHolderForAdapterPosition(position);
                    if (viewHolder instanceof LittleViewHolder) {
                        List<Object> payload = new ArrayList<>();
                        payload.add(R.id.jg_payload_like);
                        // 数据更改时，同步更新缓存信息
                        MediaInfo mediaInfo = (MediaInfo) model.mediaList.get(position);
                        ((LittleViewHolder) viewHolder).bindPayloads((MediaInfo) model.mediaList.get(position), model.mediaList, payload);
                        // The changed like state is also stored in MediaCache under its video id.
                        MediaCache.getInstance().putMediaInfo(mediaInfo.getVideo_id(),mediaInfo);
                    }
                }
            }
        });

    }

    /**
     * Calls back with the state being switched to, so the callback gets true when the media was
     * not liked. Logged-in users go through the model with the original state; otherwise the
     * toggle happens only locally.
     */
    public void onLikeClicked(final int position, MediaInfo media) {
        if (LittleVideoConfig.getInstance().getLikeCallback() != null) { // 点赞回调
            LittleVideoConfig.getInstance().getLikeCallback().onLike(media.getVideo_id(), media.getIsLike() == 0);
        }
        if (JGUser.getInstance().isLogin()) {
            int originLike = media.getIsLike();
            model.toggleLike(media, originLike, position);
        } else {
            // 未登录时只在本地切换点赞状态
            int like_num = 0;
            if (media.getIsLike() == 0) {
                media.setIsLike(1);
                like_num = media.getLike_num() + 1;
            } else {
                media.setIsLike(0);
                like_num = media.getLike_num() - 1;
            }
            media.setLike_num(like_num);
            notifyLikeChanged(position);
            // Posts the updated media on EventBus2 so other screens holding it can sync.
            EventBus2.getInstance().post(new MediaInfoHolder(media));
        }
    }

    /**
     * Like and follow status are checked only for logged-in users, and the comment count is
     * fetched only when it is 0 or less.
     */
    public void requestMediaState(int position, MediaInfo media) {
        if (JGUser.getInstance().isLogin()) {
            model.checkLikeStatus(position, media);
            model.checkFollowStatus(position, media);
        }
        if (media != null && media.getComment_num() <= 0) {
            model.loadCommentCount(position, media);
        }
    }

    public void notifyCommentChanged(final int position) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (position < model.mediaList.size()) {
                    RecyclerView.ViewHolder viewHolder = view.get().recyclerView.findViewHolderForAdapterPosition(position);
                    if (viewHolder instanceof LittleViewHolder) {
                        List<Object> payload = new ArrayList<>();
                        payload.add(R.id.jg_payload_comment);
                        ((LittleViewHolder) viewHolder).bindPayloads((MediaInfo) model.mediaList.get(position), model.mediaList, payload);
                    }
                }
            }
        });

    }


    public void syncCurrentLike(MediaInfo mediaInfo) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Copies like state only when the given media has the current video id; other rows
                // are not matched.
                if (getCurrentMedia() != null && getCurrentMedia().getVideo_id().equals(mediaInfo.getVideo_id())) {
                    getCurrentMedia().setIsLike(mediaInfo.getIsLike());
                    getCurrentMedia().setLike_num(mediaInfo.getLike_num());
                    notifyLikeChanged(getCurrentIndex());
                }
            }
        });

    }


    @Override
    protected void initPageConfig() {
        // Without arguments only the type is set, so pageConfig stays null, ads stay on, topics
        // stay off and topicInterval stays 0.
        Bundle bundle = view.get().getArguments();
        if (bundle == null) {
            model.setType(JGLittleType.LITTLE_VIDEO);
            return;
        }
        // A missing or wrongly typed "page_config" falls back to the default config.
        Object object = bundle.getSerializable("page_config");
        if (object instanceof LittlePageConfig) {
            pageConfig = (LittlePageConfig) object;
        }
        if (pageConfig == null) {
            pageConfig = LittlePageConfig.DefaultConfig();
        }
        nowVideoId = pageConfig.nowVideoId;
        showTopContainer = pageConfig.showTopContainer;
        albumViewState = pageConfig.albumViewState;
        model.sourceId = pageConfig.channelID;
        model.setType(pageConfig.littleType);
        adEnable = pageConfig.adEnable;
        // Topic entries need the feature switched on and a LITTLE_VIDEO or KS page.
        showTopic = TopicLittlePage.isTopicEnabled() && (pageConfig.littleType == JGLittleType.LITTLE_VIDEO || pageConfig.littleType == JGLittleType.KS);
        model.restoreState(pageConfig.extra);
        topicInterval = TopicLittlePage.getTopicLimit();
    }

    /**
     * Builds the initial list, binds it to the adapter, selects the target page after layout, then
     * starts the first page load.
     */
    @Override
    protected void loadMediaList() {
        // 加载媒体列表,
        if (pageConfig == null || pageConfig.mediaList == null || pageConfig.mediaList.isEmpty()) {
            // pageConfig没有传mediaList过来, 从缓存中取
            if (model.type == JGLittleType.LITTLE_VIDEO) {
                // Only little-video pages without an external list start from the cached last
                // video, and only when it parses to a media with a video id.
                MediaInfo lastMedia = new Gson().fromJson(LastMediaCache.getLastMedia(), MediaInfo.class);
                if (lastMedia != null && !TextUtils.isEmpty(lastMedia.getVideo_id())) {
                    model.mediaList.add(lastMedia);
                    //清空缓存, 防止下次进入页面继续触发lastMedia播放
                    LastMediaCache.setLastMedia("");
                }
            }
        } else {
            // Copies the external list into the model instead of sharing it.
            model.mediaList.addAll(new ArrayList(pageConfig.mediaList));
        }

        loadAds(model.mediaList);
        // Computed after ads are inserted, so the index accounts for ad entries placed before the
        // target video.
        targetPosition = indexOfVideo(nowVideoId);
        view.get().multiRecycleAdapter.setData(model.mediaList);
        // 滑动到当前索引
        if (targetPosition > 0) {
            view.get().recyclerView.scrollToPosition(targetPosition);
        }

        // Posted so selection, and with it load-more and ads, runs after the RecyclerView has laid
        // out the data.
        view.get().recyclerView.post(new Runnable() {
            @Override
            public void run() {
                onPageSelected(targetPosition);
            }
        });

        //没数据的时候，展示loading
        if (model.mediaList.isEmpty()) {
            view.get().showLoading();
        }

        // Mode 2 is the initial load; refreshAll passes 1 and loadMore passes 0.
        model.loadPage(2, pageConfig);
        refreshEnableByType(model.type);
        if (pageConfig != null && pageConfig.littleType == JGLittleType.TOPIC) {
            view.get().updateTopicInfoView();
        }
    }

    private void refreshEnableByType(JGLittleType type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Creator and search pages keep load-more but lose pull-to-refresh.
                if (type == JGLittleType.CP || type == JGLittleType.SEARCH) {
                    view.get().setRefreshEnable(false);
                }
                // Topic, related and external-only pages turn off both refresh and load-more.
                if (type == JGLittleType.TOPIC ||
                        type == JGLittleType.RELATE ||
                        (pageConfig != null && pageConfig.onlyUseExternalData)) {
                    view.get().setRefreshEnable(false);
                    view.get().setLoadMoreEnable(false);
                }
            }
        });

    }


    /**
     * Destroys all inserted ads before reloading with mode 1.
     */
    public void refreshAll() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.get().adManager.destroyAll();
            }
        });
        model.loadPage(1, pageConfig);
    }

    public void loadMore() {
        model.loadPage(0, pageConfig);
    }

    MediaInfo getCurrentMedia() {
        return model.currentMedia;
    }

    /**
     * Jumps to the first video of the topic with this id and selects it 10 ms later. A video
     * missing from the list resolves to index 0.
     */
    void scrollToTopic(String topicId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TopicList topicList = getTopicList();
                if (topicList == null || topicList.getTopicList() == null) {
                    return;
                }
                List<TopicEntity> all = topicList.getTopicList();
                for (TopicEntity entity : all) {
                    if (TextUtils.equals(entity.getTopic_id(), topicId)) {
                        List<MediaInfo> topic = entity.getVideo_list();
                        if (topic == null || topic.isEmpty()) {
                            continue;
                        }
                        int startPosition = indexOfVideo(topic.get(0).getVideo_id());
                        view.get().recyclerView.scrollToPosition(startPosition);
                        view.get().recyclerView.postDelayed(() -> {
                            onPageSelected(startPosition);
                        }, 10);
                    }
                }
            }
        });

    }


    /**
     * Returns the first MediaInfo index with this video id. An empty id and a miss both give 0,
     * the same as the first item.
     */
    private int indexOfVideo(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return 0;
        }

        for (int i = 0; i < model.mediaList.size(); i++) {
            Object object = model.mediaList.get(i);
            if ((object instanceof MediaInfo) && (TextUtils.equals(videoId, ((MediaInfo) object).getVideo_id()))) {
                return i;
            }
        }
        return 0;
    }


    private void showAdReminder(int currentPosition) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Acts only at the last item, and only related pages show the dialog there.
                if (currentPosition == model.mediaList.size() - 1) {
                    if (model.type == JGLittleType.RELATE) {
                        view.get().showRelateDialog();
                    }
                }
            }
        });
    }

    /**
     * With looping on, the player replays the video and the page stays put.
     */
    public void onVideoCompleted() {
        if (JGPlayerConfig.config().isVideoLoop()) {
            return;
        }
        scrollToNext();
    }


    void scrollToNext() {
        int next = model.getCurrentPosition() + 1;
        // A current position of -1 gives next 0, which is rejected. Past the last item the
        // end-of-list handling runs instead of a scroll.
        if (next > 0 && next < model.mediaList.size()) {
            view.get().recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Auto-advance happens only while the fragment is shown.
                    if (view.get().isShow()) {
                        view.get().recyclerView.smoothScrollToPosition(next);
                    }
                }
            });
        } else {
            showAdReminder(model.getCurrentPosition());
        }
    }

    int getCurrentIndex() {
        return model.getCurrentPosition();
    }

    void onRefreshFinished() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.get().refreshLayout.finishRefresh();
                view.get().hideLoading();
            }
        });

    }

    public LittlePageConfig getPageConfig() {
        return pageConfig;
    }

    public FragmentActivity getActivity2() {
        if (view.get() != null) {
            return view.get().getActivity();
        }
        return null;
    }

    /**
     * Bounds are checked before posting, and the list is changed inside the runnable together with
     * the adapter.
     */
    void removeMediaAt(int position) {
        if (position < 0 || position >= model.mediaList.size()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                model.mediaList.remove(position);
                view.get().multiRecycleAdapter.removeAt(position);
                // Redraws the item that moved into the removed slot and the one after it, fewer at
                // the end: with 5 items left and position 4, count is 1.
                final int count = position + 2 > model.mediaList.size() ? model.mediaList.size() - position : 2;
                view.get().multiRecycleAdapter.refreshRange(position, count);
                updateTopicPositions();

                // reset
                int firstVisibleItemPosition = view.get().manager.findFirstCompletelyVisibleItemPosition();
                // Resetting to -1 makes the model treat the first fully visible item as newly
                // selected even if its index is unchanged.
                model.currentPosition = -1;
                onPageSelected(firstVisibleItemPosition);
            }
        });

    }

    public boolean isShowTopContainer() {
        return showTopContainer;
    }

    public int getAlbumViewState() {
        return this.albumViewState;
    }

    public List getMediaList() {
        return model.mediaList;
    }

    List<MediaInfo> getMediaListFromModel() {
        return model.getAllVideos();
    }


    TopicList getTopicList() {
        return model.getTopicList();
    }

    TopicEntity getCurrentTopic() {
        return model.getTopicEntity();
    }

    /**
     * Gives "" when there is no current topic or it has no videos.
     */
    String getCurrentTopicVideoId() {
        TopicEntity topicEntity = getCurrentTopic();
        if (topicEntity == null || topicEntity.getVideo_list() == null || topicEntity.getVideo_list().isEmpty()) {
            return "";
        }
        MediaInfo media = topicEntity.getVideo_list().get(0);
        return media != null ? media.getVideo_id() : "";
    }

    TopicEntity findTopicContainingCurrent() {
        TopicList topicList = getTopicList();
        if (topicList != null && topicList.getTopicList() != null) {
            for (TopicEntity topic : topicList.getTopicList()) {
                // contains compares with equals against the current media.
                if (topic.getVideo_list() != null && topic.getVideo_list().contains(getCurrentMedia())) {
                    return topic;
                }
            }
        }
        return null;
    }

    // 随机选取一个热点作为当前热点
    TopicEntity pickRandomTopic() {
        TopicList topicList = getTopicList();
        if (topicList == null || topicList.getTopicList() == null) {
            return null;
        }
        // Draws an index uniformly from the topic list and stores that topic as the current one
        // before returning it.
        Random sRandom = new Random();
        int index = sRandom.nextInt(topicList.getTopicList().size());
        if (index >= topicList.getTopicList().size())
            index = topicList.getTopicList().size() - 1;

        setCurrentTopic(topicList.getTopicList().get(index));
        return getCurrentTopic();
    }

    public JGLittleType getLittleType() {
        return model.type;
    }

    public boolean isNotLittleVideo() {
        // False when there is no pageConfig, so pages opened without arguments count as
        // little-video pages.
        return pageConfig != null ? pageConfig.littleType != JGLittleType.LITTLE_VIDEO : false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending prefetch from touching the destroyed fragment.
        if (pendingTask != null) {
            pendingTask.cancel();
            pendingTask = null;
        }
    }
}
