// Stand-in for the app's backend API (the /yps/*.do hosts), its SMS gateway, the OSS token and
// object endpoints and the APK download host, for local runs and tests. In memory, seeded from
// seed.json on the class path. Start, after a build: java -cp $(cat target/compile.cp)
// org.fc.yunpay.stubserver.StubServer [port]. HTTP is okhttp's MockWebServer, which takes any request target, "//key" too.
package org.fc.yunpay.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * One dispatcher for every request. POST /yps/&lt;family&gt;/&lt;name&gt;.do goes to the handler of its
 * family (user+sms, sys+que+sec+mkt, shop, yau, trade, msg+mobileb). GET / is the OSS token
 * endpoint, PUT of any other path stores an OSS object and GET reads it back, GET /download/* is
 * the APK download, GET /h5/* the pages the app opens (GET /h5/pay is the external cashier,
 * GET /h5/addBankCard.html the bank's card binding page) and
 * GET /img/* the seeded images. The app reaches it through -Dyunpay.api.base=http://127.0.0.1:PORT/
 * (read by the app's HeaderInterceptor).
 */
public class StubServer {

    static final Logger LOG = Logger.getLogger("StubServer");
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** Success code of the envelope. */
    static final String OK = "10000";

    /** Tokens the app sets before login (guest browsing). */
    static final Set<String> GUEST_TOKENS = new HashSet<>(Arrays.asList(
            "YOUR_DEFAULT_USER_TOKEN", "YOUR_USER_TOKEN", "YOUR_GUEST_USER_TOKEN", ""));

