package cn.jiguang.vaas.content.jgad.service;

/**
 * AdConfigService
 */
public interface AdConfigService {
}
