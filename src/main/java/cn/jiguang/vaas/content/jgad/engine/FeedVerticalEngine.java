/*
 * Vertical feed engine rendered by LikeAdAdapter that accepts any container. Sizes measured after
 * layout are stored in static fields shared by every instance, so a new request starts with the
 * last measured size until its own measurement arrives.
 */
package cn.jiguang.vaas.content.jgad.engine;

import android.view.View;

import cn.jiguang.vaas.content.adapter2.BaseAdAdapter;
import cn.jiguang.vaas.content.adapter2.LikeAdAdapter;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;

public class FeedVerticalEngine extends BaseAdEngine {
    /**
     * Zero until a posted measurement first runs; shared by all instances of this engine.
     */
    private static int cachedWidth;
    private static int cachedHeight;

    public FeedVerticalEngine() {
        super(JGAdConstants.AdName.FEED_VERTICAL);
        typeCode = -1;
        maxWait = 13;
        autoRender = false;
    }

    @Override
    public BaseAdAdapter createRenderer() {
        if (renderer == null) {
            renderer = new LikeAdAdapter(callback);
        }
        return renderer;
    }

    @Override
    protected boolean isViewValid(View container) {
        // Accepts every container, so this check never stops a request.
        return true;
    }


    @Override
    protected boolean startRequest(String adKey) {
        if (container != null && container.get() != null) {
            // 先使用上次测量的尺寸，布局完成后再更新
            if (cachedWidth != 0 && cachedHeight != 0) {
                adWidth = cachedWidth;
                adHeight = cachedHeight;
            }

            View view = container.get();
            view.post(new Runnable() {
                @Override
                public void run() {
                    // Uses the full view size in dp with no padding taken off, unlike FeedEngine,
                    // and stores it for the next request.
                    adWidth = ScreenUtil.pxToDp((float) view.getWidth());
                    adHeight = ScreenUtil.pxToDp((float) view.getHeight());

                    cachedWidth = adWidth;
                    cachedHeight = adHeight;
                }
            });
        }
        return super.startRequest(adKey);
    }
}