    /** Paths a guest may call; every other path needs a logged-in account. */
    static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "user/pblogin", "user/pbtpl", "user/pbregister", "user/pbverify", "user/pbreset",
            "sms/pbsend", "sms/pbverify",
            "sys/pbads", "sys/pbagre", "sys/pbconf", "sys/pbupgrade", "sys/pbareacountrycode", "sys/pbarea",
            "que/pbhelp", "que/pbkeys", "mkt/pbarenc",
            "shop/pbsou", "shop/pbflc", "shop/pbshx", "shop/pbjpl", "shop/pbqos", "shop/pbqmg", "shop/pbqsg",
            "shop/pbqgd", "shop/pbacd", "shop/pbact", "shop/pbsjx", "shop/pbyhj", "shop/pbqgl", "shop/pbrms",
            "yau/pbqaa", "yau/pbaai", "yau/pbqpi", "yau/pbqsc", "yau/pbqgs", "yau/pbqam", "yau/pbqol",
            "yau/pbrcc", "yau/pbqrg", "yau/pbqag", "yau/pbqsp"));

    /** A 1x1 PNG served for the seeded image paths (/img/...). */
    static final byte[] PIXEL = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mP8/x8AAwMCAO+ip1sAAAAASUVORK5CYII=");

    private static StubServer running;

    final Store db;
    private MockWebServer http;
    private final Map<String, Handler> families = new HashMap<>();
    private final TradeApi trade;

    /** A family of paths (user, sms, trade, ...). */
    interface Handler {
        Reply handle(String name, Req r);
    }

    public StubServer() {
        db = new Store();
        UserApi user = new UserApi(db);
        families.put("user", user);
        families.put("sms", user);
        InfoApi info = new InfoApi(db);
        families.put("sys", info);
        families.put("que", info);
        families.put("sec", info);
        families.put("mkt", info);
        families.put("shop", new ShopApi(db));
        families.put("yau", new YauApi(db));
        trade = new TradeApi(db);
        families.put("trade", trade);
        MsgApi msg = new MsgApi(db);
        families.put("msg", msg);
        families.put("mobileb", msg);
    }

    // ------------------------------------------------------------------ start / stop / test hooks

    /** Starts the shared instance on the port (0 = any free port) and returns it. */
    public static synchronized StubServer start(int port) throws IOException {
        if (running != null) running.close();
        StubServer s = new StubServer();
        s.open(port);
        running = s;
        return s;
    }

    /** Stops the shared instance, if one runs. */
    public static synchronized void stop() {
        if (running != null) running.close();
        running = null;
    }

    /** The instance started by start(), or null. */
    public static synchronized StubServer get() {
        return running;
    }

    public void open(int port) throws IOException {
        http = new MockWebServer();
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return StubServer.this.dispatch(request);
            }
        });
        http.start(InetAddress.getByName("127.0.0.1"), port);
        LOG.info("StubServer listening on " + baseUrl());
    }

    public void close() {
        try {
            if (http != null) http.close();
        } catch (IOException e) {
            LOG.warning("close failed: " + e);
        }
        http = null;
    }

    /** The bound port. */
    public int port() {
        return http.getPort();
    }

    /** The value for the app's yunpay.api.base setting, e.g. http://127.0.0.1:8080/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The last SMS code sent to the number (without prefix, or "prefix.number") for the type, or null. */
    public String lastSmsCode(String phone, String type) {
        return db.lastSmsCode(phone, type);
    }

    /** Bytes stored by an OSS PUT for the object key (e.g. "head/abc.jpg"), or null. */
    public byte[] uploadedObject(String key) {
        return db.objects.get(key.startsWith("/") ? key.substring(1) : key);
    }

    /** Read access to the state, for tests. */
    public Store store() {
        return db;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println("StubServer on port " + s.port() + "  (app setting: -Dyunpay.api.base=" + s.baseUrl() + ")");
    }

    // ------------------------------------------------------------------ dispatcher

    private MockResponse dispatch(RecordedRequest request) {
        try {
            String method = request.getMethod();
            // The raw path: the SDK's for an IP endpoint starts with an empty segment ("//head/x.jpg"), a host to URI.
            String path = request.getPath().replaceFirst("\\?.*", "");
            byte[] body = request.getBody().readByteArray();
            if ("POST".equals(method) && path.startsWith("/yps/") && path.endsWith(".do")) {
                return api(request, path.substring(5, path.length() - 3), body);
            } else if ("PUT".equals(method)) {
                return putObject(path, body);
            } else if ("GET".equals(method) && (path.equals("/") || path.isEmpty())) {
                return stsToken();
            } else if ("GET".equals(method) && path.startsWith("/download/")) {
                return send(200, "application/vnd.android.package-archive", db.apkBytes(path.substring(10)));
            } else if ("GET".equals(method) && path.startsWith("/img/")) {
                return send(200, "image/png", PIXEL);
            } else if ("GET".equals(method) && path.startsWith("/h5/")) {
                return page(request, path);
            } else if ("GET".equals(method) && objectFor(path) != null) {
                return send(200, "application/octet-stream", objectFor(path));
            } else {
                return send(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            LOG.warning("request failed: " + e);
            e.printStackTrace();
            return send(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private MockResponse api(RecordedRequest request, String path, byte[] body) {
        int slash = path.indexOf('/');
        Handler h = slash < 0 ? null : families.get(path.substring(0, slash));
        if (h == null) {
            return send(404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject params = new JsonObject();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (!text.isEmpty()) {
            JsonElement el = JsonParser.parseString(text);
            if (el.isJsonObject()) params = el.getAsJsonObject();
        }
        String token = request.getHeader("Authorization");
        if (token == null) token = "";
        Req r = new Req(path, params, token, request.getHeader("Host"));
        Reply reply;
        synchronized (db) {
            db.base = r.base();
            r.user = db.userByToken(token);
            if (r.user == null && !OPEN.contains(path)) {
                // A token this server never issued (or logged out) gets HTTP 406, as the app expects
                // for an expired login; the guest token gets an envelope code "406" instead.
                reply = GUEST_TOKENS.contains(token) ? Reply.fail("406", "please log in first")
                        : Reply.fail("406", "token expired, please log in again").status(406);
            } else {
                try {
                    reply = h.handle(path.substring(slash + 1), r);
                } catch (Fail f) {
                    reply = Reply.fail(f.code, f.getMessage());
                }
                if (reply == null) reply = Reply.fail("404", "unknown path " + path);
            }
        }
        JsonObject shown = params.deepCopy();
        for (String k : params.keySet()) if (k.toLowerCase().contains("pass") || k.toLowerCase().contains("pwd")) shown.addProperty(k, "***");
        LOG.info("POST /yps/" + path + ".do token=" + mask(token) + " " + shown + " -> " + reply.status + " " + reply.code + " " + reply.msg);
        return send(reply.status, "application/json;charset=utf-8", reply.toJson(path.startsWith("msg/")).getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ OSS and download stand-ins

    private MockResponse stsToken() {
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", 200);
        o.addProperty("AccessKeyId", "STS.stand-in");
        o.addProperty("AccessKeySecret", "stand-in-secret");
        o.addProperty("SecurityToken", "stand-in-token-" + System.currentTimeMillis());
        o.addProperty("Expiration", "2099-12-31T00:00:00Z");
        return send(200, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * H5 pages the app opens in its WebView. /h5/pay stands in for the external cashier: opening
     * it pays the order or payment named in the query (what the provider's callback would do);
     * /h5/addBankCard.html, the bank's page, binds the card named in the query.
     */
    private MockResponse page(RecordedRequest request, String path) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = request.getRequestUrl().encodedQuery();
        if (query != null) {
            for (String kv : query.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) q.put(java.net.URLDecoder.decode(kv.substring(0, eq), "UTF-8"), java.net.URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            }
        }
        String text = path.equals("/h5/pay") ? trade.completeExternal(q)
                : path.equals("/h5/addBankCard.html") ? trade.bindExternal(q) : "Stand-in page " + path;
        LOG.info("GET " + path + " " + q + " -> " + text);
        String html = "<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><p>"
                + text.replace("<", "&lt;") + "</p></body></html>";
        return send(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private MockResponse putObject(String path, byte[] body) {
        String key = db.objectKey(path);
        db.objects.put(key, body);
        LOG.info("OSS PUT " + key + " (" + body.length + " bytes)");
        return send(200, "text/plain", new byte[0])
                .addHeader("ETag", "\"" + md5Bytes(body).toUpperCase() + "\"")
                .addHeader("x-oss-request-id", Long.toHexString(System.nanoTime()));
    }

    private byte[] objectFor(String path) {
        return db.objects.get(db.objectKey(path));
    }

    // ------------------------------------------------------------------ request / reply

    /** One API request: path, JSON body, token and the account it belongs to (null for a guest). */
    static class Req {
        final String path;
        final JsonObject p;
        final String token;
        final String host;
        Store.User user;

        Req(String path, JsonObject p, String token, String host) {
            this.path = path;
            this.p = p;
            this.token = token;
            this.host = host;
        }

        /** The parameter as a string; "" when absent or null. */
        String s(String key) {
            JsonElement e = p.get(key);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        boolean has(String key) {
            JsonElement e = p.get(key);
            return e != null && !e.isJsonNull();
        }

        /** A required parameter. */
        String need(String key) {
            String v = s(key).trim();
            if (v.isEmpty()) throw new Fail("90001", "missing parameter " + key);
            return v;
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Amount in cents from a parameter already in cents. */
        long cents(String key) {
            try {
                return Long.parseLong(need(key));
            } catch (NumberFormatException e) {
                throw new Fail("90002", "bad amount " + key);
            }
        }

        /** The account, for paths that need one (the dispatcher already refused guests). */
        Store.User me() {
            if (user == null) throw new Fail("406", "please log in first");
            return user;
        }

        /** Base URL of this server as the client reached it, for links the app opens. */
        String base() {
            return "http://" + (host == null ? "127.0.0.1" : host);
        }
    }

    /** The envelope: {code, msg, data (JSON string), data_obj (msg/* only)}. */
    static class Reply {
        int status = 200;
        String code;
        String msg;
        JsonElement data;

        static Reply ok(JsonElement data) {
            return ok(data, "success");
        }

        static Reply ok(JsonElement data, String msg) {
            Reply r = new Reply();
            r.code = OK;
            r.msg = msg;
            r.data = data;
            return r;
        }

        static Reply fail(String code, String msg) {
            Reply r = new Reply();
            r.code = code;
            r.msg = msg;
            return r;
        }

        Reply status(int s) {
            status = s;
            return this;
        }

        String toJson(boolean withDataObj) {
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("msg", msg);
            // A success without data still carries "{}" so that the app's toData() parses it.
            o.addProperty("data", data != null ? GSON.toJson(data) : OK.equals(code) ? "{}" : null);
            if (withDataObj) o.add("data_obj", data);
            return GSON.toJson(o);
        }
    }

    /** A refused request: becomes an envelope with the code and message. */
    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    // ------------------------------------------------------------------ helpers

    static String md5(String s) {
        return md5Bytes(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5Bytes(byte[] b) {
        return hex("MD5", b);
    }

    static String sha1(String s) {
        return hex("SHA-1", s.getBytes(StandardCharsets.UTF_8));
    }

    private static String hex(String alg, byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance(alg).digest(b)) sb.append(String.format("%02x", x & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String mask(String token) {
        return token.length() > 8 ? token.substring(0, 8) + "…" : token;
    }

    private static MockResponse send(int status, String type, byte[] body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", type).setBody(new Buffer().write(body));
    }
}
