/*
 * Footer row for the feed list that shows a spinner and a status text for loading, end of data or
 * a network error, or hides itself. The footer carries no data, so bind does nothing. Its look
 * changes only through setStyle, which needs initView to have found the three views first.
 */
package cn.jiguang.vaas.content.ui.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;

import java.util.List;

public class LoadingFooterHolder extends BaseViewHolder<Object> {

    private ProgressBar progressBar;
    private TextView loadingText;
    private ViewGroup rootLayout;

    /**
     * The four states setStyle can show. A null style keeps the visible loading look from the
     * reset.
     */
    public enum Style {
        /**
         * 不显示加载提示
         */
        NONE,

        /**
         * 加载中
         */
        LOADING,

        /**
         * 没有更多数据
         */
        NO_DATA,

        /**
         * 网络错误
         */
        NO_NET
    }


    public LoadingFooterHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.feed_loading_footer);
    }

    @Override
    public void bind(Object item, List<Object> payloads) {

    }

    /**
     * Every call first resets the footer to the visible loading look and then applies the style,
     * so each branch changes only what differs. Because of that reset, the result never depends on
     * the previous style.
     */
    public void setStyle(Style style) {
        rootLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        loadingText.setText("加载中...");

        if (style == Style.NONE) {
            // NONE hides the whole footer; the other styles make it visible again through the reset
            // above.
            rootLayout.setVisibility(View.GONE);
        } else if (style == Style.LOADING) {
            // These repeat the reset values, so LOADING looks the same as a null style.
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setText("加载中...");
        } else if (style == Style.NO_DATA) {
            // End of data and network error hide the spinner and keep only the text.
            progressBar.setVisibility(View.GONE);
            loadingText.setText("已经到底了~");
        } else if (style == Style.NO_NET) {
            progressBar.setVisibility(View.GONE);
            loadingText.setText("网络错误");
        }
    }

    @Override
    protected void initView() {
        rootLayout = itemView.findViewById(R.id.root_layout);
        progressBar = itemView.findViewById(R.id.loading);
        loadingText = itemView.findViewById(R.id.loading_text);
    }
}
