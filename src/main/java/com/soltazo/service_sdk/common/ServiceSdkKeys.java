/*
 * Global holder for the SDK's application context plus fixed upload-host, video-snapshot suffix
 * and currency-sign strings.
 */
package com.soltazo.service_sdk.common;

import android.content.Context;

/**
 * appContext is set by SerSdkManager.initSerSdk and used by NsApplication to start, bind and
 * unbind WebSocketService.
 */
public class ServiceSdkKeys {

    /*****************  上下文 *****************/
    public static Context appContext;
    //oss阿里云上传地址
    public static final String aliyunUploadHost = "oss-cn-shanghai.aliyuncs.com/";
    //oss阿里云视频截图后缀
    public static final String videEnd = "?x-oss-process=video/snapshot,t_1000,m_fast";
    /*****************  应用自用或通用 *****************/
    public static final String RMB = "¥";
}
