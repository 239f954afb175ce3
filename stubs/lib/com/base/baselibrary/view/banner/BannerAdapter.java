/*
 * Stand-in for com.base.baselibrary (the maker's unpublished library), written from its callers:
 * BannerAdapter supplies the pages of a BannerView. Subclasses (BuyBannerAdapter,
 * MallBannerHotAdapter, ...) give the page count and build or refill a page view, reusing
 * convertView when it is not null.
 */
package com.base.baselibrary.view.banner;

import android.view.View;

public abstract class BannerAdapter {

    /**
     * Number of real pages.
     */
    public abstract int getCount();

    /**
     * The view for the page at position (0 to getCount() - 1). convertView is a page view made
     * earlier by this adapter and no longer shown, or null.
     */
    public abstract View getView(int position, View convertView);
}
