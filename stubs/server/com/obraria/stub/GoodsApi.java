/*
 * Server stand-in, goods area: search and the hot list, goods detail with specs, categories and
 * their goods, new goods, favourites, presale reservations and restock reminders, and the cart
 * (add, list, change a count, delete, buyable check, cart settings). Goods come from the
 * seed's "goods" list (specs under "properties"); the cart lives in "carts", favourites in
 * "goods_favorites", reservations in "goods_push_tips" and reminders in "goods_inventory_pushes".
 */
package com.obraria.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class GoodsApi {
    private static final String W = "public/home/WxStore/";

    private GoodsApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        on(s, W + "seacheGoodsListPage", r -> search(st, r));
        on(s, W + "getIndexSlideGoodsListTopH", r -> hotList(st, r));
        on(s, W + "getGoodsInfo", r -> goodsInfo(s, st, r));
        on(s, W + "getCateList", r -> StubServer.ok(st.list("categories")));
        on(s, W + "getIndexNewTjGoodsList", r -> newGoods(st));
        on(s, W + "addFavorite", r -> favorite(st, r));
        on(s, W + "set_goods_push_tip", r -> pushTip(st, r));
        on(s, W + "setGoodsInventoryIsokPush", r -> inventoryPush(st, r));
        on(s, W + "addCartGoods", r -> addCart(st, r));
        on(s, W + "getCartGoods", r -> cartList(st, r));
        on(s, W + "setCartGoodsInfo", r -> setCartCount(st, r));
        on(s, W + "deleteCartGoods", r -> deleteCart(st, r));
        on(s, W + "cartIsCanBuy", r -> canBuy(st, r));
        on(s, W + "getGoodsConfigInfo", r -> config(st));
    }


    /** Registers a call whose reply has its picture paths made absolute on this server. */
    static void on(StubServer s, String path, StubServer.Handler handler) {
        s.on(path, r -> absolute(s, handler.handle(r)));
    }

    private static final java.util.Set<String> PICTURES = new java.util.HashSet<>(java.util.Arrays.asList(
            "img_url", "thumb", "img_thumb", "head_img_url", "user_img", "user_head_img_url", "shareImg", "sky_video_img", "video_img"));

    /** The reply with every picture path (fields named like img_url, thumb, and img_list items) on this server. */
    static Object absolute(StubServer s, Object reply) {
        if (reply instanceof StubServer.Reply) {
            return reply;
        }
        JsonElement json = com.google.gson.JsonParser.parseString(StubServer.toJson(reply));
        walk(s, json);
        return json;
    }

    private static void walk(StubServer s, JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                walk(s, c);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                JsonElement v = f.getValue();
                if (PICTURES.contains(f.getKey()) && v.isJsonPrimitive()) {
                    f.setValue(new com.google.gson.JsonPrimitive(onServer(s, v.getAsString())));
                } else if (f.getKey().equals("img_list") && v.isJsonArray()) {
                    JsonArray fixed = new JsonArray();
                    for (JsonElement item : v.getAsJsonArray()) {
                        fixed.add(item.isJsonPrimitive() ? new com.google.gson.JsonPrimitive(onServer(s, item.getAsString())) : item);
                    }
                    f.setValue(fixed);
                } else {
                    walk(s, v);
                }
            }
        }
    }

    private static String onServer(StubServer s, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : s.baseUrl() + path.replaceFirst("^/+", "");
    }

    // ---- shared helpers (also used by OrderApi) ----

    /** The calling user: user_id, uid or userId, whichever the screen sends. */
    static String user(StubServer.Request r) {
        for (String key : new String[]{"user_id", "uid", "userId"}) {
            if (!r.param(key).isEmpty()) {
                return r.param(key);
            }
        }
        return "";
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int num(JsonObject o, String key) {
        try {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double money(JsonObject o, String key) {
        try {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String price(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static String[] split(String csv) {
        return csv.isEmpty() ? new String[0] : csv.split(",");
    }

    static JsonObject goods(Store st, String id) {
        return st.find("goods", "id", id);
    }

    /** The spec (property combination) of the goods, or null for "0"/none. */
    static JsonObject spec(JsonObject goods, String gpid) {
        if (goods == null || !goods.has("properties")) {
            return null;
        }
        for (JsonElement e : goods.getAsJsonArray("properties")) {
            if (str(e.getAsJsonObject(), "id").equals(gpid)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean hasSpecs(JsonObject goods) {
        return goods.has("properties") && goods.getAsJsonArray("properties").size() > 0;
    }

    /** Stock of the goods, or of its spec when one is named. */
    static int stock(JsonObject goods, String gpid) {
        JsonObject spec = spec(goods, gpid);
        if (spec != null) {
            return num(spec, "inventory");
        }
        if (hasSpecs(goods)) {
            int total = 0;
            for (JsonElement e : goods.getAsJsonArray("properties")) {
                total += num(e.getAsJsonObject(), "inventory");
            }
            return total;
        }
        return num(goods, "inventory");
    }

    static void takeStock(JsonObject goods, String gpid, int count) {
        JsonObject spec = spec(goods, gpid);
        JsonObject holder = spec != null ? spec : goods;
        holder.addProperty("inventory", num(holder, "inventory") - count);
    }

    static double unitPrice(JsonObject goods, String gpid) {
        JsonObject spec = spec(goods, gpid);
        return spec != null ? money(spec, "price") : money(goods, "price");
    }

    /** The spec's values in order, as [{name, value}]. */
    static JsonArray specValues(JsonObject spec) {
        JsonArray values = new JsonArray();
        if (spec != null && spec.has("values")) {
            for (Map.Entry<String, JsonElement> e : spec.getAsJsonObject("values").entrySet()) {
                JsonObject v = new JsonObject();
                v.addProperty("name", e.getKey());
                v.addProperty("value", e.getValue().getAsString());
                values.add(v);
            }
        }
        return values;
    }

    static boolean onSale(JsonObject goods) {
        return !goods.has("updown") || num(goods, "updown") == 1;
    }

    /** A goods card as the lists read it (search, category, hot and new goods). */
    static JsonObject card(Store st, JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", num(g, "id"));
        o.addProperty("name", str(g, "name"));
        o.addProperty("img_url", str(g, "img_url"));
        o.addProperty("thumb", str(g, "thumb"));
        o.addProperty("price", str(g, "price"));
        o.addProperty("ori_price", str(g, "ori_price"));
        o.addProperty("sale", num(g, "sale"));
        o.addProperty("sale_is_hide", num(g, "sale_is_hide"));
        o.addProperty("inventory", stock(g, "0"));
        o.addProperty("updown", onSale(g) ? 1 : 0);
        o.addProperty("is_star_signing", num(g, "is_star_signing"));
        o.addProperty("is_presale_goods", num(g, "is_presale_goods"));
        o.addProperty("presale_start_status", presaleStarted(g) ? 1 : 0);
        o.addProperty("presale_start_time", str(g, "presale_start_time"));
        o.addProperty("is_end_buy", num(g, "is_end_buy"));
        o.addProperty("goods_delivery_tag", str(g, "goods_delivery_tag"));
        o.addProperty("sub_station_id", num(g, "sub_station_id"));
        o.addProperty("sub_station_tag", str(g, "sub_station_tag"));
        o.addProperty("tag_str", str(g, "tag_str"));
        return o;
    }

    static boolean presaleStarted(JsonObject g) {
        if (num(g, "is_presale_goods") != 1) {
            return true;
        }
        return str(g, "presale_start_time").compareTo(now()) <= 0;
    }

    static JsonArray visibleGoods(Store st) {
        JsonArray all = new JsonArray();
        for (JsonElement e : st.list("goods")) {
            if (onSale(e.getAsJsonObject())) {
                all.add(e);
            }
        }
        return all;
    }

    // ---- search, lists and detail ----

    private static Object search(Store st, StubServer.Request r) {
        String keyword = r.param("keyword").trim().toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement e : visibleGoods(st)) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "name").toLowerCase(Locale.ROOT).contains(keyword)) {
                found.add(card(st, g));
            }
        }
        return StubServer.ok(Store.page(found, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
    }

    /** The best sellers of today (top_type 1), this week (2) or this month (3). */
    private static Object hotList(Store st, StubServer.Request r) {
        String field = r.intParam("top_type", 1) == 2 ? "sale_week" : r.intParam("top_type", 1) == 3 ? "sale_month" : "sale_day";
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement e : visibleGoods(st)) {
            if (num(e.getAsJsonObject(), field) > 0) {
                ranked.add(e.getAsJsonObject());
            }
        }
        ranked.sort(Comparator.comparingInt((JsonObject g) -> num(g, field)).reversed());
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(10, ranked.size()); i++) {
            JsonObject card = card(st, ranked.get(i));
            card.addProperty("sale", num(ranked.get(i), field));
            list.add(card);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return StubServer.ok(data);
    }

    private static Object goodsInfo(StubServer s, Store st, StubServer.Request r) {
        JsonObject g = goods(st, r.param("id"));
        if (g == null) {
            return StubServer.fail(1, "This goods does not exist");
        }
        String user = user(r);
        JsonObject d = card(st, g);
        d.addProperty("price", money(g, "price"));
        d.addProperty("discount_price", money(g, "discount_price"));
        d.addProperty("discount_now_price", money(g, "discount_price"));
        d.addProperty("discount_end_time", str(g, "discount_end_time"));
        d.addProperty("server_now_time", now());
        JsonArray images = g.has("img_list") ? g.getAsJsonArray("img_list").deepCopy() : new JsonArray();
        d.add("img_list", images);
        d.addProperty("video_url", str(g, "video_url"));
        d.addProperty("detail_desc", str(g, "detail_desc").isEmpty() ? "<p>" + str(g, "name") + "</p>" : str(g, "detail_desc"));
        d.add("commitment", new JsonArray());
        d.addProperty("is_favorite", findPair(st, "goods_favorites", "user_id", user, "gid", str(g, "id")) != null ? 1 : 0);
        d.addProperty("is_ccl_mode", num(g, "is_ccl_mode"));
        d.addProperty("is_buy_vip", num(g, "is_buy_vip"));
        d.addProperty("is_buy_vip_ok", num(g, "is_buy_vip") <= userLevel(st, user) ? 1 : 0);
        d.addProperty("is_end_buy_display", num(g, "is_end_buy_display"));
        d.addProperty("end_buy_time", str(g, "end_buy_time"));
        d.addProperty("is_goods_num_max", 1);
        d.addProperty("is_goods_num_max_msg", "Only " + stock(g, "0") + " left");
        d.addProperty("is_push_goods_inventory", inventoryPushed(st, user, str(g, "id"), "") ? 1 : 0);
        d.addProperty("is_set_goods_push_tip", findPair(st, "goods_push_tips", "user_id", user, "goods_id", str(g, "id")) != null ? 1 : 0);
        d.addProperty("presale_count", countOf(st, "goods_push_tips", "goods_id", str(g, "id")));
        d.addProperty("presale_expected_outbound", str(g, "presale_expected_outbound"));
        d.add("presale_expected_outbound_tiplist", new JsonArray());
        // a group buy counts the pieces ordered so far against the number it needs
        d.addProperty("group_status", num(g, "group_status"));
        d.addProperty("group_service_info", str(g, "group_service_info"));
        d.addProperty("group_service_content", str(g, "group_service_content"));
        d.addProperty("group_count_buy", orderedPieces(st, str(g, "id")));
        d.addProperty("group_count_standard", Math.max(1, num(g, "group_count_standard")));
        d.add("goods_buy_user", new JsonArray());
        d.addProperty("goods_buybox_hg", 60);
        d.addProperty("shareTitle", str(g, "name"));
        d.addProperty("shareContent", str(g, "name"));
        d.addProperty("shareLink", s.baseUrl() + "goodsDetail?gid=" + str(g, "id"));
        d.addProperty("shareImg", str(g, "img_url"));

        // specs: every value of every property name, and each combination with its own stock
        JsonArray all = new JsonArray();
        JsonArray combos = new JsonArray();
        if (hasSpecs(g)) {
            Map<String, JsonArray> names = new LinkedHashMap<>();
            for (JsonElement e : g.getAsJsonArray("properties")) {
                JsonObject p = e.getAsJsonObject();
                for (JsonElement v : specValues(p)) {
                    String name = str(v.getAsJsonObject(), "name");
                    String value = str(v.getAsJsonObject(), "value");
                    JsonArray values = names.computeIfAbsent(name, k -> new JsonArray());
                    boolean known = false;
                    for (JsonElement k : values) {
                        known |= str(k.getAsJsonObject(), "value").equals(value);
                    }
                    if (!known) {
                        JsonObject item = new JsonObject();
                        item.addProperty("value", value);
                        item.addProperty("img_url", str(p, "img_url"));
                        item.addProperty("img_thumb", str(p, "img_url"));
                        item.addProperty("goods_limit", 0);
                        item.addProperty("goods_num_max", 99);
                        item.addProperty("hot_tag", 0);
                        values.add(item);
                    }
                }
                JsonObject combo = new JsonObject();
                combo.addProperty("id", num(p, "id"));
                combo.addProperty("price", money(p, "price"));
                combo.addProperty("discount_now_price", money(p, "price"));
                combo.addProperty("ori_price", str(g, "ori_price"));
                combo.addProperty("inventory", num(p, "inventory"));
                combo.addProperty("img_url", str(p, "img_url"));
                combo.addProperty("img_thumb", str(p, "img_url"));
                combo.addProperty("is_push_goods_inventory", inventoryPushed(st, user, str(g, "id"), str(p, "id")) ? 1 : 0);
                // a spec may carry its own purchase limit and the most one order may take
                combo.addProperty("goods_limit", num(p, "goods_limit"));
                combo.addProperty("goods_num_max", p.has("goods_num_max") ? num(p, "goods_num_max") : Math.max(1, num(p, "inventory")));
                combo.addProperty("hot_tag", 0);
                combo.add("propertyListN", specValues(p));
                combos.add(combo);
            }
            for (Map.Entry<String, JsonArray> e : names.entrySet()) {
                JsonObject prop = new JsonObject();
                prop.addProperty("name", e.getKey());
                prop.addProperty("view_type", 0);
                prop.add("value_list", e.getValue());
                all.add(prop);
            }
        }
        d.add("propertyAllN", all);
        d.add("propertyList", combos);
        return StubServer.ok(d);
    }

    /** Pieces of the goods in orders that are not cancelled. */
    private static int orderedPieces(Store st, String gid) {
        int pieces = 0;
        for (JsonElement e : st.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            int cancelled = OrderApi.cancelled(o);
            if (num(o, "state") == cancelled || !o.has("goods")) {
                continue;
            }
            for (JsonElement line : o.getAsJsonArray("goods")) {
                if (str(line.getAsJsonObject(), "gid").equals(gid)) {
                    pieces += num(line.getAsJsonObject(), "count");
                }
            }
        }
        return pieces;
    }

    private static int userLevel(Store st, String user) {
        JsonObject u = st.find("users", "id", user);
        return u == null ? 0 : num(u, "grade_level");
    }

    private static Object newGoods(Store st) {
        JsonArray found = new JsonArray();
        for (JsonElement e : visibleGoods(st)) {
            if (num(e.getAsJsonObject(), "is_new") == 1) {
                found.add(card(st, e.getAsJsonObject()));
            }
        }
        return StubServer.ok(found);
    }

    // ---- favourites and reminders ----

    static JsonObject findPair(Store st, String list, String f1, String v1, String f2, String v2) {
        for (JsonElement e : st.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, f1).equals(v1) && str(o, f2).equals(v2)) {
                return o;
            }
        }
        return null;
    }

    private static int countOf(Store st, String list, String field, String value) {
        int n = 0;
        for (JsonElement e : st.list(list)) {
            if (str(e.getAsJsonObject(), field).equals(value)) {
                n++;
            }
        }
        return n;
    }

    /** type "0" adds the goods to the user's favourites, "1" takes it out. */
    private static Object favorite(Store st, StubServer.Request r) {
        String user = user(r);
        String gid = r.param("gid");
        if (user.isEmpty()) {
            return StubServer.fail(40101, "Please log in");
        }
        if (goods(st, gid) == null) {
            return StubServer.fail(1, "This goods does not exist");
        }
        JsonObject fav = findPair(st, "goods_favorites", "user_id", user, "gid", gid);
        if ("1".equals(r.param("type"))) {
            if (fav == null) {
                return StubServer.fail(1, "This goods is not in your favourites");
            }
            st.list("goods_favorites").remove(fav);
        } else {
            if (fav != null) {
                return StubServer.fail(1, "This goods is already in your favourites");
            }
            JsonObject o = new JsonObject();
            o.addProperty("user_id", user);
            o.addProperty("gid", gid);
            o.addProperty("add_time", now());
            st.list("goods_favorites").add(o);
        }
        return StubServer.ok(null);
    }

    /** Reservation of a presale goods that has not started selling. */
    private static Object pushTip(Store st, StubServer.Request r) {
        String user = user(r);
        JsonObject g = goods(st, r.param("goods_id"));
        if (g == null) {
            return StubServer.fail(1, "This goods does not exist");
        }
        if (num(g, "is_presale_goods") != 1 || presaleStarted(g)) {
            return StubServer.fail(1, "This goods is already on sale");
        }
        if (findPair(st, "goods_push_tips", "user_id", user, "goods_id", str(g, "id")) != null) {
            return StubServer.fail(1, "You have already reserved this goods");
        }
        JsonObject o = new JsonObject();
        o.addProperty("user_id", user);
        o.addProperty("goods_id", str(g, "id"));
        st.list("goods_push_tips").add(o);
        return StubServer.ok(null);
    }

    static boolean inventoryPushed(Store st, String user, String gid, String gpid) {
        for (JsonElement e : st.list("goods_inventory_pushes")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "user_id").equals(user) && str(o, "goods_id").equals(gid) && str(o, "goods_property_id").equals(gpid)) {
                return true;
            }
        }
        return false;
    }

    /** A reminder when a sold-out goods (or spec) is back in stock. */
    private static Object inventoryPush(Store st, StubServer.Request r) {
        String user = user(r);
        JsonObject g = goods(st, r.param("goods_id"));
        String gpid = r.param("goods_property_id");
        if (g == null) {
            return StubServer.fail(1, "This goods does not exist");
        }
        if (stock(g, gpid.isEmpty() ? "0" : gpid) > 0) {
            return StubServer.fail(1, "This goods is in stock");
        }
        if (inventoryPushed(st, user, str(g, "id"), gpid)) {
            return StubServer.fail(1, "The reminder is already set");
        }
        JsonObject o = new JsonObject();
        o.addProperty("user_id", user);
        o.addProperty("goods_id", str(g, "id"));
        o.addProperty("goods_property_id", gpid);
        st.list("goods_inventory_pushes").add(o);
        return StubServer.ok(null);
    }

    // ---- cart ----

    static JsonObject cartItem(Store st, String user, String gid, String gpid, int ccl) {
        for (JsonElement e : st.list("carts")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "user_id").equals(user) && str(o, "gid").equals(gid) && str(o, "gpid").equals(gpid)
                    && num(o, "is_ccl_mode") == ccl) {
                return o;
            }
        }
        return null;
    }

    /** Puts goods in the user's cart (added to a row of the same goods and spec). */
    static Object addToCart(Store st, String user, String gid, String gpid, int count, int ccl) {
        JsonObject g = goods(st, gid);
        if (g == null || !onSale(g)) {
            return StubServer.fail(1, "This goods is not on sale");
        }
        if (hasSpecs(g) && spec(g, gpid) == null) {
            return StubServer.fail(1, "Please choose a specification");
        }
        if (count <= 0) {
            return StubServer.fail(1, "Please choose a quantity");
        }
        JsonObject row = cartItem(st, user, gid, gpid, ccl);
        int total = count + (row == null ? 0 : num(row, "goods_count"));
        if (total > stock(g, gpid)) {
            return StubServer.fail(1, "Only " + stock(g, gpid) + " left in stock");
        }
        boolean mixed = false;
        for (JsonElement e : st.list("carts")) {
            JsonObject o = e.getAsJsonObject();
            mixed |= str(o, "user_id").equals(user) && num(o, "is_ccl_mode") != ccl;
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", st.nextId("carts"));
            row.addProperty("user_id", user);
            row.addProperty("gid", gid);
            row.addProperty("gpid", gpid);
            row.addProperty("is_ccl_mode", ccl);
            row.addProperty("add_time", now());
            st.list("carts").add(row);
        }
        row.addProperty("goods_count", total);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_hunhe_order_tip", mixed ? 1 : 0);
        data.put("is_hunhe_order_tipmsg", mixed ? "Draw goods and normal goods are paid in separate orders" : "");
        return StubServer.ok(data);
    }

    private static Object addCart(Store st, StubServer.Request r) {
        String user = user(r);
        if (user.isEmpty()) {
            return StubServer.fail(40101, "Please log in");
        }
        String gpid = r.param("gpid").isEmpty() ? "0" : r.param("gpid");
        return addToCart(st, user, r.param("gid"), gpid, r.intParam("count", 0), r.intParam("is_ccl_mode", 0));
    }

    private static Object cartList(Store st, StubServer.Request r) {
        String user = user(r);
        JsonArray rows = new JsonArray();
        for (JsonElement e : st.list("carts")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject g = goods(st, str(c, "gid"));
            if (!str(c, "user_id").equals(user) || g == null) {
                continue;
            }
            JsonObject spec = spec(g, str(c, "gpid"));
            int stock = stock(g, str(c, "gpid"));
            JsonObject o = new JsonObject();
            o.addProperty("id", str(c, "id"));
            o.addProperty("gid", str(c, "gid"));
            o.addProperty("gpid", str(c, "gpid"));
            o.addProperty("goods_name", str(g, "name"));
            o.addProperty("thumb", spec != null && !str(spec, "img_url").isEmpty() ? str(spec, "img_url") : str(g, "thumb"));
            o.addProperty("price", unitPrice(g, str(c, "gpid")));
            o.addProperty("goods_count", num(c, "goods_count"));
            o.addProperty("goods_num_max", Math.max(1, stock));
            o.addProperty("is_goods_num_max", 1);
            o.addProperty("is_goods_num_max_msg", "Only " + stock + " left in stock");
            o.addProperty("is_ccl_mode", num(c, "is_ccl_mode"));
            o.addProperty("sub_station_tag", str(g, "sub_station_tag"));
            o.addProperty("goods_delivery_tag", str(g, "goods_delivery_tag"));
            o.add("property", specValues(spec));
            rows.add(o);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dataList", rows);
        return StubServer.ok(data);
    }

    /** Sets a cart row's count, kept within the stock; the reply carries the count stored. */
    private static Object setCartCount(Store st, StubServer.Request r) {
        JsonObject row = st.find("carts", "id", r.param("cart_id"));
        if (row == null || !str(row, "user_id").equals(user(r))) {
            return StubServer.fail(1, "This goods is no longer in your cart");
        }
        int count = r.intParam("cart_googs_count", 0);
        if (count <= 0) {
            return StubServer.fail(1, "The quantity must be at least 1");
        }
        int stock = stock(goods(st, str(row, "gid")), str(row, "gpid"));
        row.addProperty("goods_count", Math.min(count, Math.max(stock, 1)));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goods_count", num(row, "goods_count"));
        return StubServer.ok(data);
    }

    private static Object deleteCart(Store st, StubServer.Request r) {
        String user = user(r);
        int removed = 0;
        for (String id : split(r.param("ids"))) {
            JsonObject row = st.find("carts", "id", id.trim());
            if (row != null && str(row, "user_id").equals(user)) {
                st.list("carts").remove(row);
                removed++;
            }
        }
        return removed == 0 ? StubServer.fail(1, "Nothing to delete") : StubServer.ok(null);
    }

    /** Every chosen goods must still be on sale and in stock. */
    private static Object canBuy(Store st, StubServer.Request r) {
        String[] gids = split(r.param("gids"));
        String[] gpids = split(r.param("gpids"));
        if (gids.length == 0) {
            return StubServer.fail(1, "Please choose goods");
        }
        for (int i = 0; i < gids.length; i++) {
            JsonObject g = goods(st, gids[i]);
            String gpid = i < gpids.length ? gpids[i] : "0";
            if (g == null || !onSale(g)) {
                return StubServer.fail(1, "A chosen goods is no longer on sale");
            }
            if (stock(g, gpid) <= 0) {
                return StubServer.fail(1, str(g, "name") + " is sold out");
            }
        }
        return StubServer.ok(null);
    }

    /** The cart settings, answered as a flat object (the app reads the fields at the top). */
    private static Object config(Store st) {
        JsonObject c = st.object("goods_config").deepCopy();
        c.addProperty("errorCode", 0);
        c.addProperty("errorInfo", "");
        return c;
    }
}
