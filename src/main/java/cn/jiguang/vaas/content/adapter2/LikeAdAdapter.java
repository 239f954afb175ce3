/*
 * Ad adapter that shows an ad through a holder obtained from the engine's manager by style and
 * bound into the inherited direct container, plus, for alli 202, a looping video player. The
 * holder is obtained in render or, if still missing, on attach to the window, and is recycled and
 * dropped on detach, so the next attach obtains a new one. When the holder is a LittleAdHolder the
 * adapter also drives its idle animation, delayed reveal, like state and full-view prompt, and it
 * receives like events itself.
 */
package cn.jiguang.vaas.content.adapter2;

import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.vaas.content.R;
import cn.jiguang.vaas.content.advideo.AdVideoPlayer;
import cn.jiguang.vaas.content.adholder.BaseAdHolder;
import cn.jiguang.vaas.content.adholder.LittleAdHolder;
import cn.jiguang.vaas.content.jgad.AdEventListener;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;
import cn.jiguang.vaas.content.player.ylplayer.PlayerState;
import cn.jiguang.vaas.content.player.ylplayer.PlayerStyle;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.uibase.ui.widget.LikeView;

public class LikeAdAdapter extends BaseAdAdapter implements LikeView.LikeListener {

    /**
     * Holder for the current binding; null before the first obtain and after detach.
     */
    private BaseAdHolder styleView;

    public LikeAdAdapter(AdEventListener engine) {
        super(engine);
    }

    /**
     * Hands this adapter to a LittleAdHolder before any check. parentView and adEntity only gate
     * the bind, which always targets directContainer and the entity field. A null holder reports
     * error 2002 to the listener.
     */
    private void bindStyle(BaseAdHolder view, ViewGroup parentView, JGAdEntity adEntity) {
        if (view instanceof LittleAdHolder) {
            ((LittleAdHolder) view).setAdItem(this);
        }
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
     * Forwards the download state and progress to the holder after the base handling.
     */
    @Override
    protected void logDownloadProgress() {
        super.logDownloadProgress();
        if (styleView != null && entity != null) {
            styleView.onDownStateChanged(entity.getExtraData().getDown().getState(), entity.getExtraData().getDown().getProgress());
        }
    }

    @Override
    public void setupContainers(ViewGroup root) {
        super.setupContainers(root);
        thirdContainer.setBackgroundResource(R.drawable.jg_ad_little_bg);
    }

    @Override
    public void render(ViewGroup parentView, JGAdEntity entity) {
        // Without a manager nothing is obtained or bound.
        if (engine.getManager() == null) {
            return;
        }
        if (styleView == null) {
            styleView = engine.getManager().obtainHolder(style);
            Logger.logWarn("JG_AD_ADAPTER", "AdManager holder 1获取：" + entity.getPid() + "   " + entity.hashCode() + "   " + engine.hashCode() + "  " + hashCode());
        }
        bindStyle(styleView, directContainer, entity);
    }

    public void bindCover() {
        if (directContainer != null) {
            playVideoIfVisible(directContainer);
        }
    }

    @Override
    protected AdVideoPlayer obtainManager() {
        // Only alli 202 gets a player; it fills the view, loops and uses the cover view id.
        if (entity == null || entity.getAlli() != 202) {
            return null;
        }
        AdVideoPlayer manager = super.obtainManager();
        if (manager != null) {
            manager.setStyle(PlayerStyle.STYLE_MATCH)
                    .setLooping(true)
                    .setCoverViewId(R.id.cover);
        }
        return manager;
    }

    /**
     * A playing player (START or RESUME) is paused, a paused or prepared one is resumed, and any
     * other state or a missing player does nothing.
     */
    @Override
    public void togglePlayback() {
        if (entity == null) {
            return;
        }
        if (manager != null && (manager.getState() == PlayerState.START || manager.getState() == PlayerState.RESUME)) {
            manager.pause(entity);
        } else if (manager != null && (manager.getState() == PlayerState.PAUSE || manager.getState() == PlayerState.PREPARED)) {
            manager.resume(entity);
        }
    }

    @Override
    public void onBound() {
        super.onBound();
        if (styleView instanceof LittleAdHolder) {
            ((LittleAdHolder) styleView).startIdleAnimation();
            // The reveal delay uses the player duration when it is over 1000, else 10000: a
            // duration of 15000 waits 15000, one of 800 waits 10000.
            long delay = manager != null && manager.getDuration() > 1000 ? manager.getDuration() : 10000;
            ((LittleAdHolder) styleView).showWithDelay(delay);
        }

    }

    @Override
    public void onUnbound() {
        super.onUnbound();
        if (styleView instanceof LittleAdHolder) {
            ((LittleAdHolder) styleView).showLookFull();
        }
    }

    @Override
    public void like() {
        if (styleView instanceof LittleAdHolder && this.entity != null) {
            // A like counts once: an already liked entity is left as is, otherwise the flag is set
            // and the count rises by one.
            if (!entity.isLike()) {
                entity.setLike(true);
                entity.setLikeCount(entity.getLikeCount() + 1);
                ((LittleAdHolder) styleView).updateLikeState(entity);
            }
        }
    }


    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // The first attach without a holder obtains, binds and attaches one; otherwise only the
        // bottom bar is redrawn into the third container, when the entity has one.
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
