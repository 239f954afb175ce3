/*
 * Shows an ad engine in a list item and asks it to fill the item's root view on bind. For a
 * MagicVideoEngine, it also listens for a render result. That result replaces the ad in payloads
 * at this holder's position, and the position is then posted on EventBus2.
 */
package cn.jiguang.vaas.content.ui.little;

import android.content.Context;
import android.view.ViewGroup;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.adapter.BaseViewHolder;
import cn.jiguang.vaas.content.common.event.EventBus2;
import cn.jiguang.vaas.content.data.entity.AdEngine;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.jgad.engine.MagicVideoEngine;
import cn.jiguang.vaas.content.media.IntHolder;

import java.util.List;

public class LittleAdViewHolder extends BaseViewHolder<AdEngine> {
    public LittleAdViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.jg_little_ad_item);
    }

    @Override
    protected void initView() {  }

    @Override
    protected void onItemChanged(AdEngine presentData, AdEngine previousData) { //重置前一个AdEngine
        super.onItemChanged(presentData, previousData);
        // A holder moving to a different engine resets the one it held; re-binding the same engine
        // keeps its state.
        if (previousData != null && previousData != presentData){
            previousData.reset();
        }
    }

    @Override
    public void bind(AdEngine magicVideoEngine, List payloads) {
        if (magicVideoEngine instanceof MagicVideoEngine) {
            ((MagicVideoEngine) magicVideoEngine).setRenderListener(new MagicVideoEngine.OnMagicVideoRenderListener() {
                @Override
                public void onRender(MediaInfo entity) {
                    int pos = getAdapterPosition();
                    // The position is read when onRender fires. An out-of-range value, such as
                    // RecyclerView's NO_POSITION (-1), destroys the engine instead of writing the
                    // list.
                    if (pos >= 0 && pos < payloads.size()) {     //将广告替换为渲染结果
                        payloads.set(pos, entity);
                        EventBus2.getInstance().post(new IntHolder(pos));
                    } else {
                        ((MagicVideoEngine) magicVideoEngine).onDestroy();
                    }
                }
            });
        }

        if (magicVideoEngine != null) {
            // itemView has to be a ViewGroup, or this cast throws.
            magicVideoEngine.request((ViewGroup) itemView);
        }
    }
}
