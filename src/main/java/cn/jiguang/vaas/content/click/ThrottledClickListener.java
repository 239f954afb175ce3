/*
 * Click listener that drops clicks arriving within a set interval, 1500 ms by default, after the
 * last accepted one.
 */
package cn.jiguang.vaas.content.click;

import android.view.View;

/**
 * 节流点击
 */
public abstract  class ThrottledClickListener implements View.OnClickListener {
    private long intervalMillis = 1500;       // 节流间隔时间(1.5s内重复点击无效)
    private long lastClickTime = 0;   // 上次点击时间戳

    public ThrottledClickListener() {
    }

    public ThrottledClickListener(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onClick(View view) {
        final long now = System.currentTimeMillis();
        // Strictly greater, and timed from when the handler returns: with 1500 ms, a click 1500 ms
        // later is ignored and one 1501 ms later runs.
        if (now - lastClickTime > intervalMillis) {
            onThrottledClick(view);
            lastClickTime = System.currentTimeMillis();
        }
    }

    /**
     * 节流后的点击事件
     */
    public abstract void onThrottledClick(View view);
}
