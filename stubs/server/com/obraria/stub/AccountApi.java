/*
 * Server stand-in, account area: the SMS code (the RSA-encrypted text/plain post to
 * PubApi/sendMsgCode, and the older sendPhoneVerifyNumberNew), sign-in by code, third-party
 * sign-in relations and phone binding, the profile (getUserInfo, setUserInfo),
 * calling codes, addresses and the region files, coupons, favourites, notices and their types,
 * feedback, account removal and the OSS STS token.
 *
 * Seed keys: users, addresses, phone_codes (code, name, types = the typeId lists it shows in),
 * address_json and global_address_json (the {text, code, children} region trees the pickers read,
 * which CoreApi serves as the files the platform config names; src/main/assets holds copies),
 * news_types, notices, notice_reads (user_id, notice_id), feedback_types, feedbacks; coupons are
 * the order area's user_coupons and favourites the goods area's goods_favorites. State made here:
 * sms_codes, user_relations, oss_tokens. The counts in getUserInfo come from orders (user_id,
 * state), goods_favorites and user_coupons. Picture paths go out as URLs on this server.
 *
 * An SMS code is 4 digits, valid for 10 minutes and for one sign-in. There is no SMS gateway: the
 * code is printed on the server's console (and kept in sms_codes). The code request's body is the
 * app's RSA (PKCS#1, 2048-bit) ciphertext of {phone_zone, phone}; the private key is not here, so
 * the request is only checked for being such a ciphertext, and the code is not tied to a phone.
 */
package com.obraria.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

final class AccountApi {
    private static final String API = "public/home/WxStore/";
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApi() {
    }

