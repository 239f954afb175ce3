/*
 * Engine for after playback ends, named POST_PLAYER with allowEmpty switched on; it renders
 * through a CountdownVideoAdAdapter created on the first createRenderer call and then reused.
 */
package cn.jiguang.vaas.content.jgad.engine;

import cn.jiguang.vaas.content.adapter2.BaseAdAdapter;
import cn.jiguang.vaas.content.adapter2.CountdownVideoAdAdapter;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;

/**
 * @description:播放器 播放后，视频结束广告
 */
public class PostPlayerEngine extends BaseAdEngine {

    public PostPlayerEngine() {
        super(JGAdConstants.AdName.POST_PLAYER);
        allowEmpty = true;
    }

    @Override
    public BaseAdAdapter createRenderer() {
        if (renderer == null) {
            renderer = new CountdownVideoAdAdapter(callback);
        }
        return renderer;
    }
}
