/*
 * Holds the decoded result of a configuration call: an error code, an error text and a DataBean of
 * settings. DataBean mixes flat values with five nested types and a list. The flat values are tip
 * texts, screen image settings, data file URLs with version numbers and holiday tip switches. The
 * nested types are two share-text groups, two ad groups and the address control entries in the
 * list. Each member is a plain field with a getter and setter that passes the value through
 * unchanged. Only api_error_tip_msg starts non-null, so every other String, nested object and the
 * list are null until set, and numeric fields start at zero.
 */
package com.obraria.brickcoltd.mvp.model.entity;

import java.util.List;

public class GetPlatformConfigInfoBean {

    /**
     * An int, so a missing code reads as 0 just like an explicit 0.
     */
    private int errorCode;
    private String errorInfo;
    /**
     * Null until set; every settings lookup goes through getData(), so a null check here guards
     * all of them.
     */
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Settings block; each field is read through its own getter, and none depends on another
     * inside this class.
     */
    public static class DataBean {

        /**
         * Starts with a fallback message saying loading is slow and suggesting a network switch or
         * a later retry, so getApi_error_tip_msg() returns text even when no value was set. Any
         * setter call, including one with null, replaces it.
         */
        private String api_error_tip_msg = "当前加载较慢，请尝试切换网络或稍后重试。";
        /**
         * Null until set; unlike api_error_tip_msg it has no fallback text.
         */
        private String app_delivery_jy_msg;
        private String user_center_bottom_sv;
        /**
         * A float, so fractional values such as 2.5 are kept; this class does not fix a unit for
         * it.
         */
        private float app_screen_img_time;
        /**
         * The explicit 0 matches the int default, so an unset version and a version of 0 read the
         * same.
         */
        private int app_screen_img_ver = 0;
        /**
         * Null until set; the version and time beside it are numbers that default to zero, so a
         * non-zero version can sit next to a null URL.
         */
        private String app_screen_img_url;
        private String order_transfer_apply_describe;
        /**
         * address_data_url pairs with address_data_version; the URL and its number are separate
         * fields, so setting one leaves the other as it was.
         */
        private String address_data_url;
        private int address_data_version;
        /**
         * holiday_tip_is_open and holiday_tip_type are ints that read 0 when unset; the title and
         * content beside them are separate Strings that stay null until set.
         */
        private int holiday_tip_is_open;
        private int holiday_tip_type;
        private String holiday_tip_title;
        private String holiday_tip_content;
        /**
         * These nested objects are null when unset, so each needs a check before its fields are
         * read.
         */
        private ZeroPrizeShareBean zero_prize_share;
        private AppOpenAdBean app_open_ad;
        private PromptAdBean prompt_ad;
        /**
         * Follows the same URL-plus-version pattern as address_data_url and address_data_version,
         * kept as its own pair.
         */
        private String country_adr_data_url;
        private int country_adr_data_version;
        /**
         * Null until set, like the other nested objects.
         */
        private OrderShareBean order_share;
        /**
         * An int that reads 0 when unset; nothing here limits it to 0 and 1.
         */
        private int is_auth_login;
        /**
         * An int that reads 0 when unset; this class gives it no unit.
         */
        private int paypage_end_time;
        /**
         * Null until set; an empty list and a missing list differ here.
         */
        private List<AddressControlListBean> address_control_list;

        public int getPaypage_end_time() {
            return paypage_end_time;
        }

        /**
         * Stores the value as given; negative numbers are accepted because nothing checks the
         * range.
         */
        public void setPaypage_end_time(int paypage_end_time) {
            this.paypage_end_time = paypage_end_time;
        }

        public List<AddressControlListBean> getAddress_control_list() {
            return address_control_list;
        }

        /**
         * Stores the list reference as given, so later changes to that list show through the
         * getter.
         */
        public void setAddress_control_list(List<AddressControlListBean> address_control_list) {
            this.address_control_list = address_control_list;
        }

        public String getCountry_adr_data_url() {
            return country_adr_data_url;
        }

        public void setCountry_adr_data_url(String country_adr_data_url) {
            this.country_adr_data_url = country_adr_data_url;
        }

        public int getCountry_adr_data_version() {
            return country_adr_data_version;
        }

        public void setCountry_adr_data_version(int country_adr_data_version) {
            this.country_adr_data_version = country_adr_data_version;
        }

        public String getApi_error_tip_msg() {
            return api_error_tip_msg;
        }

        /**
         * Passing null here removes the fallback text, after which the getter returns null.
         */
        public void setApi_error_tip_msg(String api_error_tip_msg) {
            this.api_error_tip_msg = api_error_tip_msg;
        }

