// Stand-in for the backend's user-data service: yau/*.do (user centre, asset totals and
// histories, profile, wallet accounts, bills, favourites, check-in, daily bonus, real name,
// invites and levels, home page lists). State lives in Store; home lists come from seed.json.
package org.fc.yunpay.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.fc.yunpay.stubserver.StubServer.Fail;
import org.fc.yunpay.stubserver.StubServer.Reply;
import org.fc.yunpay.stubserver.StubServer.Req;
import org.fc.yunpay.stubserver.Store.History;
import org.fc.yunpay.stubserver.Store.Trade;
import org.fc.yunpay.stubserver.Store.User;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.fc.yunpay.stubserver.Store.o;
import static org.fc.yunpay.stubserver.Store.str;
import static org.fc.yunpay.stubserver.Store.yuan;

class YauApi implements StubServer.Handler {

    private final Store db;

    YauApi(Store db) {
        this.db = db;
    }

    @Override
    public Reply handle(String name, Req r) {
        switch (name) {
            // ---- user centre and assets
            case "pbquc": return Reply.ok(userCentre(r.me()));
            case "pbqua": return Reply.ok(assets(r.me()));
            case "pbqma": {
                User u = r.me();
                return Reply.ok(o("cloud", u.cloud, "sumbonus", bonusTotal(u)));
            }
            case "pbqmi": {
                User u = r.me();
                return Reply.ok(o("dailymoney", dailyBonus(u), "cloud", u.cloud, "sumbonus", bonusTotal(u),
                        "masterLevel", u.isVip() ? "2" : "1", "invitenum", level(u, 1).size(),
                        "summoney", u.balance));
            }
            case "pbqmd": return Reply.ok(history(r));
            case "pbqsd": return Reply.ok(historyDetail(r));
            // ---- profile
            case "pbqui": return Reply.ok(profile(r.me()));
            case "pbmui": return updateProfile(r);
            case "pbqps": return Reply.ok(idCard(r.me()));
            case "pbmps": return submitIdCard(r);
            // ---- wallet accounts and bank details
            case "pbqum": return Reply.ok(purse(r.me()));
            case "pbuum": return bindWithdrawAccount(r);
            case "pbqac":
                return Reply.ok(o("authInfo", authInfo(r.me())));
            case "pbaai":
                return Reply.ok(o("authInfo", authInfo(r.user)));
            case "pbmbs": return bankDetails(r);
            case "pbqbs": {
                User u = r.me();
                Store.Card c = firstCard(u);
                if (u.bankcardno.isEmpty() && c == null) return Reply.ok(o("bankname", "", "bankcardno", "", "bankBranchName", "", "bankImage", ""), "no bank card");
                if (!u.bankcardno.isEmpty()) {
                    return Reply.ok(o("bankname", u.bankname, "bankcardno", u.bankcardno, "bankBranchName", u.bankBranch, "bankImage", u.bankImage));
                }
                return Reply.ok(o("bankname", c.bankName, "bankcardno", c.bankCardNumber, "bankBranchName", "", "bankImage", ""));
            }
            case "pbqwd": return Reply.ok(withdrawAccounts(r.me()));
            // ---- bills and favourites
            case "pbqbl": return Reply.ok(bills(r));
            case "pbqbd": return Reply.ok(bill(r));
            case "pbqul": return Reply.ok(favourites(r));
            // ---- check-in and daily bonus
            case "pbqci": return Reply.ok(checkins(r.me()));
            case "pbmuc": return checkIn(r.me());
            case "pbube": return dailyBonus(r);
            case "pbubr": {
                User u = r.me();
                pendingBonus(u);
                return Reply.ok(Store.page(u.bonusRecords, r.i("pageNo", 1), r.i("pageSize", 20), "list"));
            }
            // ---- invites
            case "pbrecd": return Reply.ok(recommendations(r));
            case "pbqiu": return Reply.ok(inviteList(r));
            case "pbqsi": {
                User u = r.me();
                List<User> l = level(u, r.i("invitelevel", 1));
                int gb = 0, gu = 0, b = 0, n = 0;
                for (User x : l) {
                    boolean biz = "1".equals(x.identity);
                    if (x.isVip()) { if (biz) gb++; else gu++; } else { if (biz) b++; else n++; }
                }
                return Reply.ok(o("goldenbiznum", gb, "goldenusernum", gu, "biznum", b, "usernum", n,
                        "money", u.balance, "cloud", u.cloud));
            }
            case "pbqss": {
                User u = r.me();
                List<User> biz = merchantsInvited(u);
                return Reply.ok(o("merchant", biz.size(), "money", u.balance, "total", level(u, 1).size(),
                        "taskscore", u.taskscore, "cloud", u.cloud));
            }
            case "pbqsl": {
                User u = r.me();
                List<JsonObject> list = new ArrayList<>();
                for (User m : merchantsInvited(u)) {
                    int n = 0;
                    long sum = 0;
                    for (Trade t : db.trades.values()) if (m.userid.equals(t.otherUser) && "1".equals(t.tradestate)) { n++; sum += t.amount; }
                    list.add(o("merchantname", m.displayName(), "invitenum", level(m, 1).size(), "merchantid", m.userid,
                            "sumnum", n, "summoney", yuan(sum)));
                }
                JsonObject page = Store.page(list, r.has("pgeno") ? r.i("pgeno", 1) : r.i("pageno", 1), r.i("pagesize", 10), "shoplist");
                page.add("goodslist", new JsonArray());
                return Reply.ok(page);
            }
            case "pbqcl": {
                r.me();
                return Reply.ok(Store.page(new ArrayList<JsonObject>(), r.i("pageno", 1), r.i("pagesize", 10), "couponlist"), "no coupons");
            }
            case "pbqst": {
                r.me();
                return Reply.ok(o("used", "0", "notused", "0", "all", "0", "expried", "0"));
            }
            // ---- home page lists and lookups
            case "pbqso": {
                r.me();
                String h = r.base() + "/h5/orders?state=";
                return Reply.ok(o("myOrder", h + "all", "waitPay", h + "0", "waitShip", h + "1", "waitRog", h + "2",
                        "afterSale", h + "3", "content", ""));
            }
            case "pbqam": {
                JsonArray list = new JsonArray(), big = new JsonArray();
                for (JsonElement e : db.arr("homeModules")) {
                    JsonObject m = e.getAsJsonObject().deepCopy();
                    boolean isBig = m.has("big") && m.get("big").getAsBoolean();
                    m.remove("big");
                    m.addProperty("extend", InfoApi.abs(r, str(m, "extend")));
                    (isBig ? big : list).add(m);
                }
                return Reply.ok(o("list", list, "bigList", big));
            }
            case "pbqol": return Reply.ok(o("list", db.arr("notices")));
            case "pbrcc": {
                List<JsonObject> tabs = db.filter("homeTabs", x -> true);
                return Reply.ok(Store.page(tabs, r.i("pageNo", 1), r.i("pageSize", 20), "list"));
            }
            case "pbqrg": return Reply.ok(categoryItems(r));
            case "pbqag": return Reply.ok(allGoods(r));
            case "pbquimg": return Reply.ok(payee(r));
            case "pbqaa": {
                User u = r.user;
                JsonObject id = o("userIdentityStatus", u == null ? "0" : u.identity, "membersStatus", u != null && u.isVip() ? "1" : "0");
                return Reply.ok(o("userIdentityInfo", id, "list", db.arr("startupNotices")));
            }
            case "pbqgs": {
                JsonObject link = db.first("shortLinks", "shortUrl", r.need("shortUrl").trim());
                if (link == null) throw new Fail("80002", "link not recognised");
                JsonObject g = db.goods(str(link, "goodsid"));
                // goodsImg is a full URL: the app's reader of it puts "http:" before anything else.
                return Reply.ok(o("goodsCoupon", yuan(Long.parseLong(str(link, "goodsCoupon"))), "goodsImg", r.base() + "/" + str(g, "goodsimg"),
                        "goodsPrice", yuan(Long.parseLong(str(g, "goodsamount"))), "goodsProshow", str(link, "goodsProshow"),
                        "goodsTitle", str(g, "goodsname"), "url", r.base() + "/h5/goods/" + str(g, "goodsid"),
                        "paramVal", str(g, "goodsid")));
            }
            case "pbqpi": {
                String key = r.need("paramName");
                JsonObject params = db.obj("params");
                if (!params.has(key)) throw new Fail("80003", "unknown parameter");
                return Reply.ok(o("paramVal", params.get(key).getAsString()));
            }
            case "pbqsc": {
                String q = r.s("searchContent");
                JsonArray out = new JsonArray();
                for (JsonObject un : db.filter("unions", x -> true)) {
                    un.addProperty("unionUrl", InfoApi.abs(r, str(un, "unionUrl")) + enc(q));
                    out.add(un);
                }
                return Reply.ok(o("list", out));
            }
            case "pbqsp": {
                String title = r.s("title").toLowerCase();
                List<JsonObject> l = db.filter("posters", p -> title.isEmpty() || str(p, "title").toLowerCase().contains(title));
                return Reply.ok(Store.page(l, r.i("pageNo", 1), 10, "list"));
            }
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ user centre, assets

    private JsonObject userCentre(User u) {
        int vip = 0, vipBiz = 0, norm = 0, normBiz = 0;
        for (User x : level(u, 1)) {
            boolean biz = "1".equals(x.identity);
            if (x.isVip()) { if (biz) vipBiz++; else vip++; } else { if (biz) normBiz++; else norm++; }
        }
        JsonObject o = o("normal", u.isVip() ? "0" : "1", "partner", "0", "golddiamond", u.isVip() ? "1" : "0",
                "golddiamondexpiretime", u.vipExpire, "nickname", u.nickname, "goodsid", str(db.obj("vip"), "goodsid"),
                "useraccount", u.loginname, "mobile", u.mobile, "headimage", u.headimage,
                "invitegolddiamondnormal", vip, "invitegolddiamondmerchant", vipBiz, "invitenormalmerchant", normBiz,
                "invitenormal", norm, "userlevel", u.isVip() ? "2" : "1", "serviceofficer", "0", "isSpecialAccount", "0",
                "ishidden", "0", "shopName", u.displayName(), "allRecommendNumber", level(u, 1).size() + level(u, 2).size() + level(u, 3).size(),
                "isCheckIn", u.checkins.contains(Store.today()) ? "1" : "0", "userid", u.userid, "invite", u.invite);
        o.addProperty("areaIsOk", u.province.isEmpty() ? 0 : 1);
        return o;
    }

    /** Totals in cents, as whole numbers (the home page parses them with Long.valueOf). */
    private JsonObject assets(User u) {
        pendingBonus(u);
        return o("usablebalance", u.balance, "usablecloud", u.cloud, "usabletaskscore", u.taskscore,
                "usablebonus", u.bonus, "usablebluescore", u.blue, "offlinescore", u.offline,
                "dayBonus", yuan(dailyBonus(u)), "dayBonusTotal", BigDecimal.valueOf(bonusTotal(u), 2).stripTrailingZeros().toPlainString(),
                "dayBonusStatus", Store.today().equals(u.dayBonusDate) ? "1" : "0");
    }

    private JsonObject history(Req r) {
        User u = r.me();
        String type = r.s("detailtype");
        String begin = normDate(r.s("begintime")), end = normDate(r.s("endtime"));
        List<JsonObject> list = new ArrayList<>();
        for (History h : u.history) {
            if (!type.isEmpty() && !type.equals(h.detailtype)) continue;
            if (!begin.isEmpty() && h.dtime.compareTo(begin) < 0) continue;
            if (!end.isEmpty() && h.dtime.substring(0, Math.min(end.length(), h.dtime.length())).compareTo(end) > 0) continue;
            // The app reads dtime as epoch milliseconds (DetailsItemFragmentAdapter).
            list.add(o("dname", h.dname, "dtime", millis(h.dtime), "dheadimg", "", "dvalue", String.valueOf(h.cents),
                    "dorderno", h.dorderno, "dtype", h.dtype, "dstatus", h.dstatus, "dstatusstr", h.dstatusstr,
                    "detailtype", h.detailtype));
        }
        return Store.page(list, r.i("pageno", 1), r.i("pagesize", 10), "detaillist");
    }

    static String millis(String time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime());
        } catch (java.text.ParseException e) {
            return time;
        }
    }

