/*
 * Shows past searches as a two-column grid of tappable entries, together with a clear-all label
 * and an ad container. Its presenter loads the stored history and the ad once the fragment is
 * created, and pushes the list back through setHistory and setClearAllVisible. Tapping an entry
 * hands its text to the hosting JGSearchActivity as a new submit, which records it again (ignored
 * as a duplicate) and shows results. The history is written to storage each time the fragment
 * stops.
 */
package cn.jiguang.vaas.content.ui.search.history;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.ui.mvp.JGBaseFragment;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.adapter.MultiTypeAdapter2;
import cn.jiguang.vaas.content.adapter.ViewHolderCreator;
import cn.jiguang.vaas.content.callback2.OnItemClickListener;
import cn.jiguang.vaas.content.jgad.engine.IJGAdEngine;
import cn.jiguang.vaas.content.ui.search.JGSearchActivity;

import java.util.List;

/***
 * 历史搜索页面
 * */
public final class SearchHistoryFragment extends JGBaseFragment<SearchHistoryPresenter> {

    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private MultiTypeAdapter2<HistoryEntity> adapter;
    private TextView clearAllText;
    private FrameLayout adContainer;

    public static SearchHistoryFragment newInstance() {
        return new SearchHistoryFragment();
    }

    @Override
    public void initView(View view) {
        adContainer = view.findViewById(R.id.ad_container);
        clearAllText = view.findViewById(R.id.tv_clear_all);
        recyclerView = view.findViewById(R.id.rv_history);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                // Position parity picks the column in the two-span grid: even positions sit on the
                // left and get half the gap on their right, odd ones get it on their left. If
                // dpToPx(5) returns 15, each side gets 7 by integer division, giving a 14 px gap.
                if (pos % 2 == 0) {
                    outRect.right = ScreenUtil.dpToPx(5) / 2;
                } else {
                    outRect.left = ScreenUtil.dpToPx(5) / 2;
                }
            }
        });
        recyclerView.setAdapter(createAdapter());
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.activity_search_history_fragment, null);
    }

    private MultiTypeAdapter2<HistoryEntity> createAdapter() {
        adapter = new MultiTypeAdapter2<HistoryEntity>()
                .setItemFactory(new ViewHolderCreator<HistoryEntity>() {
                    @Override
                    public BaseViewHolder<HistoryEntity> createViewHolder(Context context, ViewGroup parent, int layoutId) {
                        // Every item uses the same holder and layout; the layoutId argument is not
                        // consulted.
                        return new HistoryHolder(context, parent, R.layout.jg_item_search_history);
                    }
                }).setItemClickListener(new OnItemClickListener<HistoryEntity>() {
                    @Override
                    public void onItemClick(View itemView, int position, HistoryEntity itemData) {
                        onHistoryClick(itemData);
                    }
                });
        return adapter;
    }

    public void loadAd(IJGAdEngine adEngine) {
        if (adEngine != null) {
            adEngine.request(adContainer);
        }
    }

    private void onHistoryClick(HistoryEntity itemData) {
        if (itemData == null) return;
        // Only a JGSearchActivity host can run the search; any other host, or a detached fragment
        // with no activity, makes the tap do nothing.
        if (getActivity() instanceof JGSearchActivity) {
            ((JGSearchActivity) getActivity()).onSearchSubmit(itemData.getHistory());
        }
    }

    /**
     * Despite its name, this only records the query in history through the presenter and model.
     */
    public void search(String text) {
        presenter.search(text);
    }

    public void setHistory(List<HistoryEntity> res) {
        if (adapter != null) {
            adapter.setItems(res);
        }
    }

    /**
     * Shows the label with a clear-all listener when there is history, and hides it with its
     * listener removed when the history is empty.
     */
    public void setClearAllVisible(boolean visible) {
        clearAllText.setVisibility(visible ? View.VISIBLE : View.GONE);
        clearAllText.setOnClickListener(visible ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clearHistory();
            }
        } : null);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new GridLayoutManager(getActivity(), 2);
        return layoutManager;
    }

    @Override
    public void onStop() {
        // Saving on stop writes the queries added while the screen was visible to storage each
        // time the screen leaves the foreground.
        super.onStop();
        presenter.saveHistory();
    }
}
