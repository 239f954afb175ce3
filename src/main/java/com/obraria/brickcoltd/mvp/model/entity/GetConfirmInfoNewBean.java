/*
 * Holds one response: an error code and error text at the top, and a data block with order totals,
 * a coupon id and price, a list of coupons and a list of goods. Each good can carry one nested
 * property record. The classes have no logic. Every method only reads or writes one field, so
 * values come back exactly as they were set, with no parsing, checks or defaults beyond Java's
 * own. The nested classes are static, so each can be built and filled without an outer instance.
 * Callers reach goods and coupons through getData, then the list getter, then each element.
 */
package com.obraria.brickcoltd.mvp.model.entity;

import java.util.List;

/**
 * Outer wrapper. Callers read errorCode and errorInfo and then look into data, but nothing here
 * enforces that order, and data is simply null when it was never set.
 */
public class GetConfirmInfoNewBean {

    /**
     * This is a primitive int, so a response with no code set reads as 0, the same as an explicit
     * 0.
     */
    private int errorCode;
    /**
     * This is null when unset. Nothing here ties it to errorCode, so a non-zero code can come with
     * a null text.
     */
    private String errorInfo;
    /**
     * This is null until setData is called. In that case a chain like getData().getGoods_list()
     * throws NullPointerException, so callers must check it first.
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

    /**
     * Returns the stored DataBean itself, not a copy, so setters called on the result change this
     * response.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Order summary block. Its totals are ints, while the prices in GoodsListBean and PropertyBean
     * and the coupon amounts in UserCouponListBean are Strings, so any arithmetic across them
     * needs the caller to parse those Strings first.
     */
    public static class DataBean {

        /**
         * price_goods, counts and total_price are three independent ints, and nothing here
         * computes total_price from the others. For example, price_goods 100 and user_coupon_price
         * 20 leave total_price at whatever was set, or 0 if nothing was.
         */
        private int price_goods;
        private int counts;
        private int total_price;
        /**
         * This is an int while UserCouponListBean.amount is a String, and this class does not keep
         * the two in step.
         */
        private int user_coupon_price;
        /**
         * 0 is also the default for an unset int, so a 0 here cannot by itself show whether an id
         * was ever given. Matching it against user_coupon_list entries is left to the caller.
         */
        private int user_coupon_id;
        /**
         * Null when never set, and it may also be empty. The getter hands back this same list
         * object, so adding or removing entries through it changes the bean.
         */
        private List<UserCouponListBean> user_coupon_list;
        /**
         * Goods are kept in the order they were set. Like user_coupon_list, this list is neither
         * copied nor null-guarded, so loops over it need a null check.
         */
        private List<GoodsListBean> goods_list;

        /**
         * An int here, whereas GetGoodsConfigInfoBean holds a field of the same name as a String.
         * A value moved between the two needs a conversion such as Integer.parseInt, which throws
         * on non-numeric text.
         */
        private int is_order_hunhe;
        /**
         * Kept as a String; this class does not parse or format it.
         */
        private String price_delivery; //运费说明
        /**
         * A field of this name is also declared on GoodsListBean and PropertyBean. The three are
         * separate fields, and nothing here copies one into another or picks which applies.
         */
        private int delivery_order_limit;

        /**
         * Returns 0 both when the value was 0 and when it was never set.
         */
        public int getIs_order_hunhe() {
            return is_order_hunhe;
        }

        public void setIs_order_hunhe(int is_order_hunhe) {
            this.is_order_hunhe = is_order_hunhe;
        }

        public String getPrice_delivery() {
            return price_delivery;
        }

        public void setPrice_delivery(String price_delivery) {
            this.price_delivery = price_delivery;
        }

        public int getDelivery_order_limit() {
            return delivery_order_limit;
        }

        public void setDelivery_order_limit(int delivery_order_limit) {
            this.delivery_order_limit = delivery_order_limit;
        }

