package cn.jiguang.vaas.content.data.entity;

import cn.jiguang.vaas.content.common.net.BaseEntity;

import java.util.List;

/**
 * The reply listing the providers the user follows, in data.cp.
 */
public class FollowCpListEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<Provider> cp;
    }
}
