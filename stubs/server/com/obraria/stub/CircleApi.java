/*
 * Server stand-in, community and draws: circle config, post types and reactions, the feed
 * (latest/hot, type filter, keyword, paging), a user's posts/likes/collections, post detail,
 * comments (add, reply, like, delete), likes, collections, follows, own-post delete, complaints,
 * block and blacklist, publishing (with an image, own goods or own order), channel settings, user
 * pages, share counts, points, paid lotteries (list, detail, draw, winners, prize bag, address,
 * claim, orders, remarks, receipt, buying draws and its pay page, which stays unpaid) and the free
 * (0-yuan) draws (list, join, rules, records, winners, claim, order detail).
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
import java.util.Map;

final class CircleApi {
    private static final String C = "public/home/Circle/";
    private static final String U = "public/home/BaseUser/";
    private static final String W = "public/home/WxStore/";

    private CircleApi() {
    }

    static void register(StubServer s) {
        registerCircle(s);
        registerUsers(s);
        registerPoints(s);
        registerLottery(s);
        registerFreeDraw(s);
    }

    // ---------------------------------------------------------------- community

    private static void registerCircle(StubServer s) {
        Store st = s.store;
        s.on(C + "getCircleConfig", r -> {
            JsonObject config = st.object("circle_config").deepCopy();
            for (JsonElement e : array(config, "slide_list")) {
                CoreApi.absolute(s, e.getAsJsonObject(), "img_url");
            }
            for (JsonElement e : array(config, "channel_list")) {
                JsonObject channel = CoreApi.absolute(s, e.getAsJsonObject(), "img_ico_url", "share_img", "share_weburl");
                channel.addProperty("unread_count", 0);
            }
            return StubServer.ok(config);
        });
        s.on(C + "getCircleArticleType", r -> {
            JsonArray types = new JsonArray();
            for (JsonElement e : st.list("circle_types")) {
                types.add(CoreApi.absolute(s, e.getAsJsonObject().deepCopy(), "img_ico_url"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("type_list", types);
            return StubServer.ok(data);
        });
        s.on(C + "getCircleArticlePraiseType", r -> {
            JsonArray types = new JsonArray();
            for (JsonElement e : st.list("circle_praise_types")) {
                types.add(CoreApi.absolute(s, e.getAsJsonObject().deepCopy(), "img_url", "img_url_selected"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("praise_type_list", types);
            return StubServer.ok(data);
        });
        s.on(C + "getCircleArticleList", r -> {
            String viewer = r.param("user_id");
            String channel = r.param("circle_channel_id");
            String typeId = r.param("type_id");
            String keyword = r.param("keyword").toLowerCase();
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement e : st.list("circle_articles")) {
                JsonObject post = e.getAsJsonObject();
                if (!channel.isEmpty() && !str(post, "circle_channel_id").equals(channel)) {
                    continue;
                }
                if (!typeId.isEmpty() && !typeId.equals("0") && !str(post, "type_id").equals(typeId)) {
                    continue;
                }
                if (!keyword.isEmpty() && !str(post, "content").toLowerCase().contains(keyword)) {
                    continue;
                }
                if (hidden(st, viewer, str(post, "user_id"))) {
                    continue;
                }
                posts.add(post);
            }
            posts.sort(newestFirst());
            if (r.param("order_type").equals("2")) {
                posts.sort(Comparator.comparingInt((JsonObject p) -> -heat(st, p)));
            }
            return StubServer.ok(pageOfPosts(s, posts, viewer, r));
        });
        s.on(C + "getUserCircleArticleList", r -> {
            String owner = r.param("user_id");
            String keyword = r.param("keyword").toLowerCase();
            String where = r.param("where_type");
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement e : st.list("circle_articles")) {
                JsonObject post = e.getAsJsonObject();
                String id = str(post, "circle_article_id");
                boolean in;
                if (where.equals("2")) {
                    in = praise(st, owner, id, "", "") != null;
                } else if (where.equals("3")) {
                    in = has(st, "circle_collects", owner, id);
                } else {
                    in = str(post, "user_id").equals(owner);
                }
                if (in && (keyword.isEmpty() || str(post, "content").toLowerCase().contains(keyword))) {
                    posts.add(post);
                }
            }
            posts.sort(newestFirst());
            return StubServer.ok(pageOfPosts(s, posts, owner, r));
        });
        s.on(C + "getCircleArticleInfo", r -> {
            JsonObject post = st.find("circle_articles", "circle_article_id", r.param("circle_article_id"));
            if (post == null) {
                return StubServer.fail(1, "This post no longer exists");
            }
            return StubServer.ok(postView(s, post, r.param("user_id")));
        });
        s.on(C + "addCircleArticle", r -> {
            String userId = r.param("user_id");
            if (userId.isEmpty()) {
                return StubServer.fail(401, "Please log in first");
            }
            JsonObject type = st.find("circle_types", "id", r.param("type_id"));
            if (type == null) {
                return StubServer.fail(1, "Choose a post type");
            }
            String content = r.param("content").trim();
            if (content.isEmpty()) {
                return StubServer.fail(1, "Write something first");
            }
            int max = type.get("add_max_char_count").getAsInt();
            if (content.codePointCount(0, content.length()) > max) {
                return StubServer.fail(1, "At most " + max + " characters");
            }
            String link = r.param("link_type_id");
            if (link.equals("1") && r.param("img_url").isEmpty()
                    || link.equals("2") && st.find("goods", "id", r.param("goods_id")) == null
                    || link.equals("3") && ownOrder(st, userId, r.param("order_id")) == null) {
                return StubServer.fail(1, "The attachment is missing");
            }
            JsonObject post = new JsonObject();
            post.addProperty("circle_article_id", String.valueOf(nextId(st, "circle_articles", "circle_article_id")));
            post.addProperty("circle_channel_id", r.param("circle_channel_id").isEmpty() ? "2" : r.param("circle_channel_id"));
            post.addProperty("user_id", userId);
            post.addProperty("type_id", r.param("type_id"));
            post.addProperty("content", content);
            post.addProperty("link_type_id", Integer.parseInt(link.isEmpty() ? "0" : link));
            post.addProperty("img_url", link.equals("1") ? r.param("img_url") : "");
            post.addProperty("goods_id", link.equals("2") ? r.param("goods_id") : "");
            post.addProperty("order_id", link.equals("3") ? r.param("order_id") : "");
            post.addProperty("add_time", now());
            post.addProperty("share_count", 0);
            st.list("circle_articles").add(post);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("circle_article_id", str(post, "circle_article_id"));
            return ok(data, "Published");
        });
        s.on(C + "deleteArticle", r -> {
            JsonObject post = st.find("circle_articles", "circle_article_id", r.param("circle_article_id"));
            if (post == null) {
                return StubServer.fail(1, "This post no longer exists");
            }
            if (!str(post, "user_id").equals(r.param("user_id"))) {
                return StubServer.fail(1, "Only the author can delete this post");
            }
            String id = str(post, "circle_article_id");
            st.remove("circle_articles", "circle_article_id", id);
            removeAll(st, "circle_comments", "circle_article_id", id);
            removeAll(st, "circle_praises", "circle_article_id", id);
            removeAll(st, "circle_collects", "circle_article_id", id);
            return ok(null, "Deleted");
        });
        s.on(C + "addArticleShare", r -> {
            JsonObject post = st.find("circle_articles", "circle_article_id", r.param("circle_article_id"));
            if (post == null) {
                return StubServer.fail(1, "This post no longer exists");
            }
            post.addProperty("share_count", post.get("share_count").getAsInt() + 1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("share_count", post.get("share_count").getAsInt());
            return StubServer.ok(data);
        });
        s.on(C + "setArticlePraise", r -> {
            String userId = r.param("user_id");
            String postId = r.param("circle_article_id");
            if (st.find("circle_articles", "circle_article_id", postId) == null) {
                return StubServer.fail(1, "This post no longer exists");
            }
            String cmtId = r.param("circle_article_cmt_id");
            if (!cmtId.isEmpty() && st.find("circle_comments", "id", cmtId) == null) {
                return StubServer.fail(1, "This comment no longer exists");
            }
            // A comment like carries the comment id; a reaction its type; a plain like neither.
            String typeId = cmtId.isEmpty() ? r.param("praise_type_id") : "";
            JsonObject existing = praise(st, userId, postId, typeId, cmtId);
            if (r.param("set_type").equals("1")) {
                if (existing != null) {
                    return StubServer.fail(1, "Already liked");
                }
                JsonObject like = new JsonObject();
                like.addProperty("user_id", userId);
                like.addProperty("circle_article_id", postId);
                like.addProperty("praise_type_id", typeId);
                like.addProperty("circle_article_cmt_id", cmtId);
                st.list("circle_praises").add(like);
                return ok(null, "Liked");
            }
            if (existing == null) {
                return StubServer.fail(1, "Not liked yet");
            }
            st.list("circle_praises").remove(existing);
            return ok(null, "Like removed");
        });
        s.on(C + "setArticleCollect", r -> {
            String userId = r.param("user_id");
            String postId = r.param("circle_article_id");
            if (st.find("circle_articles", "circle_article_id", postId) == null) {
                return StubServer.fail(1, "This post no longer exists");
            }
            boolean collected = has(st, "circle_collects", userId, postId);
            if (r.param("set_type").equals("1")) {
                if (collected) {
                    return StubServer.fail(1, "Already collected");
                }
                JsonObject collect = new JsonObject();
                collect.addProperty("user_id", userId);
                collect.addProperty("circle_article_id", postId);
                st.list("circle_collects").add(collect);
                return ok(null, "Collected");
            }
            if (!collected) {
                return StubServer.fail(1, "Not collected yet");
            }
            JsonArray collects = st.list("circle_collects");
            for (int i = 0; i < collects.size(); i++) {
                JsonObject c = collects.get(i).getAsJsonObject();
                if (str(c, "user_id").equals(userId) && str(c, "circle_article_id").equals(postId)) {
                    collects.remove(i);
                    break;
                }
            }
            return ok(null, "Collection removed");
        });
        s.on(C + "getCircleArticleCmtList", r -> {
            String viewer = r.param("user_id");
            String postId = r.param("circle_article_id");
            List<JsonObject> top = new ArrayList<>();
            for (JsonElement e : st.list("circle_comments")) {
                JsonObject c = e.getAsJsonObject();
                if (str(c, "circle_article_id").equals(postId) && str(c, "parent_id").equals("0")) {
                    top.add(c);
                }
            }
            top.sort(newestFirst());
            JsonArray rows = new JsonArray();
            for (JsonObject c : top) {
                JsonObject row = commentView(s, c, viewer);
                JsonArray replies = new JsonArray();
                for (JsonElement e : st.list("circle_comments")) {
                    JsonObject reply = e.getAsJsonObject();
                    if (str(reply, "parent_id").equals(str(c, "id"))) {
                        JsonObject replyRow = commentView(s, reply, viewer);
                        JsonObject to = user(st, str(reply, "reply_user_id"));
                        replyRow.addProperty("reply_user_name", to == null ? "" : str(to, "nick_name"));
                        replies.add(replyRow);
                    }
                }
                row.add("cmt_reply_list", replies);
                rows.add(row);
            }
            return StubServer.ok(Store.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
        });
        s.on(C + "addCircleArticleCmt", r -> {
            String userId = r.param("user_id");
            String postId = r.param("circle_article_id");
            if (st.find("circle_articles", "circle_article_id", postId) == null) {
                return StubServer.fail(1, "This post no longer exists");
            }
            String content = r.param("content").trim();
            if (content.isEmpty()) {
                return StubServer.fail(1, "Write a comment first");
            }
            String parent = "0";
            String replyTo = "";
            String onId = r.param("circle_article_cmt_id");
            if (!onId.isEmpty() && !onId.equals("0")) {
                JsonObject on = st.find("circle_comments", "id", onId);
                if (on == null) {
                    return StubServer.fail(1, "This comment no longer exists");
                }
                // Replies hang under the top comment, whichever reply they answer.
                parent = str(on, "parent_id").equals("0") ? str(on, "id") : str(on, "parent_id");
                replyTo = r.param("reply_user_id").isEmpty() ? str(on, "user_id") : r.param("reply_user_id");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(st.nextId("circle_comments")));
            c.addProperty("circle_article_id", postId);
            c.addProperty("user_id", userId);
            c.addProperty("content", content);
            c.addProperty("parent_id", parent);
            c.addProperty("reply_user_id", replyTo);
            c.addProperty("add_time", now());
            c.addProperty("address_province", "");
            st.list("circle_comments").add(c);
            return ok(null, "Comment posted");
        });
        s.on(C + "deleteArticleCmt", r -> {
            JsonObject c = st.find("circle_comments", "id", r.param("circle_article_cmt_id"));
            if (c == null) {
                return StubServer.fail(1, "This comment no longer exists");
            }
            if (!str(c, "user_id").equals(r.param("user_id"))) {
                return StubServer.fail(1, "Only the author can delete this comment");
            }
            String id = str(c, "id");
            st.remove("circle_comments", "id", id);
            removeAll(st, "circle_comments", "parent_id", id);
            return ok(null, "Comment deleted");
        });
        s.on(C + "getComplaintTypeList", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("type_list", st.list("circle_complaint_types"));
            return StubServer.ok(data);
        });
        s.on(C + "addCircleArticleComplaint", r -> {
            String postId = r.param("circle_article_id");
            if (st.find("circle_articles", "circle_article_id", postId) == null) {
                return StubServer.fail(1, "This post no longer exists");
            }
            if (st.find("circle_complaint_types", "id", r.param("complaint_type")) == null) {
                return StubServer.fail(1, "Choose what is wrong");
            }
            if (r.param("content").trim().isEmpty()) {
                return StubServer.fail(1, "Describe the problem");
            }
            if (complained(st, r.param("user_id"), postId)) {
                return StubServer.fail(1, "Already reported");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(st.nextId("circle_complaints")));
            c.addProperty("user_id", r.param("user_id"));
            c.addProperty("circle_article_id", postId);
            c.addProperty("complaint_type", r.param("complaint_type"));
            c.addProperty("content", r.param("content").trim());
            c.addProperty("img_url", r.param("img_url"));
            c.addProperty("add_time", now());
            st.list("circle_complaints").add(c);
            return ok(null, "Reported, thank you");
        });
        s.on(C + "getCircleChannelUserSet", r -> StubServer.ok(channelSet(st, r.param("user_id"), r.param("circle_channel_id")).deepCopy()));
        s.on(C + "setCircleChannelUserSet", r -> {
            String status = r.param("message_status");
            if (!status.equals("0") && !status.equals("1")) {
                return StubServer.fail(1, "Unknown message setting");
            }
            JsonObject set = channelSet(st, r.param("user_id"), r.param("circle_channel_id"));
            set.addProperty("message_status", Integer.parseInt(status));
            return ok(set.deepCopy(), "Saved");
        });
        s.on("public/home/PubApi/getCateGoodsPage", r -> StubServer.ok(Store.page(
                CoreApi.goods(s, r.param("cate_id"), r.param("name")), r.intParam("pageIndex", 1), r.intParam("pageSize", 20))));
        s.on("public/home/PubApi/pagingOrder", r -> {
            String userId = r.param("user_id");
            String keyword = r.param("keyword").toLowerCase();
            String state = r.param("state");
            JsonArray rows = new JsonArray();
            for (JsonElement e : st.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!str(o, "user_id").equals(userId)) {
                    continue;
                }
                if (!state.isEmpty() && !state.equals("-1") && !str(o, "state").equals(state)) {
                    continue;
                }
                JsonObject row = orderView(s, o);
                if (!keyword.isEmpty() && !(str(row, "order_num").toLowerCase().contains(keyword)
                        || row.get("goods_list").toString().toLowerCase().contains(keyword))) {
                    continue;
                }
                rows.add(row);
            }
            return StubServer.ok(Store.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
        });
    }

    // ---------------------------------------------------------------- users

    private static void registerUsers(StubServer s) {
        Store st = s.store;
        s.on(U + "subFollowUser", r -> {
            String userId = r.param("user_id");
            String other = r.param("follow_user_id");
            if (user(st, other) == null) {
                return StubServer.fail(1, "User not found");
            }
            if (other.equals(userId)) {
                return StubServer.fail(1, "You cannot follow yourself");
            }
            JsonObject follow = relation(st, "circle_follows", userId, "follow_user_id", other);
            if (follow != null) {
                st.list("circle_follows").remove(follow);
                return ok(null, "Unfollowed");
            }
            addRelation(st, "circle_follows", userId, "follow_user_id", other);
            return ok(null, "Followed");
        });
        s.on(U + "subShieldUser", r -> {
            String other = r.param("shield_user_id");
            if (user(st, other) == null || other.equals(r.param("user_id"))) {
                return StubServer.fail(1, "User not found");
            }
            if (relation(st, "circle_shields", r.param("user_id"), "shield_user_id", other) == null) {
                addRelation(st, "circle_shields", r.param("user_id"), "shield_user_id", other);
            }
            return StubServer.ok(null);
        });
        s.on(U + "subBlackUser", r -> {
            String other = r.param("blacklist_user_id");
            if (user(st, other) == null || other.equals(r.param("user_id"))) {
                return StubServer.fail(1, "User not found");
            }
            if (relation(st, "circle_blacklist", r.param("user_id"), "blacklist_user_id", other) == null) {
                addRelation(st, "circle_blacklist", r.param("user_id"), "blacklist_user_id", other);
            }
            return StubServer.ok(null);
        });
        s.on(U + "getBlacklistUser", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : st.list("circle_blacklist")) {
                JsonObject b = e.getAsJsonObject();
                if (str(b, "user_id").equals(r.param("user_id"))) {
                    JsonObject row = userBrief(s, str(b, "blacklist_user_id"));
                    row.addProperty("blacklist_user_id", str(b, "blacklist_user_id"));
                    rows.add(row);
                }
            }
            return StubServer.ok(rows);
        });
        s.on(U + "deleteBlackUser", r -> {
            JsonObject b = relation(st, "circle_blacklist", r.param("user_id"), "blacklist_user_id", r.param("blacklist_user_id"));
            if (b == null) {
                return StubServer.fail(1, "This user is not on your blacklist");
            }
            st.list("circle_blacklist").remove(b);
            return ok(null, "Removed from the blacklist");
        });
        s.on(W + "getUserPageInfo", r -> {
            String viewer = r.param("user_id");
            String pageId = r.param("user_page_id");
            JsonObject u = user(st, pageId);
            if (u == null) {
                return StubServer.fail(1, "User not found");
            }
            JsonObject data = CoreApi.absolute(s, u.deepCopy(), "head_img_url", "home_img");
            int posts = 0;
            int praised = 0;
            for (JsonElement e : st.list("circle_articles")) {
                JsonObject post = e.getAsJsonObject();
                if (str(post, "user_id").equals(pageId)) {
                    posts++;
                    praised += likes(st, str(post, "circle_article_id")) + collects(st, str(post, "circle_article_id"));
                }
            }
            int liked = 0;
            for (JsonElement e : st.list("circle_praises")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "user_id").equals(pageId) && str(p, "praise_type_id").isEmpty() && str(p, "circle_article_cmt_id").isEmpty()) {
                    liked++;
                }
            }
            data.addProperty("post_count", posts);
            data.addProperty("praise_post_count", liked);
            data.addProperty("collection_post_count", count(st, "circle_collects", "user_id", pageId));
            data.addProperty("collection_praise_count", praised);
            data.addProperty("subscribe_count", count(st, "circle_follows", "user_id", pageId));
            data.addProperty("fans_count", count(st, "circle_follows", "follow_user_id", pageId));
            data.addProperty("is_follow", relation(st, "circle_follows", viewer, "follow_user_id", pageId) == null ? 0 : 1);
            data.addProperty("points", points(st, pageId));
            if (!data.has("join_yeti_str")) {
                data.addProperty("join_yeti_str", "");
            }
            return StubServer.ok(data);
        });
    }

    // ---------------------------------------------------------------- points

    private static void registerPoints(StubServer s) {
        Store st = s.store;
        // The history: the seed's earlier entries, the points-shop exchanges and the sign-ins.
        s.on(W + "getUserPointList", r -> {
            String userId = r.param("user_id");
            List<JsonObject> logs = new ArrayList<>();
            for (JsonElement e : st.list("point_history")) {
                if (str(e.getAsJsonObject(), "user_id").equals(userId)) {
                    logs.add(e.getAsJsonObject());
                }
            }
            for (JsonElement e : st.list("point_logs")) {
                JsonObject x = e.getAsJsonObject();
                if (str(x, "user_id").equals(userId)) {
                    logs.add(pointRow("Exchanged " + str(x, "goods_title"), "-" + str(x, "point"), str(x, "add_time")));
                }
            }
            for (JsonElement e : st.list("signins")) {
                JsonObject x = e.getAsJsonObject();
                if (str(x, "user_id").equals(userId)) {
                    logs.add(pointRow("Daily sign-in", "+" + str(x, "point"), str(x, "date")));
                }
            }
            logs.sort(newestFirst());
            JsonArray rows = new JsonArray();
            logs.forEach(rows::add);
            return StubServer.ok(Store.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
        });
        s.on(W + "getPointDescribeInfo", r -> {
            if (user(st, r.param("user_id")) == null) {
                return StubServer.fail(401, "Please log in first");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("points", points(st, r.param("user_id")));
            data.put("points_describe", str(st.object("point_rules"), "points_describe"));
            return StubServer.ok(data);
        });
    }

    private static JsonObject pointRow(String title, String points, String time) {
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        row.addProperty("points", points);
        row.addProperty("add_time", time);
        return row;
    }

    // ---------------------------------------------------------------- paid lotteries

    private static void registerLottery(StubServer s) {
        Store st = s.store;
        s.on(W + "getCclList", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : st.list("ccl_list")) {
                JsonObject ccl = CoreApi.absolute(s, e.getAsJsonObject().deepCopy(), "img_url");
                ccl.addProperty("residue_prizes", residue(st, str(ccl, "id")));
                rows.add(ccl);
            }
            return StubServer.ok(Store.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
        });
        s.on(W + "getCclInfo", r -> {
            JsonObject ccl = st.find("ccl_list", "id", r.param("ccl_id"));
            if (ccl == null) {
                return StubServer.fail(1, "Lottery not found");
            }
            JsonObject data = CoreApi.absolute(s, ccl.deepCopy(), "img_url");
            data.addProperty("residue_prizes", residue(st, str(ccl, "id")));
            return StubServer.ok(data);
        });
        s.on(W + "getCclPrizeList", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("dataList", prizesOf(s, r.param("ccl_id")));
            return StubServer.ok(data);
        });
        s.on(W + "getUserLotteryCount", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("lottery_count", lotteryCount(st, r.param("user_id"), r.param("ccl_id")).get("lottery_count").getAsInt());
            return StubServer.ok(data);
        });
        s.on(W + "getUserIsSetAddress", r -> {
            JsonObject address = relation(st, "ccl_addresses", r.param("user_id"), "ccl_id", r.param("ccl_id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ccl_address_id", address == null ? 0 : address.get("ccl_address_id").getAsInt());
            return StubServer.ok(data);
        });
        s.on(W + "getLotteryResult", r -> {
            String userId = r.param("user_id");
            JsonObject ccl = st.find("ccl_list", "id", r.param("ccl_id"));
            if (ccl == null) {
                return StubServer.fail(1, "Lottery not found");
            }
            if (ccl.get("status").getAsInt() != 2) {
                return StubServer.fail(1, ccl.get("status").getAsInt() == 3 ? "This lottery has ended" : "This lottery has not started");
            }
            if (relation(st, "ccl_addresses", userId, "ccl_id", str(ccl, "id")) == null) {
                return StubServer.fail(1, "Set a delivery address first");
            }
            JsonObject count = lotteryCount(st, userId, str(ccl, "id"));
            if (count.get("lottery_count").getAsInt() <= 0) {
                return StubServer.fail(1, "No draws left, buy more draws");
            }
            List<JsonObject> left = new ArrayList<>();
            for (JsonElement e : st.list("ccl_prizes")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "ccl_id").equals(str(ccl, "id")) && p.get("stock").getAsInt() > 0) {
                    left.add(p);
                }
            }
            if (left.isEmpty()) {
                return StubServer.fail(1, "All prizes are gone");
            }
            // The draws so far pick the next prize in turn among those still in stock.
            JsonObject prize = left.get(count(st, "ccl_wins", "ccl_id", str(ccl, "id")) % left.size());
            prize.addProperty("stock", prize.get("stock").getAsInt() - 1);
            count.addProperty("lottery_count", count.get("lottery_count").getAsInt() - 1);
            JsonObject win = new JsonObject();
            win.addProperty("id", String.valueOf(st.nextId("ccl_wins")));
            win.addProperty("user_id", userId);
            win.addProperty("ccl_id", str(ccl, "id"));
            win.addProperty("prize_id", str(prize, "id"));
            win.addProperty("claimed", 0);
            win.addProperty("add_time", now());
            st.list("ccl_wins").add(win);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("prize_info", CoreApi.absolute(s, prize.deepCopy(), "thumb"));
            return StubServer.ok(data);
        });
        s.on(W + "getBuyLotterysPrice", r -> {
            JsonObject ccl = st.find("ccl_list", "id", r.param("ccl_id"));
            if (ccl == null) {
                return StubServer.fail(1, "Lottery not found");
            }
            int n = r.intParam("count", 0);
            if (n <= 0) {
                return StubServer.fail(1, "Buy at least one draw");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("price_sum", n * ccl.get("price").getAsInt());
            return StubServer.ok(data);
        });
        s.on(W + "subBuyLotterysNum", r -> {
            JsonObject ccl = st.find("ccl_list", "id", r.param("ccl_id"));
            if (ccl == null) {
                return StubServer.fail(1, "Lottery not found");
            }
            if (ccl.get("status").getAsInt() != 2) {
                return StubServer.fail(1, "This lottery is not open");
            }
            int n = r.intParam("count", 0);
            if (n <= 0) {
                return StubServer.fail(1, "Buy at least one draw");
            }
            if (!r.param("pay_method").equals("1") && !r.param("pay_method").equals("2")) {
                return StubServer.fail(1, "Choose how to pay");
            }
            JsonObject order = new JsonObject();
            order.addProperty("id", String.valueOf(st.nextId("ccl_buy_orders")));
            order.addProperty("user_id", r.param("user_id"));
            order.addProperty("ccl_id", str(ccl, "id"));
            order.addProperty("count", n);
            order.addProperty("price_sum", n * ccl.get("price").getAsInt());
            order.addProperty("pay_method", r.param("pay_method"));
            order.addProperty("is_pay", 0);
            order.addProperty("add_time", now());
            st.list("ccl_buy_orders").add(order);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", str(order, "id"));
            return StubServer.ok(data);
        });
        // The H5 pay page of a draw purchase: its wallet links lead to the wallet apps, which are
        // not on this machine, so the order stays unpaid; "back to the app" goes to the result.
        s.on("h5/pay/ccl", r -> {
            JsonObject order = st.find("ccl_buy_orders", "id", r.param("order_id"));
            if (order == null) {
                return StubServer.Reply.html("<html><body><p>Order not found</p></body></html>");
            }
            String wallet = r.param("pay_type").equals("2")
                    ? "alipays://platformapi/startapp?appId=20000067&orderId=" + str(order, "id")
                    : "weixin://wap/pay?prepayid=ccl" + str(order, "id");
            return StubServer.Reply.html("<html><body><h3>Lottery draws x" + order.get("count").getAsInt() + "</h3>"
                    + "<p>To pay: " + order.get("price_sum").getAsInt() + "</p>"
                    + "<p>State: " + (order.get("is_pay").getAsInt() == 1 ? "paid" : "unpaid") + "</p>"
                    + "<p><a id=\"pay\" href=\"" + wallet + "\">Pay</a></p>"
                    + "<p><a id=\"back\" href=\"" + s.baseUrl() + "h5/pay/result?order_id=" + str(order, "id") + "\">Back to the app</a></p>"
                    + "</body></html>");
        });
        s.on("h5/pay/result", r -> {
            JsonObject order = st.find("ccl_buy_orders", "id", r.param("order_id"));
            return StubServer.Reply.html("<html><body><p>" + (order != null && order.get("is_pay").getAsInt() == 1 ? "Paid" : "Not paid") + "</p></body></html>");
        });
        s.on(W + "getCclIsOkPrizeList", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : st.list("ccl_wins")) {
                JsonObject win = e.getAsJsonObject();
                if (str(win, "ccl_id").equals(r.param("ccl_id"))) {
                    JsonObject row = userBrief(s, str(win, "user_id"));
                    JsonObject prize = st.find("ccl_prizes", "id", str(win, "prize_id"));
                    row.addProperty("prize_name", prize == null ? "" : str(prize, "name"));
                    row.addProperty("add_time", str(win, "add_time"));
                    rows.add(row);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("dataList", rows);
            return StubServer.ok(data);
        });
        s.on(W + "getCclUserPrizeList", r -> {
            String userId = r.param("user_id");
            String cclId = r.param("ccl_id");
            Map<String, JsonObject> byPrize = new LinkedHashMap<>();
            for (JsonElement e : st.list("ccl_wins")) {
                JsonObject win = e.getAsJsonObject();
                if (str(win, "user_id").equals(userId) && str(win, "ccl_id").equals(cclId) && win.get("claimed").getAsInt() == 0) {
                    JsonObject row = byPrize.get(str(win, "prize_id"));
                    if (row == null) {
                        JsonObject prize = st.find("ccl_prizes", "id", str(win, "prize_id"));
                        row = new JsonObject();
                        row.addProperty("ccl_id", cclId);
                        row.addProperty("ccl_prize_id", str(win, "prize_id"));
                        row.addProperty("ccl_name", prize == null ? "" : str(prize, "name"));
                        row.addProperty("ccl_prize_thumb", prize == null ? "" : CoreApi.absolute(s, prize.deepCopy(), "thumb").get("thumb").getAsString());
                        row.addProperty("ccl_prize_count", 0);
                        byPrize.put(str(win, "prize_id"), row);
                    }
                    row.addProperty("ccl_prize_count", row.get("ccl_prize_count").getAsInt() + 1);
                }
            }
            JsonArray rows = new JsonArray();
            byPrize.values().forEach(rows::add);
            JsonObject address = relation(st, "ccl_addresses", userId, "ccl_id", cclId);
            JsonObject cf = address == null ? new JsonObject() : address.deepCopy();
            if (address == null) {
                cf.addProperty("ccl_address_id", "0");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("dataList", rows);
            data.put("lottery_cf", cf);
            return StubServer.ok(data);
        });
        s.on(W + "setUserLotteryAddress", r -> {
            String userId = r.param("user_id");
            JsonObject from = st.find("addresses", "id", r.param("address_id"));
            if (from == null || !str(from, "user_id").isEmpty() && !str(from, "user_id").equals(userId)) {
                return StubServer.fail(1, "Address not found");
            }
            JsonObject address = relation(st, "ccl_addresses", userId, "ccl_id", r.param("ccl_id"));
            if (address == null) {
                address = addRelation(st, "ccl_addresses", userId, "ccl_id", r.param("ccl_id"));
            }
            address.addProperty("ccl_address_id", from.get("id").getAsInt());
            address.addProperty("ccl_name", str(from, "name"));
            address.addProperty("ccl_send_phone", first(from, "send_phone", "phone", "mobile"));
            address.addProperty("ccl_address_city", first(from, "address", "address_city"));
            address.addProperty("ccl_address_detail", str(from, "address_detail"));
            address.addProperty("ccl_identify_num", first(from, "identify_num", "identify", "id_num"));
            return ok(address.deepCopy(), "Address set");
        });
        s.on(W + "subCclOrder", r -> {
            String userId = r.param("user_id");
            String cclId = r.param("ccl_id");
            JsonObject address = relation(st, "ccl_addresses", userId, "ccl_id", cclId);
            if (address == null) {
                return StubServer.fail(1, "Set a delivery address first");
            }
            JsonArray prizes = new JsonArray();
            Map<String, JsonObject> byPrize = new LinkedHashMap<>();
            for (JsonElement e : st.list("ccl_wins")) {
                JsonObject win = e.getAsJsonObject();
                if (str(win, "user_id").equals(userId) && str(win, "ccl_id").equals(cclId) && win.get("claimed").getAsInt() == 0) {
                    win.addProperty("claimed", 1);
                    JsonObject row = byPrize.get(str(win, "prize_id"));
                    if (row == null) {
                        JsonObject prize = st.find("ccl_prizes", "id", str(win, "prize_id"));
                        row = new JsonObject();
                        row.addProperty("ccl_id", cclId);
                        row.addProperty("ccl_name", prize == null ? "" : str(prize, "name"));
                        row.addProperty("thumb", prize == null ? "" : str(prize, "thumb"));
                        row.addProperty("prize_count", 0);
                        byPrize.put(str(win, "prize_id"), row);
                        prizes.add(row);
                    }
                    row.addProperty("prize_count", row.get("prize_count").getAsInt() + 1);
                }
            }
            if (prizes.size() == 0) {
                return StubServer.fail(1, "Nothing to claim in the prize bag");
            }
            JsonObject order = new JsonObject();
            int id = st.nextId("ccl_orders");
            order.addProperty("id", String.valueOf(id));
            order.addProperty("order_num", "CCL" + (100000 + id));
            order.addProperty("user_id", userId);
            order.addProperty("state", 1);
            order.add("prize_list", prizes);
            order.addProperty("name", str(address, "ccl_name"));
            order.addProperty("send_phone", str(address, "ccl_send_phone"));
            order.addProperty("address", str(address, "ccl_address_city") + str(address, "ccl_address_detail"));
            order.addProperty("remarks_user", r.param("remarks_user"));
            order.addProperty("delivery_num", "");
            order.addProperty("add_time", now());
            st.list("ccl_orders").add(order);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", String.valueOf(id));
            return ok(data, "Prizes claimed");
        });
        s.on(W + "pagingUserCclOrder", r -> {
            String state = r.param("state");
            List<JsonObject> orders = new ArrayList<>();
            for (JsonElement e : st.list("ccl_orders")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "user_id").equals(r.param("user_id")) && (state.isEmpty() || state.equals("-1") || str(o, "state").equals(state))) {
                    orders.add(o);
                }
            }
            orders.sort(newestFirst());
            JsonArray rows = new JsonArray();
            for (JsonObject o : orders) {
                rows.add(cclOrderView(s, o));
            }
            return StubServer.ok(Store.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
        });
        s.on(W + "getUserCclOrderInfo", r -> {
            JsonObject o = st.find("ccl_orders", "id", r.param("ccl_order_id"));
            if (o == null || !str(o, "user_id").equals(r.param("user_id"))) {
                return StubServer.fail(1, "Order not found");
            }
            return StubServer.ok(cclOrderView(s, o));
        });
        s.on(W + "setCclOrderRemarksUser", r -> {
            JsonObject o = st.find("ccl_orders", "id", r.param("ccl_order_id"));
            if (o == null || !str(o, "user_id").equals(r.param("user_id"))) {
                return StubServer.fail(1, "Order not found");
            }
            if (o.get("state").getAsInt() > 1) {
                return StubServer.fail(1, "The order has shipped, remarks can no longer change");
            }
            o.addProperty("remarks_user", r.param("remarks_user"));
            return ok(null, "Remarks saved");
        });
        s.on(W + "setCclOrderState", r -> {
            JsonObject o = st.find("ccl_orders", "id", r.param("ccl_order_id"));
            if (o == null || !str(o, "user_id").equals(r.param("user_id"))) {
                return StubServer.fail(1, "Order not found");
            }
            if (!r.param("state").equals("3") || o.get("state").getAsInt() != 2) {
                return StubServer.fail(1, "Only a shipped order can be received");
            }
            o.addProperty("state", 3);
            return ok(null, "Receipt confirmed");
        });
    }

    // ---------------------------------------------------------------- free draws

    private static void registerFreeDraw(StubServer s) {
        Store st = s.store;
        s.on(W + "getZeroPrizeList", r -> {
            String userId = r.param("user_id");
            String timeType = r.param("time_type");
            JsonArray rows = new JsonArray();
            for (JsonElement e : st.list("zero_prizes")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("is_open").getAsInt() == 0 && (timeType.isEmpty() || str(p, "time_type").equals(timeType))) {
                    JsonObject row = zeroPrizeView(s, p, userId);
                    row.addProperty("condition_is_user_meet", conditionMet(st, p, userId) ? 1 : 0);
                    rows.add(row);
                }
            }
            return StubServer.ok(Store.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
        });
        s.on(W + "userPartZeroPrize", r -> {
            String userId = r.param("user_id");
            JsonObject p = st.find("zero_prizes", "id", r.param("id"));
            if (p == null) {
                return StubServer.fail(1, "Prize not found");
            }
            if (p.get("is_open").getAsInt() == 1) {
                return StubServer.fail(1, "This prize has been drawn");
            }
            if (relation(st, "zero_prize_parts", userId, "zero_prize_id", str(p, "id")) != null) {
                return StubServer.fail(1, "You have already joined");
            }
            if (!conditionMet(st, p, userId)) {
                return StubServer.fail(1, "Complete the task first: " + str(p, "condition_type_text"));
            }
            addRelation(st, "zero_prize_parts", userId, "zero_prize_id", str(p, "id")).addProperty("add_time", now());
            return StubServer.ok(null);
        });
        s.on(W + "getZeroPrizeRuleInfo", r -> StubServer.ok(st.object("zero_prize_rule").deepCopy()));
        s.on(W + "getUserZeroPrizeLogList", r -> {
            String userId = r.param("user_id");
            JsonArray rows = new JsonArray();
            for (JsonElement e : st.list("zero_prizes")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("is_open").getAsInt() == 1 && relation(st, "zero_prize_parts", userId, "zero_prize_id", str(p, "id")) != null) {
                    rows.add(zeroPrizeView(s, p, userId));
                }
            }
            return StubServer.ok(Store.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
        });
        s.on(W + "getAllZeroPrizeLogList", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : st.list("zero_prizes")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("is_open").getAsInt() == 1) {
                    rows.add(zeroPrizeView(s, p, r.param("user_id")));
                }
            }
            return StubServer.ok(Store.page(rows, r.intParam("pageIndex", 1), r.intParam("pageSize", 20)));
        });
        s.on(W + "getZeroPrizeIsOkUserList", r -> {
            JsonObject p = st.find("zero_prizes", "id", r.param("zero_prize_id"));
            if (p == null) {
                return StubServer.fail(1, "Prize not found");
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : array(p, "win_user_ids")) {
                JsonObject row = userBrief(s, e.getAsString());
                row.addProperty("prize_name", str(p, "title"));
                row.addProperty("add_time", str(p, "open_time"));
                rows.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("dataList", rows);
            return StubServer.ok(data);
        });
        s.on(W + "subZeroPrizeOrder", r -> {
            String userId = r.param("user_id");
            JsonObject p = st.find("zero_prizes", "id", r.param("zero_prize_id"));
            if (p == null) {
                return StubServer.fail(1, "Prize not found");
            }
            if (!won(p, userId)) {
                return StubServer.fail(1, "You did not win this prize");
            }
            if (zeroOrder(st, userId, str(p, "id")) != null) {
                return StubServer.fail(1, "This prize has already been claimed");
            }
            JsonObject from = st.find("addresses", "id", r.param("address_id"));
            if (from == null || !str(from, "user_id").isEmpty() && !str(from, "user_id").equals(userId)) {
                return StubServer.fail(1, "Address not found");
            }
            JsonObject order = new JsonObject();
            int id = st.nextId("zero_prize_orders");
            order.addProperty("id", String.valueOf(id));
            order.addProperty("order_num", "ZP" + (100000 + id));
            order.addProperty("user_id", userId);
            order.addProperty("zero_prize_id", str(p, "id"));
            order.addProperty("state", 1);
            order.addProperty("name", str(from, "name"));
            order.addProperty("send_phone", first(from, "send_phone", "phone", "mobile"));
            order.addProperty("address", first(from, "address", "address_city") + str(from, "address_detail"));
            order.addProperty("remarks_user", r.param("remarks_user"));
            order.addProperty("delivery_num", "");
            order.addProperty("add_time", now());
            st.list("zero_prize_orders").add(order);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", String.valueOf(id));
            return StubServer.ok(data);
        });
        s.on(W + "getZeroPrizeOrderInfo", r -> {
            JsonObject o = st.find("zero_prize_orders", "id", r.param("order_id"));
            if (o == null || !str(o, "user_id").equals(r.param("user_id"))) {
                return StubServer.fail(1, "Order not found");
            }
            JsonObject data = o.deepCopy();
            JsonObject p = st.find("zero_prizes", "id", str(o, "zero_prize_id"));
            JsonObject prize = new JsonObject();
            prize.addProperty("title", p == null ? "" : str(p, "title"));
            prize.addProperty("thumb", p == null ? "" : CoreApi.absolute(s, p.deepCopy(), "thumb").get("thumb").getAsString());
            data.addProperty("prize_info", prize.toString());
            stateTexts(data, o.get("state").getAsInt());
            return StubServer.ok(data);
        });
    }

    // ---------------------------------------------------------------- views

    private static Map<String, Object> pageOfPosts(StubServer s, List<JsonObject> posts, String viewer, StubServer.Request r) {
        JsonArray all = new JsonArray();
        posts.forEach(all::add);
        Map<String, Object> page = Store.page(all, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        JsonArray rows = new JsonArray();
        for (JsonElement e : (JsonArray) page.get("dataList")) {
            rows.add(postView(s, e.getAsJsonObject(), viewer));
        }
        page.put("dataList", rows);
        return page;
    }

    /** A post as the lists and the detail read it, with the viewer's own flags. */
    private static JsonObject postView(StubServer s, JsonObject post, String viewer) {
        Store st = s.store;
        String id = str(post, "circle_article_id");
        JsonObject view = CoreApi.absolute(s, post.deepCopy(), "img_url");
        JsonObject type = st.find("circle_types", "id", str(post, "type_id"));
        view.addProperty("type_name", type == null ? "" : str(type, "type_name"));
        view.add("user_info", userBrief(s, str(post, "user_id")));
        view.addProperty("praise_count", likes(st, id));
        view.addProperty("collect_count", collects(st, id));
        view.addProperty("comment_count", count(st, "circle_comments", "circle_article_id", id));
        view.addProperty("user_is_praise", praise(st, viewer, id, "", "") == null ? 0 : 1);
        view.addProperty("user_is_collect", has(st, "circle_collects", viewer, id) ? 1 : 0);
        view.addProperty("user_is_complaint", complained(st, viewer, id) ? 1 : 0);
        view.addProperty("user_is_follow", relation(st, "circle_follows", viewer, "follow_user_id", str(post, "user_id")) == null ? 0 : 1);
        JsonArray reactions = new JsonArray();
        for (JsonElement e : st.list("circle_praise_types")) {
            JsonObject t = e.getAsJsonObject();
            String typeId = str(t, "praise_type_id");
            int n = 0;
            for (JsonElement pe : st.list("circle_praises")) {
                JsonObject p = pe.getAsJsonObject();
                if (str(p, "circle_article_id").equals(id) && str(p, "praise_type_id").equals(typeId)) {
                    n++;
                }
            }
            JsonObject reaction = CoreApi.absolute(s, t.deepCopy(), "img_url", "img_url_selected");
            reaction.addProperty("praise_type_count", n);
            reaction.addProperty("user_is_praise", praise(st, viewer, id, typeId, "") == null ? 0 : 1);
            reactions.add(reaction);
        }
        view.add("praise_type_list", reactions);
        JsonObject goods = str(post, "goods_id").isEmpty() ? null : st.find("goods", "id", str(post, "goods_id"));
        if (goods != null) {
            view.add("goods_info", CoreApi.absolute(s, goods.deepCopy(), "img_url", "thumb"));
        }
        JsonObject order = str(post, "order_id").isEmpty() ? null : st.find("orders", "id", str(post, "order_id"));
        if (order != null) {
            JsonObject o = orderView(s, order);
            o.addProperty("order_state", o.get("state").getAsInt());
            o.addProperty("order_state_text", str(o, "state_text"));
            view.add("order_info", o);
        }
        JsonObject channel = null;
        for (JsonElement e : array(st.object("circle_config"), "channel_list")) {
            if (str(e.getAsJsonObject(), "circle_channel_id").equals(str(post, "circle_channel_id"))) {
                channel = e.getAsJsonObject();
            }
        }
        JsonObject share = new JsonObject();
        share.addProperty("share_title", channel == null ? "" : str(channel, "share_title"));
        share.addProperty("share_content", str(post, "content"));
        share.addProperty("share_weburl", s.baseUrl() + "h5/share/circle?id=" + id);
        share.addProperty("share_img", str(post, "img_url").isEmpty()
                ? (channel == null ? "" : CoreApi.absolute(s, channel.deepCopy(), "share_img").get("share_img").getAsString())
                : view.get("img_url").getAsString());
        view.add("share_info", share);
        return view;
    }

    private static JsonObject commentView(StubServer s, JsonObject c, String viewer) {
        JsonObject row = c.deepCopy();
        row.add("user_info", userBrief(s, str(c, "user_id")));
        int n = 0;
        for (JsonElement e : s.store.list("circle_praises")) {
            if (str(e.getAsJsonObject(), "circle_article_cmt_id").equals(str(c, "id"))) {
                n++;
            }
        }
        row.addProperty("praise_count", n);
        row.addProperty("user_is_praise", praise(s.store, viewer, str(c, "circle_article_id"), "", str(c, "id")) == null ? 0 : 1);
        return row;
    }

    /** One of the shop's orders as the circle shows it: number, state and goods. */
    private static JsonObject orderView(StubServer s, JsonObject o) {
        JsonObject row = new JsonObject();
        row.addProperty("id", str(o, "id"));
        row.addProperty("order_num", str(o, "order_num"));
        int state = o.has("state") ? o.get("state").getAsInt() : 0;
        row.addProperty("state", state);
        row.addProperty("order_state", state);
        row.addProperty("state_text", OrderApi.stateText(state));
        JsonArray goods = new JsonArray();
        int counts = 0;
        for (JsonElement e : orderGoods(o)) {
            JsonObject g = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("goods_id", first(g, "gid", "goods_id"));
            item.addProperty("goods_name", str(g, "goods_name"));
            item.addProperty("thumb", CoreApi.absolute(s, g.deepCopy(), "thumb").get("thumb").getAsString());
            item.addProperty("price", str(g, "price"));
            int count = g.has("count") ? g.get("count").getAsInt() : 1;
            item.addProperty("count", count);
            JsonElement property = g.has("values") ? g.get("values") : g.get("property");
            item.addProperty("property", property == null || property.isJsonNull() ? "[]"
                    : property.isJsonPrimitive() ? property.getAsString() : property.toString());
            item.addProperty("sub_station_tag", str(g, "sub_station_tag"));
            item.addProperty("is_star_signing", g.has("is_star_signing") ? g.get("is_star_signing").getAsInt() : 0);
            item.addProperty("is_end_buy", 0);
            counts += count;
            goods.add(item);
        }
        row.add("goods_list", goods);
        row.addProperty("goods_counts", counts);
        row.addProperty("total_price", str(o, "total_price"));
        row.addProperty("delivery_fee", str(o, "delivery_fee"));
        return row;
    }

    /** The goods lines of one of the shop's orders (the shop's orders and the stores' orders). */
    private static JsonArray orderGoods(JsonObject o) {
        return o.has("goods") ? array(o, "goods") : array(o, "goods_list");
    }

    private static JsonObject cclOrderView(StubServer s, JsonObject o) {
        JsonObject row = o.deepCopy();
        JsonArray prizes = new JsonArray();
        for (JsonElement e : array(o, "prize_list")) {
            prizes.add(CoreApi.absolute(s, e.getAsJsonObject().deepCopy(), "thumb"));
        }
        row.add("prize_list", prizes);
        row.addProperty("is_sky_order", 0);
        row.addProperty("is_sky_msg", "");
        stateTexts(row, o.get("state").getAsInt());
        return row;
    }

    private static void stateTexts(JsonObject row, int state) {
        String[] texts = {"To ship", "To ship", "Shipped", "Completed"};
        String[] describe = {"The prizes will ship soon", "The prizes will ship soon",
                "The prizes are on their way", "The prizes have been received"};
        int i = Math.max(0, Math.min(state, 3));
        row.addProperty("state_text", texts[i]);
        row.addProperty("state_describe", describe[i]);
        if (!row.has("delivery_num_list_w")) {
            row.addProperty("delivery_num_list_w", "");
        }
        if (!row.has("security_num")) {
            row.addProperty("security_num", "");
        }
    }

    private static JsonObject zeroPrizeView(StubServer s, JsonObject p, String userId) {
        JsonObject row = CoreApi.absolute(s, p.deepCopy(), "img_url", "thumb");
        row.remove("win_user_ids");
        row.addProperty("zero_prize_id", str(p, "id"));
        row.addProperty("part_count", count(s.store, "zero_prize_parts", "zero_prize_id", str(p, "id")));
        row.addProperty("user_is_part", relation(s.store, "zero_prize_parts", userId, "zero_prize_id", str(p, "id")) == null ? 0 : 1);
        row.addProperty("is_win", won(p, userId) ? 1 : 0);
        JsonObject order = zeroOrder(s.store, userId, str(p, "id"));
        row.addProperty("order_id", order == null ? "" : str(order, "id"));
        return row;
    }

    /** A user's id, nickname, avatar and grade. */
    private static JsonObject userBrief(StubServer s, String id) {
        JsonObject u = user(s.store, id);
        JsonObject brief = new JsonObject();
        brief.addProperty("id", id);
        brief.addProperty("nick_name", u == null ? "" : str(u, "nick_name"));
        brief.addProperty("head_img_url", u == null ? "" : CoreApi.absolute(s, u.deepCopy(), "head_img_url").get("head_img_url").getAsString());
        brief.addProperty("grade_level", u == null || !u.has("grade_level") ? 1 : u.get("grade_level").getAsInt());
        return brief;
    }

    // ---------------------------------------------------------------- state helpers

    /** The shop's users, then the community members of the seed. */
    static JsonObject user(Store st, String id) {
        JsonObject u = st.find("users", "id", id);
        return u != null ? u : st.find("circle_members", "id", id);
    }

    /** Whether the viewer blocked or blacklisted the author. */
    private static boolean hidden(Store st, String viewer, String author) {
        return relation(st, "circle_shields", viewer, "shield_user_id", author) != null
                || relation(st, "circle_blacklist", viewer, "blacklist_user_id", author) != null;
    }

    private static int heat(Store st, JsonObject post) {
        String id = str(post, "circle_article_id");
        return likes(st, id) + collects(st, id) + count(st, "circle_comments", "circle_article_id", id) + post.get("share_count").getAsInt();
    }

    private static int likes(Store st, String postId) {
        int n = 0;
        for (JsonElement e : st.list("circle_praises")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "circle_article_id").equals(postId) && str(p, "praise_type_id").isEmpty() && str(p, "circle_article_cmt_id").isEmpty()) {
                n++;
            }
        }
        return n;
    }

    private static int collects(Store st, String postId) {
        return count(st, "circle_collects", "circle_article_id", postId);
    }

    private static JsonObject praise(Store st, String userId, String postId, String typeId, String cmtId) {
        for (JsonElement e : st.list("circle_praises")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "user_id").equals(userId) && str(p, "circle_article_id").equals(postId)
                    && str(p, "praise_type_id").equals(typeId) && str(p, "circle_article_cmt_id").equals(cmtId)) {
                return p;
            }
        }
        return null;
    }

    private static boolean has(Store st, String list, String userId, String postId) {
        for (JsonElement e : st.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "user_id").equals(userId) && str(o, "circle_article_id").equals(postId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean complained(Store st, String userId, String postId) {
        return has(st, "circle_complaints", userId, postId);
    }

    private static JsonObject channelSet(Store st, String userId, String channelId) {
        for (JsonElement e : st.list("circle_user_sets")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "user_id").equals(userId) && str(o, "circle_channel_id").equals(channelId)) {
                return o;
            }
        }
        JsonObject set = new JsonObject();
        set.addProperty("user_id", userId);
        set.addProperty("circle_channel_id", channelId);
        set.addProperty("message_status", 1);
        st.list("circle_user_sets").add(set);
        return set;
    }

    /** The order of the user with that id, or null. */
    private static JsonObject ownOrder(Store st, String userId, String orderId) {
        JsonObject o = st.find("orders", "id", orderId);
        return o != null && str(o, "user_id").equals(userId) ? o : null;
    }

    /** The row of the list whose user_id and other field match, or null. */
    private static JsonObject relation(Store st, String list, String userId, String field, String value) {
        for (JsonElement e : st.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "user_id").equals(userId) && str(o, field).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject addRelation(Store st, String list, String userId, String field, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", userId);
        o.addProperty(field, value);
        st.list(list).add(o);
        return o;
    }

    private static int points(Store st, String userId) {
        JsonObject u = user(st, userId);
        return u != null && u.has("points") ? u.get("points").getAsInt() : 0;
    }

    private static JsonObject lotteryCount(Store st, String userId, String cclId) {
        JsonObject count = relation(st, "ccl_counts", userId, "ccl_id", cclId);
        if (count == null) {
            count = addRelation(st, "ccl_counts", userId, "ccl_id", cclId);
            count.addProperty("lottery_count", 0);
        }
        return count;
    }

    private static int residue(Store st, String cclId) {
        int n = 0;
        for (JsonElement e : st.list("ccl_prizes")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "ccl_id").equals(cclId)) {
                n += p.get("stock").getAsInt();
            }
        }
        return n;
    }

    private static JsonArray prizesOf(StubServer s, String cclId) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.store.list("ccl_prizes")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "ccl_id").equals(cclId)) {
                rows.add(CoreApi.absolute(s, p.deepCopy(), "thumb"));
            }
        }
        return rows;
    }

    /**
     * The free prize's task: none (0), an order with goods of a category (1) or an order with the
     * goods (2).
     */
    private static boolean conditionMet(Store st, JsonObject p, String userId) {
        int type = p.get("condition_type").getAsInt();
        if (type == 0) {
            return true;
        }
        for (JsonElement e : st.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!str(o, "user_id").equals(userId)) {
                continue;
            }
            for (JsonElement ge : orderGoods(o)) {
                String goodsId = first(ge.getAsJsonObject(), "gid", "goods_id");
                JsonObject goods = st.find("goods", "id", goodsId);
                if (type == 2 && goodsId.equals(str(p, "condition_linkid"))
                        || type == 1 && goods != null && str(goods, "cate_id").equals(str(p, "condition_linkid_class"))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean won(JsonObject p, String userId) {
        for (JsonElement e : array(p, "win_user_ids")) {
            if (e.getAsString().equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject zeroOrder(Store st, String userId, String prizeId) {
        return relation(st, "zero_prize_orders", userId, "zero_prize_id", prizeId);
    }

    // ---------------------------------------------------------------- small helpers

    private static Map<String, Object> ok(Object data, String message) {
        Map<String, Object> reply = StubServer.ok(data);
        reply.put("errorInfo", message);
        return reply;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The first of the fields the object has, as text. */
    private static String first(JsonObject o, String... fields) {
        for (String f : fields) {
            if (o.has(f) && !o.get(f).isJsonNull()) {
                return str(o, f);
            }
        }
        return "";
    }

    private static JsonArray array(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static int count(Store st, String list, String field, String value) {
        int n = 0;
        for (JsonElement e : st.list(list)) {
            if (str(e.getAsJsonObject(), field).equals(value)) {
                n++;
            }
        }
        return n;
    }

    private static void removeAll(Store st, String list, String field, String value) {
        while (st.remove(list, field, value)) {
            // one row at a time
        }
    }

    private static int nextId(Store st, String list, String field) {
        int max = 0;
        for (JsonElement e : st.list(list)) {
            max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), field)));
        }
        return max + 1;
    }

    /** Newest first by add_time, then by id. */
    private static Comparator<JsonObject> newestFirst() {
        return (a, b) -> {
            int c = str(b, "add_time").compareTo(str(a, "add_time"));
            return c != 0 ? c : Integer.compare(idOf(b), idOf(a));
        };
    }

    private static int idOf(JsonObject o) {
        String id = o.has("circle_article_id") ? str(o, "circle_article_id") : str(o, "id");
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
