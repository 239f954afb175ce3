/*
 * Wraps the channel list reply; the shared reply fields come from BaseEntity, and data holds the
 * channels in server order.
 */
package cn.jiguang.vaas.content.data.entity;

import cn.jiguang.vaas.content.common.net.BaseEntity;

import java.util.List;

/**
 * The channel list reply.
 */
public class ChannelList extends BaseEntity {
    private List<Channel> data;

    public List<Channel> getData() {
        return data;
    }

    public void setData(List<Channel> data) {
        this.data = data;
    }
}