        public String getApp_delivery_jy_msg() {
            return app_delivery_jy_msg;
        }

        public void setApp_delivery_jy_msg(String app_delivery_jy_msg) {
            this.app_delivery_jy_msg = app_delivery_jy_msg;
        }

        public String getUser_center_bottom_sv() {
            return user_center_bottom_sv;
        }

        public void setUser_center_bottom_sv(String user_center_bottom_sv) {
            this.user_center_bottom_sv = user_center_bottom_sv;
        }

        public float getApp_screen_img_time() {
            return app_screen_img_time;
        }

        public void setApp_screen_img_time(float app_screen_img_time) {
            this.app_screen_img_time = app_screen_img_time;
        }

        public int getApp_screen_img_ver() {
            return app_screen_img_ver;
        }

        /**
         * Any int is accepted, so this field does not guarantee that versions only increase.
         */
        public void setApp_screen_img_ver(int app_screen_img_ver) {
            this.app_screen_img_ver = app_screen_img_ver;
        }

        public String getApp_screen_img_url() {
            return app_screen_img_url;
        }

        public void setApp_screen_img_url(String app_screen_img_url) {
            this.app_screen_img_url = app_screen_img_url;
        }

        public String getOrder_transfer_apply_describe() {
            return order_transfer_apply_describe;
        }

        public void setOrder_transfer_apply_describe(String order_transfer_apply_describe) {
            this.order_transfer_apply_describe = order_transfer_apply_describe;
        }

        public int getAddress_data_version() {
            return address_data_version;
        }

        public void setAddress_data_version(int address_data_version) {
            this.address_data_version = address_data_version;
        }

        public String getAddress_data_url() {
            return address_data_url;
        }

        public void setAddress_data_url(String address_data_url) {
            this.address_data_url = address_data_url;
        }

        public int getHoliday_tip_is_open() {
            return holiday_tip_is_open;
        }

        public void setHoliday_tip_is_open(int holiday_tip_is_open) {
            this.holiday_tip_is_open = holiday_tip_is_open;
        }

        public int getHoliday_tip_type() {
            return holiday_tip_type;
        }

        public void setHoliday_tip_type(int holiday_tip_type) {
            this.holiday_tip_type = holiday_tip_type;
        }

        public String getHoliday_tip_title() {
            return holiday_tip_title;
        }

        public void setHoliday_tip_title(String holiday_tip_title) {
            this.holiday_tip_title = holiday_tip_title;
        }

        public String getHoliday_tip_content() {
            return holiday_tip_content;
        }

        public void setHoliday_tip_content(String holiday_tip_content) {
            this.holiday_tip_content = holiday_tip_content;
        }

        public ZeroPrizeShareBean getZero_prize_share() {
            return zero_prize_share;
        }

        public void setZero_prize_share(ZeroPrizeShareBean zero_prize_share) {
            this.zero_prize_share = zero_prize_share;
        }

        public AppOpenAdBean getApp_open_ad() {
            return app_open_ad;
        }

        public void setApp_open_ad(AppOpenAdBean app_open_ad) {
            this.app_open_ad = app_open_ad;
        }

        public PromptAdBean getPrompt_ad() {
            return prompt_ad;
        }

        public void setPrompt_ad(PromptAdBean prompt_ad) {
            this.prompt_ad = prompt_ad;
        }

        public OrderShareBean getOrder_share() {
            return order_share;
        }

        public void setOrder_share(OrderShareBean order_share) {
            this.order_share = order_share;
        }

        public int getIs_auth_login() {
            return is_auth_login;
        }

        public void setIs_auth_login(int is_auth_login) {
            this.is_auth_login = is_auth_login;
        }

        /**
         * Three Strings (title, content, web URL) with the same shape as OrderShareBean. The two
         * types are separate, so one cannot be passed where the other is expected.
         */
        public static class ZeroPrizeShareBean {

            private String zero_prize_share_title;
            private String zero_prize_share_content;
            /**
             * Stored as given, with no URL check.
             */
            private String zero_prize_share_weburl;

            public String getZero_prize_share_title() {
                return zero_prize_share_title;
            }

            public void setZero_prize_share_title(String zero_prize_share_title) {
                this.zero_prize_share_title = zero_prize_share_title;
            }

            public String getZero_prize_share_content() {
                return zero_prize_share_content;
            }

            public void setZero_prize_share_content(String zero_prize_share_content) {
                this.zero_prize_share_content = zero_prize_share_content;
            }

