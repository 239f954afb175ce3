/*
 * Bottom popup listing the videos of an album, driven by AlbumPresenter. initView wires a
 * RefreshLayout so that pulling down loads the previous page and pulling up loads the next one,
 * and an adapter whose holders share the presenter's data model so that the current video is
 * highlighted. Tapping a row selects it through the presenter, reports an album video click when
 * the video has album info, and hides the popup; a tap on the root view or a back press while
 * shown also hides it. The presenter calls the package-private methods after each page or error to
 * stop the spinner, turn off exhausted directions and adjust the scroll.
 */
package cn.jiguang.vaas.content.ui.album;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.adapter.MultiTypeAdapter2;
import cn.jiguang.vaas.content.adapter.ViewHolderCreator;
import cn.jiguang.vaas.content.common.ui.mvp.JGBaseFragment;
import cn.jiguang.vaas.content.common.ui.widget.jelly.OnRefreshListener2;
import cn.jiguang.vaas.content.common.ui.widget.jelly.RefreshLayout;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.common.util.ToastUtils;
import cn.jiguang.vaas.content.common.util.ViewUtils;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.callback2.OnItemClickListener;
import cn.jiguang.vaas.content.reprotlib.ReportManager;
import cn.jiguang.vaas.content.reprotlib.body.UserEvent;

public final class AlbumPopFragment extends JGBaseFragment<AlbumPresenter> {
    private MultiTypeAdapter2<MediaInfo> adapter;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;

    /**
     * AlbumPresenter.onCreate reads these arguments back under the same "style" and
     * "current_media" keys, so the two places must stay in step.
     */
    public static AlbumPopFragment newInstance(int style, MediaInfo currentMedia) {
        AlbumPopFragment fragment = new AlbumPopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("style", style);
        bundle.putSerializable("current_media", currentMedia);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void closePopup() {
        // Hides the popup rather than removing it, so LittleAlbumActivity can show2 the same
        // instance later with its list intact.
        ViewUtils.FragmentSwitcher.from(getFragmentManager()).setBottomAnimations().hide2(this);
    }

    /**
     * 更新列表后微调滚动位置
     */
    void scrollAfterUpdate(int positionStart, int changeCount) {
        // A zero count means nothing was inserted, so the whole list is refreshed and the scroll
        // position is left alone.
        if (changeCount == 0) {
            adapter.notifyDataChanged();
        } else {
            adapter.notifyRangeInserted(positionStart, changeCount);
            recyclerView.stopScroll();
            // Insertion at position 0 means a previous page was prepended, so after 300 ms the
            // list moves 200 px toward the top to reveal it; any other start means a page was
            // appended, so it moves 200 px toward the bottom.
            if (positionStart == 0) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.smoothScrollBy(0, -200);
                    }
                }, 300L);
            } else {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.smoothScrollBy(0, 200);
                    }
                }, 300L);
            }
        }
    }

    void showToast(String msg) {
        ToastUtils.showToast(getContext(), msg);
    }

    void updateLoadState() {
        if (refreshLayout != null) {
            refreshLayout.finishLoading();
            // Each direction is turned off once the data model reports that it has no more pages;
            // only initView turns both back on.
            if (!presenter.hasPrevious()) {
                refreshLayout.setRefreshEnabled(false);
            }
            if (!presenter.hasNext()) {
                refreshLayout.setLoadMoreEnabled(false);
            }
        }
    }

    void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishLoading();
        }
    }

    void scrollToCurrent() {
        // getCurrentIndex returns 0 rather than -1 when the current video is not in the list, and
        // the offset of 0 puts that row at the top edge.
        layoutManager.scrollToPositionWithOffset(presenter.getCurrentIndex(), ScreenUtil.dpToPx(0));
    }

    @Override
    public void initView(View rootView) {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopup();
            }
        });
        TextView albumTitle = rootView.findViewById(R.id.text_album_title);
        if (presenter.getCurrentMedia() != null
                && presenter.getCurrentMedia().getAlbumInfo() != null) {
            albumTitle.setText(presenter.getCurrentMedia().getAlbumInfo().getDisplay());
        }
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        // Both directions start enabled, and updateLoadState turns them off as the data model runs
        // out of pages.
        refreshLayout.setRefreshEnabled(true);
        refreshLayout.setLoadMoreEnabled(true);
        refreshLayout.setHeaderBackGround(R.color.transparent);
        refreshLayout.setFooterBackGround(R.color.transparent);
        refreshLayout.setRefreshListener(new OnRefreshListener2() {
            @Override
            public void onRefresh() {
                presenter.loadPrevious();
            }

            @Override
            public void onLoadMore() {
                presenter.loadNext();
            }
        });
        recyclerView = rootView.findViewById(R.id.recycle_view);
        adapter = new MultiTypeAdapter2<MediaInfo>()
                .setItemFactory(new ViewHolderCreator<MediaInfo>() {
                    @Override
                    public BaseViewHolder<MediaInfo> createViewHolder(Context context, ViewGroup parent, int viewType) {
                        AlbumItemHolder holder = new AlbumItemHolder(context, parent, R.layout.jg_item_album);
                        // Each new holder takes the presenter's style and the shared data model
                        // when it is created, so it can size its cover and highlight the current
                        // video.
                        holder.applyStyle(presenter.getStyle());
                        holder.setAlbumData(presenter.getDataModel());
                        return holder;
                    }
                })
                .setItemClickListener(new OnItemClickListener<MediaInfo>() {
                    @Override
                    public void onItemClick(View view, int position, MediaInfo mediaInfo) {
                        if (mediaInfo == null) {
                            return;
                        }
                        // Goes through AlbumModel.addMedia to selectMedia on the data model.
                        presenter.addMedia(mediaInfo);
                        if (mediaInfo.getAlbumInfo() != null) {
                            ReportManager.getInstance()
                                    .reportAlbum(UserEvent.ALBUM_VIDEO_CLICK,
                                            mediaInfo.getReferpage(),
                                            mediaInfo.getAlbumInfo().getAlbum_id(),
                                            mediaInfo.getVideo_id()
                                    );
                        }
                        // The popup closes after every non-null selection, whether or not a report
                        // was sent.
                        closePopup();
                    }
                });
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Items are set once here; later insertions are only announced through notifyRangeInserted
        // or notifyDataChanged in scrollAfterUpdate.
        adapter.setItems(presenter.getMediaList());
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only while the popup is shown; when it is hidden, the base handling
        // decides.
        if (isShow()) {
            closePopup();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_little_album_fragment, null);
    }

    @Override
    protected void onShow(boolean fromUser) {
        super.onShow(fromUser);
        // Only a show that comes from the user refreshes the list and places the current video 110
        // dp below the top, leaving rows above it in view.
        if (fromUser) {
            adapter.notifyDataChanged();
            layoutManager.scrollToPositionWithOffset(presenter.getCurrentIndex(), ScreenUtil.dpToPx(110));
        }
    }
}