        public int getPrice_goods() {
            return price_goods;
        }

        public void setPrice_goods(int price_goods) {
            this.price_goods = price_goods;
        }

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }

        public int getTotal_price() {
            return total_price;
        }

        public void setTotal_price(int total_price) {
            this.total_price = total_price;
        }

        public int getUser_coupon_price() {
            return user_coupon_price;
        }

        public void setUser_coupon_price(int user_coupon_price) {
            this.user_coupon_price = user_coupon_price;
        }

        public int getUser_coupon_id() {
            return user_coupon_id;
        }

        public void setUser_coupon_id(int user_coupon_id) {
            this.user_coupon_id = user_coupon_id;
        }

        /**
         * Returns the stored list or null, so callers should handle both null and an empty list
         * before iterating.
         */
        public List<UserCouponListBean> getUser_coupon_list() {
            return user_coupon_list;
        }

        public void setUser_coupon_list(List<UserCouponListBean> user_coupon_list) {
            this.user_coupon_list = user_coupon_list;
        }

        /**
         * Behaves like getUser_coupon_list: no copy, and the result may be null.
         */
        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * One coupon entry. Every value is returned exactly as set, with no check that
         * expire_date_start comes before expire_date_end.
         */
        public static class UserCouponListBean {

            /**
             * An int, the same type as DataBean.user_coupon_id, so the two can be compared with ==
             * without conversion.
             */
            private int id;
            private String name;
            /**
             * A String, so ordering coupons by amount means parsing it. Text such as "10.5" works
             * with Double.parseDouble but makes Integer.parseInt throw.
             */
            private String amount; //优惠金额
            /**
             * Both expiry bounds are plain Strings, so sorting them as text gives date order only
             * if every value shares one fixed-width format.
             */
            private String expire_date_start; //有效期开始时间
            private String expire_date_end; //有效期结束时间
            /**
             * use_type and use_type_name are set independently, and nothing keeps the name matched
             * to the int.
             */
            private int use_type; //类型id
            private String use_type_name; //类型名称
            /**
             * An int rather than a boolean, so any value is kept as set, not only 0 and 1. An
             * unset value reads as 0.
             */
            private int is_use;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getExpire_date_start() {
                return expire_date_start;
            }

            public void setExpire_date_start(String expire_date_start) {
                this.expire_date_start = expire_date_start;
            }

            public String getExpire_date_end() {
                return expire_date_end;
            }

            public void setExpire_date_end(String expire_date_end) {
                this.expire_date_end = expire_date_end;
            }

            public int getUse_type() {
                return use_type;
            }

            public void setUse_type(int use_type) {
                this.use_type = use_type;
            }

            public String getUse_type_name() {
                return use_type_name;
            }

            public void setUse_type_name(String use_type_name) {
                this.use_type_name = use_type_name;
            }

            public int getIs_use() {
                return is_use;
            }

            public void setIs_use(int is_use) {
                this.is_use = is_use;
            }
        }

        /**
         * One good in the goods list. Fields typed Object keep whatever instance the setter
         * received, so a reader must check for null and for the runtime type before casting. The
         * String and int fields hold their values unchanged.
         */
        public static class GoodsListBean {

