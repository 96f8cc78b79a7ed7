// Stand-in for the app's backend (which cannot be had): one handler per API path, answering from State.
package standin.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import standin.backend.StandInBackend.Fail;
import standin.backend.StandInBackend.H;
import standin.backend.StandInBackend.Req;

import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static standin.backend.StandInBackend.ok;
import static standin.backend.State.DAY;
import static standin.backend.State.list;
import static standin.backend.State.pageOf;
import static standin.backend.State.time;

class Api {
    private static final Map<String, H> R = new HashMap<>();

    private static void on(String path, H h) {
        R.put(path, h);
    }

    static Map<String, H> routes() {
        return R;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static boolean phoneOk(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    static long uid(JSONObject u) {
        return u == null ? 0 : u.getLongValue("id");
    }

    static boolean checkCode(State s, String phone, String purpose, String code, boolean consume) {
        String key = phone + "|" + purpose, c = s.sms.get(key);
        boolean okay = c != null && code != null && c.equals(code.trim());
        if (okay && consume) s.sms.remove(key);
        return okay;
    }

    static JSONObject post(State s, long id) {
        JSONObject p = s.posts.get(id);
        if (p == null) throw new Fail("文章不存在");
        return p;
    }

    static JSONObject postList(Req r, List<JSONObject> all, int size) {
        List<JSONObject> views = all.stream().map(p -> r.s.postView(p, r.user)).collect(Collectors.toList());
        return pageOf(views, r.p(), size);
    }

    static JSONObject wechat(JSONObject u) {
        JSONObject w = u.getJSONObject("wechat");
        if (w == null) return null;
        JSONObject o = new JSONObject();
        o.put("nickname", w.getString("nickname"));
        o.put("pic", w.getString("pic"));
        o.put("realname", w.getString("realname"));
        return o;
    }

    static JSONObject sendCode(Req r, boolean voice) {
        State s = r.s;
        String[] parts = StandInBackend.decryptSms(r.need("code"));
        if (parts == null) throw new Fail("请求参数错误");
        String phone = parts[0].trim(), purpose = parts[2];
        if ("editAlipay".equals(purpose) && empty(phone)) throw new Fail("请先绑定手机号");
        if (!phoneOk(phone)) throw new Fail("手机号码格式错误");
        JSONObject owner = s.findUser(u -> phone.equals(u.getString("phoneNumber")));
        if ("bind".equals(purpose) && owner != null) throw new Fail("该手机号已被绑定");
        if ("resetPwd".equals(purpose) && owner == null) throw new Fail("该手机号未注册");
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1000000));
        s.sms.put(phone + "|" + purpose, code);
        // The code is only printed to standard output and kept in s.sms under phone|purpose, so no
        // text message or voice call goes out, even though the reply says one was sent; a real
        // backend delivers it through an SMS or voice service.
        System.out.println("SMS code for " + phone + ": " + code);
        return ok("rtnMsg", voice ? "语音验证码已发送，请注意接听" : "验证码已发送");
    }

    static Fail loginFail(String msg) {
        JSONObject d = new JSONObject();
        d.put("locked", false);
        return new Fail(msg).put("userDetails", d);
    }

    static JSONObject rankVo(State s, JSONObject u, int rank, String type, JSONObject viewer) {
        String uuid = type + "-" + u.getLong("id");
        JSONObject o = new JSONObject();
        o.put("rankUUID", uuid);
        o.put("fansNum", (long) s.fans(u).size());
        o.put("rank", (long) rank);
        o.put("pic", u.getString("portrait"));
        o.put("nickname", u.getString("nickname"));
        o.put("linkNum", (int) s.rankLikes.stream().filter(k -> k.endsWith("|" + uuid)).count());
        o.put("mylike", viewer != null && s.rankLikes.contains(viewer.getLong("id") + "|" + uuid));
        return o;
    }

    static List<JSONObject> ranking(State s) {
        List<JSONObject> all = new ArrayList<>(s.users.values());
        all.sort(Comparator.comparingInt((JSONObject u) -> -s.fans(u).size()).thenComparingLong(u -> u.getLongValue("id")));
        return all;
    }

    static JSONObject ownWriting(Req r, long id) {
        JSONObject p = r.s.posts.get(id);
        if (p == null || !p.getBooleanValue("writing") || p.getLongValue("users") != uid(r.user())) throw new Fail("作品不存在");
        return p;
    }

    static JSONObject newWriting(Req r, JSONObject body, String type) {
        long id = body.getLongValue("id") != 0 ? body.getLongValue("id") : body.getLongValue("postId");
        JSONObject p = id != 0 ? ownWriting(r, id) : new JSONObject();
        if (id == 0) {
            id = r.s.id();
            p.put("id", id);
            p.put("users", uid(r.user()));
            p.put("writing", true);
            p.put("public", false);
            p.put("category", 0);
            p.put("create_ms", System.currentTimeMillis());
            r.s.posts.put(id, p);
        }
        p.put("type", type);
        return p;
    }

    static JSONObject taskReport(Req r, String key, long minSeconds, boolean needTag) {
        JSONObject u = r.user(), b = r.json();
        if (needTag) {
            List<JSONObject> urls = list(r.s.seed.getJSONObject("webTask").getJSONArray("urls"));
            if (urls.stream().noneMatch(x -> x.getString("name").equals(b.getString("tag")))) throw new Fail("未知的任务网页");
        }
        long dwell = b.getLongValue("endTime") - b.getLongValue("startTime");
        if (dwell < minSeconds * 1000) throw new Fail("浏览时间不足" + minSeconds + "秒，未获得奖励");
        if (b.getFloatValue("scroll") <= 0 && !b.getBooleanValue("scrollToBottom")) throw new Fail("请滑动浏览页面内容");
        if (r.s.taskFull(u, key)) throw new Fail("今日任务已完成");
        long profit = r.s.progress(u, key);
        return ok("profit", profit, "rtnMsg", "恭喜获得" + profit + "花豆");
    }

    static void markRead(State s, JSONObject u, Predicate<JSONObject> which) {
        for (JSONObject m : visibleMessages(s, u)) if (which.test(m)) s.readMsgs.add(uid(u) + ":" + m.getLong("id"));
    }

    static List<JSONObject> visibleMessages(State s, JSONObject u) {
        return s.messages.stream().filter(m -> m.getLongValue("users") == 0 || m.getLongValue("users") == uid(u))
                .sorted(Comparator.comparingLong((JSONObject m) -> -m.getLongValue("create_ms"))).collect(Collectors.toList());
    }

    static long unread(State s, JSONObject u, Predicate<JSONObject> which) {
        if (u == null) return 0;
        return visibleMessages(s, u).stream().filter(which).filter(m -> !s.readMsgs.contains(uid(u) + ":" + m.getLong("id"))).count();
    }

    static final Predicate<JSONObject> PRIZES = m -> "prizes".equals(m.getString("classic"));

    static JSONObject drawTicket(State s, JSONObject u, int idx, JSONObject item) {
        JSONObject t = new JSONObject();
        t.put("ticketNo", "T" + s.id());
        t.put("tickeIdx", idx);
        t.put("users", uid(u));
        t.put("prizeType", item.getString("prizeType"));
        t.put("prizeNum", item.getBigDecimal("prizeNum"));
        t.put("remark", item.getString("name"));
        return t;
    }

    static JSONObject questionView(State s, JSONObject q) {
        JSONObject o = new JSONObject();
        o.put("id", q.getLong("id"));
        o.put("context", q.getString("context"));
        o.put("type", q.getString("type"));
        o.put("time", time(q.getLongValue("create_ms")));
        o.put("users", q.getLong("users"));
        o.put("replied", q.getBooleanValue("replied"));
        o.put("replied_users", q.getBooleanValue("replied") ? 9999L : 0L);
        return o;
    }

    static final Map<String, String> STATE_NAMES = Map.of("wait_review", "待审核", "wait_payment", "待打款", "review_reject", "审核未通过",
            "payment_failed", "打款失败", "accomplish", "已到账", "paymenting", "打款中");

