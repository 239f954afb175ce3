/*
 * Two-column little-video list screen that pairs with LittleVideoPresenter. initView builds the
 * layout manager from the configured style and wires swipe refresh, retry, paging and clicks to
 * the presenter. It also hands the adapter the presenter's media list. The presenter calls back
 * into onError, stopRefresh and the adapter once loads finish. The footer holder is kept as a
 * field so those callbacks can switch its style. Like-change events arrive through
 * onGetLikeChangeEvent and refresh the matching row.
 */
package cn.jiguang.vaas.content.ui.littlevideo;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.adapter.LoadMoreListener;
import cn.jiguang.vaas.content.adapter.MultiTypeAdapter2;
import cn.jiguang.vaas.content.adapter.ViewHolderCreator;
import cn.jiguang.vaas.content.callback2.OnItemClickListener;
import cn.jiguang.vaas.content.common.event.JGSubscribe;
import cn.jiguang.vaas.content.common.event.ThreadMode;
import cn.jiguang.vaas.content.common.ui.mvp.JGBaseFragment;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.common.util.ToastUtils;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.media.MediaInfoHolder;
import cn.jiguang.vaas.content.config.DomainSettings;
import cn.jiguang.vaas.content.ui.configs.LittleVideoConfig;
import cn.jiguang.vaas.content.ui.feed.LoadingFooterHolder;
import cn.jiguang.vaas.content.ui.search.JGSearchActivity;
import cn.jiguang.vaas.content.ui.view.TopContainer;
import cn.jiguang.vaas.content.jgad.web.WebAdActivity;
import cn.jiguang.vaas.content.uibase.ui.widget.LoadingView;

public final class KSLittleVideoFragment extends JGBaseFragment<LittleVideoPresenter> {


    SwipeRefreshLayout refreshLayout;


    LoadingView loadingView;
    RecyclerView recyclerView;
    /**
     * Shows presenter.getMediaList() plus a footer row, which the span lookup places after the
     * last media item.
     */
    MultiTypeAdapter2<MediaInfo> adapter;
    /**
     * Set when the adapter creates its footer, so it stays null until then; every use is
     * null-checked.
     */
    LoadingFooterHolder footerView;
    /**
     * Built once in initView. The span lookup, the item decoration and the sizer choice in the
     * item factory all depend on its concrete type.
     */
    RecyclerView.LayoutManager layoutManager;
    /**
     * Fixed column count, used for the layout managers, the footer span and the column test in the
     * item decoration.
     */
    public static final int spanCount = 2;
    RelativeLayout titleLayout;
    TopContainer topContainer;


