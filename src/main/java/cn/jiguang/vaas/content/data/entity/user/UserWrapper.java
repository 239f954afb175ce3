/*
 * Wraps the login reply; the shared reply fields come from BaseEntity, and getData() gives the
 * UserEntity with token and hash.
 */
package cn.jiguang.vaas.content.data.entity.user;

import cn.jiguang.vaas.content.common.net.BaseEntity;

/**
 * The login reply.
 */
public class UserWrapper extends BaseEntity {
    private UserEntity data;

    public UserEntity getData() {
        return data;
    }
}