    static {
        // ---- login, SMS, profile ----
        on("/api/user/test_login", r -> r.user == null ? new Fail("未登录").json : ok("rtnMsg", "已登录"));
        on("/api/user/currentUser", r -> r.s.userInfo(r.user()));
        on("/api/stt/user/login", r -> {
            State s = r.s;
            JSONObject u;
            if ("WeChat".equalsIgnoreCase(r.s("loginType"))) {
                String code = r.s("code");
                if (empty(code)) throw loginFail("微信授权失败");
                // A WeChat login code is normally exchanged with WeChat's servers for the user's
                // openid. This stub makes no such request and builds the openid from the code
                // string itself, so a different code string gives a different account.
                String openid = "wx_" + code.trim();
                u = s.findUser(x -> x.getJSONObject("wechat") != null && openid.equals(x.getJSONObject("wechat").getString("openid")));
                if (u == null) {
                    u = s.newUser("", "微信用户" + code.trim().substring(0, Math.min(4, code.trim().length())));
                    JSONObject w = new JSONObject();
                    w.put("openid", openid);
                    w.put("nickname", u.getString("nickname"));
                    w.put("pic", u.getString("portrait"));
                    w.put("realname", "");
                    u.put("wechat", w);
                }
                u.put("devid", r.s("deviceid"));
            } else {
                String phone = r.s("username"), code = r.s("password");
                if (!phoneOk(phone)) throw loginFail("请输入正确的手机号码");
                if (!checkCode(s, phone, "register", code, true)) throw loginFail("验证码错误");
                u = s.findUser(x -> phone.equals(x.getString("phoneNumber")));
                if (u == null) u = s.newUser(phone, "用户" + phone.substring(7));
                u.put("devid", r.s("devid"));
            }
            if (u.getBooleanValue("locked")) throw new Fail("账号已被冻结").put("userDetails", s.userInfo(u));
            return s.tokenResponse(u);
        });
        on("/api/oauth/refresh_token", r -> {
            Long id = r.s.refresh.get(r.need("refresh_token"));
            if (id == null) throw new Fail("refresh_token无效");
            JSONObject t = r.s.tokenResponse(r.s.users.get(id));
            r.s.refresh.remove(t.getString("refresh_token"));
            t.put("refresh_token", r.s("refresh_token"));
            t.put("refreshToken", r.s("refresh_token"));
            t.put("rtnMsg", "成功");
            t.put("msg", "成功");
            return t;
        });
        on("/api/blackbean/user/logout", r -> {
            r.user();
            r.s.tokens.remove(r.token);
            return ok("rtnMsg", "已退出登录");
        });
        on("/api/user/register", r -> {
            String phone = r.need("mob");
            if (!phoneOk(phone)) throw loginFail("请输入正确的手机号码");
            if (r.s.findUser(x -> phone.equals(x.getString("phoneNumber"))) != null) throw loginFail("该手机号已注册");
            if (!checkCode(r.s, phone, "register", r.s("code"), true)) throw loginFail("验证码错误");
            JSONObject u = r.s.newUser(phone, "用户" + phone.substring(7));
            u.put("password", r.s("pwd"));
            u.put("devid", r.s("devid"));
            return r.s.tokenResponse(u);
        });
        on("/api/sms/sendcode", r -> sendCode(r, false));
        on("/api/vicoe/sendcode", r -> sendCode(r, true));
        on("/api/sms/checkMobile", r -> {
            String phone = r.need("phoneNumber");
            if (!phoneOk(phone)) throw new Fail("手机号码格式错误");
            boolean reg = r.s.findUser(x -> phone.equals(x.getString("phoneNumber"))) != null;
            return ok("registered", reg, "rtnMsg", reg ? "该手机号已注册" : "该手机号未注册");
        });
        on("/api/sms/valid_code", r -> {
            if (!checkCode(r.s, r.need("phoneNumber"), "resetPwd", r.s("code"), false)) throw new Fail("验证码错误");
            return ok("rtnMsg", "验证通过");
        });
        on("/api/user/resetpwd", r -> {
            JSONObject b = r.json();
            String phone = b.getString("phoneNumber");
            JSONObject u = r.s.findUser(x -> x.getString("phoneNumber") != null && x.getString("phoneNumber").equals(phone));
            if (u == null) throw new Fail("该手机号未注册");
            if (empty(b.getString("newPwd"))) throw new Fail("请输入新密码");
            if (!checkCode(r.s, phone, "resetPwd", b.getString("code"), true)) throw new Fail("验证码错误");
            u.put("password", b.getString("newPwd"));
            return ok("rtnMsg", "密码重置成功");
        });
        on("/api/user/alterpwd", r -> {
            JSONObject u = r.user(), b = r.json();
            if (u.getString("password") != null && !u.getString("password").equalsIgnoreCase(b.getString("oldPwd"))) throw new Fail("原密码错误");
            if (empty(b.getString("newPwd"))) throw new Fail("请输入新密码");
            u.put("password", b.getString("newPwd"));
            return ok("rtnMsg", "密码修改成功");
        });
        on("/api/user/alterNickname", r -> {
            JSONObject u = r.user(), b = r.json();
            String n = b.getString("nikeName") != null ? b.getString("nikeName").trim() : "";
            if (n.isEmpty() || n.length() > 16) throw new Fail("昵称长度应为1-16个字符");
            u.put("nickname", n);
            return ok("rtnMsg", "昵称修改成功");
        });
        on("/api/user/alterPortrait", r -> {
            JSONObject u = r.user();
            String p = r.json().getString("portrait");
            if (empty(p)) throw new Fail("头像地址为空");
            u.put("portrait", p);
            return ok("rtnMsg", "头像修改成功");
        });
        on("/api/user/alterPhoneNumber", r -> {
            JSONObject u = r.user();
            String phone = r.need("mob");
            if (!phoneOk(phone)) throw new Fail("手机号码格式错误");
            JSONObject other = r.s.findUser(x -> phone.equals(x.getString("phoneNumber")));
            if (other != null && other != u) throw new Fail("该手机号已被绑定");
            boolean byCode = checkCode(r.s, phone, "bind", r.s("code"), true);
            if (!byCode && !checkCode(r.s, phone, "bind", r.s("pwd"), true)) throw new Fail("验证码错误");
            u.put("phoneNumber", phone);
            if (byCode && !empty(r.s("pwd"))) u.put("password", r.s("pwd"));
            long profit = r.s.progress(u, "bind");
            return ok("profit", profit, "rtnMsg", profit > 0 ? "绑定成功，获得" + profit + "花豆" : "绑定成功");
        });
        on("/api/user/binds", r -> {
            JSONObject u = r.user();
            return ok("userInfo", r.s.userInfo(u), "bindWechat", wechat(u), "userProfit", r.s.profit(u));
        });
        on("/api/wx/bind", r -> {
            JSONObject u = r.user();
            // As in the login route, the openid is the code with a wx_ prefix, and no exchange
            // with WeChat takes place.
            String openid = "wx_" + r.need("code");
            if (u.getJSONObject("wechat") != null) throw new Fail("您已绑定微信");
            if (r.s.findUser(x -> x.getJSONObject("wechat") != null && openid.equals(x.getJSONObject("wechat").getString("openid"))) != null)
                throw new Fail("该微信已绑定其他账号");
            JSONObject w = new JSONObject();
            w.put("openid", openid);
            w.put("nickname", u.getString("nickname"));
            w.put("pic", u.getString("portrait"));
            w.put("realname", "");
            u.put("wechat", w);
            return ok("rtnMsg", "微信绑定成功");
        });
        on("/api/wx/add_realname", r -> {
            JSONObject u = r.user();
            String name = r.need("name");
            if (name.length() < 2 || name.length() > 12) throw new Fail("请输入2-12个字的真实姓名");
            if (u.getJSONObject("wechat") == null) throw new Fail("请先绑定微信");
            u.getJSONObject("wechat").put("realname", name);
            return ok("rtnMsg", "实名信息已保存");
        });
        H contact = r -> ok("qqGroup", r.s.cfg.getString("qqGroup"), "qqGroupKey", r.s.cfg.getString("qqGroupKey"), "qq", r.s.cfg.getString("qqKF"));
        on("/api/user/contactus", contact);
        on("/api/user/devinfo", r -> {
            if (r.user != null) r.user.put("devinfo", r.json());
            return contact.h(r);
        });
        on("/api/user/reportLocation", r -> {
            JSONObject b = r.json();
            if (r.user != null) {
                r.user.put("location", b);
                for (String k : new String[]{"city", "cityName"}) if (!empty(b.getString(k))) r.user.put("city", b.getString(k).replace("市", ""));
            }
            return contact.h(r);
        });
        on("/api/common/report_error", r -> {
            r.s.errors.add(r.need("info"));
            return ok("rtnMsg", "已上报");
        });
        on("/api/wether/read", r -> {
            String city = r.user != null && r.user.getString("city") != null ? r.user.getString("city") : r.s.set.getString("defaultCity");
            JSONObject w = r.s.seed.getJSONObject("weather").getJSONObject(city);
            if (w == null) throw new Fail("暂无" + city + "的天气");
            JSONObject o = ok("city", city);
            o.putAll(w);
            return o;
        });
        on("/api/user/menu", r -> ok("appMenus", r.s.seed.getJSONArray("menus"), "appBanners", new JSONArray()));

        // ---- categories, articles ----
        on("/api/category/list", r -> {
            List<JSONObject> saved = r.s.channels.get(uid(r.user));
            if (saved != null) return saved;
            return r.s.objs("categories").stream().filter(c -> c.getBooleanValue("selected")).collect(Collectors.toList());
        });
        on("/api/category/video_list", r -> r.s.seed.getJSONArray("videoCategories"));
        on("/api/category/contribute_list", r -> r.s.seed.getJSONArray("contributeCategories"));
        on("/api/category/category_select", r -> {
            List<JSONObject> sel = new ArrayList<>();
            for (Object o : (List<?>) R.get("/api/category/list").h(r)) {
                JSONObject c = (JSONObject) ((JSONObject) o).clone();
                c.put("selected", true);
                sel.add(c);
            }
            List<Long> ids = sel.stream().map(c -> c.getLong("id")).collect(Collectors.toList());
            List<JSONObject> more = r.s.objs("categories").stream().filter(c -> !ids.contains(c.getLong("id"))).map(c -> {
                JSONObject m = (JSONObject) c.clone();
                m.put("selected", false);
                return m;
            }).collect(Collectors.toList());
            return ok("selectedList", sel, "moreList", more);
        });
        on("/api/category/save_category", r -> {
            JSONArray arr;
            try {
                arr = JSON.parseArray(r.body);
            } catch (Exception e) {
                throw new Fail("请求格式错误");
            }
            if (arr == null || arr.isEmpty()) throw new Fail("请至少保留一个频道");
            List<JSONObject> saved = new ArrayList<>();
            for (JSONObject c : list(arr)) {
                JSONObject known = r.s.objs("categories").stream().filter(k -> Objects.equals(k.getLong("id"), c.getLong("id"))).findFirst().orElse(null);
                if (known == null) continue;
                JSONObject o = new JSONObject();
                o.put("id", known.getLong("id"));
                o.put("name", known.getString("name"));
                o.put("selected", true);
                saved.add(o);
            }
            if (saved.isEmpty()) throw new Fail("频道不存在");
            r.s.channels.put(uid(r.user), saved);
            return ok("rtnMsg", "频道已保存");
        });
        on("/api/tribe/feed", r -> {
            String city = r.s("city"), key = r.s("q");
            List<JSONObject> all = r.s.publicPosts(p -> "fragment".equals(p.getString("type"))
                    && (empty(city) || city.equals(p.getString("city")) || p.getString("city") == null)
                    && (empty(key) || p.getString("context").contains(key)));
            List<JSONObject> rows = all.stream().map(p -> {
                JSONObject o = new JSONObject();
                JSONObject a = r.s.author(p);
                o.put("id", p.getLong("id"));
                o.put("pic", a != null ? a.getString("portrait") : p.getString("source_pic"));
                o.put("nickname", a != null ? a.getString("nickname") : p.getString("source_name"));
                o.put("create_time", time(p.getLongValue("create_ms")));
                o.put("summary", p.getString("context"));
                List<String> imgs = new ArrayList<>();
                if (!empty(p.getString("resource"))) imgs.add(p.getString("resource"));
                o.put("images", imgs);
                return o;
            }).collect(Collectors.toList());
            return pageOf(rows, r.p(), 10);
        });
        on("/api/post/v2/list", r -> {
            long cat = r.l("category", 1);
            return postList(r, r.s.publicPosts(p -> cat == 1 ? !"video".equals(p.getString("type")) : p.getLongValue("category") == cat), 10);
        });
        on("/api/post/video_list", r -> {
            long cat = r.l("category", 0);
            boolean known = list(r.s.seed.getJSONArray("videoCategories")).stream().anyMatch(c -> c.getLongValue("id") == cat);
            return postList(r, r.s.publicPosts(p -> "video".equals(p.getString("type")) && (!known || p.getLongValue("category") == cat)), 10);
        });
        on("/api/post/local", r -> {
            String city = r.s("city");
            String localName = r.s.objs("categories").stream().filter(c -> c.getLongValue("id") == 37).map(c -> c.getString("name")).findFirst().orElse("");
            boolean any = empty(city) || city.equals(localName);
            return postList(r, r.s.publicPosts(p -> p.getLongValue("category") == 37 && (any || city.replace("市", "").equals(p.getString("city")))), 10);
        });
        on("/api/post/fulldata", r -> {
            State s = r.s;
            JSONObject p = post(s, r.l("post", 0));
            if (!p.getBooleanValue("public") && p.getLongValue("users") != uid(r.user)) throw new Fail("文章不存在");
            State.bump(p, "show_count", 1);
            long id = p.getLongValue("id");
            JSONObject o = ok("post", s.postView(p, r.user), "collection", s.collectionOf(r.user, id) != null,
                    "thumb", State.firstThumb(p), "thumbs", empty(p.getString("thumb")) ? new String[0] : p.getString("thumb").split(","),
                    "url", State.articleUrl(p), "type_value", p.getString("type"), "create_time", State.dateEntry(p.getLongValue("create_ms")),
                    "timestamp", r.s("timestamp"), "nonce", r.s("nonce"), "ms", s.set.getLongValue("readMs"));
            if (s.liked("post", r.user, id)) {
                JSONObject like = new JSONObject();
                like.put("post", id);
                like.put("users", uid(r.user));
                like.put("ac", "up");
                o.put("like", like);
            }
            JSONObject cat = s.objs("categories").stream().filter(c -> c.getLongValue("id") == p.getLongValue("category")).findFirst().orElse(null);
            if (cat != null) o.put("category", cat);
            String type = p.getString("type");
            if ("video".equals(type)) {
                JSONObject v = (JSONObject) p.getJSONObject("video").clone();
                v.put("post", id);
                v.put("play_count", p.getLongValue("play_count"));
                v.put("thumbnail", State.firstThumb(p));
                v.put("duration_time", s.postView(p, null).getString("duration"));
                o.put("video", v);
            } else if ("fragment".equals(type)) {
                JSONObject f = new JSONObject();
                f.put("context", p.getString("context"));
                f.put("resource", p.getString("resource"));
                o.put("fragment", f);
            } else if ("albums".equals(type)) {
                JSONArray albums = new JSONArray();
                long n = 1;
                for (JSONObject a : list(p.getJSONArray("albums"))) {
                    JSONObject x = new JSONObject();
                    x.put("id", id * 100 + n++);
                    x.put("post", id);
                    x.put("digest", a.getString("digest"));
                    x.put("resource", a.getString("resource"));
                    x.put("thumbnail", a.getString("resource"));
                    albums.add(x);
                }
                o.put("albums", albums);
            } else {
                JSONObject t = new JSONObject();
                t.put("post", id);
                t.put("context", p.getString("context"));
                o.put("text_image", t);
            }
            return o;
        });
        on("/api/rec/post", r -> {
            JSONObject p = post(r.s, r.l("post", 0));
            return r.s.publicPosts(x -> x != p && x.getLongValue("category") == p.getLongValue("category") && !"video".equals(x.getString("type")))
                    .stream().limit(4).map(x -> r.s.postView(x, r.user)).collect(Collectors.toList());
        });
        on("/api/post/search", r -> {
            String key = r.need("key");
            return postList(r, r.s.publicPosts(p -> p.getString("title").contains(key) || (p.getString("context") != null && p.getString("context").contains(key))), 10);
        });
        on("/api/post/topic/names", r -> r.s.objs("topics").stream().limit(Math.max(1, r.l("p", 10))).collect(Collectors.toList()));
        on("/api/post/topic/list", r -> {
            long t = r.l("topic", 0);
            return postList(r, r.s.publicPosts(p -> p.getJSONArray("topics") != null && p.getJSONArray("topics").contains((int) t)), 10);
        });
        on("/api/post/hot_post", r -> {
            String cat = r.s("category"), by = "share".equals(r.s("type")) ? "share_count" : "up_count";
            List<JSONObject> all = r.s.publicPosts(p -> empty(cat) || !cat.matches("\\d+") || "1".equals(cat) || p.getString("category").equals(cat));
            all.sort(Comparator.comparingLong((JSONObject p) -> -p.getLongValue(by)));
            return postList(r, all, 10);
        });
        on("/api/post/burstList", r -> {
            List<JSONObject> all = r.s.publicPosts(p -> true);
            all.sort(Comparator.comparingLong((JSONObject p) -> -p.getLongValue("share_count")));
            return postList(r, all, 10);
        });
        on("/api/post/contributeList", r -> {
            String ser = r.s("ser");
            r.s.reviewContributions();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : r.s.contributions) {
                JSONObject p = r.s.posts.get(c.getLong("post"));
                if (p == null || !"passed".equals(c.getString("state")) || (!empty(ser) && !p.getString("title").contains(ser.trim()))) continue;
                JSONObject v = r.s.postView(p, r.user);
                JSONObject a = r.s.author(p);
                if (a != null) {
                    v.put("source_name", a.getString("nickname"));
                    v.put("source_pic", a.getString("portrait"));
                }
                rows.add(v);
            }
            rows.sort(Comparator.comparingInt((JSONObject v) -> -v.getIntValue("score")).thenComparingLong(v -> -v.getLongValue("id")));
            return pageOf(rows, r.p(), 10);
        });
        on("/api/post/report/data", r -> r.s.seed.getJSONArray("reportReasons"));
        on("/api/post/report/add", r -> {
            post(r.s, r.l("post", 0));
            if (empty(r.s("title")) && empty(r.s("context"))) throw new Fail("请选择举报原因");
            JSONObject rep = new JSONObject();
            rep.put("users", uid(r.user));
            rep.put("post", r.l("post", 0));
            rep.put("title", r.s("title"));
            rep.put("context", r.s("context"));
            r.s.reports.add(rep);
            return ok("rtnMsg", "举报成功，我们会尽快处理");
        });
        on("/api/post/play_num", r -> {
            State.bump(post(r.s, r.l("post", 0)), "play_count", 1);
            return ok();
        });
        H share = r -> {
            JSONObject p = post(r.s, r.q.containsKey("post") ? r.l("post", 0) : r.l("id", 0));
            String url = r.s.base + "share/" + p.getLong("id") + "?u=" + uid(r.user) + (r.s("platform") != null ? "&platform=" + r.s("platform") : "");
            String desc = p.getString("context") == null ? p.getString("title") : p.getString("context").replaceAll("<[^>]*>", "");
            return ok("title", p.getString("title"), "desc", desc, "digest", desc, "pic", State.firstThumb(p), "thumb", State.firstThumb(p),
                    "url", url, "link", url, "profit", p.getIntValue("profit"), "type", "webpage");
        };
        on("/api/post/share_config", share);
        on("/api/post/v2/ar_share_config", share);
        on("/api/post/short_url", r -> {
            String url = r.need("url");
            String code = Integer.toString(r.s.shortUrls.size() + 1, 36) + Integer.toHexString(url.hashCode() & 0xfff);
            r.s.shortUrls.put(code, url);
            return ok("shortUrl", r.s.base + "s/" + code, "url", url);
        });

