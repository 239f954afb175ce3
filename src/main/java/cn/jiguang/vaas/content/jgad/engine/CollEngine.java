package cn.jiguang.vaas.content.jgad.engine;

import android.view.View;

import cn.jiguang.vaas.content.adapter2.BaseAdAdapter;
import cn.jiguang.vaas.content.adapter2.ImageAdAdapter;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;

/**
 * Collection ad slot rendered with ImageAdAdapter, enforcing a minimum ad size.
 */
public class CollEngine extends BaseAdEngine {

    public CollEngine() {
        super(JGAdConstants.AdName.COLL);
    }

    @Override
    public BaseAdAdapter createRenderer() {
        if (renderer == null) {
            renderer = new ImageAdAdapter(callback);
        }
        return renderer;
    }


    /**
     * Never rejects the container. It only raises the size to at least 105x45 dp, the unit the
     * other engines keep adWidth and adHeight in.
     */
    @Override
    protected boolean isViewValid(View container) {
        int minW = 105;
        int minH = 45;
        if (adWidth < minW) {
            adWidth = minW;
        }

        if (adHeight < minH) {
            adHeight = minH;
        }

        return true;
    }
}
