package cn.jiguang.vaas.content.ui.stream;

import cn.jiguang.vaas.content.ui.stream.feed.FeedStream;
import cn.jiguang.vaas.content.ui.stream.little.LittleStream;

/**
 * Cards of content a host puts in its own lists: a feed card, a short-video card and a card with
 * several short videos.
 */
public interface Stream {
    LittleStream getCardStream();

    FeedStream getFeedStream();

    LittleStream getLittleStream();
}
