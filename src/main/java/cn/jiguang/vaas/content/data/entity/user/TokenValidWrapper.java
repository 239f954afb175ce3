package cn.jiguang.vaas.content.data.entity.user;

import cn.jiguang.vaas.content.common.net.BaseEntity;

/**
 * The token check reply: data.valid is 1 while the token holds.
 */
public class TokenValidWrapper extends BaseEntity {
    private Data data;

    public boolean isValid() {
        return data != null && data.valid == 1;
    }

    static class Data {
        int valid;
    }
}