        // ---- comments, replies, likes, collections ----
        on("/api/comment/list", r -> {
            long post = r.l("post", 0);
            List<JSONObject> all = r.s.comments.values().stream().filter(c -> c.getLongValue("post") == post)
                    .sorted(Comparator.comparingLong((JSONObject c) -> -c.getLongValue("create_ms")).thenComparingLong(c -> -c.getLongValue("id")))
                    .map(c -> r.s.commentView(c, r.user, "comment")).collect(Collectors.toList());
            return pageOf(all, r.p(), 10);
        });
        on("/api/comment/add", r -> {
            JSONObject u = r.user(), p = post(r.s, r.l("post", 0));
            String text = r.s("text");
            if (empty(text)) throw new Fail("评论内容不能为空");
            JSONObject c = new JSONObject();
            c.put("id", r.s.id());
            c.put("post", p.getLong("id"));
            c.put("users", uid(u));
            c.put("context", text.trim());
            c.put("create_ms", System.currentTimeMillis());
            c.put("up_count", 0);
            c.put("reply_count", 0);
            r.s.comments.put(c.getLong("id"), c);
            State.bump(p, "comment_count", 1);
            long profit = r.s.progress(u, "comment");
            return ok("comment", r.s.commentView(c, u, "comment"), "profit", profit, "rtnMsg", profit > 0 ? "评论成功，获得" + profit + "花豆" : "评论成功");
        });
        on("/api/comment/my_list", r -> {
            JSONObject u = r.user();
            List<JSONObject> all = r.s.comments.values().stream().filter(c -> c.getLongValue("users") == uid(u))
                    .sorted(Comparator.comparingLong((JSONObject c) -> -c.getLongValue("create_ms"))).map(c -> {
                        JSONObject v = r.s.commentView(c, u, "comment"), p = r.s.posts.get(c.getLong("post"));
                        if (p != null) {
                            v.put("post_title", p.getString("title"));
                            v.put("post_type", p.getString("type"));
                            v.put("thumb", State.firstThumb(p));
                        }
                        return v;
                    }).collect(Collectors.toList());
            return pageOf(all, r.p(), 10);
        });
        on("/api/comment/delete", r -> {
            JSONObject c = r.s.comments.get(r.l("id", 0));
            if (c == null || c.getLongValue("users") != uid(r.user())) throw new Fail("评论不存在");
            r.s.comments.remove(c.getLong("id"));
            r.s.replies.values().removeIf(x -> x.getLongValue("comment") == c.getLongValue("id"));
            JSONObject p = r.s.posts.get(c.getLong("post"));
            if (p != null) State.bump(p, "comment_count", -1);
            return ok("rtnMsg", "删除成功");
        });
        on("/api/reply/list", r -> {
            long cid = r.l("comment", 0);
            List<JSONObject> all = r.s.replies.values().stream().filter(x -> x.getLongValue("comment") == cid)
                    .sorted(Comparator.comparingLong((JSONObject x) -> -x.getLongValue("create_ms")).thenComparingLong(x -> -x.getLongValue("id")))
                    .map(x -> r.s.commentView(x, r.user, "reply")).collect(Collectors.toList());
            return pageOf(all, r.p(), 10);
        });
        on("/api/reply/add", r -> {
            JSONObject u = r.user(), c = r.s.comments.get(r.l("comment", 0));
            if (c == null) throw new Fail("评论不存在");
            String text = r.s("text");
            if (empty(text)) throw new Fail("回复内容不能为空");
            JSONObject x = new JSONObject();
            x.put("id", r.s.id());
            x.put("comment", c.getLong("id"));
            x.put("users", uid(u));
            x.put("context", text.trim());
            x.put("create_ms", System.currentTimeMillis());
            x.put("up_count", 0);
            r.s.replies.put(x.getLong("id"), x);
            State.bump(c, "reply_count", 1);
            return ok("reply", r.s.commentView(x, u, "reply"), "rtnMsg", "回复成功");
        });
        on("/api/like/post", r -> {
            JSONObject u = r.user(), p = post(r.s, r.l("post", 0));
            String key = "post:" + uid(u) + ":" + p.getLong("id");
            if ("down".equals(r.s("ac"))) {
                if (r.s.likes.remove(key)) State.bump(p, "up_count", -1);
                return ok("rtnMsg", "已取消");
            }
            if (!r.s.likes.add(key)) throw new Fail("您已经赞过了");
            State.bump(p, "up_count", 1);
            long profit = r.s.progress(u, "like");
            return ok("profit", profit, "rtnMsg", profit > 0 ? "点赞成功，获得" + profit + "花豆" : "点赞成功");
        });
        on("/api/like/comment", r -> {
            JSONObject c = r.s.comments.get(r.l("id", 0));
            if (c == null) throw new Fail("评论不存在");
            if (!r.s.likes.add("comment:" + uid(r.user()) + ":" + c.getLong("id"))) throw new Fail("您已经赞过了");
            State.bump(c, "up_count", 1);
            return ok("rtnMsg", "点赞成功");
        });
        on("/api/like/reply", r -> {
            JSONObject x = r.s.replies.get(r.l("id", 0));
            if (x == null) throw new Fail("回复不存在");
            if (!r.s.likes.add("reply:" + uid(r.user()) + ":" + x.getLong("id"))) throw new Fail("您已经赞过了");
            State.bump(x, "up_count", 1);
            return ok("rtnMsg", "点赞成功");
        });
        on("/api/collection/add", r -> {
            JSONObject u = r.user(), p = post(r.s, r.l("post", 0));
            if (r.s.collectionOf(u, p.getLongValue("id")) != null) throw new Fail("您已收藏过了");
            JSONObject c = new JSONObject();
            c.put("id", r.s.id());
            c.put("users", uid(u));
            c.put("post", p.getLong("id"));
            c.put("create_ms", System.currentTimeMillis());
            r.s.collections.add(c);
            return ok("rtnMsg", "收藏成功");
        });
        on("/api/collection/list", r -> {
            JSONObject u = r.user();
            List<JSONObject> rows = new ArrayList<>();
            for (int i = r.s.collections.size() - 1; i >= 0; i--) {
                JSONObject c = r.s.collections.get(i), p = r.s.posts.get(c.getLong("post"));
                if (c.getLongValue("users") != uid(u) || p == null) continue;
                JSONObject o = new JSONObject();
                o.put("id", c.getLong("id"));
                o.put("post", p.getLong("id"));
                o.put("type", p.getString("type"));
                o.put("title", p.getString("title"));
                o.put("thumb", State.firstThumb(p));
                o.put("create_time", time(c.getLongValue("create_ms")));
                rows.add(o);
            }
            return pageOf(rows, r.p(), 10);
        });
        on("/api/collection/num", r -> r.user == null ? 0 : (int) r.s.collections.stream().filter(c -> c.getLongValue("users") == uid(r.user)).count());
        on("/api/collection/delete", r -> {
            long id = r.l("id", 0), me = uid(r.user());
            if (!r.s.collections.removeIf(c -> c.getLongValue("id") == id && c.getLongValue("users") == me)) throw new Fail("收藏不存在");
            return ok("rtnMsg", "删除成功");
        });

