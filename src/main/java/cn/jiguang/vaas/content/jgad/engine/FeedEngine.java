/*
 * Feed engine whose ad name is FEED followed by a suffix, so several feed slots keep separate
 * configs. It loads config under the suffixed name, turns automatic rendering off and renders with
 * a StyledAdAdapter. Before each request it measures the container's inner size in dp.
 */
package cn.jiguang.vaas.content.jgad.engine;

import android.view.View;

import cn.jiguang.vaas.content.adapter2.BaseAdAdapter;
import cn.jiguang.vaas.content.adapter2.StyledAdAdapter;
import cn.jiguang.vaas.content.common.util.ScreenUtil;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;

/**
 * @description: 信息流引擎
 */
public class FeedEngine extends BaseAdEngine {
    //同类广告位区分标志
    private String suffix;

    public FeedEngine(String suffix) {
        super(JGAdConstants.AdName.FEED);
        this.suffix = suffix;
        // suffix is set on the line above, so getAdName already returns the suffixed name; with
        // the two lines swapped, the config would load under a name ending in "null".
        loadAdConfig(getAdName());

        autoRender = false;
    }

    @Override
    public BaseAdAdapter createRenderer() {
        if (renderer == null) {
            renderer = new StyledAdAdapter(callback);
        }
        return renderer;
    }

    @Override
    protected boolean startRequest(String adKey) {
        if (container != null && container.get() != null) {
            View view = container.get();
            view.post(new Runnable() {
                @Override
                public void run() {
                    // Runs after the next layout pass, with horizontal padding taken off the
                    // width. The request below starts before this runs, so it sees the size values
                    // from before.
                    adWidth = ScreenUtil.pxToDp((float) (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()));
                    adHeight = ScreenUtil.pxToDp((float) view.getHeight());
                }
            });
        }
        return super.startRequest(adKey);
    }

    @Override
    public String getAdName() {
        return super.getAdName() + suffix;
    }
}
