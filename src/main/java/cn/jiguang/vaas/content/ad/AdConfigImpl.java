/*
 * Holds the most recently applied ad configuration in memory and answers lookups against it:
 * per-slot page configs, click and show settings, trade code, player style and app configs. init
 * replaces all of that from a parsed config entity and clears derived caches, so lookups return
 * nothing useful until it succeeds. getAdConfig resolves a slot name, falling back to any feed
 * config for feed names. On the main thread it also registers a one-shot idle callback that asks
 * for a config refresh. getMarkPos and getStyle build on getAdConfig, and getMarkPos parses and
 * caches each slot's mark positions.
 */
package cn.jiguang.vaas.content.ad;

import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.jiguang.vaas.content.common.util.FormatUtils;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.config.ConfigManager;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;
import cn.jiguang.vaas.content.jgad.entity.AdClickConfig;
import cn.jiguang.vaas.content.jgad.entity.AdIDConfig;
import cn.jiguang.vaas.content.jgad.entity.AdMarkNum;
import cn.jiguang.vaas.content.jgad.entity.AdPageConfig;
import cn.jiguang.vaas.content.jgad.entity.AdShowConfig;
import cn.jiguang.vaas.content.jgad.entity.AppConfigEntity;
import cn.jiguang.vaas.content.jgad.entity.JGAdConfigEntity;
import cn.jiguang.vaas.content.jgad.service.AdConfigService;
import cn.jiguang.vaas.content.util.AppInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdConfigImpl implements AdConfigService {

    private final String logTag = "JG_AD_CFS";
    /**
     * Keys are position plus channel id. Insertion order matters because the feed fallback in
     * getAdConfig takes the first matching entry.
     */
    private LinkedHashMap<String, AdPageConfig> adConfigMap = new LinkedHashMap<>();
    private AdClickConfig adClickConfig;
    private String tradeCode;
    private AdShowConfig adShowConfig;
    /**
     * Parsed mark positions per requested slot name, cleared by init so results from an older
     * config are not served.
     */
    private ConcurrentHashMap<String, SparseArray<AdMarkNum>> markPosCache = new ConcurrentHashMap<>();
    /**
     * Feed play mode copied from the config's feed_play in init; 0 until init succeeds.
     */
    private int playerStyle;
    //app配置列表
    private ArrayList<AppConfigEntity> appConfigs;

    private void loadCache() {
    }


    @Override
    public AdClickConfig getAdClickConfig() {
        return adClickConfig;
    }


    private boolean loaded = false;

    /**
     * Runs when the main looper goes idle; returning false removes it from the queue after that
     * single run.
     */
    private final MessageQueue.IdleHandler idleHandler = new MessageQueue.IdleHandler() {
        @Override
        public boolean queueIdle() {
            //update config
            service.refreshAdConfig(AppInfo.getAppKey());
            return false;
        }
    };

    @Override
    public AdPageConfig getAdConfig(String adName) {
        AdPageConfig adPageConfig = adConfigMap.get(adName);
        // The fallback applies only when the exact key misses and some config has been loaded.
        if (adPageConfig == null && !adConfigMap.isEmpty()) {
            //adName以feed开头时，取任一以feed开头的配置，但不包括竖版信息流
            if (adName.startsWith(JGAdConstants.AdName.FEED.value) && !TextUtils.equals(adName, JGAdConstants.AdName.FEED_VERTICAL.value)) {
                // The first entry in insertion order that starts with the feed prefix, is not the
                // vertical-feed key and has a non-null value wins. A vertical-feed lookup never
                // borrows another config and is never borrowed from.
                Iterator<Map.Entry<String, AdPageConfig>> iterator = adConfigMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, AdPageConfig> next = iterator.next();
                    if (!next.getKey().equals(JGAdConstants.AdName.FEED_VERTICAL.value) &&
                            next.getKey().startsWith(JGAdConstants.AdName.FEED.value) && next.getValue() != null) {
                        adPageConfig = next.getValue();
                        break;
                    }
                }
            }
        }

        // Only on the main thread, since Looper.myQueue() belongs to the calling thread's looper;
        // every lookup there, hit or miss, registers the refresh callback.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Looper.myQueue().addIdleHandler(idleHandler);
        }

        return adPageConfig;
    }

    @Override
    public AdShowConfig getAdShowConfig() {
        return adShowConfig;
    }

    @Override
    public AppConfigEntity getAppConfigByID(String impId) {
        // Linear scan by id; a null or empty id, or no app configs, gives null.
        if (appConfigs != null && !appConfigs.isEmpty() && !TextUtils.isEmpty(impId)) {
            for (AppConfigEntity entity : appConfigs) {
                if (impId.equals(entity.getId())) {
                    return entity;
                }
            }
        }
        return null;
    }

    @Override
    public SparseArray<AdMarkNum> getMarkPos(String adName) {
        // A cache hit returns the same SparseArray instance each time, so callers share it.
        SparseArray<AdMarkNum> markNumSparseArray = markPosCache.get(adName);
        if (markNumSparseArray != null) return markNumSparseArray;
        // A miss goes through getAdConfig, so the feed fallback applies and the idle refresh may
        // be registered.
        AdPageConfig adPageConfig = getAdConfig(adName);
        if (adPageConfig != null) {
            String markPosStr = adPageConfig.getMark_pos();
            // An absent config or empty mark_pos returns null without caching, so the next call
            // looks it up again.
            if (TextUtils.isEmpty(markPosStr)) return null;
            try {
                // mark_pos is a JSON object of string to string: a numeric key is a position, and
                // the value is "min" or "min,max".
                Map<String, String> markPosMap = new Gson().fromJson(markPosStr, new TypeToken<Map<String, String>>() {
                }.getType());
                if (markPosMap != null && !markPosMap.isEmpty()) {
                    markNumSparseArray = new SparseArray<>();
                    for (Map.Entry<String, String> entry : markPosMap.entrySet()) {
                        if (FormatUtils.isNumeric(entry.getKey()) && FormatUtils.isNumeric(entry.getKey()) && entry.getValue() != null) {
                            String[] split = entry.getValue().split(",");
                            // Example: {"3":"2,5","7":"4","x":"1"} yields position 3 with min 2
                            // and max 5, and position 7 with min 4 and no max set; "x" is skipped.
                            // A value with three or more parts sets only min.
                            if (split.length >= 1 && FormatUtils.isNumeric(split[0])) {
                                AdMarkNum adMarkNum = new AdMarkNum();
                                if (split.length == 2 && FormatUtils.isNumeric(split[1]))
                                    adMarkNum.setMax(Integer.parseInt(split[1]));
                                adMarkNum.setMin(Integer.parseInt(split[0]));
                                markNumSparseArray.append(Integer.parseInt(entry.getKey()), adMarkNum);
                            }
                        }
                    }
                    // Cached even when no entry was valid, giving an empty array. A parse failure
                    // jumps past this line, so nothing is cached and the next call retries.
                    markPosCache.put(adName, markNumSparseArray);
                }
            } catch (Exception e) {
                Logger.logError(logTag, "mark_pos parse error!->" + adName);
                e.printStackTrace();
            }
        }
        // After a caught exception this may be null or a partly filled array.
        return markNumSparseArray;
    }

    @Override
    public int getPlayerStyle() {
        return playerStyle;
    }

    //获取广告位区域所对应的广告样式
    @Override
    public int getStyle(String adName, String mtid) {
        //竖版信息流广告强制10
        if (adName != null && adName.equals(JGAdConstants.AdName.FEED_VERTICAL.value)) return 10;
        // mtid must be non-null whenever the slot has id configs, because it is the receiver of
        // equals.
        AdPageConfig pageConfig = getAdConfig(adName);
        if (pageConfig != null && pageConfig.getIdConfigs() != null && !pageConfig.getIdConfigs().isEmpty()) {
            for (AdIDConfig adIDConfig : pageConfig.getIdConfigs()) {
                // The first id config with a matching mtid and a numeric style wins; -1 below
                // means no match.
                if (adIDConfig != null && mtid.equals(adIDConfig.getMtid()) && FormatUtils.isNumeric(adIDConfig.getStyle())) {
                    return Integer.parseInt(adIDConfig.getStyle());
                }
            }
        }
        return -1;
    }

    @Override
    public String getTradeCode() {
        return tradeCode;
    }

    @Override
    public boolean init(JGAdConfigEntity JGAdConfigEntity) {
        try {
            // Without real data and an ad list nothing changes and false is returned.
            if (JGAdConfigEntity.getRealData() != null && JGAdConfigEntity.getRealData().getAd_list() != null) {
                playerStyle = JGAdConfigEntity.getRealData().getFeed_play();
                // Clearing both maps first makes the new config fully replace the old one. An
                // exception later in the loop leaves them cleared or partly filled and returns
                // false.
                if (adConfigMap != null) adConfigMap.clear();
                markPosCache.clear();
                for (AdPageConfig adPageConfig : JGAdConfigEntity.getRealData().getAd_list()) {
                    // Entries with a null or empty position are dropped, and a null channel id is
                    // concatenated as "null". A later entry with the same key overwrites the
                    // earlier one but keeps its place in iteration order.
                    if (adPageConfig.getPosition() != null && adPageConfig.getPosition().length() > 0) {
                        adConfigMap.put(adPageConfig.getPosition() + adPageConfig.getChannel_id(), adPageConfig);
                    }
                }
                adClickConfig = JGAdConfigEntity.getRealData().getAdClickConfig();
                adShowConfig = JGAdConfigEntity.getRealData().getAdShowConfig();
                tradeCode = JGAdConfigEntity.getRealData().getTradeCode();
                // A fresh list each time, left empty when the config has no app configs, so
                // getAppConfigByID then returns null.
                appConfigs = new ArrayList<>();
                if (JGAdConfigEntity.getRealData().getAppConfigs() != null) {
                    appConfigs.clear();
                    appConfigs.addAll(JGAdConfigEntity.getRealData().getAppConfigs());
                }
                // Returned even for an empty ad list, which leaves no page configs.
                return true;
            }
        } catch (Exception e) {
            Logger.logError(logTag, "ad config init error!!!");
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void initAdConfigFromCache() {
        loadCache();
    }

    //请求广告配置
    @Override
    public void requestAdConfig(String appKey) {
        loadCache();
        refreshAdConfig(appKey);
    }

    @Override
    public void refreshAdConfig(String appKey) {
    }
}
