/*
 * Static helpers: setHost points the API domain and every host-based web address at one base URL,
 * the client checks look for installed apps by package name, and setLightStatusBar turns the
 * status-bar icons dark.
 */
package com.obraria.brickcoltd.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.view.View;

import com.obraria.brickcoltd.mvp.model.api.Api;
import com.obraria.brickcoltd.mvp.model.entity.HostBean;

import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * App-wide helpers: the API host in use and whether other apps are installed.
 */
public class AppUtil {

    /**
     * Points the API domain and the host's web pages (agreements, pay pages, SMS code) at the given
     * base URL, which ends in "/".
     */
    public static void setHost(String host) {
        // Paths are appended with no separator, so host must end in "/"; for example, the service
        // agreement becomes host followed by h5/agreement/service. The pay addresses keep their %s
        // slots as format templates for the pay parameters.
        RetrofitUrlManager.getInstance().putDomain(Api.YEYE_DOMAIN_NAME, host);
        HostBean.setImgHeader(host);
        HostBean.setFuWu(host + "h5/agreement/service");
        HostBean.setYinsi(host + "h5/agreement/privacy");
        HostBean.setPayUrl(host + "h5/pay?oid=%s&pay_method=%s");
        HostBean.setCclPayUrl(host + "h5/pay/ccl?order_id=%s&id=%s&pay_type=%s");
        HostBean.setPayJiYunUrl(host + "h5/pay/jiyun?oid=%s&order_id=%s&pay_type=%s");
        HostBean.setPayChaJiaUrl(host + "h5/pay/chajia?oid=%s&order_id=%s&pay_method=%s");
        HostBean.setEditAddressPayUrl(host + "h5/pay/address?oid=%s&pay_order_id=%s&pay_type=%s");
        HostBean.setMsgCode(host + "public/home/PubApi/sendMsgCode");
    }

    /**
     * Fetches the whole installed-package list and compares names exactly, so each call scans the
     * list again.
     */
    public static boolean isOtherClientAvailable(Context context, String packageName) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packages) {
            if (info.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWeiXinClientAvailable(Context context) {
        return isOtherClientAvailable(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        // Either QQ or TIM counts, so this can scan the package list twice.
        return isOtherClientAvailable(context, "com.tencent.mobileqq")
                || isOtherClientAvailable(context, "com.tencent.tim");
    }

    public static boolean isSinaClientAvailable(Context context) {
        return isOtherClientAvailable(context, "com.sina.weibo");
    }

    /** Dark status-bar icons over a light background. */
    public static void setLightStatusBar(Activity activity) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // OR-ing keeps the flags already set. The light flag exists only from Android M, so
            // older versions and a null activity are left unchanged.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
