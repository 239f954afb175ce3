package cn.jiguang.vaas.content.data.entity;

import cn.jiguang.vaas.content.common.net.BaseEntity;

/**
 * The provider (CP) info reply.
 */
public class CpInfo extends BaseEntity {
    private Provider data;

    public Provider getData() {
        return data;
    }
}
