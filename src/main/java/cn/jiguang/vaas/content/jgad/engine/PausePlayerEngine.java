/*
 * Player-pause engine named PAUSE_PLAYER with allowEmpty switched on; it renders through an
 * ImageAdAdapter2 built on the first createRenderer call and reused after that.
 */
package cn.jiguang.vaas.content.jgad.engine;

import cn.jiguang.vaas.content.adapter2.BaseAdAdapter;
import cn.jiguang.vaas.content.adapter2.ImageAdAdapter2;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;

/**
 * @description:播放器暂停广告
 */
public class PausePlayerEngine extends BaseAdEngine {

    public PausePlayerEngine() {
        super(JGAdConstants.AdName.PAUSE_PLAYER);
        allowEmpty = true;
    }

    @Override
    public BaseAdAdapter createRenderer() {
        if (renderer == null) {
            renderer = new ImageAdAdapter2(callback);
        }
        return renderer;
    }
}
