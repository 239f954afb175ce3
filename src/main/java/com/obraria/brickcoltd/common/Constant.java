package com.obraria.brickcoltd.common;

/**
 * Preference keys shared by the start screen, the app and the chat SDK.
 */
public class Constant {
    /** The API base URL (ending in "/"), also read by the chat SDK as its shop host. */
    public static final String HostHeader = "sp_host_header";
}
