package cn.jiguang.vaas.content.jgad.download;

import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;

/**
 * Posted when the download of an ad's app changes; carries the ad.
 */
public class DownEvent {
    private JGAdEntity entity;

    public JGAdEntity getEntity() {
        return entity;
    }

    public void setEntity(JGAdEntity entity) {
        this.entity = entity;
    }
}
