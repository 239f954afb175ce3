/*
 * Wraps the app init reply; the shared reply fields come from BaseEntity, and getData() gives the
 * DomainEntity with the feature settings.
 */
package cn.jiguang.vaas.content.data.entity;

import cn.jiguang.vaas.content.common.net.BaseEntity;

/**
 * The app init reply.
 */
public class InitEntity extends BaseEntity {
    private DomainEntity data;

    public DomainEntity getData() {
        return data;
    }
}
