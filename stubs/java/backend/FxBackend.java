// Stand-in for the app's backend server, which can't be had here: a small HTTP server on 127.0.0.1
// serving FxService's paths from in-memory state seeded from backend-seed.json. Replies use the
// app's BaseModel envelope {code, msg, data}. A user's ServerHost is <base>s/<token>, so calls made
// after login carry their session in the path. Each area's endpoints live in their own class.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

public class FxBackend {
    public static final int DEFAULT_PORT = 8086;

    public interface Handler {
        /** Returns the reply's data (null for none); throws Fail for an error reply. */
        JsonElement handle(Req r);
    }

    public static class Fail extends RuntimeException {
        final int code;

        public Fail(String msg) {
            this(1, msg);
        }

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The session expired or was never opened: the app logs out on this very text. */
    public static Fail loginFirst() {
        return new Fail(100, "请先登录!");
    }

    /** One call: its JSON body (empty when none), its query, and the caller's session if any. */
    public static class Req {
        public final JsonObject body;
        public final Map<String, String> query;
        public final String token;
        public final JsonObject user;

        Req(JsonObject body, Map<String, String> query, String token, JsonObject user) {
            this.body = body;
            this.query = query;
            this.token = token;
            this.user = user;
        }

        /** A body field as text, else the query parameter; null when absent. */
        public String str(String key) {
            String v = FxBackend.str(body, key);
            return v != null ? v : query.get(key);
        }
    }

    public final JsonObject state;
    final Random random = new SecureRandom();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final HttpServer server;
    /** Takes the requests outside sessions that no route serves, as they come (the OSS stand-in). */
    HttpHandler raw;

    private FxBackend(int port) throws IOException {
        state = JsonParser.parseReader(new InputStreamReader(
                FxBackend.class.getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::serve);
        LoginApi.register(this);
        OrderApi.register(this);
        MainApi.register(this);
        TaskApi.register(this);
        ClockInApi.register(this);
        PlanApi.register(this);
        OssApi.register(this);
        EditorsApi.register(this);
        SettingApi.register(this);
    }

    /** Starts a server with fresh state on the port (0: any free port). */
    public static FxBackend start(int port) throws IOException {
        FxBackend b = new FxBackend(port);
        b.server.start();
        return b;
    }

    public static void main(String[] args) throws IOException {
        FxBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("FxBackend at " + b.baseUrl());
    }

    /** The plain base, with its trailing slash, as Api.API_BASE_URL takes it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Paths are relative ("app/api/x"). Those outside app_bind/ and wx/ need a session. */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** Raw files under a path prefix ("apk/"), with no session: bytes by file name, null for none (404). */
    public void file(String prefix, Function<String, byte[]> bytesOf) {
        server.createContext("/" + prefix, ex -> {
            byte[] bytes;
            synchronized (this) {
                bytes = bytesOf.apply(ex.getRequestURI().getPath().substring(prefix.length() + 1));
            }
            ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                if (bytes != null) os.write(bytes);
            }
        });
    }

