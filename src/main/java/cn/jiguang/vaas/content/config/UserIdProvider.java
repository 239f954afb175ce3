/*
 * Exposes the server time by delegating to AppInfo.getServerTime.
 */
package cn.jiguang.vaas.content.config;

import cn.jiguang.vaas.content.util.AppInfo;

public class UserIdProvider {

    public static long getServerTime() {
        return AppInfo.getServerTime();
    }
}
