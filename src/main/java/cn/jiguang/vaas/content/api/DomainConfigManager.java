/*
 * Loads server-side display settings and writes them into DomainSettings, once per refresh.
 * refresh clears the applied flag, advances the generation and posts an init fetch to the IO
 * worker pool. The callback then applies the first usable response that belongs to the latest
 * refresh and ignores every other one. initialized and generation are shared between refresh and
 * the callback threads, so both are read and written only under this object's monitor.
 */
package cn.jiguang.vaas.content.api;

import android.text.TextUtils;

import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.coroutine.WorkerPool;
import cn.jiguang.vaas.content.data.entity.DomainEntity;
import cn.jiguang.vaas.content.data.entity.InitEntity;
import cn.jiguang.vaas.content.data.net.ErrorReportingResponse;
import cn.jiguang.vaas.content.config.DomainSettings;

public class DomainConfigManager {
    private static volatile DomainConfigManager instance;
    /**
     * Set once a response has been applied; cleared by refresh so the next response can apply.
     */
    private boolean initialized = false;
    /**
     * Bumped by each refresh; a callback only applies when it belongs to the latest refresh.
     */
    private int generation = 0;

    private DomainConfigManager() {
    }

    public static DomainConfigManager getInstance() {
        if (instance == null) {
            synchronized (DomainConfigManager.class) {
                if (instance == null) {
                    instance = new DomainConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * A display flag is true only when the server value is exactly 1, so 2 gives false. A missing
     * game, search or topic section turns that feature off, a missing play section leaves the
     * watermark unchanged, and an empty icon or landing URL keeps the previous value.
     */
    private void applyDomainConfig(DomainEntity domainEntity) {
        DomainSettings.setPlayLoopNum(domainEntity.getLoopNum());
        DomainEntity.PlayConfig playConfig = domainEntity.getPlayConfig();
        if (playConfig != null) {
            DomainSettings.setWatermarkEnabled(playConfig.getWatermark() == 1);
        }
        DomainEntity.GameConfig gameConfig = domainEntity.getGameConfig();
        if (gameConfig != null) {
            DomainSettings.setGameDisplay(gameConfig.getDisplay() == 1);
            String gameConfigIconUrl = gameConfig.getIcon_url();
            if (!TextUtils.isEmpty(gameConfigIconUrl)) {
                DomainSettings.setGameIconUrl(gameConfigIconUrl);
            }
            String gameConfigLandingUrl = gameConfig.getLanding_url();
            if (!TextUtils.isEmpty(gameConfigLandingUrl)) {
                DomainSettings.setGameLandUrl(gameConfigLandingUrl);
            }
        } else {
            DomainSettings.setGameDisplay(false);
        }
        DomainEntity.SearchConfig searchConfig = domainEntity.getSearchConfig();
        if (searchConfig != null) {
            DomainSettings.setSearchDisplay(searchConfig.getDisplay() == 1);
            String searchConfigIconUrl = searchConfig.getIcon_url();
            if (!TextUtils.isEmpty(searchConfigIconUrl)) {
                DomainSettings.setSearchIconUrl(searchConfigIconUrl);
            }
        } else {
            DomainSettings.setSearchDisplay(false);
        }
        DomainEntity.TopicConfig topicConfig = domainEntity.getTopicConfig();
        if (topicConfig != null) {
            DomainSettings.setTopicDisplay(topicConfig.getDisplay() == 1);
            DomainSettings.setTopicInterval(topicConfig.getInterval());
        } else {
            DomainSettings.setTopicDisplay(false);
        }
    }

    private ErrorReportingResponse<InitEntity> createInitCallback() {
        // Captured now, while refresh holds the lock, so the callback can later tell whether a
        // newer refresh has started.
        final int requestGeneration = generation;
        return new ErrorReportingResponse<InitEntity>() {
            @Override
            public void onSuccess(InitEntity data) {
                handleInit(data);
            }

            public void handleInit(InitEntity data) {
                // A null response, or one without domain data, is ignored and leaves the current
                // settings as they are.
                if (data != null && data.getData() != null) {
                    synchronized (DomainConfigManager.this) {
                        // Guards against applying a second response, or one from an earlier refresh.
                        if (initialized || requestGeneration != generation) {
                            // Example: refresh A captures 1 and refresh B captures 2; a reply for
                            // A arriving after B started sees 1 != 2 and returns here, while B's
                            // reply applies.
                            return;
                        }
                        DomainEntity domainBean = data.getData();
                        // Applied inside the lock, so settings from two responses are never
                        // interleaved in DomainSettings.
                        applyDomainConfig(domainBean);
                        initialized = true;
                    }
                }
            }

            // Failures are dropped: DomainSettings keeps the values from the last applied
            // response, and initialized stays false.
            @Override
            public void onError(int code, String message, String detail) {
            }
        };
    }

    public void refresh() {
        final ErrorReportingResponse<InitEntity> callback;
        // Resetting the flag, bumping the generation and creating the callback happen under one
        // lock, so a callback already in flight cannot see the new generation alongside the old
        // flag.
        synchronized (this) {
            initialized = false;
            generation++;
            callback = createInitCallback();
        }
        // The fetch runs on the IO dispatcher, so refresh returns before any response arrives.
        WorkerPool.instance.post(Dispatcher.IO, new Runnable() {
            @Override
            public void run() {
                DataRequestFacade.fetchInit(callback);
            }
        });
    }
}
