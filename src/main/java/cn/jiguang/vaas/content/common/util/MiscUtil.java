/*
 * Independent static helpers with no shared state: they format a seconds count as a clock string,
 * find a process name by pid, sort map keys, detect and extract http URLs, and join map entries
 * into a query string.
 */
package cn.jiguang.vaas.content.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MiscUtil {
    /**
     * 转时间格式
     * xx:xx
     *
     * @param second
     * @return
     */
    public static String formatDuration(long second) {
        // Examples: 7 gives "00:07", 75 gives "01:15", and 3725 gives s=5, minutes=62, m=2, h=1,
        // so "1:02:05". Minutes and seconds are zero-padded, but hours are not padded and have no
        // upper limit.
        long s = second % 60;
        long minutes = second / 60;
        String i = (s < 10 ? "0" : "") + s;
        if (minutes <= 0) {
            if (s < 10) {
                return "00:0" + s;
            }
            return "00:" + s;
        }
        long m = minutes % 60;
        String x;
        if (m < 10) {
            x = "0" + m;
        } else {
            x = m + "";
        }
        long h = minutes / 60;
        if (h <= 0) {
            return x + ":" + i;
        }
        return h + ":" + x + ":" + i;
    }

    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses returns null when no processes are listed; a pid not found in the
        // list also gives null.
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo process : list) {
            if (process.pid == pid) {
                return process.processName;
            }
        }
        return null;
    }

    /**
     * 将hashmap的key按照字母顺序排序
     *
     * @param map
     * @return
     */
    public static Map<String, String> sortMap(Map<String, String> map) {

        // Returns null, not an empty map, for null or empty input. Otherwise the result is a new
        // TreeMap ordered by String.compareTo, so uppercase keys sort before lowercase ("B" before
        // "a").
        if (map == null || map.isEmpty()) {
            return null;
        }

        //升序
        Map<String, String> tempMap = new TreeMap<String, String>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });
        tempMap.putAll(map);
        return tempMap;
    }

    /**
     * 判断是否是http url
     *
     * @param url
     */
    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Only a case-sensitive prefix is checked; any string starting with "https" also starts
        // with "http".
        if (url.startsWith("http") || url.startsWith("https")) {
            return true;
        }

        return false;
    }


    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    /**
     * 提取url
     *
     * @param text
     * @return
     */
    public static String extractUrl(String text) {
        String regex = "(http|https)://(www.)?(\\w+(\\.)?)+";
        // Create a Pattern object
        Pattern r = Pattern.compile(regex);
        // Now create matcher object.
        Matcher m = r.matcher(text);
        String url = "";
        if (m.find()) {
            url = m.group();
        }
        return url;
    }

    /**
     * 参数构建
     *
     * @param params
     * @return
     */
    public static String buildQueryString(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }

        // Keys and values are collected separately from the same map, relying on keySet and values
        // iterating in the same order, so index i pairs each key with its own value. Nothing is
        // URL-encoded; a map holding a=1 then b=2 gives "a=1&b=2", and a null value is written as
        // "null".
        List<String> keyLists = new ArrayList<>();
        List<String> valueLists = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        Set<String> keys = params.keySet();
        for (String key : keys) {
            keyLists.add(key);
        }

        Collection<String> values = params.values();
        for (String val : values) {
            valueLists.add(val);
        }

        for (int i = 0; i < keyLists.size(); i++) {
            stringBuilder.append(keyLists.get(i));
            stringBuilder.append("=");
            stringBuilder.append(valueLists.get(i));
            if (i < keyLists.size() - 1) {
                stringBuilder.append("&");
            }
        }
        return stringBuilder.toString();
    }

}
