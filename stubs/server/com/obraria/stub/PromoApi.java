/*
 * Server stand-in, promotions and offline stores: group-buy, discount and self-pickup goods, the
 * point shop (goods, VIP goods, exchanges, exchange log) and the daily sign-in, the paid lottery
 * (goods pages, the flip-card draw of a paid lottery order and the cards' pictures), the
 * proxy-purchase config, event sign-ups, offline events (a user's event code, a scan and its
 * one-time redemption), offline stores (agreement, application and the AMap geocode of its region,
 * shop info) and their pickup orders (list, detail, cancel, delete, confirm receipt, pickup phone,
 * the store scanning a pickup code and handing the goods over), and after-sales for orders from
 * other platforms (reasons, apply, list, detail, reply).
 */
package com.obraria.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

final class PromoApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String WX = "public/home/WxStore/";

    private PromoApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        seed(s);

        // Goods lists: group buy, discounts, self pickup.
        s.on(WX + "getGoodsGroupList", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : st.list("group_goods")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject goods = goods(s, g.get("goods_id").getAsString());
                if (goods != null && matches(goods, r.param("name"))) {
                    goods.addProperty("group_status", 1);
                    goods.add("group_count_standard", g.get("group_count_standard"));
                    goods.add("group_count_buy", g.get("group_count_buy"));
                    rows.add(goods);
                }
            }
            return StubServer.ok(Store.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
        });
        s.on(WX + "getDiscountGoodsList", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : st.list("discount_goods")) {
                JsonObject d = e.getAsJsonObject();
                JsonObject goods = goods(s, d.get("goods_id").getAsString());
                if (goods != null) {
                    goods.add("discount_price", goods.get("price"));
                    goods.add("discount_now_price", d.get("discount_now_price"));
                    goods.add("discount_end_time", d.get("discount_end_time"));
                    rows.add(goods);
                }
            }
            return StubServer.ok(Store.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
        });
        s.on(WX + "getDeliveryGoodsList", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : st.list("delivery_goods")) {
                JsonObject goods = goods(s, e.getAsString());
                if (goods != null && matches(goods, r.param("name"))) {
                    rows.add(goods);
                }
            }
            return StubServer.ok(Store.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
        });

        // Point shop and sign-in.
        s.on(WX + "getPointGoodsList", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : st.list("point_goods")) {
                rows.add(CoreApi.absolute(s, e.getAsJsonObject().deepCopy(), "img_url"));
            }
            return StubServer.ok(Store.page(rows, 1, Math.max(1, rows.size())));
        });
        s.on(WX + "getVipGoodsList", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : st.list("vip_goods")) {
                JsonObject goods = goods(s, e.getAsString());
                if (goods != null) {
                    rows.add(goods);
                }
            }
            return StubServer.ok(Store.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
        });
        s.on(WX + "userDhPointGoods", r -> {
            JsonObject user = st.find("users", "id", r.param("user_id"));
            if (user == null) {
                return StubServer.fail(1, "please log in first");
            }
            JsonObject item = st.find("point_goods", "id", r.param("point_goods_id"));
            if (item == null) {
                return StubServer.fail(1, "no such goods");
            }
            if (item.get("inventory").getAsInt() <= 0) {
                return StubServer.fail(1, "all exchanged, none left");
            }
            int cost = item.get("point").getAsInt();
            int points = user.has("points") ? user.get("points").getAsInt() : 0;
            if (points < cost) {
                return StubServer.fail(1, "not enough points");
            }
            user.addProperty("points", points - cost);
            item.addProperty("inventory", item.get("inventory").getAsInt() - 1);
            JsonObject log = new JsonObject();
            log.addProperty("id", st.nextId("point_logs"));
            log.addProperty("user_id", user.get("id").getAsString());
            log.addProperty("point_goods_id", item.get("id").getAsString());
            log.add("goods_title", item.get("goods_title"));
            log.add("goods_subtitle", item.get("goods_subtitle"));
            log.addProperty("point", cost);
            log.addProperty("add_time", LocalDateTime.now().format(TIME));
            st.list("point_logs").add(log);
            Map<String, Object> reply = StubServer.ok(null);
            reply.put("errorInfo", "exchanged");
            return reply;
        });
        s.on(WX + "getUserPointGoodsLog", r -> {
            JsonArray rows = new JsonArray();
            JsonArray logs = st.list("point_logs");
            for (int i = logs.size() - 1; i >= 0; i--) {
                JsonObject log = logs.get(i).getAsJsonObject();
                if (log.get("user_id").getAsString().equals(r.param("user_id"))) {
                    rows.add(log);
                }
            }
            return StubServer.ok(Store.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
        });
        s.on(WX + "getUserSigninConfig", r -> {
            JsonObject user = st.find("users", "id", r.param("user_id"));
            return user == null ? StubServer.fail(1, "please log in first") : StubServer.ok(signInfo(st, user));
        });
        s.on(WX + "userSignSub", r -> {
            JsonObject user = st.find("users", "id", r.param("user_id"));
            if (user == null) {
                return StubServer.fail(1, "please log in first");
            }
            JsonObject info = signInfo(st, user);
            if (info.get("nowday_is_sign").getAsInt() == 1) {
                return StubServer.fail(1, "already signed in today");
            }
            int earned = info.get("sign_point").getAsInt();
            user.addProperty("points", info.get("user_point").getAsInt() + earned);
            JsonObject sign = new JsonObject();
            sign.addProperty("user_id", user.get("id").getAsString());
            sign.addProperty("date", LocalDate.now().toString());
            sign.addProperty("point", earned);
            st.list("signins").add(sign);
            return StubServer.ok(null);
        });

        // Paid lottery.
        s.on(WX + "getCclGoodsPage", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : st.list("ccl_goods")) {
                JsonObject goods = goods(s, e.getAsJsonObject().get("goods_id").getAsString());
                if (goods != null && matches(goods, r.param("name"))) {
                    goods.addProperty("is_ccl_mode", 1);
                    rows.add(goods);
                }
            }
            return StubServer.ok(Store.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
        });
        s.on(WX + "getCclFlipCardInfo", r -> cclCards(s, r, false));
        s.on(WX + "getCclFlipCardRes", r -> cclCards(s, r, true));
        s.onPrefix("images/ccl_card/", r -> new StubServer.Reply(200, "image/png", CoreApi.png(r.path)));

        // Proxy purchase.
        s.on(WX + "getProxySolicitationConfig", r -> {
            JsonObject c = st.object("proxy_config");
            double ratio = c.get("rmb_won_ratio").getAsDouble();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rmb_won_ratio", ratio);
            data.put("won_rmb_ratio", Math.round(10000.0 / ratio) / 10000.0);
            data.put("won_default_price", c.get("won_default_price").getAsInt());
            JsonObject goods = goods(s, c.get("goods_id").getAsString());
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("goods_id", c.get("goods_id").getAsString());
            info.put("goods_name", goods == null ? "" : goods.get("name").getAsString());
            info.put("goods_img", goods == null ? "" : goods.get("img_url").getAsString());
            info.put("goods_tag", c.get("goods_tag").getAsString());
            data.put("goods_info", info);
            data.put("description", c.get("description").getAsString().replace("src=\"public/", "src=\"" + s.baseUrl() + "public/"));
            return StubServer.ok(data);
        });

        // Event sign-ups.
        s.on(WX + "getUserActivityList", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : st.list("user_activities")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("user_id").getAsString().equals(r.param("user_id"))) {
                    rows.add(activity(s, a));
                }
            }
            return StubServer.ok(rows);
        });
        s.on(WX + "getUserActivityInfo", r -> {
            JsonObject a = st.find("user_activities", "id", r.param("user_activity_id"));
            if (a == null || !a.get("user_id").getAsString().equals(r.param("user_id"))) {
                return StubServer.fail(1, "no such sign-up");
            }
            return StubServer.ok(activity(s, a));
        });

        // Offline events: the user's code, a scan of it and its redemption.
        s.on("public/home/User/getUserOfflineEvent", r -> {
            JsonObject event = st.find("offline_events", "user_id", r.param("user_id"));
            return event == null ? StubServer.fail(1, "no event for you") : StubServer.ok(event);
        });
        s.on("public/home/User/ScanCodeUserOfflineEvent", r -> {
            JsonObject event = st.find("offline_events", "event_str", r.param("event_str"));
            if (event == null) {
                return StubServer.fail(1, "invalid event code");
            }
            JsonObject owner = st.find("users", "id", event.get("user_id").getAsString());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", event.get("id").getAsString());
            data.put("user_phone", owner == null ? "" : owner.get("phone").getAsString());
            data.put("user_name", owner == null ? "" : owner.get("nick_name").getAsString());
            data.put("is_use", event.get("is_use").getAsInt());
            data.put("use_time", event.get("use_time").getAsString());
            return StubServer.ok(data);
        });
        s.on("public/home/User/SetUserOfflineEventHx", r -> {
            JsonObject event = st.find("offline_events", "id", r.param("user_activity_id"));
            if (event == null) {
                return StubServer.fail(1, "invalid event code");
            }
            if (event.get("is_use").getAsInt() == 1) {
                return StubServer.fail(1, "this event code was already redeemed");
            }
            event.addProperty("is_use", 1);
            event.addProperty("use_time", LocalDateTime.now().format(TIME));
            event.addProperty("hx_user_id", r.param("user_id"));
            return StubServer.ok(null);
        });

        // Offline stores.
        s.on(WX + "applyOfflineShopAgreement", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("agreement", st.object("offline_shop_agreement"));
            return StubServer.ok(data);
        });
        s.on(WX + "applyOfflineShop", r -> {
            if (st.find("users", "id", r.param("user_id")) == null) {
                return StubServer.fail(1, "please log in first");
            }
            for (String field : new String[]{"name", "shopowner_name", "phone", "weixin", "email", "address", "shop_address"}) {
                if (r.param(field).trim().isEmpty()) {
                    return StubServer.fail(1, "please fill in the whole application");
                }
            }
            for (JsonElement e : st.list("offline_shop_applies")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("user_id").getAsString().equals(r.param("user_id")) && a.get("status").getAsInt() == 0) {
                    return StubServer.fail(1, "you already applied; please wait for the review");
                }
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("id", st.nextId("offline_shop_applies"));
            for (String field : new String[]{"user_id", "name", "shopowner_name", "phone", "weixin", "email", "address", "shop_address", "shop_content"}) {
                apply.addProperty(field, r.param(field));
            }
            apply.addProperty("status", 0);
            apply.addProperty("add_time", LocalDateTime.now().format(TIME));
            st.list("offline_shop_applies").add(apply);
            Map<String, Object> reply = StubServer.ok(null);
            reply.put("errorInfo", "application sent");
            return reply;
        });
        s.on(WX + "getOfflineShopInfo", r -> {
            JsonObject shop = st.find("offline_shops", "offline_shop_id", r.param("offline_shop_id"));
            return shop == null ? StubServer.fail(1, "no such store")
                    : StubServer.ok(shopView(s, shop, r.param("latitude"), r.param("longitude")));
        });
        // The AMap geocode of the application's region: the centre of the most specific region of
        // the seed's table whose names all stand in the address.
        s.on("v3/geocode/geo", r -> {
            // Unlike the AMap geocoding service, which parses free-form address text down to
            // street level, this stub ignores every parameter but address. It splits the address
            // on whitespace and matches whole words against the province, city and district names
            // of the seed's region_centres. An address written without spaces between its parts is
            // one single word, so it matches only a region whose one filled-in name equals the
            // whole address.
            List<String> words = Arrays.asList(r.param("address").trim().split("\\s+"));
            JsonObject best = null;
            int bestLevels = 0;
            for (JsonElement e : st.list("region_centres")) {
                JsonObject c = e.getAsJsonObject();
                int levels = 0;
                for (String level : new String[]{"province", "city", "district"}) {
                    if (!str(c, level).isEmpty()) {
                        levels = words.contains(str(c, level)) && levels >= 0 ? levels + 1 : -1;
                    }
                }
                if (levels > bestLevels) {
                    best = c;
                    bestLevels = levels;
                }
            }
            // Only a stored region record can come back, with its province, city and district
            // names joined with no separator as formatted_address. A real AMap answer can point to
            // a street or building; this one never resolves finer than a district centre.
            JsonArray geocodes = new JsonArray();
            if (best != null) {
                JsonObject g = best.deepCopy();
                g.addProperty("formatted_address", str(best, "province") + str(best, "city") + str(best, "district"));
                geocodes.add(g);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            // The status is always "1" here, even when the request carries no key. The AMap web
            // service answers a missing or invalid key with status "0" and an error info instead.
            reply.put("status", "1");
            reply.put("info", "OK");
            reply.put("count", String.valueOf(geocodes.size()));
            reply.put("geocodes", geocodes);
            return reply;
        });

        // Pickup orders. The order calls the order area registered serve every order; for an
        // order picked up at a store this area answers them with the pickup fields and states.
        s.on(WX + "pagingOrderOShop", r -> {
            int state = r.intParam("state", -1);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : st.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "user_id").equals(r.param("user_id")) && isPickup(o) && intOf(o, "is_delete") == 0) {
                    expire(o);
                    if (state == -1 || intOf(o, "state") == state) {
                        found.add(o);
                    }
                }
            }
            found.sort(Comparator.comparing((JsonObject o) -> str(o, "add_time")).thenComparingInt(o -> intOf(o, "id")).reversed());
            JsonArray rows = new JsonArray();
            for (JsonObject o : found) {
                rows.add(pickupView(s, o, "", ""));
            }
            return GoodsApi.absolute(s, StubServer.ok(Store.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20))));
        });
        pickupCase(s, WX + "getOrderInfo", "oid", r -> {
            JsonObject o = ownOrder(st, r.param("oid"), r.param("user_id"));
            return o == null ? StubServer.fail(1, "no such order")
                    : GoodsApi.absolute(s, StubServer.ok(pickupView(s, o, r.param("latitude"), r.param("longitude"))));
        });
        pickupCase(s, WX + "cancelOrderState", "oid", r -> {
            JsonObject o = ownOrder(st, r.param("oid"), r.param("user_id"));
            if (o == null) {
                return StubServer.fail(1, "no such order");
            }
            if (intOf(o, "state") != 0) {
                return StubServer.fail(1, "the order is paid and cannot be cancelled");
            }
            o.addProperty("state", 5);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("state", 5);
            return StubServer.ok(data);
        });
        pickupCase(s, WX + "deleteOrder", "oid", r -> {
            JsonObject o = ownOrder(st, r.param("oid"), r.param("user_id"));
            if (o == null) {
                return StubServer.fail(1, "no such order");
            }
            int state = intOf(o, "state");
            if (state != 4 && state != 5 && state != 7 && state != 8) {
                return StubServer.fail(1, "the order is still open and cannot be deleted");
            }
            o.addProperty("is_delete", 1);
            return StubServer.ok(null);
        });
        pickupCase(s, WX + "setOrderConfirmReceipt", "oid", r -> {
            JsonObject o = ownOrder(st, r.param("oid"), r.param("user_id"));
            if (o == null) {
                return StubServer.fail(1, "no such order");
            }
            if (intOf(o, "state") != 2 && intOf(o, "state") != 3) {
                return StubServer.fail(1, "the order has not been shipped");
            }
            o.addProperty("state", 4);
            o.addProperty("delivery_datetime", LocalDateTime.now().format(TIME));
            return StubServer.ok(null);
        });
        s.on(WX + "setOrderDeliveryGoodsMobile", r -> {
            JsonObject o = ownOrder(st, r.param("order_id"), r.param("user_id"));
            if (o == null || !isPickup(o)) {
                return StubServer.fail(1, "no such order");
            }
            if (!r.param("delivery_goods_mobile").matches("1\\d{10}")) {
                return StubServer.fail(1, "please enter a valid mobile number");
            }
            o.addProperty("delivery_goods_mobile", r.param("delivery_goods_mobile"));
            o.addProperty("send_phone", r.param("delivery_goods_mobile"));
            return StubServer.ok(null);
        });
        s.on(WX + "scanTheCodeGetOrder", r -> {
            JsonObject o = st.find("orders", "offline_shop_delivery_code", r.param("offline_shop_delivery_code"));
            if (o == null || intOf(o, "is_delete") == 1) {
                return StubServer.fail(1, "invalid pickup code");
            }
            String refused = notShopOf(st, r.param("user_id"), o);
            return refused != null ? StubServer.fail(1, refused) : GoodsApi.absolute(s, StubServer.ok(pickupView(s, o, "", "")));
        });
        s.on(WX + "setOrderTakeDelivery", r -> {
            JsonObject o = st.find("orders", "id", r.param("order_id"));
            if (o == null) {
                return StubServer.fail(1, "no such order");
            }
            String refused = notShopOf(st, r.param("user_id"), o);
            if (refused != null) {
                return StubServer.fail(1, refused);
            }
            if (intOf(o, "state") != 3) {
                return StubServer.fail(1, intOf(o, "state") == 4 ? "the goods were already picked up" : "the goods are not at the store yet");
            }
            o.addProperty("state", 4);
            o.addProperty("delivery_datetime", LocalDateTime.now().format(TIME));
            return StubServer.ok(null);
        });

        // After-sales for orders from other platforms.
        s.on(WX + "getSalesAfterOtherTypeList", r -> StubServer.ok(st.list("other_sale_types")));
        s.on(WX + "addSalesAfterOtherInfo", r -> {
            if (st.find("users", "id", r.param("user_id")) == null) {
                return StubServer.fail(1, "please log in first");
            }
            JsonObject type = st.find("other_sale_types", "title", r.param("sky_type"));
            if (type == null) {
                return StubServer.fail(1, "please choose an after-sales type");
            }
            if (r.param("order_num").isEmpty() || r.param("order_img").isEmpty() || r.param("sky_describe").isEmpty()) {
                return StubServer.fail(1, "please fill in the order number, screenshot and description");
            }
            if (type.get("is_must_image").getAsInt() == 1 && r.param("img_list").isEmpty()) {
                return StubServer.fail(1, "this after-sales type needs pictures");
            }
            if (type.get("is_must_video").getAsInt() == 1 && r.param("sky_video_url").isEmpty()) {
                return StubServer.fail(1, "this after-sales type needs a video");
            }
            JsonObject sale = new JsonObject();
            sale.addProperty("id", String.valueOf(st.nextId("other_sales")));
            sale.addProperty("user_id", r.param("user_id"));
            sale.addProperty("platform", r.param("platform"));
            sale.addProperty("order_num", r.param("order_num"));
            sale.addProperty("order_img", r.param("order_img"));
            sale.addProperty("sky_type", r.param("sky_type"));
            sale.addProperty("sky_describe", r.param("sky_describe"));
            sale.addProperty("sky_video_url", r.param("sky_video_url"));
            sale.add("img_list", split(r.param("img_list")));
            sale.addProperty("status", 1);
            sale.addProperty("add_time", LocalDateTime.now().format(TIME));
            sale.add("reply_list", new JsonArray());
            st.list("other_sales").add(sale);
            Map<String, Object> reply = StubServer.ok(null);
            reply.put("errorInfo", "submitted");
            return reply;
        });
        s.on(WX + "getSalesAfterOtherList", r -> {
            boolean finished = "4".equals(r.param("status"));
            JsonArray rows = new JsonArray();
            JsonArray sales = st.list("other_sales");
            for (int i = sales.size() - 1; i >= 0; i--) {
                JsonObject sale = sales.get(i).getAsJsonObject();
                if (sale.get("user_id").getAsString().equals(r.param("user_id"))
                        && (sale.get("status").getAsInt() == 4) == finished) {
                    rows.add(otherSaleRow(s, sale));
                }
            }
            return StubServer.ok(Store.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)).get("dataList"));
        });
        s.on(WX + "getSalesAfterOtherInfo", r -> {
            JsonObject sale = st.find("other_sales", "id", r.param("sales_after_id"));
            if (sale == null || !sale.get("user_id").getAsString().equals(r.param("user_id"))) {
                return StubServer.fail(1, "no such after-sales case");
            }
            return StubServer.ok(otherSaleInfo(s, sale));
        });
        s.on(WX + "replySalesAfterOtherInfo", r -> {
            JsonObject sale = st.find("other_sales", "id", r.param("sales_after_id"));
            if (sale == null || !sale.get("user_id").getAsString().equals(r.param("user_id"))) {
                return StubServer.fail(1, "no such after-sales case");
            }
            if (sale.get("status").getAsInt() == 4) {
                return StubServer.fail(1, "the case is closed and takes no replies");
            }
            if (r.param("describe").trim().isEmpty()) {
                return StubServer.fail(1, "please enter a reply");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("user_type", 1);
            reply.addProperty("describe", r.param("describe"));
            reply.add("img_list", split(r.param("img_list")));
            reply.addProperty("video_url", r.param("video_url"));
            reply.addProperty("add_time", LocalDateTime.now().format(TIME));
            sale.getAsJsonArray("reply_list").add(reply);
            sale.addProperty("status", 2);
            return StubServer.ok(null);
        });
    }

    /**
     * Adds this area's seed to the shared lists: the store owner among the users, and the pickup
     * and lottery orders in the order area's form (goods lines, prices and deadlines from the
     * goods and the clock).
     */
    private static void seed(StubServer s) {
        Store st = s.store;
        for (JsonElement e : st.list("promo_users")) {
            JsonObject u = e.getAsJsonObject();
            if (st.find("users", "id", u.get("id").getAsString()) == null) {
                st.list("users").add(u.deepCopy());
            }
        }
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement e : st.list("discount_goods")) {
            JsonObject d = e.getAsJsonObject();
            d.addProperty("discount_end_time", now.plusDays(d.get("discount_days").getAsInt()).format(TIME));
        }
        for (JsonElement e : st.list("promo_orders")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (st.find("orders", "id", o.get("id").getAsString()) != null) {
                continue;
            }
            JsonArray lines = new JsonArray();
            double total = 0;
            for (JsonElement g : o.remove("goods").getAsJsonArray()) {
                JsonObject line = g.getAsJsonObject();
                JsonObject goods = st.find("goods", "id", line.get("gid").getAsString());
                int n = line.get("count").getAsInt();
                JsonObject item = new JsonObject();
                item.addProperty("gid", line.get("gid").getAsString());
                item.addProperty("gpid", "0");
                item.addProperty("count", n);
                item.addProperty("price", goods == null ? "0.00" : goods.get("price").getAsString());
                item.addProperty("goods_name", goods == null ? "" : goods.get("name").getAsString());
                item.addProperty("thumb", goods == null ? "" : goods.get("thumb").getAsString());
                item.add("values", new JsonArray());
                item.addProperty("sub_station_tag", "");
                item.addProperty("is_star_signing", 0);
                lines.add(item);
                total += n * (goods == null ? 0 : goods.get("price").getAsDouble());
            }
            String price = String.format(Locale.US, "%.2f", total);
            o.add("goods", lines);
            o.addProperty("price_goods", price);
            o.addProperty("delivery_fee", "0.00");
            o.addProperty("user_coupon_id", "0");
            o.addProperty("user_coupon_price", "0.00");
            o.addProperty("total_price", price);
            o.addProperty("send_phone_zone", "86");
            o.addProperty("address_detail", "");
            o.addProperty("delivery_type", 1);
            o.addProperty("delivery_fee_jy", "0.00");
            o.addProperty("delivery_fee_ispay", 0);
            if (!o.has("offline_shop_id")) {
                o.addProperty("offline_shop_id", "0");
            }
            o.addProperty("is_star_signing", 0);
            o.addProperty("is_set_sign_adr_order", 1);
            o.addProperty("security_num", "S" + o.get("order_num").getAsString().substring(1));
            o.addProperty("add_time", now.minusDays(1).format(TIME));
            o.addProperty("end_pay_time", o.has("minutes_to_pay")
                    ? now.plusMinutes(o.remove("minutes_to_pay").getAsInt()).format(TIME) : "");
            if (o.has("pickup_days")) {
                o.addProperty("offline_shop_pug_end_date", now.plusDays(o.remove("pickup_days").getAsInt()).format(TIME));
            }
            st.list("orders").add(o);
        }
    }

    /**
     * Registers this area's answer to a call of the order area for the orders picked up at a
     * store (the order named by the parameter); other orders stay with the order area.
     */
    private static void pickupCase(StubServer s, String path, String orderParam, StubServer.Handler pickup) {
        StubServer.Handler others = s.handler(path);
        s.on(path, r -> {
            JsonObject o = s.store.find("orders", "id", r.param(orderParam));
            if ((o != null && isPickup(o)) || others == null) {
                return pickup.handle(r);
            }
            return others.handle(r);
        });
    }

    /** An order picked up at a store rather than delivered. */
    private static boolean isPickup(JsonObject o) {
        String shop = str(o, "offline_shop_id");
        return !shop.isEmpty() && !shop.equals("0");
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    /** An unpaid pickup order past its pay time is cancelled. */
    private static void expire(JsonObject o) {
        if (intOf(o, "state") == 0 && !str(o, "end_pay_time").isEmpty()
                && str(o, "end_pay_time").compareTo(LocalDateTime.now().format(TIME)) < 0) {
            o.addProperty("state", 5);
        }
    }

    /** A copy of the goods with full image URLs, or null. */
    private static JsonObject goods(StubServer s, String id) {
        JsonObject g = s.store.find("goods", "id", id);
        return g == null ? null : CoreApi.absolute(s, g.deepCopy(), "img_url", "thumb");
    }

    private static boolean matches(JsonObject goods, String keyword) {
        return keyword == null || keyword.isEmpty()
                || goods.get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    private static int intOf(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsInt() : 0;
    }

    /** The daily sign-in state of the user: today's and the week's points, the run of days. */
    private static JsonObject signInfo(Store st, JsonObject user) {
        JsonObject config = st.object("signin_config");
        String id = user.get("id").getAsString();
        List<LocalDate> dates = new ArrayList<>();
        for (JsonElement e : st.list("signins")) {
            JsonObject sign = e.getAsJsonObject();
            if (sign.get("user_id").getAsString().equals(id)) {
                dates.add(LocalDate.parse(sign.get("date").getAsString()));
            }
        }
        LocalDate today = LocalDate.now();
        boolean signedToday = dates.contains(today);
        int run = 0;
        for (LocalDate day = signedToday ? today : today.minusDays(1); dates.contains(day); day = day.minusDays(1)) {
            run++;
        }
        // Days of the current week of seven already signed.
        int signedInWeek = run == 0 ? 0 : signedToday ? (run - 1) % 7 + 1 : run % 7;
        int todayDay = signedToday ? signedInWeek : signedInWeek + 1;
        JsonArray week = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            JsonObject d = new JsonObject();
            d.addProperty("day", day);
            d.addProperty("is_sign", day <= signedInWeek ? 1 : 0);
            d.addProperty("is_double", day == 7 ? 1 : 0);
            d.addProperty("sign_point", dayPoint(config, day));
            week.add(d);
        }
        JsonObject info = new JsonObject();
        info.addProperty("user_point", user.has("points") ? user.get("points").getAsInt() : 0);
        info.addProperty("nowday_is_sign", signedToday ? 1 : 0);
        info.addProperty("sign_point", dayPoint(config, todayDay));
        info.addProperty("sign_day_count", run);
        info.add("sign_week", week);
        return info;
    }

    private static int dayPoint(JsonObject config, int day) {
        return day == 7 ? config.get("day7_point").getAsInt() : config.get("base_point").getAsInt();
    }

    /**
     * The cards of a paid lottery order. The draw is made once, the first time the cards are
     * asked for: each of the order's draws (its goods count) picks one member of the goods' set, and
     * the cards are the members drawn with how many times. Before the flip the cards show only
     * their counts; asking for the result flips them and names the members.
     */
    private static Object cclCards(StubServer s, StubServer.Request r, boolean flip) {
        Store st = s.store;
        JsonObject o = ownOrder(st, r.param("order_id"), r.param("user_id"));
        if (o == null || intOf(o, "is_ccl_order") == 0) {
            return StubServer.fail(1, "no such order");
        }
        int state = intOf(o, "state");
        if (state == 0 || state == 5) {
            return StubServer.fail(1, "the order is not paid: no cards to flip");
        }
        JsonObject line = o.getAsJsonArray("goods").get(0).getAsJsonObject();
        int drawn = 0;
        for (JsonElement e : o.getAsJsonArray("goods")) {
            drawn += intOf(e.getAsJsonObject(), "count");
        }
        JsonObject draw = st.find("ccl_draws", "order_id", o.get("id").getAsString());
        if (draw == null) {
            JsonObject ccl = st.find("ccl_goods", "goods_id", line.get("gid").getAsString());
            JsonArray members = ccl == null ? new JsonArray() : ccl.getAsJsonArray("members");
            Map<String, Integer> counts = new LinkedHashMap<>();
            Random random = new Random();
            for (int i = 0; i < drawn && members.size() > 0; i++) {
                counts.merge(members.get(random.nextInt(members.size())).getAsString(), 1, Integer::sum);
            }
            JsonArray cards = new JsonArray();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                JsonObject card = new JsonObject();
                card.addProperty("member_name", e.getKey());
                card.addProperty("count", e.getValue());
                cards.add(card);
            }
            draw = new JsonObject();
            draw.addProperty("order_id", o.get("id").getAsString());
            draw.add("card_list", cards);
            draw.addProperty("is_flip", 0);
            st.list("ccl_draws").add(draw);
        }
        if (flip) {
            draw.addProperty("is_flip", 1);
        }
        boolean flipped = draw.get("is_flip").getAsInt() == 1;
        JsonArray cards = new JsonArray();
        for (JsonElement e : draw.getAsJsonArray("card_list")) {
            JsonObject card = e.getAsJsonObject().deepCopy();
            if (!flipped) {
                card.remove("member_name");
            }
            cards.add(card);
        }
        JsonObject share = st.object("ccl_share");
        JsonObject data = new JsonObject();
        data.addProperty("state", flipped ? 1 : 0);
        data.addProperty("status_title", flipped ? "Cards flipped" : "Waiting to flip");
        data.addProperty("status_describe", flipped ? "The members drawn are on your order" : "The cards flip when the countdown ends");
        data.add("card_list", cards);
        String thumb = str(line, "thumb").startsWith("http") ? str(line, "thumb") : s.baseUrl() + str(line, "thumb");
        data.addProperty("goods_img", thumb);
        data.add("goods_name", line.get("goods_name"));
        data.add("total_price", o.get("total_price"));
        data.addProperty("goods_counts", drawn);
        JsonObject cardShare = new JsonObject();
        cardShare.add("share_title", share.get("share_title"));
        cardShare.add("share_content", share.get("share_content"));
        cardShare.addProperty("share_weburl", s.baseUrl() + "h5/share/ccl?oid=" + o.get("id").getAsString());
        cardShare.addProperty("share_img", thumb);
        data.add("ccl_card_share", cardShare);
        return GoodsApi.absolute(s, StubServer.ok(data));
    }

    /** A sign-up as its screens read it: the goods, the type's name, the QR code, the lucky user. */
    private static JsonObject activity(StubServer s, JsonObject a) {
        JsonObject v = a.deepCopy();
        JsonObject goods = goods(s, a.get("goods_id").getAsString());
        v.addProperty("goods_name", goods == null ? "" : goods.get("name").getAsString());
        v.addProperty("goods_img", goods == null ? "" : goods.get("img_url").getAsString());
        int type = a.get("activity_type").getAsInt();
        v.addProperty("activity_type_name", type == 1 ? "Online signing" : type == 2 ? "Offline signing" : "Lucky draw");
        if (type == 2) {
            v.addProperty("activity_qr_code", "SIGNUP-" + a.get("id").getAsString() + "-" + a.get("user_id").getAsString());
        }
        JsonObject lucky = a.has("lucky_user_id") ? s.store.find("users", "id", a.get("lucky_user_id").getAsString()) : null;
        if (lucky == null) {
            v.add("user_info", JsonNull.INSTANCE);
        } else {
            JsonObject info = new JsonObject();
            info.add("nick_name", lucky.get("nick_name"));
            info.add("phone", lucky.get("phone"));
            info.add("phone_zone", lucky.get("phone_zone"));
            info.addProperty("head_img_url", CoreApi.absolute(s, lucky.deepCopy(), "head_img_url").get("head_img_url").getAsString());
            v.add("user_info", info);
        }
        for (JsonElement e : v.getAsJsonArray("welfare_list")) {
            CoreApi.absolute(s, e.getAsJsonObject(), "welfare_img");
        }
        return v;
    }

    /** The store with its image URL and, when the caller's position is known, the distance in metres. */
    private static JsonObject shopView(StubServer s, JsonObject shop, String lat, String lon) {
        JsonObject v = CoreApi.absolute(s, shop.deepCopy(), "head_img_url");
        v.remove("owner_user_id");
        v.remove("stock");
        try {
            double la = Double.parseDouble(lat);
            double lo = Double.parseDouble(lon);
            if (!Double.isNaN(la) && !Double.isNaN(lo)) {
                v.addProperty("distance", Math.round(metres(la, lo, shop.get("latitude").getAsDouble(), shop.get("longitude").getAsDouble())));
            }
        } catch (NumberFormatException e) {
            // position unknown: no distance
        }
        return v;
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The user's order, unless deleted. */
    private static JsonObject ownOrder(Store st, String id, String userId) {
        JsonObject o = st.find("orders", "id", id);
        return o != null && str(o, "user_id").equals(userId) && intOf(o, "is_delete") == 0 ? o : null;
    }

    /** Why the user may not handle this pickup order at a store, or null when they may. */
    private static String notShopOf(Store st, String userId, JsonObject order) {
        JsonObject user = st.find("users", "id", userId);
        if (user == null || intOf(user, "is_offline_shop") != 1) {
            return "this account is not a store";
        }
        if (!isPickup(order) || !str(order, "offline_shop_id").equals(str(user, "offline_shop_id"))) {
            return "this order is not picked up at your store";
        }
        return null;
    }

    private static final String[] STATE_TEXT = {"Unpaid", "Paid", "On the way", "Ready for pickup", "Picked up", "Cancelled"};
    private static final String[] STATE_DESCRIBE = {"Pay before the countdown ends", "The shop is packing your goods",
            "Your goods are on the way to the store", "Pick up with your code before the deadline",
            "Thanks for shopping with us", "The order was cancelled"};

    private static final String[] COPIED = {"id", "order_num", "user_id", "add_time", "end_pay_time", "pay_method", "remarks_user",
            "name", "send_phone", "send_phone_zone", "phone", "address_city", "address", "address_detail", "delivery_fee",
            "user_coupon_price", "total_price", "sales_after_id", "offline_shop_id", "offline_shop_delivery_code",
            "delivery_goods_mobile", "offline_shop_pug_end_date", "delivery_datetime", "security_num"};

    /**
     * A pickup order as the pickup screens read it: its goods, the state's texts, the server clock
     * and the store (with its distance when the caller's position is known).
     */
    private static JsonObject pickupView(StubServer s, JsonObject o, String lat, String lon) {
        JsonObject v = new JsonObject();
        for (String key : COPIED) {
            v.addProperty(key, str(o, key));
        }
        int state = intOf(o, "state");
        v.addProperty("state", state);
        String text = state < STATE_TEXT.length ? STATE_TEXT[state] : "";
        v.addProperty("state_text", text);
        v.addProperty("state_title", text);
        v.addProperty("state_describe", state < STATE_DESCRIBE.length ? STATE_DESCRIBE[state] : "");
        String method = str(o, "pay_method");
        v.addProperty("pay_method_text", method.equals("1") ? "WeChat Pay" : method.equals("4") ? "Alipay" : method.equals("5") ? "Alipay+" : "");
        for (String key : new String[]{"delivery_goods_type", "is_ccl_order", "is_sales_after", "is_star_signing", "is_give_soupon", "is_pay_up_address"}) {
            v.addProperty(key, intOf(o, key));
        }
        int count = 0;
        for (JsonElement e : o.getAsJsonArray("goods")) {
            count += intOf(e.getAsJsonObject(), "count");
        }
        v.add("goods_list", OrderApi.goodsOut(o));
        v.addProperty("goods_counts", count);
        v.addProperty("server_now_time", LocalDateTime.now().format(TIME));
        JsonObject shop = s.store.find("offline_shops", "offline_shop_id", str(o, "offline_shop_id"));
        if (shop != null) {
            v.add("offline_shop", shopView(s, shop, lat, lon));
        }
        return v;
    }

    private static JsonArray split(String list) {
        JsonArray a = new JsonArray();
        for (String item : list.split(",")) {
            if (!item.trim().isEmpty()) {
                a.add(new JsonPrimitive(item.trim()));
            }
        }
        return a;
    }

    /** A row of the other-platform after-sales list: the latest message stands in sky_describe. */
    private static JsonObject otherSaleRow(StubServer s, JsonObject sale) {
        JsonObject v = CoreApi.absolute(s, sale.deepCopy(), "order_img");
        v.add("img_list", absoluteList(s, sale.getAsJsonArray("img_list")));
        JsonArray replies = sale.getAsJsonArray("reply_list");
        if (replies.size() > 0) {
            JsonObject last = replies.get(replies.size() - 1).getAsJsonObject();
            v.add("sky_describe", last.get("describe"));
            v.addProperty("end_user_type", last.get("user_type").getAsString());
        }
        v.remove("reply_list");
        return v;
    }

    /** One other-platform after-sales case with its reply thread, newest reply first. */
    private static JsonObject otherSaleInfo(StubServer s, JsonObject sale) {
        JsonObject user = s.store.find("users", "id", sale.get("user_id").getAsString());
        String userName = user == null ? "" : user.get("nick_name").getAsString();
        String userImg = user == null ? "" : CoreApi.absolute(s, user.deepCopy(), "head_img_url").get("head_img_url").getAsString();
        int status = sale.get("status").getAsInt();
        JsonObject v = new JsonObject();
        v.addProperty("status", status);
        v.addProperty("status_title", status == 4 ? "Closed" : status == 1 ? "Waiting for service" : "In progress");
        v.addProperty("status_miaoshu", status == 4 ? "Submit a new case if anything is still wrong" : "Service will reply soon");
        v.add("sky_type", sale.get("sky_type"));
        v.add("sky_describe", sale.get("sky_describe"));
        v.add("sky_video_url", sale.get("sky_video_url"));
        v.addProperty("sky_video_img", sale.get("sky_video_url").getAsString().isEmpty() ? ""
                : sale.get("sky_video_url").getAsString() + "?x-oss-process=video/snapshot,t_1000,m_fast");
        v.add("img_list", absoluteList(s, sale.getAsJsonArray("img_list")));
        v.addProperty("user_img", userImg);
        v.addProperty("user_name", userName);
        v.add("add_time", sale.get("add_time"));
        JsonArray thread = new JsonArray();
        JsonArray replies = sale.getAsJsonArray("reply_list");
        for (int i = replies.size() - 1; i >= 0; i--) {
            JsonObject reply = replies.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            boolean byUser = reply.get("user_type").getAsInt() == 1;
            item.addProperty("user_type", reply.get("user_type").getAsInt());
            item.addProperty("user_img", byUser ? userImg : s.baseUrl() + "public/img/service.png");
            item.addProperty("user_name", byUser ? userName : "Service");
            item.add("add_time", reply.get("add_time"));
            item.addProperty("type", "");
            item.add("describe", reply.get("describe"));
            item.add("img_list", absoluteList(s, reply.getAsJsonArray("img_list")));
            item.add("video_url", reply.get("video_url"));
            item.addProperty("video_img", reply.get("video_url").getAsString().isEmpty() ? ""
                    : reply.get("video_url").getAsString() + "?x-oss-process=video/snapshot,t_1000,m_fast");
            thread.add(item);
        }
        v.add("reply_list", thread);
        return v;
    }

    private static JsonArray absoluteList(StubServer s, JsonArray paths) {
        JsonArray a = new JsonArray();
        for (JsonElement e : paths) {
            String p = e.getAsString();
            a.add(p.startsWith("http") ? p : s.baseUrl() + p);
        }
        return a;
    }
}
