/*
 * Stand-in for FlowLayout (com.zhy.view.flowlayout, hongyangAndroid's flowlayout-lib, not served by
 * a registry): a FlowLayout whose tags come from a TagAdapter. Each tag view is wrapped in a frame
 * that is this layout's child; clicking it calls the OnTagClickListener with the tag's position.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        if (mTagAdapter != null && mTagAdapter != adapter) {
            mTagAdapter.setOnDataChanged(null);
        }
        mTagAdapter = adapter;
        final TagAdapter current = adapter;
        adapter.setOnDataChanged(new Runnable() {
            @Override
            public void run() {
                if (mTagAdapter == current) {
                    buildTags();
                }
            }
        });
        buildTags();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void buildTags() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            FrameLayout frame = new FrameLayout(getContext());
            // The tag's margins (from its own layout file) space the frame in the rows; the tag
            // itself fills the frame.
            ViewGroup.LayoutParams tagParams = tagView.getLayoutParams();
            MarginLayoutParams frameParams;
            if (tagParams instanceof MarginLayoutParams) {
                frameParams = new MarginLayoutParams((MarginLayoutParams) tagParams);
            } else if (tagParams != null) {
                frameParams = new MarginLayoutParams(tagParams);
            } else {
                frameParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            int childWidth = tagParams != null ? tagParams.width : LayoutParams.WRAP_CONTENT;
            int childHeight = tagParams != null ? tagParams.height : LayoutParams.WRAP_CONTENT;
            FrameLayout.LayoutParams inner = new FrameLayout.LayoutParams(childWidth, childHeight);
            if (tagView.getParent() instanceof ViewGroup) {
                ((ViewGroup) tagView.getParent()).removeView(tagView);
            }
            frame.addView(tagView, inner);
            final int position = i;
            frame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(frame, frameParams);
        }
    }
}
