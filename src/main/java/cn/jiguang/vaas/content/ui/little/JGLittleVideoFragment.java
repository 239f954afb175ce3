/*
 * Runs the short-video feed as a vertical pager, with the presenter holding the data and making
 * the decisions. initView builds the views, a single looping player engine, and a PagerAdapter
 * that routes item taps to the presenter. When a swipe settles, the fully visible position is sent
 * to presenter.onPageSelected. The remaining package methods update the player, loading view,
 * refresh layout and topic views when asked. Event-bus subscribers relay like, comment and topic
 * changes to the presenter, and onShow and onDestroyView pause, resume and release the player
 * engine.
 */
package cn.jiguang.vaas.content.ui.little;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.adapter.MultiTypeAdapter2;
import cn.jiguang.vaas.content.adapter.ItemTypeResolver;
import cn.jiguang.vaas.content.adapter.ViewHolderCreator;
import cn.jiguang.vaas.content.callback2.OnItemClickListener;
import cn.jiguang.vaas.content.callback2.OnItemEventListener;
import cn.jiguang.vaas.content.comments.CommentBottomSheet;
import cn.jiguang.vaas.content.common.event.JGSubscribe;
import cn.jiguang.vaas.content.common.event.ThreadMode;
import cn.jiguang.vaas.content.common.ui.mvp.JGBaseFragment;
import cn.jiguang.vaas.content.common.ui.widget.jelly.OnRefreshListener2;
import cn.jiguang.vaas.content.common.ui.widget.jelly.RefreshLayout;
import cn.jiguang.vaas.content.data.entity.AdEngine;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.TopicList;
import cn.jiguang.vaas.content.jgad.manager.AdManager;
import cn.jiguang.vaas.content.media.MediaInfoHolder;
import cn.jiguang.vaas.content.media.StringHolder;
import cn.jiguang.vaas.content.player.ylplayer.PlayerState;
import cn.jiguang.vaas.content.player.ylplayer.ui.LittleVideoController;
import cn.jiguang.vaas.content.playmanager.AdStateCallback;
import cn.jiguang.vaas.content.playmanager.PlayerEngineFactory;
import cn.jiguang.vaas.content.relate.RelateDialog;
import cn.jiguang.vaas.content.ui.comment.add.CommentAddEvent;
import cn.jiguang.vaas.content.ui.configs.LittleVideoConfig;
import cn.jiguang.vaas.content.ui.little.topic.TopicBottomView;
import cn.jiguang.vaas.content.ui.little.topic.TopicDialog;
import cn.jiguang.vaas.content.ui.little.topic.TopicInfoView;
import cn.jiguang.vaas.content.uibase.ui.widget.LoadingView;

import java.util.List;

/**
 * The full-screen short-video pager: one video per page, swiped up and down, played as its page
 * settles. Pulling at the top reloads, reaching the end loads more; taps on a page go to the
 * presenter (provider, like, comment, share, follow, album, related), a tap on the video pauses or
 * resumes it.
 */
public class JGLittleVideoFragment extends JGBaseFragment<LittleVideoPresenter> {
    /**
     * View types for PagerAdapter; any item that is not a MediaInfo gets TYPE_AD.
     */
    private static final int TYPE_MEDIA = 1;
    private static final int TYPE_AD = 2;

    RecyclerView recyclerView;
    LinearLayoutManager manager;
    RefreshLayout refreshLayout;
    PagerAdapter multiRecycleAdapter;
    AdManager adManager;
    /**
     * One player engine serves every page; playVideo hands it the view of the page to play in, and
     * PagerAdapter's tap handler reaches it through the presenter's view.
     */
    AdStateCallback playerEngine;
    private ViewGroup insertContainer;
    private LoadingView loadingView;
    private TopicInfoView topicInfoView;
    private ViewGroup topicEnterContainer;
    private TopicBottomView topicEnterView;

