/*
 * Turns an ad entity into a magic card on its video. render walks from the entity to its extra
 * data to the video, returning quietly at the first null. It then creates a magic card engine from
 * the engine service, gives it the entity and stores it on the video under the magic card name.
 * Finally it passes the video to the render listener set through setRenderListener.
 */
package cn.jiguang.vaas.content.adapter2;

import android.view.ViewGroup;

import cn.jiguang.vaas.content.data.entity.MediaInfo;
import cn.jiguang.vaas.content.jgad.AdEventListener;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;
import cn.jiguang.vaas.content.jgad.engine.IJGAdEngine;
import cn.jiguang.vaas.content.jgad.engine.MagicCardEngine;
import cn.jiguang.vaas.content.jgad.engine.MagicVideoEngine;
import cn.jiguang.vaas.content.jgad.entity.ExtraData;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;
import cn.jiguang.vaas.content.jgad.service.AdEngineService;

/**
 * 魔法卡
 */
public class MagicCardAdAdapter extends BaseAdAdapter {
    //魔法卡的渲染监听
    private MagicVideoEngine.OnMagicVideoRenderListener renderListener;

    public MagicCardAdAdapter(AdEventListener engine) {
        super(engine);
    }

    @Override
    public void render(ViewGroup itemView, JGAdEntity entity) {
        if(entity == null){
            return;
        }
        ExtraData extraData = entity.getExtraData();
        if(extraData == null){
            return;
        }
        MediaInfo video = extraData.getVideo();
        if(video == null){
            return;
        }
        // attach a magic card engine to the video so the player can render it
        IJGAdEngine engine = AdEngineService.instance.createEngine(JGAdConstants.AdName.MAGIC_CARD);
        // A new engine is created on every render; if the service returns another type nothing is
        // stored, yet the listener below still gets the video.
        if (engine instanceof MagicCardEngine) {
            MagicCardEngine magicCardEngine = (MagicCardEngine) engine;
            magicCardEngine.setEntity(entity);
            video.setAdEngine(JGAdConstants.AdName.MAGIC_CARD.value, magicCardEngine);
        }
        // With no listener set, the engine is still stored on the video, but nothing is told to
        // draw it.
        if (renderListener != null) {
            renderListener.onRender(video);
        }
    }


    public void setRenderListener(MagicVideoEngine.OnMagicVideoRenderListener listener) {
        this.renderListener = listener;
    }

}
