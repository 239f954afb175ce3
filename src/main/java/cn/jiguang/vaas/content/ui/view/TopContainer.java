/*
 * A horizontal row whose items are centered vertically and packed to the end edge. Each addItem
 * appends one white text with 10 dp of side padding and the given click listener.
 */
package cn.jiguang.vaas.content.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jiguang.vaas.content.common.util.ScreenUtil;

/**
 * The row of entries at the top of the short-video grid, one text per entry, in the order added.
 */
public class TopContainer extends LinearLayout {

    public TopContainer(Context context) {
        this(context, null);
    }

    public TopContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // END packs the whole group to the trailing edge, while the items still keep the order
        // they were added in.
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
    }

    public void addItem(String title, View.OnClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(title);
        item.setTextColor(Color.WHITE);
        // Padding is converted from dp so spacing scales with screen density; there is no vertical
        // padding, so height comes from the text.
        item.setPadding(ScreenUtil.dpToPx(10), 0, ScreenUtil.dpToPx(10), 0);
        item.setOnClickListener(listener);
        addView(item);
    }
}
