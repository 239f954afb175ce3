/*
 * Server stand-in, order area: checkout (default address, confirm info, coupons, pickup stores,
 * star-signing forms and profiles), placing orders, payment, order lists and detail with their
 * actions (cancel, delete, confirm receipt, address change, sign, buy again, remarks), logistics,
 * address change after shipping and its fee, after-sales cases, order transfer, order
 * authenticity and WeiDian orders. Orders collected at a store (an offline_shop_id) are listed and
 * answered by the pickup area (PromoApi), which counts their states its own way; delivered orders
 * are 0 unpaid, 1 paid, 2 shipped, 3 completed, 4 cancelled.
 *
 * Payment never completes: appPay answers a WeChat prepay with no merchant account behind it (it
 * pays nothing) and the H5 pay pages are plain pages with no way to confirm, so orders stay unpaid (state 0) until their pay time
 * runs out and they are cancelled. Orders live in "orders" (their goods, address and prices are
 * copied at checkout), coupons in "user_coupons", stores in "offline_shops", star profiles in
 * "star_signings", after-sales cases in "sales_afters", address change requests in
 * "order_address_changes", transfer requests in "order_transfers", WeiDian orders in
 * "weidian_orders"; addresses are read from "addresses".
 */
package com.obraria.stub;

import static com.obraria.stub.GoodsApi.findPair;
import static com.obraria.stub.GoodsApi.goods;
import static com.obraria.stub.GoodsApi.money;
import static com.obraria.stub.GoodsApi.now;
import static com.obraria.stub.GoodsApi.num;
import static com.obraria.stub.GoodsApi.price;
import static com.obraria.stub.GoodsApi.spec;
import static com.obraria.stub.GoodsApi.specValues;
import static com.obraria.stub.GoodsApi.split;
import static com.obraria.stub.GoodsApi.stock;
import static com.obraria.stub.GoodsApi.str;
import static com.obraria.stub.GoodsApi.user;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class OrderApi {
    private static final String W = "public/home/WxStore/";
    private static final String S = "public/home/StarSigning/";
    private static final String P = "extend/pay/request/";
    /** Minutes an order waits for payment before it is cancelled. */
    private static final int PAY_MINUTES = 30;
    /** Freight of a delivered order below the free-freight price. */
    private static final double FREIGHT = 10;
    private static final double FREE_FREIGHT_FROM = 99;
    /** Extra freight of consolidated shipping (delivery_type 2), paid once the parcel is weighed. */
    private static final double JIYUN_FEE = 15;
    /** Fee for changing the address of a shipped parcel. */
    private static final double ADDRESS_CHANGE_FEE = 8;

    private OrderApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        // checkout
        GoodsApi.on(s, W + "getAddress", r -> defaultAddress(st, r));
        GoodsApi.on(s, W + "getConfirmInfoNewV1", r -> confirmInfo(st, r));
        GoodsApi.on(s, W + "getIsCanCouponList", r -> usableCoupons(st, r));
        GoodsApi.on(s, W + "getOfflineShopList", r -> shops(st, r));
        GoodsApi.on(s, W + "addOrder", r -> addOrder(st, r));
        // star signing
        GoodsApi.on(s, W + "getGoodsStarSigningConfig", r -> starConfig(st, r, true));
        GoodsApi.on(s, S + "getStarSigningConfig", r -> starConfig(st, r, false));
        GoodsApi.on(s, S + "getUserStarSigningList", r -> StubServer.ok(starProfiles(st, user(r))));
        GoodsApi.on(s, S + "userStarSigningList", r -> StubServer.ok(Store.page(starProfiles(st, user(r)), r.intParam("pageIndex", 1), r.intParam("pageSize", 20))));
        GoodsApi.on(s, S + "getUserStarSigningInfo", r -> starProfile(st, r));
        GoodsApi.on(s, S + "userStarSigningAdd", r -> saveStarProfile(st, r, null));
        GoodsApi.on(s, S + "userStarSigningUp", r -> saveStarProfile(st, r, r.param("id")));
        GoodsApi.on(s, S + "userStarSigningDel", r -> deleteStarProfile(st, r));
        GoodsApi.on(s, S + "setDefaultUserStarSigning", r -> defaultStarProfile(st, r));
        GoodsApi.on(s, W + "setOrderStarSigningInfo", r -> orderStarInfo(st, r));
        // payment
        GoodsApi.on(s, P + "AppPay.php", r -> appPay(st, r));
        GoodsApi.on(s, P + "onlineH5Pay.php", r -> h5PayUrl(st, r, s));
        GoodsApi.on(s, P + "AliPayH5Pay.php", r -> h5PayUrl(st, r, s));
        GoodsApi.on(s, "h5/pay", r -> payPage(st, r, "order"));
        GoodsApi.on(s, "h5/pay/jiyun", r -> payPage(st, r, "freight"));
        GoodsApi.on(s, "h5/pay/chajia", r -> payPage(st, r, "difference"));
        GoodsApi.on(s, "h5/pay/address", r -> payPage(st, r, "address"));
        // orders
        GoodsApi.on(s, W + "pagingOrderV2", r -> orderPage(st, r));
        GoodsApi.on(s, W + "getOrderInfo", r -> orderInfo(st, r));
        GoodsApi.on(s, W + "cancelOrderState", r -> cancel(st, r));
        GoodsApi.on(s, W + "deleteOrder", r -> delete(st, r));
        GoodsApi.on(s, W + "setOrderConfirmReceipt", r -> confirmReceipt(st, "orders", r));
        GoodsApi.on(s, W + "updateOrderAddress", r -> updateAddress(st, "orders", r));
        GoodsApi.on(s, W + "setOrderSignAdr", r -> sign(st, r));
        GoodsApi.on(s, W + "getOrderGoodsIsAddCart", r -> canBuyAgain(st, r));
        GoodsApi.on(s, W + "buyOrderGoodsList", r -> buyAgain(st, r));
        GoodsApi.on(s, W + "addOrderRemarks", r -> remarks(st, "orders", r));
        GoodsApi.on(s, W + "getOrderGiveCoupon", r -> givenCoupon(st, r));
        GoodsApi.on(s, W + "getOrderInfoTrajectory", r -> trajectory(st, r));
        // address change after shipping
        GoodsApi.on(s, W + "getUpOrderAddressReason", r -> addressReasons(st));
        GoodsApi.on(s, W + "getPayOrderAddressConfig", r -> addressChangeConfig(st, r));
        GoodsApi.on(s, W + "getPayOrderAdDeliveryNum", r -> parcels(st, r));
        GoodsApi.on(s, W + "getPayOrderAddressTipContent", r -> addressChangeTip(st));
        GoodsApi.on(s, W + "subPayOrderAddress", r -> addressChange(st, r));
        GoodsApi.on(s, W + "getPayOrderAddressList", r -> addressChanges(st, r));
        // after-sales
        GoodsApi.on(s, W + "getSalesAfterTypeListN", r -> StubServer.ok(st.list("sales_after_types")));
        GoodsApi.on(s, W + "addOrderSalesAfterInfo", r -> applyAfterSale(st, r));
        GoodsApi.on(s, W + "getOrderSalesAfterInfo", r -> afterSale(st, r));
        GoodsApi.on(s, W + "replyOrderSalesAfterInfo", r -> replyAfterSale(st, r));
        // transfer and authenticity
        GoodsApi.on(s, W + "pagingOrderTransfer", r -> transfers(st, r));
        GoodsApi.on(s, W + "subOrderTransferApply", r -> applyTransfer(st, r));
        GoodsApi.on(s, W + "decideOrderTransferApply", r -> decideTransfer(st, r));
        GoodsApi.on(s, W + "getOrderSecuritySelect", r -> security(st, r));
        // WeiDian
        GoodsApi.on(s, W + "pagingOrderWeidian", r -> weidianPage(st, r));
        GoodsApi.on(s, W + "getOrderInfoWeidian", r -> weidianInfo(st, r));
        GoodsApi.on(s, W + "updateOrderAddressWeidian", r -> updateAddress(st, "weidian_orders", r));
        GoodsApi.on(s, W + "setOrderConfirmReceiptWeidian", r -> confirmReceipt(st, "weidian_orders", r));
        GoodsApi.on(s, W + "addOrderRemarksWeidian", r -> remarks(st, "weidian_orders", r));
    }

    // ---- helpers ----

    private static Object notFound() {
        return StubServer.fail(1, "This order does not exist");
    }

    /** The user's order (not deleted), with an unpaid order past its pay time cancelled. */
    private static JsonObject order(Store st, String list, String id, String user) {
        JsonObject o = st.find(list, "id", id);
        if (o == null || !str(o, "user_id").equals(user) || num(o, "is_delete") == 1) {
            return null;
        }
        expire(st, o);
        return o;
    }

    private static void expire(Store st, JsonObject o) {
        if (num(o, "state") == 0 && !str(o, "end_pay_time").isEmpty() && str(o, "end_pay_time").compareTo(now()) < 0) {
            setState(o, cancelled(o));
            restock(st, o);
        }
    }

    private static void restock(Store st, JsonObject o) {
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = goods(st, str(item, "gid"));
            if (g != null) {
                GoodsApi.takeStock(g, str(item, "gpid"), -num(item, "count"));
            }
        }
    }

    /** A pickup order (collected at a store) counts its states on: 3 ready, 4 collected, 5 cancelled. */
    static boolean pickup(JsonObject o) {
        return !str(o, "offline_shop_id").isEmpty() && !"0".equals(str(o, "offline_shop_id"));
    }

    static int cancelled(JsonObject o) {
        return pickup(o) ? 5 : 4;
    }

    static int completed(JsonObject o) {
        return pickup(o) ? 4 : 3;
    }

    /** The state text of a delivered order. */
    static String stateText(int state) {
        return stateText(new JsonObject(), state);
    }

    static String stateText(JsonObject o, int state) {
        String[] texts = pickup(o)
                ? new String[]{"Unpaid", "Paid", "On the way", "Ready for pickup", "Completed", "Cancelled"}
                : new String[]{"Awaiting payment", "Awaiting shipment", "Shipped", "Completed", "Cancelled"};
        return state < texts.length ? texts[state] : "Closed";
    }

    /** Sets the order's state with the texts the order screens show for it. */
    static void setState(JsonObject o, int state) {
        o.addProperty("state", state);
        String text = stateText(o, state);
        o.addProperty("state_text", text);
        o.addProperty("state_title", text);
        o.addProperty("state_describe", state == 0 ? "Please pay before " + str(o, "end_pay_time") : text);
    }

    private static JsonObject address(Store st, String user, String id) {
        for (JsonElement e : st.list("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "user_id").equals(user) && (id == null ? num(a, "is_default") == 1 : str(a, "id").equals(id))) {
                return a;
            }
        }
        if (id == null) {
            for (JsonElement e : st.list("addresses")) {
                if (str(e.getAsJsonObject(), "user_id").equals(user)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String phoneOf(JsonObject a) {
        return !str(a, "send_phone").isEmpty() ? str(a, "send_phone") : str(a, "phone");
    }

    private static String zoneOf(JsonObject a) {
        return !str(a, "send_phone_zone").isEmpty() ? str(a, "send_phone_zone")
                : !str(a, "phone_zone").isEmpty() ? str(a, "phone_zone") : "86";
    }

    /** The address as an order keeps it. */
    private static JsonObject addressCopy(JsonObject a) {
        JsonObject c = new JsonObject();
        c.addProperty("address_id", str(a, "id"));
        c.addProperty("name", str(a, "name"));
        c.addProperty("send_phone", phoneOf(a));
        c.addProperty("send_phone_zone", zoneOf(a));
        c.addProperty("address_city", str(a, "address"));
        c.addProperty("address", str(a, "address"));
        c.addProperty("address_detail", str(a, "address_detail"));
        c.addProperty("identify_num", !str(a, "identify_num").isEmpty() ? str(a, "identify_num")
                : !str(a, "identify").isEmpty() ? str(a, "identify") : str(a, "id_num"));
        return c;
    }

    private static void putAddress(JsonObject o, JsonObject copy) {
        for (Map.Entry<String, JsonElement> e : copy.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
    }

    /** One goods line of an order or a confirm screen, from the goods and spec. */
    private static JsonObject line(JsonObject g, String gpid, int count) {
        JsonObject spec = spec(g, gpid);
        JsonObject item = new JsonObject();
        item.addProperty("gid", str(g, "id"));
        item.addProperty("gpid", spec == null ? "0" : gpid);
        item.addProperty("count", count);
        item.addProperty("price", price(GoodsApi.unitPrice(g, gpid)));
        item.addProperty("goods_name", str(g, "name"));
        item.addProperty("thumb", spec != null && !str(spec, "img_url").isEmpty() ? str(spec, "img_url") : str(g, "thumb"));
        item.add("values", specValues(spec));
        item.addProperty("sub_station_tag", str(g, "sub_station_tag"));
        item.addProperty("is_star_signing", num(g, "is_star_signing"));
        return item;
    }

    /** The goods lines of an order as the order and pickup screens read them. */
    static JsonArray goodsOut(JsonObject o) {
        JsonArray out = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject r = new JsonObject();
            r.addProperty("id", str(item, "gid"));
            r.addProperty("gid", str(item, "gid"));
            r.addProperty("gpid", str(item, "gpid"));
            r.addProperty("goods_name", str(item, "goods_name"));
            r.addProperty("thumb", str(item, "thumb"));
            r.addProperty("price", str(item, "price"));
            r.addProperty("count", num(item, "count"));
            r.addProperty("property", item.has("values") ? item.get("values").toString() : "[]");
            r.addProperty("sub_station_tag", str(item, "sub_station_tag"));
            r.addProperty("is_star_signing", num(item, "is_star_signing"));
            r.addProperty("is_end_buy", 0);
            out.add(r);
        }
        return out;
    }

    private static int goodsCount(JsonObject o) {
        int n = 0;
        for (JsonElement e : o.getAsJsonArray("goods")) {
            n += num(e.getAsJsonObject(), "count");
        }
        return n;
    }

    /** An order as the list rows and the detail screen read it: the stored order and what follows from it. */
    private static JsonObject orderOut(Store st, JsonObject o) {
        JsonObject r = o.deepCopy();
        int state = num(o, "state");
        r.remove("trajectory_list");
        r.remove("goods");
        r.add("goods_list", goodsOut(o));
        r.remove("sub_delivery_nums");
        r.addProperty("server_now_time", now());
        r.addProperty("state_text", stateText(o, state));
        r.addProperty("state_title", stateText(o, state));
        r.addProperty("state_describe", state == 0 ? "Please pay before " + str(o, "end_pay_time") : stateText(o, state));
        r.addProperty("pay_method_text", payMethodText(str(o, "pay_method")));
        r.addProperty("goods_counts", goodsCount(o));
        for (String key : new String[]{"delivery_goods_type", "delivery_type", "delivery_fee_ispay", "is_ccl_order",
                "is_star_signing", "is_sales_after", "is_set_sign_adr_order", "is_give_soupon", "is_pay_up_address",
                "pay_up_address_status"}) {
            r.addProperty(key, num(o, key));
        }
        r.addProperty("is_star_signing_ok", o.has("star_signing_info") && o.get("star_signing_info").isJsonObject() ? 1 : 0);
        r.add("star_signing_info", o.has("star_signing_info") ? o.get("star_signing_info") : JsonNull.INSTANCE);
        r.addProperty("is_up_address_status", !pickup(o) && state == 2 && !str(o, "delivery_num").isEmpty() ? 1 : 0);
        r.addProperty("is_sky_order", 0);
        r.addProperty("is_sky_msg", "");
        r.add("delivery_num_list_w", o.has("sub_delivery_nums") ? o.get("sub_delivery_nums") : new JsonArray());
        JsonArray trajectory = o.has("trajectory_list") ? o.getAsJsonArray("trajectory_list") : new JsonArray();
        if (trajectory.size() > 0) {
            JsonObject latest = new JsonObject();
            latest.addProperty("title", str(trajectory.get(0).getAsJsonObject(), "time"));
            latest.addProperty("content", str(trajectory.get(0).getAsJsonObject(), "context"));
            latest.addProperty("express_name", str(o, "express_name"));
            r.add("trajectory", latest);
        } else {
            r.add("trajectory", JsonNull.INSTANCE);
        }
        // "0": the tracking steps can be opened
        r.addProperty("trajectory_list_show", trajectory.size() > 0 ? "0" : "1");
        if (!o.has("order_difference")) {
            r.add("order_difference", JsonNull.INSTANCE);
        }
        return r;
    }

    private static String payMethodText(String method) {
        switch (method) {
            case "1":
                return "WeChat Pay";
            case "4":
                return "Alipay";
            case "5":
                return "Alipay+";
            default:
                return "";
        }
    }

    // ---- checkout ----

    private static Object defaultAddress(Store st, StubServer.Request r) {
        JsonObject a = address(st, user(r), null);
        if (a == null) {
            return StubServer.ok(null);
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", num(a, "id"));
        d.addProperty("name", str(a, "name"));
        d.addProperty("send_phone", phoneOf(a));
        d.addProperty("address", str(a, "address"));
        d.addProperty("address_detail", str(a, "address_detail"));
        d.addProperty("identify_num", addressCopy(a).get("identify_num").getAsString());
        return StubServer.ok(d);
    }

    /** The goods lines of a checkout, or an error text; counts are checked against stock. */
    private static Object checkoutLines(Store st, String gids, String gpids, String counts, List<JsonObject> lines) {
        String[] g = split(gids);
        String[] p = split(gpids);
        String[] c = split(counts);
        if (g.length == 0 || g.length != c.length) {
            return "Please choose goods";
        }
        for (int i = 0; i < g.length; i++) {
            JsonObject goods = goods(st, g[i].trim());
            String gpid = i < p.length ? p[i].trim() : "0";
            int count;
            try {
                count = Integer.parseInt(c[i].trim());
            } catch (NumberFormatException e) {
                return "Wrong quantity";
            }
            if (goods == null || !GoodsApi.onSale(goods)) {
                return "A chosen goods is no longer on sale";
            }
            if (GoodsApi.hasSpecs(goods) && spec(goods, gpid) == null) {
                return "Please choose a specification of " + str(goods, "name");
            }
            if (count <= 0 || count > stock(goods, gpid)) {
                return str(goods, "name") + ": only " + stock(goods, gpid) + " left in stock";
            }
            lines.add(line(goods, gpid, count));
        }
        return null;
    }

    private static double goodsPrice(List<JsonObject> lines) {
        double sum = 0;
        for (JsonObject l : lines) {
            sum += money(l, "price") * num(l, "count");
        }
        return sum;
    }

    /** 0 delivered, 1 delivered or collected, 2 collected at a store only: the strictest goods wins. */
    private static int deliveryType(Store st, List<JsonObject> lines) {
        int type = 0;
        for (JsonObject l : lines) {
            type = Math.max(type, num(goods(st, str(l, "gid")), "delivery_goods_type"));
        }
        return type;
    }

    private static double freight(int deliveryType, double goodsPrice) {
        return deliveryType == 2 || goodsPrice >= FREE_FREIGHT_FROM ? 0 : FREIGHT;
    }

    private static Object confirmInfo(Store st, StubServer.Request r) {
        List<JsonObject> lines = new ArrayList<>();
        Object error = checkoutLines(st, r.param("gids"), r.param("gpids"), r.param("counts"), lines);
        if (error != null) {
            return StubServer.fail(1, (String) error);
        }
        double goodsPrice = goodsPrice(lines);
        int type = deliveryType(st, lines);
        double freight = freight(type, goodsPrice);
        JsonObject d = new JsonObject();
        JsonArray goodsList = new JsonArray();
        int counts = 0;
        boolean star = lines.size() == 1 && num(lines.get(0), "is_star_signing") == 1;
        for (JsonObject l : lines) {
            JsonObject item = new JsonObject();
            item.addProperty("id", str(l, "gid"));
            item.addProperty("name", str(l, "goods_name"));
            item.addProperty("thumb", str(l, "thumb"));
            item.addProperty("price", str(l, "price"));
            item.addProperty("goods_count", num(l, "count"));
            item.addProperty("sub_station_tag", str(l, "sub_station_tag"));
            if (!"0".equals(str(l, "gpid"))) {
                JsonObject property = new JsonObject();
                property.addProperty("gid", str(l, "gid"));
                property.addProperty("id", str(l, "gpid"));
                property.addProperty("property_json", l.getAsJsonArray("values").toString());
                item.add("property", property);
            }
            goodsList.add(item);
            counts += num(l, "count");
        }
        d.add("goods_list", goodsList);
        d.addProperty("counts", counts);
        d.addProperty("price_goods", price(goodsPrice));
        d.addProperty("price_delivery", price(freight));
        d.addProperty("total_price", price(goodsPrice + freight));
        d.addProperty("delivery_goods_type", type);
        JsonObject shop = type == 0 ? null : nearestShop(st, lines, r);
        d.add("default_offline_shop_info", shop == null ? JsonNull.INSTANCE : shop);
        d.addProperty("is_star_signing", star ? "1" : "0");
        d.addProperty("is_show_delivery_jy", type == 2 ? 0 : 1);
        d.addProperty("sub_jy_order_msg_istip", 1);
        d.addProperty("sub_jy_order_msg", "Consolidated parcels pay " + price(JIYUN_FEE) + " more freight once weighed");
        d.addProperty("sub_order_toptip_ty", 0);
        d.addProperty("sub_order_toptip_msg", "");
        d.addProperty("is_must_remark", 0);
        d.addProperty("is_must_remark_tipmsg", "");
        d.addProperty("is_order_offline_shop_tip_msg", 0);
        d.addProperty("order_offline_shop_tip_msg", "");
        d.addProperty("is_korea_pay_user_tip", 0);
        d.addProperty("korea_pay_user_tip_msg", "");
        d.addProperty("sub_user_buy_msg_istip", 0);
        d.addProperty("sub_user_buy_msg", "");
        d.addProperty("sub_user_buy_a_title", "");
        d.addProperty("sub_user_buy_a_link", "");
        return StubServer.ok(d);
    }

    private static List<JsonObject> couponsFor(Store st, String user, double orderPrice) {
        List<JsonObject> usable = new ArrayList<>();
        for (JsonElement e : st.list("user_coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "user_id").equals(user) && num(c, "is_used") == 0 && money(c, "min_price") <= orderPrice
                    && (str(c, "expire_date_end").isEmpty() || str(c, "expire_date_end").compareTo(now()) >= 0)) {
                usable.add(c);
            }
        }
        return usable;
    }

    private static Object usableCoupons(Store st, StubServer.Request r) {
        double orderPrice;
        try {
            orderPrice = Double.parseDouble(r.param("order_price"));
        } catch (NumberFormatException e) {
            orderPrice = 0;
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : couponsFor(st, user(r), orderPrice)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", num(c, "id"));
            o.addProperty("name", str(c, "name"));
            o.addProperty("amount", str(c, "amount"));
            list.add(o);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dataList", list);
        return StubServer.ok(data);
    }

    /** Metres between two points (haversine). */
    private static long distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /** Stores that stock every line, nearest first when the request has a location. */
    private static List<JsonObject> shopsFor(Store st, List<JsonObject> lines, StubServer.Request r) {
        List<JsonObject> found = new ArrayList<>();
        boolean located = !r.param("latitude").isEmpty() && !r.param("longitude").isEmpty();
        for (JsonElement e : st.list("offline_shops")) {
            JsonObject shop = e.getAsJsonObject();
            // a store's own stock ("stock": goods id to pieces), or else every goods that may be
            // collected (delivery_goods_type 1 or 2) from the goods' stock
            JsonObject shopStock = shop.has("stock") && shop.get("stock").isJsonObject() ? shop.getAsJsonObject("stock") : null;
            int least = Integer.MAX_VALUE;
            for (JsonObject l : lines) {
                JsonObject g = goods(st, str(l, "gid"));
                int have = shopStock != null ? num(shopStock, str(l, "gid"))
                        : g != null && num(g, "delivery_goods_type") >= 1 ? stock(g, str(l, "gpid")) : 0;
                if (have < num(l, "count")) {
                    least = -1;
                    break;
                }
                least = Math.min(least, have);
            }
            if (least < 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            for (String key : new String[]{"offline_shop_id", "name", "phone", "shop_address", "head_img_url"}) {
                o.addProperty(key, str(shop, key));
            }
            o.add("business_hours", shop.has("business_hours") ? shop.get("business_hours") : new JsonArray());
            o.addProperty("inventory", least == Integer.MAX_VALUE ? 0 : least);
            long metres = 0;
            if (located) {
                try {
                    metres = distance(Double.parseDouble(r.param("latitude")), Double.parseDouble(r.param("longitude")),
                            money(shop, "latitude"), money(shop, "longitude"));
                } catch (NumberFormatException ignored) {
                    // no usable location: no distance
                }
            }
            o.addProperty("distance", metres);
            found.add(o);
        }
        found.sort(Comparator.comparingLong(o -> o.get("distance").getAsLong()));
        return found;
    }

    private static JsonObject nearestShop(Store st, List<JsonObject> lines, StubServer.Request r) {
        List<JsonObject> shops = shopsFor(st, lines, r);
        return shops.isEmpty() ? null : shops.get(0);
    }

    private static Object shops(Store st, StubServer.Request r) {
        List<JsonObject> lines = new ArrayList<>();
        if (!r.param("gids").isEmpty()) {
            Object error = checkoutLines(st, r.param("gids"), r.param("gpids"), r.param("counts"), lines);
            if (error != null) {
                return StubServer.fail(1, (String) error);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject shop : shopsFor(st, lines, r)) {
            out.add(shop);
        }
        return StubServer.ok(out);
    }

    private static String orderNum(Store st) {
        return "B" + new java.text.SimpleDateFormat("yyyyMMdd", Locale.US).format(new java.util.Date())
                + String.format(Locale.US, "%06d", st.nextId("orders"));
    }

    private static Object addOrder(Store st, StubServer.Request r) {
        String user = user(r);
        if (user.isEmpty()) {
            return StubServer.fail(40101, "Please log in");
        }
        List<JsonObject> lines = new ArrayList<>();
        Object error = checkoutLines(st, r.param("gids"), r.param("gpids"), r.param("counts"), lines);
        if (error != null) {
            return StubServer.fail(1, (String) error);
        }
        String method = r.param("pay_method");
        if (!method.equals("1") && !method.equals("4") && !method.equals("5")) {
            return StubServer.fail(1, "Please choose a payment method");
        }
        int type = deliveryType(st, lines);
        String shopId = r.param("offline_shop_id");
        boolean pickup = !shopId.isEmpty() && !shopId.equals("0");
        JsonObject a = address(st, user, r.param("address_id"));
        if (type == 2 && !pickup) {
            return StubServer.fail(1, "Please choose a pickup store");
        }
        if (type != 2 && !pickup && a == null) {
            return StubServer.fail(1, "Please choose a delivery address");
        }
        if (pickup && st.find("offline_shops", "offline_shop_id", shopId) == null) {
            return StubServer.fail(1, "This store does not exist");
        }
        double goodsPrice = goodsPrice(lines);
        double freight = freight(pickup ? 2 : type, goodsPrice);
        double couponPrice = 0;
        JsonObject coupon = null;
        String couponId = r.param("user_coupon_id");
        if (!couponId.isEmpty() && !couponId.equals("0")) {
            for (JsonObject c : couponsFor(st, user, goodsPrice + freight)) {
                if (str(c, "id").equals(couponId)) {
                    coupon = c;
                }
            }
            if (coupon == null) {
                return StubServer.fail(1, "This coupon cannot be used");
            }
            couponPrice = money(coupon, "amount");
        }
        double total = Math.max(0, goodsPrice + freight - couponPrice);

        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(st.nextId("orders")));
        o.addProperty("order_num", orderNum(st));
        o.addProperty("user_id", user);
        o.addProperty("add_time", now());
        o.addProperty("end_pay_time", GoodsApi.time(System.currentTimeMillis() + PAY_MINUTES * 60_000L));
        o.addProperty("pay_method", method);
        JsonArray goods = new JsonArray();
        lines.forEach(goods::add);
        o.add("goods", goods);
        o.addProperty("price_goods", price(goodsPrice));
        o.addProperty("delivery_fee", price(freight));
        o.addProperty("user_coupon_id", coupon == null ? "0" : couponId);
        o.addProperty("user_coupon_price", price(couponPrice));
        o.addProperty("total_price", price(total));
        if (a != null) {
            putAddress(o, addressCopy(a));
        } else {
            // collected at the store: the buyer's own name and phone
            JsonObject u = st.find("users", "id", user);
            o.addProperty("name", u == null ? "" : str(u, "nick_name"));
            o.addProperty("send_phone", u == null ? "" : str(u, "phone"));
            o.addProperty("send_phone_zone", u == null ? "86" : str(u, "phone_zone"));
            o.addProperty("address", "Store pickup");
            o.addProperty("address_city", "");
            o.addProperty("address_detail", "");
        }
        o.addProperty("delivery_goods_type", pickup ? 2 : 0);
        o.addProperty("delivery_type", "2".equals(r.param("delivery_type")) ? 2 : 1);
        o.addProperty("delivery_fee_jy", "2".equals(r.param("delivery_type")) ? price(JIYUN_FEE) : "0.00");
        o.addProperty("delivery_fee_ispay", 0);
        o.addProperty("offline_shop_id", pickup ? shopId : "0");
        o.addProperty("offline_shop_pug_date", r.param("offline_shop_pug_date"));
        if (pickup) {
            long day;
            try {
                day = Long.parseLong(r.param("offline_shop_pug_date"));
            } catch (NumberFormatException e) {
                day = 0;
            }
            long start = Math.max(day, System.currentTimeMillis());
            o.addProperty("offline_shop_pug_end_date", GoodsApi.time(start + 3 * 24 * 3600_000L));
        }
        o.addProperty("remarks_user", r.param("remarks_user"));
        o.addProperty("is_ccl_order", r.intParam("is_ccl_order", 0));
        o.addProperty("is_star_signing", lines.size() == 1 ? num(lines.get(0), "is_star_signing") : 0);
        if ("1".equals(r.param("is_star_signing_ok"))) {
            o.add("star_signing_info", starInfo(r, String.valueOf(st.nextId("order_star_infos"))));
        }
        o.addProperty("is_set_sign_adr_order", 1);
        o.addProperty("security_num", "S" + o.get("order_num").getAsString().substring(1));
        o.addProperty("goods_counts", goods.size() == 0 ? 0 : goodsCount(o));
        setState(o, 0);
        // the goods are held for the order; the cart rows it came from are gone
        for (JsonObject l : lines) {
            GoodsApi.takeStock(goods(st, str(l, "gid")), str(l, "gpid"), num(l, "count"));
        }
        for (String cartId : split(r.param("cgids"))) {
            JsonObject row = st.find("carts", "id", cartId.trim());
            if (row != null && str(row, "user_id").equals(user)) {
                st.list("carts").remove(row);
            }
        }
        if (coupon != null) {
            coupon.addProperty("is_used", 1);
        }
        st.list("orders").add(o);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("addOrderId", o.get("id").getAsString());
        return StubServer.ok(data);
    }

    // ---- star signing ----

    private static JsonObject starInfo(StubServer.Request r, String id) {
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        for (String key : new String[]{"star_s_email", "star_s_name", "star_s_zone_code", "star_s_phone", "star_s_birth_date",
                "star_s_login_platform", "star_s_login_id", "star_s_nationality", "star_s_to_user_id",
                "star_s_to_user_name", "star_s_to_signature"}) {
            info.addProperty(key, r.param(key));
        }
        info.addProperty("star_s_is_translate", r.intParam("star_s_is_translate", 0));
        info.addProperty("star_s_to_user_type", r.intParam("star_s_to_user_type", 0));
        info.addProperty("status", 0);
        info.addProperty("status_text", "Waiting for review");
        return info;
    }

    private static Object starConfig(Store st, StubServer.Request r, boolean forGoods) {
        JsonObject c = st.object("star_signing_config").deepCopy();
        if (forGoods) {
            JsonObject g = goods(st, r.param("goods_id"));
            if (g == null || num(g, "is_star_signing") != 1) {
                return StubServer.fail(1, "This goods has no star signing");
            }
            c.add("to_user_list", g.has("star_members") ? g.get("star_members") : new JsonArray());
            JsonObject order = r.param("order_id").isEmpty() ? null : order(st, "orders", r.param("order_id"), user(r));
            c.add("old_star_signing_info", order != null && order.has("star_signing_info") ? order.get("star_signing_info") : new JsonObject());
        }
        return StubServer.ok(c);
    }

    private static JsonArray starProfiles(Store st, String user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("star_signings")) {
            if (str(e.getAsJsonObject(), "user_id").equals(user)) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject starProfileOf(Store st, StubServer.Request r, String id) {
        JsonObject p = st.find("star_signings", "id", id);
        return p != null && str(p, "user_id").equals(user(r)) ? p : null;
    }

    private static Object starProfile(Store st, StubServer.Request r) {
        JsonObject p = starProfileOf(st, r, r.param("id"));
        return p == null ? StubServer.fail(1, "This profile does not exist") : StubServer.ok(p);
    }

    private static Object saveStarProfile(Store st, StubServer.Request r, String id) {
        String user = user(r);
        for (String key : new String[]{"name", "phone", "birth_date", "login_platform", "login_id", "nationality"}) {
            if (r.param(key).trim().isEmpty()) {
                return StubServer.fail(1, "Please fill in " + key.replace('_', ' '));
            }
        }
        JsonObject p;
        if (id == null) {
            p = new JsonObject();
            p.addProperty("id", String.valueOf(st.nextId("star_signings")));
            p.addProperty("user_id", user);
            p.addProperty("is_default", starProfiles(st, user).size() == 0 ? 1 : 0);
            st.list("star_signings").add(p);
        } else {
            p = starProfileOf(st, r, id);
            if (p == null) {
                return StubServer.fail(1, "This profile does not exist");
            }
        }
        for (String key : new String[]{"name", "phone", "zone_code", "birth_date", "login_platform", "login_id",
                "nationality", "email", "to_signature"}) {
            p.addProperty(key, r.param(key));
        }
        p.addProperty("is_translate", r.intParam("is_translate", 0));
        return StubServer.ok(p);
    }

    private static Object deleteStarProfile(Store st, StubServer.Request r) {
        JsonObject p = starProfileOf(st, r, r.param("id"));
        if (p == null) {
            return StubServer.fail(1, "This profile does not exist");
        }
        st.list("star_signings").remove(p);
        if (num(p, "is_default") == 1 && starProfiles(st, user(r)).size() > 0) {
            starProfiles(st, user(r)).get(0).getAsJsonObject().addProperty("is_default", 1);
        }
        return StubServer.ok(null);
    }

    private static Object defaultStarProfile(Store st, StubServer.Request r) {
        JsonObject p = starProfileOf(st, r, r.param("id"));
        if (p == null) {
            return StubServer.fail(1, "This profile does not exist");
        }
        for (JsonElement e : starProfiles(st, user(r))) {
            e.getAsJsonObject().addProperty("is_default", e.getAsJsonObject() == p ? 1 : 0);
        }
        return StubServer.ok(null);
    }

    /** The signing form of an order (before it ships), added or replaced. */
    private static Object orderStarInfo(Store st, StubServer.Request r) {
        JsonObject o = order(st, "orders", r.param("order_id"), user(r));
        if (o == null) {
            return notFound();
        }
        if (num(o, "is_star_signing") != 1) {
            return StubServer.fail(1, "This order has no star signing");
        }
        if (num(o, "state") > 1) {
            return StubServer.fail(1, "The form can no longer be changed");
        }
        String id = r.param("star_signing_id").isEmpty() ? String.valueOf(st.nextId("order_star_infos")) : r.param("star_signing_id");
        o.add("star_signing_info", starInfo(r, id));
        return StubServer.ok(null);
    }

    // ---- payment ----

    /** A WeChat prepay for the order; no merchant account is behind it, so the order stays unpaid. */
    private static Object appPay(Store st, StubServer.Request r) {
        JsonObject o = st.find("orders", "id", r.param("oid"));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("data", null);
        if (o == null) {
            reply.put("errorCode", "1001");
            reply.put("errorInfo", "This order does not exist");
        } else {
            expire(st, o);
            if (num(o, "state") != 0) {
                reply.put("errorCode", "1002");
                reply.put("errorInfo", "This order is not waiting for payment");
            } else {
                // The prepay carries no appid, partnerid or sign, all of which a WeChat Pay APP
                // payment request needs, so the WeChat client cannot start a payment from this
                // payinfo.
                JsonObject pay = new JsonObject();
                pay.addProperty("prepayid", "prepay_" + str(o, "order_num"));
                pay.addProperty("package", "Sign=WXPay");
                pay.addProperty("noncestr", Long.toHexString(System.nanoTime()));
                pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                JsonObject data = new JsonObject();
                data.addProperty("payinfo", pay.toString());
                reply.put("errorCode", "0000");
                reply.put("errorInfo", "");
                reply.put("data", data);
            }
        }
        return reply;
    }

    /** The address of the order's H5 pay page. */
    private static Object h5PayUrl(Store st, StubServer.Request r, StubServer s) {
        JsonObject o = st.find("orders", "id", r.param("oid"));
        if (o == null) {
            return notFound();
        }
        String host = r.headers.containsKey("host") ? "http://" + r.headers.get("host") + "/" : s.baseUrl();
        return StubServer.ok(host + "h5/pay?oid=" + str(o, "id") + "&pay_method=" + str(o, "pay_method"));
    }

    /** An H5 pay page: shows what is to be paid; nothing on it can complete a payment. */
    private static Object payPage(Store st, StubServer.Request r, String what) {
        JsonObject o = st.find("orders", "id", r.param("oid"));
        String amount;
        String title;
        if (o == null) {
            return StubServer.Reply.html("<html><body><h3>Order not found</h3></body></html>");
        }
        expire(st, o);
        switch (what) {
            case "freight":
                title = "Consolidated freight";
                amount = str(o, "delivery_fee_jy");
                break;
            case "difference":
                title = "Price difference";
                amount = o.has("order_difference") && o.get("order_difference").isJsonObject()
                        ? str(o.getAsJsonObject("order_difference"), "difference_price") : "0.00";
                break;
            case "address":
                title = "Address change fee";
                JsonObject change = st.find("order_address_changes", "id", r.param("pay_order_id"));
                amount = change == null ? "0.00" : str(change, "pay_price");
                break;
            default:
                title = "Order payment";
                amount = str(o, "total_price");
        }
        String method = payMethodText(r.param("pay_method").isEmpty() ? r.param("pay_type") : r.param("pay_method"));
        return StubServer.Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h3>" + title + "</h3><p>Order " + str(o, "order_num") + "</p><p>Amount: " + amount + "</p>"
                + "<p>" + (method.isEmpty() ? "" : method + ": ") + "this payment service is not available here."
                + " The order stays unpaid.</p></body></html>");
    }

    // ---- orders ----

    private static boolean matches(JsonObject o, String keyword) {
        if (keyword.isEmpty()) {
            return true;
        }
        String k = keyword.toLowerCase(Locale.ROOT);
        if (str(o, "order_num").toLowerCase(Locale.ROOT).contains(k)) {
            return true;
        }
        for (JsonElement e : o.getAsJsonArray("goods")) {
            if (str(e.getAsJsonObject(), "goods_name").toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }

    /** Orders of the user, newest first; state -1 lists all; is_sales_after 1/2 lists after-sales cases. */
    private static JsonArray ordersOf(Store st, String list, StubServer.Request r) {
        String user = user(r);
        int state = r.intParam("state", -1);
        int salesAfter = r.intParam("is_sales_after", 0);
        String keyword = r.param("keyword").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : st.list(list)) {
            JsonObject o = e.getAsJsonObject();
            // pickup orders have a list of their own (pagingOrderOShop, the pickup area's)
            if (!str(o, "user_id").equals(user) || num(o, "is_delete") == 1 || (list.equals("orders") && pickup(o))) {
                continue;
            }
            expire(st, o);
            if ((state < 0 || num(o, "state") == state) && (salesAfter == 0 || num(o, "is_sales_after") == salesAfter)
                    && matches(o, keyword)) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> str(o, "add_time")).thenComparingInt(o -> num(o, "id")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject o : found) {
            out.add(orderOut(st, o));
        }
        return out;
    }

    private static Object orderPage(Store st, StubServer.Request r) {
        return StubServer.ok(Store.page(ordersOf(st, "orders", r), r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
    }

    private static Object orderInfo(Store st, StubServer.Request r) {
        JsonObject o = order(st, "orders", r.param("oid"), user(r));
        if (o == null) {
            return notFound();
        }
        JsonObject d = orderOut(st, o);
        JsonObject shop = st.find("offline_shops", "offline_shop_id", str(o, "offline_shop_id"));
        if (shop != null) {
            // the store the order is collected from, with its distance when the request has a location
            JsonObject info = shop.deepCopy();
            info.remove("owner_user_id");
            if (!r.param("latitude").isEmpty() && !r.param("longitude").isEmpty()) {
                try {
                    info.addProperty("distance", distance(Double.parseDouble(r.param("latitude")), Double.parseDouble(r.param("longitude")),
                            money(shop, "latitude"), money(shop, "longitude")));
                } catch (NumberFormatException ignored) {
                    // no usable location: no distance
                }
            }
            d.add("offline_shop", info);
        }
        return StubServer.ok(d);
    }

    private static Object cancel(Store st, StubServer.Request r) {
        JsonObject o = order(st, "orders", r.param("oid"), user(r));
        if (o == null) {
            return notFound();
        }
        if (num(o, "state") != 0) {
            return StubServer.fail(1, "Only an unpaid order can be cancelled");
        }
        setState(o, cancelled(o));
        restock(st, o);
        JsonObject coupon = st.find("user_coupons", "id", str(o, "user_coupon_id"));
        if (coupon != null) {
            coupon.addProperty("is_used", 0);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("state", num(o, "state"));
        return StubServer.ok(data);
    }

    private static Object delete(Store st, StubServer.Request r) {
        JsonObject o = order(st, "orders", r.param("oid"), user(r));
        if (o == null) {
            return notFound();
        }
        if (num(o, "state") < completed(o)) {
            return StubServer.fail(1, "Only a finished or cancelled order can be deleted");
        }
        o.addProperty("is_delete", 1);
        return StubServer.ok(null);
    }

    private static Object confirmReceipt(Store st, String list, StubServer.Request r) {
        JsonObject o = order(st, list, r.param("oid"), user(r));
        if (o == null) {
            return notFound();
        }
        // a pickup order is received once it is on its way or waiting at the store
        if (num(o, "state") != 2 && !(pickup(o) && num(o, "state") == 3)) {
            return StubServer.fail(1, "Only a shipped order can be received");
        }
        setState(o, completed(o));
        o.addProperty("receive_time", now());
        return StubServer.ok(null);
    }

    /** A new address for an order that has not shipped yet. */
    private static Object updateAddress(Store st, String list, StubServer.Request r) {
        JsonObject o = order(st, list, r.param("order_id"), user(r));
        if (o == null) {
            return notFound();
        }
        if (num(o, "state") > 1) {
            return StubServer.fail(1, "The order has shipped; its address can no longer change here");
        }
        JsonObject a = address(st, user(r), r.param("address_id"));
        if (a == null) {
            return StubServer.fail(1, "This address does not exist");
        }
        putAddress(o, addressCopy(a));
        JsonObject data = new JsonObject();
        data.add("tip_info", JsonNull.INSTANCE);
        return StubServer.ok(data);
    }

    /** The user signs for a delivered parcel (orders that ask for it have is_set_sign_adr_order 0). */
    private static Object sign(Store st, StubServer.Request r) {
        JsonObject o = order(st, "orders", r.param("oid"), user(r));
        if (o == null) {
            return notFound();
        }
        if (num(o, "is_set_sign_adr_order") != 0) {
            return StubServer.fail(1, "This order needs no signature");
        }
        o.addProperty("is_set_sign_adr_order", 2);
        return StubServer.ok(null);
    }

    /** is_add_cart: 0 all goods can go back in the cart, 1 some are already there, 2 none can be bought. */
    private static Object canBuyAgain(Store st, StubServer.Request r) {
        JsonObject o = order(st, "orders", r.param("order_id"), user(r));
        if (o == null) {
            return notFound();
        }
        int buyable = 0;
        boolean inCart = false;
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = goods(st, str(item, "gid"));
            if (g != null && GoodsApi.onSale(g) && stock(g, str(item, "gpid")) > 0) {
                buyable++;
                inCart |= GoodsApi.cartItem(st, user(r), str(item, "gid"), str(item, "gpid"), 0) != null;
            }
        }
        Map<String, Object> reply = StubServer.ok(null);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_add_cart", buyable == 0 ? 2 : inCart ? 1 : 0);
        reply.put("data", data);
        if (buyable == 0) {
            reply.put("errorInfo", "The goods of this order are sold out");
        }
        return reply;
    }

    private static Object buyAgain(Store st, StubServer.Request r) {
        JsonObject o = order(st, "orders", r.param("order_id"), user(r));
        if (o == null) {
            return notFound();
        }
        int added = 0;
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject g = goods(st, str(item, "gid"));
            if (g == null || !GoodsApi.onSale(g)) {
                continue;
            }
            JsonObject row = GoodsApi.cartItem(st, user(r), str(item, "gid"), str(item, "gpid"), 0);
            int have = row == null ? 0 : num(row, "goods_count");
            int count = Math.min(num(item, "count"), stock(g, str(item, "gpid")) - have);
            if (count > 0) {
                Object reply = GoodsApi.addToCart(st, user(r), str(item, "gid"), str(item, "gpid"), count, 0);
                if (Integer.valueOf(0).equals(((Map<?, ?>) reply).get("errorCode"))) {
                    added++;
                }
            }
        }
        return added == 0 ? StubServer.fail(1, "The goods of this order are sold out") : StubServer.ok(null);
    }

    private static Object remarks(Store st, String list, StubServer.Request r) {
        JsonObject o = order(st, list, r.param("order_id"), user(r));
        if (o == null) {
            return notFound();
        }
        if (r.param("remarks_user").trim().isEmpty()) {
            return StubServer.fail(1, "Please enter a remark");
        }
        o.addProperty("remarks_user", r.param("remarks_user").trim());
        return StubServer.ok(null);
    }

    /** The coupon a completed order gave the user, if any. */
    private static Object givenCoupon(Store st, StubServer.Request r) {
        JsonObject o = order(st, "orders", r.param("order_id"), user(r));
        if (o == null) {
            return notFound();
        }
        JsonObject c = st.find("user_coupons", "from_order_id", str(o, "id"));
        if (c == null || num(o, "state") != 3) {
            return StubServer.fail(1, "This order gave no coupon");
        }
        JsonObject d = new JsonObject();
        for (String key : new String[]{"name", "amount", "use_type_name", "expire_date_start", "expire_date_end"}) {
            d.addProperty(key, str(c, key));
        }
        return StubServer.ok(d);
    }

    private static Object trajectory(Store st, StubServer.Request r) {
        JsonObject o = order(st, "orders", r.param("oid"), user(r));
        if (o == null) {
            return notFound();
        }
        if (str(o, "delivery_num").isEmpty()) {
            return StubServer.fail(1, "The order has not shipped yet");
        }
        JsonObject d = new JsonObject();
        d.addProperty("delivery_time", str(o, "delivery_time"));
        d.addProperty("express_name", str(o, "express_name"));
        d.addProperty("delivery_num", str(o, "delivery_num"));
        d.addProperty("address_detail", str(o, "address") + str(o, "address_detail"));
        d.add("trajectory", o.has("trajectory_list") ? o.get("trajectory_list") : new JsonArray());
        return StubServer.ok(d);
    }

    // ---- address change after shipping ----

    private static JsonObject shippedOrder(Store st, StubServer.Request r, String user) {
        JsonObject o = order(st, "orders", r.param("order_id"), user);
        return o != null && num(o, "state") == 2 && !str(o, "delivery_num").isEmpty() ? o : null;
    }

    private static Object addressReasons(Store st) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", st.list("address_change_reasons"));
        return StubServer.ok(data);
    }

    private static Object addressChangeConfig(Store st, StubServer.Request r) {
        // The app asks for the fee with the order and the new address only: the user is the order's.
        JsonObject placed = st.find("orders", "id", r.param("order_id"));
        String user = placed == null ? "" : str(placed, "user_id");
        JsonObject o = shippedOrder(st, r, user);
        if (o == null) {
            return StubServer.fail(1, "Only a shipped order can change its address here");
        }
        JsonObject d = new JsonObject();
        d.addProperty("old_address", str(o, "address") + str(o, "address_detail"));
        d.addProperty("old_name", str(o, "name"));
        d.addProperty("old_send_phone_zone", str(o, "send_phone_zone"));
        d.addProperty("old_send_phone", str(o, "send_phone"));
        d.addProperty("old_address_id", num(o, "address_id"));
        JsonObject a = r.param("new_address_id").isEmpty() ? null : address(st, user, r.param("new_address_id"));
        d.addProperty("new_address", a == null ? "" : str(a, "address") + str(a, "address_detail"));
        d.addProperty("new_name", a == null ? "" : str(a, "name"));
        d.addProperty("new_send_phone_zone", a == null ? "" : zoneOf(a));
        d.addProperty("new_send_phone", a == null ? "" : phoneOf(a));
        d.addProperty("new_address_id", a == null ? "" : str(a, "id"));
        d.addProperty("pay_price", ADDRESS_CHANGE_FEE);
        return StubServer.ok(d);
    }

    private static Object parcels(Store st, StubServer.Request r) {
        JsonObject o = shippedOrder(st, r, user(r));
        if (o == null) {
            return StubServer.fail(1, "The order has no parcel");
        }
        JsonArray list = new JsonArray();
        JsonObject main = new JsonObject();
        main.addProperty("is_main", 1);
        main.addProperty("num", str(o, "delivery_num"));
        list.add(main);
        if (o.has("sub_delivery_nums")) {
            for (JsonElement e : o.getAsJsonArray("sub_delivery_nums")) {
                JsonObject sub = new JsonObject();
                sub.addProperty("is_main", 0);
                sub.addProperty("num", e.getAsString());
                list.add(sub);
            }
        }
        return StubServer.ok(list);
    }

    private static Object addressChangeTip(Store st) {
        JsonObject d = new JsonObject();
        d.addProperty("title", "Changing the address of a shipped parcel");
        d.addProperty("content", "The courier charges " + price(ADDRESS_CHANGE_FEE) + " to redirect a parcel. The change is made once the fee is paid.");
        return StubServer.ok(d);
    }

    /** A request to redirect a parcel; it waits for its fee (which this server never receives). */
    private static Object addressChange(Store st, StubServer.Request r) {
        JsonObject o = shippedOrder(st, r, user(r));
        if (o == null) {
            return StubServer.fail(1, "Only a shipped order can change its address here");
        }
        JsonObject a = address(st, user(r), r.param("new_address_id"));
        if (a == null) {
            return StubServer.fail(1, "Please choose the new address");
        }
        if (r.param("up_reason").trim().isEmpty()) {
            return StubServer.fail(1, "Please choose a reason");
        }
        if (r.param("up_delivery_num").isEmpty()) {
            return StubServer.fail(1, "Please choose the parcel");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(st.nextId("order_address_changes")));
        c.addProperty("order_id", str(o, "id"));
        c.addProperty("user_id", user(r));
        c.addProperty("up_reason", r.param("up_reason"));
        c.addProperty("up_delivery_num", r.param("up_delivery_num"));
        c.addProperty("old_address", str(o, "address"));
        c.addProperty("old_address_city", str(o, "address_city"));
        c.addProperty("old_address_detail", str(o, "address_detail"));
        c.addProperty("old_name", str(o, "name"));
        c.addProperty("old_send_phone_zone", str(o, "send_phone_zone"));
        c.addProperty("old_send_phone", str(o, "send_phone"));
        c.addProperty("old_identify_num", "");
        c.addProperty("old_address_id", num(o, "address_id"));
        JsonObject copy = addressCopy(a);
        c.addProperty("new_address", str(copy, "address"));
        c.addProperty("new_address_city", str(copy, "address_city"));
        c.addProperty("new_address_detail", str(copy, "address_detail"));
        c.addProperty("new_name", str(copy, "name"));
        c.addProperty("new_send_phone_zone", str(copy, "send_phone_zone"));
        c.addProperty("new_send_phone", str(copy, "send_phone"));
        c.addProperty("new_identify_num", str(copy, "identify_num"));
        c.addProperty("new_address_id", str(a, "id"));
        c.addProperty("pay_num", "AC" + System.currentTimeMillis());
        c.addProperty("pay_price", (int) ADDRESS_CHANGE_FEE);
        c.addProperty("pay_type", r.param("pay_type"));
        c.addProperty("is_pay", 0);
        c.addProperty("status", 0);
        c.addProperty("status_title", "Waiting for payment");
        c.addProperty("status_content", "The fee has not been paid");
        c.addProperty("add_time", now());
        st.list("order_address_changes").add(c);
        o.addProperty("is_pay_up_address", 1);
        return StubServer.ok(c);
    }

    private static Object addressChanges(Store st, StubServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : st.list("order_address_changes")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "order_id").equals(r.param("order_id")) && str(c, "user_id").equals(user(r))) {
                JsonObject row = c.deepCopy();
                row.addProperty("id", num(c, "id"));
                row.addProperty("order_id", num(c, "order_id"));
                row.addProperty("user_id", num(c, "user_id"));
                row.addProperty("new_address_id", num(c, "new_address_id"));
                row.addProperty("pay_price", price(money(c, "pay_price")));
                row.addProperty("pay_type", num(c, "pay_type"));
                list.add(row);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return StubServer.ok(data);
    }

    // ---- after-sales ----

    private static JsonArray jsonList(String text) {
        JsonArray list = new JsonArray();
        if (text.trim().startsWith("[")) {
            return JsonParser.parseString(text).getAsJsonArray();
        }
        for (String part : split(text)) {
            if (!part.trim().isEmpty()) {
                list.add(part.trim());
            }
        }
        return list;
    }

    private static JsonObject typeOf(Store st, String title) {
        return st.find("sales_after_types", "title", title);
    }

    private static Object applyAfterSale(Store st, StubServer.Request r) {
        JsonObject o = order(st, "orders", r.param("order_id"), user(r));
        if (o == null) {
            return notFound();
        }
        if (num(o, "state") != 2 && num(o, "state") != 3) {
            return StubServer.fail(1, "After-sales is open to shipped orders");
        }
        if (num(o, "is_sales_after") == 1) {
            return StubServer.fail(1, "This order already has an after-sales case");
        }
        JsonObject type = typeOf(st, r.param("sky_type"));
        if (type == null) {
            return StubServer.fail(1, "Please choose the after-sales type");
        }
        if (r.param("sky_describe").trim().isEmpty()) {
            return StubServer.fail(1, "Please describe the problem");
        }
        JsonArray images = jsonList(r.param("img_list"));
        if (num(type, "is_must_image") == 1 && images.size() == 0) {
            return StubServer.fail(1, "This type needs pictures");
        }
        if (num(type, "is_must_video") == 1 && r.param("sky_video_url").isEmpty()) {
            return StubServer.fail(1, "This type needs a video");
        }
        JsonObject u = st.find("users", "id", user(r));
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(st.nextId("sales_afters")));
        c.addProperty("order_id", str(o, "id"));
        c.addProperty("user_id", user(r));
        c.addProperty("status", 0);
        c.addProperty("sky_type", r.param("sky_type"));
        c.addProperty("sky_describe", r.param("sky_describe").trim());
        c.addProperty("sky_video_url", r.param("sky_video_url"));
        c.addProperty("sky_video_img", r.param("sky_video_url").isEmpty() ? "" : r.param("sky_video_url") + "?x-oss-process=video/snapshot,t_1000,m_fast");
        c.add("img_list", images);
        c.addProperty("user_img", u == null ? "" : str(u, "head_img_url"));
        c.addProperty("user_name", u == null ? "" : str(u, "nick_name"));
        c.addProperty("add_time", now());
        c.add("reply_list", new JsonArray());
        st.list("sales_afters").add(c);
        o.addProperty("is_sales_after", 1);
        o.addProperty("sales_after_id", c.get("id").getAsString());
        return StubServer.ok(null);
    }

    private static JsonObject caseOf(Store st, StubServer.Request r) {
        JsonObject c = st.find("sales_afters", "id", r.param("sales_after_id"));
        return c != null && str(c, "user_id").equals(user(r)) ? c : null;
    }

    private static Object afterSale(Store st, StubServer.Request r) {
        JsonObject c = caseOf(st, r);
        if (c == null) {
            return StubServer.fail(1, "This after-sales case does not exist");
        }
        JsonObject d = c.deepCopy();
        int status = num(c, "status");
        d.addProperty("status_title", status == 0 ? "Processing" : "Closed");
        d.addProperty("status_miaoshu", status == 0 ? "Customer service will answer soon" : "The case is closed");
        return StubServer.ok(d);
    }

    private static Object replyAfterSale(Store st, StubServer.Request r) {
        JsonObject c = caseOf(st, r);
        if (c == null) {
            return StubServer.fail(1, "This after-sales case does not exist");
        }
        if (num(c, "status") != 0) {
            return StubServer.fail(1, "The case is closed");
        }
        JsonArray images = jsonList(r.param("img_list"));
        if (r.param("describe").trim().isEmpty() && images.size() == 0 && r.param("video_url").isEmpty()) {
            return StubServer.fail(1, "Please enter a reply");
        }
        JsonObject u = st.find("users", "id", user(r));
        JsonObject reply = new JsonObject();
        reply.addProperty("user_type", 1);
        reply.addProperty("user_img", u == null ? "" : str(u, "head_img_url"));
        reply.addProperty("user_name", u == null ? "" : str(u, "nick_name"));
        reply.addProperty("add_time", now());
        reply.addProperty("type", "reply");
        reply.addProperty("describe", r.param("describe").trim());
        reply.add("img_list", images);
        reply.addProperty("video_url", r.param("video_url"));
        reply.addProperty("video_img", r.param("video_url").isEmpty() ? "" : r.param("video_url") + "?x-oss-process=video/snapshot,t_1000,m_fast");
        c.getAsJsonArray("reply_list").add(reply);
        return StubServer.ok(null);
    }

    // ---- transfer and authenticity ----

    private static Object transfers(Store st, StubServer.Request r) {
        String user = user(r);
        JsonArray rows = new JsonArray();
        for (JsonElement e : st.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "user_id").equals(user) || num(o, "is_delete") == 1 || !matches(o, r.param("keyword").trim())) {
                continue;
            }
            JsonObject pending = null;
            JsonObject last = null;
            for (JsonElement t : st.list("order_transfers")) {
                JsonObject tr = t.getAsJsonObject();
                if (str(tr, "order_id").equals(str(o, "id"))) {
                    last = tr;
                    if (num(tr, "status") == 0) {
                        pending = tr;
                    }
                }
            }
            if (last == null) {
                continue;
            }
            JsonObject row = orderOut(st, o);
            JsonObject shown = pending != null ? pending : last;
            JsonObject applicant = st.find("users", "id", str(shown, "apply_user_id"));
            row.addProperty("is_transfer_apply", pending != null ? 1 : 0);
            row.addProperty("transfer_state_text", num(shown, "status") == 0 ? "Transfer requested" : num(shown, "status") == 1 ? "Transferred" : "Transfer refused");
            row.addProperty("user_apply_transfer_id", str(shown, "id"));
            row.addProperty("user_apply_transfer_name", applicant == null ? "" : str(applicant, "nick_name"));
            row.addProperty("user_apply_transfer_mobile", applicant == null ? "" : str(applicant, "phone"));
            rows.add(row);
        }
        return StubServer.ok(Store.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
    }

    /** Asks the owner of the order with this number to transfer it to the user. */
    private static Object applyTransfer(Store st, StubServer.Request r) {
        String user = user(r);
        JsonObject o = st.find("orders", "order_num", r.param("transfer_order_num").trim());
        if (o == null || num(o, "is_delete") == 1) {
            return StubServer.fail(1, "No order has this number");
        }
        if (str(o, "user_id").equals(user)) {
            return StubServer.fail(1, "This order is already yours");
        }
        if (num(o, "state") != 1) {
            return StubServer.fail(1, "Only a paid order that has not shipped can be transferred");
        }
        if (address(st, user, r.param("address_id")) == null) {
            return StubServer.fail(1, "Please choose the receiving address");
        }
        for (JsonElement e : st.list("order_transfers")) {
            JsonObject tr = e.getAsJsonObject();
            if (str(tr, "order_id").equals(str(o, "id")) && num(tr, "status") == 0) {
                return StubServer.fail(1, "This order already has a transfer request");
            }
        }
        JsonObject tr = new JsonObject();
        tr.addProperty("id", String.valueOf(st.nextId("order_transfers")));
        tr.addProperty("order_id", str(o, "id"));
        tr.addProperty("apply_user_id", user);
        tr.addProperty("address_id", r.param("address_id"));
        tr.addProperty("status", 0);
        tr.addProperty("add_time", now());
        st.list("order_transfers").add(tr);
        return StubServer.ok(null);
    }

    /** status 1 hands the order to the applicant (with the applicant's address), 2 refuses. */
    private static Object decideTransfer(Store st, StubServer.Request r) {
        JsonObject tr = st.find("order_transfers", "id", r.param("user_apply_transfer_id"));
        JsonObject o = tr == null ? null : order(st, "orders", str(tr, "order_id"), user(r));
        if (o == null || num(tr, "status") != 0) {
            return StubServer.fail(1, "This transfer request is no longer open");
        }
        int status = r.intParam("status", 0);
        if (status != 1 && status != 2) {
            return StubServer.fail(1, "Unknown decision");
        }
        tr.addProperty("status", status);
        if (status == 1) {
            JsonObject a = address(st, str(tr, "apply_user_id"), str(tr, "address_id"));
            o.addProperty("transfer_order_num", str(o, "order_num"));
            o.addProperty("user_id", str(tr, "apply_user_id"));
            if (a != null) {
                putAddress(o, addressCopy(a));
            }
            return StubServer.fail(0, "The order has been transferred");
        }
        return StubServer.fail(0, "The request has been refused");
    }

    private static Object security(Store st, StubServer.Request r) {
        JsonObject o = st.find("orders", "security_num", r.param("security_num").trim());
        if (o == null || r.param("security_num").trim().isEmpty()) {
            return StubServer.fail(1, "No order has this security number");
        }
        o.addProperty("select_count", num(o, "select_count") + 1);
        JsonObject owner = st.find("users", "id", str(o, "user_id"));
        JsonObject d = new JsonObject();
        d.addProperty("select_count", num(o, "select_count"));
        int transfers = 0;
        for (JsonElement e : st.list("order_transfers")) {
            if (str(e.getAsJsonObject(), "order_id").equals(str(o, "id")) && num(e.getAsJsonObject(), "status") == 1) {
                transfers++;
            }
        }
        d.addProperty("order_transfer_count", transfers);
        d.addProperty("head_img_url", owner == null ? "" : str(owner, "head_img_url"));
        d.addProperty("nick_name", owner == null ? "" : str(owner, "nick_name"));
        d.addProperty("grade_level", owner == null ? 1 : num(owner, "grade_level"));
        d.addProperty("state_title", "Genuine order");
        d.addProperty("state_describe", "Order " + str(o, "order_num") + ", " + stateText(o, num(o, "state")).toLowerCase(Locale.ROOT));
        d.addProperty("is_star_signing", num(o, "is_star_signing"));
        d.add("goods_list", goodsOut(o));
        JsonArray log = new JsonArray();
        JsonObject placed = new JsonObject();
        placed.addProperty("content", "Order placed");
        placed.addProperty("time", str(o, "add_time"));
        log.add(placed);
        if (o.has("trajectory_list")) {
            for (JsonElement e : o.getAsJsonArray("trajectory_list")) {
                JsonObject step = new JsonObject();
                step.addProperty("content", str(e.getAsJsonObject(), "context"));
                step.addProperty("time", str(e.getAsJsonObject(), "time"));
                log.add(step);
            }
        }
        d.add("delivery_log_list", log);
        return StubServer.ok(d);
    }

    // ---- WeiDian ----

    private static Object weidianPage(Store st, StubServer.Request r) {
        return StubServer.ok(Store.page(ordersOf(st, "weidian_orders", r), r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
    }

    private static Object weidianInfo(Store st, StubServer.Request r) {
        JsonObject o = order(st, "weidian_orders", r.param("order_id"), user(r));
        return o == null ? notFound() : StubServer.ok(orderOut(st, o));
    }
}
