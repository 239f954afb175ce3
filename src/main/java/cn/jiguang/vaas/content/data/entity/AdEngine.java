/*
 * Contract for an ad engine that fills a given view group on request and can be reset.
 */
package cn.jiguang.vaas.content.data.entity;

import android.view.ViewGroup;

/**
 * 广告引擎
 */
public interface AdEngine {

    void request(ViewGroup group);

    void reset();

}
