/*
 * Hosts an ad inside a list row. The row's root view is handed to the AdEngine, which requests the
 * ad into it, so initView has nothing to look up.
 */
package cn.jiguang.vaas.content.ui.feed;

import android.content.Context;
import android.view.ViewGroup;

import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.data.entity.AdEngine;

import java.util.List;

public class AdFeedHolder extends BaseViewHolder<AdEngine> {

    public AdFeedHolder(Context context, ViewGroup root, int adapterType) {
        super(context, root, adapterType);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onItemChanged(AdEngine newData, AdEngine oldData) {
        super.onItemChanged(newData, oldData);
        // The engine is reset only when a different engine arrives, so rebinding the same engine
        // keeps its state.
        if (newData != null && newData != oldData) {
            newData.reset();
        }
    }

    @Override
    public void bind(AdEngine adData, List<AdEngine> payloads) {
        if (adData != null) {
            adData.request((ViewGroup) itemView);
        }
    }
}
