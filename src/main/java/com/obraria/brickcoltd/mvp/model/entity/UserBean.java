/*
 * Holds the signed-in user's profile, share texts, holiday notice settings and address-related
 * settings in static fields. Every caller in the process reads and writes one shared copy through
 * the static getters and setters, and no instance is ever needed. Values stay until a setter
 * overwrites them or clearAll resets the profile, share and holiday subset. The nested
 * AddressControlListBean is a plain per-item holder for the list kept in address_control_list.
 */
package com.obraria.brickcoltd.mvp.model.entity;

import java.util.List;

/**
 * Every member is static, so a UserBean instance carries no state of its own, and whatever one
 * screen sets is what every other screen reads.
 */
public class UserBean {
    private static int paypage_end_time;
    private static int address_version;
    private static int global_address_version;
    /**
     * Holds whichever list reference was last passed to the setter, not a copy. The getter returns
     * that same reference, so a caller who changes the list changes it for every other reader.
     */
    private static List<AddressControlListBean> address_control_list;
    /**
     * This is one of only two strings with a non-null default, so a message is available before
     * any setter runs. clearAll leaves it as it is.
     */
    private static String api_error_tip_msg = "当前加载较慢，请尝试切换网络或稍后重试。";
    private static String app_delivery_jy_msg;
    private static String user_center_bottom_sv;
    private static String order_transfer_tip;
    /**
     * Plain int that starts at 0. clearAll does not reset it, so it keeps its last value across a
     * reset.
     */
    private static int selectPos;
    /**
     * The holiday ints start at 0 until set. clearAll puts holiday_tip_is_open back to 0 but sets
     * holiday_tip_type to 1, so after a reset the type differs from its starting value of 0.
     */
    private static int holiday_tip_is_open;
    private static int holiday_tip_type;
    private static String holiday_tip_title;
    private static String holiday_tip_content;
    private static String zeroPrizeShareTitle;
    private static String zeroPrizeShareContent;
    private static String zeroPrizeShareUrl;
    private static String shareTitle;
    private static String shareContent;
    private static String shareUrl;
    private static String userHeader;
    private static String nickName;
    /**
     * Starts as "0" rather than null, and clearAll restores "0". Before any setId call and after
     * every reset, getId returns "0" and not null.
     */
    private static String id = "0";
    private static String account;
    private static String phone;

    public static int getPaypage_end_time() {
        return paypage_end_time;
    }

    public static void setPaypage_end_time(int paypage_end_time) {
        UserBean.paypage_end_time = paypage_end_time;
    }

    public static int getAddress_version() {
        return address_version;
    }

    public static void setAddress_version(int address_version) {
        UserBean.address_version = address_version;
    }

    public static int getGlobal_address_version() {
        return global_address_version;
    }

    public static void setGlobal_address_version(int global_address_version) {
        UserBean.global_address_version = global_address_version;
    }

    public static List<AddressControlListBean> getAddress_control_list() {
        return address_control_list;
    }

    public static void setAddress_control_list(List<AddressControlListBean> address_control_list) {
        UserBean.address_control_list = address_control_list;
    }

    public static String getApi_error_tip_msg() {
        return api_error_tip_msg;
    }

    public static void setApi_error_tip_msg(String api_error_tip_msg) {
        UserBean.api_error_tip_msg = api_error_tip_msg;
    }

    public static String getApp_delivery_jy_msg() {
        return app_delivery_jy_msg;
    }

    public static void setApp_delivery_jy_msg(String app_delivery_jy_msg) {
        UserBean.app_delivery_jy_msg = app_delivery_jy_msg;
    }

    public static String getUser_center_bottom_sv() {
        return user_center_bottom_sv;
    }

    public static void setUser_center_bottom_sv(String user_center_bottom_sv) {
        UserBean.user_center_bottom_sv = user_center_bottom_sv;
    }

    public static String getOrder_transfer_tip() {
        return order_transfer_tip;
    }

    public static void setOrder_transfer_tip(String order_transfer_tip) {
        UserBean.order_transfer_tip = order_transfer_tip;
    }

    public static int getSelectPos() {
        return selectPos;
    }

    public static void setSelectPos(int pos) {
        selectPos = pos;
    }

