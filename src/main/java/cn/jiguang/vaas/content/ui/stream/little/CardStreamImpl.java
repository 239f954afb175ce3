/*
 * Builds and shows the card row stream with a single CardStreamHolder. load(context) must come
 * first: it creates the container and holder, adds any given items to the model and asks the model
 * to load. The model's callback passes both the first item and the whole list, so the holder can
 * show every card. option rewrites the caller's option before the model sees it.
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

public final class CardStreamImpl implements LittleStream {
    private StreamModel<MediaInfo> model;
    private StreamOption option;

    // view
    private RelativeLayout container;
    private StreamItemView<MediaInfo> itemHolder;

    public CardStreamImpl() {
        if (model == null) {
            // Uses model mode 1, the same as LittleStreamImpl.
            model = new MediaStreamModel(1);
        }
    }

    /**
     * Only the count and channel id are taken from the caller; the request and data-obtain modes
     * are always 2 and 3. Example: a count of 2 becomes 4, while 10 stays 10.
     */
    private StreamOption convertOption(StreamOption option) {
        return new StreamOption.Builder()
                //视频数量至少是4
                .videoNum(Math.max(option.getNum(), 4))
                .channelId(option.getChannel_id())
                .requestMode(2)
                .dataObtainMode(3)
                .build();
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
        // The container is detached first, because addView throws if the view still has a parent.
        // This also allows re-attaching it elsewhere.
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
            // The holder is created once, with the container as its parent.
            itemHolder = new CardStreamHolder(context, container);
        }
        View view = itemHolder.getView();
        if (view != null) {
            // The container is cleared before the holder view is re-added, so repeat loads never
            // add it twice.
            container.removeAllViewsInLayout();
            container.addView(view);
        }
        model.addItems(data);
        model.load(new ResultListener<MediaInfo>() {
            @Override
            public void accept(MediaInfo first, List<MediaInfo> list) {
                if (first != null) {
                    // Unlike the feed and little streams, the full list is passed along so the row
                    // shows all cards; first only gates the bind.
                    itemHolder.bind(first, list);
                }
            }
        });
        return this;
    }

    @Override
    public LittleStream option(StreamOption option) {
        // A null option is ignored, leaving any earlier option in place.
        if (option != null) {
            this.option = convertOption(option);
            if (model != null) {
                model.setOption(this.option);
            }
        }
        return  this;
    }
}
