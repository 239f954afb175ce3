/*
 * Lists media from followed providers in a vertical RecyclerView, with a provider header row,
 * swipe-to-refresh, an empty-state view and a loading footer. FollowPresenter owns the media and
 * provider lists. The fragment hands those list objects to the adapter and header, and reload
 * clears them, rebinds, resets the footer and starts a new load. Each item is drawn by
 * FeedMediaHolder or FollowMediaHolder, chosen by its aspect ratio. A ProviderTag event schedules
 * a reload on the main dispatcher one second later.
 */
package cn.jiguang.vaas.content.ui.follow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.adapter.ItemTypeResolver;
import cn.jiguang.vaas.content.adapter.LoadMoreListener;
import cn.jiguang.vaas.content.adapter.MultiTypeAdapter2;
import cn.jiguang.vaas.content.adapter.ViewHolderCreator;
import cn.jiguang.vaas.content.callback2.OnItemClickListener;
import cn.jiguang.vaas.content.common.event.JGSubscribe;
import cn.jiguang.vaas.content.common.event.ThreadMode;
import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.common.ui.mvp.JGBaseFragment;
import cn.jiguang.vaas.content.coroutine.WorkerPool;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.provider.ProviderTag;
import cn.jiguang.vaas.content.ui.feed.FeedMediaHolder;
import cn.jiguang.vaas.content.ui.feed.LoadingFooterHolder;

/**
 * 关注页面
 */
public final class FollowFragment extends JGBaseFragment<FollowPresenter> {
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    MultiTypeAdapter2<MediaInfo> adapter;
    LoadingFooterHolder footerHolder;
    TextView emptyText;
    View emptyView;
    FollowHeadHolder headHolder;
    /**
     * View type codes: the type resolver returns one of them and the item factory matches on it.
     */
    final int normalType = 100;
    final int tallType = 101;
    /**
     * Stored so that a value set before initView is applied once refreshLayout exists.
     */
    private boolean refreshEnabled = true;

    @Override
    protected boolean useEvent() {
        return true;
    }

    private void initAdapter() {
        adapter = new MultiTypeAdapter2<MediaInfo>()
                .setPreloadCount(3)
                .setHeaderFactory(new ViewHolderCreator<Object>() {
                    @Override
                    public BaseViewHolder<Object> createViewHolder(Context context, ViewGroup parent, int type) {
                        // The header is created by the adapter on demand and kept in a field so
                        // reload and updateHeadRange can reach it. Until then it is null, which is
                        // why those methods check it.
                        headHolder = new FollowHeadHolder(context, parent);
                        headHolder.setProviders(presenter.getCpList());
                        return headHolder;
                    }
                })
                .setItemFactory(new ViewHolderCreator<MediaInfo>() {
                    @Override
                    public BaseViewHolder<MediaInfo> createViewHolder(Context context, ViewGroup parent, int type) {
                        // Any type other than normalType, in practice tallType, gets
                        // FollowMediaHolder.
                        if (type == normalType) {
                            return new FeedMediaHolder(context, parent);
                        }
                        return new FollowMediaHolder(context, parent);
                    }
                })
                .setItemTypeResolver(new ItemTypeResolver<MediaInfo>() {
                    @Override
                    public int getItemType(MediaInfo item, int position) {
                        int videoWidth = item.getVideo_w();
                        int videoHeight = item.getVideo_h();
                        // An item is tall when height/width is above 1.6. For example, 720x1280
                        // gives 1.78 and is tall, while 1280x720 gives 0.56 and is normal. A width
                        // of 0 or less skips the division, so items of unknown size use
                        // normalType.
                        if (videoWidth > 0 && (videoHeight * 1.0f / videoWidth) > 1.6) {
                            return tallType;
                        }
                        return normalType;
                    }
                })
                .setItemClickListener(new OnItemClickListener<MediaInfo>() {
                    @Override
                    public void onItemClick(View view, int position, MediaInfo item) {
                        // The presenter first gets the click as a child-view click (like, comment,
                        // share, header). Only when it returns false is the click treated as an
                        // item click.
                        boolean consumed = presenter.onChildClick(view, position, item);
                        if (!consumed) {
                            presenter.onItemClick(view, position, item);
                        }
                    }
                })
                .setLoadMoreListener(new LoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // The next page is requested through presenter.refresh, and hasMore below
                        // decides whether the adapter asks again.
                        presenter.refresh();
                    }

                    @Override
                    public boolean hasMore() {
                        return presenter.hasMoreData();
                    }
                })
                .setFooterFactory(new ViewHolderCreator<Object>() {
                    @Override
                    public BaseViewHolder<Object> createViewHolder(Context context, ViewGroup parent, int type) {
                        // Returns the single footerHolder built in initView, so the adapter must
                        // be created after that field is set.
                        return footerHolder;
                    }
                });

        // The adapter gets the presenter's own list object.
        adapter.setItems(presenter.getMediaList());
    }

    /**
     * Clears the presenter's data first, so the provider and media lists handed to the header and
     * adapter are the emptied ones before loadData refills them. footerHolder has no null check,
     * so this requires initView to have run.
     */
    public void reload() {
        presenter.clearData();
        if (headHolder != null) {
            headHolder.setProviders(presenter.getCpList());
        }
        if (adapter != null) {
            adapter.setItems(presenter.getMediaList());
        }

        footerHolder.setStyle(LoadingFooterHolder.Style.LOADING);
        presenter.loadData();
    }

    /**
     * Passes the range to the header, which reports it as inserted in its provider strip. Calls
     * made before the header exists are dropped.
     */
    void updateHeadRange(int start, int len) {
        if (headHolder != null) {
            headHolder.notifyRangeChanged(start, len);
        }
    }

    /**
     * Always stores the flag, and applies it right away only if the view already exists.
     */
    public void setRefreshEnabled(boolean enable) {
        refreshEnabled = enable;
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enable);
        }
    }

    /**
     * Does nothing before initView has found the empty view.
     */
    void setEmptyState(boolean show, String tip) {
        if (emptyView != null) {
            emptyText.setText(tip);
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    @Override
    public void initView(View view) {
        emptyView = view.findViewById(R.id.ll_empty);
        emptyText = view.findViewById(R.id.empty_text);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        // Applies any value passed to setRefreshEnabled before the view existed.
        refreshLayout.setEnabled(refreshEnabled);
        recyclerView = view.findViewById(R.id.recycle_follow);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The footer must exist before initAdapter, because the footer factory returns this
        // instance.
        footerHolder = new LoadingFooterHolder(requireContext(), recyclerView);
        footerHolder.setStyle(LoadingFooterHolder.Style.LOADING);
        initAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflate) {
        // Inflated with a null parent, so root layout params from the XML are not resolved against
        // a container here.
        return inflate.inflate(R.layout.jg_layout_fragment_follow, null);
    }


    /**
     * Runs on the main thread for each ProviderTag event and schedules reload one second later on
     * the main dispatcher, not at once.
     */
    @JGSubscribe(threadMode = ThreadMode.MAIN)
    public void onFollowChange(ProviderTag tag) {
        WorkerPool.instance.postOnceDelayed(Dispatcher.MAIN, new Runnable() {
            @Override
            public void run() {
                reload();
            }
        }, 1000L);

    }

}
