/*
 * Holds the cart reply in three levels: the reply, a DataBean wrapping dataList, and one
 * DataListBean per cart line. Most fields are read-only. goods_count, select and canDelete have
 * setters, so screens change them in place on the loaded objects.
 */
package com.obraria.brickcoltd.mvp.model.entity;

import java.util.List;

/**
 * Reply to WxStore/getCartGoods: the goods in the cart; read by CartFragment, MyCartActivity and
 * MyCartAdapter (select and canDelete are screen state, not server keys).
 */
public class GetCartGoodsBean {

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

        /**
         * Stays null unless the reply sets it. Reaching a line goes through
         * getData().getDataList(), and either step may return null.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public static class DataListBean {

            /**
             * The three ids are Strings here, while GetGoodsInfoBean uses an int id. Comparing
             * them across the two needs a conversion.
             */
            private String id;
            private String gid;
            private String gpid;
            private String goods_name;
            private String thumb;
            /**
             * price is a float and goods_count an int. A line total such as 2.5 × 3 = 7.5 is
             * computed by the reader, not here.
             */
            private float price;
            private int goods_count;
            /**
             * goods_num_max is a count. is_goods_num_max is an int flag, and is_goods_num_max_msg
             * is its text. They stay 0 or null unless set.
             */
            private int goods_num_max;
            private int is_goods_num_max;
            private String is_goods_num_max_msg;
            private int is_ccl_mode;
            private String sub_station_tag;
            private String goods_delivery_tag;
            /**
             * Each PropertyBean holds only a value string, with no property name beside it.
             */
            private List<PropertyBean> property;
            /**
             * Both booleans start false on every freshly read row, because the reply never sets
             * them. After a reload, no row is selected until a screen calls the setters.
             */
            private boolean select;
            private boolean canDelete;

            public String getId() {
                return id;
            }

            public String getGid() {
                return gid;
            }

            public String getGpid() {
                return gpid;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getThumb() {
                return thumb;
            }

            public float getPrice() {
                return price;
            }

            public int getGoods_count() {
                return goods_count;
            }

            /**
             * Changes only this object. The count held by the server is untouched by this call.
             */
            public void setGoods_count(int goods_count) {
                this.goods_count = goods_count;
            }

            public int getGoods_num_max() {
                return goods_num_max;
            }

            public int getIs_goods_num_max() {
                return is_goods_num_max;
            }

            public String getIs_goods_num_max_msg() {
                return is_goods_num_max_msg;
            }

            public int getIs_ccl_mode() {
                return is_ccl_mode;
            }

            public String getSub_station_tag() {
                return sub_station_tag;
            }

            public String getGoods_delivery_tag() {
                return goods_delivery_tag;
            }

            public List<PropertyBean> getProperty() {
                return property;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public boolean isCanDelete() {
                return canDelete;
            }

            public void setCanDelete(boolean canDelete) {
                this.canDelete = canDelete;
            }

            public static class PropertyBean {

                private String value;

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
