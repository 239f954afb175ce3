/*
 * Shows a titled, horizontally scrolling row of media cards built with a RecyclerView and
 * MultiTypeAdapter2 that creates a CardItemHolder for each item. bind copies the delivered list
 * into mediaList, and the adapter shows that same list object. A card click passes that list and
 * the clicked video id to JGLittleVideoActivity. The arrow view scrolls the row forward by one
 * position past the last visible card.
 */
package cn.jiguang.vaas.content.ui.stream.little;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.adapter.MultiTypeAdapter2;
import cn.jiguang.vaas.content.adapter.ViewHolderCreator;
import cn.jiguang.vaas.content.callback2.OnItemClickListener;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.ui.little.JGLittleVideoActivity;
import cn.jiguang.vaas.content.ui.little.LittlePageConfig;
import cn.jiguang.vaas.content.ui.stream.StreamItemView;

import java.util.ArrayList;
import java.util.List;

public class CardStreamHolder extends BaseViewHolder<MediaInfo> implements StreamItemView<MediaInfo> {
    private LinearLayout container;
    private View barView;
    private TextView titleView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private int scrollPosition;
    private MultiTypeAdapter2<MediaInfo> adapter;
    //缓存一份list, 用于给 JGLittleVideoActivity 使用
    private List<MediaInfo> mediaList = new ArrayList<>();

    public CardStreamHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.jg_card_stream_item);
    }

    private void scrollForward() {
        if (recyclerView != null) {
            // Example: if cards 0 to 2 are visible, lastVisibleItem is 2 and the row scrolls to
            // position 3.
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int topVisibleItem = lastVisibleItem + 1;
            scrollPosition = topVisibleItem;
            recyclerView.smoothScrollToPosition(topVisibleItem);
        }
    }

    private MultiTypeAdapter2<MediaInfo> createAdapter() {
        // Assigns the adapter field and also returns it, which initView relies on when it calls
        // adapter.setItems right after setAdapter.
        adapter = new MultiTypeAdapter2<MediaInfo>()
                .setItemFactory(new ViewHolderCreator<MediaInfo>() {
                    @Override
                    public BaseViewHolder<MediaInfo> createViewHolder(Context context, ViewGroup parent, int viewType) {
                        return new CardItemHolder(context, parent);
                    }
                })
                .setItemClickListener(new OnItemClickListener<MediaInfo>() {
                    @Override
                    public void onItemClick(View v, int position, MediaInfo item) {
                        // A click with no item, or with no list, is ignored.
                        if (mediaList == null || item == null) {
                            return;
                        }
                        LittlePageConfig config = LittlePageConfig.DefaultConfig()
                                .setMediaList(mediaList)
                                .setNowVideoId(item.getVideo_id());
                        JGLittleVideoActivity.start(v.getContext(), config);
                    }
                });
        return adapter;
    }

    @Override
    public void bind(MediaInfo data, List<MediaInfo> listDt) {
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        } else {
            // Clearing and refilling keeps the same list instance the adapter already holds.
            mediaList.clear();
        }
        // With a null list, mediaList is only cleared and the adapter is not told to redraw.
        if (listDt != null) {
            mediaList.addAll(listDt);
            adapter.setItems(mediaList);
        }
    }

    @Override
    protected void initView() {
        container = itemView.findViewById(R.id.ll_card_top);
        barView = itemView.findViewById(R.id.card_bar);
        titleView = itemView.findViewById(R.id.card_text);
        recyclerView = itemView.findViewById(R.id.card_recycler);
        View arrowView = itemView.findViewById(R.id.img_arrow);
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollForward();
            }
        });
        // A horizontal layout manager with no reverse layout gives a left-to-right row.
        layoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each card gets a 12 dp gap on its right and 4 dp above and below.
                outRect.right = ScreenUtil.dpToPx(12);
                outRect.top = ScreenUtil.dpToPx(4);
                outRect.bottom = ScreenUtil.dpToPx(4);
            }
        });

        recyclerView.setAdapter(createAdapter());
        // This runs right after createAdapter, so adapter is not null here; the list starts out
        // empty.
        adapter.setItems(mediaList);
    }

    @Override
    public View getView() {
        return itemView;
    }
}
