/*
 * Gives callers the shared AdConfigService held in its static service field.
 */
package cn.jiguang.vaas.content.jgad;

import cn.jiguang.vaas.content.jgad.service.AdConfigService;

public class AdConfigManager {

    public static AdConfigService getConfigService() {
        return AdConfigService.service;
    }



}
