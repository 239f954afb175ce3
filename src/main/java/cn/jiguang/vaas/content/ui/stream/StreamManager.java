/*
 * Hands out the three stream kinds (feed, little and card) through the Stream interface. Each
 * getter builds its stream on first call and returns that same instance afterwards, so one manager
 * keeps one instance of each kind.
 */
package cn.jiguang.vaas.content.ui.stream;

import cn.jiguang.vaas.content.ui.stream.feed.FeedStream;
import cn.jiguang.vaas.content.ui.stream.feed.FeedStreamImpl;
import cn.jiguang.vaas.content.ui.stream.little.CardStreamImpl;
import cn.jiguang.vaas.content.ui.stream.little.LittleStream;
import cn.jiguang.vaas.content.ui.stream.little.LittleStreamImpl;

public class StreamManager implements Stream {
    private FeedStream feedStream;
    private LittleStream littleStream;
    private LittleStream cardStream;

    /**
     * Every call gives a new manager, so streams are shared only through the same manager
     * instance.
     */
    public static StreamManager create() {
        return new StreamManager();
    }

    @Override
    public LittleStream getCardStream() {
        // Lazy creation is not synchronized, so calls are expected from one thread, such as the UI
        // thread.
        if (cardStream == null) {
            cardStream = new CardStreamImpl();
        }
        return cardStream;
    }

    @Override
    public FeedStream getFeedStream() {
        if (feedStream == null) {
            feedStream = new FeedStreamImpl();
        }
        return feedStream;
    }

    @Override
    public LittleStream getLittleStream() {
        if (littleStream == null) {
            littleStream = new LittleStreamImpl();
        }
        return littleStream;
    }
}
