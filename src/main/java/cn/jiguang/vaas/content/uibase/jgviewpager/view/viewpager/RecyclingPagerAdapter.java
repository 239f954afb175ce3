/*
 * Adds view recycling to a ViewPager adapter: destroyItem hands removed page views to a
 * RecycleBin, and instantiateItem pulls one back as the convertView for getView. Each page's key
 * object is its own view, so isViewFromObject compares identity.
 */
package cn.jiguang.vaas.content.uibase.jgviewpager.view.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
    private final RecycleBin recycleBin;

    public RecyclingPagerAdapter() {
        this(new RecycleBin());
    }

    RecyclingPagerAdapter(RecycleBin recycleBin) {
        this.recycleBin = recycleBin;
        // getViewTypeCount runs inside the constructor, before subclass fields are set, so an
        // override must not depend on them.
        recycleBin.setViewTypeCount(getViewTypeCount());
    }

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        int viewType = getItemViewType(position);
        // Type -1 keeps a page out of recycling, and instantiateItem then passes a null
        // convertView for it.
        if(viewType != -1){
            recycleBin.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {

        int viewType = getItemViewType(position);

        View scrapView = viewType == -1 ? null : recycleBin.getScrapView(position, viewType);

        View view = getView(position, scrapView, container);

        container.addView(view);

        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        recycleBin.scrapActiveViews();
        super.notifyDataSetChanged();
    }
}