    /**
     * The config goes into the arguments as a Serializable so it is kept when the system recreates
     * the fragment.
     */
    public static JGLittleVideoFragment newInstance(LittlePageConfig config) {
        JGLittleVideoFragment fragment = new JGLittleVideoFragment();
        Bundle args = new Bundle();
        args.putSerializable("page_config", config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.jg_fragment_little_pager, null);
    }

    @Override
    public void initView(View view) {
        refreshLayout = view.findViewById(R.id.little_refresh_layout);
        recyclerView = view.findViewById(R.id.little_recycler);
        insertContainer = view.findViewById(R.id.little_insert_container);
        loadingView = view.findViewById(R.id.little_loading);
        topicInfoView = view.findViewById(R.id.little_topic_info);
        topicEnterContainer = view.findViewById(R.id.little_topic_enter);
        // AdManager is bound to this fragment and draws into insertContainer, the same container
        // that getInsertView returns.
        adManager = AdManager.bind(this).setContainer(insertContainer);
        playerEngine = PlayerEngineFactory.wrapPlayer(PlayerEngineFactory.createPlayer(view.getContext()), "LITTLE_PLAYER")
                .setPage("PAGE_LITTLE")
                .setLooping(true)
                .setController(new LittleVideoController());
        playerEngine.reset2();

        manager = new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // PagerSnapHelper makes each fling stop on exactly one page, which lets the idle check
        // below look for a single completely visible item.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        multiRecycleAdapter = new PagerAdapter(presenter);
        recyclerView.setAdapter(multiRecycleAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // Only the idle state is handled, so a page is reported once per settled swipe and
                // not on every scroll frame. findFirstCompletelyVisibleItemPosition returns -1
                // when no page is fully shown, for example when the list is empty, and that case
                // is skipped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = manager.findFirstCompletelyVisibleItemPosition();
                    if (position >= 0) {
                        presenter.onPageSelected(position);
                    }
                }
            }
        });
        // Pull-down asks the presenter to reload everything and pull-up asks for more;
        // updateLoadingState, setRefreshEnable and setLoadMoreEnable decide which of these
        // gestures are on.
        refreshLayout.setRefreshListener(new OnRefreshListener2() {
            @Override
            public void onRefresh() {
                presenter.refreshAll();
            }

            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
        // Retry on the loading view reloads the same way as a pull-down.
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                presenter.refreshAll();
            }
        });
    }

    /**
     * Plays the video in its page once the page is laid out; a position without a video page
     * stops playback.
     */
    void playVideo(final int position, final MediaInfo media) {
        // A null media makes the player recycle instead of play, so the previous video does not
        // keep running on a page that has no video.
        if (media == null) {
            playerEngine.recycle();
            return;
        }
        // Right after a data change or a scroll the page may not be bound yet, in which case this
        // lookup finds no LittleViewHolder.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        if (holder instanceof LittleViewHolder) {
            playerEngine.playMedia(media, (ViewGroup) holder.itemView, R.id.little_video_cover);
            // The per-video state request is made only when playback has actually started in a
            // bound page.
            presenter.requestMediaState(position, media);
        } else {
            // The lookup is tried once more on a later main-thread turn, after pending layout; if
            // the page is still not a LittleViewHolder then, nothing plays.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    RecyclerView.ViewHolder laidOut = recyclerView.findViewHolderForAdapterPosition(position);
                    if (laidOut instanceof LittleViewHolder) {
                        playerEngine.playMedia(media, (ViewGroup) laidOut.itemView, R.id.little_video_cover);
                        presenter.requestMediaState(position, media);
                    }
                }
            });
        }
    }

    ViewGroup getInsertView() {
        return insertContainer;
    }

    void showLoading() {
        loadingView.setType(LoadingView.Type.LOADING);
    }

    void hideLoading() {
        loadingView.setType(LoadingView.Type.DISMISS);
    }

    /**
     * Album paging: pulling and loading stay on only while there is more before or after.
     */
    void updateLoadingState(boolean hasPrevious, boolean hasNext) {
        // finishLoading ends any running pull or load animation before the gestures are switched.
        refreshLayout.finishLoading();
        refreshLayout.setRefreshEnabled(hasPrevious);
        refreshLayout.setLoadMoreEnabled(hasNext);
    }

    void setRefreshEnable(boolean enable) {
        refreshLayout.setRefreshEnabled(enable);
    }

    void setLoadMoreEnable(boolean enable) {
        refreshLayout.setLoadMoreEnabled(enable);
    }

    void showTopicEnterView() {
        // The entry shows the topic that contains the current video, otherwise a random topic;
        // when there is neither, the method returns and the entry keeps whatever it showed before.
        TopicList.TopicEntity topic = presenter.findTopicContainingCurrent();
        if (topic == null) {
            topic = presenter.pickRandomTopic();
        }
        if (topic == null) {
            return;
        }
        // The entry view is built and given its click listener only once; later calls only rebind
        // it to the chosen topic.
        if (topicEnterView == null) {
            topicEnterView = new TopicBottomView(getContext(), topicEnterContainer);
            topicEnterContainer.addView(topicEnterView);
            topicEnterView.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog reads the topic list and the current video id when it is clicked,
                    // not when the entry was built.
                    TopicDialog dialog = new TopicDialog(getContext());
                    dialog.setTopicList(presenter.getTopicList());
                    dialog.setVideoId(presenter.getCurrentTopicVideoId());
                    dialog.show();
                }
            });
        }
        topicEnterView.bind(topic);
        topicEnterContainer.setVisibility(View.VISIBLE);
    }

    void hideTopicEnterView() {
        topicEnterContainer.setVisibility(View.GONE);
    }

    void updateTopicInfoView() {
        TopicList.TopicEntity topic = presenter.getCurrentTopic();
        // Without a current topic, the info view is left as it is rather than hidden.
        if (topic != null) {
            topicInfoView.setTopicList(presenter.getTopicList());
            topicInfoView.bind(topic);
            topicInfoView.setVisibility(View.VISIBLE);
        }
    }

    void onCommentClick(int position, MediaInfo media) {
        // A detached fragment has no activity to host the sheet, so the click is dropped.
        if (getActivity() == null) {
            return;
        }
        new CommentBottomSheet(getActivity(), getChildFragmentManager(), media.getVideo_id(),
                LittleVideoConfig.getInstance().getCommentType(), 1).show();
    }

    void onClickRelate(String videoId) {
        if (getContext() != null) {
            new RelateDialog(getContext(), videoId).show();
        }
    }

    void showRelateDialog() {
        MediaInfo current = presenter.getCurrentMedia();
        if (current != null) {
            onClickRelate(current.getVideo_id());
        }
    }

    /**
     * Like changes posted as a MediaInfoHolder, including those from LittleVideoModel.toggleLike,
     * reach the presenter on the main thread.
     */
    @JGSubscribe(threadMode = ThreadMode.MAIN)
    public void onLikeChanged(MediaInfoHolder holder) {
        if (holder != null && holder.getMediaInfo() != null) {
            presenter.syncCurrentLike(holder.getMediaInfo());
        }
    }

    @JGSubscribe(threadMode = ThreadMode.MAIN)
    public void onCommentAdded(CommentAddEvent event) {
        // Only successful comment additions are passed on to the presenter.
        if (event != null && event.isSuccess()) {
            presenter.updateCommentNum(true);
        }
    }

    @JGSubscribe(threadMode = ThreadMode.MAIN)
    public void onTopicPicked(StringHolder topicId) {
        // The picked topic's id arrives wrapped in a StringHolder, and the presenter scrolls to
        // that topic.
        presenter.scrollToTopic(topicId.getText());
    }

    /**
     * Returning true enables event delivery to the JGSubscribe methods above.
     */
    @Override
    protected boolean useEvent() {
        return true;
    }

    @Override
    protected void onShow(boolean show) {
        super.onShow(show);
        // The engine is null until initView runs, so a visibility change that comes before that is
        // ignored.
        if (playerEngine == null) {
            return;
        }
        if (show) {
            // Showing resumes and hiding pauses the presenter's current video, so a page that is
            // hidden and shown again carries on where it stopped.
            playerEngine.resumeMedia(presenter.getCurrentMedia());
        } else {
            playerEngine.pauseMedia(presenter.getCurrentMedia());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The engine is destroyed together with the view; if the view is created again, initView
        // builds a new engine.
        if (playerEngine != null) {
            playerEngine.destroy();
        }
    }

    /**
     * The pages: a short-video page for each video, an ad page for each ad engine in the list.
     */
    static class PagerAdapter extends MultiTypeAdapter2<Object> {

        /**
         * Each new video page reads the little type and the album view state from the presenter at
         * creation time; a recycled holder keeps the values it was created with.
         */
        PagerAdapter(final LittleVideoPresenter presenter) {
            setItemTypeResolver(new ItemTypeResolver<Object>() {
                @Override
                public int getItemType(Object data, int position) {
                    // Anything that is not a MediaInfo, such as an ad entry, becomes an ad page.
                    return data instanceof MediaInfo ? TYPE_MEDIA : TYPE_AD;
                }
            });
            setItemFactory(new ViewHolderCreator<Object>() {
                @SuppressWarnings("unchecked")
                @Override
                public BaseViewHolder<Object> createViewHolder(Context context, ViewGroup parent, int viewType) {
                    if (viewType == TYPE_MEDIA) {
                        LittleViewHolder holder = new LittleViewHolder(context, parent);
                        holder.setType(presenter.getLittleType());
                        holder.setRelateMode(presenter.getAlbumViewState());
                        // The raw cast lets a LittleViewHolder stand in as a BaseViewHolder of
                        // Object; binding depends on the resolver giving TYPE_MEDIA only to
                        // MediaInfo items.
                        return (BaseViewHolder) holder;
                    }
                    return (BaseViewHolder) new LittleAdViewHolder(context, parent);
                }
            });
            setItemClickListener(new OnItemClickListener<Object>() {
                @Override
                public void onItemClick(View view, int position, Object data) {
                    // Taps on ad pages are ignored here.
                    if (data instanceof MediaInfo) {
                        presenter.onItemClick(view, position, (MediaInfo) data);
                    }
                }
            });
            // This listener's onItemClick toggles the shared player between pause and resume for
            // the page's video, and its onItemLongClick is empty. The player is reached through
            // presenter.getView(), so nothing happens once that view is gone.
            setItemLongClickListener(new OnItemEventListener<Object>() {
                @Override
                public void onItemClick(View view, int position, Object data) {
                    AdStateCallback player = presenter.getView() == null ? null : presenter.getView().playerEngine;
                    if (player != null && data instanceof MediaInfo) {
                        // Any state other than PAUSE, including one that has not started playing
                        // yet, is treated as playing and gets paused.
                        if (player.getPlayerState() == PlayerState.PAUSE) {
                            player.resumeMedia((MediaInfo) data);
                        } else {
                            player.pauseMedia((MediaInfo) data);
                        }
                    }
                }

                @Override
                public void onItemLongClick(View view, int position, Object data) {
                }
            });
        }

        @SuppressWarnings("unchecked")
        void setData(List data) {
            setItems(data);
        }

        /**
         * The list was replaced: every page is bound again.
         */
        void clear() {
            notifyDataChanged();
        }

        /**
         * Inserts without rebinding the pages already shown; for example, appendRange(20, 3) adds
         * pages 20 to 22.
         */
        void appendRange(int position, int count) {
            notifyRangeInserted(position, count);
        }

        /**
         * Rebinds count pages starting at position in place, with no insert or remove animation.
         */
        void refreshRange(int position, int count) {
            notifyItemRangeChanged(position, count);
        }

        /**
         * This only notifies the adapter; the item must already be gone from the backing list, or
         * later positions fall out of step.
         */
        void removeAt(int position) {
            notifyItemRemoved(position);
        }
    }
}
