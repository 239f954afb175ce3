/*
 * Engine for an ad name chosen by the caller; it renders through an EmptyAdAdapter built on the
 * first createRenderer call and reused after that.
 */
package cn.jiguang.vaas.content.jgad.engine;

import cn.jiguang.vaas.content.adapter2.BaseAdAdapter;
import cn.jiguang.vaas.content.adapter2.EmptyAdAdapter;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;

public class AdNameEngine extends BaseAdEngine {
    public AdNameEngine(JGAdConstants.AdName adName) {
        super(adName);
    }

    @Override
    public BaseAdAdapter createRenderer() {
        if (renderer == null) {
            renderer = new EmptyAdAdapter(callback);
        }
        return renderer;

    }
}
