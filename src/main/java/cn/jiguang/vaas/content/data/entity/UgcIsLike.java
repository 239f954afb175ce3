package cn.jiguang.vaas.content.data.entity;

import cn.jiguang.vaas.content.common.net.BaseEntity;

import java.util.List;

/**
 * The like-state reply for a list of videos: data.video holds one entry per asked id, islike 1
 * when liked.
 */
public class UgcIsLike extends BaseEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<Item> video;
    }

    public static class Item {
        public String id;
        public int islike;
    }
}
