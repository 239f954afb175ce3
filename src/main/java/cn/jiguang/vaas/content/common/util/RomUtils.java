package cn.jiguang.vaas.content.common.util;

import android.os.Build;

/**
 * Facts about the phone's system build.
 */
public class RomUtils {

    /**
     * True on a maker's own system (MIUI, EMUI, ColorOS, Funtouch, Flyme ...), judged by the
     * manufacturer.
     */
    public static boolean isCustomRom() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("xiaomi") || maker.contains("huawei") || maker.contains("honor")
                || maker.contains("oppo") || maker.contains("vivo") || maker.contains("meizu");
    }
}
