/*
 * Engine for before playback, named PRE_PLAYER with allowEmpty switched on; it renders through a
 * MixedAdAdapter built on the first createRenderer call and returned again later.
 */
package cn.jiguang.vaas.content.jgad.engine;

import cn.jiguang.vaas.content.adapter2.BaseAdAdapter;
import cn.jiguang.vaas.content.adapter2.MixedAdAdapter;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;

/**
 * @description: 视频播放器引擎
 */
public class PrePlayerEngine extends BaseAdEngine {

    public PrePlayerEngine() {
        super(JGAdConstants.AdName.PRE_PLAYER);
        allowEmpty = true;
    }

    @Override
    public BaseAdAdapter createRenderer() {
        if (renderer == null) {
            renderer = new MixedAdAdapter(callback);
        }
        return renderer;
    }
}
