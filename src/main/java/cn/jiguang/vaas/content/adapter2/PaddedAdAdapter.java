/*
 * Feed ad adapter that obtains a style holder from the engine's manager and binds it into the
 * inherited direct container, adding 15 dp side padding when the ad has no bottom bar. It plays
 * automatically, and only alli 202 gets a video player, non-looping in 16:9. On attach it obtains
 * and attaches a holder if none exists, else redraws the bottom bar; on detach it recycles the
 * holder and clears it, so the cycle can repeat.
 */
package cn.jiguang.vaas.content.adapter2;

import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.advideo.AdVideoPlayer;
import cn.jiguang.vaas.content.adholder.BaseAdHolder;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.jgad.AdEventListener;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;
import cn.jiguang.vaas.content.player.ylplayer.PlayerStyle;

public class PaddedAdAdapter extends BaseAdAdapter {

    private BaseAdHolder styleView;

    public PaddedAdAdapter(AdEventListener engine) {
        super(engine);
        autoPlay = true;
    }

    /**
     * parentView and adEntity only gate the bind; the holder binds directContainer with the entity
     * field. A missing holder reports error 2002.
     */
    private void bindStyle(BaseAdHolder view, ViewGroup parentView, JGAdEntity adEntity) {
        if (parentView == null || adEntity == null) {
            return;
        }
        if (view != null) {
            view.bindView(directContainer, entity);
        } else {
            if (listener != null) {
                listener.onError(entity.getAlli(), entity, 2002, "style error，please check config");
            }
        }
    }

    /**
     * Forwards the download state and progress to the bound holder.
     */
    @Override
    protected void logDownloadProgress() {
        super.logDownloadProgress();
        if (styleView != null && entity != null) {
            styleView.onDownStateChanged(entity.getExtraData().getDown().getState(), entity.getExtraData().getDown().getProgress());
        }
    }

    /**
     * Expects a non-null entity, since its bottom bar is read before any check.
     */
    @Override
    public void render(ViewGroup parentView, JGAdEntity entity) {
        // Padding is set only here; parentView is reset to zero when a bottom bar is present,
        // so recycled views do not keep padding from an earlier bind.
        if (entity.getAdBottom() == null) {
            //padding
            int padding = ScreenUtil.dpToPx(15);
            parentView.setPadding(padding, 0, padding, 0);
        } else {
            parentView.setPadding(0, 0, 0, 0);
        }
        //获取AdManager listener 对象保证防止重复生成holder
        if (styleView == null) {
            // With no manager the holder stays null, and bindStyle then reports the style error.
            if (engine.getManager() != null) {
                styleView = engine.getManager().obtainHolder(style);
                Logger.logWarn("JG_AD_ADAPTER", "AdManager holder 1获取：" + entity.getPid() + "   " + entity.hashCode() + "   " + engine.hashCode() + "  " + hashCode());
            }
        }
        bindStyle(styleView, parentView, entity);
    }

    @Override
    protected AdVideoPlayer obtainManager() {
        // Only alli 202 gets a player; other ads return null before the base is asked.
        if (entity == null || entity.getAlli() != 202) {
            return null;
        }
        AdVideoPlayer manager = super.obtainManager();
        if (manager != null) {
            manager.setLooping(false)
                    .setStyle(PlayerStyle.STYLE_16_9)
                    .setCoverViewId(R.id.feed_ad_cover);
        }
        return manager;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Attach obtains, binds and attaches a holder only when none exists and the engine holds
        // an ad; otherwise it redraws the bottom bar into the third container, if there is one.
        if (styleView == null && engine.hasAd() && entity != null && directContainer != null
                && engine.getManager() != null) {
            styleView = engine.getManager().obtainHolder(style);
            Logger.logWarn("JG_AD_ADAPTER", "AdManager holder 2获取：" + entity.getPid() + "   " + entity.hashCode() + "   " + engine.hashCode() + "  " + hashCode());
            bindStyle(styleView, directContainer, entity);
            engine.getManager().attachHolder(styleView);
        } else {
            if (entity != null && entity.getAdBottom() != null) {
                if (thirdContainer == null) {
                    return;
                }
                renderBottom(entity, thirdContainer);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        // Emptying the container and recycling the holder lets the manager reuse it; the null
        // below forces a new obtain on the next attach.
        if (directContainer != null) {
            directContainer.removeAllViewsInLayout();
        }
        //同holder解绑定
        if (engine.getManager() != null && styleView != null) {
            engine.getManager().recycleHolder(styleView);
        }
        styleView = null;
    }
}
