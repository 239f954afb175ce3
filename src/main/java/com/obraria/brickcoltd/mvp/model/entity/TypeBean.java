/*
 * Holds one group's options in four lists. value holds ValueBean items that also carry per-option
 * flags (can select, selected, sold out). list holds ValueListBean items with the option text plus
 * image and limit data. selectList holds plain strings, and selectItemBeans holds SelectItemBean
 * items that pair a name with an inventory count. Nothing here keeps these lists in step; whoever
 * builds the group fills each one through its setter, and each list stays null until then.
 */
package com.obraria.brickcoltd.mvp.model.entity;

import java.util.List;

/**
 * One property group of the goods spec picker (for example "colour"), built by GoodsDetailActivity
 * from getGoodsInfo and drawn by GoodsDetailPopNewAdapter. Not a server reply.
 */
public class TypeBean {

    private String name;
    /**
     * Each setter stores the caller's list itself, not a copy, so later changes to that list show
     * through getValue and the other getters.
     */
    private List<ValueBean> value;
    private List<ValueListBean> list;
    /**
     * Plain strings; unlike the other three lists, it carries no image, limit or stock data.
     */
    private List<String> selectList;
    private List<SelectItemBean> selectItemBeans;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ValueBean> getValue() {
        return value;
    }

    public void setValue(List<ValueBean> value) {
        this.value = value;
    }

    public List<ValueListBean> getList() {
        return list;
    }

    public void setList(List<ValueListBean> list) {
        this.list = list;
    }

    public List<String> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<String> selectList) {
        this.selectList = selectList;
    }

    public List<SelectItemBean> getSelectItemBeans() {
        return selectItemBeans;
    }

    public void setSelectItemBeans(List<SelectItemBean> selectItemBeans) {
        this.selectItemBeans = selectItemBeans;
    }

    /**
     * One option in the group, with its picker state. The three booleans are independent fields,
     * so a value can be marked selected and sold out at the same time; any rule between them is
     * kept by the caller.
     */
    public static class ValueBean {

        /**
         * Option label, stored under the field name sunName.
         */
        private String sunName;
        private String img_url;
        private String img_thumb;
        /**
         * view_type, goods_limit, goods_num_max and hot_tag are ints that stay 0 until set;
         * ValueListBean and SelectItemBean repeat the same four fields.
         */
        private int view_type;
        private int goods_limit;
        private int goods_num_max;
        private int hot_tag;
        /**
         * Defaults to false, so a new option reads as not selectable until setIsCanSelect(true)
         * runs; its getter is named isIsCanSelect.
         */
        private boolean isCanSelect;
        private boolean select;
        private boolean saleOut;

        public String getSunName() {
            return sunName;
        }

        public void setSunName(String sunName) {
            this.sunName = sunName;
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

        public int getView_type() {
            return view_type;
        }

        public void setView_type(int view_type) {
            this.view_type = view_type;
        }

        public int getGoods_limit() {
            return goods_limit;
        }

        public void setGoods_limit(int goods_limit) {
            this.goods_limit = goods_limit;
        }

        public void setGoods_num_max(int goods_num_max) {
            this.goods_num_max = goods_num_max;
        }

        public int getHot_tag() {
            return hot_tag;
        }

        public void setHot_tag(int hot_tag) {
            this.hot_tag = hot_tag;
        }

        public boolean isIsCanSelect() {
            return isCanSelect;
        }

        public void setIsCanSelect(boolean isCanSelect) {
            this.isCanSelect = isCanSelect;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isSaleOut() {
            return saleOut;
        }

        public void setSaleOut(boolean saleOut) {
            this.saleOut = saleOut;
        }
    }

    /**
     * Has the same image and limit fields as ValueBean, but keeps the option text in value, has a
     * getter for every field and has no selection flags.
     */
    public static class ValueListBean {

        private String value;
        private String img_url;
        private String img_thumb;
        private int view_type;
        private int goods_limit;
        private int goods_num_max;
        private int hot_tag;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getImg_thumb() {
            return img_thumb;
        }

        public void setImg_thumb(String img_thumb) {
            this.img_thumb = img_thumb;
        }

        public int getView_type() {
            return view_type;
        }

        public void setView_type(int view_type) {
            this.view_type = view_type;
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

        public int getHot_tag() {
            return hot_tag;
        }

        public void setHot_tag(int hot_tag) {
            this.hot_tag = hot_tag;
        }
    }

    /**
     * Pairs a selectName with an inventory count; its other fields have setters only, so they can
     * be filled but not read back through this class.
     */
    public static class SelectItemBean {

        private String selectName;
        /**
         * Reads 0 both when it was never set and when the stock is zero, because an int cannot
         * tell the two apart.
         */
        private int inventory;
        private String img_url;
        private String img_thumb;
        private int view_type;
        private int goods_limit;
        private int goods_num_max;
        private int hot_tag;

        public String getSelectName() {
            return selectName;
        }

        public void setSelectName(String selectName) {
            this.selectName = selectName;
        }

        public int getInventory() {
            return inventory;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setImg_thumb(String img_thumb) {
            this.img_thumb = img_thumb;
        }

        public void setView_type(int view_type) {
            this.view_type = view_type;
        }

        public void setGoods_limit(int goods_limit) {
            this.goods_limit = goods_limit;
        }

        public void setGoods_num_max(int goods_num_max) {
            this.goods_num_max = goods_num_max;
        }

        public void setHot_tag(int hot_tag) {
            this.hot_tag = hot_tag;
        }
    }
}
