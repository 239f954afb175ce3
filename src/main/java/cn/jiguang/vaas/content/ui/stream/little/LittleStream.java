package cn.jiguang.vaas.content.ui.stream.little;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.ui.stream.StreamOption;

import java.util.List;

/**
 * A card showing short videos: set its option, load it (with items of the host's own, if any), then put
 * it into a parent view.
 */
public interface LittleStream {
    View getView();

    void into(ViewGroup parent);

    LittleStream load(Context context);

    LittleStream load(Context context, List<MediaInfo> data);

    LittleStream option(StreamOption option);
}
