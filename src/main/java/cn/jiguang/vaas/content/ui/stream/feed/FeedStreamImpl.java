/*
 * Builds and shows a feed stream that holds a single FeedItemHolder. Callers must call
 * load(context) first, which creates the container and holder, adds any given items to the model
 * and asks the model to load. The model hands its result back through ResultListener, which binds
 * only the first item. into(parent) then moves the container into the caller's layout. option can
 * be set at any time and is forwarded to the model unchanged.
 */
package cn.jiguang.vaas.content.ui.stream.feed;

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

public final class FeedStreamImpl implements FeedStream {
    private StreamModel<MediaInfo> model;
    private StreamOption option;

    // view
    private RelativeLayout container;
    private StreamItemView<MediaInfo> itemHolder;

    public FeedStreamImpl() {
        if (model == null) {
            // Model is built with mode 0, while both little-video streams use 1.
            model = new MediaStreamModel(0);
        }
    }

    @Override
    public View getView() {
        return container;
    }

    @Override
    public void into(ViewGroup parent) {
        if (parent == null) {
            Logger.logError("JG_FeedStream", "parent must not be null");
            return;
        }
        if (container == null) {
            Logger.logError("JG_FeedStream", "should call load first");
            return;
        }
        // A view may have only one parent, and addView would throw IllegalStateException without
        // this detach. Detaching also lets into be called again to move the stream elsewhere.
        if (container.getParent() != null) {
            ViewGroup originParent = (ViewGroup) container.getParent();
            originParent.removeViewInLayout(container);
        }
        parent.addView(container);
    }

    @Override
    public FeedStream load(Context context) {
        return load(context, null);
    }

    @Override
    public FeedStream load(Context context, List<MediaInfo> data) {
        // A null context is the one case that throws, because the views cannot be built without
        // it.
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
            itemHolder = new FeedItemHolder(context, container);
        }
        View view = itemHolder.getView();
        if (view != null) {
            // The container is emptied before the holder view is re-added, so repeated loads never
            // add the same child twice.
            container.removeAllViewsInLayout();
            container.addView(view);
        }
        // data may be null when the one-argument load is used.
        model.addItems(data);
        model.load(new ResultListener<MediaInfo>() {
            @Override
            public void accept(MediaInfo data, List<MediaInfo> list) {
                if (data != null) {
                    // Only the single item is shown, so the list is passed as null.
                    itemHolder.bind(data, null);
                }
            }
        });
        return this;
    }

    @Override
    public FeedStream option(StreamOption option) {
        // The option is stored and passed to the model as given; null is not filtered here.
        this.option = option;
        if (model != null) {
            model.setOption(option);
        }
        return  this;
    }
}
