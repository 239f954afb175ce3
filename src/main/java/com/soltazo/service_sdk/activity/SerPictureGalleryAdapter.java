/*
 * Pages through a fixed list of views made beforehand, using each view itself as the page key.
 */
package com.soltazo.service_sdk.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager adapter of the picture gallery: one ready-made zoomable page per picture.
 */
public class SerPictureGalleryAdapter extends PagerAdapter {
    private final List<View> listView;

    public SerPictureGalleryAdapter(List<View> listView) {
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return listView.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can have only one parent and addView throws otherwise, so a page still held by a
        // parent is detached before it is added here.
        View view = listView.get(position);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view stays in the list, so paging back to it adds the same instance again.
        container.removeView((View) object);
    }
}
