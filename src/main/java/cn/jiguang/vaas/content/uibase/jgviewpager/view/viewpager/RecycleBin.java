/*
 * Holds detached pager page views in piles, one SparseArray per view type keyed by page position,
 * for later reuse. setViewTypeCount must run first: it builds the piles and aliases pile 0 as the
 * single-type pile. Views enter through addScrapView or scrapActiveViews and leave through
 * getScrapView, which prefers a view last used at the same position.
 */
package cn.jiguang.vaas.content.uibase.jgviewpager.view.viewpager;

import android.util.SparseArray;
import android.view.View;

public class RecycleBin {

    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];
    private SparseArray<View> singleScrapViews;
    private SparseArray<View>[] scrapViews;
    private int viewTypeCount;

    /**
     * Takes the view stored under exactly this position, or else the entry with the highest key,
     * and removes it from the pile; returns null only when the pile is empty. SparseArray keeps
     * keys sorted, so with keys {1, 3, 5} a request for 3 gets the view at 3 and a request for 4
     * gets the one at 5.
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                int fromPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }
            int index = size - 1;
            View r = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return r;
        } else {
            return null;
        }
    }

    /**
     * Cuts each pile to at most activeViews.length entries, removing from the highest key down:
     * with 3 slots and 5 scraps, extraCount is 2, so keyAt(4) then keyAt(3) are removed. Smaller
     * piles give a non-positive extraCount and are left untouched.
     */
    private void trimScrapViews() {
        final int childCount = this.activeViews.length;
        final int typeCount = this.viewTypeCount;
        final SparseArray<View>[] scrapViewsByType = this.scrapViews;
        for (int i = 0; i < typeCount; ++i) {
            final SparseArray<View> scrapPile = scrapViewsByType[i];
            int scrapCount = scrapPile.size();
            final int extraCount = scrapCount - childCount;
            scrapCount--;
            for (int j = 0; j < extraCount; j++) {
                scrapPile.remove(scrapPile.keyAt(scrapCount--));
            }
        }
    }

    View getScrapView(int position, int viewType) {
        SparseArray<View> scrapView;
        // With one type the viewType argument is ignored; otherwise an out-of-range type yields
        // null rather than an index error.
        if (viewTypeCount == 1) {
            scrapView = singleScrapViews;
        } else if (viewType < 0 || viewType >= scrapViews.length) {
            return null;
        } else {
            scrapView = scrapViews[viewType];
        }
        return retrieveFromScrap(scrapView, position);
    }

    /**
     * Put all active views into recycle bin;
     */
    void scrapActiveViews() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;
        final boolean multipleScraps = viewTypeCount > 1;
        SparseArray<View> scrapViews = singleScrapViews;

        // Each slot is emptied and its view filed under its recorded type, keyed by slot index;
        // views with a negative type leave the active list without being kept.
        for (int i = activeViews.length - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                int whichScrap = activeViewTypes[i];
                activeViews[i] = null;
                activeViewTypes[i] = -1;
                if (shouldRecycleViewType(whichScrap)) {
                    if (multipleScraps) {
                        scrapViews = this.scrapViews[whichScrap];
                    }
                    scrapViews.put(i, victim);
                    victim.setAccessibilityDelegate(null);
                }
            }
        }
        trimScrapViews();
    }

    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException(
                    "Can't have a viewTypeCount < 1");
        }
        // Calling this again replaces every pile, so all scrapped views are dropped.
        @SuppressWarnings("unchecked")
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        singleScrapViews = scrapViews[0];
        this.scrapViews = scrapViews;
    }

    void addScrapView(View scrap, int position, int viewType) {
        SparseArray<View> scrapViews = (viewTypeCount == 1) ? singleScrapViews : this.scrapViews[viewType];
        scrapViews.put(position, scrap);
        scrap.setAccessibilityDelegate(null);
    }

    protected boolean shouldRecycleViewType(int viewType) {
        return viewType >= 0;
    }
}
