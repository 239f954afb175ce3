package cn.jiguang.vaas.content.ui.stream.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.ui.stream.StreamOption;

import java.util.List;

/**
 * A card showing a feed video: set its option, load it (with items of the host's own, if any), then put
 * it into a parent view.
 */
public interface FeedStream {
    View getView();

    void into(ViewGroup parent);

    FeedStream load(Context context);

    FeedStream load(Context context, List<MediaInfo> data);

    FeedStream option(StreamOption option);
}