    static void register(StubServer s) {
        Store store = s.store;

        // --- SMS codes and sign-in ---
        s.on("public/home/PubApi/sendMsgCode", r -> {
            byte[] cipher;
            try {
                cipher = Base64.getMimeDecoder().decode(r.bodyText());
            } catch (IllegalArgumentException e) {
                cipher = new byte[0];
            }
            if (cipher.length == 0 || cipher.length % 256 != 0) {
                return StubServer.fail(1, "请求无效");
            }
            return issueCode(store);
        });
        s.on(API + "sendPhoneVerifyNumberNew", r -> {
            if (r.param("phone").isEmpty()) {
                return StubServer.fail(1, "请输入手机号");
            }
            return issueCode(store);
        });
        s.on(API + "loginSms", r -> {
            if (r.param("phone").isEmpty()) {
                return StubServer.fail(1, "请输入手机号");
            }
            Map<String, Object> refused = useCode(store, r);
            if (refused != null) {
                return refused;
            }
            JsonObject user = userByPhone(store, r.param("phone_zone"), r.param("phone"), "");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", str(user, "id"));
            data.put("phone", str(user, "phone"));
            data.put("jpush_alias", str(user, "jpush_alias"));
            return ok("登录成功", data);
        });
        s.on(API + "loginUserRelation", r -> {
            if (r.param("open_id").isEmpty()) {
                return StubServer.fail(1, "授权信息无效");
            }
            JsonObject user = null;
            for (JsonElement e : store.list("user_relations")) {
                JsonObject rel = e.getAsJsonObject();
                if (str(rel, "relation_type").equals(r.param("relation_type")) && str(rel, "open_id").equals(r.param("open_id"))) {
                    user = store.find("users", "id", str(rel, "user_id"));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", user == null ? 0 : Integer.parseInt(str(user, "id")));
            data.put("phone", user == null ? "" : str(user, "phone"));
            data.put("jpush_alias", user == null ? "" : str(user, "jpush_alias"));
            return StubServer.ok(data);
        });
        s.on(API + "loginUserRelationBdingPhone", r -> {
            if (r.param("open_id").isEmpty()) {
                return StubServer.fail(1, "授权信息无效");
            }
            if (r.param("phone").isEmpty()) {
                return StubServer.fail(1, "请输入手机号");
            }
            Map<String, Object> refused = useCode(store, r);
            if (refused != null) {
                return refused;
            }
            JsonObject user = userByPhone(store, r.param("phone_zone"), r.param("phone"), r.param("nickname"));
            JsonObject rel = new JsonObject();
            rel.addProperty("relation_type", r.param("relation_type"));
            rel.addProperty("open_id", r.param("open_id"));
            rel.addProperty("unionid", r.param("unionid"));
            rel.addProperty("user_id", str(user, "id"));
            store.list("user_relations").add(rel);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", Integer.parseInt(str(user, "id")));
            data.put("phone", str(user, "phone"));
            data.put("nick_name", str(user, "nick_name"));
            return ok("绑定成功", data);
        });
        s.on(API + "wxappBdingPhone", r -> {
            JsonObject user = store.find("users", "id", r.param("user_id"));
            if (user == null) {
                return StubServer.fail(1, "请先登录");
            }
            if (r.param("phone").isEmpty()) {
                return StubServer.fail(1, "请输入手机号");
            }
            for (JsonElement e : store.list("users")) {
                JsonObject other = e.getAsJsonObject();
                if (other != user && str(other, "phone").equals(r.param("phone")) && str(other, "phone_zone").equals(r.param("phone_zone"))) {
                    return StubServer.fail(1, "该手机号已绑定其他账号");
                }
            }
            Map<String, Object> refused = useCode(store, r);
            if (refused != null) {
                return refused;
            }
            user.addProperty("phone", r.param("phone"));
            user.addProperty("phone_zone", r.param("phone_zone"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", Integer.parseInt(str(user, "id")));
            data.put("phone", str(user, "phone"));
            return ok("换绑成功", data);
        });
        s.on(API + "getPhoneCode", r -> {
            JsonArray codes = new JsonArray();
            for (JsonElement e : store.list("phone_codes")) {
                JsonObject code = e.getAsJsonObject();
                if (r.param("typeId").isEmpty() || code.getAsJsonArray("types").contains(new JsonPrimitive(r.param("typeId")))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("code", str(code, "code"));
                    item.addProperty("name", str(code, "name"));
                    codes.add(item);
                }
            }
            return StubServer.ok(codes);
        });

        // --- profile ---
        s.on(API + "getUserInfo", r -> {
            JsonObject user = store.find("users", "id", r.param("user_id"));
            if (user == null) {
                return StubServer.fail(1, "用户不存在");
            }
            JsonObject data = CoreApi.absolute(s, user.deepCopy(), "head_img_url", "home_img");
            int[] states = new int[4];
            int orders = 0;
            for (JsonElement e : store.list("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (str(order, "user_id").equals(str(user, "id"))) {
                    orders++;
                    int state = order.has("state") ? order.get("state").getAsInt() : -1;
                    if (state >= 0 && state < 4) {
                        states[state]++;
                    }
                }
            }
            data.addProperty("user_order_count", orders);
            for (int i = 0; i < 4; i++) {
                data.addProperty("user_order_count_" + i, states[i]);
            }
            data.addProperty("user_favorite_count", userRows(store, "goods_favorites", str(user, "id")).size());
            data.addProperty("user_coupon_count", coupons(store, str(user, "id"), true).size());
            return StubServer.ok(data);
        });
        s.on(API + "setUserInfo", r -> {
            JsonObject user = store.find("users", "id", r.param("user_id"));
            if (user == null) {
                return StubServer.fail(1, "请先登录");
            }
            if (r.params.containsKey("nick_name") && r.param("nick_name").isEmpty()) {
                return StubServer.fail(1, "昵称不能为空");
            }
            for (String key : new String[]{"nick_name", "head_img_url", "autograph", "home_img", "address", "birthday", "wechat_num"}) {
                if (r.params.containsKey(key)) {
                    user.addProperty(key, r.param(key));
                }
            }
            if (r.params.containsKey("sex")) {
                user.addProperty("sex", r.intParam("sex", 0));
            }
            return ok("修改成功", null);
        });

        // --- addresses and regions ---
        s.on(API + "addressListByUserId", r -> {
            List<JsonObject> rows = userRows(store, "addresses", r.param("user_id"));
            JsonArray list = new JsonArray();
            for (JsonObject a : rows) {
                if (a.get("is_default").getAsInt() == 1) {
                    list.add(a);
                }
            }
            for (JsonObject a : rows) {
                if (a.get("is_default").getAsInt() != 1) {
                    list.add(a);
                }
            }
            return StubServer.ok(list);
        });
        s.on(API + "insertAddress", r -> {
            JsonObject user = store.find("users", "id", r.param("user_id"));
            if (user == null) {
                return StubServer.fail(1, "请先登录");
            }
            String missing = missingAddressField(r);
            if (missing != null) {
                return StubServer.fail(1, missing);
            }
            JsonObject address = new JsonObject();
            address.addProperty("id", store.nextId("addresses"));
            address.addProperty("user_id", str(user, "id"));
            address.addProperty("phone", str(user, "phone"));
            fillAddress(address, r);
            address.addProperty("is_default", userRows(store, "addresses", str(user, "id")).isEmpty() ? 1 : 0);
            store.list("addresses").add(address);
            return ok("添加成功", null);
        });
        s.on(API + "getAddressInfo", r -> {
            JsonObject address = store.find("addresses", "id", r.param("id"));
            return address == null ? StubServer.fail(1, "地址不存在") : StubServer.ok(address);
        });
        s.on(API + "updateAddress", r -> {
            JsonObject address = store.find("addresses", "id", r.param("id"));
            if (address == null) {
                return StubServer.fail(1, "地址不存在");
            }
            String missing = missingAddressField(r);
            if (missing != null) {
                return StubServer.fail(1, missing);
            }
            fillAddress(address, r);
            return ok("修改成功", null);
        });
        s.on(API + "deleteAddress", r -> {
            JsonObject address = store.find("addresses", "id", r.param("id"));
            if (address == null) {
                return StubServer.fail(1, "地址不存在");
            }
            store.remove("addresses", "id", r.param("id"));
            List<JsonObject> rest = userRows(store, "addresses", str(address, "user_id"));
            if (address.get("is_default").getAsInt() == 1 && !rest.isEmpty()) {
                rest.get(0).addProperty("is_default", 1);
            }
            return ok("删除成功", null);
        });
        s.on(API + "setDefaultAddress", r -> {
            JsonObject address = store.find("addresses", "id", r.param("id"));
            if (address == null) {
                return StubServer.fail(1, "地址不存在");
            }
            for (JsonObject a : userRows(store, "addresses", str(address, "user_id"))) {
                a.addProperty("is_default", a == address ? 1 : 0);
            }
            return ok("设置成功", null);
        });

        // --- coupons and favourites ---
        s.on(API + "getUserCouponList", r -> {
            // is_expire "1" is the first tab, the coupons still to use; "0" the used or expired ones.
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("dataList", coupons(store, r.param("user_id"), "1".equals(r.param("is_expire"))));
            return StubServer.ok(data);
        });
        s.on(API + "getlikeListV1", r -> {
            JsonArray rows = new JsonArray();
            List<JsonObject> favorites = userRows(store, "goods_favorites", r.param("user_id"));
            for (int i = favorites.size() - 1; i >= 0; i--) {
                JsonObject goods = store.find("goods", "id", str(favorites.get(i), "gid"));
                if (goods != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("gid", str(goods, "id"));
                    row.addProperty("name", str(goods, "name"));
                    row.addProperty("price", str(goods, "price"));
                    row.addProperty("img_url", str(goods, "img_url"));
                    CoreApi.absolute(s, row, "img_url");
                    row.addProperty("add_time", str(favorites.get(i), "add_time"));
                    rows.add(row);
                }
            }
            return StubServer.ok(Store.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
        });

        // --- notices ---
        s.on(API + "getNewsTypeList", r -> {
            JsonArray types = new JsonArray();
            for (JsonElement e : store.list("news_types")) {
                JsonObject type = e.getAsJsonObject().deepCopy();
                int unread = 0;
                for (JsonElement n : store.list("notices")) {
                    if (str(n.getAsJsonObject(), "cat_id").equals(str(type, "id")) && !isRead(store, r.param("user_id"), str(n.getAsJsonObject(), "id"))) {
                        unread++;
                    }
                }
                type.addProperty("unread_count", unread);
                types.add(type);
            }
            return StubServer.ok(types);
        });
        s.on(API + "getUserNewsList", r -> {
            String catId = r.param("cat_id");
            boolean all = catId.isEmpty() || "0".equals(catId) || "-1".equals(catId);
            JsonArray rows = new JsonArray();
            JsonArray notices = store.list("notices");
            for (int i = notices.size() - 1; i >= 0; i--) {
                JsonObject notice = notices.get(i).getAsJsonObject();
                if (all || str(notice, "cat_id").equals(catId)) {
                    JsonObject row = notice.deepCopy();
                    row.addProperty("is_read", isRead(store, r.param("user_id"), str(notice, "id")) ? 1 : 0);
                    rows.add(row);
                }
            }
            return StubServer.ok(Store.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
        });
        s.on(API + "noticeOneTouchRead", r -> {
            if (store.find("users", "id", r.param("user_id")) == null) {
                return StubServer.fail(1, "请先登录");
            }
            for (JsonElement e : store.list("notices")) {
                markRead(store, r.param("user_id"), str(e.getAsJsonObject(), "id"));
            }
            return ok("已全部标为已读", null);
        });
        s.on(API + "getNoticeInfo", r -> {
            JsonObject notice = store.find("notices", "id", r.param("id"));
            if (notice == null) {
                return StubServer.fail(1, "消息不存在");
            }
            if (store.find("users", "id", r.param("user_id")) != null) {
                markRead(store, r.param("user_id"), str(notice, "id"));
            }
            JsonObject data = notice.deepCopy();
            data.addProperty("is_read", isRead(store, r.param("user_id"), str(notice, "id")) ? 1 : 0);
            return StubServer.ok(data);
        });

        // --- feedback, account removal, upload token ---
        s.on(API + "getProblemFeedbackTypeList", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", store.list("feedback_types"));
            return StubServer.ok(data);
        });
        s.on(API + "subProblemFeedback", r -> {
            if (r.param("sky_type").isEmpty()) {
                return StubServer.fail(1, "请选择反馈类型");
            }
            if (r.param("sky_describe").isEmpty()) {
                return StubServer.fail(1, "请填写问题描述");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", store.nextId("feedbacks"));
            for (String key : new String[]{"user_id", "phone_type", "sky_type", "sky_describe", "sky_video_url", "img_list"}) {
                feedback.addProperty(key, r.param(key));
            }
            feedback.addProperty("add_time", now());
            store.list("feedbacks").add(feedback);
            return ok("提交成功", null);
        });
        s.on(API + "logoutUserIsOk", r -> {
            Map<String, Object> refused = removalRefused(store, r);
            return refused != null ? refused : ok("可以注销", null);
        });
        s.on(API + "logoutUser", r -> {
            Map<String, Object> refused = removalRefused(store, r);
            if (refused != null) {
                return refused;
            }
            String id = r.param("user_id");
            store.remove("users", "id", id);
            for (String list : new String[]{"addresses", "goods_favorites", "user_coupons", "user_relations", "notice_reads"}) {
                while (store.remove(list, "user_id", id)) {
                    // removes every row of the user
                }
            }
            return ok("注销成功", null);
        });
        s.on("public/home/Kefu/getAliyunStsTokenWeb", r -> {
            if (store.find("users", "id", r.param("user_id")) == null) {
                return StubServer.fail(1, "请先登录");
            }
            JsonObject token = new JsonObject();
            // The key id, secret and token are random hex that no Alibaba Cloud STS issued, so OSS
            // itself refuses requests signed with them; only the shape and the one-hour Expiration
            // match a real STS reply.
            token.addProperty("AccessKeyId", "STS." + hex(8));
            token.addProperty("AccessKeySecret", hex(16));
            token.addProperty("SecurityToken", hex(32));
            token.addProperty("expires", System.currentTimeMillis() + 3600 * 1000L);
            token.addProperty("user_id", r.param("user_id"));
            store.list("oss_tokens").add(token);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("AccessKeyId", str(token, "AccessKeyId"));
            data.put("AccessKeySecret", str(token, "AccessKeySecret"));
            data.put("SecurityToken", str(token, "SecurityToken"));
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            data.put("Expiration", utc.format(new Date(token.get("expires").getAsLong())));
            return StubServer.ok(data);
        });
    }

    private static Map<String, Object> issueCode(Store store) {
        JsonObject sms = new JsonObject();
        String smUuid = UUID.randomUUID().toString().replace("-", "");
        String code = String.format("%04d", RANDOM.nextInt(10000));
        sms.addProperty("smUuid", smUuid);
        sms.addProperty("code", code);
        sms.addProperty("expires", System.currentTimeMillis() + CODE_LIFETIME_MS);
        sms.addProperty("used", false);
        store.list("sms_codes").add(sms);
        System.out.println("[sms] verification code " + code + " (smUuid " + smUuid + ")");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("smUuid", smUuid);
        return ok("验证码已发送", data);
    }

    /** Uses up the request's SMS code, or gives the refusal when it is empty, unknown, spent or wrong. */
    private static Map<String, Object> useCode(Store store, StubServer.Request r) {
        String code = r.param("mobileCode");
        if (code.isEmpty()) {
            return StubServer.fail(1, "请输入验证码");
        }
        JsonObject sms = store.find("sms_codes", "smUuid", r.param("smUuid"));
        if (sms == null) {
            return StubServer.fail(1, "请先获取验证码");
        }
        if (sms.get("used").getAsBoolean() || sms.get("expires").getAsLong() < System.currentTimeMillis()) {
            return StubServer.fail(1, "验证码已失效，请重新获取");
        }
        if (!str(sms, "code").equals(code)) {
            return StubServer.fail(1, "验证码错误");
        }
        sms.addProperty("used", true);
        return null;
    }

    /** The user with this phone, made on first sign-in. */
    private static JsonObject userByPhone(Store store, String zone, String phone, String nickName) {
        for (JsonElement e : store.list("users")) {
            JsonObject user = e.getAsJsonObject();
            if (str(user, "phone").equals(phone) && str(user, "phone_zone").equals(zone)) {
                return user;
            }
        }
        JsonObject user = new JsonObject();
        String id = String.valueOf(store.nextId("users"));
        user.addProperty("id", id);
        user.addProperty("account", phone);
        user.addProperty("phone_zone", zone);
        user.addProperty("phone", phone);
        user.addProperty("nick_name", nickName.isEmpty() ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : nickName);
        user.addProperty("head_img_url", "");
        user.addProperty("jpush_alias", "u" + id);
        user.addProperty("autograph", "");
        user.addProperty("home_img", "");
        user.addProperty("grade_level", 1);
        user.addProperty("points", 0);
        user.addProperty("is_offline_shop", 0);
        user.addProperty("is_open_offline_shop_apply", 1);
        user.addProperty("is_open_offline_event", 0);
        user.addProperty("address", "");
        user.addProperty("sex", 0);
        user.addProperty("birthday", "");
        user.addProperty("wechat_num", "");
        store.list("users").add(user);
        return user;
    }

    private static Map<String, Object> removalRefused(Store store, StubServer.Request r) {
        JsonObject user = store.find("users", "id", r.param("user_id"));
        if (user == null || !str(user, "phone").equals(r.param("phone"))) {
            return StubServer.fail(1, "账号信息不符");
        }
        for (JsonElement e : store.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            int state = order.has("state") ? order.get("state").getAsInt() : -1;
            if (str(order, "user_id").equals(str(user, "id")) && state >= 0 && state <= 2) {
                return StubServer.fail(1, "您还有未完成的订单，暂时无法注销账号");
            }
        }
        return null;
    }

    private static String missingAddressField(StubServer.Request r) {
        if (r.param("name").isEmpty()) {
            return "请填写收货人";
        }
        if (r.param("send_phone").isEmpty()) {
            return "请填写手机号";
        }
        if (r.param("address").isEmpty()) {
            return "请选择所在地区";
        }
        if (r.param("address_detail").isEmpty()) {
            return "请填写详细地址";
        }
        return null;
    }

    private static void fillAddress(JsonObject address, StubServer.Request r) {
        for (String key : new String[]{"name", "send_phone", "phone_zone", "address", "address_detail", "country_name", "country_code"}) {
            if (r.params.containsKey(key) || !address.has(key)) {
                address.addProperty(key, r.param(key));
            }
        }
        if (r.params.containsKey("identify") || !address.has("identify_num")) {
            address.addProperty("identify_num", r.param("identify"));
        }
    }

    /** The user's coupons still to use (unused, not past expire_date_end), or the others. */
    private static JsonArray coupons(Store store, String userId, boolean usable) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonArray result = new JsonArray();
        for (JsonObject coupon : userRows(store, "user_coupons", userId)) {
            boolean open = coupon.get("is_used").getAsInt() == 0
                    && (str(coupon, "expire_date_end").isEmpty() || str(coupon, "expire_date_end").compareTo(today) >= 0);
            if (open == usable) {
                result.add(coupon);
            }
        }
        return result;
    }

    private static List<JsonObject> userRows(Store store, String list, String userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : store.list(list)) {
            if (str(e.getAsJsonObject(), "user_id").equals(userId) && !userId.isEmpty()) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    static boolean isRead(Store store, String userId, String noticeId) {
        for (JsonObject read : userRows(store, "notice_reads", userId)) {
            if (str(read, "notice_id").equals(noticeId)) {
                return true;
            }
        }
        return false;
    }

    private static void markRead(Store store, String userId, String noticeId) {
        if (!isRead(store, userId, noticeId)) {
            JsonObject read = new JsonObject();
            read.addProperty("user_id", userId);
            read.addProperty("notice_id", noticeId);
            store.list("notice_reads").add(read);
        }
    }

    /** A success envelope with a message the app shows. */
    private static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> reply = StubServer.ok(data);
        reply.put("errorInfo", message);
        return reply;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
