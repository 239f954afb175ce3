/*
 * Plain holder filled through setters and read back through getters; it has no server mapping, so
 * every field keeps its Java default (null, 0 or 0f) until something sets it. The prices are
 * stored in two kinds: price and discount_now_price are floats, while ori_price is kept as text.
 */
package com.obraria.brickcoltd.mvp.model.entity;

/**
 * The property combination chosen in the goods spec picker, built by GoodsDetailActivity and
 * GoodsDetailPopNewAdapter from getGoodsInfo. Not a server reply; an empty id means "incomplete".
 */
public class SelectBean {

    /**
     * Starts as null, not as an empty string, so code that tests for the empty id must either set
     * it first or check for null.
     */
    private String id;
    private String name;
    private String parentName;
    /**
     * Holds its own value, apart from discount_now_price below; neither price is derived from the
     * other in this class.
     */
    private float price;
    private float discount_now_price;
    private String ori_price;
    /**
     * Stock count for the combination; goods_limit and goods_num_max below are separate ints, and
     * nothing in this class ties them to inventory.
     */
    private int inventory;
    private int goods_limit;
    private int goods_num_max;
    private String img_url;
    private String img_thumb;
    private int is_push_goods_inventory;
    private int hot_tag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getDiscount_now_price() {
        return discount_now_price;
    }

    public void setDiscount_now_price(float discount_now_price) {
        this.discount_now_price = discount_now_price;
    }

    public void setOri_price(String ori_price) {
        this.ori_price = ori_price;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public int getGoods_limit() {
        return goods_limit;
    }

    public void setGoods_limit(int goods_limit) {
        this.goods_limit = goods_limit;
    }

    public int getGoods_num_max() {
        return goods_num_max;
    }

    public void setGoods_num_max(int goods_num_max) {
        this.goods_num_max = goods_num_max;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setImg_thumb(String img_thumb) {
        this.img_thumb = img_thumb;
    }

    public int getIs_push_goods_inventory() {
        return is_push_goods_inventory;
    }

    public void setIs_push_goods_inventory(int is_push_goods_inventory) {
        this.is_push_goods_inventory = is_push_goods_inventory;
    }

    public void setHot_tag(int hot_tag) {
        this.hot_tag = hot_tag;
    }
}