            /**
             * PropertyBean has its own id and gid fields, and nothing here checks them against
             * this one.
             */
            private int id;
            private int group_id;
            /**
             * A String even though it sits beside int ids, so leading zeros are kept: "007" stays
             * "007", where an int would drop them.
             */
            private String goods_num;
            private String name;
            private int sub_station_id;
            /**
             * Typed Object, as are ori_price, unit, user_limit, pids, brand_thumb, linkimg1,
             * linkimg2, send_sale_time, send_remsg and order_end_delivery_time. Each getter
             * returns its field uncast.
             */
            private Object sub_station_tag;
            private String img_url;
            private String thumb;
            /**
             * A String price, while DataBean keeps price_goods as an int, so summing item prices
             * to compare with it needs parsing first.
             */
            private String price;
            private int discount;
            private int updown;
            private int points;
            /**
             * An Object here but a String in PropertyBean. String.equals returns false for any
             * non-String argument, so the two ori_price values only compare equal when this Object
             * holds a String.
             */
            private Object ori_price;
            /**
             * This int is stored apart from PropertyBean's own inventory, and nothing links the
             * two.
             */
            private int inventory;
            private Object unit;
            private String simple_desc;
            private int standard;
            private int tid;
            private int recommend;
            private int sort_num;
            private String creator;
            private String add_time;
            private int comment_count;
            /**
             * comment_score is a String while comment_count is an int, so averaging scores needs
             * parsing.
             */
            private String comment_score;
            private int sale_quantity;
            private int total_view;
            private Object user_limit;
            private Object pids;
            private String brand_img;
            private int sale;
            private int sale_is_hide;
            private Object brand_thumb;
            private int is_star;
            private int is_help;
            private String commitment;
            private int brand_id;
            private String brand_name;
            private String link1;
            private String link2;
            private Object linkimg1;
            private Object linkimg2;
            private String article_num;
            private String barcode;
            private Object send_sale_time;
            private int send_sale;
            private int send_ok;
            private Object send_remsg;
            private String delivery;
            private String delivery_add;
            /**
             * This is a third delivery_order_limit field in the response, stored apart from the
             * ones on DataBean and PropertyBean.
             */
            private int delivery_order_limit;
            private String in_store_status;
            private int order_no_deliver_count;
            private int order_count;
            /**
             * order_no_deliver_ratio is an int held as given, not derived from
             * order_no_deliver_count and order_count. With counts of 3 and 10 it still reads 0
             * unless set, and a fractional ratio such as 0.3 cannot be stored in it.
             */
            private int order_no_deliver_ratio;
            private String order_no_deliver_count_time;
            private Object order_end_delivery_time;
            /**
             * goods_count is a String while DataBean.counts is an int, so totalling goods_count
             * across goods_list means parsing each one first.
             */
            private String goods_count;
            /**
             * Null when no nested record was set. getProperty then returns null, so reads of its
             * price or inventory must be guarded.
             */
            private PropertyBean property;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getGroup_id() {
                return group_id;
            }

