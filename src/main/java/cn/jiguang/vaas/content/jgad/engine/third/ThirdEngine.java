package cn.jiguang.vaas.content.jgad.engine.third;

import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.vaas.content.jgad.AdEventListener;
import cn.jiguang.vaas.content.jgad.entity.AdBottom;
import cn.jiguang.vaas.content.jgad.view.AdRelativeLayout;

import java.util.List;

/**
 * A third-party ad source an ad slot falls back to; it takes over the clicks on the views of the
 * ad it shows.
 */
public interface ThirdEngine {
    void onRender(AdBottom bottom, ViewGroup container, AdEventListener listener);

    void onResume(AdBottom bottom);

    void onPause(AdBottom bottom);

    void onDestroy(AdBottom bottom);

    void handleClick(View view);

    void proxyDirectUIClick(List<View> views, AdRelativeLayout container, AdEventListener listener);
}
