/*
 * Stand-in for com.base.baselibrary (the maker's unpublished library), written from its callers:
 * BannerView is a paging banner. It shows the pages of a BannerAdapter in a ViewPager that wraps
 * around (with two or more pages), a row of dots at the bottom, an optional automatic loop, a
 * fixed page-change animation time, a swipe on/off switch and a page-change callback.
 */
package com.base.baselibrary.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {

    /** Time a page stays before the loop moves on. */
    private static final long LOOP_INTERVAL_MS = 3000;
    /** With two or more pages the pager holds this many rounds of them, starting in the middle. */
    private static final int LOOP_ROUNDS = 400;
    private static final int DOT_SIZE_DP = 6;
    private static final int DOT_GAP_DP = 3;
    private static final int DOT_BOTTOM_DP = 8;
    private static final int DOT_SELECTED = Color.WHITE;
    private static final int DOT_NORMAL = 0x80FFFFFF;

    /**
     * Told the real index (0 to count - 1) of each newly selected page.
     */
    public interface PageChange {
        void onChange(int index);
    }

    private final BannerPager mPager;
    private final LinearLayout mDots;
    private BannerAdapter mAdapter;
    private PageChange mPageChange;
    private boolean mLoopWanted;
    private boolean mLoopRunning;
    private boolean mRecentering;

    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            mLoopRunning = false;
            if (mLoopWanted && realCount() > 1) {
                mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
                scheduleLoop();
            }
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new BannerPager(context);
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        mDots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(DOT_BOTTOM_DP);
        addView(mDots, dotsParams);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int count = realCount();
                if (count == 0 || mRecentering) {
                    return;
                }
                int index = position % count;
                selectDot(index);
                if (mPageChange != null) {
                    mPageChange.onChange(index);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    recenter();
                }
            }
        });
    }

    /**
     * Shows the adapter's pages from the first one and rebuilds the dots. A running loop goes on.
     */
    public void setAdapter(BannerAdapter adapter) {
        mAdapter = adapter;
        mPager.setAdapter(adapter == null ? null : new LoopPagerAdapter(adapter));
        int count = realCount();
        mDots.removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(DOT_SIZE_DP), dp(DOT_SIZE_DP));
            params.leftMargin = dp(DOT_GAP_DP);
            params.rightMargin = dp(DOT_GAP_DP);
            mDots.addView(dot, params);
        }
        if (count > 1) {
            mPager.setCurrentItem(middleStart(count), false);
        }
        selectDot(0);
        if (mLoopWanted) {
            startLoop();
        }
    }

    /**
     * Sets how long, in milliseconds, the slide from one page to the next takes.
     */
    public void setScrollerDuration(int duration) {
        mPager.setScrollDuration(duration);
    }

    /**
     * Visibility of the dot row: View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setDotShow(int visibility) {
        mDots.setVisibility(visibility);
    }

    /**
     * Whether the user may swipe between pages.
     */
    public void setScrollEnable(boolean enable) {
        mPager.mScrollEnable = enable;
    }

    /**
     * Moves to the next page every few seconds while the view is attached and not touched. Has no
     * visible effect with fewer than two pages.
     */
    public void startLoop() {
        mLoopWanted = true;
        removeCallbacks(mLoopTask);
        mLoopRunning = false;
        scheduleLoop();
    }

    public void stopLoop() {
        mLoopWanted = false;
        mLoopRunning = false;
        removeCallbacks(mLoopTask);
    }

    public void onPageChange(PageChange pageChange) {
        mPageChange = pageChange;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mLoopTask);
            mLoopRunning = false;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            scheduleLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mLoopTask);
        mLoopRunning = false;
        super.onDetachedFromWindow();
    }

    private void scheduleLoop() {
        if (mLoopWanted && !mLoopRunning && realCount() > 1) {
            mLoopRunning = true;
            postDelayed(mLoopTask, LOOP_INTERVAL_MS);
        }
    }

    private int realCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private static int middleStart(int count) {
        return count * (LOOP_ROUNDS / 2);
    }

    /**
     * Jumps back to the same page in the middle rounds once the pager nears either end.
     */
    private void recenter() {
        int count = realCount();
        if (count <= 1) {
            return;
        }
        int current = mPager.getCurrentItem();
        if (current < count || current >= count * (LOOP_ROUNDS - 1)) {
            // The shown page stays the same, so no page change is reported.
            mRecentering = true;
            mPager.setCurrentItem(middleStart(count) + current % count, false);
            mRecentering = false;
        }
    }

    private void selectDot(int index) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == index ? DOT_SELECTED : DOT_NORMAL);
            mDots.getChildAt(i).setBackground(drawable);
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shows the BannerAdapter's pages; with two or more it repeats them LOOP_ROUNDS times so the
     * pager can run on in both directions. Page views taken off the pager are handed back to the
     * adapter as convertView.
     */
    private static class LoopPagerAdapter extends PagerAdapter {

        private final BannerAdapter mBannerAdapter;
        private final List<View> mRecycled = new ArrayList<>();

        LoopPagerAdapter(BannerAdapter bannerAdapter) {
            mBannerAdapter = bannerAdapter;
        }

        @Override
        public int getCount() {
            int count = mBannerAdapter.getCount();
            return count > 1 ? count * LOOP_ROUNDS : count;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int count = mBannerAdapter.getCount();
            View convertView = mRecycled.isEmpty() ? null : mRecycled.remove(mRecycled.size() - 1);
            View view = mBannerAdapter.getView(position % count, convertView);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            mRecycled.add(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * The inner pager: swiping can be switched off, and page changes take a fixed time.
     */
    private static class BannerPager extends ViewPager {

        boolean mScrollEnable = true;

        BannerPager(Context context) {
            super(context);
        }

        void setScrollDuration(int duration) {
            try {
                Field field = ViewPager.class.getDeclaredField("mScroller");
                field.setAccessible(true);
                field.set(this, new FixedDurationScroller(getContext(), new DecelerateInterpolator(), duration));
            } catch (Exception e) {
                // Keeps ViewPager's own timing when its scroller cannot be replaced.
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return mScrollEnable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return mScrollEnable && super.onTouchEvent(ev);
        }
    }

    private static class FixedDurationScroller extends Scroller {

        private final int mDuration;

        FixedDurationScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            mDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }
}
