/*
 * Shows one content provider's detail page: a header row, then the provider's media items, then a
 * loading footer, in a three-span grid. The presenter owns the media list, the provider and the
 * current list style. The fragment builds the header holder, the layout manager and the adapter in
 * initView, and its other methods only push updates into them. The presenter calls back to refresh
 * the header, the footer, the spans and single rows. Follow and like events arrive on the main
 * thread through the two subscriber methods at the end.
 */
package cn.jiguang.vaas.content.ui.cp.detail;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.adapter.ItemTypeResolver;
import cn.jiguang.vaas.content.adapter.LoadMoreListener;
import cn.jiguang.vaas.content.adapter.MultiTypeAdapter2;
import cn.jiguang.vaas.content.adapter.ViewHolderCreator;
import cn.jiguang.vaas.content.callback2.OnItemClickListener;
import cn.jiguang.vaas.content.common.event.JGSubscribe;
import cn.jiguang.vaas.content.common.event.ThreadMode;
import cn.jiguang.vaas.content.common.ui.mvp.JGBaseFragment;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.data.entity.Provider;
import cn.jiguang.vaas.content.media.MediaInfoHolder;
import cn.jiguang.vaas.content.provider.ProviderHolder;
import cn.jiguang.vaas.content.ui.configs.FeedConfig;
import cn.jiguang.vaas.content.ui.configs.JGUIConfig;
import cn.jiguang.vaas.content.ui.feed.LoadingFooterHolder;
import cn.jiguang.vaas.content.ui.little.JGLittleType;
import cn.jiguang.vaas.content.ui.little.JGLittleVideoActivity;
import cn.jiguang.vaas.content.ui.little.LittlePageConfig;

public final class CpDetailFragment extends JGBaseFragment<CpDetailPresenter> {

    RecyclerView recyclerView;
    GridLayoutManager layoutManager;
    MultiTypeAdapter2<MediaInfo> adapter;
    CpDetailHeadHolder headHolder;
    LoadingFooterHolder footerHolder;

