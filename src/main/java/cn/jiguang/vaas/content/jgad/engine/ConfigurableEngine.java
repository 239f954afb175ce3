/*
 * Engine for an ad name chosen by the caller that renders with a TemplateStyleRenderer, built from
 * the inherited callback on the first createRenderer call and reused afterwards.
 */
package cn.jiguang.vaas.content.jgad.engine;

import cn.jiguang.vaas.content.adapter2.BaseAdAdapter;
import cn.jiguang.vaas.content.adapter2.TemplateStyleRenderer;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;

public class ConfigurableEngine extends BaseAdEngine {
    public ConfigurableEngine(JGAdConstants.AdName adName) {
        super(adName);
    }

    @Override
    public BaseAdAdapter createRenderer() {
        if (renderer == null) {
            renderer = new TemplateStyleRenderer(callback);
        }
        return renderer;

    }
}
