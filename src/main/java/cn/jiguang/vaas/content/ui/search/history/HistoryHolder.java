/*
 * Holds the view for one search-history row and shows the stored query text in a single TextView.
 */
package cn.jiguang.vaas.content.ui.search.history;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;

import java.util.List;

public class HistoryHolder extends BaseViewHolder<HistoryEntity> {

    TextView titleView;

    public HistoryHolder(@NonNull Context context, @Nullable ViewGroup viewGroup, int i) {
        super(context, viewGroup, i);
    }

    @Override
    protected void initView() {
        titleView = itemView.findViewById(R.id.text_history);
    }

    @Override
    public void bind(HistoryEntity itemData, List<HistoryEntity> items) {
        // Only this item's own text is used; the full item list passed in is ignored.
        titleView.setText(itemData.getHistory());
    }
}
