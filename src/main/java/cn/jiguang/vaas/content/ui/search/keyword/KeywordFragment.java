/*
 * Shows a vertical list of keyword suggestions, each a SearchEntity drawn by KeywordViewHolder,
 * and hands any chosen keyword to KeywordPresenter. A tapped row and a call to searchKeyword both
 * end in the presenter's onKeywordClick, which passes the title on to the host search activity.
 * initView builds the list once: first the layout manager, then the adapter, then a light grey
 * divider between rows.
 */
package cn.jiguang.vaas.content.ui.search.keyword;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.adapter.MultiTypeAdapter2;
import cn.jiguang.vaas.content.adapter.ViewHolderCreator;
import cn.jiguang.vaas.content.callback2.OnItemClickListener;
import cn.jiguang.vaas.content.common.ui.mvp.JGBaseFragment;

public final class KeywordFragment extends JGBaseFragment<KeywordPresenter> {

    private MultiTypeAdapter2<SearchEntity> adapter;
    private RecyclerView recyclerView;

    public static KeywordFragment newInstance() {
        return new KeywordFragment();
    }

    /**
     * Keeps the adapter in a field as well as returning it. Every row uses the same layout, so
     * viewType is ignored.
     */
    private RecyclerView.Adapter createAdapter() {
        adapter = new MultiTypeAdapter2<SearchEntity>()
                .setItemFactory(new ViewHolderCreator<SearchEntity>() {
                    @Override
                    public BaseViewHolder<SearchEntity> createViewHolder(Context context, ViewGroup parent, int viewType) {
                        return new KeywordViewHolder(context, parent, R.layout.jg_item_search_result);
                    }
                })
                .setItemClickListener(new OnItemClickListener<SearchEntity>() {
                    @Override
                    public void onItemClick(View view, int position, SearchEntity data) {
                        presenter.onKeywordClick(data);
                    }
                });
        return adapter;
    }

    /**
     * Wraps a typed keyword in an entity with no highlighted text, so it takes the same path as a
     * tapped suggestion. Only the title is read on that path.
     */
    public void searchKeyword(String keyword) {
        SearchEntity searchEntity = new SearchEntity(keyword, null);
        presenter.onKeywordClick(searchEntity);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void initView(View rootView) {
        //初始化
        recyclerView = rootView.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(createAdapter());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(new ColorDrawable(Color.parseColor("#E9E9E9")));
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public View onCreateContentView(LayoutInflater inflater) {
        // Inflated with no parent, so the returned view is not attached here.
        return inflater.inflate(R.layout.activity_keyword_fragment, null);
    }
}
