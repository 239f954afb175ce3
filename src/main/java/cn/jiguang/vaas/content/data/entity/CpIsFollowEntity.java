package cn.jiguang.vaas.content.data.entity;

import cn.jiguang.vaas.content.common.net.BaseEntity;

import java.util.List;

/**
 * The follow-state reply for a list of providers: data.cp holds one entry per asked id, islike 1
 * when followed.
 */
public class CpIsFollowEntity extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<Item> cp;
    }

    public static class Item {
        public String id;
        public int islike;
    }
}
