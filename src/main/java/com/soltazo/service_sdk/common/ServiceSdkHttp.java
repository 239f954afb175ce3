package com.soltazo.service_sdk.common;

/**
 * Endpoint constants. BaseHttpUrl is the only one that is not final and can be changed at runtime.
 */
public class ServiceSdkHttp {
    /***********
     * 接口
     *****************/
    public static final String webSocket_url = "wss://chat.example/kefu/st/websocket";
    public static String BaseHttpUrl = "https://chat.example/";
    public static final String BASE_HTTP = "http";
    public static final String hostHeader = "sp_host_header";
    public static final String CHAT_HISTORY = "ser_chat_history";

}
