package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the image store's upload host, which can't be had here: the app's upload manager
 * (Qiniu's SDK, set to this host by the setting upload_host) posts a multipart form with "token",
 * "key" and "file" to "/". A file is kept in memory (table "uploads") under its key, and
 * GET /{key} serves it back. A token must be one that getQiniuToken issued (table "upload_tokens").
 */
public class StorageApi implements Module {

    private final Store store;
    private final Map<String, byte[]> files = new HashMap<>();

    StorageApi(Store store) {
        this.store = store;
    }

    @Override
    public void register(Map<String, Handler> h) {
        h.put("getQiniuToken", this::uploadToken);
    }

    /**
     * A token for one logged-in user's uploads, in the store's format that the upload SDK reads
     * (access key, signature and the base64 upload policy with its scope and deadline, joined by
     * ':'), and the address the stored files are served from, to which a "/" and the key are added.
     */
    private Object uploadToken(Call call) {
        JSONObject row = call.store.insert("upload_tokens", new JSONObject());
        row.put("uid", call.requireUser().get("id"));
        JSONObject policy = new JSONObject();
        policy.put("scope", "images");
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        java.util.Base64.Encoder base64 = java.util.Base64.getUrlEncoder();
        String encodedPolicy = base64.encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        String sign = base64.encodeToString(sha1(java.util.UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8))
                .getBytes(StandardCharsets.UTF_8));
        row.put("token", "stand-in:" + sign + ":" + encodedPolicy);
        JSONObject data = new JSONObject();
        data.put("token", row.getString("token"));
        data.put("domain", call.baseUrl.substring(0, call.baseUrl.length() - 1));
        return data;
    }

    void handle(HttpExchange exchange) throws IOException {
        String key = exchange.getRequestURI().getPath().substring(1);
        if ("GET".equals(exchange.getRequestMethod())) {
            byte[] file;
            synchronized (store) {
                file = files.get(key);
            }
            send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
            return;
        }
        Map<String, byte[]> form = parseMultipart(exchange);
        JSONObject reply = new JSONObject();
        int status;
        synchronized (store) {
            String token = form.containsKey("token") ? new String(form.get("token"), StandardCharsets.UTF_8) : "";
            if (store.find("upload_tokens", "token", token) == null) {
                status = 401;
                reply.put("error", "invalid upload token");
            } else if (!form.containsKey("file")) {
                status = 400;
                reply.put("error", "file is required");
            } else {
                byte[] file = form.get("file");
                JSONObject row = store.insert("uploads", new JSONObject());
                key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8)
                        : "upload/" + row.getIntValue("id") + ".jpg";
                row.put("key", key);
                row.put("size", file.length);
                files.put(key, file);
                status = 200;
                reply.put("key", key);
                reply.put("hash", sha1(file));
            }
        }
        send(exchange, status, JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    private static Map<String, byte[]> parseMultipart(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = new HashMap<>();
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = readAll(exchange.getRequestBody());
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int headerStart = pos + boundary.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, boundary, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                byte[] value = new byte[Math.max(0, next - 2 - (headerEnd + 4))];
                System.arraycopy(body, headerEnd + 4, value, 0, value.length);
                parts.put(name, value);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
