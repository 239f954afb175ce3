/*
 * Feeds a ViewPager from a fixed list of views built elsewhere. Each page object is the view
 * itself, so isViewFromObject compares by identity. instantiateItem attaches a view and
 * destroyItem detaches it, while the list keeps every view for reuse.
 */
package com.obraria.brickcoltd.mvp.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter of the main screen's ad pop-up: one ready-made page view per ad.
 */
public class MainAdViewPageAdapter extends PagerAdapter {
    private ArrayList<View> listView;

    public MainAdViewPageAdapter(ArrayList<View> listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of an exception.
        return listView == null ? 0 : listView.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = listView.get(position);
        // A view may have only one parent, so it is detached from any earlier container before
        // being added; addView would otherwise throw IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view; it stays in listView and can be added again when the page
        // returns.
        container.removeView((View) object);
    }
}
