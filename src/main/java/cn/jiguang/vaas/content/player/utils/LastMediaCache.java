/*
 * Saves and reads a single last-media string under one fixed key in one fixed preferences store
 * through PrefsUtils. getLastMedia passes an empty string as the default.
 */
package cn.jiguang.vaas.content.player.utils;

import cn.jiguang.vaas.content.common.util.PrefsUtils;

public class LastMediaCache {

    public static <V> V getValue(String key,V def) {
        return PrefsUtils.get("cn.jiguang.vaas.content_sdk_Player",key,def);
    }

    public static String getLastMedia(){
        return getValue("little_last_media","");
    }
    public static void setLastMedia(String value){
        putValue("little_last_media",value);
    }

    private static void putValue(String key,Object value) {
        PrefsUtils.put("cn.jiguang.vaas.content_sdk_Player",key,value);
    }
}