    /** A filter date as "yyyy-MM-dd…": epoch milliseconds are converted, "/" and "." become "-". */
    static String normDate(String d) {
        d = d.trim();
        if (d.matches("\\d{12,}")) return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(Long.parseLong(d)));
        return d.replace('/', '-').replace('.', '-');
    }

    private JsonObject historyDetail(Req r) {
        User u = r.me();
        String no = r.need("dorderno");
        for (History h : u.history) {
            if (no.equals(h.dorderno) && (r.s("detailtype").isEmpty() || r.s("detailtype").equals(h.detailtype))) {
                long amount = Math.abs(h.cents);
                return o("loginName", h.other.isEmpty() ? u.loginname : h.other, "currencyType", "RM", "amount", yuan(amount),
                        "feeAmount", yuan(h.fee), "actualAmount", yuan(amount - h.fee), "settlementAmount", yuan(amount - h.fee),
                        "rewardAmount", "0.00", "receiveTime", h.dtime, "mark", h.dname);
            }
        }
        throw new Fail("80004", "record not found");
    }

    // ------------------------------------------------------------------ profile and real name

    private JsonObject profile(User u) {
        String[] filled = {u.headimage, u.nickname, u.email, u.gender, u.province, u.constellation, u.autograph, u.income, u.occupation};
        int n = 0;
        for (String f : filled) if (!f.isEmpty()) n++;
        Store.Card c = firstCard(u);
        int cards = 0;
        for (Store.Card x : db.cards.values()) if (x.userid.equals(u.userid) && x.confirmed) cards++;
        return o("headimage", u.headimage, "mobile", u.mobile, "useraccount", u.loginname, "nickname", u.nickname,
                "email", u.email, "gender", u.gender, "province", u.province, "city", u.city, "region", u.region,
                "constellation", u.constellation, "autograph", u.autograph, "income", u.income, "occupation", u.occupation,
                "dataintegrity", (n * 100 / filled.length) + "", "bankstate", c == null && u.bankcardno.isEmpty() ? "0" : "1",
                "bankid", c == null ? "" : c.bindCardId, "bankname", c == null ? u.bankname : c.bankName,
                "bankcardno", c == null ? u.bankcardno : c.bankCardNumber, "realname", u.idCard == null ? "" : str(u.idCard, "realname"),
                "realstate", u.realstate, "cardno", u.idCard == null ? "" : str(u.idCard, "cardno"), "town", u.town,
                "townKey", u.townkey, "identity", u.identity, "bankNum", cards);
    }

    /** minetype: 1 avatar, 2 email, 3 nickname, 4 sex, 5 address, 6 constellation, 7 signature, 8 income, 9 occupation. */
    private Reply updateProfile(Req r) {
        User u = r.me();
        switch (r.need("minetype")) {
            case "1": u.headimage = r.need("headimage"); break;
            case "2": {
                String e = r.need("email");
                if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail("80005", "invalid email");
                u.email = e;
                break;
            }
            case "3": u.nickname = r.need("nickname"); break;
            case "4": u.gender = r.need("gender"); break;
            case "5":
                u.province = r.need("province");
                u.provincekey = r.s("provincekey");
                u.city = r.s("city");
                u.citykey = r.s("citykey");
                u.region = r.s("region");
                u.regionkey = r.s("regionkey");
                u.town = r.s("town");
                u.townkey = r.s("townkey");
                break;
            case "6": u.constellation = r.need("constellation"); break;
            case "7": u.autograph = r.s("autograph"); break;
            case "8": u.income = r.need("income"); break;
            case "9": u.occupation = r.need("occupation"); break;
            default: throw new Fail("80006", "unknown minetype");
        }
        return Reply.ok(null, "saved");
    }

    private JsonObject idCard(User u) {
        if (u.idCard == null) return o("realname", "", "cardno", "", "idCardFront", "", "idCardBack", "", "idCardHand", "",
                "idCardStartTime", "", "idCardEndTime", "", "mark", "", "state", "0");
        JsonObject c = u.idCard.deepCopy();
        c.addProperty("state", u.realstate);
        return c;
    }

    private Reply submitIdCard(Req r) {
        User u = r.me();
        JsonObject c = new JsonObject();
        for (String k : new String[]{"realname", "cardno", "gender", "province", "city", "region", "provincekey", "citykey",
                "regionkey", "idCardFront", "idCardBack", "idCardHand", "idCardStartTime", "idCardEndTime"}) {
            c.addProperty(k, r.s(k));
        }
        r.need("realname");
        r.need("cardno");
        for (User x : db.users.values()) {
            if (x != u && x.idCard != null && str(x.idCard, "cardno").equalsIgnoreCase(r.s("cardno"))) {
                throw new Fail("80007", "this ID is used by another account");
            }
        }
        c.addProperty("mark", "");
        u.idCard = c;
        u.realstate = "1";
        return Reply.ok(null, "real name saved");
    }

    // ------------------------------------------------------------------ wallet accounts

    JsonObject purse(User u) {
        Store.Card c = firstCard(u);
        return o("authInfo", authInfo(u), "bankname", c == null ? u.bankname : c.bankName,
                "bankno", c == null ? u.bankcardno : c.bankCardNumber, "nickname", u.nickname, "wxNickName", u.wxNickName,
                "wxOpenid", u.wxOpenid, "zfbNumber", u.zfbNumber.isEmpty() ? JsonNull.INSTANCE : u.zfbNumber, "zfbUserId", u.zfbUserId);
    }

    private Reply bindWithdrawAccount(Req r) {
        User u = r.me();
        if ("1".equals(r.need("paytype"))) {
            u.wxOpenid = r.s("wxopenid"); // empty: the app's "delete" unbinds
            u.wxNickName = r.s("wxnickname");
        } else {
            String id = r.s("zfbUserId");
            // The Alipay SDK hands the app an auth code; this stand-in turns it into a stable user id.
            if (id.isEmpty() && !r.s("authCode").isEmpty()) id = "2088" + StubServer.md5(r.need("authCode")).replaceAll("\\D", "").concat("000000000000").substring(0, 12);
            u.zfbUserId = id;
            // Typed in by hand (no auth code), the id is the account itself.
            u.zfbNumber = id.isEmpty() ? "" : r.s("authCode").isEmpty() ? id : u.mobile;
        }
        return Reply.ok(purse(u), "account bound");
    }

    /** The string the app hands to the Alipay auth SDK; target_id makes each request unique. */
    static String authInfo(User u) {
        return "apiname=com.alipay.account.auth&app_id=stand-in&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice"
                + "&method=alipay.open.auth.sdk.code.get&pid=stand-in&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2"
                + "&target_id=" + (u == null ? "guest" : u.userid) + System.currentTimeMillis();
    }

    /** status "1" removes the saved bank details; otherwise they are saved. */
    private Reply bankDetails(Req r) {
        User u = r.me();
        if ("1".equals(r.s("status"))) {
            u.bankname = u.bankcardno = u.bankBranch = u.bankImage = u.bankUser = "";
            return Reply.ok(purse(u), "bank card removed");
        }
        // Two namings are in use: bankname/bankcardno/bankBranchName/bankImage/realname and
        // bankName/bankNumber/branch/image/userName.
        String number = (r.has("bankcardno") ? r.s("bankcardno") : r.need("bankNumber")).replace(" ", "");
        if (!number.matches("\\d{12,19}")) throw new Fail("80008", "invalid card number");
        String bank = r.has("bankname") ? r.s("bankname") : r.s("bankName");
        if (bank.isEmpty()) throw new Fail("90001", "missing parameter bankname");
        u.bankcardno = number;
        u.bankname = bank;
        u.bankBranch = r.has("bankBranchName") ? r.s("bankBranchName") : r.s("branch");
        u.bankImage = r.has("bankImage") ? r.s("bankImage") : r.s("image");
        u.bankUser = r.has("realname") ? r.s("realname") : r.s("userName");
        return Reply.ok(purse(u), "bank card saved");
    }

    private JsonArray withdrawAccounts(User u) {
        JsonArray out = new JsonArray();
        out.add(o("payWay", "wx", "payWayCode", u.wxOpenid, "payWayFlag", u.wxOpenid.isEmpty() ? "0" : "1",
                "payWayName", u.wxOpenid.isEmpty() ? "WeChat" : u.wxNickName, "payWayIcon", ""));
        out.add(o("payWay", "zfb", "payWayCode", u.zfbUserId, "payWayFlag", u.zfbUserId.isEmpty() ? "0" : "1",
                "payWayName", u.zfbUserId.isEmpty() ? "Alipay" : u.zfbNumber, "payWayIcon", ""));
        boolean any = false;
        for (Store.Card c : db.cards.values()) {
            if (!c.userid.equals(u.userid) || !c.confirmed) continue;
            any = true;
            String n = c.bankCardNumber;
            out.add(o("payWay", "bank", "payWayCode", c.bindCardId, "payWayFlag", "1",
                    "payWayName", c.bankName + " (" + n.substring(Math.max(0, n.length() - 4)) + ")", "payWayIcon", ""));
        }
        if (!any) out.add(o("payWay", "bank", "payWayCode", "", "payWayFlag", "0", "payWayName", "Bank card", "payWayIcon", ""));
        return out;
    }

    Store.Card firstCard(User u) {
        for (Store.Card c : db.cards.values()) if (c.userid.equals(u.userid) && c.confirmed) return c;
        return null;
    }

    // ------------------------------------------------------------------ bills and favourites

    /**
     * listtype is the tab: 1 paid, 2 received (money others paid me), 3 top-ups, 4 withdrawals; empty or 0 all.
     * userid and username are the other party: the payee (or the way of a top-up) of mine, the payer of a receipt.
     */
    private JsonObject bills(Req r) {
        User u = r.me();
        String type = r.s("listtype");
        List<JsonObject> list = new ArrayList<>();
        for (Trade t : db.trades.values()) {
            boolean mine = t.userid.equals(u.userid);
            if (!mine && (!u.userid.equals(t.otherUser) || "0".equals(t.tradestate))) continue;
            String tab = !mine ? "2" : "3".equals(t.tradetype) ? "3" : "5".equals(t.tradetype) ? "4" : "1";
            if (!type.isEmpty() && !"0".equals(type) && !type.equals(tab)) continue;
            list.add(0, o("streamno", t.streamno, "userid", mine ? t.otherUser : t.userid, "createtime", t.createtime, "amount", t.amount,
                    "tradetype", t.tradetype, "tradetypestr", t.tradetypestr, "tradestate", t.tradestate,
                    "tradestatestr", stateStr(t.tradestate), "username", !mine ? t.username : t.merchantname.isEmpty() ? t.pamentwaystr : t.merchantname,
                    "hascommit", t.commented ? "1" : "0",
                    "canrefund", mine && t.refundable && "1".equals(t.tradestate) ? "1" : "0", "listimg", t.listimg,
                    "shopid", t.shopid, "merchantid", t.otherUser));
        }
        return Store.page(list, r.i("pageno", 1), r.i("pagesize", 10), "list");
    }

    private JsonObject bill(Req r) {
        User u = r.me();
        Trade t = db.trades.get(r.need("streamno"));
        if (t == null || !t.userid.equals(u.userid) && !u.userid.equals(t.otherUser)) throw new Fail("80009", "bill not found");
        JsonObject d = o("streamno", t.streamno, "tradestate", t.tradestate, "classify", t.classify,
                "merchantname", t.merchantname, "tradetime", t.createtime, "pamentway", t.pamentway, "amount", t.amount,
                "tradestatestr", stateStr(t.tradestate), "classifystr", t.tradetypestr, "pamentwaystr", t.pamentwaystr);
        return o("detail", d);
    }

    static String stateStr(String s) {
        switch (s) {
            case "0": return "pending";
            case "1": return "done";
            case "2": return "refunded";
            default: return s;
        }
    }

    private JsonObject favourites(Req r) {
        User u = r.me();
        List<JsonObject> list = new ArrayList<>();
        for (String id : u.favShops) {
            JsonObject s = db.shop(id);
            if (s == null) continue;
            list.add(o("address", str(s, "address"), "city", str(s, "city"), "distance", ShopApi.distance(r, s),
                    "img", str(s, "img"), "lat", str(s, "lat"), "lng", str(s, "lng"),
                    "merchantid", str(s, "merchantid"), "name", str(s, "shopname"), "province", str(s, "province"),
                    "region", str(s, "region"), "scale", str(s, "scale"), "score", str(s, "score"), "shopid", id,
                    "shopimg", str(s, "img"), "shopurl", InfoApi.abs(r, str(s, "shopurl")), "tags", str(s, "title")));
        }
        return Store.page(list, r.i("pageno", 1), r.i("pagesize", 10), "list");
    }

    // ------------------------------------------------------------------ check-in and daily bonus

    private JsonObject checkins(User u) {
        JsonArray dates = new JsonArray();
        for (String d : u.checkins) dates.add(d);
        int run = 0;
        Calendar c = Calendar.getInstance();
        if (!u.checkins.contains(Store.today())) c.add(Calendar.DATE, -1);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        while (u.checkins.contains(f.format(c.getTime()))) {
            run++;
            c.add(Calendar.DATE, -1);
        }
        return o("checkindate", dates, "checkintimes", u.checkins.size(), "checkintoday", u.checkins.contains(Store.today()) ? "1" : "0",
                "checkincontinuous", run, "checktaskscore", db.seedStr("checkinTaskScore"));
    }

    private Reply checkIn(User u) {
        if (!u.checkins.add(Store.today())) throw new Fail("80010", "already checked in today");
        long score = Long.parseLong(db.seedStr("checkinTaskScore"));
        db.book(u, "4", score, "daily check-in", db.seq("K"), "checkin");
        return Reply.ok(checkins(u), "checked in");
    }

    /** Today's red bonus: a share of the blue points, at least the seeded minimum when there are any. */
    long dailyBonus(User u) {
        JsonObject cfg = db.obj("dailyBonus");
        if (u.blue <= 0) return 0;
        long v = new BigDecimal(u.blue).multiply(new BigDecimal(str(cfg, "rate"))).longValue();
        return Math.max(v, Long.parseLong(str(cfg, "min")));
    }

    static long bonusTotal(User u) {
        long t = 0;
        for (JsonObject b : u.bonusRecords) if ("1".equals(str(b, "status"))) t += new BigDecimal(str(b, "bonusAmount")).movePointRight(2).longValue();
        return t;
    }

    /**
     * Makes sure today's bonus record exists while there is a bonus: status 0 = not claimed, or
     * credited at once (status 1) when the parameter bonus.auto.status is 1.
     */
    private JsonObject pendingBonus(User u) {
        String id = Store.today().replace("-", "");
        for (JsonObject b : u.bonusRecords) if (id.equals(str(b, "id"))) return b;
        long amount = dailyBonus(u);
        if (amount <= 0) return null;
        JsonObject b = o("id", id, "bonusAmount", yuan(amount), "createTime", Store.now(), "status", "0", "feeAmount", "0.00");
        u.bonusRecords.add(0, b);
        if ("1".equals(str(db.obj("params"), "bonus.auto.status"))) credit(u, b);
        return b;
    }

    private void credit(User u, JsonObject b) {
        long cents = new BigDecimal(str(b, "bonusAmount")).movePointRight(2).longValue();
        db.book(u, "3", cents, "daily bonus", "B" + str(b, "id") + u.userid, "bonus");
        b.addProperty("status", "1");
        u.dayBonusDate = Store.today();
    }

    /** type 1 previews, 2 claims the bonus record id (today's when id is empty). */
    private Reply dailyBonus(Req r) {
        User u = r.me();
        JsonObject today = pendingBonus(u);
        String id = r.s("id");
        JsonObject b = id.isEmpty() ? today : null;
        for (JsonObject x : u.bonusRecords) if (id.equals(str(x, "id"))) b = x;
        if (b == null) throw new Fail("80011", "no bonus to claim today");
        if ("1".equals(r.s("type"))) return Reply.ok(o("feeAmount", str(b, "feeAmount"), "bonusAmount", str(b, "bonusAmount"), "id", str(b, "id")));
        if ("1".equals(str(b, "status"))) throw new Fail("80012", "bonus already claimed");
        credit(u, b);
        return Reply.ok(o("feeAmount", str(b, "feeAmount"), "bonusAmount", str(b, "bonusAmount"), "id", str(b, "id")), "bonus claimed");
    }

    // ------------------------------------------------------------------ invites

    /** Users invited at the given level: 1 = registered with u's code, 2 = by those, 3 = next. */
    List<User> level(User u, int lvl) {
        List<String> ids = new ArrayList<>();
        ids.add(u.userid);
        List<User> found = new ArrayList<>();
        for (int i = 0; i < lvl; i++) {
            found = new ArrayList<>();
            for (User x : db.users.values()) if (ids.contains(x.referrerId)) found.add(x);
            ids = new ArrayList<>();
            for (User x : found) ids.add(x.userid);
        }
        return found;
    }

    private List<User> merchantsInvited(User u) {
        List<User> out = new ArrayList<>();
        for (User x : level(u, 1)) if ("1".equals(x.identity)) out.add(x);
        return out;
    }

    private JsonObject recommendations(Req r) {
        User me = r.me();
        // userId names whose referrals to list: me, or one of my referrals (the level-two list asks for theirs).
        User u = r.s("userId").isEmpty() ? me : db.user(r.s("userId"));
        if (u == null || u != me && !level(me, 1).contains(u) && !level(me, 2).contains(u)) throw new Fail("80013", "not your account");
        int lvl = Math.max(1, Math.min(3, r.i("type", 1)));
        String who = r.s("userIdentity"), search = r.s("search");
        List<JsonObject> list = new ArrayList<>();
        for (User x : level(u, lvl)) {
            if (!who.isEmpty() && !who.equals(x.identity)) continue;
            if (!search.isEmpty() && !(x.loginname + x.mobile + x.nickname).contains(search)) continue;
            list.add(o("userid", x.userid, "headimg", x.headimage, "loginName", x.loginname, "nickName", x.nickname,
                    "mobile", x.mobile, "createTime", x.createTime, "userGrade", x.isVip() ? "2" : "1", "userIdentity", x.identity));
        }
        JsonObject o = Store.page(list, r.i("pageNo", 1), 20, "recUserList");
        int[] c = new int[4];
        for (User x : level(u, 1)) c["1".equals(x.identity) ? 1 : 0]++;
        for (User x : level(u, 2)) c["1".equals(x.identity) ? 3 : 2]++;
        o.addProperty("countUser", String.valueOf(c[0]));
        o.addProperty("countMerchant", String.valueOf(c[1]));
        o.addProperty("countTwoUser", String.valueOf(c[2]));
        o.addProperty("countTwoMerchant", String.valueOf(c[3]));
        return o;
    }

    private JsonObject inviteList(Req r) {
        User u = r.me();
        String who = r.s("useridentity");
        List<JsonObject> list = new ArrayList<>();
        for (User x : level(u, r.i("invitelevel", 1))) {
            if (!who.isEmpty() && !who.equals(x.identity)) continue;
            list.add(o("loginname", x.loginname, "value2", x.createTime, "userid", x.userid, "value3", x.isVip() ? "1" : "0",
                    "phone", x.mobile, "role", x.identity));
        }
        return Store.page(list, r.i("pageno", 1), r.i("pagesize", 10), "lvlist");
    }

    // ------------------------------------------------------------------ home lists, payee lookup

    private JsonObject categoryItems(Req r) {
        String classify = r.s("classifyId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : db.filter("goods", g -> !str(g, "shopid").isEmpty())) {
            JsonObject s = db.shop(str(g, "shopid"));
            if (!classify.isEmpty() && !classify.equals(str(s, "classify"))) continue;
            list.add(o("type", "1", "goodsId", str(g, "goodsid"), "extend", "", "isBackBtn", "1", "goodsName", str(g, "goodsname"),
                    "goodsImage", str(g, "goodsimg"), "goodsAmount", yuan(Long.parseLong(str(g, "goodsamount"))),
                    "shopName", str(s, "shopname")));
        }
        return Store.page(list, r.i("pageNo", 1), r.i("pageSize", 20), "list");
    }

    private JsonObject allGoods(Req r) {
        String kw = r.s("keyword").toLowerCase();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : db.filter("goods", g -> !str(g, "shopid").isEmpty() && str(g, "goodsname").toLowerCase().contains(kw))) {
            list.add(o("goodsId", str(g, "goodsid"), "goodsName", str(g, "goodsname"), "goodsImg", str(g, "goodsimg"),
                    "goodsAmount", yuan(Long.parseLong(str(g, "goodsamount")))));
        }
        return Store.page(list, r.i("pageNo", 1), r.i("pageSize", 20), "list");
    }

    /** recUserInfo is the id from a payment QR code: a user id, login name or invite code. */
    private JsonObject payee(Req r) {
        r.me();
        User x = db.userByAccount(r.need("recUserInfo").trim());
        if (x == null) throw new Fail("80001", "invalid payment code");
        return o("shopName", x.displayName(), "headimage", x.headimage, "moneyType", "1", "userid", x.userid, "loginname", x.loginname);
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }
}
