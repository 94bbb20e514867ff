// Stand-in for the backend's database: the in-memory state of the stand-in API server (accounts,
// tokens, SMS codes, money, orders, cards, ...) plus the catalogue read from seed.json.
package org.fc.yunpay.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

/** All state, in maps. Callers hold the lock on this object (the dispatcher does). */
public class Store {

    static final SecureRandom RANDOM = new SecureRandom();
    /** SMS codes stay valid this long. */
    static final long SMS_TTL_MS = 10 * 60 * 1000L;

    final JsonObject seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Trade> trades = new LinkedHashMap<>();
    final Map<String, Card> cards = new LinkedHashMap<>();
    final List<JsonObject> comments = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    /** OSS objects by key ("head/x.jpg"); written by PUT outside the lock, hence concurrent. */
    final Map<String, byte[]> objects = new java.util.concurrent.ConcurrentHashMap<>();
    /** This server's base URL as clients last reached it (for links made outside a request). */
    String base = "";
    private long nextUserId = 100001;
    private long nextSeq = 1;

    /** One account. Money is kept in cents, the task score in whole points. */
    static class User {
        String userid, mobileprefix, mobile, loginname, password = "", paypwd = "";
        boolean paypwdChecked;
        String nickname = "", headimage = "", email = "", gender = "", constellation = "", autograph = "",
                income = "", occupation = "";
        String province = "", provincekey = "", city = "", citykey = "", region = "", regionkey = "",
                town = "", townkey = "";
        String invite, referrerId = "", identity = "0", issound = "1", ismoney = "1";
        String createTime;
        // third-party login bindings (user/pbtpb, user/pbtpl) and withdrawal accounts (yau/pbuum)
        String wxLogin = "", zfbLogin = "", wxOpenid = "", wxNickName = "", zfbUserId = "", zfbNumber = "";
        // legacy bank details (yau/pbmbs)
        String bankname = "", bankcardno = "", bankBranch = "", bankImage = "", bankUser = "";
        // real name (yau/pbmps)
        JsonObject idCard;
        String realstate = "0";
        // security question (sec/pbset)
        String secretKey = "", secretNo = "", secretValue = "";
        // VIP
        String vipExpire = "";
        long balance, cloud, taskscore, bonus, blue, offline;
        String dayBonusDate = "";
        final Set<String> checkins = new LinkedHashSet<>();
        final Set<String> favShops = new LinkedHashSet<>();
        final Set<String> favGoods = new LinkedHashSet<>();
        final List<History> history = new ArrayList<>();
        final List<JsonObject> contacts = new ArrayList<>();
        final List<JsonObject> bonusRecords = new ArrayList<>();

        String prefixKey() {
            return mobileprefix.replace("+", "") + "." + mobile;
        }

        boolean isVip() {
            return !vipExpire.isEmpty() && vipExpire.compareTo(today()) >= 0;
        }

        String displayName() {
            return nickname.isEmpty() ? loginname : nickname;
        }
    }

    /** One line of a money history. detailtype: 1 cloud, 2 balance, 3 red (bonus), 4 task score, 5 blue. */
    static class History {
        String detailtype, dname, dtime, dorderno, dtype, dstatus = "1", dstatusstr = "done";
        long cents;
        long fee;
        String other = "";
    }

    static class Sms {
        String code, type;
        long at;
        boolean verified;
    }

    /** An order of goods (trade/pbpaor) and its payment (trade/pbolpay). state: 0 unpaid, 1 paid, 2 refunded. */
    static class Order {
        String orderid, userid, goodid, goodname, merchantid, shopid, buyNum, consigneeName, consigneeAddress,
                consigneePhone, deliverType, serviceType, mark, currencyType = "1", createTime;
        long amt;
        String state = "0", payOption = "", streamNo = "", receiptsImg = "", payTime = "";
    }

    /**
     * A bill line (yau/pbqbl, yau/pbqbd): payments, offline payments, transfers, withdrawals,
     * top-ups. tradestate: 0 pending, 1 paid/done, 2 refunded.
     */
    static class Trade {
        String streamno, userid, tradetype, tradetypestr, createtime, username, shopid = "", merchantname = "",
                classify = "", pamentway = "", pamentwaystr = "", listimg = "", orderNo = "", otherUser = "", mark = "";
        long amount;
        String tradestate = "1";
        boolean commented;
        boolean refundable;
    }

    /** A bank card bound through trade/pbsxybc*. */
    static class Card {
        String bindCardId, userid, bankName, bankCardNumber, cardType, phone, name, idCardNum;
        boolean confirmed, h5;
    }

    static class Message {
        String messageId, userId, type, title, content, sendTime, readTime = "", fromNick;
        String status = "1";
    }

