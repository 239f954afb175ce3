/*
 * Vertical "cool" engine named VERTICAL_COOL that renders through a CoolImageStyleRenderer, built
 * from the inherited callback on the first createRenderer call and then reused.
 */
package cn.jiguang.vaas.content.jgad.engine;

import cn.jiguang.vaas.content.adapter2.BaseAdAdapter;
import cn.jiguang.vaas.content.adapter2.CoolImageStyleRenderer;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;

public class VerticalCoolEngine extends BaseAdEngine {

    public VerticalCoolEngine() {
        super(JGAdConstants.AdName.VERTICAL_COOL);
    }

    @Override
    public BaseAdAdapter createRenderer() {
        if (renderer == null) {
            renderer = new CoolImageStyleRenderer(callback);
        }
        return renderer;
    }
}
