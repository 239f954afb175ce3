/*
 * Header row of the follow list: a horizontal strip of followed providers, each drawn by
 * FollowProviderHolder, plus an arrow that opens CpFollowActivity. The provider list can arrive
 * before or after the inner adapter exists. setProviders stores it and forwards it if the adapter
 * is present, and initView hands over whatever is stored. Tapping a provider opens
 * CpDetailActivity for it and its type.
 */
package cn.jiguang.vaas.content.ui.follow;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.adapter.MultiTypeAdapter2;
import cn.jiguang.vaas.content.adapter.ViewHolderCreator;
import cn.jiguang.vaas.content.callback2.OnItemClickListener;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.data.entity.Provider;
import cn.jiguang.vaas.content.ui.cp.CpDetailActivity;
import cn.jiguang.vaas.content.ui.cp.CpFollowActivity;

import java.util.List;

public class FollowHeadHolder extends BaseViewHolder<Object> {

    /**
     * The last list given to setProviders; initView reads it when creating the adapter.
     */
    private List<Provider> providers;
    private MultiTypeAdapter2<Provider> adapter;

    public FollowHeadHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.jg_layout_fragment_follow_head);
    }

    /**
     * Tells the provider adapter that len items were inserted at start. Before initView creates
     * the adapter, the call is dropped.
     */
    void notifyRangeChanged(int start, int len) {
        if (adapter != null) {
            adapter.notifyRangeInserted(start, len);
        }
    }

    /**
     * Left empty: the header's content comes from setProviders, not from the bound item.
     */
    @Override
    public void bind(Object item, List<Object> allData) {

    }

    public void setProviders(List<Provider> providers) {
        this.providers = providers;
        // A null list is stored but not forwarded, so the adapter keeps its previous items.
        if (providers != null && adapter != null) {
            adapter.setItems(providers);
        }

    }

    @Override
    protected void initView() {
        ImageView next = itemView.findViewById(R.id.im_next);
        RecyclerView recyclerView = itemView.findViewById(R.id.recycle_head);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CpFollowActivity.start(view.getContext());
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Each provider gets 7dp on both sides, so neighbors end up 14dp apart.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = ScreenUtil.dpToPx(7);
                outRect.right = ScreenUtil.dpToPx(7);

            }
        });
        adapter = new MultiTypeAdapter2<Provider>()
                .setItemFactory(new ViewHolderCreator<Provider>() {
                    @Override
                    public BaseViewHolder<Provider> createViewHolder(Context context, ViewGroup parent, int type) {
                        return new FollowProviderHolder(context, parent);
                    }
                })
                .setItemClickListener(new OnItemClickListener<Provider>() {
                    @Override
                    public void onItemClick(View view, int position, Provider item) {
                        // Null providers are ignored, so no detail screen opens for them.
                        if (item == null) return;
                        CpDetailActivity.start(view.getContext(), item, item.getType());
                    }
                });

        // Hands over the currently stored list; a later setProviders call replaces it through the
        // adapter.
        adapter.setItems(providers);
        recyclerView.setAdapter(adapter);

    }
}