    /**
     * Builds the adapter and also stores it in the adapter field. The header factory needs
     * headHolder to exist already, so initView creates it before calling this. The footer holder
     * is kept in a field so that setFooterLoading can restyle it later.
     */
    private MultiTypeAdapter2<MediaInfo> createAdapter() {
        return adapter = new MultiTypeAdapter2<MediaInfo>()
                .setItemTypeResolver(new ItemTypeResolver<MediaInfo>() {
                    @Override
                    public int getItemType(MediaInfo mediaInfo, int position) {
                        // Every item reports the presenter's current listStyle as its view type,
                        // so after the style is toggled all rows use the matching holder: 1 gives
                        // CpPgcHolder and any other value gives CpDetailHolder.
                        return presenter.listStyle;
                    }
                })
                .setPreloadCount(4)
                .setHeaderFactory(new ViewHolderCreator<Object>() {
                    @Override
                    public BaseViewHolder<Object> createViewHolder(Context context, ViewGroup parent, int viewType) {
                        // Returns the single header holder made in initView rather than inflating
                        // a new one. Its follow and style clicks are routed to the presenter.
                        headHolder.setClickListener(new CpItemClickListener() {
                            @Override
                            public void onClick(View view) {
                                presenter.onViewClick(view);
                            }
                        });
                        return headHolder;
                    }
                })
                .setFooterFactory(new ViewHolderCreator<Object>() {
                    @Override
                    public BaseViewHolder<Object> createViewHolder(Context context, ViewGroup parent, int viewType) {
                        footerHolder = new LoadingFooterHolder(context, parent);
                        footerHolder.setStyle(LoadingFooterHolder.Style.LOADING);
                        return footerHolder;
                    }
                })
                .setItemFactory(new ViewHolderCreator<MediaInfo>() {
                    @Override
                    public BaseViewHolder<MediaInfo> createViewHolder(Context context, ViewGroup parent, int viewType) {
                        if (viewType == 1) {
                            return new CpPgcHolder(context, parent);
                        } else {
                            CpDetailHolder cpDetailHolder = new CpDetailHolder(context, parent);
                            cpDetailHolder.setLayoutType(presenter.getVideoType());
                            return cpDetailHolder;
                        }
                    }
                })
                .setLoadMoreListener(new LoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // The model ignores this call while a page request is still in flight.
                        presenter.loadMedia();
                    }

                    @Override
                    public boolean hasMore() {
                        return presenter.hasMore();
                    }
                })
                .setItemClickListener(new OnItemClickListener<MediaInfo>() {
                    @Override
                    public void onItemClick(View v, int position, MediaInfo mediaInfo) {
                        if (getActivity() == null) return;
                        if (mediaInfo == null) return;
                        // Position 0 is ignored. Other items open the little-video screen in UGC
                        // mode, or go through FeedConfig.jump otherwise.
                        if (position > 0) {
                            if (presenter.isUgcMode()) {
                                if (presenter.getProvider() == null) return;
                                // nowPage is page minus 1 because the model's page already points
                                // at the next page to fetch. For example, after pages 1 and 2 have
                                // loaded, page is 3 and nowPage is 2. Ads are turned off and the
                                // whole loaded list is passed on.
                                LittlePageConfig config = new LittlePageConfig().setAdEnable(false)
                                        .setVideoType(presenter.getVideoType())
                                        .setCpId(presenter.getProvider().getId())
                                        .setNowPage(presenter.getPage() - 1)
                                        .setLittleType(JGLittleType.CP)
                                        .setMediaList(presenter.getMediaList())
                                        .setNowVideoId(mediaInfo.getVideo_id());
                                JGLittleVideoActivity.start(getActivity(), config);
                            } else {
                                FeedConfig.jump(getActivity(), mediaInfo);
                            }
                        }
                    }
                });
    }

    /**
     * The argument keys "Provider" and "VideoType" must match those that the presenter reads in
     * onCreate. A missing VideoType falls back to 1 there.
     */
    public static CpDetailFragment newInstance(Provider provider, int videoType) {
        CpDetailFragment fragment = new CpDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("Provider", provider);
        args.putInt("VideoType", videoType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs initView to have run, because layoutManager is dereferenced without a check. The
     * header icon is updated only if the header exists.
     */
    void setListStyle(final int style) {
        if (headHolder != null) {
            headHolder.setListStyle(style);
        }
         layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
             @Override
             public int getSpanSize(int position) {
                 // In style 2, media rows 1 to size take one of the three spans, so three fit per
                 // row. The header at 0 and the footer at size+1 take all three. For example, with
                 // 5 items, rows 1–5 get span 1 and row 6 gets span 3. In any other style, every
                 // row is full width.
                 if (style == 2) {
                     if (position !=0 && position <= presenter.getMediaList().size()) {
                         return 1;
                     }
                 }
                 return 3;
             }
         });
        // Rebinds all rows so that both the new view type and the new spans take effect.
        adapter.notifyDataChanged();
    }


    /**
     * Copies only the fan count and follow flag into the presenter's provider, leaving its name
     * and avatar as they were. The header is refreshed from the object passed in.
     */
    void updateProvider(Provider provider) {
        Provider p = presenter.getProvider();
        if (p != null) {
            p.setFans(provider.getFans());
            p.setFollowd(provider.isFollowd());
        }

        if (headHolder != null) {
            headHolder.updateFollowState(provider);
        }
    }

    void setFooterLoading(boolean hasMore){
        // The footer is null until the adapter has created it. hasMore false switches the footer
        // to the no-data style.
        if (footerHolder!=null){
            footerHolder.setStyle(hasMore? LoadingFooterHolder.Style.LOADING: LoadingFooterHolder.Style.NO_DATA);
        }
    }

    // 位置0是headHolder，数据从1开始
    void loadMore(int position){
        // The position is a media-list index, as returned by the model's updateMediaLike. For
        // example, index 0 refreshes adapter row 1.
        if (headHolder==null) return;
        if (adapter == null) return;
        adapter.notifyItemChangedAt(position + 1);
    }

    void bindHeader(Provider provider) {
        if (headHolder != null) {
            headHolder.bindProvider(provider);
        }
    }

    @Override
    public void initView(View contentView) {
        recyclerView = contentView.findViewById(R.id.recycle_view);
        recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), JGUIConfig.getInstance().getCpContentColor()));
        // Three spans. Until setListStyle replaces it, this lookup gives every media row one span
        // whatever the style.
        layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position != 0 && position <= presenter.getMediaList().size()) {
                    return 1;
                }
                return 3;
            }
        });

        // Spacing applies only in UGC mode or grid style. Any row after the header gets a 1dp
        // bottom gap. It also gets a 1dp right gap unless its position is a multiple of 3, which
        // is the third column because items start at 1. For example, positions 1 and 2 get the gap
        // and 3 does not.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (presenter.isUgcMode() || presenter.isGridStyle()) { //在非ugc的模式下也使用grid展示
                    int childAdapterPosition = parent.getChildAdapterPosition(view);
                    if (childAdapterPosition > 0) {
                        outRect.left = ScreenUtil.dpToPx(0);
                        outRect.bottom = ScreenUtil.dpToPx(1);
                        if (childAdapterPosition % 3 != 0) {
                            outRect.right = ScreenUtil.dpToPx(1);
                        } else {
                            outRect.right = ScreenUtil.dpToPx(0);
                        }
                    }
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // Must come before createAdapter, whose header factory returns this holder.
        headHolder = new CpDetailHeadHolder(getActivity(), recyclerView);

        adapter = createAdapter();
        // The adapter is given the presenter's media list, which the model appends to before it
        // signals the inserted range.
        adapter.setItems(presenter.getMediaList());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected boolean useEvent() {
        return true;
    }

    @Override
    public View onCreateContentView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.jg_fragment_cp_deatil, null);
    }


    @JGSubscribe(threadMode = ThreadMode.MAIN)
    public void onFollowChanged(ProviderHolder event) {
        if (event != null && event.getProvider() != null) {
            updateProvider(event.getProvider());
        }
    }

    @JGSubscribe(threadMode = ThreadMode.MAIN)
    public void onGetLikeChangeEvent(MediaInfoHolder event) {
        presenter.onLikeChanged(event);
    }
}
