/*
 * Shows search results as a two-column grid of MediaInfo cards inside a RefreshLayout.
 * Pull-to-refresh is off, and load-more is toggled from the presenter's hasMore each time results
 * are shown. Calls flow one way: search, load-more and taps go to SearchResultPresenter, which
 * calls back showResults, stopRefreshing and scrollForward. The grid layout manager is kept in a
 * field because every view holder sizes its cover from the grid's width. Back presses while
 * visible are used to clear the host activity's search text.
 */
package cn.jiguang.vaas.content.ui.search.result;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.adapter.MultiTypeAdapter2;
import cn.jiguang.vaas.content.adapter.ViewHolderCreator;
import cn.jiguang.vaas.content.callback2.OnItemClickListener;
import cn.jiguang.vaas.content.common.ui.mvp.JGBaseFragment;
import cn.jiguang.vaas.content.common.ui.widget.jelly.OnRefreshListener2;
import cn.jiguang.vaas.content.common.ui.widget.jelly.RefreshLayout;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.ui.search.JGSearchActivity;

import java.util.List;

public final class SearchResultFragment extends JGBaseFragment<SearchResultPresenter> {

    private MultiTypeAdapter2<MediaInfo> adapter;
    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    public static SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }

    /**
     * The factory hands each new holder the grid layout manager. initView creates that manager
     * before this method runs, so the field is already set.
     */
    private MultiTypeAdapter2<MediaInfo> createAdapter() {
        adapter = new MultiTypeAdapter2<MediaInfo>()
                .setItemFactory(new ViewHolderCreator<MediaInfo>() {
                    @Override
                    public BaseViewHolder<MediaInfo> createViewHolder(Context context, ViewGroup parent, int viewType) {
                        SearchResultViewHolder resultViewHolder = new SearchResultViewHolder(context, parent, R.layout.jg_item_ks_search_result);
                        resultViewHolder.setLayoutManager(layoutManager);
                        return resultViewHolder;
                    }
                })
                .setItemClickListener(new OnItemClickListener<MediaInfo>() {
                    @Override
                    public void onItemClick(View view, int position, MediaInfo data) {
                        presenter.onItemClick(data, position);
                    }
                });
        // Seeds the adapter with the model's current list, which can hold rows from an earlier
        // search when the view is rebuilt.
        adapter.setItems(presenter.getMediaList());
        return adapter;
    }

    private RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new GridLayoutManager(getActivity(), 2);
        return layoutManager;
    }

    private void handleBack() {
        if(getActivity() instanceof JGSearchActivity) {
            JGSearchActivity activity = (JGSearchActivity) getActivity();
            activity.clearSearchText();
            activity.onTextCleared();
        }
    }

    public void search(String keyword) {
        presenter.search(keyword);
    }

    /**
     * Each result update also re-reads hasMore. Example: after a 5-item page, hasMore is false, so
     * load-more turns off.
     */
    public void showResults(List<MediaInfo> mediaList) {
        adapter.setItems(mediaList);
        refreshWithLoadMore();
    }

    public void onLoadFinished() {
        stopRefreshing();
    }

    /**
     * finishRefresh ends any running indicator; load-more stays enabled only while the model
     * reports more pages.
     */
    public void refreshWithLoadMore() {
        if(refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.setLoadMoreEnabled(presenter.hasMore());
        }
    }

    public void stopRefreshing(){
        if(refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Moves the list 200 pixels down after appending, bringing newly loaded rows into view.
     */
    public void scrollForward(){
        if(recyclerView != null) {
            recyclerView.smoothScrollBy(0, 200);
        }
    }

    @Override
    public void initView(View rootView) {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setEmptyText("这里啥也没有");
        // Only load-more is used. The refresh callback stays wired so that presenter.refresh would
        // run if refreshing were enabled.
        refreshLayout.setRefreshEnabled(false);
        refreshLayout.setLoadMoreEnabled(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener2() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                presenter.loadMore();
            }
        });
        //初始化
        recyclerView = rootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Even adapter positions form the left column and odd ones the right. Each side of
                // the gap gets half of 5 dp, so the columns are about 5 dp apart. Example: if
                // dpToPx(5) is 15, each side gets 15/2 = 7 by integer division, a 14 px gap.
                if (parent.getChildAdapterPosition(view) % 2 == 0) {
                    outRect.right = ScreenUtil.dpToPx(5) / 2;
                } else {
                    outRect.left = ScreenUtil.dpToPx(5) / 2;
                }
            }
        });
        recyclerView.setAdapter(createAdapter());
    }

    @Override
    public boolean onBackPressed() {
        // While visible, back is consumed and clears the search text in the host activity; when
        // hidden, the base class decides.
        if (isVisible()) {
            handleBack();
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_search_result_fragment, null);
    }
}
