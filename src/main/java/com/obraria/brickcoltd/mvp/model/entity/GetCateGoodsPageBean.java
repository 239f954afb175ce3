/*
 * Models a paged goods listing as plain mutable objects: an outer envelope with an error code, an
 * error message and a data block, where the data block holds page metadata and a list of goods
 * entries. Values only move in through setters and out through getters. No method computes,
 * validates or converts anything, so every check on codes, counts or types is the caller's job.
 * The three classes are static nested classes, so each can be built on its own, and they share
 * nothing beyond the references set into one another.
 */
package com.obraria.brickcoltd.mvp.model.entity;

import java.util.List;

/**
 * Every field starts at its Java default (0 for errorCode, null for the others) until it is set,
 * so getData() can return null and callers must check it before reading pages or goods.
 */
public class GetCateGoodsPageBean {
    /**
     * Stays 0 when never set, so a zero here cannot be told apart from an explicitly stored 0
     * code.
     */
    private int errorCode;
    private String errorInfo;
    /**
     * Null unless set; it carries the paging block and the goods list together in one object.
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
     * Returns the stored reference itself, so changes made through it are seen by every holder of
     * this envelope.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it needs no enclosing GetCateGoodsPageBean instance and can be
     * created or reused on its own.
     */
    public static class DataBean {
        private PageInfoBean pageInfo;
        /**
         * The list reference is kept as given: an empty list gives a loop nothing to visit, while
         * a null list throws NullPointerException when iterated.
         */
        private List<DataListBean> dataList;

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing elements
         * through it alters this object's contents.
         */
        public List<DataListBean> getDataList() {
            return dataList;
        }

        /**
         * Replaces the reference without copying, so the caller's later edits to the passed list
         * show up here too.
         */
        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * Mixes types: current_page and page_size are Strings while the other counters are ints,
         * so comparisons need parsing first; for example current_page "2" becomes 2 through
         * Integer.parseInt before it is checked against a next_page of 3.
         */
        public static class PageInfoBean {
            private String current_page;
            private int first_page;
            private int prev_page;
            private int next_page;
            private int last_page;
            /**
             * total_count and total_page are stored independently, and nothing here derives one
             * from the other or from page_size; total_count 45 with page_size "20" implies 3
             * pages, but total_page holds whatever was set.
             */
            private int total_count;
            private int total_page;
            /**
             * Unlike the int counters, an unset value here reads as null rather than 0, so check
             * for null before parsing it.
             */
            private String page_size;
            /**
             * Kept apart from total_page; the code stores both without relating them.
             */
            private int all_pages;

            /**
             * Returns the raw String; it is null when unset, and Integer.parseInt rejects null
             * with a NumberFormatException.
             */
            public String getCurrent_page() {
                return current_page;
            }

            public void setCurrent_page(String current_page) {
                this.current_page = current_page;
            }

            public int getFirst_page() {
                return first_page;
            }

            public void setFirst_page(int first_page) {
                this.first_page = first_page;
            }

            public int getPrev_page() {
                return prev_page;
            }

            public void setPrev_page(int prev_page) {
                this.prev_page = prev_page;
            }

            /**
             * Returns 0 when never set, so a 0 here does not by itself tell whether a next page
             * was reported.
             */
            public int getNext_page() {
                return next_page;
            }

            public void setNext_page(int next_page) {
                this.next_page = next_page;
            }

            public int getLast_page() {
                return last_page;
            }

            public void setLast_page(int last_page) {
                this.last_page = last_page;
            }

            public int getTotal_count() {
                return total_count;
            }

            public void setTotal_count(int total_count) {
                this.total_count = total_count;
            }

            public int getTotal_page() {
                return total_page;
            }

            public void setTotal_page(int total_page) {
                this.total_page = total_page;
            }

            /**
             * Returns the size as text; for example "20" must be parsed to 20 before total_count
             * can be divided by it.
             */
            public String getPage_size() {
                return page_size;
            }

            public void setPage_size(String page_size) {
                this.page_size = page_size;
            }

            public int getAll_pages() {
                return all_pages;
            }

            public void setAll_pages(int all_pages) {
                this.all_pages = all_pages;
            }
        }

        /**
         * One goods entry with many loosely typed fields: counts and flags are ints that default
         * to 0, text and amounts are Strings that default to null, and several fields are typed
         * Object, so whatever value is stored in those must be type-checked before use.
         */
        public static class DataListBean {
            private int id;
            private int group_id;
            private String goods_num;
            private String name;
            private int sub_station_id;
            private String sub_station_tag;
            private String img_url;
            private String thumb;
            /**
             * The price is text, not a number; for example "12.50" must be parsed, such as with
             * new BigDecimal("12.50"), before any arithmetic.
             */
            private String price;
            private int discount;
            private int updown;
            private int points;
            /**
             * Typed Object while price is a String, so the two cannot be compared directly; check
             * the stored type first, for instance with instanceof String.
             */
            private Object ori_price;
            /**
             * An int that defaults to 0, so an entry whose inventory was never set looks the same
             * as one with no stock.
             */
            private int inventory;
            private Object unit;
            private String simple_desc;
            private int standard;
            private Object tid;
            private int recommend;
            private int sort_num;
            private String creator;
            private String add_time;
            private int comment_count;
            private String comment_score;
            /**
             * The sale quantity is a String even though comment_count and total_view are ints, so
             * parse it before any numeric comparison.
             */
            private String sale_quantity;
            private int total_view;
            /**
             * Typed Object like pids and the link images, so its getter returns whatever was
             * stored, possibly null.
             */
            private Object user_limit;
            private Object pids;
            private String brand_img;
            private int sale;
            private int sale_is_hide;
            private Object brand_thumb;
            private int is_star;
            private int is_help;
            private int is_star_signing;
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
            private int delivery_order_limit;
            private String in_store_status;
            private int order_no_deliver_count;
            private int order_count;
            /**
             * Only stored, never computed: nothing here recomputes it when order_no_deliver_count
             * or order_count changes, so updating those two leaves this value as it was.
             */
            private int order_no_deliver_ratio;
            private String order_no_deliver_count_time;
            private Object order_end_delivery_time;
            /**
             * The explicit 0 matches the int default, so an entry built without setting it reads
             * 0.
             */
            private int is_end_buy = 0;

