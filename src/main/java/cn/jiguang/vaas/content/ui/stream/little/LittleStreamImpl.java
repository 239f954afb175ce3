/*
 * Builds and shows a little-video stream with a single LittleItemHolder. load(context) must be
 * called before into(parent): it creates the container and holder, adds any given items to the
 * model and asks the model to load. Only the item passed to the ResultListener callback is bound.
 * option forwards the caller's option to the model unchanged.
 */
package cn.jiguang.vaas.content.ui.stream.little;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.ui.stream.ResultListener;
import cn.jiguang.vaas.content.ui.stream.StreamItemView;
import cn.jiguang.vaas.content.ui.stream.StreamOption;
import cn.jiguang.vaas.content.ui.stream.model.MediaStreamModel;
import cn.jiguang.vaas.content.ui.stream.model.StreamModel;

import java.util.List;

public final class LittleStreamImpl implements LittleStream {
    private StreamModel<MediaInfo> model;
    private StreamOption option;

    private RelativeLayout container;
    private StreamItemView<MediaInfo> itemHolder;

    public LittleStreamImpl() {
        if (model == null) {
            // Mode 1 is the same value CardStreamImpl uses.
            model = new MediaStreamModel(1);
        }
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public void into(ViewGroup parent) {
        if (parent == null) {
            Logger.logError("JG_LittleStream", "parent must not be null");
            return;
        }
        if (container == null) {
            Logger.logError("JG_LittleStream", "should call load first");
            return;
        }
        // The container is detached from any old parent, because addView throws when a view
        // already has one. This also lets the stream be moved between layouts.
        if (container.getParent() != null) {
            ViewGroup originParent = (ViewGroup) container.getParent();
            originParent.removeViewInLayout(container);
        }
        parent.addView(container);
    }

    @Override
    public LittleStream load(Context context) {
        return load(context, null);
    }

    @Override
    public LittleStream load(Context context, List<MediaInfo> data) {
        // Only a null context throws; the other misuses in into just log and return.
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        if (container == null) {
            container = new RelativeLayout(context);
            container.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (itemHolder == null) {
            // The holder is built once, with the container as its parent, so its posted sizing
            // reads the container's width.
            itemHolder = new LittleItemHolder(context, container);
        }
        View view = itemHolder.getView();
        if (view != null) {
            // The container is cleared before the holder view is added again, so repeat loads do
            // not add it twice.
            container.removeAllViewsInLayout();
            container.addView(view);
        }
        // data is null when the one-argument load is used.
        model.addItems(data);
        model.load(new ResultListener<MediaInfo>() {
            @Override
            public void accept(MediaInfo data, List<MediaInfo> list) {
                if (data != null) {
                    // Only the single item is shown, so no list is passed.
                    itemHolder.bind(data, null);
                }
            }
        });
        return this;
    }

    @Override
    public LittleStream option(StreamOption option) {
        // The option is not checked for null and replaces any earlier one.
        this.option = option;
        if (model != null) {
            model.setOption(option);
        }
        return  this;
    }
}
