/*
 * Server stand-in for Aliyun OSS, so that the real OSS Android SDK uploads to this machine. With
 * the server_url host as its endpoint the SDK addresses objects path-style: PUT, GET and DELETE
 * of /<bucket>/<object key>, and the public URLs it makes (presignPublicObjectURL) are
 * http://<host>/<bucket>/<object key>. Buckets are the seed's oss_buckets.
 *
 * A PUT must be signed (OSS header signature, "Authorization: OSS <AccessKeyId>:<signature>") with
 * an STS credential that AccountApi's getAliyunStsTokenWeb issued and that has not expired, and
 * carry its security token, as OSS requires; otherwise it is refused with 403 and an OSS error
 * document. GET is public read, as the app shows uploads through their public URLs. Objects live
 * in memory; each stored object is listed in oss_objects (bucket, key, size, content_type).
 */
package com.obraria.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class OssApi {
    private OssApi() {
    }

    static void register(StubServer s) {
        Store store = s.store;
        Map<String, byte[]> objects = new ConcurrentHashMap<>();
        Map<String, String> types = new ConcurrentHashMap<>();
        for (JsonElement bucket : store.list("oss_buckets")) {
            String name = bucket.getAsString();
            s.onPrefix(name + "/", r -> {
                String key = r.path.substring(name.length() + 1);
                String path = r.path;
                switch (r.method) {
                    case "PUT": {
                        String refusal = checkSignature(store, r);
                        if (refusal != null) {
                            return error(403, "AccessDenied", refusal);
                        }
                        String type = r.headers.getOrDefault("content-type", "application/octet-stream");
                        objects.put(path, r.body);
                        types.put(path, type);
                        store.remove("oss_objects", "path", path);
                        JsonObject object = new JsonObject();
                        object.addProperty("path", path);
                        object.addProperty("bucket", name);
                        object.addProperty("key", key);
                        object.addProperty("size", r.body.length);
                        object.addProperty("content_type", type);
                        store.list("oss_objects").add(object);
                        return new StubServer.Reply(200, "text/plain", new byte[0]);
                    }
                    case "GET":
                    case "HEAD": {
                        byte[] body = objects.get(path);
                        if (body == null) {
                            return error(404, "NoSuchKey", "The specified key does not exist.");
                        }
                        return new StubServer.Reply(200, types.get(path), "HEAD".equals(r.method) ? new byte[0] : body);
                    }
                    case "DELETE": {
                        String refusal = checkSignature(store, r);
                        if (refusal != null) {
                            return error(403, "AccessDenied", refusal);
                        }
                        objects.remove(path);
                        types.remove(path);
                        store.remove("oss_objects", "path", path);
                        return new StubServer.Reply(204, "text/plain", new byte[0]);
                    }
                    default:
                        return error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
                }
            });
        }
    }

    /** Null when the request is signed with a live STS credential, else why not. */
    private static String checkSignature(Store store, StubServer.Request r) {
        String authorization = r.headers.getOrDefault("authorization", "");
        if (!authorization.startsWith("OSS ") || !authorization.contains(":")) {
            return "Anonymous access is forbidden for this operation.";
        }
        String accessKeyId = authorization.substring(4, authorization.lastIndexOf(':'));
        String signature = authorization.substring(authorization.lastIndexOf(':') + 1);
        JsonObject token = store.find("oss_tokens", "AccessKeyId", accessKeyId);
        if (token == null) {
            return "The OSS Access Key Id you provided does not exist in our records.";
        }
        if (token.get("expires").getAsLong() < System.currentTimeMillis()
                || !token.get("SecurityToken").getAsString().equals(r.headers.getOrDefault("x-oss-security-token", ""))) {
            return "The security token you provided is invalid or has expired.";
        }
        Map<String, String> ossHeaders = new TreeMap<>();
        for (Map.Entry<String, String> header : r.headers.entrySet()) {
            if (header.getKey().startsWith("x-oss-")) {
                ossHeaders.put(header.getKey(), header.getValue().trim());
            }
        }
        StringBuilder toSign = new StringBuilder()
                .append(r.method).append('\n')
                .append(r.headers.getOrDefault("content-md5", "")).append('\n')
                .append(r.headers.getOrDefault("content-type", "")).append('\n')
                .append(r.headers.getOrDefault("date", "")).append('\n');
        for (Map.Entry<String, String> header : ossHeaders.entrySet()) {
            toSign.append(header.getKey()).append(':').append(header.getValue()).append('\n');
        }
        toSign.append('/').append(r.path);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(token.get("AccessKeySecret").getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String expected = Base64.getEncoder().encodeToString(mac.doFinal(toSign.toString().getBytes(StandardCharsets.UTF_8)));
            return expected.equals(signature) ? null : "The request signature we calculated does not match the signature you provided.";
        } catch (Exception e) {
            return String.valueOf(e);
        }
    }

    private static StubServer.Reply error(int status, String code, String message) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>"
                + message + "</Message>\n  <RequestId>" + Long.toHexString(System.nanoTime()) + "</RequestId>\n</Error>\n";
        return new StubServer.Reply(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }
}