            public String getZero_prize_share_weburl() {
                return zero_prize_share_weburl;
            }

            public void setZero_prize_share_weburl(String zero_prize_share_weburl) {
                this.zero_prize_share_weburl = zero_prize_share_weburl;
            }
        }

        /**
         * Ad settings that hold time, view type and link type as ints, and link id, link class,
         * keyword and URL as Strings. The link fields are stored side by side, and this class does
         * not choose among them.
         */
        public static class AppOpenAdBean {

            private String app_open_ad_img;
            /**
             * An int, so it reads 0 when unset; PromptAdBean keeps its matching time as a String.
             */
            private int app_open_ad_time;
            private int app_open_ad_view_ty;
            private String app_open_ad_goods_title;
            private String app_open_ad_goods_subtitle;
            private String app_open_ad_goods_img;
            /**
             * An int here, while PromptAdBean holds prompt_ad_linkty as a String, so the two link
             * types cannot be compared directly without converting one.
             */
            private int app_open_ad_linkty;
            private String app_open_ad_linkid;
            private String app_open_ad_linkid_class;
            private String app_open_ad_link_keyword;
            /**
             * Stored as given; no check that it is a well-formed URL, so an empty or malformed
             * value reaches callers unchanged.
             */
            private String app_open_ad_linkurl;

            public String getApp_open_ad_img() {
                return app_open_ad_img;
            }

            public void setApp_open_ad_img(String app_open_ad_img) {
                this.app_open_ad_img = app_open_ad_img;
            }

            public int getApp_open_ad_time() {
                return app_open_ad_time;
            }

            public void setApp_open_ad_time(int app_open_ad_time) {
                this.app_open_ad_time = app_open_ad_time;
            }

            public int getApp_open_ad_view_ty() {
                return app_open_ad_view_ty;
            }

            public void setApp_open_ad_view_ty(int app_open_ad_view_ty) {
                this.app_open_ad_view_ty = app_open_ad_view_ty;
            }

            public String getApp_open_ad_goods_title() {
                return app_open_ad_goods_title;
            }

            public void setApp_open_ad_goods_title(String app_open_ad_goods_title) {
                this.app_open_ad_goods_title = app_open_ad_goods_title;
            }

            public String getApp_open_ad_goods_subtitle() {
                return app_open_ad_goods_subtitle;
            }

            public void setApp_open_ad_goods_subtitle(String app_open_ad_goods_subtitle) {
                this.app_open_ad_goods_subtitle = app_open_ad_goods_subtitle;
            }

            public String getApp_open_ad_goods_img() {
                return app_open_ad_goods_img;
            }

            public void setApp_open_ad_goods_img(String app_open_ad_goods_img) {
                this.app_open_ad_goods_img = app_open_ad_goods_img;
            }

            public int getApp_open_ad_linkty() {
                return app_open_ad_linkty;
            }

            public void setApp_open_ad_linkty(int app_open_ad_linkty) {
                this.app_open_ad_linkty = app_open_ad_linkty;
            }

            public String getApp_open_ad_linkid() {
                return app_open_ad_linkid;
            }

            public void setApp_open_ad_linkid(String app_open_ad_linkid) {
                this.app_open_ad_linkid = app_open_ad_linkid;
            }

            public String getApp_open_ad_linkid_class() {
                return app_open_ad_linkid_class;
            }

            public void setApp_open_ad_linkid_class(String app_open_ad_linkid_class) {
                this.app_open_ad_linkid_class = app_open_ad_linkid_class;
            }

            public String getApp_open_ad_link_keyword() {
                return app_open_ad_link_keyword;
            }

            public void setApp_open_ad_link_keyword(String app_open_ad_link_keyword) {
                this.app_open_ad_link_keyword = app_open_ad_link_keyword;
            }

            public String getApp_open_ad_linkurl() {
                return app_open_ad_linkurl;
            }

            public void setApp_open_ad_linkurl(String app_open_ad_linkurl) {
                this.app_open_ad_linkurl = app_open_ad_linkurl;
            }
        }

        /**
         * Same field set as AppOpenAdBean under a prompt_ad_ prefix, but time and link type are
         * Strings and only view type is an int. Code handling both ads has to treat those fields
         * by their type.
         */
        public static class PromptAdBean {

