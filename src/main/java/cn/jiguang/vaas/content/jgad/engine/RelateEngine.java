/*
 * Related-content engine named RELATE that loads its ad config in the constructor and renders
 * through a StyledAdAdapter created once, on demand.
 */
package cn.jiguang.vaas.content.jgad.engine;

import cn.jiguang.vaas.content.adapter2.BaseAdAdapter;
import cn.jiguang.vaas.content.adapter2.StyledAdAdapter;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;

public class RelateEngine extends BaseAdEngine {
    public RelateEngine() {
        super(JGAdConstants.AdName.RELATE);
        loadAdConfig(getAdName());
    }

    @Override
    public BaseAdAdapter createRenderer() {
        if (renderer == null) {
            renderer = new StyledAdAdapter(callback);
        }
        return renderer;
    }
}
