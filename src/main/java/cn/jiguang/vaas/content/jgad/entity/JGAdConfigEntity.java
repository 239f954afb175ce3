/*
 * Wraps the config reply so every setting sits in one nested RealData, reached through
 * getRealData, which returns null when the reply has no data.
 */
package cn.jiguang.vaas.content.jgad.entity;

import java.util.List;

/**
 * The ad config reply: the slots, click and show settings, feed play style, trade code and app
 * configs.
 */
public class JGAdConfigEntity {
    private RealData data;

    public RealData getRealData() {
        return data;
    }

    public static class RealData {
        /**
         * One AdPageConfig per slot; null unless the reply sets it.
         */
        private List<AdPageConfig> ad_list;
        private int feed_play;
        private AdClickConfig adClickConfig;
        private AdShowConfig adShowConfig;
        private String tradeCode;
        /**
         * Each entry gives one third-party app id through AppConfigEntity.getId.
         */
        private List<AppConfigEntity> appConfigs;

        public List<AdPageConfig> getAd_list() {
            return ad_list;
        }

        public int getFeed_play() {
            return feed_play;
        }

        public AdClickConfig getAdClickConfig() {
            return adClickConfig;
        }

        public AdShowConfig getAdShowConfig() {
            return adShowConfig;
        }

        public String getTradeCode() {
            return tradeCode;
        }

        public List<AppConfigEntity> getAppConfigs() {
            return appConfigs;
        }
    }
}
