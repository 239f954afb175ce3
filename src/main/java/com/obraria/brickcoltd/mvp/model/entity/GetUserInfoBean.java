/*
 * Carries one user's profile under an envelope: text fields such as account, names, phone and
 * image links, then int flags and counters. Every value is read-only here, with no setters and no
 * constructor. Any field left unfilled by whatever builds the instance keeps its Java default, 0
 * for ints and null for strings.
 */
package com.obraria.brickcoltd.mvp.model.entity;

/**
 * Reply to WxStore/getUserInfo: the signed-in user's profile and counters; read by MainActivity,
 * MineFragment, LoginActivity, BindPhoneActivity and ChangePhoneActivity.
 */
public class GetUserInfoBean {

    private int errorCode;
    private String errorInfo;
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String account;
        private String nick_name;
        private String head_img_url;
        private String phone_zone;
        /**
         * Phone number and phone zone are separate strings; nothing here joins or checks them, so
         * code that needs the full number must combine them itself.
         */
        private String phone;
        private String jpush_alias;
        private String address;
        private String autograph;
        private String home_img;
        private int grade_level;
        private int points;
        /**
         * The three is_ fields are ints, not booleans; this class does not say which values mean
         * on or off, and an unset flag reads as 0.
         */
        private int is_offline_shop;
        private int is_open_offline_shop_apply;
        private int is_open_offline_event;
        /**
         * user_order_count and the four numbered counts are independent fields; nothing here
         * checks that the numbered ones add up to the total.
         */
        private int user_order_count;
        private int user_order_count_0;
        private int user_order_count_1;
        private int user_order_count_2;
        private int user_order_count_3;
        /**
         * The favourite and coupon counts are primitive ints, so an unset count cannot be told
         * apart from a real 0.
         */
        private int user_favorite_count;
        private int user_coupon_count;

        public String getAccount() {
            return account;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getPhone_zone() {
            return phone_zone;
        }

        public String getPhone() {
            return phone;
        }

        public String getJpush_alias() {
            return jpush_alias;
        }

        public String getAddress() {
            return address;
        }

        public String getAutograph() {
            return autograph;
        }

        public String getHome_img() {
            return home_img;
        }

        public int getGrade_level() {
            return grade_level;
        }

        public int getPoints() {
            return points;
        }

        public int getIs_offline_shop() {
            return is_offline_shop;
        }

        public int getIs_open_offline_shop_apply() {
            return is_open_offline_shop_apply;
        }

        public int getIs_open_offline_event() {
            return is_open_offline_event;
        }

        public int getUser_order_count() {
            return user_order_count;
        }

        public int getUser_order_count_0() {
            return user_order_count_0;
        }

        public int getUser_order_count_1() {
            return user_order_count_1;
        }

        public int getUser_order_count_2() {
            return user_order_count_2;
        }

        public int getUser_order_count_3() {
            return user_order_count_3;
        }

        public int getUser_favorite_count() {
            return user_favorite_count;
        }

        public int getUser_coupon_count() {
            return user_coupon_count;
        }
    }
}
