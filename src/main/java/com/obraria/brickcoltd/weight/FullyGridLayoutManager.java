package com.obraria.brickcoltd.weight;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The GridLayoutManager of the picture grids on the feedback and after-sale pages. A
 * wrap_content RecyclerView auto-measures through it, so inside a scrolling page the grid is as
 * tall as all its rows.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
