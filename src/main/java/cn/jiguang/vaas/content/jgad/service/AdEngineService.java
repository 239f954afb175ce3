package cn.jiguang.vaas.content.jgad.service;

import cn.jiguang.vaas.content.ad.AdEngineFactory;
import cn.jiguang.vaas.content.jgad.constant.JGAdConstants;
import cn.jiguang.vaas.content.jgad.engine.IJGAdEngine;

/**
 * Makes the engine of an ad slot by its name.
 */
public interface AdEngineService {
    AdEngineService instance = new AdEngineFactory();

    IJGAdEngine createEngine(JGAdConstants.AdName adName);

    IJGAdEngine createEngine(JGAdConstants.AdName adName, String position);
}
