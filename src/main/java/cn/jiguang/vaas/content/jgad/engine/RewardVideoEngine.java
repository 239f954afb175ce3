/*
 * Reward-video engine whose ad name is REWARD_VIDEO followed by a suffix; the constructor stores
 * the suffix first and then loads config under that name, and the renderer is inherited.
 */
package cn.jiguang.vaas.content.jgad.engine;

import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;

/**
 * @description:激励视频引擎
 */
public class RewardVideoEngine extends BaseAdEngine {
    private String suffix;

    public RewardVideoEngine(String suffix) {
        super(JGAdConstants.AdName.REWARD_VIDEO);
        this.suffix = suffix;
        loadAdConfig(getAdName());
    }

    @Override
    public String getAdName() {
        return super.getAdName() + suffix;
    }
}
