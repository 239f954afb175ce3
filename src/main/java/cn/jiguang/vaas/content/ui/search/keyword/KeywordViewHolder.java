/*
 * Row holder for the keyword list. It shows an entity's highlighted spannable text, not its plain
 * title. bind relies on titleView having been found by initView in the inflated row.
 */
package cn.jiguang.vaas.content.ui.search.keyword;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;

import java.util.List;

public class KeywordViewHolder extends BaseViewHolder<SearchEntity> {

    TextView titleView;

    public KeywordViewHolder(Context context, ViewGroup parent, int layoutResId) {
        super(context, parent, layoutResId);
    }

    @Override
    public void bind(SearchEntity searchEntity, List<SearchEntity> entities) {
        titleView.setText(searchEntity.getSpannableText());
    }

    @Override
    protected void initView() {
        titleView = itemView.findViewById(R.id.text_title);
    }
}
