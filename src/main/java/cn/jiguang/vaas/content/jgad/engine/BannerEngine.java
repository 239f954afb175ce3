/*
 * Fixes the ad name to BANNER and renders through a PaddedAdAdapter, built from the inherited
 * callback on the first createRenderer call and then returned again.
 */
package cn.jiguang.vaas.content.jgad.engine;

import cn.jiguang.vaas.content.adapter2.BaseAdAdapter;
import cn.jiguang.vaas.content.adapter2.PaddedAdAdapter;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;

/**
 * @description: banner 广告
 */
public class BannerEngine extends BaseAdEngine {

    public BannerEngine() {
        super(JGAdConstants.AdName.BANNER);
    }

    @Override
    public BaseAdAdapter createRenderer() {
        if (renderer == null) {
            renderer = new PaddedAdAdapter(callback);
        }
        return renderer;
    }
}
