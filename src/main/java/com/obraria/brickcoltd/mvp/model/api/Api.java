/*
 * Holds shared string constants: one domain key name and three HTTPS base address strings.
 */
package com.obraria.brickcoltd.mvp.model.api;

/**
 * 描述: API接口地址
 */

public interface Api {
    String YEYE_DOMAIN_NAME = "yetimall";
    String APP_YEYE_DOMAIN1 = "https://web.shop.example/";
    String APP_YEYE_DOMAIN = "https://m.shop.example/";
    String APP_SERVER_DOMAIN = "https://service.shop.example/";
}
