package cn.jiguang.vaas.content.ui.stream;

/**
 * What a stream loads: the channel, how many videos (1 to 8), how it refreshes (requestMode) and
 * how it picks from what it has (dataObtainMode: 4 in turn, 5 at random, otherwise in order).
 */
public class StreamOption {
    private String channel_id;
    private int num = 1;
    private int refreshMode = 2;
    private int dataObtainMode = 3;

    private StreamOption() {
    }

    public String getChannel_id() {
        return channel_id;
    }

    public int getNum() {
        return num;
    }

    public int getRefreshMode() {
        return refreshMode;
    }

    public int getDataObtainMode() {
        return dataObtainMode;
    }

    public static class Builder {
        private final StreamOption option = new StreamOption();

        public Builder channelId(String channelId) {
            option.channel_id = channelId;
            return this;
        }

        public Builder videoNum(int num) {
            option.num = num;
            return this;
        }

        public Builder requestMode(int mode) {
            option.refreshMode = mode;
            return this;
        }

        public Builder dataObtainMode(int mode) {
            option.dataObtainMode = mode;
            return this;
        }

        public StreamOption build() {
            return option;
        }
    }
}
