/*
 * Request codes that are passed with permission requests and matched again in the
 * permission-result callbacks.
 */
package com.obraria.brickcoltd.update;

public final class Constant {
    /**
     * 权限请求码
     * */
    public static  final int  PERMISSION_REQUEST_CODE=1997;

    /**
     * 位置权限
     */
    public static  final int  PERMISSION_REQUEST_LOCATION_CODE=1999;

}
