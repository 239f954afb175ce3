/*
 * Builds its content in code: a centered vertical box holding a progress bar, an image and a text.
 * setType is the single place that applies a state, and every show and hide method calls it. A tap
 * retries only in the NONET state. The empty text and drawable are read when setType runs, so set
 * them before showing EMPTY.
 */
package cn.jiguang.vaas.content.uibase.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading, empty, no-data and no-network states laid over a page. The no-network state offers a
 * retry by tapping it; DISMISS hides the view.
 */
public class LoadingView extends FrameLayout {

    public enum Type {
        LOADING,
        EMPTY,
        NODATA,
        NONET,
        DISMISS
    }

    public interface OnRetryListener {
        void onRetry();
    }

    private final ProgressBar progressBar;
    private final ImageView stateImage;
    private final TextView stateText;
    private String emptyText = "暂无内容";
    /**
     * 0 means no image; any other value is treated as a drawable resource id.
     */
    private int emptyDrawable;
    /**
     * The constructor does not hide the view, so its visibility follows this field only after the
     * first setType call.
     */
    private Type type = Type.DISMISS;
    private OnRetryListener retryListener;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        progressBar = new ProgressBar(context);
        stateImage = new ImageView(context);
        stateText = new TextView(context);
        stateText.setTextColor(Color.GRAY);
        box.addView(progressBar);
        box.addView(stateImage);
        box.addView(stateText);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to LOADING before onRetry means a second tap during the retry does
                // nothing. It also means a listener that fails at once and sets NONET again is not
                // overwritten afterwards.
                if (type == Type.NONET && retryListener != null) {
                    setType(Type.LOADING);
                    retryListener.onRetry();
                }
            }
        });
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
        // The early return leaves the children as they were; the next visible state sets all three
        // again.
        if (type == Type.DISMISS) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        progressBar.setVisibility(type == Type.LOADING ? VISIBLE : GONE);
        // For example, EMPTY with a drawable of 0 hides the image; any other state hides it even
        // when a drawable is set.
        stateImage.setVisibility(type == Type.EMPTY && emptyDrawable != 0 ? VISIBLE : GONE);
        if (emptyDrawable != 0) {
            stateImage.setImageResource(emptyDrawable);
        }
        switch (type) {
            case LOADING:
                stateText.setText("加载中...");
                break;
            case EMPTY:
                stateText.setText(emptyText);
                break;
            case NODATA:
                stateText.setText("没有视频啦～");
                break;
            // After the DISMISS return, NONET is the only type left to reach the default.
            default:
                stateText.setText("网络不给力，点击重试");
                break;
        }
        // The text is empty only for EMPTY after setEmpty was given an empty or null text; it is
        // then hidden instead of leaving a blank line.
        stateText.setVisibility(TextUtils.isEmpty(stateText.getText()) ? GONE : VISIBLE);
    }

    /**
     * show, showState, show() and showLoading only forward to setType.
     */
    public void show(Type type) {
        setType(type);
    }

    public void showState(Type type) {
        setType(type);
    }

    /**
     * Shows the loading state.
     */
    public void show() {
        setType(Type.LOADING);
    }

    public void showLoading() {
        setType(Type.LOADING);
    }

    public void hide() {
        setType(Type.DISMISS);
    }

    /**
     * Takes effect on the next setType(EMPTY); a view already showing EMPTY keeps its old text
     * until then.
     */
    public void setEmpty(String text) {
        emptyText = text;
    }

    public void setEmptyDrawable(int drawable) {
        emptyDrawable = drawable;
    }

    public void setOnRetryListener(OnRetryListener listener) {
        retryListener = listener;
    }
}
