// Stand-in for the app's backend (which cannot be had): a small HTTP server answering the app's API from in-memory state.
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInBackend {
    interface H {
        Object h(Req r) throws Exception;
    }

    /** A business failure: answered as HTTP 200 with a failure envelope (plus any extra fields). */
    static class Fail extends RuntimeException {
        final JSONObject json;

        Fail(String msg) {
            super(msg);
            json = envelope(false, msg);
        }

        Fail put(String k, Object v) {
            json.put(k, v);
            return this;
        }
    }

    static class Req {
        final State s;
        final String path, body, token;
        final Map<String, String> q;
        final JSONObject user;

        Req(State s, String path, Map<String, String> q, String body, String token, JSONObject user) {
            this.s = s;
            this.token = token;
            this.path = path;
            this.q = q;
            this.body = body;
            this.user = user;
        }

        String s(String k) {
            return q.get(k);
        }

        String need(String k) {
            String v = q.get(k);
            if (v == null || v.trim().isEmpty()) throw new Fail("参数缺失：" + k);
            return v.trim();
        }

        long l(String k, long d) {
            try {
                return Long.parseLong(q.get(k).trim());
            } catch (Exception e) {
                return d;
            }
        }

        int p() {
            return (int) Math.max(0, l("p", 0));
        }

        JSONObject user() {
            if (user == null) throw new Fail("请先登录");
            return user;
        }

        JSONObject json() {
            try {
                JSONObject o = JSON.parseObject(body);
                return o == null ? new JSONObject() : o;
            } catch (Exception e) {
                throw new Fail("请求格式错误");
            }
        }
    }

    static final String[][] SMS_KEYS = {{"register", "YOUR_AES_KEY"}, {"bind", "YOUR_AES_KEY"},
            {"resetPwd", "YOUR_AES_KEY_16B"}, {"editAlipay", "AES_KEY_PLACEHOLDER"}};
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private final HttpServer server;
    private final ExecutorService pool;
    private final Map<String, H> routes;
    volatile State state;

    private StandInBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        });
        state = new State(baseUrl());
        routes = Api.routes();
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static StandInBackend start(int port) throws IOException {
        return new StandInBackend(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The server root without a trailing "/", as the config's host gives it. */
    public String root() {
        return "http://127.0.0.1:" + port();
    }

    public String baseUrl() {
        return root() + "/";
    }

    /** The app config served at vts/app/cfgv2.json; what is changed here shows in later requests. */
    public synchronized JSONObject config() {
        return state.cfg;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Drops everything requests changed and reloads seed.json. */
    public synchronized void reset() throws IOException {
        state = new State(baseUrl());
    }

    /** The last SMS code made for this phone and purpose (register, bind, resetPwd, editAlipay), or null. */
    public synchronized String smsCode(String phone, String purpose) {
        return state.sms.get(phone + "|" + purpose);
    }

    /** What the stand-in now holds for a user (for tests and whoever runs it). */
    public synchronized JSONObject user(long id) {
        return state.users.get(id);
    }

    /** The post reports received so far: users, post, title, context. */
    public synchronized java.util.List<JSONObject> reports() {
        return new java.util.ArrayList<>(state.reports);
    }

    public static void main(String[] args) throws Exception {
        StandInBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in backend listening on " + b.baseUrl());
        Thread.currentThread().join();
    }

    // ---- envelope ----

    static JSONObject envelope(boolean ok, String msg) {
        JSONObject o = new JSONObject();
        o.put("rtnCode", ok ? "00000" : "99999");
        o.put("rtnMsg", msg);
        o.put("msg", msg);
        o.put("success", ok);
        return o;
    }

    static JSONObject ok(Object... kv) {
        JSONObject o = envelope(true, "成功");
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
            if ("rtnMsg".equals(kv[i])) o.put("msg", kv[i + 1]);
        }
        return o;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/oss/") || path.startsWith("/cdn/")) {
                files(ex, method, path, body);
                return;
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            synchronized (this) {
                State s = state;
                if (path.equals("/vts/app/cfgv2.json")) {
                    JSONObject c = new JSONObject();
                    c.putAll(s.cfg);
                    c.put("host", root());
                    c.put("cdn", baseUrl() + "cdn");
                    send(ex, 200, c.toJSONString(), "application/json;charset=UTF-8");
                    return;
                }
                H h = routes.get(path);
                if (h == null) {
                    String html = "GET".equals(method) ? Pages.page(s, path, q) : null;
                    if (html != null && html.startsWith("redirect:")) {
                        ex.getResponseHeaders().add("Location", html.substring(9));
                        send(ex, 302, "", "text/plain");
                    } else if (html != null) {
                        send(ex, 200, html, "text/html;charset=UTF-8");
                    } else {
                        send(ex, 404, envelope(false, "not found: " + path).toJSONString(), "application/json;charset=UTF-8");
                    }
                    return;
                }
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : "";
                JSONObject user = null;
                if (!token.isEmpty()) {
                    Long uid = s.tokens.get(token);
                    if (uid == null && !path.equals("/api/oauth/refresh_token")) {
                        send(ex, 401, envelope(false, "登录已失效").toJSONString(), "application/json;charset=UTF-8");
                        return;
                    }
                    if (uid != null) user = s.users.get(uid);
                }
                Object res;
                try {
                    res = h.h(new Req(s, path, q, new String(body, StandardCharsets.UTF_8), token, user));
                } catch (Fail f) {
                    res = f.json;
                }
                if (res instanceof JSONObject) {
                    JSONObject o = (JSONObject) res;
                    if (!o.containsKey("rtnCode")) o.putAll(ok());
                }
                send(ex, 200, JSON.toJSONString(res), "application/json;charset=UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, envelope(false, String.valueOf(e)).toJSONString(), "application/json;charset=UTF-8");
        }
    }

    private void files(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        String key = path.substring(5);
        Map<String, byte[]> files = state.files;
        synchronized (this) {
            if ("PUT".equals(method) || "POST".equals(method)) {
                files.put(key, body);
                ex.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(Arrays.hashCode(body)) + "\"");
                send(ex, 200, "", "text/plain");
                return;
            }
            byte[] data = files.get(key);
            if (data == null) {
                for (Map.Entry<String, byte[]> e : files.entrySet()) {
                    if (e.getKey().endsWith("/" + key) || key.endsWith("/" + e.getKey())) data = e.getValue();
                }
            }
            if (data == null && key.matches(".*\\.(png|jpg|jpeg|gif|webp)$")) data = PNG;
            if (data == null) {
                send(ex, 404, "", "text/plain");
                return;
            }
            String type = key.endsWith(".mp4") ? "video/mp4" : key.matches(".*\\.(png|jpg|jpeg|gif|webp)$") ? "image/png" : "application/octet-stream";
            ex.getResponseHeaders().add("Content-Type", type);
            boolean head = "HEAD".equals(method);
            ex.sendResponseHeaders(200, head ? -1 : data.length == 0 ? -1 : data.length);
            if (!head && data.length > 0) try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String text, String type) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
        ex.close();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            String k = i < 0 ? part : part.substring(0, i), v = i < 0 ? "" : part.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---- SMS payload cipher ----
    // As the app's utils/AESUtil writes it: AES/ECB/PKCS5Padding, key = UTF-8 bytes of the key string
    // zero-padded (or cut) to 16 bytes, ciphertext as hex.

    /** Returns {mobile, id, purpose} when the text decrypts with the key its purpose requires, else null. */
    static String[] decryptSms(String text) {
        for (String[] pk : SMS_KEYS) {
            String plain = aesDecrypt(text, pk[1]);
            if (plain == null) continue;
            String[] parts = plain.split(",,,", -1);
            if (parts.length == 3 && parts[2].equals(pk[0])) return parts;
        }
        return null;
    }

    static String aesDecrypt(String text, String key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16), "AES"));
            return new String(c.doFinal(hex(text.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] hex(String s) {
        if (s.length() % 2 != 0) throw new IllegalArgumentException();
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    /** The loaded seed.json that some answers are read from; what is changed here shows in later requests. */
    public synchronized JSONObject seed() {
        return state.seed;
    }
}
