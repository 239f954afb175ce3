/*
 * A list footer that shows one of four states: hidden, loading with a spinner, a network error, or
 * no more data. It inflates its own layout into itself. A click on it calls the RetryListener only
 * while the state is NONET, so the error row also works as a retry button.
 */
package cn.jiguang.vaas.content.uibase.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.common.util.ScreenUtil;

public class LoadMoreView extends LinearLayout implements View.OnClickListener {
    private LinearLayout loadMoreLayout;
    private View progressBar;
    private TextView tipText;
    private Type state;
    private RetryListener retryListener;

    private String noDataText;

    public LoadMoreView(Context context) {
        this(context, null);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        initView(context, null);
    }

    private void initView(final Context context, LayoutParams layoutParams) {
        LayoutInflater.from(context).inflate(R.layout.jg_ub_layout_load_more, this);
        if (layoutParams == null) {
            // Without given params the footer is as wide as ScreenUtil.getShortSide() and wraps
            // its height.
            layoutParams = new LayoutParams(ScreenUtil.getShortSide(), LayoutParams.WRAP_CONTENT);
        }
        setLayoutParams(layoutParams);
        loadMoreLayout = findViewById(R.id.ll_load_more);
        tipText = findViewById(R.id.tip);
        progressBar = findViewById(R.id.progress);
        setOnClickListener(this);
    }

    public void hide() {
        loadMoreLayout.setVisibility(GONE);
        setVisibility(GONE);
    }

    public void setState(Type status) {
        // A null state is treated as GONE. The view is made visible first so every other case can
        // show it, and the GONE case then hides it again through hide().
        if (status == null) {
            status = Type.GONE;
        }
        state = status;
        setVisibility(VISIBLE);
        switch (status) {
            case GONE:
                hide();
                break;
            case LOADING:
                loadMoreLayout.setVisibility(VISIBLE);
                tipText.setVisibility(VISIBLE);
                progressBar.setVisibility(VISIBLE);
                tipText.setText(R.string.jg_ub_loading);
                break;
            case NONET:
                loadMoreLayout.setVisibility(VISIBLE);
                tipText.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                tipText.setText(R.string.jg_ub_net_error);
                break;
            case NODATA:
                loadMoreLayout.setVisibility(VISIBLE);
                tipText.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                // A non-empty text set through setNoDataText replaces the default no-more-data
                // string.
                if (!TextUtils.isEmpty(noDataText)) {
                    tipText.setText(noDataText);
                } else {
                    tipText.setText(R.string.jg_ub_no_more_data);
                }
                break;
        }
    }

    /**
     * Returns the tip TextView so callers can restyle it; setState overwrites its text on each
     * state change.
     */
    public TextView getmHint() {
        return tipText;
    }

    @Override
    public void onClick(View v) {
        // Comparing from the constant side keeps this working before any state is set, while state
        // is still null.
        if (Type.NONET.equals(state) && retryListener != null) {
            retryListener.onRetry();
        }
    }

    /**
     * Passing null removes the retry listener, and clicks are then ignored.
     */
    public void setClickLisener(RetryListener listener) {
        this.retryListener = listener;
    }

    public interface RetryListener {

        void onRetry();
    }

    public void setNoDataText(String text){
        noDataText = text;
    }

    /**
     * Type of loadMoreView
     */
    public enum Type {
        GONE, //Hide
        LOADING,//Loading
        NODATA,
        NONET//No Network
    }

}
