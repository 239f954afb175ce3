/*
 * Holds the goods detail reply in one DataBean. It carries pricing, media, stock and flags, plus
 * three nested lists: buyer head-image URLs, the selectable properties (PropertyAllNBean with its
 * ValueListBean choices), and the priced combinations (PropertyListBeanX, which names its values
 * through PropertyListNBean). Only presale_start_status and the two is_push_goods_inventory
 * fields, on DataBean and on PropertyListBeanX, have setters. Every other value is read-only once
 * loaded.
 */
package com.obraria.brickcoltd.mvp.model.entity;

import java.util.List;

/**
 * Reply to WxStore/getGoodsInfo: one goods item with its prices, group-buy, presale and property
 * combinations; read by GoodsDetailActivity and GoodsDetailPopNewAdapter.
 */
public class GetGoodsInfoBean {

    private int errorCode;
    private String errorInfo;
    /**
     * data stays null unless the reply sets it, and each nested list below may be null too. A
     * reader needs a null check at every level it walks.
     */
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

        private int id;
        private String name;
        private String tag_str;
        /**
         * Three price levels are kept side by side as floats, and each stays 0 unless set. This
         * class does not decide which one is shown.
         */
        private float price;
        private float discount_price;
        private float discount_now_price;
        /**
         * Both times are raw Strings, with no parsing or time zone handling here. Any arithmetic
         * on them depends on the reader parsing the server's format.
         */
        private String discount_end_time;
        private String server_now_time;
        private String img_url;
        /**
         * img_list and commitment are lists of plain Strings and stay null unless set. img_url is
         * a single String kept apart from img_list.
         */
        private List<String> img_list;
        private String video_url;
        private String detail_desc;
        private List<String> commitment;
        private int sub_station_id;
        private String sub_station_tag;
        /**
         * sale and inventory are counts, while sale_is_hide and updown are int flags. All of them
         * stay 0 unless the reply sets them.
         */
        private int sale;
        private int sale_is_hide;
        private int inventory;
        private int updown;
        /**
         * This run of is_ fields is stored as ints, not booleans, so each reader compares against
         * a number. Any that are not set stay 0.
         */
        private int is_favorite;
        private int is_ccl_mode;
        private int is_star_signing;
        private int is_buy_vip;
        private int is_buy_vip_ok;
        private int is_end_buy;
        private int is_end_buy_display;
        private String end_buy_time;
        /**
         * A flag paired with is_goods_num_max_msg as its text, the same pair that a cart line
         * carries.
         */
        private int is_goods_num_max;
        private String is_goods_num_max_msg;
        /**
         * Has a setter, so a screen can flip it on the loaded object without reloading.
         * PropertyListBeanX keeps its own copy, and setting one does not change the other.
         */
        private int is_push_goods_inventory;
        private int is_set_goods_push_tip;
        /**
         * Presale state: a flag, a settable start status, a start time String, a count, and
         * expected outbound text with its own list of tip lines.
         */
        private int is_presale_goods;
        private int presale_start_status;
        private String presale_start_time;
        private int presale_count;
        private String presale_expected_outbound;
        private List<String> presale_expected_outbound_tiplist;
        /**
         * Group-buy fields: a status, two text fields and two counts. group_count_buy and
         * group_count_standard are separate ints, so a ratio such as 3 of 5 is worked out by the
         * reader.
         */
        private int group_status;
        private String group_service_info;
        private String group_service_content;
        private int group_count_buy;
        private int group_count_standard;
        private List<GoodsBuyUserBean> goods_buy_user;
        private int goods_buybox_hg;
        /**
         * Four share Strings, returned as given. Nothing here builds or checks the link.
         */
        private String shareTitle;
        private String shareContent;
        private String shareLink;
        private String shareImg;
        /**
         * propertyAllN lists each property with its possible values, and propertyList lists each
         * priced combination. The two lists are separate, and nothing in this class links a chosen
         * value to its combination.
         */
        private List<PropertyAllNBean> propertyAllN;
        private List<PropertyListBeanX> propertyList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTag_str() {
            return tag_str;
        }

        public float getPrice() {
            return price;
        }

        public float getDiscount_price() {
            return discount_price;
        }

        public float getDiscount_now_price() {
            return discount_now_price;
        }

        public String getDiscount_end_time() {
            return discount_end_time;
        }

        public String getServer_now_time() {
            return server_now_time;
        }

        public String getImg_url() {
            return img_url;
        }