            //是否是预售品 0 否 1是 默认0否
            private int is_presale_goods = 0;
            //预售品开售时间状态 1:已开售 2:未开售
            private int presale_start_status = 0;
            //预售品未开售倒计时时间
            private String presale_start_time = "";
            //配送方式标签  1:自提 2:同城配送 3:共用
            private String goods_delivery_tag = "";

            /**
             * Returns "" rather than null when never set. The tag is text, so compare it with
             * string equality such as "2".equals(tag) rather than ==.
             */
            public String getGoods_delivery_tag() {
                return goods_delivery_tag;
            }

            public void setGoods_delivery_tag(String goods_delivery_tag) {
                this.goods_delivery_tag = goods_delivery_tag;
            }

            /**
             * Reads 0 unless set; the setter stores any int without checking that it is 0 or 1.
             */
            public int getIs_presale_goods() {
                return is_presale_goods;
            }

            public void setIs_presale_goods(int is_presale_goods) {
                this.is_presale_goods = is_presale_goods;
            }

            /**
             * Starts at 0, which matches neither status 1 nor status 2, so a check for either
             * state is false until a value is set.
             */
            public int getPresale_start_status() {
                return presale_start_status;
            }

            public void setPresale_start_status(int presale_start_status) {
                this.presale_start_status = presale_start_status;
            }

            /**
             * Returns the empty string by default, so an unset entry can be tested with isEmpty()
             * without a null check.
             */
            public String getPresale_start_time() {
                return presale_start_time;
            }

            /**
             * Accepts null without checking, which replaces the "" default and brings back the
             * need for null checks.
             */
            public void setPresale_start_time(String presale_start_time) {
                this.presale_start_time = presale_start_time;
            }

            public int getIs_end_buy() {
                return is_end_buy;
            }

            public void setIs_end_buy(int is_end_buy) {
                this.is_end_buy = is_end_buy;
            }

            public int getIs_star_signing() {
                return is_star_signing;
            }

            public void setIs_star_signing(int is_star_signing) {
                this.is_star_signing = is_star_signing;
            }

            /**
             * id is an int, so it is 0 on a new entry; goods_num and barcode are Strings stored
             * next to it with no link enforced between them.
             */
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

            public String getSub_station_tag() {
                return sub_station_tag;
            }

            public void setSub_station_tag(String sub_station_tag) {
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

            /**
             * Returns the stored text unchanged; no rounding or currency formatting happens here.
             */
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

            /**
             * Returns an Object, so a caller that expects a number must cast or convert it, and a
             * wrong cast throws ClassCastException.
             */
            public Object getOri_price() {
                return ori_price;
            }

            public void setOri_price(Object ori_price) {
                this.ori_price = ori_price;
            }

            public int getInventory() {
                return inventory;
            }

            /**
             * Stores any int, including negatives, with no bounds check.
             */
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

            public Object getTid() {
                return tid;
            }

            public void setTid(Object tid) {
                this.tid = tid;
            }

            public int getRecommend() {
                return recommend;
            }

            public void setRecommend(int recommend) {
                this.recommend = recommend;
            }

            /**
             * sort_num is only stored; this class defines no Comparable or natural ordering, so
             * sorting entries by it needs an explicit Comparator.
             */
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

            /**
             * The score comes back as text; for example "4.5" needs Double.parseDouble before
             * ratings can be compared.
             */
            public String getComment_score() {
                return comment_score;
            }

            public void setComment_score(String comment_score) {
                this.comment_score = comment_score;
            }

            public String getSale_quantity() {
                return sale_quantity;
            }

            public void setSale_quantity(String sale_quantity) {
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

            /**
             * A plain int with no validation, so any value, not just 0 or 1, can be stored and
             * returned.
             */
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

            /**
             * Returns an Object whose runtime type depends on what was set; test it before
             * treating it as text or a number.
             */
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

            /**
             * Returns 0 when unset, the same value as an explicitly stored limit of 0.
             */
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

            /**
             * Returns the stored int as is; no division of the two order counts happens here.
             */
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

            /**
             * Stores any Object, including null, without conversion; the matching getter hands
             * back the same reference.
             */
            public void setOrder_end_delivery_time(Object order_end_delivery_time) {
                this.order_end_delivery_time = order_end_delivery_time;
            }
        }
    }
}
