/*
 * Server stand-in for the video-content SDK (cn.jiguang.vaas.content): its control config, the
 * content API (channels, feeds, detail, play addresses, related, search, topics, albums, providers,
 * likes, follows, users), the comment API and the report endpoints, all under "vaas/". State lives
 * under the "content" key of the seed. The SDK's replies are its own: content calls answer
 * {code:"200", msg, logid, ...}, comment calls {retcode:200, msg, data}, the control config is a
 * bare JSON object.
 */
package com.obraria.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Serves the SDK's vaas/ calls from the stored JSON state rather than from a real catalogue. Every
 * image URL it hands out (covers, avatars, topic and album icons) resolves to the same 1x1 PNG.
 * Every play address points under vaas/media/, which answers 404 on every path, so no stream ever
 * plays from this stub, unlike the real service, whose play calls lead to playable video.
 */
final class ContentApi {
    /** A 1x1 PNG served for every image the content names. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private ContentApi() {
    }

    static void register(StubServer s) {
        s.on("vaas/config/v1/android", r -> control(s, r));
        s.on("vaas/boot/appinit", r -> ok(s, r, content(s).get("appinit")));
        s.on("vaas/video/channels", r -> channels(s, r));
        s.on("vaas/video/feed", r -> cursorPage(s, r, "feed:" + r.param("channel_id"), videos(s, r, "channel_id", r.param("channel_id")), 6, r.intParam("load_type", 0)));
        s.on("vaas/video/ugcfeed", r -> cursorPage(s, r, "ugc:" + r.param("channel_id"), ugc(s, r), r.intParam("sz", 8), r.intParam("load_type", 0)));
        s.on("vaas/video/subfeed", r -> subFeed(s, r));
        s.on("vaas/video/hot", r -> hot(s, r));
        s.on("vaas/video/detail", r -> detail(s, r));
        s.on("vaas/video/relate", r -> relate(s, r));
        s.on("vaas/video/play", r -> play(s, r));
        s.on("vaas/video/search", r -> search(s, r));
        s.on("vaas/video/topics", r -> topics(s, r));
        s.on("vaas/video/album", r -> album(s, r));
        s.on("vaas/cp/info", r -> cpInfo(s, r));
        s.on("vaas/cp/videos", r -> page(s, r, videos(s, r, "cp_id", r.param("cp_id")), r.intParam("pg", 1), r.intParam("sz", 20)));
        s.on("vaas/video/like", r -> like(s, r));
        s.on("vaas/video/checklike", r -> check(s, r, "video"));
        s.on("vaas/user/login", r -> login(s, r));
        s.on("vaas/user/checktoken", r -> checkToken(s, r));
        s.on("vaas/user/follow", r -> follow(s, r));
        s.on("vaas/user/checkfollow", r -> check(s, r, "cp"));
        s.on("vaas/follow/cplist", r -> followedCps(s, r));
        s.on("vaas/follow/videos", r -> followedVideos(s, r));
        s.on("vaas/comment/list", r -> signed(s, r, () -> commentList(s, r)));
        s.on("vaas/comment/replies", r -> signed(s, r, () -> replyList(s, r)));
        s.on("vaas/comment/add", r -> signed(s, r, () -> addComment(s, r)));
        s.on("vaas/comment/like", r -> signed(s, r, () -> likeComment(s, r)));
        s.on("vaas/comment/delete", r -> signed(s, r, () -> deleteComment(s, r)));
        s.on("vaas/report", r -> report(s, r, "content"));
        s.on("vaas/adreport", r -> report(s, r, "ad"));
        s.onPrefix("vaas/img/", r -> new StubServer.Reply(200, "image/png", PNG));
        s.onPrefix("vaas/media/", r -> new StubServer.Reply(404, "text/plain", "no media on this machine".getBytes(StandardCharsets.UTF_8)));
    }

    // ---- state helpers ----

    static JsonObject content(StubServer s) {
        return s.store.object("content");
    }

    private static JsonArray list(StubServer s, String name) {
        JsonObject c = content(s);
        if (!c.has(name)) {
            c.add(name, new JsonArray());
        }
        return c.getAsJsonArray(name);
    }

    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }

    private static String nextId(StubServer s, String prefix) {
        int id = content(s).get("nextId").getAsInt() + 1;
        content(s).addProperty("nextId", id);
        return prefix + id;
    }

    private static String base(StubServer.Request r) {
        String host = r.headers.get("host");
        return "http://" + (host == null || host.isEmpty() ? "localhost" : host);
    }

    /** The signed-in user the request names by user_hash, or null. */
    private static JsonObject user(StubServer s, StubServer.Request r) {
        String hash = r.param("user_hash");
        return hash.isEmpty() ? null : find(list(s, "users"), "user_hash", hash);
    }