        public List<String> getImg_list() {
            return img_list;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getDetail_desc() {
            return detail_desc;
        }

        public List<String> getCommitment() {
            return commitment;
        }

        public int getSub_station_id() {
            return sub_station_id;
        }

        public String getSub_station_tag() {
            return sub_station_tag;
        }

        public int getSale() {
            return sale;
        }

        public int getSale_is_hide() {
            return sale_is_hide;
        }

        public int getInventory() {
            return inventory;
        }

        public int getUpdown() {
            return updown;
        }

        public int getIs_favorite() {
            return is_favorite;
        }

        public int getIs_ccl_mode() {
            return is_ccl_mode;
        }

        public int getIs_star_signing() {
            return is_star_signing;
        }

        public int getIs_buy_vip() {
            return is_buy_vip;
        }

        public int getIs_buy_vip_ok() {
            return is_buy_vip_ok;
        }

        public int getIs_end_buy() {
            return is_end_buy;
        }

        public int getIs_end_buy_display() {
            return is_end_buy_display;
        }

        public String getEnd_buy_time() {
            return end_buy_time;
        }

        public int getIs_goods_num_max() {
            return is_goods_num_max;
        }

        public String getIs_goods_num_max_msg() {
            return is_goods_num_max_msg;
        }

        public int getIs_push_goods_inventory() {
            return is_push_goods_inventory;
        }

        public void setIs_push_goods_inventory(int is_push_goods_inventory) {
            this.is_push_goods_inventory = is_push_goods_inventory;
        }

        public int getIs_set_goods_push_tip() {
            return is_set_goods_push_tip;
        }

        public int getIs_presale_goods() {
            return is_presale_goods;
        }

        public int getPresale_start_status() {
            return presale_start_status;
        }

        /**
         * Overwrites the presale start status on the loaded object only. This setter sends nothing
         * to the server.
         */
        public void setPresale_start_status(int presale_start_status) {
            this.presale_start_status = presale_start_status;
        }

        public String getPresale_start_time() {
            return presale_start_time;
        }

        public int getPresale_count() {
            return presale_count;
        }

        public String getPresale_expected_outbound() {
            return presale_expected_outbound;
        }

        public List<String> getPresale_expected_outbound_tiplist() {
            return presale_expected_outbound_tiplist;
        }

        public int getGroup_status() {
            return group_status;
        }

        public String getGroup_service_info() {
            return group_service_info;
        }

        public String getGroup_service_content() {
            return group_service_content;
        }

        public int getGroup_count_buy() {
            return group_count_buy;
        }

        public int getGroup_count_standard() {
            return group_count_standard;
        }

        public List<GoodsBuyUserBean> getGoods_buy_user() {
            return goods_buy_user;
        }

        public int getGoods_buybox_hg() {
            return goods_buybox_hg;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareContent() {
            return shareContent;
        }

        public String getShareLink() {
            return shareLink;
        }

        public String getShareImg() {
            return shareImg;
        }

        public List<PropertyAllNBean> getPropertyAllN() {
            return propertyAllN;
        }

        public List<PropertyListBeanX> getPropertyList() {
            return propertyList;
        }

        /**
         * Carries only a head-image URL for each buyer entry.
         */
        public static class GoodsBuyUserBean {

            private String user_head_img_url;

            public String getUser_head_img_url() {
                return user_head_img_url;
            }
        }

        /**
         * One selectable property: its name, an int view_type and value_list of choices.
         */
        public static class PropertyAllNBean {

            private String name;
            private int view_type;
            private List<ValueListBean> value_list;

            public String getName() {
                return name;
            }

            public int getView_type() {
                return view_type;
            }

            public List<ValueListBean> getValue_list() {
                return value_list;
            }

            /**
             * One choice of a property, with its images and per-value limits. goods_limit,
             * goods_num_max and hot_tag are ints that stay 0 unless set.
             */
            public static class ValueListBean {

                private String value;
                private String img_url;
                private String img_thumb;
                private int goods_limit;
                private int goods_num_max;
                private int hot_tag;

                public String getValue() {
                    return value;
                }

                public String getImg_url() {
                    return img_url;
                }

                public String getImg_thumb() {
                    return img_thumb;
                }

                public int getGoods_limit() {
                    return goods_limit;
                }

                public int getGoods_num_max() {
                    return goods_num_max;
                }

                public int getHot_tag() {
                    return hot_tag;
                }
            }
        }

        /**
         * One priced combination: id, prices, inventory, images, limits, and the name/value pairs
         * in propertyListN that make it up.
         */
        public static class PropertyListBeanX {

            private int id;
            /**
             * price and discount_now_price are floats, but ori_price is a String. Comparing them
             * needs a parse first: for example, "15.00" becomes 15.0, and 15.0 - 12.5 = 2.5.
             */
            private float price;
            private float discount_now_price;
            private String ori_price;
            private int inventory;
            private String img_url;
            private String img_thumb;
            private int is_push_goods_inventory;
            private int goods_limit;
            private int goods_num_max;
            private int hot_tag;
            private List<PropertyListNBean> propertyListN;

            public int getId() {
                return id;
            }

            public float getPrice() {
                return price;
            }

            public float getDiscount_now_price() {
                return discount_now_price;
            }

            public String getOri_price() {
                return ori_price;
            }

            public int getInventory() {
                return inventory;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getImg_thumb() {
                return img_thumb;
            }

            public int getIs_push_goods_inventory() {
                return is_push_goods_inventory;
            }

            /**
             * Sets this combination's flag only. The item-level flag on DataBean keeps its value.
             */
            public void setIs_push_goods_inventory(int is_push_goods_inventory) {
                this.is_push_goods_inventory = is_push_goods_inventory;
            }

            public int getGoods_limit() {
                return goods_limit;
            }

            public int getGoods_num_max() {
                return goods_num_max;
            }

            public int getHot_tag() {
                return hot_tag;
            }

            public List<PropertyListNBean> getPropertyListN() {
                return propertyListN;
            }

            /**
             * A single name/value String pair. Nothing here checks it against the names and values
             * in propertyAllN.
             */
            public static class PropertyListNBean {

                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