        // ---- tasks, coin, sign-in, rewards ----
        on("/api/task/task_process", r -> {
            JSONObject o = ok();
            List<JSONObject> tasks = r.s.objs("tasks");
            for (String[] g : new String[][]{{"novice", "noviceTaskList"}, {"day", "dayTaskList"}, {"spark", "sparkList"}}) {
                o.put(g[1], tasks.stream().filter(t -> g[0].equals(t.getString("group"))).map(t -> r.s.taskItem(r.user, t)).collect(Collectors.toList()));
            }
            o.put("oneCompleted", r.user != null && tasks.stream().filter(t -> "novice".equals(t.getString("group")))
                    .allMatch(t -> r.s.taskFull(r.user, t.getString("key"))));
            return o;
        });
        on("/api/task/task_item_process", r -> {
            JSONObject t = r.s.task(r.need("key"));
            if (t == null) throw new Fail("任务不存在");
            return r.s.taskItem(r.user, t);
        });
        on("/api/task/task_search_process", r -> {
            JSONObject o = r.s.taskItem(r.user, r.s.task("taskSearch"));
            o.putAll(r.s.seed.getJSONObject("searchTask"));
            return o;
        });
        on("/api/task/report_iframe_search_profit", r -> taskReport(r, "taskSearch", r.s.set.getLongValue("searchSeconds"), false));
        on("/api/task/task_webpage_process", r -> {
            JSONObject o = r.s.taskItem(r.user, r.s.task("taskWebpage"));
            o.putAll(r.s.seed.getJSONObject("webTask"));
            return o;
        });
        on("/api/task/report_webpage_profit", r -> taskReport(r, "taskWebpage", r.s.set.getLongValue("webSeconds"), true));
        on("/api/task/report_open_task_video", r -> {
            JSONObject u = r.user(), trids = u.getJSONObject("trids");
            if (trids == null) u.put("trids", trids = new JSONObject());
            trids.putIfAbsent(r.need("trid"), false);
            return ok();
        });
        on("/api/task/report_task_video", r -> {
            JSONObject u = r.user(), trids = u.getJSONObject("trids");
            String trid = r.need("trid");
            if (trids == null || !trids.containsKey(trid)) throw new Fail("视频记录不存在");
            if (trids.getBooleanValue(trid)) throw new Fail("该视频奖励已领取");
            if (r.s.taskFull(u, "taskVideo")) throw new Fail("今日任务已完成");
            trids.put(trid, true);
            long profit = r.s.progress(u, "taskVideo");
            return ok("profit", profit, "rtnMsg", "恭喜获得" + profit + "花豆");
        });
        on("/api/task/task_video_get", r -> ok("type", "tt", "adType", "tt", "code", "917543964"));
        on("/api/profit/add_flaunt_profit", r -> {
            JSONObject u = r.user();
            if (r.s.taskFull(u, "flaunt")) throw new Fail("今日晒收入奖励已领取");
            long profit = r.s.progress(u, "flaunt");
            return ok("profit", profit, "rtnMsg", "晒收入成功，获得" + profit + "花豆");
        });
        on("/api/profit/add_invite_code", r -> {
            JSONObject u = r.user();
            String code = r.need("code");
            if (u.getLong("inviter") != null) throw new Fail("您已填写过邀请码");
            JSONObject inviter = r.s.findUser(x -> code.equalsIgnoreCase(x.getString("invite")));
            if (inviter == null) throw new Fail("邀请码不存在");
            if (inviter == u) throw new Fail("不能填写自己的邀请码");
            if (Objects.equals(inviter.getLong("inviter"), u.getLong("id"))) throw new Fail("不能填写徒弟的邀请码");
            u.put("inviter", inviter.getLong("id"));
            long profit = r.s.progress(u, "inviteCode");
            r.s.progress(inviter, "invite_pkg");
            long ip = r.s.credit(inviter, r.s.set.getLongValue("inviterProfit"), "邀请好友" + u.getString("nickname"));
            r.s.message(inviter, "prizes", "邀请奖励", u.getString("nickname") + "填写了您的邀请码，奖励" + ip + "花豆");
            return ok("profit", profit, "rtnMsg", "填写成功，获得" + profit + "花豆");
        });
        on("/api/profit/add_read_article_profit", r -> {
            JSONObject u = r.user(), p = post(r.s, r.l("post", 0));
            if (r.q.containsKey("ms") && r.l("ms", 0) < r.s.set.getLongValue("readMs")) throw new Fail("阅读时间不足");
            JSONArray read = u.getJSONArray("read");
            if (read == null) u.put("read", read = new JSONArray());
            String key = p.getLong("id") + "@" + State.today();
            if (read.contains(key)) throw new Fail("该文章今日已领取阅读奖励");
            if (r.s.taskFull(u, "read")) throw new Fail("今日阅读奖励已达上限");
            read.add(key);
            long profit = r.s.progress(u, "read");
            return ok("profit", profit, "rtnMsg", "阅读奖励" + profit + "花豆");
        });
        on("/api/profit/add_share", r -> {
            JSONObject u = r.user(), p = post(r.s, r.l("post", 0));
            State.bump(p, "share_count", 1);
            long profit = r.s.progress(u, "firstShare") + r.s.progress(u, "share");
            return ok("profit", profit, "rtnMsg", profit > 0 ? "分享成功，获得" + profit + "花豆" : "分享成功");
        });
        on("/api/profit/profit_detail_list", r -> {
            JSONObject u = r.user();
            List<JSONObject> mine = r.s.ledgerOf(u);
            List<JSONObject> rows = new ArrayList<>();
            for (int i = mine.size() - 1; i >= 0; i--) {
                JSONObject e = new JSONObject();
                e.put("addMoney", mine.get(i).getLongValue("addMoney"));
                e.put("digest", mine.get(i).getString("digest"));
                e.put("create_time_str", mine.get(i).getString("create_time_str"));
                rows.add(e);
            }
            JSONObject o = pageOf(rows, r.p(), 10);
            List<String> marquee = new ArrayList<>();
            for (int i = r.s.ledger.size() - 1; i >= 0 && marquee.size() < 10; i--) {
                JSONObject e = r.s.ledger.get(i), who = r.s.users.get(e.getLong("users"));
                if (e.getLongValue("addMoney") > 0 && who != null) marquee.add(who.getString("nickname") + " 获得" + e.getLongValue("addMoney") + "花豆");
            }
            o.put("marqueeList", marquee);
            return o;
        });
        on("/api/coin/data", r -> {
            JSONObject u = r.user();
            long elapsed = (System.currentTimeMillis() - u.getLongValue("lastCoin")) / 1000, target = r.s.set.getLongValue("coinSeconds");
            if (elapsed >= target) return ok("rtnMsg", "可领取");
            throw new Fail(elapsed + "," + target);
        });
        on("/api/coin/get", r -> {
            JSONObject u = r.user();
            long elapsed = (System.currentTimeMillis() - u.getLongValue("lastCoin")) / 1000;
            if (elapsed < r.s.set.getLongValue("coinSeconds")) throw new Fail("还未到领取时间");
            u.put("lastCoin", System.currentTimeMillis());
            long profit = r.s.credit(u, r.s.set.getLongValue("coinProfit"), "首页红包");
            return ok("profit", profit, "rtnMsg", "恭喜获得" + profit + "花豆");
        });
        on("/api/spark/floatdiv", r -> {
            JSONObject o = ok();
            o.putAll(r.s.seed.getJSONObject("floatdiv"));
            return o;
        });
        on("/api/sign/now_sign", r -> {
            if (r.user().getJSONArray("signDays").contains(State.today())) return ok("rtnMsg", "今日已签到");
            throw new Fail("今日未签到");
        });
        on("/api/sign/add", r -> {
            JSONObject u = r.user();
            JSONArray days = u.getJSONArray("signDays");
            if (days.contains(State.today())) throw new Fail("今日已签到，明天再来吧");
            days.add(State.today());
            int streak = r.s.streak(u, System.currentTimeMillis());
            JSONArray profits = r.s.set.getJSONArray("signProfits");
            long profit = r.s.credit(u, profits.getLongValue((streak - 1) % profits.size()), "签到奖励");
            u.put("tickets", u.getIntValue("tickets") + r.s.set.getIntValue("signTickets"));
            r.s.message(u, "prizes", "签到奖励", "连续签到" + streak + "天，获得" + profit + "花豆和" + r.s.set.getIntValue("signTickets") + "张抽奖券");
            return ok("profit", profit, "rtnMsg", "签到成功，获得" + profit + "花豆");
        });
        on("/api/sign/sign_list", r -> {
            JSONObject u = r.user();
            JSONArray days = u.getJSONArray("signDays"), profits = r.s.set.getJSONArray("signProfits");
            long now = System.currentTimeMillis();
            List<JSONObject> cells = new ArrayList<>();
            for (int i = 1; i <= 7; i++) {
                long ms = now - (7 - i) * DAY;
                boolean signed = days.contains(State.day(ms));
                JSONObject c = new JSONObject();
                c.put("users", uid(u));
                c.put("numerical_day", i);
                c.put("num", i);
                c.put("profit", profits.getLongValue((i - 1) % profits.size()));
                c.put("day", State.fmt(ms, "MM.dd"));
                c.put("mark", i == 7 ? "今天" : signed ? "已签" : "补签");
                c.put("sign", signed);
                cells.add(c);
            }
            boolean today = days.contains(State.today());
            int streak = r.s.streak(u, today ? now : now - DAY);
            return ok("nowSign", today, "nowDay", streak, "desc", "已连续签到" + streak + "天", "lineNum", 7,
                    "nowProfit", profits.getLongValue(today ? (streak - 1) % profits.size() : streak % profits.size()), "list", cells);
        });
        on("/api/sign/repair_sign", r -> {
            JSONObject u = r.user();
            long d = r.l("day", 0);
            if (d < 1 || d > 6) throw new Fail("只能补签最近6天");
            String day = State.day(System.currentTimeMillis() - (7 - d) * DAY);
            JSONArray days = u.getJSONArray("signDays");
            if (days.contains(day)) throw new Fail("该日已签到");
            days.add(day);
            return ok("rtnMsg", "补签成功");
        });

