/*
 * Holds one result: an int error code, an error message string and a list of DataBean records,
 * each a flat set of fields named for goods, brands, presale, delivery and order counts. Every
 * member is a plain field with a getter that returns it and a setter that replaces it, with no
 * checks, conversion or copying, so no member depends on another and calls may come in any order.
 * Fields that were never set keep the Java defaults: 0 for ints and null for String, Object and
 * List fields, apart from the presale fields and is_end_buy, which have initializers.
 */
package com.obraria.brickcoltd.mvp.model.entity;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with errorCode 0,
 * errorInfo null and data null, and is filled in only through the setters.
 */
public class GetcommondListBean {

    /**
     * An int, so an instance whose code was never set reads as 0; nothing in this class gives any
     * code value a meaning.
     */
    private int errorCode;
    /**
     * Kept alongside errorCode with no link between them: setting one never changes the other, so
     * a non-zero code can come with a null message and the reverse.
     */
    private String errorInfo;
    /**
     * Null until setData is called; a null list and an empty list are different states here, so
     * callers iterating the records must check for null first.
     */
    private List<DataBean> data;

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
     * Returns the stored list reference itself, not a copy, so adding or removing elements through
     * the result changes what later calls see.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given list reference as is, including null; later changes the caller makes to
     * that same list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so records can be created without a GetcommondListBean instance; like the
     * outer class it has only the implicit no-argument constructor and no logic beyond field
     * access.
     */
    public static class DataBean {

        /**
         * id is a String while group_id, sub_station_id, brand_id and tid are ints, so comparing
         * or joining them with each other needs an explicit conversion by the caller.
         */
        private String id;
        private int group_id;
        /**
         * goods_num is a String, not a number; nothing here parses it, so any arithmetic or
         * numeric sort on it is left to the caller.
         */
        private String goods_num;
        private String name;
        private int sub_station_id;
        private String sub_station_tag;
        private String img_url;
        private String thumb;
        /**
         * price is a String while discount and points are ints; a caller computing with price must
         * parse it and handle null or non-numeric text, since this class stores whatever it is
         * given.
         */
        private String price;
        private int discount;
        private int updown;
        private int points;
        /**
         * ori_price and the other Object-typed fields (unit, sale_quantity, user_limit, pids,
         * brand_thumb, linkimg1, linkimg2, send_sale_time, send_remsg, order_end_delivery_time)
         * accept a value of any type; callers must check the runtime type before casting, because
         * a wrong cast throws ClassCastException.
         */
        private Object ori_price;
        private int inventory;
        private Object unit;
        private String simple_desc;
        private int standard;
        private int tid;
        private int recommend;
        private int sort_num;
        private String creator;
        /**
         * add_time is kept as a String with no parsing or format check, as are
         * order_no_deliver_count_time and presale_start_time, so any date handling belongs to the
         * caller.
         */
        private String add_time;
        /**
         * comment_count is an int but comment_score is a String, so the two cannot be combined
         * without parsing the score.
         */
        private int comment_count;
        private String comment_score;
        private Object sale_quantity;
        private int total_view;
        private Object user_limit;
        private Object pids;
        private String brand_img;
        /**
         * sale is a String while sale_is_hide is an int; both are held independently and nothing
         * here consults sale_is_hide before getSale returns sale.
         */
        private String sale;
        private int sale_is_hide;
        private Object brand_thumb;
        private int is_star;
        private int is_help;
        private String commitment;
        private int brand_id;
        private String brand_name;
        /**
         * link1 and link2 are Strings but linkimg1 and linkimg2 are Objects, so the two halves of
         * each pair are read and cast differently.
         */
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
        /**
         * in_store_status is a String, unlike the int flags around it, so a check against it must
         * compare text rather than numbers.
         */
        private String in_store_status;
        private int order_count;
        /**
         * order_no_deliver_ratio is an int, so it holds whole numbers only; no method here derives
         * it from order_count or order_no_deliver_count, and the three are set independently.
         */
        private int order_no_deliver_ratio;
        private String order_no_deliver_count_time;
        private Object order_end_delivery_time;
        private int order_no_deliver_count;
        private int is_star_signing;
        /**
         * The explicit 0 equals the int default, so an unset is_end_buy reads 0 just as any other
         * unset int field does.
         */
        private int is_end_buy=0;

        /**
         * is_presale_goods and presale_start_status start at 0 through their initializers, the
         * same value an unset int would have.
         */
        private int is_presale_goods = 0;
        private int presale_start_status = 0;
        /**
         * Starts as an empty String rather than null, so getPresale_start_time returns non-null on
         * a fresh record; it becomes null only if setPresale_start_time is passed null.
         */
        private String presale_start_time = "";

        public int getIs_presale_goods() {
            return is_presale_goods;
        }

        public void setIs_presale_goods(int is_presale_goods) {
            this.is_presale_goods = is_presale_goods;
        }

        public int getPresale_start_status() {
            return presale_start_status;
        }

        public void setPresale_start_status(int presale_start_status) {
            this.presale_start_status = presale_start_status;
        }

        public String getPresale_start_time() {
            return presale_start_time;
        }

        /**
         * Accepts null and overwrites the initial value, so callers reading this field after any
         * set cannot assume it is non-null.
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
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
         * Returns the text exactly as stored; no formatting or rounding is applied.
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
         * Return type Object: the caller receives whatever was set, or null if nothing was, and
         * must test with instanceof before using it as a specific type.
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
         * Stores any int unchanged, including 0 and negatives; no setter in this class clamps or
         * checks its argument.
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

        public Object getSale_quantity() {
            return sale_quantity;
        }

        public void setSale_quantity(Object sale_quantity) {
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

        public String getSale() {
            return sale;
        }

        public void setSale(String sale) {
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

        /**
         * Accessor order does not follow field order here: order_no_deliver_count is declared last
         * among the order fields but its getter and setter come first; this has no effect on
         * behaviour.
         */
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

        /**
         * Last Object-typed accessor pair; like the rest it returns null until
         * setOrder_end_delivery_time is called, and hands back the stored reference unchanged.
         */
        public Object getOrder_end_delivery_time() {
            return order_end_delivery_time;
        }

        public void setOrder_end_delivery_time(Object order_end_delivery_time) {
            this.order_end_delivery_time = order_end_delivery_time;
        }
    }
}
