/*
 * Holds the decoded result of a call that returns an error code, an error text and a data part,
 * where the data part carries a list of order records that each pair an old and a new set of
 * address fields. The outer class, DataBean and ListBean nest in that order, so a caller reaches a
 * record through getData().getList().get(i). Each step needs its own null check, because nothing
 * here fills in a missing part. Every member is a plain field with a getter and setter that stores
 * or returns the value as given, with no checks or conversion.
 */
package com.obraria.brickcoltd.mvp.model.entity;

import java.util.List;

public class GetPayOrderAddressListBean {

    /**
     * An int, so a response without an error code reads as 0, the same as an explicit 0; code that
     * tests this field cannot tell the two apart.
     */
    private int errorCode;
    private String errorInfo;
    /**
     * Null until set; getData() returns null, not an empty DataBean, when nothing was assigned.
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
     * Wraps only the record list, so the list sits one level below the data object.
     */
    public static class DataBean {
        /**
         * Null until set, so iterating it needs a null check; an empty list and a missing list are
         * different states here.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Stores the reference itself, so later changes to the passed list show through getList().
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One record with two mirrored groups of fields, old_ and new_. Each group holds address,
         * city, detail, name, phone zone, phone, identification number and address id, so
         * comparing the pairs field by field shows what a record changes.
         */
        public static class ListBean {

            /**
             * id, user_id and order_id are ints, so an absent value reads as 0 rather than null.
             */
            private int id;
            private int user_id;
            private int order_id;
            private String up_reason;
            /**
             * Start of the old_ group; it lines up one to one with the new_ group that starts at
             * new_address.
             */
            private String old_address;
            private String old_address_city;
            private String old_address_detail;
            private String old_name;
            /**
             * Phone zone and phone number are separate Strings; no method here joins them into one
             * number.
             */
            private String old_send_phone_zone;
            private String old_send_phone;
            private String old_identify_num;
            private int old_address_id;
            private String new_address;
            private String new_address_city;
            private String new_address_detail;
            private String new_name;
            private String new_send_phone_zone;
            private String new_send_phone;
            private String new_identify_num;
            private int new_address_id;
            /**
             * Payment fields follow. pay_price is a String, so any amount arithmetic needs a parse
             * first, and a malformed value fails at that parse, not here.
             */
            private String pay_num;
            /**
             * is_pay and pay_type are ints that read 0 when unset; this class attaches no meaning
             * to their values.
             */
            private int is_pay;
            private String pay_price;
            private int pay_type;
            private String pay_time;
            /**
             * transaction_id and trans_id are two distinct fields with no link between them in
             * this class; setting one leaves the other unchanged.
             */
            private String transaction_id;
            private String trans_id;
            /**
             * Times are kept as Strings exactly as received; no parsing or time zone handling
             * happens here.
             */
            private String add_time;
            private int status;
            /**
             * Declared as Object, so its runtime type depends on whatever filled it; it has to be
             * type-checked before a cast, and a wrong cast throws ClassCastException.
             */
            private Object not_msg;
            /**
             * status_title and status_content are text fields stored beside the int status;
             * nothing here keeps them consistent with it.
             */
            private String status_title;
            private String status_content;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public String getUp_reason() {
                return up_reason;
            }

            public void setUp_reason(String up_reason) {
                this.up_reason = up_reason;
            }

            public String getOld_address() {
                return old_address;
            }

            public void setOld_address(String old_address) {
                this.old_address = old_address;
            }

            public String getOld_address_city() {
                return old_address_city;
            }

            public void setOld_address_city(String old_address_city) {
                this.old_address_city = old_address_city;
            }

            public String getOld_address_detail() {
                return old_address_detail;
            }

            public void setOld_address_detail(String old_address_detail) {
                this.old_address_detail = old_address_detail;
            }

            public String getOld_name() {
                return old_name;
            }

            public void setOld_name(String old_name) {
                this.old_name = old_name;
            }

            public String getOld_send_phone_zone() {
                return old_send_phone_zone;
            }

            public void setOld_send_phone_zone(String old_send_phone_zone) {
                this.old_send_phone_zone = old_send_phone_zone;
            }

            public String getOld_send_phone() {
                return old_send_phone;
            }

            public void setOld_send_phone(String old_send_phone) {
                this.old_send_phone = old_send_phone;
            }

            public String getOld_identify_num() {
                return old_identify_num;
            }

            public void setOld_identify_num(String old_identify_num) {
                this.old_identify_num = old_identify_num;
            }

            public int getOld_address_id() {
                return old_address_id;
            }

            public void setOld_address_id(int old_address_id) {
                this.old_address_id = old_address_id;
            }

            public String getNew_address() {
                return new_address;
            }

            public void setNew_address(String new_address) {
                this.new_address = new_address;
            }

            public String getNew_address_city() {
                return new_address_city;
            }

            public void setNew_address_city(String new_address_city) {
                this.new_address_city = new_address_city;
            }

            public String getNew_address_detail() {
                return new_address_detail;
            }

            public void setNew_address_detail(String new_address_detail) {
                this.new_address_detail = new_address_detail;
            }

            public String getNew_name() {
                return new_name;
            }

            public void setNew_name(String new_name) {
                this.new_name = new_name;
            }

            public String getNew_send_phone_zone() {
                return new_send_phone_zone;
            }

            public void setNew_send_phone_zone(String new_send_phone_zone) {
                this.new_send_phone_zone = new_send_phone_zone;
            }

            public String getNew_send_phone() {
                return new_send_phone;
            }

            public void setNew_send_phone(String new_send_phone) {
                this.new_send_phone = new_send_phone;
            }

            public String getNew_identify_num() {
                return new_identify_num;
            }

            public void setNew_identify_num(String new_identify_num) {
                this.new_identify_num = new_identify_num;
            }

            public int getNew_address_id() {
                return new_address_id;
            }

            public void setNew_address_id(int new_address_id) {
                this.new_address_id = new_address_id;
            }

            public String getPay_num() {
                return pay_num;
            }

            public void setPay_num(String pay_num) {
                this.pay_num = pay_num;
            }

            public int getIs_pay() {
                return is_pay;
            }

            public void setIs_pay(int is_pay) {
                this.is_pay = is_pay;
            }

            public String getPay_price() {
                return pay_price;
            }

            public void setPay_price(String pay_price) {
                this.pay_price = pay_price;
            }

            public int getPay_type() {
                return pay_type;
            }

            public void setPay_type(int pay_type) {
                this.pay_type = pay_type;
            }

            public String getPay_time() {
                return pay_time;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public String getTransaction_id() {
                return transaction_id;
            }

            public void setTransaction_id(String transaction_id) {
                this.transaction_id = transaction_id;
            }

            public String getTrans_id() {
                return trans_id;
            }

            public void setTrans_id(String trans_id) {
                this.trans_id = trans_id;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public Object getNot_msg() {
                return not_msg;
            }

            /**
             * Accepts any object, including null, without checking its type.
             */
            public void setNot_msg(Object not_msg) {
                this.not_msg = not_msg;
            }

            public String getStatus_title() {
                return status_title;
            }

            public void setStatus_title(String status_title) {
                this.status_title = status_title;
            }

            public String getStatus_content() {
                return status_content;
            }

            public void setStatus_content(String status_content) {
                this.status_content = status_content;
            }
        }
    }
}
