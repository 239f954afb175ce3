/*
 * Wraps an inflated child that holds a RecyclerView and adds three hidden text lines: a refreshing
 * header, a loading footer and an empty text. A downward pull at the list's top, released past 60
 * dp, starts a refresh, and scrolling the list to its end starts a load-more. The refreshing and
 * loading flags let only one of the two run at a time. finishLoading clears both flags and decides
 * whether the empty text shows.
 */
package cn.jiguang.vaas.content.common.ui.widget.jelly;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.jiguang.vaas.content.common.util.ScreenUtil;

/**
 * A layout around a list that refreshes when the list is pulled down at its top and loads more
 * when it is scrolled to its end. A header and a footer line show while either runs; finishing
 * hides them, and shows the empty text when the list has nothing.
 */
public class RefreshLayout extends FrameLayout {
    private OnRefreshListener2 listener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loading;
    private final TextView header;
    private final TextView footer;
    private final TextView emptyView;
    private RecyclerView list;
    private final int touchSlop;
    private float downY;
    /**
     * Set once a move at the list's top has passed the touch slop; from then on the layout takes
     * the gesture until release.
     */
    private boolean pulling;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = line(context, "正在刷新...", Gravity.TOP);
        footer = line(context, "正在加载...", Gravity.BOTTOM);
        emptyView = line(context, "", Gravity.CENTER);
    }

    /**
     * The gravity places the line in the frame (top, bottom or centre) while its text is centred
     * within it; each line starts hidden with 10 dp vertical padding.
     */
    private TextView line(Context context, String text, int gravity) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, ScreenUtil.dpToPx(10), 0, ScreenUtil.dpToPx(10));
        view.setVisibility(GONE);
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the inflated children, so they are drawn above the list.
        addView(header);
        addView(footer);
        addView(emptyView);
        list = findList(this);
        if (list != null) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // dy > 0 with no room left downward means the end was reached by scrolling;
                    // this fires on each such scroll event, and the loading flag keeps it to one
                    // load-more.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Searches depth-first over the children in order and returns the first RecyclerView, or null;
     * with null no load-more trigger is installed and pulls are taken at any position.
     */
    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setRefreshListener(OnRefreshListener2 listener) {
        this.listener = listener;
    }

    /**
     * Same as setRefreshListener; both replace the single listener.
     */
    public void setOnRefreshListener(OnRefreshListener2 listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setEmptyText(String text) {
        emptyView.setText(text);
    }

    public void setHeaderBackGround(int colorRes) {
        header.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setFooterBackGround(int colorRes) {
        footer.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    private void startRefresh() {
        // Skipped while either operation runs or when there is no listener, leaving the flags
        // unset.
        if (!refreshEnabled || refreshing || loading || listener == null) {
            return;
        }
        refreshing = true;
        header.setVisibility(VISIBLE);
        listener.onRefresh();
    }

    private void startLoadMore() {
        if (!loadMoreEnabled || refreshing || loading || listener == null) {
            return;
        }
        loading = true;
        footer.setVisibility(VISIBLE);
        listener.onLoadMore();
    }

    public void finishRefresh() {
        finishLoading();
    }

    /**
     * Ends a refresh or a load-more, whichever runs.
     */
    public void finishLoading() {
        refreshing = false;
        loading = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        // With no list found, empty stays false; with no adapter or zero items it is true. The
        // empty text shows only after setEmptyText gave it non-empty text, since it starts empty.
        boolean empty = list != null && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0);
        emptyView.setVisibility(empty && emptyView.getText().length() > 0 ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Local coordinates, compared against the same downY in onTouchEvent.
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && refreshEnabled
                && ev.getY() - downY > touchSlop && (list == null || !list.canScrollVertically(-1))) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulling) {
            pulling = false;
            // Example: with a slop of 8 px the layout takes the gesture after 8 px, but a release
            // 50 dp below the start does nothing; only a release past 60 dp refreshes.
            if (ev.getY() - downY > ScreenUtil.dpToPx(60)) {
                startRefresh();
            }
        }
        // Always true, so the rest of a claimed gesture keeps coming here.
        return true;
    }
}
