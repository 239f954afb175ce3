package cn.jiguang.vaas.content.data.net;

/**
 * Base addresses of the services, set by ControlManage from the supplier domains of the control
 * config: common, core and comment (apidy), static (api), config (conf), report, and the ad
 * supplier's ad, backup and ad-report addresses. The URL getters join a base and a path; while a
 * base is unset they give null.
 */
public class UrlManager {
    private static volatile String commonUrl;
    private static volatile String staticUrl;
    private static volatile String coreUrl;
    private static volatile String commentUrl;
    private static volatile String configUrl;
    private static volatile String reportUrl;
    private static volatile String adUrl;
    private static volatile String backupUrl;
    private static volatile String reportAdUrl;

    private static String join(String base, String path) {
        if (base == null) {
            return null;
        }
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        return base + path;
    }

    public static void setCommonUrl(String url) {
        commonUrl = url;
    }

    public static String getCommonUrl(Path path) {
        return join(commonUrl, path.getPath());
    }

    public static void setStaticUrl(String url) {
        staticUrl = url;
    }

    public static String getStaticUrl(Path path) {
        return join(staticUrl, path.getPath());
    }

    public static void setCoreUrl(String url) {
        coreUrl = url;
    }

    public static String getCoreUrl(Path path) {
        return join(coreUrl, path.getPath());
    }

    public static void setCommentUrl(String url) {
        commentUrl = url;
    }

    public static String getCommentUrl(Path path) {
        return join(commentUrl, path.getPath());
    }

    public static void setConfigUrl(String url) {
        configUrl = url;
    }

    public static String getConfigUrl() {
        return configUrl;
    }

    public static void setReportUrl(String url) {
        reportUrl = url;
    }

    public static String getReportUrl() {
        return reportUrl;
    }

    public static void setAdUrl(String url) {
        adUrl = url;
    }

    public static String getAdUrl(String path) {
        return join(adUrl, path);
    }

    public static void setBackupUrl(String url) {
        backupUrl = url;
    }

    public static String getBackupUrl() {
        return backupUrl;
    }

    public static void setReportAdUrl(String url) {
        reportAdUrl = url;
    }

    public static String getReportAdUrl() {
        return reportAdUrl;
    }
}
