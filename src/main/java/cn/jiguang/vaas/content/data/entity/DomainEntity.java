/*
 * Holds the feature settings from the app init reply, reached through InitEntity.getData(). Each
 * feature has its own nested holder with read-only getters. The four service domains can be
 * written through setters but have no getters in this class. No defaults are set, so a nested
 * config that was never filled reads back as null and its numbers read as 0.
 */
package cn.jiguang.vaas.content.data.entity;

/**
 * Feature settings of the app init reply: loop number, play, game, search and topic settings, and
 * the service domains (which the client drops).
 */
public class DomainEntity {
    /**
     * Returned exactly as received; no range or minimum is checked here.
     */
    private int loopNum;
    private PlayConfig playConfig;
    private GameConfig gameConfig;
    private SearchConfig searchConfig;
    private TopicConfig topicConfig;
    /**
     * These four domain fields are written only through their setters; nothing in this class reads
     * them.
     */
    private String service_domain;
    private String report_domain;
    private String ad_domain;
    private String init_domain;

    public int getLoopNum() {
        return loopNum;
    }

    public PlayConfig getPlayConfig() {
        return playConfig;
    }

    public GameConfig getGameConfig() {
        return gameConfig;
    }

    public SearchConfig getSearchConfig() {
        return searchConfig;
    }

    public TopicConfig getTopicConfig() {
        return topicConfig;
    }

    public void setService_domain(String service_domain) {
        this.service_domain = service_domain;
    }

    public void setReport_domain(String report_domain) {
        this.report_domain = report_domain;
    }

    public void setAd_domain(String ad_domain) {
        this.ad_domain = ad_domain;
    }

    public void setInit_domain(String init_domain) {
        this.init_domain = init_domain;
    }

    /**
     * The nested configs hold only private fields with getters, so callers cannot change a config
     * once it is filled.
     */
    public static class PlayConfig {
        private int watermark;

        public int getWatermark() {
            return watermark;
        }
    }

    /**
     * display is a plain int, and its meaning is left to the code that reads it; the two URLs are
     * returned unchecked and may be null.
     */
    public static class GameConfig {
        private int display;
        private String icon_url;
        private String landing_url;

        public int getDisplay() {
            return display;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getLanding_url() {
            return landing_url;
        }
    }

    public static class SearchConfig {
        private int display;
        private String icon_url;

        public int getDisplay() {
            return display;
        }

        public String getIcon_url() {
            return icon_url;
        }
    }

    /**
     * interval is returned as received; its unit is not fixed here.
     */
    public static class TopicConfig {
        private int display;
        private int interval;

        public int getDisplay() {
            return display;
        }

        public int getInterval() {
            return interval;
        }
    }
}