    public static int getHoliday_tip_is_open() {
        return holiday_tip_is_open;
    }

    public static void setHoliday_tip_is_open(int holiday_tip_is_open) {
        UserBean.holiday_tip_is_open = holiday_tip_is_open;
    }

    public static int getHoliday_tip_type() {
        return holiday_tip_type;
    }

    public static void setHoliday_tip_type(int holiday_tip_type) {
        UserBean.holiday_tip_type = holiday_tip_type;
    }

    public static String getHoliday_tip_title() {
        return holiday_tip_title;
    }

    public static void setHoliday_tip_title(String holiday_tip_title) {
        UserBean.holiday_tip_title = holiday_tip_title;
    }

    public static String getHoliday_tip_content() {
        return holiday_tip_content;
    }

    public static void setHoliday_tip_content(String holiday_tip_content) {
        UserBean.holiday_tip_content = holiday_tip_content;
    }

    public static String getZeroPrizeShareTitle() {
        return zeroPrizeShareTitle;
    }

    public static void setZeroPrizeShareTitle(String zeroPrizeShareTitle) {
        UserBean.zeroPrizeShareTitle = zeroPrizeShareTitle;
    }

    public static String getZeroPrizeShareContent() {
        return zeroPrizeShareContent;
    }

    public static void setZeroPrizeShareContent(String zeroPrizeShareContent) {
        UserBean.zeroPrizeShareContent = zeroPrizeShareContent;
    }

    public static String getZeroPrizeShareUrl() {
        return zeroPrizeShareUrl;
    }

    public static void setZeroPrizeShareUrl(String zeroPrizeShareUrl) {
        UserBean.zeroPrizeShareUrl = zeroPrizeShareUrl;
    }

    public static String getShareTitle() {
        return shareTitle;
    }

    public static void setShareTitle(String shareTitle) {
        UserBean.shareTitle = shareTitle;
    }

    public static String getShareContent() {
        return shareContent;
    }

    public static void setShareContent(String shareContent) {
        UserBean.shareContent = shareContent;
    }

    public static String getShareUrl() {
        return shareUrl;
    }

    public static void setShareUrl(String shareUrl) {
        UserBean.shareUrl = shareUrl;
    }

    public static String getUserHeader() {
        return userHeader;
    }

    public static void setUserHeader(String userHeader) {
        UserBean.userHeader = userHeader;
    }

    public static String getNickName() {
        return nickName;
    }

    public static void setNickName(String nickName) {
        UserBean.nickName = nickName;
    }

    public static String getId() {
        return id;
    }

    public static void setId(String id) {
        UserBean.id = id;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String account) {
        UserBean.account = account;
    }

    public static String getPhone() {
        return phone;
    }

    public static void setPhone(String ph) {
        phone = ph;
    }
    /**
     * Resets the profile, share, zero-prize share and holiday fields. Strings become "" instead of
     * the null they hold before first being set, so after a reset readers get empty text rather
     * than null. paypage_end_time, both address versions, address_control_list, api_error_tip_msg,
     * app_delivery_jy_msg, user_center_bottom_sv, order_transfer_tip and selectPos keep their
     * values.
     */
    public static void clearAll(){
            id = "0";
            nickName = "";
            account = "";
            phone = "";
            userHeader = "";

            shareContent = "";
            shareTitle = "";
            shareUrl = "";

            zeroPrizeShareTitle = "";
            zeroPrizeShareContent = "";
            zeroPrizeShareUrl = "";

            holiday_tip_content = "";
            holiday_tip_title = "";
            holiday_tip_is_open = 0;
            holiday_tip_type = 1;
    }


    /**
     * Static nested, so items can be built and listed without any UserBean instance. Each item is
     * a mutable holder of five strings with no validation, and all five are null until set.
     */
    public static class AddressControlListBean {
        private String id;
        private String code;
        private String title;
        private String tip_msg;
        private String id_card_display;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTip_msg() {
            return tip_msg;
        }

        public void setTip_msg(String tip_msg) {
            this.tip_msg = tip_msg;
        }

        public String getId_card_display() {
            return id_card_display;
        }

        public void setId_card_display(String id_card_display) {
            this.id_card_display = id_card_display;
        }
    }
}
