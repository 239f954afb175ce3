/*
 * setItems copies the caller's items into an internal list. Each show builds a fresh vertical list
 * of labels, colouring the selected item differently. A click marks only the clicked item
 * selected, passes its position to the listener and then closes the window. The window is kept in
 * a field so dismiss can close it.
 */
package cn.jiguang.vaas.content.player.ylplayer.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jiguang.vaas.content.common.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A pop-up list over the player to pick one item (speed, resolution); the picked item becomes the
 * selected one and the pop-up closes.
 */
public class PgcPopSelector<T extends Selectable> {

    public interface OnItemSelectListener<T> {
        void onItemSelected(int position, T item);
    }

    private final Context context;
    /**
     * This is a copy of the list, but the items themselves are shared, and selection is written
     * onto them.
     */
    private final List<T> items = new ArrayList<>();
    private OnItemSelectListener<T> listener;
    private PopupWindow window;

    public PgcPopSelector(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        this.items.clear();
        // A null list clears the items.
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setListener(OnItemSelectListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Shows the list at the right side of the anchor; an empty list shows nothing.
     */
    public void show(View anchor) {
        if (items.isEmpty()) {
            return;
        }
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setGravity(Gravity.CENTER);
        list.setBackgroundColor(0xcc000000);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final T item = items.get(i);
            TextView text = new TextView(context);
            text.setText(item.getLabel());
            text.setTextColor(item.isSelected() ? 0xff119ae4 : Color.WHITE);
            text.setPadding(ScreenUtil.dpToPx(24), ScreenUtil.dpToPx(12), ScreenUtil.dpToPx(24), ScreenUtil.dpToPx(12));
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (T other : items) {
                        // Comparison is by identity, so two equal but distinct items are never
                        // both selected.
                        other.setSelected(other == item);
                    }
                    if (listener != null) {
                        listener.onItemSelected(position, item);
                    }
                    // The window closes after the listener runs.
                    dismiss();
                }
            });
            list.addView(text);
        }
        // The window wraps its width and takes the full height. It is focusable, and the
        // transparent background drawable lets an outside touch or back press dismiss it.
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.showAtLocation(anchor, Gravity.END | Gravity.CENTER_VERTICAL, 0, 0);
    }

    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
        // The field is cleared even when the window was not showing, so the next show builds a new
        // one.
        window = null;
    }
}