        // ---- invite, rank, lottery ----
        on("/api/invite/data", r -> {
            JSONObject u = r.user(), inv = r.s.seed.getJSONObject("invite");
            String code = u.getString("invite"), link = r.s.base + "invite?code=" + code;
            String sc = "i" + code;
            r.s.shortUrls.put(sc, link);
            JSONObject inviter = u.getLong("inviter") == null ? null : r.s.users.get(u.getLong("inviter"));
            JSONObject o = ok("code", code, "fansNum", r.s.fans(u).size(), "topName", inviter == null ? "" : inviter.getString("nickname"),
                    "linkUrl", link, "shortUrl", r.s.base + "s/" + sc);
            o.putAll(inv);
            o.put("linkDesc", inv.getString("linkDesc") + "：" + code);
            return o;
        });
        on("/api/invite/fans_list", r -> {
            JSONObject u = r.user();
            long now = System.currentTimeMillis();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject f : r.s.fans(u)) {
                JSONObject o = new JSONObject();
                o.put("fansId", f.getLong("id"));
                o.put("fansPic", f.getString("portrait"));
                o.put("fansNickname", f.getString("nickname"));
                o.put("fansPhoneNumber", f.getString("phoneNumber"));
                o.put("grandsonNum", r.s.fans(f).size());
                o.put("fansLastLoginTime", time(f.getLongValue("lastLogin")));
                o.put("fansInvite", f.getString("invite"));
                o.put("percenProfit", r.s.profit(f).getLongValue("accumulated_money") / 10);
                o.put("users", uid(u));
                o.put("active", now - f.getLongValue("lastLogin") < 3 * DAY);
                rows.add(o);
            }
            JSONObject o = pageOf(rows, r.p(), 10);
            o.put("allNum", rows.size());
            o.put("activeNum", rows.stream().filter(x -> x.getBooleanValue("active")).count());
            o.put("allPercen", rows.stream().mapToLong(x -> x.getLongValue("percenProfit")).sum());
            return o;
        });
        on("/api/invite/top", r -> {
            JSONObject u = r.user();
            if (u.getLong("inviter") == null) throw new Fail("您还没有填写邀请码");
            return r.s.userInfo(r.s.users.get(u.getLong("inviter")));
        });
        on("/api/invite/flaunt_data", r -> {
            JSONObject u = r.user();
            return ok("img", r.s.set.getString("flauntImg"), "rtnMsg", "我已累计赚取" + r.s.profit(u).getString("accumulated_money_rmb") + "元");
        });
        on("/api/rank/list", r -> {
            String type = r.s("type") == null ? "" : r.s("type");
            long maxId = r.l("maxId", 0);
            List<JSONObject> all = ranking(r.s), rows = new ArrayList<>();
            JSONObject mine = null;
            for (int i = 0; i < all.size(); i++) {
                JSONObject vo = rankVo(r.s, all.get(i), i + 1, type, r.user);
                if (all.get(i) == r.user) mine = vo;
                if (i + 1 > maxId && rows.size() < 20) rows.add(vo);
            }
            return ok("rankDate", State.today(), "myRank", mine, "rankList", rows, "maxId", rows.isEmpty() ? maxId : rows.get(rows.size() - 1).getLongValue("rank"));
        });
        on("/api/rank/lamp", r -> {
            List<String> lines = new ArrayList<>();
            for (int i = r.s.draws.size() - 1; i >= 0 && lines.size() < 10; i--) {
                JSONObject d = r.s.draws.get(i), who = r.s.users.get(d.getLong("users"));
                lines.add((who == null ? "" : who.getString("nickname")) + " " + d.getString("digest"));
            }
            for (JSONObject u : ranking(r.s)) if (!r.s.fans(u).isEmpty() && lines.size() < 10) lines.add(u.getString("nickname") + " 已邀请" + r.s.fans(u).size() + "位好友");
            return lines;
        });
        on("/api/rank/addLike", r -> {
            JSONObject u = r.user();
            String uuid = r.need("uuid");
            if (!r.s.rankLikes.add(uid(u) + "|" + uuid)) throw new Fail("您已经赞过了");
            return ok("rtnMsg", "点赞成功");
        });
        on("/api/rank/rankCount", r -> {
            Map<String, String> m = new HashMap<>();
            long inviters = r.s.users.values().stream().filter(u -> !r.s.fans(u).isEmpty()).count();
            m.put("users", String.valueOf(r.s.users.size()));
            m.put("inviters", String.valueOf(inviters));
            m.put("likes", String.valueOf(r.s.rankLikes.size()));
            return ok("rankCountMap", m);
        });
        on("/api/rank/myRank", r -> {
            JSONObject u = r.user();
            List<JSONObject> all = ranking(r.s);
            return ok("myRank", rankVo(r.s, u, all.indexOf(u) + 1, r.s("type") == null ? "" : r.s("type"), u));
        });
        on("/api/lotterdraw/preData", r -> {
            JSONObject u = r.user();
            int n = u.getIntValue("tickets");
            JSONObject data = new JSONObject();
            data.put("ticketNum", n);
            data.put("rtnMsg", "您还有" + n + "张抽奖券");
            List<JSONObject> items = r.s.objs("drawItems").stream().map(i -> {
                JSONObject o = new JSONObject();
                o.put("icon", i.getString("icon"));
                o.put("name", i.getString("name"));
                return o;
            }).collect(Collectors.toList());
            return ok("data", data, "remark", r.s.seed.getString("drawRemark"), "items", items, "index", n > 0 ? 0 : -1);
        });
        on("/api/lotterdraw/open", r -> {
            JSONObject u = r.user();
            int n = u.getIntValue("tickets");
            if (n <= 0) throw new Fail("抽奖券不足").put("index", -1).put("data", JSONObject.parseObject("{\"ticketNum\":0}"));
            u.put("tickets", n - 1);
            List<JSONObject> items = r.s.objs("drawItems");
            int idx = r.s.rnd.nextInt(items.size());
            JSONObject item = items.get(idx);
            BigDecimal num = item.getBigDecimal("prizeNum");
            String type = item.getString("prizeType"), digest;
            if ("currency".equals(type)) {
                r.s.credit(u, num.longValue(), "抽奖获得" + num.toPlainString() + "花豆");
                digest = "抽中" + num.toPlainString() + "花豆";
            } else if ("cash".equals(type)) {
                r.s.credit(u, num.multiply(BigDecimal.valueOf(r.s.set.getLongValue("beanRate"))).longValue(), "抽奖获得" + num.toPlainString() + "元现金红包");
                digest = "抽中" + num.toPlainString() + "元现金红包";
            } else {
                digest = "谢谢参与";
            }
            JSONObject d = new JSONObject();
            d.put("users", uid(u));
            d.put("index", idx);
            d.put("digest", digest);
            d.put("create_ms", System.currentTimeMillis());
            r.s.draws.add(d);
            if (!"zero".equals(type)) r.s.message(u, "prizes", "抽奖奖励", "恭喜您" + digest);
            JSONObject data = new JSONObject();
            data.put("ticketNum", n - 1);
            data.put("ticket", drawTicket(r.s, u, idx, item));
            data.put("rtnMsg", "您还有" + (n - 1) + "张抽奖券");
            return ok("index", idx, "data", data, "rtnMsg", digest);
        });
        on("/api/lotterdraw/logs", r -> {
            JSONObject u = r.user();
            List<String> lamp = new ArrayList<>();
            List<JSONObject> mine = new ArrayList<>();
            for (int i = r.s.draws.size() - 1; i >= 0; i--) {
                JSONObject d = r.s.draws.get(i), who = r.s.users.get(d.getLong("users"));
                if (lamp.size() < 10) lamp.add((who == null ? "" : who.getString("nickname")) + " " + d.getString("digest"));
                if (d.getLongValue("users") == uid(u)) {
                    JSONObject o = new JSONObject();
                    o.put("create_time_str", time(d.getLongValue("create_ms")));
                    o.put("digest", d.getString("digest"));
                    mine.add(o);
                }
            }
            return ok("lamp", lamp, "list", mine);
        });

        // ---- messages, discover, feedback ----
        H messageList = r -> {
            JSONObject u = r.user();
            String classic = r.path.endsWith("prizes") ? "prizes" : r.s("classic");
            List<JSONObject> rows = visibleMessages(r.s, u).stream().filter(m -> Objects.equals(classic, m.getString("classic"))).map(m -> {
                JSONObject o = new JSONObject();
                o.put("id", m.getLong("id"));
                o.put("title", m.getString("title"));
                o.put("context", m.getString("context"));
                o.put("type", m.getString("classic"));
                o.put("users", m.getLong("users"));
                o.put("ms", m.getLong("create_ms"));
                o.put("create_time_str", time(m.getLongValue("create_ms")));
                return o;
            }).collect(Collectors.toList());
            return pageOf(rows, r.p(), 10);
        };
        on("/api/message/list", messageList);
        on("/api/message/prizes", messageList);
        on("/api/message/num", r -> (int) unread(r.s, r.user, m -> true));
        on("/api/message/open", r -> {
            markRead(r.s, r.user(), PRIZES.negate());
            return ok();
        });
        on("/api/spark/home", r -> ok("msgNum", (int) unread(r.s, r.user, PRIZES), "data", r.s.seed.getJSONArray("spark")));
        on("/api/spark/bubble", r -> {
            JSONObject o = ok("num", (int) unread(r.s, r.user, m -> true), "msgNum", (int) unread(r.s, r.user, PRIZES));
            o.putAll(r.s.seed.getJSONObject("bubble"));
            o.put("show", r.user != null && !r.user.getJSONArray("signDays").contains(State.today()));
            return o;
        });
        on("/api/spark/clearmsg", r -> {
            markRead(r.s, r.user(), PRIZES);
            return ok();
        });
        on("/api/question/list", r -> {
            JSONObject u = r.user();
            List<JSONObject> mine = r.s.questions.stream().filter(q -> q.getLongValue("users") == uid(u))
                    .sorted(Comparator.comparingLong((JSONObject q) -> q.getLongValue("create_ms")).thenComparingLong(q -> q.getLongValue("id")))
                    .map(q -> questionView(r.s, q)).collect(Collectors.toList());
            int n = mine.size(), to = Math.max(0, n - r.p() * 10), from = Math.max(0, to - 10);
            return ok("user_pic", u.getString("portrait"), "cs_img", r.s.set.getString("csImg"), "msg", r.s.set.getString("feedbackWelcome"),
                    "list", new ArrayList<>(mine.subList(from, to)), "more", from > 0);
        });
        on("/api/question/add", r -> {
            JSONObject u = r.user();
            String context = r.s("context"), type = r.s("type") == null ? "text" : r.s("type");
            if (empty(context)) throw new Fail("内容不能为空");
            if (!type.equals("text") && !type.equals("img")) throw new Fail("消息类型错误");
            JSONObject q = new JSONObject();
            q.put("id", r.s.id());
            q.put("users", uid(u));
            q.put("context", context);
            q.put("type", type);
            q.put("replied", false);
            q.put("create_ms", System.currentTimeMillis());
            r.s.questions.add(q);
            return ok("question", questionView(r.s, q), "rtnMsg", "发送成功");
        });

        // ---- cash and profit ----
        on("/api/user/profit", r -> r.s.profit(r.user()));
        on("/api/cash/save_alipay", r -> {
            JSONObject u = r.user();
            String account = r.s("account"), name = r.s("realname");
            if (empty(account)) throw new Fail("请输入支付宝账号");
            if (empty(name)) throw new Fail("请输入真实姓名");
            if (empty(u.getString("phoneNumber"))) throw new Fail("请先绑定手机号");
            if (!checkCode(r.s, u.getString("phoneNumber"), "editAlipay", r.s("code"), true)) throw new Fail("验证码错误");
            u.put("alipay_account", account.trim());
            u.put("full_name", name.trim());
            return ok("rtnMsg", "支付宝账号已保存");
        });
        on("/api/cash/cards", r -> {
            JSONObject u = r.user();
            List<JSONObject> cards = r.s.objs("cashCards");
            JSONObject o = ok("profit", r.s.profit(u), "bindWechat", wechat(u), "phoneNumber", u.getString("phoneNumber"),
                    "cashScuuessNum", (int) r.s.cashRequests.stream().filter(c -> c.getLongValue("users") == uid(u)).count());
            for (String[] t : new String[][]{{"wechat", "wechat"}, {"alipay", "alipay"}, {"mobilecard", "mobile"}}) {
                o.put(t[1], cards.stream().filter(c -> t[0].equals(c.getString("type"))).collect(Collectors.toList()));
            }
            return o;
        });
        on("/api/cash/create", r -> {
            JSONObject u = r.user();
            long id = r.l("id", 0);
            JSONObject card = r.s.objs("cashCards").stream().filter(c -> c.getLongValue("id") == id).findFirst().orElse(null);
            if (card == null) throw new Fail("提现金额不存在");
            long cost = card.getLongValue("virtual_money");
            if (r.s.balance(u) < cost) throw new Fail("花豆余额不足");
            String type = card.getString("type");
            JSONObject w = u.getJSONObject("wechat");
            if ("wechat".equals(type) && (w == null || empty(w.getString("realname")))) throw new Fail("请先绑定微信并填写真实姓名");
            if ("alipay".equals(type) && empty(u.getString("alipay_account"))) throw new Fail("请先设置支付宝账号");
            if ("mobilecard".equals(type) && empty(u.getString("phoneNumber"))) throw new Fail("请先绑定手机号");
            BigDecimal money = card.getBigDecimal("cash_monry");
            r.s.credit(u, -cost, "提现" + State.rmb(money) + "元");
            JSONObject c = new JSONObject();
            c.put("id", r.s.id());
            c.put("number", "C" + c.getLong("id"));
            c.put("users", uid(u));
            c.put("pay_type", "mobilecard".equals(type) ? "mobilecard" : type);
            c.put("request_money", money);
            c.put("state", "wait_review");
            c.put("msg", "");
            c.put("create_ms", System.currentTimeMillis());
            r.s.cashRequests.add(c);
            r.s.progress(u, "firstCash");
            return ok("rtnMsg", "提现申请成功，请等待审核");
        });
        on("/api/cash/list", r -> {
            JSONObject u = r.user();
            List<JSONObject> rows = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            int n = 0;
            for (int i = r.s.cashRequests.size() - 1; i >= 0; i--) {
                JSONObject c = r.s.cashRequests.get(i);
                if (c.getLongValue("users") != uid(u)) continue;
                JSONObject o = new JSONObject();
                for (String k : new String[]{"number", "users", "pay_type", "request_money", "state", "msg"}) o.put(k, c.get(k));
                o.put("stateName", STATE_NAMES.get(c.getString("state")));
                o.put("createTime", c.getLongValue("create_ms"));
                o.put("create_time_str", time(c.getLongValue("create_ms")));
                rows.add(o);
                if (!c.getString("state").contains("reject") && !c.getString("state").contains("failed")) {
                    sum = sum.add(c.getBigDecimal("request_money"));
                    n++;
                }
            }
            JSONObject o = pageOf(rows, r.p(), 10);
            o.put("cashSum", sum);
            o.put("successNum", n);
            return o;
        });

        // ---- writing ----
        on("/api/writing/block_check", r -> {
            if (r.user().getBooleanValue("blocked")) throw new Fail("您的账号已被禁止发布内容");
            return ok("rtnMsg", r.s.seed.getJSONObject("protocols").getString("writing"));
        });
        on("/api/writing/image_text/add", r -> {
            JSONObject b = r.json();
            if (empty(b.getString("title"))) throw new Fail("请输入标题");
            if (empty(b.getString("context"))) throw new Fail("请输入正文");
            JSONObject p = newWriting(r, b, "text_image");
            p.put("title", b.getString("title").trim());
            p.put("context", b.getString("context"));
            p.put("thumb", b.getString("thumb") == null ? "" : b.getString("thumb"));
            return ok("id", p.getLong("id"), "rtnMsg", "发布成功");
        });
        on("/api/writing/image_text/read", r -> {
            JSONObject p = ownWriting(r, r.json().getLongValue("postId"));
            JSONObject w = new JSONObject();
            w.put("id", p.getLong("id"));
            w.put("postId", p.getLong("id"));
            w.put("title", p.getString("title"));
            w.put("context", p.getString("context"));
            w.put("thumb", p.getString("thumb"));
            return ok("writingPostRequest", w);
        });
        on("/api/writing/albums/add", r -> {
            JSONObject b = r.json();
            JSONArray items = b.getJSONArray("items") != null ? b.getJSONArray("items") : b.getJSONArray("albums");
            if (items == null || items.isEmpty()) throw new Fail("请至少选择一张图片");
            JSONArray albums = new JSONArray();
            String cover = null;
            for (JSONObject it : list(items)) {
                if (empty(it.getString("pic"))) continue;
                JSONObject a = new JSONObject();
                a.put("digest", it.getString("digest") == null ? "" : it.getString("digest"));
                a.put("resource", it.getString("pic"));
                albums.add(a);
                if (cover == null || it.getBooleanValue("cover")) cover = it.getString("pic");
            }
            if (albums.isEmpty()) throw new Fail("请至少选择一张图片");
            JSONObject p = newWriting(r, b, "albums");
            String title = b.getString("title");
            p.put("title", empty(title) ? albums.getJSONObject(0).getString("digest") : title.trim());
            p.put("albums", albums);
            p.put("thumb", cover);
            return ok("id", p.getLong("id"), "rtnMsg", "发布成功");
        });
        on("/api/writing/albums/read", r -> {
            JSONObject p = ownWriting(r, r.json().getLongValue("postId"));
            JSONArray items = new JSONArray();
            for (JSONObject a : list(p.getJSONArray("albums"))) {
                JSONObject it = new JSONObject();
                it.put("cover", a.getString("resource").equals(p.getString("thumb")));
                it.put("digest", a.getString("digest"));
                it.put("pic", a.getString("resource"));
                items.add(it);
            }
            JSONObject w = new JSONObject();
            w.put("id", p.getLong("id"));
            w.put("postId", p.getLong("id"));
            w.put("title", p.getString("title"));
            w.put("items", items);
            return ok("writingPostRequest", w);
        });
        on("/api/writing/video/add", r -> {
            JSONObject b = r.json();
            if (empty(b.getString("title"))) throw new Fail("请输入标题");
            if (empty(b.getString("video"))) throw new Fail("请先上传视频");
            JSONObject p = newWriting(r, b, "video");
            JSONObject v = new JSONObject();
            v.put("resource", b.getString("video"));
            v.put("duration", b.getLongValue("duration") > 1000 ? b.getLongValue("duration") / 1000 : b.getLongValue("duration"));
            v.put("width", b.getLongValue("width"));
            v.put("height", b.getLongValue("height"));
            v.put("length", b.getLongValue("length"));
            p.put("title", b.getString("title").trim());
            p.put("video", v);
            p.put("thumb", b.getString("thumb") == null ? "" : b.getString("thumb"));
            return ok("id", p.getLong("id"), "rtnMsg", "发布成功");
        });
        on("/api/writing/my_writing", r -> {
            JSONObject u = r.user();
            r.s.reviewContributions();
            List<JSONObject> mine = r.s.posts.values().stream().filter(p -> p.getBooleanValue("writing") && p.getLongValue("users") == uid(u))
                    .sorted(Comparator.comparingLong((JSONObject p) -> -p.getLongValue("create_ms")).thenComparingLong(p -> -p.getLongValue("id")))
                    .collect(Collectors.toList());
            return postList(r, mine, 10);
        });
        on("/api/writing/delete", r -> {
            JSONObject p = ownWriting(r, r.l("id", 0));
            r.s.posts.remove(p.getLong("id"));
            r.s.contributions.removeIf(c -> c.getLongValue("post") == p.getLongValue("id"));
            return ok("rtnMsg", "删除成功");
        });
        on("/api/writing/contribute", r -> {
            JSONObject u = r.user(), b = r.json();
            JSONObject p = ownWriting(r, b.getLongValue("post"));
            long cat = b.getLongValue("category");
            if (list(r.s.seed.getJSONArray("contributeCategories")).stream().noneMatch(c -> c.getLongValue("id") == cat)) throw new Fail("请选择投稿频道");
            JSONObject old = r.s.contributionOf(p);
            if (old != null && !"reject".equals(old.getString("state"))) throw new Fail("该作品已投稿");
            JSONObject c = new JSONObject();
            c.put("id", r.s.id());
            c.put("users", uid(u));
            c.put("post", p.getLong("id"));
            c.put("category", cat);
            c.put("writing_type", b.getString("writing_type") == null ? "writing" : b.getString("writing_type"));
            c.put("writing_tid", b.getLong("writing_tid"));
            c.put("post_keyword", b.getString("post_keyword"));
            c.put("state", "await");
            c.put("score", 0);
            c.put("create_ms", System.currentTimeMillis());
            r.s.contributions.add(c);
            return ok("rtnMsg", "投稿成功，请等待审核");
        });
        on("/api/writing/contribute_protrocol", r -> ok("rtnMsg", r.s.seed.getJSONObject("protocols").getString("contribute")));
        on("/api/writing/url/convert/submit", r -> {
            JSONObject u = r.user();
            String url = r.need("url");
            String host;
            try {
                host = URI.create(url).getHost();
            } catch (Exception e) {
                host = null;
            }
            if (host == null || !url.matches("https?://.*")) throw new Fail("请输入正确的链接");
            JSONObject p = newWriting(r, new JSONObject(), "text_image");
            p.put("title", "转载：" + host);
            p.put("context", "<p>原文链接：" + url.replace("<", "&lt;") + "</p>");
            p.put("thumb", "");
            JSONObject c = new JSONObject();
            c.put("id", r.s.id());
            c.put("users", uid(u));
            c.put("post", p.getLong("id"));
            c.put("source_url", url);
            c.put("remark", "转换完成");
            c.put("state", "finished");
            c.put("create_ms", System.currentTimeMillis());
            r.s.converts.add(c);
            return ok("rtnMsg", "提交成功");
        });
        on("/api/writing/url/convert/find", r -> {
            JSONObject u = r.user();
            r.s.reviewContributions();
            List<JSONObject> rows = new ArrayList<>();
            for (int i = r.s.converts.size() - 1; i >= 0; i--) {
                JSONObject c = r.s.converts.get(i);
                if (c.getLongValue("users") != uid(u)) continue;
                JSONObject o = new JSONObject();
                for (String k : new String[]{"id", "users", "post", "source_url", "remark", "state"}) o.put(k, c.get(k));
                JSONObject p = r.s.posts.get(c.getLong("post"));
                if (p != null) {
                    o.put("title", p.getString("title"));
                    o.put("type", p.getString("type"));
                    o.put("thumb", p.getString("thumb"));
                    JSONObject k = r.s.contributionOf(p);
                    if (k != null) o.put("contribute_state", k.getString("state"));
                }
                o.put("create_time_str", time(c.getLongValue("create_ms")));
                rows.add(o);
            }
            return pageOf(rows, r.p(), 10);
        });
        on("/api/writing/url/convert/delete", r -> {
            long id = r.l("id", 0), me = uid(r.user());
            if (!r.s.converts.removeIf(c -> c.getLongValue("id") == id && c.getLongValue("users") == me)) throw new Fail("记录不存在");
            return ok("rtnMsg", "删除成功");
        });
    }
}
