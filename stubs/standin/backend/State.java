// Stand-in for the app's backend (which cannot be had): its in-memory state, loaded from seed.json.
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

class State {
    static final long HOUR = 3600_000L, DAY = 24 * HOUR;

    final String base;
    JSONObject seed, cfg, set;
    final Map<Long, JSONObject> users = new LinkedHashMap<>(), posts = new LinkedHashMap<>();
    final Map<Long, JSONObject> comments = new LinkedHashMap<>(), replies = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>(), refresh = new HashMap<>();
    final Map<String, String> sms = new HashMap<>(), shortUrls = new HashMap<>();
    final Set<String> likes = new HashSet<>(), readMsgs = new HashSet<>(), rankLikes = new HashSet<>();
    final List<JSONObject> collections = new ArrayList<>(), ledger = new ArrayList<>(), messages = new ArrayList<>();
    final List<JSONObject> questions = new ArrayList<>(), cashRequests = new ArrayList<>(), draws = new ArrayList<>();
    final List<JSONObject> contributions = new ArrayList<>(), converts = new ArrayList<>(), reports = new ArrayList<>();
    final List<String> errors = new ArrayList<>();
    final Map<Long, List<JSONObject>> channels = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    Random rnd;
    long nextId;

    State(String base) throws IOException {
        this.base = base;
        InputStream in = State.class.getResourceAsStream("seed.json");
        byte[] raw;
        if (in != null) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            in.transferTo(bo);
            in.close();
            raw = bo.toByteArray();
        } else {
            raw = Files.readAllBytes(Paths.get("stubs/standin/backend/seed.json"));
        }
        String text = new String(raw, StandardCharsets.UTF_8);
        if (text.startsWith("//")) text = text.substring(text.indexOf('\n') + 1);
        seed = JSON.parseObject(text.replace("{base}", base));
        cfg = seed.getJSONObject("config");
        set = seed.getJSONObject("settings");
        rnd = new Random(seed.getLongValue("drawSeed"));
        long now = System.currentTimeMillis();
        nextId = 1000;
        for (JSONObject u : objs("users")) {
            users.put(u.getLong("id"), u);
            if (u.getString("token") != null) tokens.put(u.getString("token"), u.getLong("id"));
            if (u.getString("refreshToken") != null) refresh.put(u.getString("refreshToken"), u.getLong("id"));
            JSONArray days = new JSONArray();
            for (Object d : u.getJSONArray("signDaysAgo")) days.add(day(now - ((Number) d).longValue() * DAY));
            u.put("signDays", days);
            u.put("progress", new JSONObject());
            u.put("lastLogin", now);
            for (JSONObject e : list(u.getJSONArray("ledger"))) {
                ledger.add(entry(u.getLongValue("id"), e.getLongValue("addMoney"), e.getString("digest"), now - e.getLongValue("ago") * HOUR));
            }
            u.remove("ledger");
        }
        for (JSONObject p : objs("posts")) {
            p.put("create_ms", now - p.getLongValue("ago") * HOUR);
            p.put("comment_count", 0);
            p.put("public", true);
            posts.put(p.getLong("id"), p);
        }
        for (JSONObject c : objs("comments")) {
            c.put("create_ms", now - c.getLongValue("ago") * HOUR);
            c.put("reply_count", 0);
            comments.put(c.getLong("id"), c);
            posts.get(c.getLong("post")).put("comment_count", posts.get(c.getLong("post")).getIntValue("comment_count") + 1);
        }
        for (JSONObject r : objs("replies")) {
            r.put("create_ms", now - r.getLongValue("ago") * HOUR);
            replies.put(r.getLong("id"), r);
            bump(comments.get(r.getLong("comment")), "reply_count", 1);
        }
        for (String k : new String[]{"contributions", "messages", "questions", "cashRequests"}) {
            for (JSONObject o : objs(k)) {
                o.put("create_ms", now - o.getLongValue("ago") * HOUR);
                if (!o.containsKey("id")) o.put("id", id());
                ("contributions".equals(k) ? contributions : "messages".equals(k) ? messages
                        : "questions".equals(k) ? questions : cashRequests).add(o);
            }
        }
        for (JSONObject c : cashRequests) c.put("number", "C" + c.getLong("id"));
        for (JSONObject c : contributions) {
            posts.get(c.getLong("post")).put("cid", c.getLong("id"));
        }
    }

    List<JSONObject> objs(String key) {
        return list(seed.getJSONArray(key));
    }

    static List<JSONObject> list(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        if (a != null) for (int i = 0; i < a.size(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    long id() {
        return nextId++;
    }

    static String fmt(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    static String time(long ms) {
        return fmt(ms, "yyyy-MM-dd HH:mm");
    }

    static String day(long ms) {
        return fmt(ms, "yyyy-MM-dd");
    }

    static String today() {
        return day(System.currentTimeMillis());
    }

    static void bump(JSONObject o, String key, int by) {
        o.put(key, o.getIntValue(key) + by);
    }

    static <T> List<T> page(List<T> all, int p, int size) {
        int from = Math.max(0, p) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static JSONObject pageOf(List<?> all, int p, int size) {
        JSONObject o = new JSONObject();
        o.put("list", page(all, p, size));
        o.put("more", (p + 1) * size < all.size());
        return o;
    }

    static String rmb(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- users, tokens ----

    JSONObject userInfo(JSONObject u) {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"id", "uuid", "nickname", "portrait", "phoneNumber", "invite"}) o.put(k, u.get(k));
        o.put("fansNum", fans(u).size());
        o.put("locked", u.getBooleanValue("locked"));
        return o;
    }

    List<JSONObject> fans(JSONObject u) {
        return users.values().stream().filter(f -> u.getLong("id").equals(f.getLong("inviter"))).collect(Collectors.toList());
    }

    JSONObject findUser(Predicate<JSONObject> p) {
        return users.values().stream().filter(p).findFirst().orElse(null);
    }

    JSONObject newUser(String phone, String nickname) {
        long id = id();
        JSONObject u = new JSONObject();
        u.put("id", id);
        u.put("uuid", UUID.randomUUID().toString());
        u.put("nickname", nickname);
        u.put("portrait", set.getString("newUserPic"));
        u.put("phoneNumber", phone);
        u.put("invite", "V" + id);
        u.put("tickets", 0);
        u.put("signDays", new JSONArray());
        u.put("progress", new JSONObject());
        users.put(id, u);
        return u;
    }

    JSONObject tokenResponse(JSONObject u) {
        String at = UUID.randomUUID().toString().replace("-", ""), rt = UUID.randomUUID().toString().replace("-", "");
        tokens.put(at, u.getLong("id"));
        refresh.put(rt, u.getLong("id"));
        u.put("lastLogin", System.currentTimeMillis());
        JSONObject o = StandInBackend.ok("rtnMsg", "登录成功");
        o.put("access_token", at);
        o.put("refresh_token", rt);
        o.put("accessToken", at);
        o.put("refreshToken", rt);
        o.put("token_type", "bearer");
        o.put("expires_in", 7 * 24 * 3600);
        o.put("userDetails", userInfo(u));
        return o;
    }

    // ---- money ----

    JSONObject entry(long uid, long money, String digest, long ms) {
        JSONObject e = new JSONObject();
        e.put("id", id());
        e.put("users", uid);
        e.put("addMoney", money);
        e.put("digest", digest);
        e.put("create_ms", ms);
        e.put("create_time_str", time(ms));
        return e;
    }

    long credit(JSONObject u, long money, String digest) {
        if (money != 0) ledger.add(entry(u.getLongValue("id"), money, digest, System.currentTimeMillis()));
        return money;
    }

    List<JSONObject> ledgerOf(JSONObject u) {
        return ledger.stream().filter(e -> e.getLongValue("users") == u.getLongValue("id")).collect(Collectors.toList());
    }

    long balance(JSONObject u) {
        return ledgerOf(u).stream().mapToLong(e -> e.getLongValue("addMoney")).sum();
    }

    BigDecimal toRmb(long beans) {
        return BigDecimal.valueOf(beans).divide(BigDecimal.valueOf(set.getLongValue("beanRate")), 2, RoundingMode.HALF_UP);
    }

    JSONObject profit(JSONObject u) {
        List<JSONObject> l = ledgerOf(u);
        long active = balance(u);
        long acc = l.stream().mapToLong(e -> Math.max(0, e.getLongValue("addMoney"))).sum();
        String t = today();
        long now = l.stream().filter(e -> day(e.getLongValue("create_ms")).equals(t)).mapToLong(e -> Math.max(0, e.getLongValue("addMoney"))).sum();
        BigDecimal cash = cashRequests.stream().filter(r -> r.getLongValue("users") == u.getLongValue("id") && !r.getString("state").endsWith("reject"))
                .map(r -> r.getBigDecimal("request_money")).reduce(BigDecimal.ZERO, BigDecimal::add);
        JSONObject o = new JSONObject();
        o.put("full_name", u.getString("full_name"));
        o.put("alipay_account", u.getString("alipay_account"));
        o.put("active_money", active);
        o.put("now_money", now);
        o.put("accumulated_money", acc);
        o.put("active_money_rmb", rmb(toRmb(active)));
        o.put("accumulated_money_rmb", rmb(toRmb(acc)));
        o.put("accumulated_cash", cash);
        return o;
    }

    void message(JSONObject u, String classic, String title, String context) {
        JSONObject m = new JSONObject();
        m.put("id", id());
        m.put("users", u.getLongValue("id"));
        m.put("classic", classic);
        m.put("title", title);
        m.put("context", context);
        m.put("create_ms", System.currentTimeMillis());
        messages.add(m);
    }

    // ---- tasks ----

    JSONObject task(String key) {
        return objs("tasks").stream().filter(t -> t.getString("key").equals(key)).findFirst().orElse(null);
    }

    String progressKey(JSONObject t) {
        return "novice".equals(t.getString("group")) ? t.getString("key") : t.getString("key") + "@" + today();
    }

    int taskNum(JSONObject u, JSONObject t) {
        return u == null ? 0 : u.getJSONObject("progress").getIntValue(progressKey(t));
    }

    JSONObject taskItem(JSONObject u, JSONObject t) {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"key", "name", "icon", "tips", "mark", "remark", "max"}) o.put(k, t.get(k));
        int num = taskNum(u, t), max = t.getIntValue("max");
        o.put("num", num);
        o.put("btn", max > 0 && num >= max ? "已完成" : t.getString("btn"));
        return o;
    }

    /** Counts one report of the task for the user; returns the reward credited (0 when the task is full). */
    long progress(JSONObject u, String key) {
        JSONObject t = task(key);
        if (t == null || u == null) return 0;
        int num = taskNum(u, t), max = t.getIntValue("max");
        if (max > 0 && num >= max) return 0;
        u.getJSONObject("progress").put(progressKey(t), num + 1);
        return credit(u, t.getLongValue("profit"), t.getString("name") + "奖励");
    }

    boolean taskFull(JSONObject u, String key) {
        JSONObject t = task(key);
        return t != null && t.getIntValue("max") > 0 && taskNum(u, t) >= t.getIntValue("max");
    }

    // ---- posts ----

    boolean liked(String kind, JSONObject u, long id) {
        return u != null && likes.contains(kind + ":" + u.getLong("id") + ":" + id);
    }

    JSONObject collectionOf(JSONObject u, long post) {
        if (u == null) return null;
        return collections.stream().filter(c -> c.getLongValue("users") == u.getLongValue("id") && c.getLongValue("post") == post).findFirst().orElse(null);
    }

    void reviewContributions() {
        long now = System.currentTimeMillis();
        for (JSONObject c : contributions) {
            if ("await".equals(c.getString("state")) && now - c.getLongValue("create_ms") >= set.getLongValue("reviewSeconds") * 1000) {
                c.put("state", "passed");
                JSONObject p = posts.get(c.getLong("post"));
                if (p != null) {
                    p.put("public", true);
                    p.put("category", c.getLong("category"));
                    if (c.getString("post_keyword") != null) p.put("city", c.getString("post_keyword"));
                }
            }
        }
    }

    JSONObject contributionOf(JSONObject p) {
        return contributions.stream().filter(c -> c.getLongValue("post") == p.getLongValue("id")).reduce((a, b) -> b).orElse(null);
    }

    List<JSONObject> publicPosts(Predicate<JSONObject> filter) {
        reviewContributions();
        List<JSONObject> out = posts.values().stream().filter(p -> p.getBooleanValue("public")).filter(filter).collect(Collectors.toList());
        out.sort((a, b) -> Long.compare(b.getLongValue("create_ms"), a.getLongValue("create_ms")));
        return out;
    }

    JSONObject author(JSONObject p) {
        return p.containsKey("users") ? users.get(p.getLong("users")) : null;
    }

    JSONObject postView(JSONObject p, JSONObject u) {
        JSONObject o = new JSONObject();
        for (String k : new String[]{"id", "type", "title", "thumb", "profit", "up_count", "comment_count", "play_count", "show_count",
                "share_count", "source_name", "source_pic", "cid", "users"}) o.put(k, p.get(k));
        for (String k : new String[]{"up_count", "comment_count", "play_count", "show_count", "profit"}) o.put(k, p.getIntValue(k));
        o.put("share_count", p.getLongValue("share_count"));
        JSONObject a = author(p);
        if (a != null && o.getString("source_name") == null) {
            o.put("source_name", a.getString("nickname"));
            o.put("source_pic", a.getString("portrait"));
        }
        if ("fragment".equals(p.getString("type"))) o.put("context", p.getString("context"));
        if ("ad_article".equals(p.getString("type"))) o.put("url", base + articleUrl(p).substring(1));
        if (p.containsKey("video")) {
            JSONObject v = p.getJSONObject("video");
            o.put("mp4", v.getString("resource"));
            long d = v.getLongValue("duration");
            o.put("duration", String.format("%02d:%02d", d / 60, d % 60));
        }
        if (p.containsKey("albums")) o.put("num", p.getJSONArray("albums").size());
        o.put("up", liked("post", u, p.getLongValue("id")));
        o.put("collection", collectionOf(u, p.getLongValue("id")) != null);
        o.put("create_time", time(p.getLongValue("create_ms")));
        o.put("money_count", rmb(toRmb(p.getLongValue("share_count") * Math.max(1, p.getIntValue("profit")))));
        JSONObject c = contributionOf(p);
        if (c != null) {
            o.put("cid", c.getLong("id"));
            o.put("contribute_state", c.getString("state"));
            o.put("score", c.getIntValue("score"));
        }
        return o;
    }

    static String articleUrl(JSONObject p) {
        return "/article/" + p.getLong("id") + ".html";
    }

    static String firstThumb(JSONObject p) {
        String t = p.getString("thumb");
        return t == null || t.isEmpty() ? "" : t.split(",")[0];
    }

    static JSONObject dateEntry(long ms) {
        JSONObject d = new JSONObject();
        d.put("time", ms);
        d.put("md", fmt(ms, "MM-dd"));
        d.put("yyMMddHHmm", fmt(ms, "yyMMddHHmm"));
        d.put("full", fmt(ms, "yyyy-MM-dd HH:mm:ss"));
        d.put("hhmm", fmt(ms, "HH:mm"));
        d.put("ddMMyy", fmt(ms, "dd/MM/yy"));
        d.put("yyyy_mm_dd", fmt(ms, "yyyy-MM-dd"));
        d.put("mmdd", fmt(ms, "MM月dd日"));
        d.put("yyyy", fmt(ms, "yyyy"));
        d.put("def", time(ms));
        d.put("sim", time(ms));
        return d;
    }

    JSONObject commentView(JSONObject c, JSONObject u, String kind) {
        JSONObject o = new JSONObject();
        JSONObject a = users.get(c.getLong("users"));
        o.put("id", c.getLong("id"));
        o.put("post", c.get("post"));
        o.put("comment", c.get("comment"));
        o.put("users", c.get("users"));
        o.put("pic", c.getString("pic") != null ? c.getString("pic") : a == null ? "" : a.getString("portrait"));
        o.put("nickname", c.getString("nickname") != null ? c.getString("nickname") : a == null ? "" : a.getString("nickname"));
        o.put("context", c.getString("context"));
        o.put("create_time_str", time(c.getLongValue("create_ms")));
        o.put("create_time", time(c.getLongValue("create_ms")));
        o.put("up_count", c.getIntValue("up_count"));
        o.put("reply_count", c.getIntValue("reply_count"));
        o.put("up", liked(kind, u, c.getLongValue("id")));
        return o;
    }

    // ---- sign-in ----

    int streak(JSONObject u, long fromMs) {
        JSONArray days = u.getJSONArray("signDays");
        int n = 0;
        while (days.contains(day(fromMs - n * DAY))) n++;
        return n;
    }
}