    private void initLayoutManager(int style) {
        // Style 1 gives a staggered grid whose cells keep their own heights; any other value gives
        // a uniform GridLayoutManager.
        if (style == 1) {
            layoutManager = new StaggeredGridLayoutManager(spanCount, RecyclerView.VERTICAL);
        } else {
            layoutManager = new GridLayoutManager(getActivity(), spanCount);
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // the footer row spans the full width
                    if (position > presenter.getMediaList().size() - 1) {
                        return spanCount;
                    }
                    return 1;
                }
            });
        }
    }

    private void initTopContainer() {
        // The top bar entries are only added when the "show_search" argument, read by the
        // presenter in onCreate, is true.
        if (!presenter.showSearch) {
            return;
        }

        // Each enabled entry is added and makes the title bar visible. If neither is enabled, the
        // bar keeps the visibility it has in the layout.
        if (DomainSettings.isGameDisplay()) {
            String title = DomainSettings.getLinkTitle();
            topContainer.addItem(title, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = DomainSettings.getGameLandUrl();
                    // Opens the configured game landing URL in the web activity, with an empty
                    // string as the last argument.
                    WebAdActivity.start(getActivity(), url, "");
                }
            });
            titleLayout.setVisibility(View.VISIBLE);
        }
        if (DomainSettings.isSearchDisplay()) {
            String title = DomainSettings.getSearchTitle();
            topContainer.addItem(title, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JGSearchActivity.start(getActivity());
                }
            });
            titleLayout.setVisibility(View.VISIBLE);
        }
    }

    public static KSLittleVideoFragment newInstance() {
        KSLittleVideoFragment fragment = new KSLittleVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_search", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Also stores "channel_id", which the presenter passes to the model so feed requests use that
     * channel; the no-argument variant leaves the model's channel as an empty string.
     */
    public static KSLittleVideoFragment newInstance(String channelId) {
        KSLittleVideoFragment fragment = new KSLittleVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_search", true);
        bundle.putString("channel_id", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initView(View view) {

        titleLayout = view.findViewById(R.id.ks_title);
        topContainer = view.findViewById(R.id.top_container);

        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh loads page 1, which clears the list in the model before adding the new
                // results.
                presenter.refresh();
            }
        });
        // Must run before setLayoutManager and before the item factory below, which inspects the
        // layout manager's type.
        initLayoutManager(LittleVideoConfig.getInstance().getKsStyle());
        recyclerView = view.findViewById(R.id.rv_video);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                // For a plain grid the adapter position stands in for the column index. This works
                // because every media cell spans one column, so position % 2 gives the column.
                int spanIndex = itemPosition;
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                    // In a staggered grid, items can land in either column regardless of position,
                    // so the real span index from the layout params is used.
                    spanIndex = p.getSpanIndex();
                }
                spanIndex %= spanCount;
                // Each side of the gutter gets half of dpToPx(5), using integer division. For
                // example, 15 px gives 7 per side and a 14 px gap.
                int spacing = ScreenUtil.dpToPx(5) / 2;
                // The left column is padded only on its right and the right column only on its
                // left, so the outer edges stay flush.
                if (spanIndex == 0) {
                    outRect.right = spacing;
                } else {
                    outRect.left = spacing;
                }
            }
        });

        loadingView = view.findViewById(R.id.loading_view);
        // Starts hidden. It only reappears through a retry or through setType in onError.
        loadingView.hide();
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry shows the spinner and requests page 2, the same page the presenter uses
                // for the first load.
                loadingView.showLoading();
                presenter.loadMore();
            }
        });
        loadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                loadingView.showLoading();
                presenter.loadMore();
            }
        });


        adapter = new MultiTypeAdapter2<MediaInfo>().setItemFactory(new ViewHolderCreator<MediaInfo>() {
            @Override
            public BaseViewHolder<MediaInfo> createViewHolder(Context context, ViewGroup group, int viewType) {
                // Every media cell uses the same layout. The sizer matches the layout manager so
                // cover heights follow the grid or staggered pattern.
                BaseViewHolder<MediaInfo> holder = new VideoViewHolder(context, R.layout.jg_item_qsvideoview);
                ItemSizer adjuster;
                if (layoutManager instanceof GridLayoutManager) {
                    adjuster = new GridItemSizer(layoutManager);
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    adjuster = new StaggeredItemSizer(layoutManager);
                } else {
                    // Any other layout manager gets no sizer, and the cover keeps its size from
                    // the layout.
                    return holder;
                }
                ((VideoViewHolder) holder).setAdjuster(adjuster);
                return holder;
            }
        }).setFooterFactory(new ViewHolderCreator<Object>() {
            @Override
            public BaseViewHolder<Object> createViewHolder(Context context, ViewGroup group, int viewType) {
                footerView = new LoadingFooterHolder(context, group);
                // Each newly created footer starts in the loading style. onError may later switch
                // it to NO_NET, and stopRefresh switches it back.
                footerView.setStyle(LoadingFooterHolder.Style.LOADING);
                return footerView;
            }
        }).setItemClickListener(new OnItemClickListener<MediaInfo>() {

            @Override
            public void onItemClick(View view, int position, MediaInfo model) {
                // Avatar clicks open the provider page and are consumed. Any other click opens the
                // player from this position.
                if (!presenter.onHeadClick(view, position, model)) {
                    presenter.openPlayer(view, position, model);
                }

            }
        }).setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging requests page 0 through loadFirst. The model appends those results and
                // reports them as a range insert unless the list was empty.
                presenter.loadFirst();
            }

            @Override
            public boolean hasMore() {
                // Always reports more data, so scrolling to the end can keep triggering loads. The
                // model's loading flag drops requests made while one is already running.
                return true;
            }
        });
        adapter.setItems(presenter.getMediaList());
        recyclerView.setAdapter(adapter);
        // Runs after the presenter exists, since it reads presenter.showSearch.
        initTopContainer();

    }

    @Override
    protected boolean useEvent() {
        // Returns true so this fragment takes part in event delivery, which the @JGSubscribe
        // handler below relies on.
        return true;
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        // Inflated with a null parent, so the root view's layout params come from the base
        // fragment that places it.
        return inflater.inflate(R.layout.jg_fragment_little_video, null);
    }

    public void onError(LoadingView.Type type, String message) {
        // The views may be null here because they are only assigned in initView.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (type == null) {
            // A null type is treated as a network failure, showing the fixed toast and the NO_NET
            // footer.
            type = LoadingView.Type.NONET;
        }
        if (LoadingView.Type.NONET == type) {
            ToastUtils.showToast(getContext(), "网络错误，请稍后重试");
            if (footerView != null) {
                footerView.setStyle(LoadingFooterHolder.Style.NO_NET);
            }
        } else {
            // Other types only show a toast when the message has visible characters after
            // trimming.
            if (message != null && !TextUtils.isEmpty(message.trim())) {
                ToastUtils.showToast(getContext(), message);
            }
        }
        if (loadingView != null) {
            loadingView.setType(type);
        }
    }


    /**
     * Runs on the main thread. The presenter copies the like state into the matching list item and
     * redraws that row, doing nothing when no video id matches.
     */
    @JGSubscribe(threadMode = ThreadMode.MAIN)
    public void onGetLikeChangeEvent(MediaInfoHolder event) {
        presenter.updateLike(event);
    }


    /**
     * Called after a successful load or a message. It clears the refresh spinner, hides the
     * full-screen loading view and returns the footer to its loading style.
     */
    public void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (loadingView != null) {
            loadingView.hide();
        }
        if (footerView != null) {
            footerView.setStyle(LoadingFooterHolder.Style.LOADING);
        }
    }


}
