/*
 * Maps an ad slot name to a newly created engine for that slot. Most names get their own engine
 * class. The four interstitial names share one engine parameterised by the name, and the vertical
 * box and splash also get name-parameterised engines. Any other name gets a bare engine holding
 * just the name. Only the feed and reward-video engines receive the position string.
 */
package cn.jiguang.vaas.content.ad;

import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;
import cn.jiguang.vaas.content.jgad.engine.BaseAdEngine;
import cn.jiguang.vaas.content.jgad.engine.BannerEngine;
import cn.jiguang.vaas.content.jgad.engine.AdNameEngine;
import cn.jiguang.vaas.content.jgad.engine.ConfigurableEngine;
import cn.jiguang.vaas.content.jgad.engine.CollEngine;
import cn.jiguang.vaas.content.jgad.engine.FeedEngine;
import cn.jiguang.vaas.content.jgad.engine.FeedVerticalEngine;
import cn.jiguang.vaas.content.jgad.engine.IJGAdEngine;
import cn.jiguang.vaas.content.jgad.engine.MagicCardEngine;
import cn.jiguang.vaas.content.jgad.engine.MagicVideoEngine;
import cn.jiguang.vaas.content.jgad.engine.PausePlayerEngine;
import cn.jiguang.vaas.content.jgad.engine.PostPlayerEngine;
import cn.jiguang.vaas.content.jgad.engine.PrePlayerEngine;
import cn.jiguang.vaas.content.jgad.engine.RelateEngine;
import cn.jiguang.vaas.content.jgad.engine.RequestTimeoutEngine;
import cn.jiguang.vaas.content.jgad.engine.RewardVideoEngine;
import cn.jiguang.vaas.content.jgad.engine.VerticalCoolEngine;
import cn.jiguang.vaas.content.jgad.service.AdEngineService;

public class AdEngineFactory implements AdEngineService {

    @Override
    public IJGAdEngine createEngine(JGAdConstants.AdName adName) {
        // Delegates with an empty position, which only the feed and reward-video cases read.
        return createEngine(adName, "");
    }

    @Override
    public IJGAdEngine createEngine(JGAdConstants.AdName adName, String position) {
        BaseAdEngine engine;
        // adName must be non-null, because a switch on a null enum throws NullPointerException.
        switch (adName) {
            case COLL:
                engine = new CollEngine();
                break;
            case PRE_PLAYER:
                engine = new PrePlayerEngine();
                break;
            case POST_PLAYER:
                engine = new PostPlayerEngine();
                break;
            case PAUSE_PLAYER:
                engine = new PausePlayerEngine();
                break;
            case FEED:
                engine = new FeedEngine(position);
                break;
            case RELATE:
                engine = new RelateEngine();
                break;
            // Fall-through sends these four names to one engine class, which tells them apart by
            // the name passed in.
            case FEED_INTERSTITIAL:
            case H5_INTERSTITIAL:
            case PLAYER_INTERSTITIAL:
            case VERTICAL_INTERSTITIAL:
                engine = new AdNameEngine(adName);
                break;
            case FEED_VERTICAL:
                engine = new FeedVerticalEngine();
                break;
            case VERTICAL_BOX:
                engine = new ConfigurableEngine(adName);
                break;
            case BANNER:
                engine = new BannerEngine();
                break;
            case VERTICAL_COOL:
                engine = new VerticalCoolEngine();
                break;
            case MAGIC_CARD:
                engine = new MagicCardEngine();
                break;
            case MAGIC_VIDEO:
                engine = new MagicVideoEngine();
                break;
            case SPLASH:
                engine = new RequestTimeoutEngine(adName);
                break;
            case REWARD_VIDEO:
                engine = new RewardVideoEngine(position);
                break;
            default:
                // An empty anonymous subclass, so unlisted names still get an engine that carries
                // only its name instead of failing.
                engine = new BaseAdEngine(adName) {
                };
                break;
        }
        // A new instance on every call; nothing is cached or shared between callers.
        return engine;
    }

}
