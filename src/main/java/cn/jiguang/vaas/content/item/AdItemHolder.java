/*
 * Feed row that shows an ad: when the holder receives a different AdEngine it resets that engine,
 * and bind hands the row's itemView to the engine's request call.
 */
package cn.jiguang.vaas.content.item;

import android.content.Context;
import android.view.ViewGroup;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.data.entity.AdEngine;

import java.util.List;

public class AdItemHolder extends BaseViewHolder<AdEngine> {

    public AdItemHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.jg_feed_ad_item);
    }

    @Override
    protected void onItemChanged(AdEngine oldItem, AdEngine newItem) {
        super.onItemChanged(oldItem, newItem);
        // Rebinding the same engine skips the reset, so it keeps whatever it has already loaded.
        if (newItem != null && newItem != oldItem) {
            newItem.reset();
        }
    }

    @Override
    public void bind(AdEngine item, List<AdEngine> values) {
        if (item != null) {
            item.request((ViewGroup) itemView);
        }
    }

    @Override
    protected void initView() {

    }
}
