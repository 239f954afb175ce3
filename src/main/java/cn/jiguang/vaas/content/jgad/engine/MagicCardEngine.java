/*
 * Goods-card engine rendered by GoodsAdAdapter that can skip the network request when setEntity
 * has supplied a JGAdEntity. The key given to setSuffix is returned as the goods id.
 */
package cn.jiguang.vaas.content.jgad.engine;

import cn.jiguang.vaas.content.adapter2.BaseAdAdapter;
import cn.jiguang.vaas.content.adapter2.GoodsAdAdapter;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;

public class MagicCardEngine extends BaseAdEngine {
    private JGAdEntity entity;
    private String suffix;

    public MagicCardEngine() {
        super(JGAdConstants.AdName.MAGIC_CARD);
    }

    @Override
    public BaseAdAdapter createRenderer() {
        if (renderer == null) {
            renderer = new GoodsAdAdapter(callback);
        }
        return renderer;
    }

    @Override
    protected boolean startRequest(String adKey) {
        //如果有缓存数据，直接回调成功
        if (entity != null) {
            // The entity stays set, so every request reports success at once with code 202 and
            // that entity, and super.startRequest is never called.
            setAwaiting(true);
            callback.onSuccess(202, true, entity);
            return true;
        }

        return super.startRequest(adKey);
    }

    public void setEntity(JGAdEntity entity) {
        this.entity = entity;
    }

    public void setSuffix(String key) {
        this.suffix = key;
    }

    /**
     * Null until setSuffix has been called.
     */
    @Override
    public String getGoodId() {
        return suffix;
    }
}
