package cn.jiguang.vaas.content.data.entity;

import cn.jiguang.vaas.content.common.net.BaseEntity;

import java.util.List;

/**
 * The play address reply of a video: the bitrates it can be played at.
 */
public class PlayUrlList extends BaseEntity {
    private List<Play> bitrates;

    public List<Play> getBitrates() {
        return bitrates;
    }
}
