/*
 * Shows a ViewFlipper that cycles through one inflated tag row per entry of a JSONArray and flips
 * every three seconds. Callers set the array with setList and then call start, which rebuilds the
 * flipper's children from it. start relies on initView having inflated widget_auto_scroll_layout
 * and found the flipper.
 */
package com.obraria.brickcoltd.mvp.ui.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.obraria.brickcoltd.R;

import org.json.JSONArray;

public class AutoScrollView extends LinearLayout {
    /**
     * start reads only the length of this array. Each row's text comes from its 1-based index, so
     * an empty array leaves the flipper with no children.
     */
    private JSONArray list = new JSONArray();
    private  Context context;
    private ViewFlipper viewFlipper;
    private  OnClickListener onClickListener;
    public interface OnClickListener {
        void onTv1Click(String name);
    }
    /**
     * Only the one-argument constructor calls initView. A view built through this constructor or
     * the two-argument form needs initView before start, since start uses viewFlipper.
     */
    public AutoScrollView(Context context,AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public AutoScrollView(Context context) {
        this(context, null);
        this.context = context;
        initView(context);
    }

    public AutoScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }
    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.widget_auto_scroll_layout, this);
        viewFlipper = view.findViewById(R.id.viewFlipper);
    }
    /**
     * Clears earlier children first, so repeated calls do not pile up rows. For three entries it
     * adds rows numbered 1 to 3, then flips every 3000 ms.
     */
    public void start(){
        viewFlipper.removeAllViews();
        for (int i = 0; i < list.length(); i++) {
            // The row is inflated with a null parent, so it gets its layout params only when
            // addView attaches it to the flipper.
            FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(context)
                    .inflate(R.layout.item_tag, null, false);
         final    TextView tv = frameLayout.findViewById(R.id.tv);
            tv.setText("这是第"+(i+1)+"条数据");
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            viewFlipper.addView(frameLayout);
            viewFlipper.setAutoStart(true);
        }
        viewFlipper.setFlipInterval(3000);
        viewFlipper.startFlipping();
    }
    public JSONArray getList() {
        return list;
    }
    public void setList(JSONArray list) {
        this.list = list;
    }
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