    Store() {
        seed = loadSeed();
        for (JsonElement c : arr("comments")) comments.add(c.getAsJsonObject().deepCopy());
    }

    private static JsonObject loadSeed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not on the class path");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ seed access

    JsonArray arr(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject obj(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    String seedStr(String key) {
        JsonElement e = seed.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Seed entries whose field equals the value, as copies. */
    List<JsonObject> where(String key, String field, String value) {
        return filter(key, o -> value.equals(str(o, field)));
    }

    List<JsonObject> filter(String key, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(key)) {
            JsonObject o = e.getAsJsonObject();
            if (p.test(o)) out.add(o.deepCopy());
        }
        return out;
    }

    JsonObject first(String key, String field, String value) {
        List<JsonObject> l = where(key, field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject shop(String shopid) {
        return first("shops", "shopid", shopid);
    }

    JsonObject shopByMerchant(String merchantid) {
        return first("shops", "merchantid", merchantid);
    }

    JsonObject goods(String goodsid) {
        return first("goods", "goodsid", goodsid);
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    /** The APK served by GET /download/&lt;name&gt;: a stand-in file, not an installable app. */
    byte[] apkBytes(String name) {
        return ("stand-in apk " + name + " " + str(obj("upgrade"), "version")).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The object key of an OSS path or URL: path-style requests carry the bucket first
     * ("/sample-bucket/head/x.jpg"), the key drops it, as it drops the empty segment an IP endpoint's carry.
     */
    String objectKey(String pathOrUrl) {
        String p = pathOrUrl.replaceFirst("^[a-z]+://[^/]*", "");
        p = p.replaceFirst("^/+", "");
        String bucket = seedStr("ossBucket") + "/";
        return p.startsWith(bucket) ? p.substring(bucket.length()) : p;
    }

    // ------------------------------------------------------------------ accounts and tokens

    User newUser(String prefix, String mobile) {
        User u = new User();
        u.userid = String.valueOf(nextUserId++);
        u.mobileprefix = prefix;
        u.mobile = mobile;
        u.loginname = mobile;
        u.invite = inviteCode(u.userid);
        u.createTime = now();
        users.put(u.userid, u);
        return u;
    }

    /** Invite codes are derived from the user id, so they are unique and stable. */
    static String inviteCode(String userid) {
        return "YP" + Long.toString(Long.parseLong(userid) * 7 + 13, 36).toUpperCase();
    }

    User user(String userid) {
        return userid == null ? null : users.get(userid);
    }

    User userByPhone(String prefix, String mobile) {
        String key = prefix.replace("+", "") + "." + mobile;
        for (User u : users.values()) if (u.prefixKey().equals(key)) return u;
        return null;
    }

    /** Finds an account by login name, mobile, user id or invite code. */
    User userByAccount(String account) {
        if (account == null || account.isEmpty()) return null;
        for (User u : users.values()) {
            if (account.equals(u.loginname) || account.equals(u.mobile) || account.equals(u.userid)
                    || account.equalsIgnoreCase(u.invite) || account.equals(u.prefixKey())) return u;
        }
        return null;
    }

    String issueToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.userid);
        return t;
    }

    void dropTokens(User u) {
        tokens.values().removeIf(id -> id.equals(u.userid));
    }

    User userByToken(String token) {
        return user(tokens.get(token));
    }

    // ------------------------------------------------------------------ SMS codes

    private static String smsKey(String prefix, String mobile, String type) {
        return prefix.replace("+", "") + "." + mobile + "|" + type;
    }

    /** Makes a code for the phone and type, replacing the previous one, and logs it (the gateway's job). */
    String sendSms(String prefix, String mobile, String type) {
        Sms s = new Sms();
        s.code = String.format("%06d", RANDOM.nextInt(1000000));
        s.type = type;
        s.at = System.currentTimeMillis();
        sms.put(smsKey(prefix, mobile, type), s);
        StubServer.LOG.info("SMS to +" + prefix.replace("+", "") + " " + mobile + " type " + type + ": code " + s.code);
        return s.code;
    }

    /**
     * Checks a code sent to the phone (any type: the app reuses the types loosely). consume=false
     * only marks it verified (sms/pbverify); consume=true uses it up (the action that needs it).
     */
    boolean checkSms(String prefix, String mobile, String code, boolean consume) {
        if (code == null || code.isEmpty()) return false;
        String head = prefix.replace("+", "") + "." + mobile + "|";
        long now = System.currentTimeMillis();
        for (Map.Entry<String, Sms> e : sms.entrySet()) {
            Sms s = e.getValue();
            if (e.getKey().startsWith(head) && s.code.equals(code) && now - s.at < SMS_TTL_MS) {
                if (consume) sms.remove(e.getKey());
                else s.verified = true;
                return true;
            }
        }
        return false;
    }

    /** Uses up a code of the phone that sms/pbverify checked; false when there is none. */
    boolean useVerifiedSms(String prefix, String mobile) {
        String head = prefix.replace("+", "") + "." + mobile + "|";
        long now = System.currentTimeMillis();
        return sms.entrySet().removeIf(e -> e.getKey().startsWith(head) && e.getValue().verified && now - e.getValue().at < SMS_TTL_MS);
    }

    /** Test hook: phone is the number alone or "prefix.number". */
    synchronized String lastSmsCode(String phone, String type) {
        Sms best = null;
        for (Map.Entry<String, Sms> e : sms.entrySet()) {
            String k = e.getKey();
            String num = k.substring(k.indexOf('.') + 1, k.indexOf('|'));
            String full = k.substring(0, k.indexOf('|'));
            boolean phoneOk = phone.replace("+", "").equals(full) || phone.equals(num);
            if (phoneOk && (type == null || k.endsWith("|" + type)) && (best == null || e.getValue().at >= best.at)) {
                best = e.getValue();
            }
        }
        return best == null ? null : best.code;
    }

    // ------------------------------------------------------------------ money and history

    /** Adds (or with a negative amount takes) money of a kind and writes the history line. */
    History book(User u, String detailtype, long cents, String dname, String orderNo, String dtype) {
        long have = balanceOf(u, detailtype);
        if (have + cents < 0) throw new StubServer.Fail("30001", "insufficient funds");
        switch (detailtype) {
            case "1": u.cloud += cents; break;
            case "2": u.balance += cents; break;
            case "3": u.bonus += cents; break;
            case "4": u.taskscore += cents; break;
            case "5": u.blue += cents; break;
            default: u.offline += cents; break;
        }
        History h = new History();
        h.detailtype = detailtype;
        h.cents = cents;
        h.dname = dname;
        h.dtime = now();
        h.dorderno = orderNo;
        h.dtype = dtype;
        u.history.add(0, h);
        return h;
    }

    static long balanceOf(User u, String detailtype) {
        switch (detailtype) {
            case "1": return u.cloud;
            case "2": return u.balance;
            case "3": return u.bonus;
            case "4": return u.taskscore;
            case "5": return u.blue;
            default: return u.offline;
        }
    }

    Trade trade(User u, String type, String typeStr, long amount, String way, String wayStr) {
        Trade t = new Trade();
        t.streamno = seq("S");
        t.userid = u.userid;
        t.tradetype = type;
        t.tradetypestr = typeStr;
        t.amount = amount;
        t.createtime = now();
        t.username = u.displayName();
        t.pamentway = way;
        t.pamentwaystr = wayStr;
        trades.put(t.streamno, t);
        return t;
    }

    // ------------------------------------------------------------------ small helpers

    /**
     * A new unique id: date, a digit for the kind and a counter, all digits (the app parses some
     * of them, e.g. streamNo, as numbers). Kinds: S stream, O order, K card, F offline, T transfer,
     * C comment, M message, other 9.
     */
    String seq(String kind) {
        int k = "SOKFTCM".indexOf(kind);
        return new SimpleDateFormat("yyyyMMdd").format(new Date()) + (k < 0 ? 9 : k + 1) + String.format("%06d", nextSeq++);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Cents as a yuan string with two decimals. */
    static String yuan(long cents) {
        return BigDecimal.valueOf(cents).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** The list's page: {list, page{pageno, pagesize, sum}} under the list key given. */
    static JsonObject page(List<? extends JsonElement> all, int pageno, int pagesize, String listKey) {
        if (pageno < 1) pageno = 1;
        if (pagesize < 1) pagesize = 10;
        JsonArray list = new JsonArray();
        for (int i = (pageno - 1) * pagesize; i < Math.min(all.size(), pageno * pagesize); i++) list.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add(listKey, list);
        JsonObject pg = new JsonObject();
        pg.addProperty("pageno", String.valueOf(pageno));
        pg.addProperty("pagesize", String.valueOf(pagesize));
        pg.addProperty("sum", String.valueOf(all.size()));
        pg.addProperty("pageNo", String.valueOf(pageno));
        pg.addProperty("pageSize", String.valueOf(pagesize));
        pg.addProperty("total", String.valueOf(all.size()));
        pg.addProperty("totalCount", String.valueOf(all.size()));
        o.add("page", pg);
        return o;
    }

    /** Builds a JSON object from key/value pairs; values are written as strings unless JSON. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else o.addProperty((String) kv[i], v == null ? "" : String.valueOf(v));
        }
        return o;
    }

    static JsonArray a(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) a.add(e);
        return a;
    }
}
