package com.soltazo.service_sdk.common;

/**
 * Endpoint constants. BaseHttpUrl and webSocket_url are not final: the host app points them at its
 * chat server.
 */
public class ServiceSdkHttp {
    /***********
     * 接口
     *****************/
    public static String webSocket_url = "wss://chat.example/kefu/st/websocket";
    public static String BaseHttpUrl = "https://chat.example/";
    public static final String BASE_HTTP = "http";
    public static final String hostHeader = "sp_host_header";
    public static final String CHAT_HISTORY = "ser_chat_history";

}
