/*
 * Base for ad holders that create their view once and attach it to a given parent, then bind
 * entity data and download state into it.
 */
package cn.jiguang.vaas.content.adholder;

import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.vaas.content.jgad.download.DownState;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;

/**
 * 广告holder基类
 */
public abstract class BaseAdHolder implements AdHolder{
    protected final String logTag = "JG_AD_HOLDER";
    protected int styleType = 0;
    protected View adView;

    public BaseAdHolder(int styleType){
        this.styleType = styleType;
    }

    public int getStyleType(){
        return this.styleType;
    }

    /**
     * 绑定广告数据
     */
    public abstract void bindEntity(JGAdEntity entity);

    /**
     * Order matters here. The view must exist before bindEntity runs, and the download state is
     * applied last so its label overrides the one bindEntity set. The entity and its extra data
     * must be non-null.
     */
    public void bindView(ViewGroup parentView, JGAdEntity entity){
        if (adView == null){
            adView = createView(parentView.getContext(), parentView);
            parentView.removeAllViewsInLayout();
            parentView.addView(adView);
        }else{
            // A view still inside another parent is detached first, because a view can have only
            // one parent. If it is already in this parent, nothing is re-added.
            if (adView.getParent() != null) {
                ViewGroup vg = (ViewGroup) adView.getParent();
                if (vg != parentView) {
                    vg.removeViewInLayout(adView);
                    parentView.removeAllViewsInLayout();
                    parentView.addView(adView);
                }
            }else {
                parentView.removeAllViewsInLayout();
                parentView.addView(adView);
            }
        }

        bindEntity(entity);
        //刷新下载状态
        onDownStateChanged(entity.getExtraData().getDown().getState(), entity.getExtraData().getDown().getProgress());
    }

    /**
     * Default no-op for holders that have no download button.
     */
    public void onDownStateChanged(DownState downState, int progress){};
}
