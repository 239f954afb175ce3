/*
 * Static device, network, build, app and credential helpers used across the SDK. Module-wide flags
 * for debug, device-id collection, refresh tips and personalization are package-private statics.
 * The device-id flag gates DeviceCheck.getDeviceId, which otherwise returns an empty string.
 * Network classifies the active connection into a Type, which ConnectionUtil turns into a numeric
 * report code, and maps SIM operator codes to an Operator with its own carrier code.
 * SdkCredentials caches the access token and key in memory and mirrors them to PrefStore.
 */
package cn.jiguang.vaas.content.common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import java.io.File;
import java.io.IOException;

public class FSDevice {
    /**
     * Package-private, so code in this package can write it directly as well as through setDebug.
     */
    static boolean debug = false;

    // device id setting
    static boolean deviceIdEnabled = false;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    /**
     * The flag defaults to false and is package-private, so only code in this package can turn it
     * on; while it is false, DeviceCheck.getDeviceId returns an empty string.
     */
    public static boolean isDeviceIdEnabled() {
        return deviceIdEnabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    // feed refresh tip and personalised recommendation settings
    static boolean refreshTipEnabled = false;
    /**
     * Both flags default to false and, being package-private, can only be written by code in this
     * package.
     */
    static boolean personalized = false;

    public static boolean isRefreshTipEnabled() {
        return refreshTipEnabled;
    }

    public static boolean isPersonalized() {
        return personalized;
    }

    /**
     * Connection helpers: the Wi-Fi connection info, a numeric network code and the user agent.
     */
    public final static class ConnectionUtil {
        /**
         * Returns null if the Wi-Fi service is missing or throws; a null manager raises an
         * exception inside the try and is caught the same way.
         */
        public static WifiInfo getWifiInfo(Context c) {
            WifiInfo info = null;
            try {
                WifiManager manager = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
                info = manager.getConnectionInfo();
            } catch (Exception e) {
            }
            return info;
        }


        /**
         *
         * 网络类型：1：WIFI  3：2G 4：3G  5：4G 6：5G  其他：0
         * @see Network.Type
         */
        public static int getNetworkTypeCode(Context c) {
            // Maps the detailed type to the code table in the Javadoc. For example, an LTE
            // connection gives MOBILE4G and code 5. Plain MOBILE (an unrecognized cellular
            // subtype) and UNKNOWN both give 0. These codes are not the same as Type.getId, where
            // 4G is 4.
            int networkType = 0;
            switch (Network.getNetworkTypeDetailed(c)) {
                case MOBILE5G:
                    networkType = 6;
                    break;
                case MOBILE4G:
                    networkType = 5;
                    break;
                case MOBILE3G:
                    networkType = 4;
                    break;
                case MOBILE2G:
                    networkType = 3;
                    break;
                case WIFI:
                    networkType = 1;
                    break;
                case UNKNOWN:
                default:
                    break;
            }
            return networkType;
        }

        /**
         * If WebSettings.getDefaultUserAgent throws, the JVM http.agent property is used instead,
         * and that property may be null.
         */
        public static String getUserAgent(Context context) {
            String ua = null;
            try {
                ua = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                ua = System.getProperty("http.agent");
            }
            return ua;
        }
    }

    /**
     * Device properties
     */
    public final static class DeviceCheck {
        /**
         * Cached after a non-null read so the TelephonyManager is queried once. It stays null
         * while reads are disabled, blocked or fail, so those are retried on the next call.
         */
        private static String deviceId = null;

        /**
         * Fixed locations checked for an su binary.
         */
        private static final String[] SU_PATH = {
                "/system/bin/su",
                "/system/xbin/su"
        };

        /**
         * The enabled flag is checked before the cache, so a cached value is hidden while
         * collection is disabled. A null returned by the telephony call is passed through and not
         * cached.
         */
        public static String getDeviceId(Context context) {
            if (!isDeviceIdEnabled()) {
                return "";
            }
            if (deviceId != null) {
                return deviceId;
            }
            if (context == null) {
                return "";
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                try {
                    if (hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                        // Only reached when READ_PHONE_STATE is granted; a SecurityException or
                        // any other failure is caught and yields an empty string.
                        deviceId = telephonyManager.getDeviceId();
                        return deviceId;
                    }
                } catch (Exception e) {
                }
            }
            return "";
        }

        /**
         * Returns true as soon as one listed path exists. Because probeSuFile is only called after
         * that existence check, it returns true on its first branch, so the result reduces to
         * whether either file exists.
         */
        public static boolean isRooted() {
            for (String su : SU_PATH) {
                File file = new File(su);
                if (file.exists()) {
                    if (probeSuFile(su)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Checks if the application has a specified {@link Manifest.permission permission}.
         *
         * @param context    {@link Context}.
         * @param permission The {@link Manifest.permission permission} to check.
         * @return Whether the application has the specified {@link Manifest.permission permission}.
         */
        public static boolean hasPermission(Context context,
                                            String permission) {
            // A null context means no permission.
            if (context == null) {
                return false;
            } else {
                // On API 23 and later the check calls Context.checkSelfPermission through
                // reflection, and any failure there yields false. Older releases ask
                // PackageManager whether the package holds the permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        return (int) Class.forName("android.content.Context")
                                .getMethod("checkSelfPermission", String.class)
                                .invoke(context, permission) == PackageManager.PERMISSION_GRANTED;
                    } catch (Throwable e) {
                        return false;
                    }
                }

                return (context.getPackageManager()
                        .checkPermission(permission, context.getPackageName())
                        == PackageManager.PERMISSION_GRANTED);
            }
        }

        /**
         * Returns true if the path exists; otherwise it tries to create the file there and reports
         * whether creation succeeded, giving false on an IOException.
         */
        private static boolean probeSuFile(String su) {
            // The probe targets the su path itself.
            File f = new File(su);
            if (f.exists()) {
                return true;
            }
            try {
                return f.createNewFile();
            } catch (IOException e) {
                return false;
            }
        }


    }

    /**
     * Classifies the active network and the SIM operator.
     */
    public final static class Network {
        /**
         * @return the active network or {@code null} if none is available.
         */
        public static NetworkInfo getActiveNetwork(Context context) {
            // Returns null when there is no connectivity service or no active network, or when
            // anything throws, including a null context.
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    NetworkInfo activeNet = cm.getActiveNetworkInfo();
                    if (activeNet != null) {
                        return activeNet;
                    }
                }
            } catch (Exception e) {
                //ignore
            }
            return null;
        }

        /**
         * {@link Type WIFI, MOBILE, UNKNOWN}
         */
        public static Type getNetworkType(Context context) {
            // Coarse classification: any cellular connection is MOBILE whatever its generation,
            // and any other transport is UNKNOWN.
            Type type = Type.UNKNOWN;
            NetworkInfo info = getActiveNetwork(context);
            if (info != null) {
                switch (info.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        type = Type.WIFI;
                        break;
                    case ConnectivityManager.TYPE_MOBILE:
                        type = Type.MOBILE;
                        break;
                    default:
                        type = Type.UNKNOWN;
                        break;
                }
            }
            return type;
        }

        /**
         * @see Type
         */
        public static Type getNetworkTypeDetailed(Context context) {
            // Refines cellular connections by subtype. For example, NETWORK_TYPE_HSPA gives
            // MOBILE3G and NETWORK_TYPE_NR gives MOBILE5G, while a subtype not in any list falls
            // through to the name check below.
            Type type = Type.UNKNOWN;
            NetworkInfo info = getActiveNetwork(context);
            if (info != null) {
                switch (info.getType()) {
                    case ConnectivityManager.TYPE_WIFI:
                        type = Type.WIFI;
                        break;
                    case ConnectivityManager.TYPE_MOBILE:
                        int subType = info.getSubtype();
                        String subTypeName = info.getSubtypeName();
                        switch (subType) {
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                            case TelephonyManager.NETWORK_TYPE_CDMA://大概2.5g，在设备上看到都用来监测2g
                            case TelephonyManager.NETWORK_TYPE_1xRTT://大概2.5g，在设备上看到都用来监测2g
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                                type = Type.MOBILE2G;
                                break;
                            case TelephonyManager.NETWORK_TYPE_NR:
                                type = Type.MOBILE5G;
                                break;
                            case TelephonyManager.NETWORK_TYPE_LTE:
                                type = Type.MOBILE4G;
                                break;
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_HSPAP:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EHRPD://大概3g，在设备上看到都用来监测3g
                            case TelephonyManager.NETWORK_TYPE_EVDO_0://大概3g，在设备上看到都用来监测3g
                            case TelephonyManager.NETWORK_TYPE_EVDO_A://大概3g，在设备上看到都用来监测3g
                            case TelephonyManager.NETWORK_TYPE_EVDO_B://大概3g，在设备上看到都用来监测3g
                                type = Type.MOBILE3G;
                                break;
                            default:
                                // The subtype name check catches 3G technologies reported under
                                // unlisted subtype codes. Anything else stays the generic MOBILE,
                                // which getNetworkTypeCode reports as 0.
                                if (subTypeName.equalsIgnoreCase("TD-SCDMA")
                                        || subTypeName.equalsIgnoreCase("WCDMA")
                                        || subTypeName.equalsIgnoreCase("CDMA2000")) {
                                    type = Type.MOBILE3G;
                                } else {
                                    type = Type.MOBILE;
                                }
                        }
                        break;
                    default:
                        type = Type.UNKNOWN;
                        break;
                }
            }
            return type;
        }

        /**
         * 获取运营商
         * <pre>
         * @see {@link Operator .CHINA_TELECOM, .CHINA_MOBILE, .CHINA_UNICOM}
         * </pre>
         */
        public static Operator getOperator(Context context) {
            // getSimOperator returns the SIM's MCC+MNC string, which is compared against fixed
            // lists; for example, "46001" gives CHINA_UNICOM. An empty or unmatched value gives
            // UNKNOWN.
            if (context == null) {
                return Operator.UNKNOWN;
            }

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String providerName = telephonyManager.getSimOperator();

            if (providerName != null) {
                if (providerName.equals("46000") || providerName.equals("46002") || providerName.equals("46004") || providerName.equals("46007") || providerName.equals("46008")) {
                    return Operator.CHINA_MOBILE;
                } else if (providerName.equals("46001") || providerName.endsWith("46006") || providerName.endsWith("46009")) {
                    return Operator.CHINA_UNICOM;
                } else if (providerName.equals("46003") || providerName.endsWith("46005") || providerName.endsWith("46011")) {
                    return Operator.CHINA_TELECOM;
                }
            }

            return Operator.UNKNOWN;
        }

        /**
         * @see {@link Operator .CHINA_TELECOM, .CHINA_MOBILE, .CHINA_UNICOM}
         */
        public static int getCarrierCode(Context context) {
            // Known operators map to fixed codes. For UNKNOWN the code falls back to the
            // configuration's mobile country code, which is 0 when undefined.
            int carrier = 0;
            Operator operator = getOperator(context);
            switch (operator) {
                case CHINA_TELECOM:
                    carrier = 70121;
                    break;
                case CHINA_MOBILE:
                    carrier = 70120;
                    break;
                case CHINA_UNICOM:
                    carrier = 70123;
                    break;
                case UNKNOWN:
                default:
                    carrier = context.getResources().getConfiguration().mcc;
            }

            return carrier;
        }

        /**
         *  运营商
         *  <pre>
         *   1、中国电信
         *   2、中国移动
         *   3、中国联通
         *   4、未知
         *  </pre>
         */
        public enum Operator {
            /**
             * Ids follow the Javadoc list, not declaration order: UNKNOWN is declared first but
             * has id 4.
             */
            UNKNOWN(4),
            CHINA_TELECOM(1),
            CHINA_MOBILE(2),
            CHINA_UNICOM(3);

            private final int id;

            private Operator(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }
        }

        public enum Type {
            /**
             * These ids are a separate scale from the ConnectionUtil codes. MOBILE and MOBILE2G
             * share id 2, so an id cannot be mapped back to a single constant.
             */
            UNKNOWN(0),
            WIFI(1),
            MOBILE(2),
            MOBILE2G(2),
            MOBILE3G(3),
            MOBILE4G(4),
            MOBILE5G(6);

            private final int id;

            private Type(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }
        }

    }

    public final static class BuildInfo {
        public static String getOsVersion() {
            return android.os.Build.VERSION.RELEASE;
        }

        /**
         * @return the consumer-visible brand
         */
        public static String getBrand() {
            // Trimmed so surrounding whitespace does not enter values built from it, such as the
            // input string in DeviceIdManager.generateDeviceId.
            return android.os.Build.BRAND.trim();
        }

        /**
         * An end-user-visible name for the end product.
         */
        public static String getModel() {
            return android.os.Build.MODEL.trim();
        }


    }

    public final static class AppInfo {
        /**
         * Reads the name back through PackageManager; a lookup failure or a null context is caught
         * and yields an empty string.
         */
        public static String getPackageName(Context context) {
            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                return info.packageName;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Any failure gives an empty string, but a null versionName from a successful lookup is
         * returned as null.
         */
        public static String getVersionName(Context context) {
            try {
                return context.getPackageManager().
                        getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                return "";
            }
        }

    }

    /**
     * Credentials kept in static fields backed by PrefStore: getters reload from storage when the
     * cached value is null or empty, and setters update both the field and storage.
     */
    public static class SdkCredentials {
        private static String accessToken = null;
        private static String accessKey = null;

        public static String getAccessToken() {
            // PrefStore defaults to an empty string, so while no token is stored, every call reads
            // storage again.
            if (TextUtils.isEmpty(accessToken)) {
                accessToken = PrefStore.getAccessToken();
            }
            return accessToken;
        }

        public static void setAccessToken(String accessToken) {
            // The field is set before the asynchronous store write, so getAccessToken sees the new
            // value at once.
            FSDevice.SdkCredentials.accessToken = accessToken;
            PrefStore.setAccessToken(accessToken);
        }

        /**
         * Catches Throwable, so any failure while reading the label leaves the empty default.
         */
        public static String getAppName(Context context) {
            if (context == null) {
                return "";
            }
            String appName = "";
            try {
                appName = String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            return appName;
        }

        public static String getAccessKey() {
            // Same lazy reload as getAccessToken: an empty stored key is read again on each call.
            if (TextUtils.isEmpty(accessKey)) {
                accessKey = PrefStore.getAccessKey();
            }
            return accessKey;
        }

        public static void setAccessKey(String accessKey) {
            FSDevice.SdkCredentials.accessKey = accessKey;
            PrefStore.setAccessKey(accessKey);
        }

    }

}
