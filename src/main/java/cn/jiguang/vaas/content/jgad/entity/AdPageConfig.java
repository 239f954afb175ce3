package cn.jiguang.vaas.content.jgad.entity;

import java.util.List;

/**
 * The ad config of one slot: where it is (position, channel), where ads go in a list (first
 * position, interval, looping, repeats, marks), how often it may be requested, and its ad ids.
 */
public class AdPageConfig {
    private String position;
    private String channel_id;
    private int first_pos;
    private int interval_num;
    private String is_loop;
    private int freq_time;
    private String mark_pos;
    private AdIDConfig repeatedConfig;
    private List<AdIDConfig> idConfigs;

    public String getPosition() {
        return position;
    }

    public String getChannel_id() {
        return channel_id == null ? "" : channel_id;
    }

    public int getFirst_pos() {
        return first_pos;
    }

    public int getInterval_num() {
        return interval_num;
    }

    public String getIs_loop() {
        return is_loop;
    }

    public int getFreq_time() {
        return freq_time;
    }

    public String getMark_pos() {
        return mark_pos;
    }

    public AdIDConfig getRepeatedConfig() {
        return repeatedConfig;
    }

    public List<AdIDConfig> getIdConfigs() {
        return idConfigs;
    }
}
