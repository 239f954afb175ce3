package cn.jiguang.vaas.content.data.entity;

import cn.jiguang.vaas.content.common.net.BaseEntity;

/**
 * The video detail reply; the fields of the video stand at the top level.
 */
public class MediaDetail extends BaseEntity {
    private Provider provider;
    private String title;
    private String image;
    private String create_time;
    private String share_url;

    public Provider getProvider() {
        return provider;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getShare_url() {
        return share_url;
    }
}
