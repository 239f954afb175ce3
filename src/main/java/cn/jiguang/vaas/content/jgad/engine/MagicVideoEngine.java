/*
 * Video-card engine rendered by MagicCardAdAdapter; it hands an OnMagicVideoRenderListener to that
 * adapter, and the listener receives the MediaInfo when rendering happens.
 */
package cn.jiguang.vaas.content.jgad.engine;

import cn.jiguang.vaas.content.adapter2.BaseAdAdapter;
import cn.jiguang.vaas.content.adapter2.MagicCardAdAdapter;
import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;

public class MagicVideoEngine extends BaseAdEngine {
    private OnMagicVideoRenderListener renderListener;

    public MagicVideoEngine() {
        super(JGAdConstants.AdName.MAGIC_VIDEO);
    }

    @Override
    public BaseAdAdapter createRenderer() {
        if (renderer == null) {
            renderer = new MagicCardAdAdapter(callback);
            ((MagicCardAdAdapter) renderer).setRenderListener(renderListener);
        }
        return renderer;
    }

    public void setRenderListener(OnMagicVideoRenderListener listener) {
        this.renderListener = listener;
        // Also updates an adapter that already exists, so the listener can be set before or after
        // createRenderer.
        if (renderer instanceof MagicCardAdAdapter) {
            ((MagicCardAdAdapter) renderer).setRenderListener(listener);
        }
    }

    public interface OnMagicVideoRenderListener {
        void onRender(MediaInfo mediaInfo);
    }
}
