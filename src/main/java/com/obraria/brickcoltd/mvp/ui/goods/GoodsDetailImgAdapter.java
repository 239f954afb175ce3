/*
 * Shows a fixed set of views, built by the caller, as ViewPager pages, one page per list entry,
 * and reports page taps by position to an optional listener. instantiateItem adds the view to the
 * container and returns the view itself as the page key, which is why isViewFromObject compares by
 * identity. destroyItem removes that same view, so each view can belong to only one page at a
 * time.
 */
package com.obraria.brickcoltd.mvp.ui.goods;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailImgAdapter extends PagerAdapter {

    private List<View> listView = new ArrayList<>();
    private OnClickListener onClickListener;//点击事件

    public GoodsDetailImgAdapter(List<View> mList) {
        this.listView = mList;
    }

    @Override
    public int getCount() {
        return listView.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        container.addView(listView.get(position));
        listView.get(position).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(position);
                }
            }
        });
        return listView.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(listView.get(position));
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }
}