            private String prompt_ad_img;
            /**
             * A String, so it is null rather than 0 when unset and needs parsing before any
             * numeric use.
             */
            private String prompt_ad_time;
            /**
             * The only int in this class; it reads 0 when unset.
             */
            private int prompt_ad_view_ty;
            private String prompt_ad_goods_title;
            private String prompt_ad_goods_subtitle;
            private String prompt_ad_goods_img;
            /**
             * A String, so matching it against AppOpenAdBean's int link type needs
             * Integer.parseInt or similar first, which throws NumberFormatException on non-numeric
             * text.
             */
            private String prompt_ad_linkty;
            private String prompt_ad_linkid;
            private String prompt_ad_linkid_class;
            private String prompt_ad_link_keyword;
            /**
             * Stored as given with no format check, like app_open_ad_linkurl.
             */
            private String prompt_ad_linkurl;

            public String getPrompt_ad_img() {
                return prompt_ad_img;
            }

            public void setPrompt_ad_img(String prompt_ad_img) {
                this.prompt_ad_img = prompt_ad_img;
            }

            public String getPrompt_ad_time() {
                return prompt_ad_time;
            }

            public void setPrompt_ad_time(String prompt_ad_time) {
                this.prompt_ad_time = prompt_ad_time;
            }

            public int getPrompt_ad_view_ty() {
                return prompt_ad_view_ty;
            }

            public void setPrompt_ad_view_ty(int prompt_ad_view_ty) {
                this.prompt_ad_view_ty = prompt_ad_view_ty;
            }

            public String getPrompt_ad_goods_title() {
                return prompt_ad_goods_title;
            }

            public void setPrompt_ad_goods_title(String prompt_ad_goods_title) {
                this.prompt_ad_goods_title = prompt_ad_goods_title;
            }

            public String getPrompt_ad_goods_subtitle() {
                return prompt_ad_goods_subtitle;
            }

            public void setPrompt_ad_goods_subtitle(String prompt_ad_goods_subtitle) {
                this.prompt_ad_goods_subtitle = prompt_ad_goods_subtitle;
            }

            public String getPrompt_ad_goods_img() {
                return prompt_ad_goods_img;
            }

            public void setPrompt_ad_goods_img(String prompt_ad_goods_img) {
                this.prompt_ad_goods_img = prompt_ad_goods_img;
            }

            public String getPrompt_ad_linkty() {
                return prompt_ad_linkty;
            }

            public void setPrompt_ad_linkty(String prompt_ad_linkty) {
                this.prompt_ad_linkty = prompt_ad_linkty;
            }

            public String getPrompt_ad_linkid() {
                return prompt_ad_linkid;
            }

            public void setPrompt_ad_linkid(String prompt_ad_linkid) {
                this.prompt_ad_linkid = prompt_ad_linkid;
            }

            public String getPrompt_ad_linkid_class() {
                return prompt_ad_linkid_class;
            }

            public void setPrompt_ad_linkid_class(String prompt_ad_linkid_class) {
                this.prompt_ad_linkid_class = prompt_ad_linkid_class;
            }

            public String getPrompt_ad_link_keyword() {
                return prompt_ad_link_keyword;
            }

            public void setPrompt_ad_link_keyword(String prompt_ad_link_keyword) {
                this.prompt_ad_link_keyword = prompt_ad_link_keyword;
            }

            public String getPrompt_ad_linkurl() {
                return prompt_ad_linkurl;
            }

            public void setPrompt_ad_linkurl(String prompt_ad_linkurl) {
                this.prompt_ad_linkurl = prompt_ad_linkurl;
            }
        }

        /**
         * Share texts for orders: title, content and web URL, each null until set.
         */
        public static class OrderShareBean {

            private String order_share_title;
            private String order_share_content;
            private String order_share_weburl;

            public String getOrder_share_title() {
                return order_share_title;
            }

            public void setOrder_share_title(String order_share_title) {
                this.order_share_title = order_share_title;
            }

            public String getOrder_share_content() {
                return order_share_content;
            }

            public void setOrder_share_content(String order_share_content) {
                this.order_share_content = order_share_content;
            }

            public String getOrder_share_weburl() {
                return order_share_weburl;
            }

            public void setOrder_share_weburl(String order_share_weburl) {
                // Any String is accepted, null included.
                this.order_share_weburl = order_share_weburl;
            }
        }

        /**
         * One entry of address_control_list. Every field here is a String, including id, unlike
         * the int id in the pay order address record, so comparing this id with an int needs a
         * conversion.
         */
        public static class AddressControlListBean {

            private String id;
            private String code;
            private String title;
            private String tip_msg;
            /**
             * A String, not a boolean or int, so any on/off check must compare text; this class
             * gives its values no meaning.
             */
            private String id_card_display;

            public String getId() {
                return id;
            }

            /**
             * Accepts any String, including null or empty, without checking.
             */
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
}
