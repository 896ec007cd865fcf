// Stand-in content server for tests and the start: the data set, per-user state and every /api endpoint.
package server;

import com.google.gson.*;
import server.ContentServer.Req;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.stream.Collectors;

final class ContentApi {
    static final int OK = 10000, BAD = 10001, DENIED = 10002, EXISTS = 10003, TOKEN = 10004, INVITE = 10005;

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Reply built whole by the route (ad info), sent as is. */
    record Raw(JsonObject env) { }

    /** UserInfo / MineUserInfo: non-transient fields are the JSON keys. */
    static final class User {
        int user_id, gender, sex = -1, login_type = 1, invited_count, is_show;
        long free_time;
        String nickname, pic, token, account, birthday = "";
        transient String device, salt, hash, code;
        transient int invited_by;
        transient long bound_at;
        transient final Map<Integer, Long> likes = new LinkedHashMap<>();
        transient final Set<Integer> topics = new LinkedHashSet<>();
        transient final List<Feedback> feedback = new ArrayList<>();
    }

    /** FeedBackListBean. */
    static final class Feedback {
        String content, img, reply;
        int create_time, reply_at;
        transient int type, vod_id, vod_map_id;
    }

    record Barrage(int vodId, int mapId, int userId, String content, int watchTime, long seq) { }

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final String base;
    private final Map<Integer, JsonObject> videos = new LinkedHashMap<>();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Set<String> writes = new HashSet<>();
    private final List<User> users = new ArrayList<>();
    private final List<Barrage> barrages = new ArrayList<>();
    private final Map<Integer, Integer> plays = new HashMap<>();
    private final Map<Integer, Long> watchSeconds = new HashMap<>();
    private final List<Map<String, String>> adReports = new ArrayList<>();
    private final Map<String, Object[]> uploads = new HashMap<>();
    private final SecureRandom rnd = new SecureRandom();
    private final JsonObject adsconf = new JsonObject();

