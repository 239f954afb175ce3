/*
 * Static holder for the chat session, shared by the whole process: the role flag and the ids,
 * names and avatars of the user and the customer, plus a token and timestamps. Each reader sees
 * the value from the latest setter call, and no setter validates its input. WebSocketService reads
 * the role and both ids to build its opening message and to pick a notification channel.
 */
package com.soltazo.service_sdk.common;

public class SendInfoBean {
    private static String token;
    /**
     * Only user_id starts with a value, "0"; every other string starts as null until its setter
     * runs.
     */
    private static String created_at, updated_at, id, user_id = "0", user_name, user_head_img, customer_id, customer_name, customer_head_img;
    /**
     * False by default, which selects the non-user side (send_type "2", the "ser" channel) until
     * initSerSdk sets it.
     */
    private static boolean isUser;


    public static boolean isIsUser() {
        return isUser;
    }

    public static void setIsUser(boolean isUser) {
        SendInfoBean.isUser = isUser;
    }

    public static String getId() {
        return id;
    }

    public static void setId(String id) {
        SendInfoBean.id = id;
    }

    public static String getUser_id() {
        return user_id;
    }

    public static void setUser_id(String user_id) {
        SendInfoBean.user_id = user_id;
    }

    public static String getUser_name() {
        return user_name;
    }

    public static void setUser_name(String user_name) {
        SendInfoBean.user_name = user_name;
    }

    public static String getUser_head_img() {
        return user_head_img;
    }

    public static void setUser_head_img(String user_head_img) {
        SendInfoBean.user_head_img = user_head_img;
    }

    public static String getCustomer_id() {
        return customer_id;
    }

    public static void setCustomer_id(String customer_id) {
        SendInfoBean.customer_id = customer_id;
    }

    public static String getCustomer_name() {
        return customer_name;
    }

    public static void setCustomer_name(String customer_name) {
        SendInfoBean.customer_name = customer_name;
    }

    public static String getCustomer_head_img() {
        return customer_head_img;
    }

    public static void setCustomer_head_img(String customer_head_img) {
        SendInfoBean.customer_head_img = customer_head_img;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        SendInfoBean.token = token;
    }

    public static String getCreated_at() {
        return created_at;
    }

    public static void setCreated_at(String created_at) {
        SendInfoBean.created_at = created_at;
    }

    public static String getUpdated_at() {
        return updated_at;
    }

    public static void setUpdated_at(String updated_at) {
        SendInfoBean.updated_at = updated_at;
    }
}
