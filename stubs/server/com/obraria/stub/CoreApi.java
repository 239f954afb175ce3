/*
 * Server stand-in, app core: API status, app version, platform config, cart count, the
 * home feed (navigation, hot keywords, banners, index data, goods pages, notices, activity config,
 * unread messages) and the files the config names (images, region data, the APK).
 */
package com.obraria.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class CoreApi {
    private CoreApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("public/home/CenterApi/getApiStatus", r -> StubServer.ok("ok"));
        s.on("public/home/WxStore/getAppVersion", r -> StubServer.ok(absolute(s, st.object("app_version").deepCopy(), "apkUrl")));
        s.on("public/home/WxStore/getPlatformConfigInfo", r -> StubServer.ok(config(s)));
        s.on("public/home/User/getCartGoodsCount", r -> {
            int count = 0;
            for (JsonElement e : st.list("carts")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("user_id").getAsString().equals(r.param("user_id"))) {
                    count += c.get("goods_count").getAsInt();
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cart_goods_count", count);
            return StubServer.ok(data);
        });
        s.on("public/home/WxStore/getGroupBuyIndexData", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            JsonArray nav = new JsonArray();
            for (JsonElement e : st.list("categories")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("pub_link_type", 0);
                nav.add(c);
            }
            data.put("navList", nav);
            data.put("HotkeywordList", st.list("hot_keywords"));
            data.put("keywordListInterval", 3);
            return StubServer.ok(data);
        });
        s.on("public/home/WxStore/getCateGoodsPage", r -> StubServer.ok(Store.page(
                goods(s, r.param("cate_id"), r.param("name")), r.intParam("pageIndex", 1), r.intParam("pageSize", 20))));
        s.on("public/home/WxStore/getIndexDataInfo", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cateList", st.list("categories"));
            JsonObject top = new JsonObject();
            top.addProperty("refresh_interval", 30);
            top.add("list", select(s, "is_hot"));
            data.put("SlideGoodsListTopH", top);
            data.put("SlideGoodsListH", select(s, "is_new"));
            JsonArray group = new JsonArray();
            for (JsonElement e : st.list("group_goods")) {
                JsonObject g = e.getAsJsonObject();
                JsonObject goods = st.find("goods", "id", g.get("goods_id").getAsString());
                if (goods != null) {
                    JsonObject row = absolute(s, goods.deepCopy(), "img_url", "thumb");
                    row.add("group_count_standard", g.get("group_count_standard"));
                    row.add("group_count_buy", g.get("group_count_buy"));
                    group.add(row);
                }
            }
            data.put("groupGoodsList", group);
            // the feed's first page: the first category's goods, as the home tab lists them
            JsonArray categories = st.list("categories");
            String first = categories.size() == 0 ? "" : categories.get(0).getAsJsonObject().get("id").getAsString();
            data.put("recommendGoodsList", Store.page(goods(s, first, ""), 1, 20).get("dataList"));
            return StubServer.ok(data);
        });
        s.on("public/home/WxStore/getSlideListNew", r -> {
            JsonArray banners = new JsonArray();
            for (JsonElement e : st.list("banners")) {
                if (e.getAsJsonObject().get("type").getAsString().equals(r.param("type"))) {
                    banners.add(absolute(s, e.getAsJsonObject().deepCopy(), "img_url"));
                }
            }
            return StubServer.ok(banners);
        });
        s.on("public/home/WxStore/getNoticeListTopNew", r -> StubServer.ok(st.list("notices")));
        s.on("public/home/WxStore/getActivityConfig", r -> StubServer.ok(
                absolute(s, st.object("activity_config").deepCopy(), "ccl_img_url", "zero_prize_img_url")));
        s.on("public/home/WxStore/getNewInfoOne", r -> {
            int unread = 0;
            for (JsonElement e : st.list("notices")) {
                if (!AccountApi.isRead(st, r.param("user_id"), e.getAsJsonObject().get("id").getAsString())) {
                    unread++;
                }
            }
            JsonObject one = new JsonObject();
            one.addProperty("not_read_count", unread);
            one.addProperty("describe", unread + " unread messages");
            JsonArray data = new JsonArray();
            data.add(one);
            return StubServer.ok(data);
        });
        s.on("public/home/TencentCloud/getCloudServiceUserSig", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("UserSig", "");
            data.put("RequestId", r.param("user_id"));
            return data;
        });
        s.onPrefix("public/img/", r -> new StubServer.Reply(200, "image/png", png(r.path)));
        s.on("public/data/address_json.json", r -> new StubServer.Reply(200, "application/json",
                st.list("address_json").toString().getBytes(StandardCharsets.UTF_8)));
        s.on("public/data/global_address_json.json", r -> new StubServer.Reply(200, "application/json",
                st.list("global_address_json").toString().getBytes(StandardCharsets.UTF_8)));
        // The body served here is a short line of text under the APK content type, whereas a real
        // APK is a ZIP archive, so an Android package installer handed these bytes would refuse to
        // install them.
        s.on("public/apk/app.apk", r -> new StubServer.Reply(200, "application/vnd.android.package-archive",
                "stand-in apk".getBytes(StandardCharsets.UTF_8)));
    }

    /** The platform config: shares, tips, splash image and region data versions and URLs. */
    static Map<String, Object> config(StubServer s) {
        JsonObject c = s.store.object("platform_config");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("api_error_tip_msg", "");
        data.put("app_delivery_jy_msg", "");
        data.put("user_center_bottom_sv", "");
        data.put("app_screen_img_time", 3);
        data.put("app_screen_img_ver", c.has("app_screen_img_ver") ? c.get("app_screen_img_ver").getAsInt() : 1);
        data.put("app_screen_img_url", s.baseUrl() + "public/img/splash.png");
        data.put("order_transfer_apply_describe", "");
        data.put("address_data_url", s.baseUrl() + "public/data/address_json.json");
        data.put("address_data_version", c.has("address_data_version") ? c.get("address_data_version").getAsInt() : 1);
        data.put("country_adr_data_url", s.baseUrl() + "public/data/global_address_json.json");
        data.put("country_adr_data_version", c.has("country_adr_data_version") ? c.get("country_adr_data_version").getAsInt() : 2);
        data.put("holiday_tip_is_open", 0);
        data.put("holiday_tip_type", 0);
        data.put("holiday_tip_title", "");
        data.put("holiday_tip_content", "");
        data.put("zero_prize_share", absolute(s, c.getAsJsonObject("zero_prize_share").deepCopy(), "zero_prize_share_weburl"));
        data.put("order_share", absolute(s, c.getAsJsonObject("order_share").deepCopy(), "order_share_weburl"));
        data.put("is_auth_login", 0);
        data.put("paypage_end_time", 1800);
        data.put("address_control_list", s.store.list("address_control_list"));
        data.put("prompt_ad_list", new JsonArray());
        data.put("delivery_price_tip_msg", "");
        data.put("app_top_text_tip", "");
        return data;
    }

    /** Goods of the category (all when empty) whose name contains the keyword (all when empty). */
    static JsonArray goods(StubServer s, String cateId, String keyword) {
        JsonArray result = new JsonArray();
        for (JsonElement e : s.store.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (!cateId.isEmpty() && !g.get("cate_id").getAsString().equals(cateId)) {
                continue;
            }
            if (!keyword.isEmpty() && !g.get("name").getAsString().toLowerCase().contains(keyword.toLowerCase())) {
                continue;
            }
            result.add(absolute(s, g.deepCopy(), "img_url", "thumb"));
        }
        return result;
    }

    private static JsonArray select(StubServer s, String flag) {
        JsonArray result = new JsonArray();
        for (JsonElement e : goods(s, "", "")) {
            JsonObject g = e.getAsJsonObject();
            if (g.has(flag) && g.get(flag).getAsInt() == 1) {
                result.add(g);
            }
        }
        return result;
    }

    /** Makes the named relative paths of the object full URLs on this server. */
    static JsonObject absolute(StubServer s, JsonObject o, String... fields) {
        for (String f : fields) {
            if (o.has(f) && !o.get(f).isJsonNull()) {
                String v = o.get(f).getAsString();
                if (!v.isEmpty() && !v.startsWith("http")) {
                    o.addProperty(f, s.baseUrl() + v);
                }
            }
        }
        return o;
    }

    /** A small solid-colour PNG, its colour taken from the path, so each image is told apart. */
    static byte[] png(String path) {
        int rgb = path.hashCode() & 0xffffff;
        int w = 16, h = 16;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[raw.length + 64];
        int n = deflater.deflate(buffer);
        byte[] idat = new byte[n];
        System.arraycopy(buffer, 0, idat, 0, n);
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        List<byte[]> parts = new ArrayList<>();
        parts.add(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        parts.add(chunk("IHDR", ihdr));
        parts.add(chunk("IDAT", idat));
        parts.add(chunk("IEND", new byte[0]));
        int size = 0;
        for (byte[] p : parts) {
            size += p.length;
        }
        byte[] out = new byte[size];
        int pos = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, out, pos, p.length);
            pos += p.length;
        }
        return out;
    }

    private static byte[] chunk(String type, byte[] data) {
        byte[] out = new byte[12 + data.length];
        int len = data.length;
        out[0] = (byte) (len >> 24);
        out[1] = (byte) (len >> 16);
        out[2] = (byte) (len >> 8);
        out[3] = (byte) len;
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(t, 0, out, 4, 4);
        System.arraycopy(data, 0, out, 8, data.length);
        CRC32 crc = new CRC32();
        crc.update(out, 4, 4 + data.length);
        long c = crc.getValue();
        out[8 + data.length] = (byte) (c >> 24);
        out[9 + data.length] = (byte) (c >> 16);
        out[10 + data.length] = (byte) (c >> 8);
        out[11 + data.length] = (byte) c;
        return out;
    }
}
