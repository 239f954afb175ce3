/*
 * Wraps a reply whose data is a list of videos; the shared reply fields come from BaseEntity.
 */
package cn.jiguang.vaas.content.data.entity;

import cn.jiguang.vaas.content.common.net.BaseEntity;

import java.util.List;

/**
 * A reply holding a list of videos.
 */
public class MediaList extends BaseEntity {
    private List<MediaInfo> data;

    public List<MediaInfo> getData() {
        return data;
    }

    public void setData(List<MediaInfo> data) {
        this.data = data;
    }
}
