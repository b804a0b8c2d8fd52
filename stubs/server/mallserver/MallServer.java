/*
 * Stand-in for the mall's server, which can't be had: a small working replacement that answers
 * every ApiService / UserApiServices request of the app from stubs/server/mall-data.json, plus the
 * live chat socket (/chat) and the H5 article pages. State (carts, chats, reports) lives in memory.
 */
package mallserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.math.BigInteger;
import java.net.BindException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The mall server stand-in: a MockWebServer whose dispatcher computes every answer. */
public final class MallServer extends Dispatcher {

    static final String DATA_FILE = "stubs/server/mall-data.json";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static MockWebServer server;

    final JsonObject data;
    /** user_id -> goods_id -> quantity */
    private final Map<String, Map<String, Integer>> carts = new HashMap<>();
    private final Map<String, WebSocket> clients = new HashMap<>();
    /** room_id -> joined client ids */
    private final Map<String, Set<String>> rooms = new HashMap<>();
    /** room_id, reason, user_id of each report */
    private final List<String[]> reports = new ArrayList<>();
    private int clientSeq;

    MallServer(JsonObject data) {
        this.data = data;
    }

    /** Starts the server once per JVM on 127.0.0.1:port; quietly returns if the port is taken. */
    public static synchronized void start(int port) {
        try {
            tryStart(port);
        } catch (BindException e) {
            // another copy (loaded by another classloader) already serves this port
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized void tryStart(int port) throws IOException {
        if (server != null) return;
        JsonObject data;
        try (Reader r = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(r, JsonObject.class);
        }
        MockWebServer s = new MockWebServer();
        s.setDispatcher(new MallServer(data));
        s.start(InetAddress.getByName("127.0.0.1"), port);
        server = s;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        tryStart(port);
        System.out.println("Mall server stand-in at http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if (path.equals("/chat")) return new MockResponse().withWebSocketUpgrade(new ChatListener());
        if (path.equals("/h5spc/article.php")) return article(url.queryParameter("article_id"));
        String body = request.getBody().readUtf8();
        synchronized (this) {
            Object answer;
            try {
                if (path.equals("/api/user/redPacket")) answer = redPacket(GSON.fromJson(body, JsonObject.class));
                else if (path.equals("/api/order/confirmPre")) answer = confirmPre(GSON.fromJson(body, JsonObject.class));
                else answer = api(path, form(body), "http://127.0.0.1:" + url.port() + "/");
            } catch (RuntimeException e) {
                answer = fail(400, "请求参数错误");
            }
            if (answer == null) return new MockResponse().setResponseCode(404)
                    .setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(fail(404, "接口不存在")));
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(answer));
        }
    }

    static Map<String, String> form(String body) {
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            try {
                p.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"),
                        i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return p;
    }

    /** Answers a form request, or null for an unknown path. */
    Object api(String path, Map<String, String> p, String base) {
        String uid = user(p.get("user_id"));
        switch (path) {
            case "/api/home/index": return home(p);
            case "/api/goods/list": {
                List<JsonObject> list = filterGoods(p);
                Map<String, Object> d = paged(list, p, 10);
                d.put("goods_weight", data.get("goods_weight"));
                return ok(d);
            }
            case "/api/goods/filter": {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("regionSelect", withAll(data.getAsJsonArray("regions"), "cat_id", "cat_name"));
                d.put("brandSelect", withAll(data.getAsJsonArray("brands"), "brand_id", "brand_name"));
                d.put("categorySelect", withAll(data.getAsJsonArray("categories"), "cat_id", "cat_name"));
                return ok(d);
            }
            case "/api/user/login": {
                for (JsonObject u : all("users")) {
                    if (s(u, "account").equals(p.get("account")) && s(u, "password").equals(p.get("password"))) {
                        Map<String, Object> d = new LinkedHashMap<>();
                        d.put("user_id", s(u, "user_id"));
                        d.put("username", s(u, "user_name"));
                        d.put("msg", "登录成功");
                        return ok(d);
                    }
                }
                return fail(402, "账号或密码错误");
            }
            case "/api/user/info": return ok(uid == null ? null : userInfo(uid));
            case "/api/user/tip": return ok(map("tip", s(data, "tip")));
            case "/api/service/phone": return ok(map("tel", s(data, "service_phone")));
            case "/api/live/state": {
                JsonObject room = room(p);
                if (room == null) return fail(404, "直播间不存在");
                return room.get("status").getAsInt() == 1 ? ok(null) : fail(201, "直播已结束");
            }
            case "/api/live/detail": return liveDetail(room(p), base);
            case "/api/live/historyComment": {
                JsonObject room = room(p);
                return room == null ? fail(404, "直播间不存在") : ok(map("list", room.get("comments")));
            }
            case "/api/live/recommendGoods": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject g : all("goods")) if (s(g, "anchor_id").equals(p.get("anchor_id"))) list.add(item(g));
                return ok(paged(list, p, 10));
            }
            case "/api/live/reportReason": return ok(map("reason", data.get("report_reasons")));
            case "/api/live/report": {
                JsonObject room = room(p);
                if (room == null) return fail(404, "直播间不存在");
                String reason = p.get("reason");
                if (!data.getAsJsonArray("report_reasons").contains(new JsonPrimitive(reason))) return fail(400, "请选择举报原因");
                reports.add(new String[]{s(room, "room_id"), reason, uid});
                return ok(null, "举报成功");
            }
            case "/api/live/joinChat":
            case "/api/live/sendChat":
            case "/api/live/closeChat": return chat(path, p, uid);
        }
        if (!path.startsWith("/api/")) return null;
        if (uid == null) {
            return Arrays.asList("/api/cart/add", "/api/cart/list", "/api/user/fans", "/api/user/address", "/api/user/invoice",
                    "/api/order/promotion", "/api/order/list", "/api/user/earnings").contains(path) ? fail(401, "请先登录") : null;
        }
        switch (path) {
            case "/api/cart/add": {
                JsonObject g = goods(p.get("goods_id"));
                if (g == null) return fail(404, "商品不存在");
                Map<String, Integer> cart = carts.computeIfAbsent(uid, k -> new LinkedHashMap<>());
                cart.merge(s(g, "goods_id"), 1, Integer::sum);
                return ok(null, "已加入购物车");
            }
            case "/api/cart/list": {
                List<JsonObject> list = new ArrayList<>();
                int total = 0;
                for (Map.Entry<String, Integer> e : carts.getOrDefault(uid, Collections.emptyMap()).entrySet()) {
                    JsonObject it = item(goods(e.getKey()));
                    it.addProperty("goods_number", e.getValue());
                    list.add(it);
                    total += e.getValue();
                }
                Map<String, Object> d = map("list", list);
                d.put("total", total);
                d.put("pageSize", list.size());
                return ok(d);
            }
            case "/api/user/fans": return ok(mine("fans", uid));
            case "/api/user/address": return ok(mine("addresses", uid));
            case "/api/user/invoice": {
                List<JsonObject> list = mine("invoices", uid);
                for (JsonObject o : list) o.addProperty("order_amount", Double.parseDouble(s(goods(s(o, "goods_id")), "shop_price")));
                return ok(list);
            }
            case "/api/order/promotion": {
                List<JsonObject> list = mine("promotion_orders", uid);
                for (JsonObject o : list) {
                    o.add("status_code", o.get("status"));
                    o.addProperty("order_amount", s(goods(s(o, "goods_id")), "shop_price"));
                }
                return ok(paged(byTimeDesc(list), p, 10));
            }
            case "/api/order/list": {
                String status = p.getOrDefault("status", "0"), kw = lower(p.get("keyword"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject o : mine("orders", uid)) {
                    if (!status.isEmpty() && !status.equals("0") && !status.equals(s(o, "status_code"))) continue;
                    if (!lower(s(o, "goods_name")).contains(kw) && !lower(s(o, "order_sn")).contains(kw)) continue;
                    list.add(o);
                }
                return ok(paged(byTimeDesc(list), p, 10));
            }
            case "/api/user/earnings": return ok(earnings(uid, p));
        }
        return null;
    }

    // ---- goods ----

    private Object home(Map<String, String> p) {
        Map<String, String> q = new HashMap<>(p);
        List<JsonObject> regions = all("regions");
        if (q.getOrDefault("region", "").isEmpty()) q.put("region", s(regions.get(0), "cat_id"));
        List<JsonObject> list = filterGoods(q);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("region", regions);
        d.put("channel", data.get("channel"));
        d.put("banner", map("list", data.get("banners")));
        d.put("goods_weight", data.get("goods_weight"));
        d.put("pageSize", 6);
        d.put("goods_list", paged(list, p, 6).get("list"));
        return ok(d);
    }

    /**
     * Goods matching region, category, brand and goods_id (comma lists; goods_id "1", as on a red packet,
     * is all goods), price and weight bounds and keyword, sorted.
     */
    List<JsonObject> filterGoods(Map<String, String> p) {
        List<JsonObject> out = new ArrayList<>();
        String kw = lower(p.get("keyword")), ids = "1".equals(p.get("goods_id")) ? "" : p.get("goods_id");
        for (JsonObject g : all("goods")) {
            if (!in(p.get("region"), s(g, "region")) || !in(p.get("category"), s(g, "category"))
                    || !in(p.get("brand"), s(g, "brand")) || !in(ids, s(g, "goods_id"))) continue;
            if (!within(g.get("shop_price").getAsDouble(), p.get("price_min"), p.get("price_max"))) continue;
            if (!within(g.get("goods_weight").getAsDouble(), p.get("weight_min"), p.get("weight_max"))) continue;
            if (!lower(s(g, "goods_name")).contains(kw)) continue;
            out.add(item(g));
        }
        String sort = p.getOrDefault("sort", "");
        final String key = Arrays.asList("shop_price", "sales_volume_base", "click_count").contains(sort) ? sort : "goods_id";
        Comparator<JsonObject> c = Comparator.comparingDouble(g -> g.get(key).getAsDouble());
        c = c.thenComparingDouble(g -> g.get("goods_id").getAsDouble());
        out.sort("asc".equalsIgnoreCase(p.get("order")) ? c : c.reversed());
        return out;
    }

    /** A goods record in ProductItemBean's shape. */
    JsonObject item(JsonObject g) {
        JsonObject it = g.deepCopy();
        it.addProperty("goods_thumb", "http://127.0.0.1/img/" + s(g, "goods_id") + ".png");
        it.addProperty("country", s(first("regions", "cat_id", s(g, "region")), "cat_name"));
        it.addProperty("goods_brand", s(first("brands", "brand_id", s(g, "brand")), "brand_name"));
        return it;
    }

    // ---- user ----

    private Map<String, Object> userInfo(String uid) {
        JsonObject u = first("users", "user_id", uid);
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"user_id", "user_name", "user_money", "other", "invite_code"}) d.put(k, s(u, k));
        // 未结算: the pending earnings; 预估本月: the latest month's pending and settled ones
        double[] month = earningSums(uid, latestMonth(uid));
        d.put("maybe", money(earningSums(uid, null)[0]));
        d.put("wait", money(month[0] + month[1]));
        int unused = 0;
        for (JsonObject r : mine("red_packets", uid)) if (s(r, "status").equals("1")) unused++;
        d.put("bonus_count", unused);
        return d;
    }

    /** Sums of percentage by earning status 1 (待结算), 2 (已结算), 3 (已失效), for add_time starting with month (null = all). */
    private double[] earningSums(String uid, String month) {
        double[] sums = new double[3];
        for (JsonObject e : mine("earnings", uid)) {
            if (month != null && !s(e, "add_time").startsWith(month)) continue;
            int st = Integer.parseInt(s(e, "status"));
            if (st >= 1 && st <= 3) sums[st - 1] += Double.parseDouble(s(e, "percentage"));
        }
        return sums;
    }

    /** "yyyy-MM" of the user's newest earning record ("" for none). */
    private String latestMonth(String uid) {
        String latest = "";
        for (JsonObject e : mine("earnings", uid)) if (s(e, "add_time").compareTo(latest) > 0) latest = s(e, "add_time");
        return latest.substring(0, Math.min(7, latest.length()));
    }

    private Map<String, Object> earnings(String uid, Map<String, String> p) {
        String status = p.getOrDefault("status", ""), date = p.getOrDefault("date", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : mine("earnings", uid)) {
            if (!status.isEmpty() && !status.equals("0") && !status.equals(s(e, "status"))) continue;
            if (!s(e, "add_time").startsWith(date)) continue;
            list.add(e);
        }
        Map<String, Object> d = paged(byTimeDesc(list), p, 10);
        double[] all = earningSums(uid, null);
        double[] month = earningSums(uid, date.isEmpty() ? latestMonth(uid) : date);
        d.put("month_count", money(month[0] + month[1]));
        d.put("wait", money(all[0]));
        d.put("maybe", money(all[0] + all[1]));
        d.put("count", money(all[1]));
        return d;
    }

    // ---- red packets ----

    /** JSON body: page, status, goods_id, user_id, platform, sign. */
    Object redPacket(JsonObject body) {
        TreeMap<String, String> params = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) params.put(e.getKey(), e.getValue().getAsString());
        String sign = params.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        if (!md5(sb.toString()).equals(sign)) return fail(400, "签名错误");
        String uid = user(params.get("user_id"));
        if (uid == null) return fail(401, "请先登录");
        String status = params.get("status");
        int[] totals = new int[3];
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : mine("red_packets", uid)) {
            if (!usableFor(r, params.get("goods_id"))) continue;
            int st = Integer.parseInt(s(r, "status"));
            if (st >= 1 && st <= 3) totals[st - 1]++;
            if (s(r, "status").equals(status)) list.add(r);
        }
        Map<String, Object> d = paged(list, params, 10);
        d.put("unuse_total", totals[0] + "");
        d.put("used_total", totals[1] + "");
        d.put("expired_total", totals[2] + "");
        return ok(d);
    }

    /** A packet's goods_id "1" means all goods. */
    private static boolean usableFor(JsonObject packet, String goodsIds) {
        String g = s(packet, "goods_id");
        return g.equals("1") || in(goodsIds, g);
    }

    /** JSON body: user_id, goods_id (comma list), cart_type, live_id, bonus_list. */
    Object confirmPre(JsonObject body) {
        String uid = user(s(body, "user_id"));
        if (uid == null) return fail(401, "请先登录");
        List<JsonObject> list = new ArrayList<>();
        double price = 0;
        for (String id : s(body, "goods_id").split(",")) {
            JsonObject g = goods(id);
            if (g == null) return fail(404, "商品不存在");
            list.add(item(g));
            price += g.get("shop_price").getAsDouble();
        }
        Map<String, Integer> wanted = new LinkedHashMap<>();
        for (JsonElement e : body.getAsJsonArray("bonus_list")) {
            JsonObject b = e.getAsJsonObject();
            wanted.merge(s(b, "bonus_type_id"), Integer.parseInt(s(b, "bonus_count")), Integer::sum);
        }
        double discount = 0;
        List<Map<String, Object>> discounts = new ArrayList<>();
        for (Map.Entry<String, Integer> w : wanted.entrySet()) {
            int owned = 0, usable = 0;
            double each = 0;
            for (JsonObject r : mine("red_packets", uid)) {
                if (!s(r, "status").equals("1") || !s(r, "bonus_type_id").equals(w.getKey())) continue;
                owned++;
                if (!usableFor(r, s(body, "goods_id"))) continue;
                usable += r.get("bonus_count").getAsInt();
                each = Double.parseDouble(s(r, "type_money"));
            }
            if (owned > 0 && usable == 0) return fail(-1, "红包不可用于该商品");
            if (usable < w.getValue()) return fail(-1, "红包数量不足");
            discount += each * w.getValue();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", "红包抵扣" + money(each) + "元x" + w.getValue());
            item.put("money", money(each * w.getValue()));
            discounts.add(item);
        }
        Map<String, Object> d = map("list", list);
        d.put("total", Math.max(0, Math.round((price - discount) * 100) / 100.0));
        d.put("goods_price_total", money(price));
        List<JsonObject> addresses = mine("addresses", uid);
        d.put("address", addresses.isEmpty() ? null : addresses.get(0));
        d.put("discount", discounts);
        return ok(d);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- live ----

    /** The room named by room_id, else by live_id. */
    private JsonObject room(Map<String, String> p) {
        String roomId = p.getOrDefault("room_id", "");
        return roomId.isEmpty() ? first("live_rooms", "live_id", p.get("live_id")) : first("live_rooms", "room_id", roomId);
    }

    private Object liveDetail(JsonObject room, String base) {
        if (room == null) return fail(404, "直播间不存在");
        JsonObject anchor = first("users", "user_id", s(room, "user_id"));
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"rtmp", "share_title", "live_id", "room_id", "user_id"}) d.put(k, s(room, k));
        d.put("share_url", base + "h5spc/live.php?room_id=" + s(room, "room_id"));
        d.put("nick_name", s(anchor, "user_name"));
        d.put("other", s(anchor, "other"));
        return ok(d);
    }

    private Object chat(String path, Map<String, String> p, String uid) {
        String client = p.getOrDefault("client_id", "");
        if (!clients.containsKey(client)) return fail(400, "聊天连接不存在");
        JsonObject room = room(p);
        if (room == null) return fail(404, "直播间不存在");
        String roomId = s(room, "room_id");
        if (path.endsWith("joinChat")) {
            for (Set<String> members : rooms.values()) members.remove(client);
            rooms.computeIfAbsent(roomId, k -> new LinkedHashSet<>()).add(client);
            return ok(null, "已加入聊天");
        }
        if (path.endsWith("closeChat")) {
            for (Set<String> members : rooms.values()) members.remove(client);
            clients.remove(client).close(1000, "closed");
            return ok(null, "已退出聊天");
        }
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) return fail(400, "请输入内容");
        String nick = uid == null ? "游客" : s(first("users", "user_id", uid), "user_name");
        JsonObject comment = new JsonObject();
        comment.addProperty("nick_name", nick);
        comment.addProperty("content", content);
        room.getAsJsonArray("comments").add(comment.deepCopy());
        comment.addProperty("client_id", client);
        comment.addProperty("type", "say");
        String text = GSON.toJson(comment);
        for (String member : rooms.getOrDefault(roomId, Collections.emptySet())) clients.get(member).send(text);
        return ok(null, "发送成功");
    }

    /** One chat socket: gets its client_id on opening. */
    private final class ChatListener extends WebSocketListener {
        private String id;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (MallServer.this) {
                id = "c" + (++clientSeq);
                clients.put(id, webSocket);
            }
            webSocket.send("{\"type\":\"init\",\"client_id\":\"" + id + "\"}");
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            gone();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            gone();
        }

        private void gone() {
            synchronized (MallServer.this) {
                clients.remove(id);
                for (Set<String> members : rooms.values()) members.remove(id);
            }
        }
    }

    // ---- H5 ----

    private MockResponse article(String id) {
        JsonObject a = first("articles", "article_id", id);
        String title = a == null ? "文章不存在" : esc(s(a, "title"));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + (a == null ? "" : "<p>" + esc(s(a, "content")) + "</p>") + "</body></html>";
        return new MockResponse().setResponseCode(a == null ? 404 : 200)
                .setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- helpers ----

    static Map<String, Object> ok(Object d) {
        return ok(d, "success");
    }

    static Map<String, Object> ok(Object d, String msg) {
        Map<String, Object> m = fail(200, msg);
        m.put("data", d);
        return m;
    }

    static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> m = map("code", code);
        m.put("msg", msg);
        return m;
    }

    static Map<String, Object> map(String k, Object v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(k, v);
        return m;
    }

    /** list, total, pageSize, pageCount of the 1-based page p.get("page"). */
    static Map<String, Object> paged(List<?> list, Map<String, String> p, int size) {
        String ps = p.getOrDefault("page", "");
        int page = ps.isEmpty() ? 1 : Math.max(1, Integer.parseInt(ps));
        int from = Math.min(list.size(), (page - 1) * size);
        Map<String, Object> d = map("list", new ArrayList<>(list.subList(from, Math.min(list.size(), from + size))));
        d.put("total", list.size());
        d.put("pageSize", size);
        d.put("pageCount", (list.size() + size - 1) / size);
        return d;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static String lower(String s) {
        return s == null ? "" : s.toLowerCase();
    }

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    /** True if the comma list is empty or holds value. */
    static boolean in(String list, String value) {
        if (list == null || list.replace(",", "").trim().isEmpty()) return true;
        for (String x : list.split(",")) if (x.trim().equals(value)) return true;
        return false;
    }

    static boolean within(double v, String min, String max) {
        return (min == null || min.trim().isEmpty() || v >= Double.parseDouble(min.trim()))
                && (max == null || max.trim().isEmpty() || v <= Double.parseDouble(max.trim()));
    }

    private static List<JsonObject> byTimeDesc(List<JsonObject> list) {
        list.sort((a, b) -> s(b, "add_time").compareTo(s(a, "add_time")));
        return list;
    }

    private static JsonArray withAll(JsonArray items, String idKey, String nameKey) {
        JsonArray out = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty(idKey, "");
        all.addProperty(nameKey, "全部");
        out.add(all);
        out.addAll(items);
        return out;
    }

    /** The records of a data list. */
    List<JsonObject> all(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject first(String key, String field, String value) {
        for (JsonObject o : all(key)) if (s(o, field).equals(value)) return o;
        return null;
    }

    JsonObject goods(String id) {
        return first("goods", "goods_id", id);
    }

    /** The user's records of a data list (copies), with goods_name and goods_thumb filled from goods_id. */
    List<JsonObject> mine(String key, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(key)) {
            if (!s(o, "user_id").equals(uid)) continue;
            JsonObject c = o.deepCopy();
            JsonObject g = goods(s(o, "goods_id"));
            if (g != null) {
                c.addProperty("goods_name", s(g, "goods_name"));
                c.addProperty("goods_thumb", s(item(g), "goods_thumb"));
            }
            out.add(c);
        }
        return out;
    }

    /** The id of a known user, or null when not logged in. */
    String user(String id) {
        return id == null || id.isEmpty() || id.equals("0") || first("users", "user_id", id) == null ? null : id;
    }
}
