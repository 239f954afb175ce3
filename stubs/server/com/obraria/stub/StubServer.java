/*
 * Server stand-in for the shop's back end (the API under public/home/, its web pages and files),
 * for runs and tests on this machine. Plain JDK HTTP server; state lives in memory, seeded from
 * stubs/data/seed.json. Each area of the API registers its calls from a class of its own.
 *
 * Run: mvn -q exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.obraria.stub.StubServer [-Dexec.args=PORT]
 */
package com.obraria.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    public static final int DEFAULT_PORT = 8086;
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One call of the API: gets the request, returns the reply (serialised to JSON unless a Reply). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final byte[] body;
        /** The JSON body's string members and the query parameters, merged (the body wins). */
        public final Map<String, String> params = new LinkedHashMap<>();

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            params.putAll(query);
            String text = bodyText();
            if (text.startsWith("{")) {
                JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else if (text.contains("=") && !text.contains("\n")) {
                params.putAll(parseQuery(text));
            }
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8).trim();
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** A raw reply: status, content type and bytes. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply text(String text) {
            return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public final Store store;
    public final int port;
    private final HttpServer server;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    private final List<Runnable> stopActions = new ArrayList<>();

    public StubServer(int port) throws IOException {
        this.port = port;
        this.store = Store.load();
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.createContext("/", this::dispatch);
        Areas.registerAll(this);
    }

    /** Registers a call by its path (without the leading "/"), for any method. */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Registers a handler for every path under the prefix (without the leading "/"). */
    public void onPrefix(String prefix, Handler handler) {
        prefixRoutes.put(prefix, handler);
    }

    /** The handler registered for the path, or null: an area may take over some cases of another area's call. */
    public Handler handler(String path) {
        return routes.get(path);
    }

    /** The base URL the app uses for this server. */
    public String baseUrl() {
        return "http://localhost:" + port + "/";
    }

    public StubServer start() {
        server.start();
        return this;
    }

    /** Runs the action when the server stops (an area's own listener, e.g. the chat socket). */
    public void onStop(Runnable action) {
        stopActions.add(action);
    }

    public void stop() {
        server.stop(0);
        for (Runnable action : stopActions) {
            action.run();
        }
    }

    /** The {errorCode, errorInfo, data} envelope of a successful call. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errorCode", 0);
        reply.put("errorInfo", "");
        reply.put("data", data);
        return reply;
    }

    public static Map<String, Object> fail(int code, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errorCode", code);
        reply.put("errorInfo", message);
        reply.put("data", null);
        return reply;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            Request request = new Request(exchange.getRequestMethod(), path,
                    parseQuery(exchange.getRequestURI().getRawQuery()), headers, readAll(exchange.getRequestBody()));
            Handler handler = routes.get(path);
            if (handler == null) {
                for (Map.Entry<String, Handler> e : prefixRoutes.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        handler = e.getValue();
                        break;
                    }
                }
            }
            Reply reply;
            if (handler == null) {
                reply = new Reply(404, "application/json", GSON.toJson(fail(404, "no such call: " + path)).getBytes(StandardCharsets.UTF_8));
            } else {
                Object result;
                synchronized (store) {
                    result = handler.handle(request);
                }
                reply = result instanceof Reply ? (Reply) result
                        : new Reply(200, "application/json; charset=utf-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
            }
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            byte[] body = GSON.toJson(fail(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
                String value = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
                map.put(key, value);
            } catch (Exception e) {
                map.put(pair, "");
            }
        }
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = new StubServer(port).start();
        System.out.println("Stub server on " + server.baseUrl());
    }
}
