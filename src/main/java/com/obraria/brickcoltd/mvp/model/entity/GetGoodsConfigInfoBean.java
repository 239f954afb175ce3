/*
 * Holds cart and goods settings as three pairs, each a status String beside a message String.
 * There is no logic, and every field is null until its setter is called.
 */
package com.obraria.brickcoltd.mvp.model.entity;

public class GetGoodsConfigInfoBean {

    /**
     * The statuses are Strings rather than ints or booleans, so checks must compare text.
     */
    private String cart_bottom_tip_status;
    private String cart_bottom_tip_msg;
    private String goods_isok_add_cart;
    private String goods_isok_add_cart_msg;

    /**
     * Same name as the int field in GetConfirmInfoNewBean.DataBean, but a String here, so moving a
     * value across needs a conversion.
     */
    private String is_order_hunhe;
    private String is_order_hunhe_msg;

    public String getCart_bottom_tip_status() {
        return cart_bottom_tip_status;
    }

    public void setCart_bottom_tip_status(String cart_bottom_tip_status) {
        this.cart_bottom_tip_status = cart_bottom_tip_status;
    }

    public String getCart_bottom_tip_msg() {
        return cart_bottom_tip_msg;
    }

    public void setCart_bottom_tip_msgl(String cart_bottom_tip_msg) {
        this.cart_bottom_tip_msg = cart_bottom_tip_msg;
    }

    public String getGoods_isok_add_cart() {
        return goods_isok_add_cart;
    }

    public void setGoods_isok_add_cart(String goods_isok_add_cart) {
        this.goods_isok_add_cart = goods_isok_add_cart;
    }

    public String getGoods_isok_add_cart_msg() {
        return goods_isok_add_cart_msg;
    }

    public void setGoods_isok_add_cart_msg(String goods_isok_add_cart_msg) {
        this.goods_isok_add_cart_msg = goods_isok_add_cart_msg;
    }

    public String getIs_order_hunhe() {
        return is_order_hunhe;
    }

    public void setIs_order_hunhe(String is_order_hunhe) {
        this.is_order_hunhe = is_order_hunhe;
    }

    public String getIs_order_hunhe_msg() {
        return is_order_hunhe_msg;
    }

    public void setIs_order_hunhe_msg(String is_order_hunhe_msg) {
        this.is_order_hunhe_msg = is_order_hunhe_msg;
    }
}
