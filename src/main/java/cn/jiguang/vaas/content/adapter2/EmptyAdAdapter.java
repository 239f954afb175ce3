/*
 * Ad adapter whose render leaves the container untouched, so an ad handled by it shows nothing in
 * the item view.
 */
package cn.jiguang.vaas.content.adapter2;

import android.view.ViewGroup;

import cn.jiguang.vaas.content.jgad.AdEventListener;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;

/**
 * 不渲染任何视图
 */
public class EmptyAdAdapter extends BaseAdAdapter {

    public EmptyAdAdapter(AdEventListener engine) {
        super(engine);
    }

    @Override
    public void render(ViewGroup itemView, JGAdEntity entity) {

    }
}
