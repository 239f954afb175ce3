package cn.jiguang.vaas.content.jgad.engine;

import android.view.ViewGroup;

import cn.jiguang.vaas.content.data.entity.AdEngine;
import cn.jiguang.vaas.content.jgad.IJGAdListener;
import cn.jiguang.vaas.content.jgad.entity.AdPageConfig;
import cn.jiguang.vaas.content.jgad.entity.AdState;
import cn.jiguang.vaas.content.jgad.entity.JGAdEntity;

/**
 * The engine of one ad slot: requests an ad into a container, renders it and follows the page's
 * lifecycle.
 */
public interface IJGAdEngine extends AdEngine {
    String getAdID();

    String getAdName();

    AdPageConfig getAdPageConfig();

    int getPosition();

    String getReqID();

    AdState getState();

    boolean hasAd();

    void onDestroy();

    void onPause();

    void onResume();

    /**
     * Requests an ad for the container without showing it yet.
     */
    void preRequest(ViewGroup container);

    void renderAd();

    void renderAd(JGAdEntity entity);

    void request(ViewGroup container, String adId);

    IJGAdEngine setAdListener(IJGAdListener listener);

    void setAdSize(int adWidth, int adHeight);

    void setContainer(ViewGroup container);

    IJGAdEngine setPosition(int position);
}