    ContentApi(JsonObject data, String base) {
        this.data = data;
        this.base = base;
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            int id = v.get("vod_id").getAsInt(), eps = v.has("eps") ? v.get("eps").getAsInt() : 1;
            v.addProperty("id", id);
            v.addProperty("name", v.get("title").getAsString());
            v.addProperty("eps", eps);
            def(v, "pic", base + "static/img/vod-" + id + ".png");
            def(v, "pic_slide", base + "static/img/slide-" + id + ".png");
            def(v, "coverUrl", v.get("pic").getAsString());
            def(v, "serial", String.valueOf(eps));
            def(v, "total", eps);
            def(v, "vod_isend", 1);
            def(v, "is_end", v.get("vod_isend").getAsInt());
            videos.put(id, v);
        }
        for (JsonElement e : data.getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            def(t, "pic", base + "static/img/topic-" + t.get("block_id").getAsInt() + ".png");
            def(t, "jump_id", 0);
            def(t, "jump_url", "");
            t.addProperty("vod_num", t.getAsJsonArray("vods").size());
        }
        routes();
    }

    /** An ordered JSON object from key, value pairs. */
    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static void def(JsonObject o, String k, Object v) {
        if (o.has(k)) return;
        if (v instanceof Number n) o.addProperty(k, n);
        else o.addProperty(k, String.valueOf(v));
    }

    private void get(String path, Function<Req, Object> f) { routes.put(path, f); }

    private void post(String path, Function<Req, Object> f) {
        routes.put(path, f);
        writes.add(path);
    }

    synchronized JsonObject call(Req r) {
        JsonObject env = new JsonObject();
        Function<Req, Object> f = routes.get(r.path);
        try {
            if (f == null) {
                r.status = 404;
                throw new ApiError(404, "no such endpoint: " + r.path);
            }
            if (writes.contains(r.path) && !"POST".equals(r.method)) {
                r.status = 405;
                throw new ApiError(405, "POST required");
            }
            Object res = f.apply(r);
            if (res instanceof Raw raw) return raw.env();
            env.addProperty("code", OK);
            env.addProperty("message", r.message);
            if (res != null) env.add("result", gson.toJsonTree(res));
        } catch (ApiError e) {
            env.addProperty("code", e.code);
            env.addProperty("message", e.getMessage());
        }
        return env;
    }

    synchronized Object[] upload(String name) { return uploads.get(name); }

    synchronized void openAdSlot(String pos, int sdkId) {
        JsonObject bean = new JsonObject();
        bean.addProperty("sdk_id", sdkId);
        bean.addProperty("tag_id", "pos-" + pos + "-" + sdkId);
        JsonArray list = new JsonArray();
        list.add(bean);
        JsonObject info = new JsonObject();
        info.addProperty("interval", 0);
        info.add("sdk_list", list);
        adsconf.add(pos, info);
    }

    // ---------------------------------------------------------------- routes
    private void routes() {
        // No ads: code 1 as SplashViewModel checks; data (a String in BaseBean) holds an AdBean JSON with show_splash_plat "11".
        get("/api/ad/info", r -> new Raw(gson.toJsonTree(obj("code", 1, "message", "ok", "data", "{\"show_splash_plat\":\"11\"}",
                "result", obj("adsconf", adsconf, "adspos", Map.of()))).getAsJsonObject()));
        post("/api/ad/report", r -> {
            adReports.add(new HashMap<>(r.p));
            return null;
        });
        get("/api/ad/fetch", r -> null);
        get("/api/sys/init", r -> {
            JsonObject o = new JsonObject();
            o.add("sys_conf", data.get("sys_conf").deepCopy());
            o.add("nav_conf", data.get("nav_conf").deepCopy());
            JsonObject up = data.getAsJsonObject("upgrade_info").deepCopy();
            int vc = r.i("version_code", -1);
            up.addProperty("is_same", vc < 0 || vc >= up.get("version_code").getAsInt() ? 1 : 0);
            o.add("upgrade_info", up);
            User u = optional(r);
            if (u != null) o.add("user_info", gson.toJsonTree(u));
            o.add("pos_info", new JsonObject());
            o.add("switch_conf", data.get("switch_conf").deepCopy());
            return o;
        });
        get("/api/user/device", r -> Map.of("sys_conf", data.get("share")));
        get("/api/home", r -> {
            int nav = r.i("nav_id", 0);
            JsonArray out = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("home")) {
                JsonObject tpl = e.getAsJsonObject().deepCopy();
                JsonArray blocks = new JsonArray();
                for (JsonElement b : tpl.getAsJsonArray("block_list")) {
                    JsonObject blk = block(b.getAsJsonObject(), nav);
                    if (blk.getAsJsonArray("vod_list").size() > 0) blocks.add(blk);
                }
                tpl.add("block_list", blocks);
                if (blocks.size() > 0) out.add(tpl);
            }
            return out;
        });
        get("/api/blocks", r -> ranks());
        get("/api/module/videos", r -> {
            int id = r.i("id", 0);
            for (JsonElement e : data.getAsJsonArray("home"))
                for (JsonElement b : e.getAsJsonObject().getAsJsonArray("block_list"))
                    if (b.getAsJsonObject().get("block_id").getAsInt() == id)
                        return page(ids(b.getAsJsonObject().getAsJsonArray("vods")).stream().map(this::vod).toList(), r, 20);
            for (JsonElement b : ranks())
                if (b.getAsJsonObject().get("block_id").getAsInt() == id)
                    return page(b.getAsJsonObject().getAsJsonArray("vod_list").asList(), r, 20);
            throw new ApiError(BAD, "模块不存在");
        });
        get("/api/video/detail", r -> {
            JsonObject v = video(r.i("vod_id", r.i("id", 0)));
            JsonObject o = vod(v);
            int id = v.get("vod_id").getAsInt(), pid = v.get("type_pid").getAsInt(), eps = v.get("eps").getAsInt();
            List<Object> list = new ArrayList<>();
            for (int n = 1; n <= eps; n++) {
                String url = base + "static/media/" + id + "-" + n + ".m3u8";
                list.add(obj("collection", n, "title", pid == 1 ? (eps == 1 ? "正片" : "第" + n + "部")
                        : pid == 3 ? "第" + n + "期" : "第" + n + "集", "vod_url", url, "down_url", url));
            }
            o.add("map_list", gson.toJsonTree(list));
            User u = optional(r);
            o.addProperty("is_like", u != null && u.likes.containsKey(id) ? 1 : 0);
            return o;
        });
        get("/api/video/recommend", r -> {
            JsonObject v = video(r.i("vod_id", r.i("id", 0)));
            Set<String> tags = tags(v);
            return videos.values().stream()
                    .filter(x -> x != v && x.get("type_pid").getAsInt() == v.get("type_pid").getAsInt())
                    .sorted(Comparator.<JsonObject>comparingLong(x -> -tags(x).stream().filter(tags::contains).count())
                            .thenComparing(x -> -hot(x)))
                    .limit(9).map(this::vod).toList();
        });
        get("/api/search/words", r -> {
            String kw = r.s("kw", "keyword");
            return videos.values().stream().filter(v -> str(v, "title").contains(kw))
                    .sorted(Comparator.comparingLong(v -> -hot(v))).limit(10)
                    .map(v -> obj("id", v.get("vod_id").getAsInt(), "title", str(v, "title"), "word", str(v, "title"), "mark", str(v, "mark")))
                    .toList();
        });
        get("/api/video/list", r -> page(query(r), r, r.i("upload_user_id", 0) > 0 ? 20 : 12));
        get("/api/channel/filter", r -> categories());
        get("/api/channel/cates", r -> categories());
        get("/api/channel/videos", r -> page(query(r), r, 12));
        get("/api/topic/list", r -> {
            User u = "1".equals(r.s("collected")) ? me(r) : null;
            return page(data.getAsJsonArray("topics").asList().stream()
                    .filter(t -> u == null || u.topics.contains(t.getAsJsonObject().get("block_id").getAsInt()))
                    .map(t -> {
                        JsonObject o = t.getAsJsonObject().deepCopy();
                        o.remove("vods");
                        return o;
                    }).toList(), r, 10);
        });
        get("/api/topic/detail", r -> {
            JsonObject t = topic(r.i("id", r.i("topic_id", 0)));
            return obj("projectTitle", str(t, "block_name"), "projectCoverUrl", str(t, "pic"), "projectDesc", str(t, "desc"),
                    "videoList", ids(t.getAsJsonArray("vods")).stream().map(this::vod).toList());
        });
        get("/api/topic/videos", r -> page(ids(topic(r.i("topic_id", r.i("id", 0))).getAsJsonArray("vods")).stream()
                .map(this::vod).toList(), r, 10));
        post("/api/topic/collect", r -> {
            User u = me(r);
            int id = topic(r.i("topic_id", r.i("id", 0))).get("block_id").getAsInt();
            if ("1".equals(r.s("cancel"))) u.topics.remove(id);
            else u.topics.add(id);
            return Map.of("topic_id", id);
        });
        post("/api/collect/add", r -> {
            User u = me(r);
            int id = video(r.i("vod_id", 0)).get("vod_id").getAsInt();
            u.likes.remove(id);
            u.likes.put(id, System.currentTimeMillis());
            return null;
        });
        get("/api/collect/list", r -> {
            User u = me(r);
            int pid = r.i("type_pid", 0);
            List<Integer> ids = new ArrayList<>(u.likes.keySet());
            Collections.reverse(ids);
            return page(ids.stream().map(videos::get).filter(v -> pid == 0 || v.get("type_pid").getAsInt() == pid)
                    .map(v -> {
                        JsonObject o = vod(v);
                        o.addProperty("is_like", 1);
                        return o;
                    }).toList(), r, 100);
        });
        post("/api/collect/del", r -> {
            User u = me(r);
            for (String s : r.s("vod_id").split(","))
                if (s.trim().matches("\\d+")) u.likes.remove(Integer.parseInt(s.trim()));
            return null;
        });
        get("/api/barrage/list", r -> {
            User u = optional(r);
            int vod = video(r.i("vod_id", 0)).get("vod_id").getAsInt(), map = r.i("vod_map_id", 0);
            int from = r.i("start_time", 0), to = r.i("end_time", Integer.MAX_VALUE);
            return barrages.stream().filter(b -> b.vodId() == vod && (map == 0 || b.mapId() == map)
                            && b.watchTime() >= from && b.watchTime() <= to)
                    .sorted(Comparator.comparingInt(Barrage::watchTime).thenComparingLong(Barrage::seq))
                    .map(b -> obj("vod_id", b.vodId(), "content", b.content(), "watch_time", b.watchTime(),
                            "flag", u != null && u.user_id == b.userId() ? 2 : 0)).toList();
        });
        post("/api/barrage/send", r -> {
            User u = me(r);
            JsonObject v = video(r.i("vod_id", 0));
            int map = r.i("vod_map_id", 0), at = r.i("watch_time", -1);
            String content = r.s("content");
            if (map < 1 || map > v.get("eps").getAsInt()) throw new ApiError(BAD, "剧集不存在");
            if (content.isEmpty() || at < 0) throw new ApiError(BAD, "弹幕内容或时间为空");
            if (content.length() > 100) content = content.substring(0, 100);
            barrages.add(new Barrage(v.get("vod_id").getAsInt(), map, u.user_id, content, at, barrages.size()));
            return null;
        });
        post("/api/feedback/send", r -> {
            User u = me(r);
            Feedback f = new Feedback();
            f.content = r.s("content");
            f.img = r.s("img");
            if (f.content.isEmpty() && f.img.isEmpty()) throw new ApiError(BAD, "请填写反馈内容");
            f.type = r.i("type", 0);
            f.vod_id = r.i("vod_id", 0);
            f.vod_map_id = r.i("vod_map_id", 0);
            f.create_time = f.reply_at = (int) (System.currentTimeMillis() / 1000);
            f.reply = str(data, "feedback_reply");
            u.feedback.add(f);
            return null;
        });
        get("/api/feedback/list", r -> {
            User u = me(r);
            int type = r.i("type", 0), len = Math.max(1, r.i("length", 10));
            List<Feedback> all = new ArrayList<>();
            for (Feedback f : u.feedback) if (type == 0 || f.type == type) all.add(0, f);
            return obj("list", page(all, r, 10), "total_page", (all.size() + len - 1) / len,
                    "service_number", u.feedback.stream().filter(f -> f.reply != null && !f.reply.isEmpty()).count());
        });
        post("/api/stat/play", r -> {
            plays.merge(video(r.i("vod_id", 0)).get("vod_id").getAsInt(), 1, Integer::sum);
            return null;
        });
        post("/api/stat/watch", r -> {
            int id = video(r.i("vod_id", 0)).get("vod_id").getAsInt();
            plays.merge(id, 1, Integer::sum);
            watchSeconds.merge(id, (long) Math.max(0, r.i("watch_time", 0)), Long::sum);
            return null;
        });
        post("/api/user/guest", r -> {
            String device = r.s("device_id");
            for (User u : users) if (u.login_type == 1 && !device.isEmpty() && device.equals(u.device)) return u;
            return newUser(device.isEmpty() ? "anon-" + hex(8) : device);
        });
        get("/api/user/info", this::me);
        post("/api/user/register", r -> {
            String account = r.s("account"), password = r.p.getOrDefault("password", "");
            if (account.isEmpty() || account.length() > 32) throw new ApiError(BAD, "请输入账号");
            if (password.length() < 6) throw new ApiError(BAD, "密码至少6位");
            if (users.stream().anyMatch(u -> account.equals(u.account))) throw new ApiError(EXISTS, "账号已存在");
            User u = optional(r);
            if (u == null || u.login_type != 1) u = newUser(r.s("device_id"));
            u.account = account;
            u.salt = hex(8);
            u.hash = hash(u.salt, password);
            u.login_type = 2;
            u.token = hex(16);
            if (u.nickname.startsWith("游客")) u.nickname = account;
            r.message = "注册成功";
            return u;
        });
        post("/api/user/login", r -> {
            String account = r.s("account"), password = r.p.getOrDefault("password", "");
            for (User u : users)
                if (account.equals(u.account) && u.hash.equals(hash(u.salt, password))) return u;
            throw new ApiError(DENIED, "账号或密码错误");
        });
        post("/api/user/update", r -> {
            User u = me(r);
            if (r.p.containsKey("nickname")) {
                if (r.s("nickname").isEmpty() || r.s("nickname").length() > 20) throw new ApiError(BAD, "昵称长度1-20");
                u.nickname = r.s("nickname");
            }
            if (!r.s("pic").isEmpty()) u.pic = r.s("pic");
            int g = r.i("gender", u.gender);
            if (g < 0 || g > 2) throw new ApiError(BAD, "性别错误");
            u.gender = g;
            return u;
        });
        post("/api/user/profile", r -> {
            User u = me(r);
            int sex = r.i("sex", u.sex);
            if (sex < 0 || sex > 1) throw new ApiError(BAD, "性别错误");
            u.sex = sex;
            if (!r.s("birthday").isEmpty()) u.birthday = r.s("birthday");
            return u;
        });
        post("/api/upload/image", r -> {
            if (r.file == null || r.file.length == 0) throw new ApiError(BAD, "缺少文件 file");
            String fn = r.fileName == null ? "" : r.fileName;
            String ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.') + 1).replaceAll("[^A-Za-z0-9]", "") : "";
            String name = (uploads.size() + 1) + "-" + hex(4) + (ext.isEmpty() ? "" : "." + ext);
            uploads.put(name, new Object[]{r.file, r.fileType});
            return Map.of("url", base + "static/upload/" + name);
        });
        get("/api/user/avatars", r -> data.get("avatars"));
        get("/api/invite/code", r -> {
            User u = me(r);
            JsonObject inv = data.getAsJsonObject("invite");
            return obj("invite_num", u.invited_count, "code", u.code, "url", base + "static/h5/invite.html?code=" + u.code,
                    "get_vip_day", u.invited_count * inv.get("days").getAsInt(),
                    "img_base64", Base64.getEncoder().encodeToString(ContentServer.png("qr-" + u.code)), "rule", inv.get("rule"));
        });
        post("/api/invite/bind", r -> {
            User u = me(r);
            String code = r.s("code", "invite_code").toUpperCase();
            User from = users.stream().filter(x -> code.equals(x.code)).findFirst()
                    .orElseThrow(() -> new ApiError(INVITE, "邀请码不存在"));
            if (from == u) throw new ApiError(INVITE, "不能填写自己的邀请码");
            if (u.invited_by != 0) throw new ApiError(INVITE, "已经填写过邀请码");
            u.invited_by = from.user_id;
            u.bound_at = System.currentTimeMillis();
            from.invited_count++;
            from.free_time = Math.max(u.bound_at / 1000, from.free_time) + 86400L * data.getAsJsonObject("invite").get("days").getAsInt();
            r.message = "邀请码填写成功";
            return null;
        });
        get("/api/invite/records", r -> {
            User u = me(r);
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return page(users.stream().filter(x -> x.invited_by == u.user_id)
                    .sorted(Comparator.comparingLong(x -> -x.bound_at))
                    .map(x -> obj("create_time", fmt.format(new Date(x.bound_at)), "nickname", x.nickname, "pic", x.pic)).toList(), r, 20);
        });
    }

    // ---------------------------------------------------------------- helpers

    /** The caller: token (header appToken or param token), else the guest of param device_id; 10004 otherwise. */
    private User me(Req r) {
        if (r.token != null && !r.token.isEmpty()) {
            for (User u : users) if (r.token.equals(u.token)) return u;
            throw new ApiError(TOKEN, "登录已失效");
        }
        String device = r.s("device_id");
        for (User u : users) if (u.login_type == 1 && !device.isEmpty() && device.equals(u.device)) return u;
        throw new ApiError(TOKEN, "请先登录");
    }

    private User optional(Req r) {
        try {
            return me(r);
        } catch (ApiError e) {
            return null;
        }
    }

    private User newUser(String device) {
        User u = new User();
        u.user_id = 10001 + users.size();
        u.nickname = "游客" + u.user_id;
        u.pic = data.getAsJsonArray("avatars").get(0).getAsString();
        u.token = hex(16);
        u.device = device;
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(abc.charAt(rnd.nextInt(abc.length())));
            u.code = sb.toString();
        } while (users.stream().anyMatch(x -> x.code.equals(u.code)));
        users.add(u);
        return u;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(d);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private JsonObject video(int id) {
        JsonObject v = videos.get(id);
        if (v == null) throw new ApiError(BAD, "视频不存在");
        return v;
    }

    private JsonObject topic(int id) {
        for (JsonElement e : data.getAsJsonArray("topics"))
            if (e.getAsJsonObject().get("block_id").getAsInt() == id) return e.getAsJsonObject();
        throw new ApiError(BAD, "专题不存在");
    }

    /** A video as list rows show it (VideosEntity keys; no map_list). */
    private JsonObject vod(JsonObject v) {
        JsonObject o = v.deepCopy();
        o.remove("hits");
        o.remove("eps");
        o.addProperty("is_like", 0);
        return o;
    }

    private JsonObject vod(int id) { return vod(video(id)); }

    private List<Integer> ids(JsonArray a) {
        List<Integer> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsInt());
        return l;
    }

    private long hot(JsonObject v) {
        return v.get("hits").getAsLong() + plays.getOrDefault(v.get("vod_id").getAsInt(), 0);
    }

    private static Set<String> tags(JsonObject v) { return new HashSet<>(Arrays.asList(str(v, "tags").split(","))); }

    private static String filter(String v) {
        return v.equals("全部") || v.equals("排序") || v.equals("0") ? "" : v;
    }

    /** Sort labels: 热/hot = play counter, 评/分/score = score, anything else = newest update_time. */
    private List<JsonObject> sorted(List<JsonObject> l, String sort) {
        Comparator<JsonObject> c = sort.contains("热") || sort.contains("hot") ? Comparator.comparingLong(v -> -hot(v))
                : sort.contains("评") || sort.contains("分") || sort.contains("score")
                ? Comparator.comparingDouble(v -> -Double.parseDouble(str(v, "score")))
                : Comparator.<JsonObject, String>comparing(v -> str(v, "update_time")).reversed();
        return l.stream().sorted(c.thenComparingInt(v -> v.get("vod_id").getAsInt())).collect(Collectors.toList());
    }

    /** Filters of video/list and channel/videos; "", "全部", "排序" mean no filter. */
    private List<JsonObject> query(Req r) {
        String kw = r.s("kw", "keyword"), cate = filter(r.s("cate").isEmpty() ? r.s("type", "tag") : r.s("cate"));
        String area = filter(r.s("area")), year = filter(r.s("year")), sort = filter(r.s("sort", "order"));
        int pid = r.i("type_pid", 0), tid = r.i("type_id", 0), up = r.i("upload_user_id", 0);
        List<JsonObject> l = videos.values().stream().filter(v ->
                (kw.isEmpty() || str(v, "title").contains(kw))
                        && (pid == 0 || v.get("type_pid").getAsInt() == pid)
                        && (tid == 0 || v.get("type_pid").getAsInt() == tid || v.get("type_id").getAsInt() == tid)
                        && (up == 0 || (v.has("upload_user_id") && v.get("upload_user_id").getAsInt() == up))
                        && (cate.isEmpty() || str(v, "tags").contains(cate))
                        && (area.isEmpty() || str(v, "area").equals(area))
                        && (year.isEmpty() || inYear(str(v, "year"), year))).toList();
        return sorted(l, sort).stream().map(this::vod).toList();
    }

    private static boolean inYear(String y, String want) {
        if (!want.matches("\\d{4}-\\d{4}")) return y.equals(want);
        return y.compareTo(want.substring(0, 4)) >= 0 && y.compareTo(want.substring(5)) <= 0;
    }

    /** 1-based pn or page, length; past the end gives an empty list. */
    private static <T> List<T> page(List<T> all, Req r, int defLen) {
        int pn = Math.max(1, r.i("pn", r.i("page", 1))), len = Math.max(1, r.i("length", defLen));
        long from = (long) (pn - 1) * len;
        return from >= all.size() ? List.of() : all.subList((int) from, (int) Math.min(all.size(), from + len));
    }

    private JsonObject block(JsonObject b, int nav) {
        JsonObject o = b.deepCopy();
        o.remove("vods");
        JsonArray list = new JsonArray();
        for (int id : ids(b.getAsJsonArray("vods")))
            if (nav == 0 || video(id).get("type_pid").getAsInt() == nav) list.add(vod(id));
        o.add("vod_list", list);
        def(o, "block_pic", base + "static/img/block-" + o.get("block_id").getAsInt() + ".png");
        if (!o.has("tags")) o.add("tags", new JsonArray());
        o.addProperty("num", list.size());
        return o;
    }

    /** Rank lists (BlockBean with vod_list), recomputed from the data set and play stats. */
    private JsonArray ranks() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("ranks")) {
            JsonObject rk = e.getAsJsonObject();
            int pid = rk.get("type_pid").getAsInt(), id = rk.get("block_id").getAsInt();
            List<JsonObject> list = sorted(videos.values().stream().filter(v -> pid == 0 || v.get("type_pid").getAsInt() == pid)
                    .toList(), str(rk, "sort")).stream().limit(10).map(this::vod).toList();
            out.add(gson.toJsonTree(obj("block_id", id, "block_name", str(rk, "block_name"), "block_pic",
                    base + "static/img/block-" + id + ".png", "desc", "", "jump_id", pid, "tags", List.of(), "num", list.size(), "vod_list", list)));
        }
        return out;
    }

    /** ChannnelFilterEntry rows: csv fields plus msg [{name: type|area|year|sort, data}]. */
    private JsonArray categories() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            JsonArray msg = new JsonArray();
            String[][] rows = {{"type", "cate"}, {"area", "area"}, {"year", "year"}, {"sort", "order"}};
            for (String[] row : rows) msg.add(gson.toJsonTree(obj("name", row[0], "data", str(o, row[1]).split(","))));
            o.add("msg", msg);
            out.add(o);
        }
        return out;
    }
}
