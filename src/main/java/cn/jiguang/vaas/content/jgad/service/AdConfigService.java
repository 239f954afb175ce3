/*
 * Declares the app's ad configuration lookup as an interface with one shared implementation held
 * in its `service` field. Callers reach slot settings by ad name through that instance. The
 * configuration is loaded through `init`, from a cache, or by a request keyed by app key.
 */
package cn.jiguang.vaas.content.jgad.service;

import android.util.SparseArray;

import cn.jiguang.vaas.content.ad.AdConfigImpl;
import cn.jiguang.vaas.content.jgad.entity.AdClickConfig;
import cn.jiguang.vaas.content.jgad.entity.AdMarkNum;
import cn.jiguang.vaas.content.jgad.entity.AdPageConfig;
import cn.jiguang.vaas.content.jgad.entity.AdShowConfig;
import cn.jiguang.vaas.content.jgad.entity.AppConfigEntity;
import cn.jiguang.vaas.content.jgad.entity.JGAdConfigEntity;

/**
 * The ad config of the app: slot configs by ad name and the settings around them.
 */
public interface AdConfigService {
    /**
     * Interface fields are implicitly static and final, so every caller shares this one
     * AdConfigImpl, made when the interface is first initialized.
     */
    AdConfigService service = new AdConfigImpl();

    AdClickConfig getAdClickConfig();

    AdPageConfig getAdConfig(String adName);

    AdShowConfig getAdShowConfig();

    AppConfigEntity getAppConfigByID(String impId);

    /**
     * The SparseArray is keyed by int, not by ad name.
     */
    SparseArray<AdMarkNum> getMarkPos(String adName);

    int getPlayerStyle();

    int getStyle(String adName, String mtid);

    String getTradeCode();

    boolean init(JGAdConfigEntity entity);

    void initAdConfigFromCache();

    void requestAdConfig(String appKey);

    void refreshAdConfig(String appKey);
}
