package cn.jiguang.vaas.content.jgad.service;

/**
 * AdEngineService
 */
public interface AdEngineService {
}