    // ---- envelopes ----

    private static Map<String, Object> head(String code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("logid", UUID.randomUUID().toString());
        return reply;
    }

    private static Map<String, Object> ok(StubServer s, StubServer.Request r, Object data) {
        Map<String, Object> reply = head("200", "");
        reply.put("data", data);
        return reply;
    }

    private static Map<String, Object> fail(String code, String msg) {
        return head(code, msg);
    }

    private static Map<String, Object> old(int retcode, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("retcode", retcode);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    // ---- control config ----

    private static Object control(StubServer s, StubServer.Request r) {
        String host = base(r);
        JsonObject domain = new JsonObject();
        for (String key : new String[]{"api", "apidy", "conf", "ad"}) {
            domain.addProperty(key, host);
        }
        domain.addProperty("report", host + "/vaas/report");
        JsonObject adDomain = domain.deepCopy();
        adDomain.addProperty("report", host + "/vaas/adreport");
        JsonObject switches = new JsonObject();
        for (String key : new String[]{"play", "action", "adopt", "apierr"}) {
            switches.addProperty(key, 1);
        }
        JsonObject config = new JsonObject();
        config.addProperty("enabled", content(s).getAsJsonObject("control").get("enabled").getAsInt());
        config.add("content", priority("local"));
        config.add("ad", priority("local-ad"));
        JsonArray suppliers = new JsonArray();
        suppliers.add(supplier("local", domain, switches));
        suppliers.add(supplier("local-ad", adDomain, switches));
        config.add("suppliers", suppliers);
        content(s).getAsJsonObject("control").addProperty("lastApp", r.param("app_key") + "/" + r.param("pkg"));
        return config;
    }

    private static JsonArray priority(String name) {
        JsonObject entry = new JsonObject();
        entry.addProperty("name", name);
        entry.addProperty("order", 0);
        JsonArray array = new JsonArray();
        array.add(entry);
        return array;
    }

    private static JsonObject supplier(String name, JsonObject domain, JsonObject report) {
        JsonObject supplier = new JsonObject();
        supplier.addProperty("name", name);
        supplier.add("domain", domain);
        supplier.add("report", report);
        return supplier;
    }

    // ---- videos as the SDK reads them ----

    private static JsonObject provider(StubServer s, StubServer.Request r, String cpId) {
        JsonObject cp = find(list(s, "providers"), "id", cpId);
        if (cp == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", cpId);
        out.addProperty("name", str(cp, "name"));
        out.addProperty("avatar", base(r) + "/vaas/img/" + str(cp, "avatar") + ".png");
        out.addProperty("aword", str(cp, "aword"));
        out.addProperty("type", cp.get("type").getAsInt());
        int fans = 0;
        for (JsonElement e : list(s, "follows")) {
            if (str(e.getAsJsonObject(), "cp_id").equals(cpId)) {
                fans++;
            }
        }
        int count = 0;
        for (JsonElement e : list(s, "videos")) {
            if (str(e.getAsJsonObject(), "cp_id").equals(cpId)) {
                count++;
            }
        }
        out.addProperty("fans", fans);
        out.addProperty("videos", count);
        JsonObject u = user(s, r);
        out.addProperty("isFollowd", u != null && follows(s, str(u, "user_hash"), cpId));
        return out;
    }

    private static boolean follows(StubServer s, String userHash, String cpId) {
        for (JsonElement e : list(s, "follows")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "user_hash").equals(userHash) && str(f, "cp_id").equals(cpId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean likes(StubServer s, String userHash, String videoId) {
        for (JsonElement e : list(s, "likes")) {
            JsonObject l = e.getAsJsonObject();
            if (str(l, "user_hash").equals(userHash) && str(l, "video_id").equals(videoId)) {
                return true;
            }
        }
        return false;
    }

    private static int likeCount(StubServer s, JsonObject video) {
        int count = video.get("like_num").getAsInt();
        for (JsonElement e : list(s, "likes")) {
            if (str(e.getAsJsonObject(), "video_id").equals(str(video, "video_id"))) {
                count++;
            }
        }
        return count;
    }

    private static int commentCount(StubServer s, String videoId) {
        int count = 0;
        for (JsonElement e : list(s, "comments")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "video_id").equals(videoId) && "0".equals(str(c, "parent_id"))) {
                count++;
            }
        }
        return count;
    }

    /** One video in the shape of the SDK's MediaInfo. */
    private static JsonObject media(StubServer s, StubServer.Request r, JsonObject v) {
        String id = str(v, "video_id");
        String host = base(r);
        JsonObject m = new JsonObject();
        m.addProperty("video_id", id);
        m.addProperty("title", str(v, "title"));
        m.addProperty("image", host + "/vaas/img/" + id + ".png");
        m.addProperty("FImg", host + "/vaas/img/" + id + "_v.png");
        m.addProperty("duration", v.get("duration").getAsInt());
        m.addProperty("video_w", v.get("video_w").getAsInt());
        m.addProperty("video_h", v.get("video_h").getAsInt());
        m.addProperty("like_num", likeCount(s, v));
        m.addProperty("comment_num", commentCount(s, id));
        JsonObject u = user(s, r);
        m.addProperty("isLike", u != null && likes(s, str(u, "user_hash"), id) ? 1 : 0);
        m.addProperty("share_url", host + "/vaas/share/" + id);
        m.addProperty("create_time", str(v, "create_time"));
        m.addProperty("tags", str(v, "tags"));
        m.add("provider", provider(s, r, str(v, "cp_id")));
        if (v.has("album")) {
            JsonObject album = v.getAsJsonObject("album").deepCopy();
            album.addProperty("icon", host + "/vaas/img/" + str(album, "icon") + ".png");
            m.add("albumInfo", album);
        }
        return m;
    }

    private static List<JsonObject> videos(StubServer s, StubServer.Request r, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(s, "videos")) {
            JsonObject v = e.getAsJsonObject();
            if (value == null || str(v, field).equals(value)) {
                out.add(v);
            }
        }
        return out;
    }

    /** Short videos of the channel asked, or of every short-video channel. */
    private static List<JsonObject> ugc(StubServer s, StubServer.Request r) {
        String channel = r.param("channel_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : videos(s, r, "video_type", "2")) {
            if (channel.isEmpty() || str(v, "channel_id").equals(channel)) {
                out.add(v);
            }
        }
        return out;
    }

    private static JsonArray mediaList(StubServer s, StubServer.Request r, List<JsonObject> items) {
        JsonArray data = new JsonArray();
        for (JsonObject v : items) {
            data.add(media(s, r, v));
        }
        return data;
    }

    private static Map<String, Object> page(StubServer s, StubServer.Request r, List<JsonObject> items, int pg, int sz) {
        pg = Math.max(pg, 1);
        sz = sz <= 0 ? 10 : sz;
        int from = Math.min(items.size(), (pg - 1) * sz);
        return ok(s, r, mediaList(s, r, items.subList(from, Math.min(items.size(), from + sz))));
    }

    /**
     * Feeds without a page number: load type 1 or 2 starts over, 0 goes on from where this feed
     * was; past the end the page is empty.
     */
    private static Map<String, Object> cursorPage(StubServer s, StubServer.Request r, String feed, List<JsonObject> items, int size, int loadType) {
        if (!r.param("channel_id").isEmpty() && items.isEmpty() && find(list(s, "channels"), "id", r.param("channel_id")) == null) {
            return fail("404", "no such channel");
        }
        JsonObject cursors = content(s).has("cursors") ? content(s).getAsJsonObject("cursors") : new JsonObject();
        content(s).add("cursors", cursors);
        int from = loadType == 0 && cursors.has(feed) ? cursors.get(feed).getAsInt() : 0;
        int to = Math.min(items.size(), from + size);
        cursors.addProperty(feed, to);
        return ok(s, r, mediaList(s, r, items.subList(Math.min(from, to), to)));
    }

    // ---- content calls ----

    private static Object channels(StubServer s, StubServer.Request r) {
        JsonArray data = new JsonArray();
        String type = r.param("video_type");
        for (JsonElement e : list(s, "channels")) {
            JsonObject c = e.getAsJsonObject();
            if (type.isEmpty() || "0".equals(type) || str(c, "video_type").equals(type)) {
                JsonObject out = new JsonObject();
                out.addProperty("id", str(c, "id"));
                out.addProperty("name", str(c, "name"));
                out.addProperty("template", str(c, "template"));
                data.add(out);
            }
        }
        return ok(s, r, data);
    }

    private static Object subFeed(StubServer s, StubServer.Request r) {
        List<JsonObject> items = "1".equals(r.param("type")) ? ugc(s, r) : videos(s, r, "video_type", "1");
        if (!r.param("channel_id").isEmpty() && !"1".equals(r.param("type"))) {
            items = videos(s, r, "channel_id", r.param("channel_id"));
        }
        return cursorPage(s, r, "sub:" + r.param("udid") + ":" + r.param("type"), items, r.intParam("num", 1), 0);
    }

    private static Object hot(StubServer s, StubServer.Request r) {
        List<JsonObject> items = videos(s, r, "video_type", "1");
        items.sort(Comparator.comparingInt((JsonObject v) -> likeCount(s, v)).reversed());
        return page(s, r, items, r.intParam("pg", 1), r.intParam("sz", 10));
    }

    private static Object detail(StubServer s, StubServer.Request r) {
        JsonObject v = find(list(s, "videos"), "video_id", r.param("id"));
        if (v == null) {
            return fail("404", "no such video");
        }
        Map<String, Object> reply = head("200", "");
        for (Map.Entry<String, JsonElement> e : media(s, r, v).entrySet()) {
            reply.put(e.getKey(), e.getValue());
        }
        return reply;
    }

    private static Object relate(StubServer s, StubServer.Request r) {
        JsonObject v = find(list(s, "videos"), "video_id", r.param("id"));
        if (v == null) {
            return fail("404", "no such video");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject other : videos(s, r, "channel_id", str(v, "channel_id"))) {
            if (!str(other, "video_id").equals(str(v, "video_id")) && items.size() < 8) {
                items.add(other);
            }
        }
        return ok(s, r, mediaList(s, r, items));
    }

    private static Object play(StubServer s, StubServer.Request r) {
        if (find(list(s, "videos"), "video_id", r.param("id")) == null) {
            return fail("404", "no such video");
        }
        Map<String, Object> reply = head("200", "");
        JsonObject bitrate = new JsonObject();
        bitrate.addProperty("uri", base(r) + "/vaas/media/" + r.param("id") + ".mp4");
        JsonArray bitrates = new JsonArray();
        bitrates.add(bitrate);
        reply.put("bitrates", bitrates);
        return reply;
    }

    private static Object search(StubServer s, StubServer.Request r) {
        String keyword = r.param("keyword");
        String type = r.param("video_type");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : list(s, "videos")) {
            JsonObject v = e.getAsJsonObject();
            boolean matches = !keyword.isEmpty() && (str(v, "title").contains(keyword) || str(v, "tags").contains(keyword));
            if (matches && (type.isEmpty() || "0".equals(type) || str(v, "video_type").equals(type))) {
                items.add(v);
            }
        }
        return page(s, r, items, r.intParam("pg", 1), r.intParam("sz", 8));
    }