    public synchronized String openSession(String userId) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, userId);
        return token;
    }

    public synchronized void endSession(String token) {
        sessions.remove(token);
    }

    public synchronized JsonObject userOfToken(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : find("users", "UserID", id);
    }

    /** The SMS gateway: a fresh code for the phone, written to the log. */
    public synchronized void sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True when the code is the phone's last one; a code serves once. */
    public synchronized boolean checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    public JsonArray table(String name) {
        return state.getAsJsonArray(name);
    }

    public JsonObject find(String table, String key, String value) {
        for (JsonElement e : table(table)) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    /** A field of the row whose key is id; null when there is none. */
    public String field(String table, String key, String id, String field) {
        JsonObject o = find(table, key, id);
        return o == null ? null : str(o, field);
    }

    public String userName(String userId) {
        return field("users", "UserID", userId, "Attribute1");
    }

    public String supplierName(String supplierId) {
        return field("suppliers", "SupplierID", supplierId, "Name");
    }

    /** Whether the supplier's plans and records show its process (gongyi.type). */
    public boolean showGongYi(String supplierId) {
        JsonObject s = find("suppliers", "SupplierID", supplierId);
        return s != null && s.getAsJsonObject("gongyi").get("type").getAsBoolean();
    }

    public JsonObject task(String id) {
        JsonObject t = find("tasks", "ID", id);
        if (t == null) throw new Fail("任务不存在");
        return t;
    }

    public List<JsonObject> tasksOfOrder(String orderId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table("tasks")) {
            if (str(e.getAsJsonObject(), "POrderID").equals(orderId)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The task's follow-up records (plans included), of one process unless gongXu is null. */
    public List<JsonObject> records(String taskId, String gongXu) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table("records")) {
            JsonObject rec = e.getAsJsonObject();
            if (taskId.equals(str(rec, "TaskID")) && (gongXu == null || gongXu.equals(str(rec, "GongXu")))) out.add(rec);
        }
        return out;
    }

    /** The 购坯 records received on the purchase order. */
    public List<JsonObject> receipts(String purchaseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table("records")) {
            JsonObject rec = e.getAsJsonObject();
            if ("购坯".equals(str(rec, "OptType")) && purchaseId.equals(str(rec, "TaskPibuID"))) out.add(rec);
        }
        return out;
    }

    /** The prefix and the number after the highest of the table's IDs, e.g. R005 after R004. */
    public String nextId(String table, String prefix) {
        int max = 0;
        for (JsonElement e : table(table)) {
            String id = str(e.getAsJsonObject(), "ID");
            if (id != null && id.matches(prefix + "\\d+")) max = Math.max(max, Integer.parseInt(id.substring(prefix.length())));
        }
        return String.format("%s%03d", prefix, max + 1);
    }

    /** An entry of the order log, by the user. */
    public void log(JsonObject user, String orderId, String taskId, String srcId, String type, String content) {
        JsonObject l = new JsonObject();
        l.addProperty("ID", nextId("orderLogs", "L"));
        l.addProperty("OrderID", orderId);
        l.addProperty("TaskID", taskId);
        l.addProperty("SrcID", srcId);
        l.addProperty("OptType", type);
        l.addProperty("OptContent", content);
        l.addProperty("OptUserID", str(user, "UserID"));
        l.addProperty("OptDate", now());
        table("orderLogs").add(l);
    }

    /** Whether the user's access list holds the right switched on (OperateKey 1). */
    public static boolean can(JsonObject user, String right) {
        for (JsonElement e : user.getAsJsonArray("accessList")) {
            JsonObject x = e.getAsJsonObject();
            if (right.equals(str(x, "Attribute1")) && "1".equals(str(x, "OperateKey"))) return true;
        }
        return false;
    }

    /** A filter value that is set and not this one ("" or absent: no filter). */
    public static boolean differs(String filter, String value) {
        return filter != null && !filter.isEmpty() && !filter.equals(value);
    }

    /** The 1-based page pageindex of pagesize rows. */
    public static JsonArray page(List<JsonObject> rows, Req r) {
        int size = Integer.parseInt(r.str("pagesize")), from = (Integer.parseInt(r.str("pageindex")) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, rows.size()); i++) out.add(rows.get(i));
        return out;
    }

    /** The keys of the row that it has. */
    public static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) o.add(k, from.get(k).deepCopy());
        }
        return o;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public String today() {
        return now().substring(0, 10);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String out;
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            String token = null;
            if (path.startsWith("s/")) {
                int i = path.indexOf('/', 2);
                token = path.substring(2, i < 0 ? path.length() : i);
                path = i < 0 ? "" : path.substring(i + 1);
            }
            Handler h = routes.get(path);
            if (h == null && token == null && raw != null) {
                raw.handle(ex);
                return;
            } else if (h == null) {
                status = 404;
                out = "{\"code\":404,\"msg\":\"无此接口: " + path + "\"}";
            } else {
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                out = reply(h, path, new Req(body, query(ex.getRequestURI().getRawQuery()), token, null)).toString();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = "{\"code\":500,\"msg\":\"服务器错误\"}";
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private synchronized JsonElement reply(Handler h, String path, Req call) {
        if (path.startsWith("wx/")) return h.handle(call);
        JsonObject env = new JsonObject();
        try {
            JsonObject user = userOfToken(call.token);
            if (user == null && !path.startsWith("app_bind/")) throw loginFirst();
            JsonElement data = h.handle(new Req(call.body, call.query, call.token, user));
            env.addProperty("code", 0);
            env.addProperty("msg", "ok");
            if (data != null) env.add("data", data);
        } catch (Fail f) {
            env.addProperty("code", f.code);
            env.addProperty("msg", f.getMessage());
        }
        return env;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }
}