            public void setGroup_id(int group_id) {
                this.group_id = group_id;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getSub_station_id() {
                return sub_station_id;
            }

            public void setSub_station_id(int sub_station_id) {
                this.sub_station_id = sub_station_id;
            }

            public Object getSub_station_tag() {
                return sub_station_tag;
            }

            public void setSub_station_tag(Object sub_station_tag) {
                this.sub_station_tag = sub_station_tag;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getDiscount() {
                return discount;
            }

            public void setDiscount(int discount) {
                this.discount = discount;
            }

            public int getUpdown() {
                return updown;
            }

            public void setUpdown(int updown) {
                this.updown = updown;
            }

            public int getPoints() {
                return points;
            }

            public void setPoints(int points) {
                this.points = points;
            }

            public Object getOri_price() {
                return ori_price;
            }

            public void setOri_price(Object ori_price) {
                this.ori_price = ori_price;
            }

            public int getInventory() {
                return inventory;
            }

            public void setInventory(int inventory) {
                this.inventory = inventory;
            }

            public Object getUnit() {
                return unit;
            }

            public void setUnit(Object unit) {
                this.unit = unit;
            }

            public String getSimple_desc() {
                return simple_desc;
            }

            public void setSimple_desc(String simple_desc) {
                this.simple_desc = simple_desc;
            }

            public int getStandard() {
                return standard;
            }

            public void setStandard(int standard) {
                this.standard = standard;
            }

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public int getRecommend() {
                return recommend;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }

            public int getSort_num() {
                return sort_num;
            }

            public void setSort_num(int sort_num) {
                this.sort_num = sort_num;
            }

            public String getCreator() {
                return creator;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public int getComment_count() {
                return comment_count;
            }

            public void setComment_count(int comment_count) {
                this.comment_count = comment_count;
            }

            public String getComment_score() {
                return comment_score;
            }

            public void setComment_score(String comment_score) {
                this.comment_score = comment_score;
            }

            public int getSale_quantity() {
                return sale_quantity;
            }

            public void setSale_quantity(int sale_quantity) {
                this.sale_quantity = sale_quantity;
            }

            public int getTotal_view() {
                return total_view;
            }

            public void setTotal_view(int total_view) {
                this.total_view = total_view;
            }

            public Object getUser_limit() {
                return user_limit;
            }

            public void setUser_limit(Object user_limit) {
                this.user_limit = user_limit;
            }

            public Object getPids() {
                return pids;
            }

            public void setPids(Object pids) {
                this.pids = pids;
            }

            public String getBrand_img() {
                return brand_img;
            }

            public void setBrand_img(String brand_img) {
                this.brand_img = brand_img;
            }

            public int getSale() {
                return sale;
            }

            public void setSale(int sale) {
                this.sale = sale;
            }

            public int getSale_is_hide() {
                return sale_is_hide;
            }

            public void setSale_is_hide(int sale_is_hide) {
                this.sale_is_hide = sale_is_hide;
            }

            public Object getBrand_thumb() {
                return brand_thumb;
            }

            public void setBrand_thumb(Object brand_thumb) {
                this.brand_thumb = brand_thumb;
            }

            public int getIs_star() {
                return is_star;
            }

            public void setIs_star(int is_star) {
                this.is_star = is_star;
            }

            public int getIs_help() {
                return is_help;
            }

            public void setIs_help(int is_help) {
                this.is_help = is_help;
            }

            public String getCommitment() {
                return commitment;
            }

            public void setCommitment(String commitment) {
                this.commitment = commitment;
            }

            public int getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(int brand_id) {
                this.brand_id = brand_id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getLink1() {
                return link1;
            }

            public void setLink1(String link1) {
                this.link1 = link1;
            }

            public String getLink2() {
                return link2;
            }

            public void setLink2(String link2) {
                this.link2 = link2;
            }

            public Object getLinkimg1() {
                return linkimg1;
            }

            public void setLinkimg1(Object linkimg1) {
                this.linkimg1 = linkimg1;
            }

            public Object getLinkimg2() {
                return linkimg2;
            }

            public void setLinkimg2(Object linkimg2) {
                this.linkimg2 = linkimg2;
            }

            public String getArticle_num() {
                return article_num;
            }

            public void setArticle_num(String article_num) {
                this.article_num = article_num;
            }

            public String getBarcode() {
                return barcode;
            }

            public void setBarcode(String barcode) {
                this.barcode = barcode;
            }

            public Object getSend_sale_time() {
                return send_sale_time;
            }

            public void setSend_sale_time(Object send_sale_time) {
                this.send_sale_time = send_sale_time;
            }

            public int getSend_sale() {
                return send_sale;
            }

            public void setSend_sale(int send_sale) {
                this.send_sale = send_sale;
            }

            public int getSend_ok() {
                return send_ok;
            }

            public void setSend_ok(int send_ok) {
                this.send_ok = send_ok;
            }

            public Object getSend_remsg() {
                return send_remsg;
            }

            public void setSend_remsg(Object send_remsg) {
                this.send_remsg = send_remsg;
            }

            public String getDelivery() {
                return delivery;
            }

            public void setDelivery(String delivery) {
                this.delivery = delivery;
            }

            public String getDelivery_add() {
                return delivery_add;
            }

            public void setDelivery_add(String delivery_add) {
                this.delivery_add = delivery_add;
            }

            public int getDelivery_order_limit() {
                return delivery_order_limit;
            }

            public void setDelivery_order_limit(int delivery_order_limit) {
                this.delivery_order_limit = delivery_order_limit;
            }

            public String getIn_store_status() {
                return in_store_status;
            }

            public void setIn_store_status(String in_store_status) {
                this.in_store_status = in_store_status;
            }

            public int getOrder_no_deliver_count() {
                return order_no_deliver_count;
            }

            public void setOrder_no_deliver_count(int order_no_deliver_count) {
                this.order_no_deliver_count = order_no_deliver_count;
            }

            public int getOrder_count() {
                return order_count;
            }

            public void setOrder_count(int order_count) {
                this.order_count = order_count;
            }

            public int getOrder_no_deliver_ratio() {
                return order_no_deliver_ratio;
            }

            public void setOrder_no_deliver_ratio(int order_no_deliver_ratio) {
                this.order_no_deliver_ratio = order_no_deliver_ratio;
            }

            public String getOrder_no_deliver_count_time() {
                return order_no_deliver_count_time;
            }

            public void setOrder_no_deliver_count_time(String order_no_deliver_count_time) {
                this.order_no_deliver_count_time = order_no_deliver_count_time;
            }

            public Object getOrder_end_delivery_time() {
                return order_end_delivery_time;
            }

            public void setOrder_end_delivery_time(Object order_end_delivery_time) {
                this.order_end_delivery_time = order_end_delivery_time;
            }

            public String getGoods_count() {
                return goods_count;
            }

            public void setGoods_count(String goods_count) {
                this.goods_count = goods_count;
            }

            public PropertyBean getProperty() {
                return property;
            }

            public void setProperty(PropertyBean property) {
                this.property = property;
            }

            /**
             * Nested record attached to one good. Its id, gid and group_id are separate ints, and
             * no code here checks that group_id equals the enclosing good's group_id.
             */
            public static class PropertyBean {

                private int id;
                private int gid;
                private int group_id;
                /**
                 * Both prices here are Strings, unlike ori_price on GoodsListBean, which is an
                 * Object.
                 */
                private String ori_price;
                private String price;
                private int inventory;
                /**
                 * property_json is kept as raw text and never parsed by this class, so it and
                 * property_text are not checked against each other.
                 */
                private String property_json;
                private String property_text;
                /**
                 * This int sale and the one on GoodsListBean are separate fields with no link.
                 */
                private int sale;
                private String delivery;
                private String delivery_add;
                private int delivery_order_limit;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                /**
                 * The accessors below follow a different order from the field list, but each still
                 * maps to the field of the same name.
                 */
                public String getOri_price() {
                    return ori_price;
                }

                public void setOri_price(String ori_price) {
                    this.ori_price = ori_price;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public int getInventory() {
                    return inventory;
                }

                public void setInventory(int inventory) {
                    this.inventory = inventory;
                }

                public int getGid() {
                    return gid;
                }

                public void setGid(int gid) {
                    this.gid = gid;
                }

                public int getGroup_id() {
                    return group_id;
                }

                public void setGroup_id(int group_id) {
                    this.group_id = group_id;
                }

                public String getProperty_json() {
                    return property_json;
                }

                public void setProperty_json(String property_json) {
                    this.property_json = property_json;
                }

                public String getProperty_text() {
                    return property_text;
                }

                public void setProperty_text(String property_text) {
                    this.property_text = property_text;
                }

                public int getSale() {
                    return sale;
                }

                public void setSale(int sale) {
                    this.sale = sale;
                }

                public String getDelivery() {
                    return delivery;
                }

                public void setDelivery(String delivery) {
                    this.delivery = delivery;
                }

                public String getDelivery_add() {
                    return delivery_add;
                }

                public void setDelivery_add(String delivery_add) {
                    this.delivery_add = delivery_add;
                }

                public int getDelivery_order_limit() {
                    return delivery_order_limit;
                }

                public void setDelivery_order_limit(int delivery_order_limit) {
                    this.delivery_order_limit = delivery_order_limit;
                }
            }
        }
    }
}