    private static Object topics(StubServer s, StubServer.Request r) {
        JsonArray data = new JsonArray();
        for (JsonElement e : list(s, "topics")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("topic_id", str(t, "topic_id"));
            out.addProperty("title", str(t, "title"));
            out.addProperty("cover", base(r) + "/vaas/img/" + str(t, "cover") + ".png");
            out.addProperty("view_dis", str(t, "view_dis"));
            JsonArray videos = new JsonArray();
            for (JsonElement id : t.getAsJsonArray("videos")) {
                JsonObject v = find(list(s, "videos"), "video_id", id.getAsString());
                if (v != null) {
                    videos.add(media(s, r, v));
                }
            }
            out.addProperty("video_num", String.valueOf(videos.size()));
            out.add("video_list", videos);
            data.add(out);
        }
        return ok(s, r, data);
    }

    /** Up to 3 videos of the album before (load type 0) or after (1) the given place. */
    private static Object album(StubServer s, StubServer.Request r) {
        String albumId = r.param("album_id");
        int order = r.intParam("order_num", 0);
        boolean before = r.intParam("load_type", 1) == 0;
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : list(s, "videos")) {
            JsonObject v = e.getAsJsonObject();
            if (v.has("album") && str(v.getAsJsonObject("album"), "album_id").equals(albumId)) {
                int n = v.getAsJsonObject("album").get("order_num").getAsInt();
                if (before ? n < order : n > order) {
                    items.add(v);
                }
            }
        }
        items.sort(Comparator.comparingInt(v -> v.getAsJsonObject("album").get("order_num").getAsInt()));
        if (before) {
            items = items.subList(Math.max(0, items.size() - 3), items.size());
        } else {
            items = items.subList(0, Math.min(3, items.size()));
        }
        return ok(s, r, mediaList(s, r, items));
    }

    private static Object cpInfo(StubServer s, StubServer.Request r) {
        JsonObject provider = provider(s, r, r.param("cp_id"));
        return provider == null ? fail("404", "no such provider") : ok(s, r, provider);
    }

    // ---- users, likes, follows ----

    private static Object login(StubServer s, StubServer.Request r) {
        String userId = r.param("user_id");
        if (userId.isEmpty() || r.param("nickname").isEmpty()) {
            return fail("400", "nickname and user_id are required");
        }
        JsonObject u = find(list(s, "users"), "user_id", userId);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("user_id", userId);
            u.addProperty("user_hash", "uh_" + md5(userId).substring(0, 12));
            list(s, "users").add(u);
        }
        u.addProperty("nickname", r.param("nickname"));
        u.addProperty("avatar", r.param("avatar"));
        u.addProperty("phone", r.param("phone"));
        u.addProperty("yltoken", UUID.randomUUID().toString());
        JsonObject data = new JsonObject();
        data.addProperty("user_hash", str(u, "user_hash"));
        data.addProperty("yltoken", str(u, "yltoken"));
        data.addProperty("mhash", md5(r.param("phone")));
        data.addProperty("expire_time", System.currentTimeMillis() / 1000 + 7 * 24 * 3600);
        return ok(s, r, data);
    }

    private static Object checkToken(StubServer s, StubServer.Request r) {
        JsonObject data = new JsonObject();
        data.addProperty("valid", find(list(s, "users"), "yltoken", r.param("token")) != null ? 1 : 0);
        return ok(s, r, data);
    }

    /** is_del 0 likes the video, 1 takes the like back. */
    private static Object like(StubServer s, StubServer.Request r) {
        JsonObject u = user(s, r);
        if (u == null) {
            return fail("401", "please login first");
        }
        if (find(list(s, "videos"), "video_id", r.param("id")) == null) {
            return fail("404", "no such video");
        }
        toggle(list(s, "likes"), "user_hash", str(u, "user_hash"), "video_id", r.param("id"), !"1".equals(r.param("is_del")));
        return ok(s, r, null);
    }

    /** is_del 0 follows the provider, 1 stops following. */
    private static Object follow(StubServer s, StubServer.Request r) {
        JsonObject u = user(s, r);
        if (u == null) {
            return fail("401", "please login first");
        }
        if (find(list(s, "providers"), "id", r.param("id")) == null) {
            return fail("404", "no such provider");
        }
        toggle(list(s, "follows"), "user_hash", str(u, "user_hash"), "cp_id", r.param("id"), !"1".equals(r.param("is_del")));
        return ok(s, r, null);
    }

    private static void toggle(JsonArray pairs, String userField, String userHash, String field, String value, boolean on) {
        for (int i = 0; i < pairs.size(); i++) {
            JsonObject p = pairs.get(i).getAsJsonObject();
            if (str(p, userField).equals(userHash) && str(p, field).equals(value)) {
                if (!on) {
                    pairs.remove(i);
                }
                return;
            }
        }
        if (on) {
            JsonObject p = new JsonObject();
            p.addProperty(userField, userHash);
            p.addProperty(field, value);
            pairs.add(p);
        }
    }

    /** For each of the ids, whether the user likes the video ("video") or follows the CP ("cp"). */
    private static Object check(StubServer s, StubServer.Request r, String key) {
        JsonObject u = user(s, r);
        if (u == null) {
            return fail("401", "please login first");
        }
        JsonArray items = new JsonArray();
        for (String id : r.param("ids").split(",")) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            boolean on = key.equals("video") ? likes(s, str(u, "user_hash"), id) : follows(s, str(u, "user_hash"), id);
            item.addProperty("islike", on ? 1 : 0);
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.add(key, items);
        return ok(s, r, data);
    }

    private static Object followedCps(StubServer s, StubServer.Request r) {
        JsonObject u = user(s, r);
        if (u == null) {
            return fail("401", "please login first");
        }
        JsonArray all = new JsonArray();
        for (JsonElement e : list(s, "follows")) {
            JsonObject f = e.getAsJsonObject();
            if (str(f, "user_hash").equals(str(u, "user_hash"))) {
                all.add(provider(s, r, str(f, "cp_id")));
            }
        }
        int pg = Math.max(1, r.intParam("pg", 1));
        int sz = Math.max(1, r.intParam("sz", 20));
        JsonArray cp = new JsonArray();
        for (int i = (pg - 1) * sz; i < Math.min(all.size(), pg * sz); i++) {
            cp.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("cp", cp);
        return ok(s, r, data);
    }

    private static Object followedVideos(StubServer s, StubServer.Request r) {
        JsonObject u = user(s, r);
        if (u == null) {
            return fail("401", "please login first");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : list(s, "videos")) {
            JsonObject v = e.getAsJsonObject();
            if (follows(s, str(u, "user_hash"), str(v, "cp_id"))) {
                items.add(v);
            }
        }
        return page(s, r, items, r.intParam("pg", 1), 10);
    }

    // ---- comments ----

    interface Call {
        Object run() throws Exception;
    }

    /**
     * Comment calls carry a signature: the MD5 of every other parameter sorted by name and joined
     * as name=value&amp;...; a missing or wrong one is refused with retcode 403.
     */
    private static Object signed(StubServer s, StubServer.Request r, Call call) throws Exception {
        Map<String, String> sorted = new TreeMap<>(r.query);
        String sign = sorted.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        if (sign == null || !sign.equals(md5(text.toString()))) {
            return old(403, "bad sign", null);
        }
        return call.run();
    }

    private static JsonObject comment(StubServer s, StubServer.Request r, JsonObject c) {
        JsonObject out = new JsonObject();
        for (String f : new String[]{"comment_id", "content", "create_time", "nickname", "avatar", "user_id"}) {
            out.addProperty(f, str(c, f));
        }
        JsonArray likes = c.getAsJsonArray("likes");
        JsonObject u = user(s, r);
        out.addProperty("like_num", likes.size());
        out.addProperty("is_like", u != null && likes.contains(new JsonPrimitive(str(u, "user_hash"))) ? 1 : 0);
        JsonArray reply = new JsonArray();
        int replies = 0;
        for (JsonElement e : list(s, "comments")) {
            JsonObject child = e.getAsJsonObject();
            if (str(child, "parent_id").equals(str(c, "comment_id"))) {
                replies++;
                if (reply.size() < 2) {
                    JsonObject brief = new JsonObject();
                    brief.addProperty("nickname", str(child, "nickname"));
                    brief.addProperty("content", str(child, "content"));
                    reply.add(brief);
                }
            }
        }
        out.addProperty("reply_num", replies);
        out.add("reply", reply);
        return out;
    }

    /**
     * Comments (parent "0") or replies (parent = comment id) newest first, ten a page: after
     * last_comment_id when one is given, else page pg (the SDK's count of requests so far).
     */
    private static JsonArray thread(StubServer s, StubServer.Request r, String parent) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonElement e : list(s, "comments")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "video_id").equals(r.param("video_id")) && str(c, "parent_id").equals(parent)) {
                matching.add(0, c);
            }
        }
        String last = r.param("last_comment_id");
        int from = Math.max(0, r.intParam("pg", 1) - 1) * 10;
        if (!last.isEmpty()) {
            for (int i = 0; i < matching.size(); i++) {
                if (str(matching.get(i), "comment_id").equals(last)) {
                    from = i + 1;
                }
            }
        }
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(matching.size(), from + 10); i++) {
            out.add(comment(s, r, matching.get(i)));
        }
        return out;
    }

    private static Object commentList(StubServer s, StubServer.Request r) {
        JsonObject data = new JsonObject();
        data.addProperty("comment_num", commentCount(s, r.param("video_id")));
        data.add("comments", thread(s, r, "0"));
        return old(200, "", data);
    }

    private static Object replyList(StubServer s, StubServer.Request r) {
        JsonObject data = new JsonObject();
        data.add("reply", thread(s, r, r.param("comment_id")));
        return old(200, "", data);
    }

    /** Type 1 comments on the video, type 2 replies to comment_id. */
    private static Object addComment(StubServer s, StubServer.Request r) {
        JsonObject u = user(s, r);
        if (u == null || !str(u, "yltoken").equals(r.param("yltoken"))) {
            return old(401, "please login first", null);
        }
        if (r.param("content").trim().isEmpty()) {
            return old(400, "empty comment", null);
        }
        if (find(list(s, "videos"), "video_id", r.param("video_id")) == null) {
            return old(404, "no such video", null);
        }
        String parent = "2".equals(r.param("type")) ? r.param("comment_id") : "0";
        if (!"0".equals(parent) && find(list(s, "comments"), "comment_id", parent) == null) {
            return old(404, "no such comment", null);
        }
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", nextId(s, "c"));
        c.addProperty("video_id", r.param("video_id"));
        c.addProperty("user_id", str(u, "user_hash"));
        c.addProperty("nickname", str(u, "nickname"));
        c.addProperty("avatar", str(u, "avatar"));
        c.addProperty("content", r.param("content"));
        c.addProperty("create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        c.addProperty("parent_id", parent);
        c.add("likes", new JsonArray());
        list(s, "comments").add(c);
        return old(200, "", comment(s, r, c));
    }

    private static Object likeComment(StubServer s, StubServer.Request r) {
        JsonObject u = user(s, r);
        if (u == null) {
            return old(401, "please login first", null);
        }
        JsonObject c = find(list(s, "comments"), "comment_id", r.param("comment_id"));
        if (c == null) {
            return old(404, "no such comment", null);
        }
        JsonPrimitive who = new JsonPrimitive(str(u, "user_hash"));
        if (!c.getAsJsonArray("likes").contains(who)) {
            c.getAsJsonArray("likes").add(who);
        }
        return old(200, "", null);
    }

    /** Only the writer may delete; the replies go with the comment. */
    private static Object deleteComment(StubServer s, StubServer.Request r) {
        JsonObject u = user(s, r);
        JsonObject c = find(list(s, "comments"), "comment_id", r.param("comment_id"));
        if (c == null) {
            return old(404, "no such comment", null);
        }
        if (u == null || !str(c, "user_id").equals(str(u, "user_hash"))) {
            return old(403, "not your comment", null);
        }
        JsonArray comments = list(s, "comments");
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject other = comments.get(i).getAsJsonObject();
            if (other == c || str(other, "parent_id").equals(str(c, "comment_id"))) {
                comments.remove(i);
            }
        }
        return old(200, "", null);
    }

    // ---- reports ----

    /** Keeps every report with its kind, its body as received. */
    private static Object report(StubServer s, StubServer.Request r, String kind) {
        JsonObject entry = new JsonObject();
        entry.addProperty("kind", kind);
        entry.addProperty("body", r.bodyText());
        list(s, "reports").add(entry);
        return head("200", "");
    }

    static String md5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
