/*
 * Server stand-in, customer-service chat (the chat SDK com.soltazo.service_sdk): the user/* HTTP
 * calls on this server (replies {code, msg, data}, success code 0), with the agent side's user
 * list, message search and avatars (uploads/), and the chat socket, a Java-WebSocket server on the
 * next port (path /kefu/st/websocket). Seed keys: chat_customers, chat_users, chat_messages,
 * chat_quick_replies, chat_faq.
 *
 * A user's conversation is with the customer (agent) currently assigned to them: the normal one
 * (customer_id_pt) or, if they have one, their exclusive one (customer_id_zs). Socket frames carry
 * send_type ("1" user, "2" customer), user_id (the sender), to_user_id, news_type, news_info,
 * news_info_add, send_time. A login frame (news_type 4) registers the connection as its sender;
 * any other frame is stored as a message with a new id and sent back to the sender and on to the
 * receiver with "code" 0, "news_info_id" and "send_time" (ms) added. A recall (7) of the sender's
 * own message turns it into type 7. A goods card on opening (8) is answered by the customer with the
 * goods and the common questions (9); a picked question (10) with its answer (15).
 */
package com.obraria.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class ChatApi {
    static final String SOCKET_PATH = "/kefu/st/websocket";

    private ChatApi() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        s.on("user/get_customer_config", r -> {
            String userId = r.param("user_id");
            if (userId.isEmpty()) {
                return reply(1, "user_id is required", null);
            }
            JsonObject user = chatUser(store, userId);
            if (!r.param("user_name").isEmpty()) {
                user.addProperty("user_name", r.param("user_name"));
            }
            if (!r.param("user_head_img").isEmpty()) {
                user.addProperty("user_head_img", r.param("user_head_img"));
            }
            return reply(0, "success", config(store, user));
        });
        s.on("user/user_change_customer", r -> {
            JsonObject user = store.find("chat_users", "user_id", r.param("user_id"));
            if (user == null) {
                return reply(1, "no such user", null);
            }
            String to = "2".equals(r.param("change_type")) ? "customer_id_zs" : "customer_id_pt";
            int customerId = user.get(to).getAsInt();
            if (customerId == 0) {
                return reply(1, "no exclusive service for this user", null);
            }
            user.addProperty("customer_id", customerId);
            user.addProperty("updated_at", dateTime());
            return reply(0, "success", config(store, user));
        });
        s.on("user/user_get_msg_list", r -> {
            JsonObject user = store.find("chat_users", "user_id", r.param("user_id"));
            JsonArray page = new JsonArray();
            if (user != null) {
                long before = parseLong(r.param("msg_info_id"));
                int size = r.intParam("page_size", 10);
                String customerId = user.get("customer_id").getAsString();
                JsonArray all = store.list("chat_messages");
                for (int i = all.size() - 1; i >= 0 && page.size() < size; i--) {
                    JsonObject m = all.get(i).getAsJsonObject();
                    if (m.get("chat_user_id").getAsString().equals(r.param("user_id"))
                            && m.get("customer_id").getAsString().equals(customerId)
                            && (before == 0 || m.get("id").getAsLong() < before)) {
                        page.add(m);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("data", page);
            return reply(0, "success", data);
        });
        s.on("user/user_msg_set_read", r -> {
            int count = 0;
            for (JsonElement e : store.list("chat_messages")) {
                JsonObject m = e.getAsJsonObject();
                if (toUser(m, r.param("user_id")) && m.get("is_read").getAsInt() == 0) {
                    m.addProperty("is_read", 1);
                    count++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", count);
            return reply(0, "success", data);
        });
        s.on("user/user_get_notreading_count", r -> {
            int count = 0;
            for (JsonElement e : store.list("chat_messages")) {
                JsonObject m = e.getAsJsonObject();
                if (toUser(m, r.param("user_id")) && m.get("is_read").getAsInt() == 0) {
                    count++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("not_reading_count", count);
            return reply(0, "success", data);
        });
        s.on("user/getQuickReplyKf", r -> {
            JsonObject data = new JsonObject();
            data.add("list", store.list("chat_quick_replies"));
            return reply(0, "success", data);
        });
        // The agent side: the customer's users, latest conversation first, and a search of the
        // customer's text messages.
        s.on("user/customer_get_user_list", r -> {
            List<JsonObject> users = new ArrayList<>();
            for (JsonElement e : store.list("chat_users")) {
                JsonObject user = e.getAsJsonObject();
                if (user.get("customer_id").getAsString().equals(r.param("customer_id"))) {
                    users.add(userRow(store, user, r.param("customer_id")));
                }
            }
            users.sort((a, b) -> Long.compare(b.get("msg_end_time").getAsLong(), a.get("msg_end_time").getAsLong()));
            int size = r.intParam("page_size", 10);
            JsonArray page = new JsonArray();
            for (int i = (r.intParam("page", 1) - 1) * size; i >= 0 && i < users.size() && page.size() < size; i++) {
                page.add(users.get(i));
            }
            JsonObject data = new JsonObject();
            data.add("data", page);
            return reply(0, "success", data);
        });
        s.on("user/get_msgkey_user_list", r -> {
            JsonArray found = new JsonArray();
            JsonArray all = store.list("chat_messages");
            for (int i = all.size() - 1; i >= 0 && !r.param("msg_keyword").isEmpty(); i--) {
                JsonObject m = all.get(i).getAsJsonObject();
                if (m.get("customer_id").getAsString().equals(r.param("customer_id")) && m.get("msg_type").getAsInt() == 1
                        && m.get("msg_content").getAsString().contains(r.param("msg_keyword"))) {
                    JsonObject row = m.deepCopy();
                    JsonObject user = store.find("chat_users", "user_id", m.get("chat_user_id").getAsString());
                    row.addProperty("user_name", user == null ? "" : user.get("user_name").getAsString());
                    row.addProperty("user_head_img", user == null ? "" : user.get("user_head_img").getAsString());
                    found.add(row);
                }
            }
            return reply(0, "success", found);
        });
        s.onPrefix("uploads/", r -> new StubServer.Reply(200, "image/png", CoreApi.png(r.path)));

        ChatSocket socket = new ChatSocket(s.port + 1, store);
        socket.startAndWait();
        s.onStop(socket::shutdown);
    }

    /** The chat envelope {code, msg, data}. */
    private static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    /** The chat user of the shop user, created with the normal customer on first contact. */
    private static JsonObject chatUser(Store store, String userId) {
        JsonObject user = store.find("chat_users", "user_id", userId);
        if (user == null) {
            int normal = 0;
            for (JsonElement e : store.list("chat_customers")) {
                if ("pt".equals(e.getAsJsonObject().get("type").getAsString())) {
                    normal = e.getAsJsonObject().get("id").getAsInt();
                    break;
                }
            }
            user = new JsonObject();
            user.addProperty("id", store.nextId("chat_users"));
            user.addProperty("user_id", userId);
            user.addProperty("user_name", "");
            user.addProperty("user_head_img", "");
            user.addProperty("customer_id", normal);
            user.addProperty("customer_id_pt", normal);
            user.addProperty("customer_id_zs", 0);
            user.addProperty("created_at", dateTime());
            user.addProperty("updated_at", dateTime());
            store.list("chat_users").add(user);
        }
        return user;
    }

    /** What get_customer_config answers: the chat user with their current customer. */
    private static JsonObject config(Store store, JsonObject user) {
        JsonObject data = user.deepCopy();
        JsonObject customer = store.find("chat_customers", "id", user.get("customer_id").getAsString());
        data.addProperty("customer_name", customer == null ? "" : customer.get("name").getAsString());
        data.addProperty("customer_head_img", customer == null ? "" : customer.get("head_img").getAsString());
        return data;
    }

    /** A row of the agent's user list: the user with their last message and its unread count. */
    private static JsonObject userRow(Store store, JsonObject user, String customerId) {
        JsonObject row = new JsonObject();
        String userId = user.get("user_id").getAsString();
        row.addProperty("user_id", userId);
        row.add("user_name", user.get("user_name"));
        row.add("user_head_img", user.get("user_head_img"));
        row.addProperty("msg_end_content", "");
        row.addProperty("msg_end_content_type", 1);
        row.addProperty("msg_end_time", 0L);
        int unread = 0;
        for (JsonElement e : store.list("chat_messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("chat_user_id").getAsString().equals(userId) && m.get("customer_id").getAsString().equals(customerId)) {
                row.add("msg_end_content", m.get("msg_content"));
                row.add("msg_end_content_type", m.get("msg_type"));
                row.add("msg_end_time", m.get("created_at"));
                if (m.get("user_type").getAsInt() == 1 && m.get("is_read").getAsInt() == 0) {
                    unread++;
                }
            }
        }
        row.addProperty("not_read_count", unread);
        row.addProperty("is_top", 0);
        return row;
    }

    /** A message a customer sent to the user. */
    private static boolean toUser(JsonObject m, String userId) {
        return m.get("user_type").getAsInt() == 2 && m.get("chat_user_id").getAsString().equals(userId);
    }

    private static long parseLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String dateTime() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** The chat socket. Connections are keyed "1:<user id>" (users) and "2:<customer id>". */
    static final class ChatSocket extends WebSocketServer {
        private final Store store;
        private final Map<String, WebSocket> online = new ConcurrentHashMap<>();
        private final CountDownLatch started = new CountDownLatch(1);
        private volatile Exception startError;

        ChatSocket(int port, Store store) {
            super(new InetSocketAddress("127.0.0.1", port));
            this.store = store;
            setReuseAddr(true);
        }

        void startAndWait() {
            start();
            try {
                if (!started.await(10, TimeUnit.SECONDS) || startError != null) {
                    throw new IllegalStateException("chat socket did not start on port " + getPort(), startError);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        void shutdown() {
            try {
                stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            if (!SOCKET_PATH.equals(handshake.getResourceDescriptor().split("\\?")[0])) {
                conn.close(1008, "no such path");
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            String key = conn.getAttachment();
            if (key != null) {
                online.remove(key, conn);
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                startError = ex;
                started.countDown();
            }
        }

        @Override
        public void onMessage(WebSocket conn, String text) {
            JsonObject frame;
            try {
                frame = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                conn.send(StubServer.toJson(reply(1, "not a JSON object", null)));
                return;
            }
            String sendType = str(frame, "send_type");
            String from = str(frame, "user_id");
            String to = str(frame, "to_user_id");
            int type = frame.has("news_type") ? frame.get("news_type").getAsInt() : 0;
            if (!"1".equals(sendType) && !"2".equals(sendType) || from.isEmpty()) {
                conn.send(StubServer.toJson(reply(1, "send_type and user_id are required", null)));
                return;
            }
            if (type == 4) {
                String key = sendType + ":" + from;
                conn.setAttachment(key);
                online.put(key, conn);
                return;
            }
            String receiver = ("1".equals(sendType) ? "2:" : "1:") + to;
            List<JsonObject> replies = new ArrayList<>();
            synchronized (store) {
                if (type == 7) {
                    JsonObject recalled = recall(frame, sendType, from);
                    if (recalled == null) {
                        conn.send(StubServer.toJson(reply(1, "only your own message can be recalled", null)));
                        return;
                    }
                    JsonObject out = frame.deepCopy();
                    out.addProperty("code", 0);
                    out.addProperty("news_info_id", recalled.get("id").getAsString());
                    deliver(conn, receiver, out);
                    return;
                }
                JsonObject message = store(sendType, from, to, type, str(frame, "news_info"), str(frame, "news_info_add"));
                deliver(conn, receiver, frame(message));
                if ("1".equals(sendType)) {
                    JsonObject answer = answer(type, from, to, str(frame, "news_info_add"));
                    if (answer != null) {
                        replies.add(frame(answer));
                    }
                }
            }
            for (JsonObject reply : replies) {
                // the customer's answer goes to the user (this connection) and to the customer
                deliver(conn, receiver, reply);
            }
        }

        /** Sends the frame to the sender's connection and, when online, the receiver's. */
        private void deliver(WebSocket sender, String receiverKey, JsonObject out) {
            String text = out.toString();
            sender.send(text);
            WebSocket receiver = online.get(receiverKey);
            if (receiver != null && receiver != sender && receiver.isOpen()) {
                receiver.send(text);
            }
        }

        /** Turns the sender's own message named by news_info_add.msg_id into a recalled one. */
        private JsonObject recall(JsonObject frame, String sendType, String from) {
            String msgId;
            try {
                msgId = str(JsonParser.parseString(str(frame, "news_info_add")).getAsJsonObject(), "msg_id");
            } catch (RuntimeException e) {
                return null;
            }
            JsonObject m = store.find("chat_messages", "id", msgId);
            if (m == null || !m.get("user_type").getAsString().equals(sendType) || !m.get("user_id").getAsString().equals(from)) {
                return null;
            }
            m.addProperty("msg_type", 7);
            return m;
        }

        private JsonObject store(String sendType, String from, String to, int type, String info, String infoAdd) {
            boolean byUser = "1".equals(sendType);
            JsonObject m = new JsonObject();
            m.addProperty("id", store.nextId("chat_messages"));
            m.addProperty("user_type", Integer.parseInt(sendType));
            m.addProperty("user_id", from);
            m.addProperty("to_user_id", to);
            m.addProperty("chat_user_id", byUser ? from : to);
            m.addProperty("customer_id", byUser ? to : from);
            m.addProperty("msg_type", type);
            m.addProperty("msg_content", info);
            m.addProperty("msg_content_add", infoAdd);
            m.addProperty("created_at", System.currentTimeMillis());
            m.addProperty("is_read", 0);
            store.list("chat_messages").add(m);
            return m;
        }

        /** The frame of a stored message, as both ends receive it. */
        private static JsonObject frame(JsonObject m) {
            JsonObject out = new JsonObject();
            out.addProperty("code", 0);
            out.addProperty("send_type", m.get("user_type").getAsString());
            out.addProperty("user_id", m.get("user_id").getAsString());
            out.addProperty("to_user_id", m.get("to_user_id").getAsString());
            out.addProperty("news_type", m.get("msg_type").getAsInt());
            out.addProperty("news_info", m.get("msg_content").getAsString());
            out.addProperty("news_info_add", m.get("msg_content_add").getAsString());
            out.addProperty("send_time", m.get("created_at").getAsLong());
            out.addProperty("news_info_id", m.get("id").getAsString());
            return out;
        }

        /**
         * The customer's answer to a user's goods card on opening (the goods and the common
         * questions) or to a picked question (its answer); null for other messages.
         */
        private JsonObject answer(int type, String userId, String customerId, String infoAdd) {
            JsonObject add;
            try {
                add = JsonParser.parseString(infoAdd).getAsJsonObject();
            } catch (RuntimeException e) {
                return null;
            }
            if (type == 8 && add.has("goods_info")) {
                JsonArray questions = new JsonArray();
                for (JsonElement e : store.list("chat_faq")) {
                    JsonObject q = new JsonObject();
                    q.add("id", e.getAsJsonObject().get("id"));
                    q.add("title", e.getAsJsonObject().get("title"));
                    questions.add(q);
                }
                JsonObject card = new JsonObject();
                card.add("goods_info", add.get("goods_info"));
                card.add("common_question", questions);
                return store("2", customerId, userId, 9, "", card.toString());
            }
            if (type == 10) {
                JsonObject faq = store.find("chat_faq", "id", str(add, "common_question_id"));
                if (faq != null) {
                    return store("2", customerId, userId, 15, faq.get("answer").getAsString(), "");
                }
            }
            return null;
        }

        private static String str(JsonObject o, String name) {
            JsonElement e = o.get(name);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }
}
