/*
 * Sets per-item offsets for a RecyclerView laid out by a StaggeredGridLayoutManager, taking left
 * and right from the item's span index and top from its adapter position.
 */
package com.obraria.brickcoltd.mvp.ui.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing for the two-column goods waterfalls: edgeSpace around the outside of the grid and
 * itemSpace between neighbouring cards, split between the columns by span index.
 */
public class StaggeredGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int edgeSpace;
    private final int itemSpace;

    public StaggeredGridItemDecoration(int edgeSpace, int itemSpace) {
        this.edgeSpace = edgeSpace;
        this.itemSpace = itemSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any other layout manager or params leaves all offsets at zero.
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)
                || !(parent.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
            return;
        }
        int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // With two spans, edgeSpace 12 and itemSpace 8, column 0 gets left 12 and right 4 and
        // column 1 gets left 4 and right 12, so neighbouring cards are 8 apart; an odd itemSpace
        // such as 9 halves down to 4 on each side.
        outRect.left = column == 0 ? edgeSpace : itemSpace / 2;
        outRect.right = column == spanCount - 1 ? edgeSpace : itemSpace / 2;
        // Only the first spanCount adapter positions get the top edge; every item keeps itemSpace
        // below it.
        outRect.top = parent.getChildAdapterPosition(view) < spanCount ? edgeSpace : 0;
        outRect.bottom = itemSpace;
    }
}
