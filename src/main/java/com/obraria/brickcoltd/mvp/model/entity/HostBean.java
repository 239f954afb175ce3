/*
 * Keeps a set of address strings in static fields, so every caller in the process reads and writes
 * one shared copy through static getters and setters. Each setter replaces the value for all later
 * readers, and each getter returns null until its setter has run, except getRequestHeader, which
 * starts with a literal value.
 */
package com.obraria.brickcoltd.mvp.model.entity;

public class HostBean {

    /**
     * The only field with an initializer, so getRequestHeader returns a usable value even before
     * setRequestHeader is called; a later set replaces it for everyone.
     */
    private static String requestHeader= "https://m.shopfront.example/";
    /**
     * This and the fields below start null; code that reads one before its setter runs gets null
     * and must handle it.
     */
    private static String imgHeader;
    private static String fuWu;
    private static String yinsi;
    private static String payUrl;
    private static String cclPayUrl;
    private static String internationalPayUrl;
    private static String editAddressPayUrl;
    private static String msgCode;
    private static String payJiYunUrl;
    private static String payChaJiaUrl;

    public static String getPayChaJiaUrl() {
        return payChaJiaUrl;
    }

    public static void setPayChaJiaUrl(String payChaJiaUrl) {
        HostBean.payChaJiaUrl = payChaJiaUrl;
    }

    public static String getPayJiYunUrl() {
        return payJiYunUrl;
    }

    public static void setPayJiYunUrl(String payJiYunUrl) {
        HostBean.payJiYunUrl = payJiYunUrl;
    }

    public static String getMsgCode() {
        return msgCode;
    }

    public static void setMsgCode(String msgCode) {
        HostBean.msgCode = msgCode;
    }

    public static String getEditAddressPayUrl() {
        return editAddressPayUrl;
    }

    public static void setEditAddressPayUrl(String editAddressPayUrl) {
        HostBean.editAddressPayUrl = editAddressPayUrl;
    }

    public static String getInternationalPayUrl() {
        return internationalPayUrl;
    }

    public static void setInternationalPayUrl(String internationalPayUrl) {
        HostBean.internationalPayUrl = internationalPayUrl;
    }

    public static String getCclPayUrl() {
        return cclPayUrl;
    }

    public static void setCclPayUrl(String cclPayUrl) {
        HostBean.cclPayUrl = cclPayUrl;
    }

    public static String getPayUrl() {
        return payUrl;
    }

    public static void setPayUrl(String payUrl) {
        HostBean.payUrl = payUrl;
    }

    public static String getFuWu() {
        return fuWu;
    }

    public static void setFuWu(String fuWu) {
        HostBean.fuWu = fuWu;
    }

    public static String getYinsi() {
        return yinsi;
    }

    public static void setYinsi(String yinsi) {
        HostBean.yinsi = yinsi;
    }

    public static String getImgHeader() {
        return imgHeader;
    }

    public static void setImgHeader(String imgHeader) {
        HostBean.imgHeader = imgHeader;
    }

    public static String getRequestHeader() {
        return requestHeader;
    }

    /**
     * Static assignment: the new value, including null, is seen by every later getRequestHeader
     * call, and the initial value is not kept.
     */
    public static void setRequestHeader(String requestHeader) {
        HostBean.requestHeader = requestHeader;
    }
}
