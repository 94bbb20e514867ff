// Stand-in for the backend's payment service: trade/*.do (orders and their payment, offline
// payments, top-ups, point transfers, withdrawals, refunds, bank card binding). Every signed call
// is checked: sign = md5(sha1(sorted "k=v&..." with open_key)), with the key constants of the app.
// The external cashier (card, Alipay, WeChat) is stood in for by GET /h5/pay on this server.
package org.fc.yunpay.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.fc.yunpay.stubserver.StubServer.Fail;
import org.fc.yunpay.stubserver.StubServer.Reply;
import org.fc.yunpay.stubserver.StubServer.Req;
import org.fc.yunpay.stubserver.Store.Card;
import org.fc.yunpay.stubserver.Store.Order;
import org.fc.yunpay.stubserver.Store.Trade;
import org.fc.yunpay.stubserver.Store.User;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static org.fc.yunpay.stubserver.Store.o;
import static org.fc.yunpay.stubserver.Store.str;
import static org.fc.yunpay.stubserver.Store.yuan;

class TradeApi implements StubServer.Handler {

    /** The open_key constants the app signs with (placeholders in its code). */
    static final String[] OPEN_KEYS = {"YOUR_OPEN_KEY", "OPEN_KEY_PLACEHOLDER"};
    /** Fields ConvertToBody adds to every Kotlin body; never part of a sign. */
    static final Set<String> COMMON = new HashSet<>(Arrays.asList("sign", "plat", "device", "version", "lng", "lat", "identity"));

    private final Store db;

    TradeApi(Store db) {
        this.db = db;
    }

    @Override
    public Reply handle(String name, Req r) {
        switch (name) {
            case "pbsysconfig": {
                r.me();
                String key = r.need("keyinfo");
                JsonArray out = new JsonArray();
                for (JsonObject c : db.where("tradeConfig", "key", key)) {
                    c.addProperty("value", InfoApi.abs(r, str(c, "value")));
                    out.add(c);
                }
                if (out.size() == 0) throw new Fail("90004", "no such config");
                return Reply.ok(out);
            }
            case "pbqop": {
                User u = r.me();
                r.need("amount");
                return Reply.ok(o("list", db.arr("offlinePayMethods"), "balance", yuan(u.balance), "usableBonus", yuan(u.bonus),
                        "usableBlue", yuan(u.blue)));
            }
            case "pbpyw": {
                r.me();
                JsonArray out = new JsonArray();
                int i = 0;
                for (JsonElement e : db.arr("payMethods")) {
                    JsonObject m = e.getAsJsonObject().deepCopy();
                    m.addProperty("select", i++ == 0 ? "1" : "0");
                    out.add(m);
                }
                return Reply.ok(out);
            }
            case "pbpaor": return createOrder(r);
            case "pbolpay": return payOrder(r);
            case "pbxfbso": {
                User u = r.me();
                Order ord = db.orders.get(r.need("orderNo"));
                if (ord == null || !ord.userid.equals(u.userid)) throw new Fail("90005", "order not found");
                return Reply.ok(o("streamNo", ord.streamNo, "orderNo", ord.orderid, "receiveUserId", ord.merchantid,
                        "receiveUserLoginName", str(db.shop(ord.shopid), "loginName"), "createTime", ord.createTime,
                        "bonusPoint", yuan(ord.amt), "amt", yuan(ord.amt), "money", yuan(ord.amt),
                        "tradeState", "1".equals(ord.state) ? "1" : "0", "trade_time", ord.payTime, "payType", ord.payOption,
                        "mark", ord.mark, "orderNum", ord.buyNum, "web_cash_address", ""));
            }
            case "pbturs": {
                User u = r.me();
                Order ord = db.orders.get(r.need("orderId"));
                if (ord == null || !ord.userid.equals(u.userid)) throw new Fail("90005", "order not found");
                if (!"0".equals(ord.state)) throw new Fail("20000", "order already paid");
                ord.receiptsImg = r.need("receiptsImg");
                ord.payOption = r.s("orderPayFrom");
                return Reply.ok(null, "receipt submitted, waiting for confirmation");
            }
            case "pbofbon": return offlinePay(r);
            case "pbxfbos": {
                User u = r.me();
                Trade t = db.trades.get(r.need("streamNo"));
                if (t == null || !t.userid.equals(u.userid)) throw new Fail("90006", "payment not found");
                return Reply.ok(offlineBean(r, t));
            }
            case "pbpay": return topUp(r);
            case "pbjfzz": return transfer(r);
            case "pbsearchuser": {
                User u = r.me();
                String q = r.need("userinfo").trim();
                JsonArray out = new JsonArray();
                for (User x : db.users.values()) {
                    if (x == u) continue;
                    if (q.equals(x.loginname) || q.equals(x.mobile) || q.equals(x.userid) || q.equalsIgnoreCase(x.invite)) {
                        out.add(o("loginname", x.loginname, "userid", x.userid, "type", x.identity, "nickname", x.nickname));
                    }
                }
                if (out.size() == 0) throw new Fail("90007", "user not found");
                return Reply.ok(out);
            }
            case "pbuwda": return withdraw(r);
            case "pbwdpa": {
                r.me();
                return Reply.ok(db.obj("withdrawConfig"));
            }
            case "pburfd": return refund(r);
            case "pbsxybcl": {
                User u = r.me();
                checkSign(r, "bankFlag");
                JsonArray out = new JsonArray();
                for (Card c : db.cards.values()) {
                    if (!c.userid.equals(u.userid) || !c.confirmed) continue;
                    out.add(o("bindCardId", c.bindCardId, "bankName", c.bankName, "bankCardNumber", mask(c.bankCardNumber),
                            "cardType", c.cardType, "bankIcon", "", "bankBackImage", ""));
                }
                return Reply.ok(out);
            }
            case "pbsxybc": return bindCard(r);
            case "pbsxybccf": {
                User u = r.me();
                checkSign(r, "bindCardId", "kaptchaCode");
                Card c = myCard(u, r.need("bindCardId"));
                if (c.confirmed) throw new Fail("90008", "card already bound");
                if (!db.checkSms(u.mobileprefix, c.phone, r.need("kaptchaCode"), true)) throw new Fail("50001", "wrong or expired code");
                c.confirmed = true;
                return Reply.ok(o("bindCardId", c.bindCardId), "card bound");
            }
            case "pbsxybcq": {
                User u = r.me();
                checkSign(r, "bindCardId");
                Card c = myCard(u, r.need("bindCardId"));
                if (!c.confirmed) throw new Fail("90021", "card not bound yet");
                return Reply.ok(o("bindCardId", c.bindCardId), "card bound");
            }
            case "pbsxyubc": {
                User u = r.me();
                checkSign(r, "bindCardId", "payPwd");
                Card c = myCard(u, r.need("bindCardId"));
                checkPayPassword(u, r.need("payPwd"));
                db.cards.remove(c.bindCardId);
                return Reply.ok(null, "card removed");
            }
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ orders

    private Reply createOrder(Req r) {
        User u = r.me();
        checkSign(r, "amt", "appId", "buyNum", "?consigneeAddress", "?consigneeName", "?consigneePhone", "deliverType",
                "goodid", "goodname", "?mark", "merchantid", "payUser", "requestTimestamp", "serviceType");
        if (!u.userid.equals(r.s("payUser"))) throw new Fail("90009", "payer is not the logged-in user");
        JsonObject g = db.goods(r.need("goodid"));
        if (g == null) throw new Fail("70004", "goods not found");
        long price = Long.parseLong(str(g, "goodsamount"));
        long amt = r.cents("amt");
        // amt is the unit price in cents as the app computes it ((int) (yuan * 100)), so one cent of
        // rounding is allowed.
        if (Math.abs(amt - price) > 1) throw new Fail("90010", "price changed, please refresh");
        int n = r.i("buyNum", 0);
        if (n < 1) throw new Fail("90011", "invalid quantity");
        Order ord = new Order();
        ord.orderid = db.seq("O");
        ord.userid = u.userid;
        ord.goodid = str(g, "goodsid");
        ord.goodname = str(g, "goodsname");
        ord.merchantid = str(g, "merchantid");
        ord.shopid = str(g, "shopid");
        ord.buyNum = String.valueOf(n);
        ord.amt = price * n;
        ord.consigneeName = r.s("consigneeName");
        ord.consigneeAddress = r.s("consigneeAddress");
        ord.consigneePhone = r.s("consigneePhone");
        ord.deliverType = r.s("deliverType");
        ord.serviceType = r.s("serviceType");
        ord.mark = r.s("mark");
        ord.currencyType = "1";
        ord.createTime = Store.now();
        db.orders.put(ord.orderid, ord);
        return Reply.ok(o("orderid", ord.orderid, "currencyType", ord.currencyType, "rateAmount", String.valueOf(ord.amt)), "order created");
    }

    /** payOption: 100 red points, 101 balance (paid at once); 1 card, 300 Alipay, 301 WeChat (cashier page). */
    private Reply payOrder(Req r) {
        User u = r.me();
        checkSign(r, "appId", "orderId", "payOption", "requestTimestamp", "?bonusPoint", "?payType", "?payUser", "?userType");
        Order ord = db.orders.get(r.need("orderId"));
        if (ord == null || !ord.userid.equals(u.userid)) throw new Fail("90005", "order not found");
        if (!"0".equals(ord.state)) throw new Fail("20000", "order already paid or closed");
        String opt = r.need("payOption");
        ord.payOption = opt;
        switch (opt) {
            case "100":
            case "101":
                db.book(u, "100".equals(opt) ? "3" : "2", -ord.amt, "order " + ord.goodname, ord.orderid, "order");
                orderPaid(ord);
                return Reply.ok(o("web_cash_address", "", "tradeState", "1", "trade_time", ord.payTime), "payment success");
            case "1":
            case "300":
            case "301":
                return Reply.ok(o("web_cash_address", r.base() + "/h5/pay?orderId=" + ord.orderid + "&payOption=" + opt,
                        "tradeState", "0", "trade_time", ""), "please pay on the cashier page");
            default:
                throw new Fail("90013", "payment method not supported");
        }
    }

    /** Marks an order paid: bill line, reward points, VIP for the membership goods. */
    private void orderPaid(Order ord) {
        User u = db.user(ord.userid);
        ord.state = "1";
        ord.payTime = Store.now();
        JsonObject shop = db.shop(ord.shopid);
        Trade t = db.trade(u, "1", "purchase", ord.amt, ord.payOption, payWayName(ord.payOption));
        t.tradetype = "1";
        t.shopid = ord.shopid;
        t.otherUser = ord.merchantid;
        t.merchantname = shop == null ? "" : str(shop, "shopname");
        t.classify = shop == null ? "" : str(shop, "classify");
        t.listimg = db.base + "/" + str(db.goods(ord.goodid), "goodsimg");
        t.orderNo = ord.orderid;
        t.refundable = true;
        ord.streamNo = t.streamno;
        JsonObject g = db.goods(ord.goodid);
        long reward = Long.parseLong(str(g, "rewardScore").isEmpty() ? "0" : str(g, "rewardScore")) * 100 * Long.parseLong(ord.buyNum);
        if (reward > 0) db.book(u, "5", reward, "reward for " + ord.goodname, ord.orderid, "reward");
        if (ord.goodid.equals(str(db.obj("vip"), "goodsid"))) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            int days = Integer.parseInt(str(db.obj("vip"), "days")) * Integer.parseInt(ord.buyNum);
            if (u.isVip()) {
                try {
                    c.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(u.vipExpire));
                } catch (java.text.ParseException ignored) {
                }
            }
            c.add(java.util.Calendar.DATE, days);
            u.vipExpire = new java.text.SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            t.refundable = false;
        }
    }

    /** The cashier page's "paid" step (GET /h5/pay?orderId=… or ?streamNo=…). Returns a line of text. */
    String completeExternal(Map<String, String> q) {
        synchronized (db) {
            if (q.containsKey("orderId")) {
                Order ord = db.orders.get(q.get("orderId"));
                if (ord == null) return "order not found";
                if (!"0".equals(ord.state)) return "order already paid";
                if (q.containsKey("payOption")) ord.payOption = q.get("payOption");
                orderPaid(ord);
                return "order " + ord.orderid + " paid";
            }
            Trade t = db.trades.get(q.getOrDefault("streamNo", ""));
            if (t == null) return "payment not found";
            if (!"0".equals(t.tradestate)) return "payment already done";
            User u = db.user(t.userid);
            if ("topup".equals(t.classify)) {
                db.book(u, "2", t.amount, "top-up", t.streamno, "topup");
            } else {
                User to = db.user(t.otherUser);
                if (to != null) db.book(to, "2", t.amount, "received from " + u.displayName(), t.streamno, "offline");
            }
            t.tradestate = "1";
            return "payment " + t.streamno + " done";
        }
    }

    /** The bank's binding page (GET /h5/addBankCard.html?bindCardId=…) binds the card. Returns a line of text. */
    String bindExternal(Map<String, String> q) {
        synchronized (db) {
            Card c = db.cards.get(q.getOrDefault("bindCardId", ""));
            if (c == null || !c.h5) return "card not found";
            c.confirmed = true;
            return "card " + c.bindCardId + " bound";
        }
    }

    // ------------------------------------------------------------------ offline payments, top-ups, transfers

    /** payType (paymentWayId): 0 red points, 1 balance (at once); 300 Alipay, 301 WeChat (cashier page). */
    private Reply offlinePay(Req r) {
        User u = r.me();
        checkSign(r, "appId", "bonusPoint", "?mark", "payType", "payUser", "recieveUser", "requestTimestamp", "userType");
        if (!u.userid.equals(r.s("payUser"))) throw new Fail("90009", "payer is not the logged-in user");
        User to = db.userByAccount(r.need("recieveUser"));
        if (to == null) throw new Fail("80001", "invalid payment code");
        if (to == u) throw new Fail("90014", "cannot pay yourself");
        long cents = r.cents("bonusPoint");
        if (cents <= 0) throw new Fail("90002", "bad amount bonusPoint");
        String type = r.need("payType");
        Trade t = db.trade(u, "2", "offline payment", cents, type, payWayName(type));
        t.otherUser = to.userid;
        t.merchantname = to.displayName();
        t.orderNo = db.seq("F");
        t.mark = r.s("mark");
        if ("0".equals(type) || "1".equals(type)) {
            try {
                db.book(u, "0".equals(type) ? "3" : "2", -cents, "paid to " + to.displayName(), t.streamno, "offline").other = to.loginname;
            } catch (Fail f) {
                db.trades.remove(t.streamno);
                throw f;
            }
            db.book(to, "2", cents, "received from " + u.displayName(), t.streamno, "offline").other = u.loginname;
            return Reply.ok(offlineBean(r, t), "payment success");
        }
        if (!"300".equals(type) && !"301".equals(type)) {
            db.trades.remove(t.streamno);
            throw new Fail("90013", "payment method not supported");
        }
        t.tradestate = "0";
        t.classify = "offline";
        return Reply.ok(offlineBean(r, t), "please pay on the cashier page");
    }

    private JsonObject offlineBean(Req r, Trade t) {
        User to = db.user(t.otherUser);
        return o("streamNo", t.streamno, "orderNo", t.orderNo, "receiveUserId", t.otherUser,
                "receiveUserLoginName", to == null ? "" : to.loginname, "createTime", t.createtime, "bonusPoint", yuan(t.amount),
                "tradeState", t.tradestate, "amt", yuan(t.amount), "money", yuan(t.amount), "payType", t.pamentway,
                "trade_time", "1".equals(t.tradestate) ? t.createtime : "", "mark", t.mark,
                "web_cash_address", "0".equals(t.tradestate) ? r.base() + "/h5/pay?streamNo=" + t.streamno : "");
    }

    private Reply topUp(Req r) {
        User u = r.me();
        checkSign(r, "?amt", "appId", "?merchantId", "payType", "requestTimestamp", "userId");
        if (!u.userid.equals(r.s("userId"))) throw new Fail("90009", "payer is not the logged-in user");
        long cents = r.cents("amt");
        if (cents <= 0) throw new Fail("90002", "bad amount amt");
        Trade t = db.trade(u, "3", "top-up", cents, r.s("payType"), payWayName(r.s("payType")));
        t.tradestate = "0";
        t.classify = "topup";
        return Reply.ok(o("web_cash_address", r.base() + "/h5/pay?streamNo=" + t.streamno, "streamNo", t.streamno), "please pay on the cashier page");
    }

    /** hdType 0 moves blue points, 1 red points; integral is in cents (points × 100). */
    private Reply transfer(Req r) {
        User u = r.me();
        checkSign(r, "appId", "hdType", "integral", "payUser", "recieveUser", "requestTimestamp");
        if (!u.userid.equals(r.s("payUser"))) throw new Fail("90009", "payer is not the logged-in user");
        User to = db.userByAccount(r.need("recieveUser"));
        if (to == null) throw new Fail("90007", "user not found");
        if (to == u) throw new Fail("90014", "cannot transfer to yourself");
        long cents = r.cents("integral");
        if (cents <= 0) throw new Fail("90002", "bad amount integral");
        String kind = "1".equals(r.need("hdType")) ? "3" : "5";
        String no = db.seq("T");
        db.book(u, kind, -cents, "transfer to " + to.displayName(), no, "transfer").other = to.loginname;
        db.book(to, kind, cents, "transfer from " + u.displayName(), no, "transfer").other = u.loginname;
        Trade t = db.trade(u, "4", "transfer", cents, kind, "3".equals(kind) ? "red points" : "blue points");
        t.otherUser = to.userid;
        t.merchantname = to.displayName();
        t.orderNo = no;
        return Reply.ok(o("streamNo", t.streamno, "integral", yuan(cents), "recieveUser", to.userid), "transfer success");
    }

    // ------------------------------------------------------------------ withdrawals and refunds

    /** withDrawType 1 from the balance, 2 from red points; payType 0 bank card, 1 WeChat, 2 Alipay. */
    private Reply withdraw(Req r) {
        User u = r.me();
        checkSign(r, "?accBankCode", "?amt", "appId", "?moneyType", "?openid", "?payType", "requestTimestamp", "userId",
                "withDrawType", "?zfbUserId");
        if (!u.userid.equals(r.s("userId"))) throw new Fail("90009", "not the logged-in user");
        long cents = r.cents("amt");
        JsonObject cfg = db.obj("withdrawConfig");
        if (cents <= 0 || cents < Long.parseLong(str(cfg, "withdraw_integer"))) throw new Fail("90015", "amount below the minimum");
        String bankName = "", number = "";
        switch (r.s("payType")) {
            case "0": {
                String code = r.need("accBankCode");
                Card c = db.cards.get(code);
                if (c != null && c.userid.equals(u.userid) && c.confirmed) {
                    bankName = c.bankName;
                    number = c.bankCardNumber;
                } else if (!u.bankcardno.isEmpty() && code.equals(u.bankcardno)) {
                    bankName = u.bankname;
                    number = u.bankcardno;
                } else throw new Fail("90016", "bank card not bound");
                break;
            }
            case "1":
                if (u.wxOpenid.isEmpty() || !u.wxOpenid.equals(r.s("openid"))) throw new Fail("90016", "WeChat account not bound");
                bankName = "WeChat";
                number = u.wxNickName;
                break;
            case "2":
                if (u.zfbUserId.isEmpty() || !u.zfbUserId.equals(r.s("zfbUserId"))) throw new Fail("90016", "Alipay account not bound");
                bankName = "Alipay";
                number = u.zfbNumber;
                break;
            default:
                throw new Fail("90013", "withdrawal method not supported");
        }
        String from = "2".equals(r.s("withDrawType")) ? "3" : "2";
        // withdraw_scale and score_scale are percentages (the app computes amount * score_scale / 100); the task score is in whole points.
        long fee = new BigDecimal(cents).multiply(new BigDecimal(str(cfg, "withdraw_scale"))).divide(new BigDecimal(100), 0, BigDecimal.ROUND_UP).longValue();
        long score = new BigDecimal(cents).multiply(new BigDecimal(str(cfg, "score_scale"))).divide(new BigDecimal(10000), 0, BigDecimal.ROUND_DOWN).longValue();
        Trade t = db.trade(u, "5", "withdrawal", cents, r.s("payType"), bankName);
        try {
            db.book(u, from, -cents, "withdrawal to " + bankName, t.streamno, "withdraw").fee = fee;
        } catch (Fail f) {
            db.trades.remove(t.streamno); // a refused withdrawal leaves no bill
            throw f;
        }
        if (score > 0) db.book(u, "4", score, "withdrawal task score", t.streamno, "withdraw");
        // number: what is left of the source money, and taskScore, in whole units (the app parses both as int).
        return Reply.ok(o("streamNo", t.streamno, "username", u.displayName(), "number", Store.balanceOf(u, from) / 100,
                "bankcardno", mask(number), "bankname", bankName, "actualAccount", yuan(cents - fee), "serviceFee", yuan(fee),
                "applyTime", t.createtime, "taskScore", score), "withdrawal accepted");
    }

    private Reply refund(Req r) {
        User u = r.me();
        checkSign(r, "appId", "requestTimestamp", "streamNo", "userId");
        if (!u.userid.equals(r.s("userId"))) throw new Fail("90009", "not the logged-in user");
        Trade t = db.trades.get(r.need("streamNo"));
        if (t == null || !t.userid.equals(u.userid)) throw new Fail("80009", "bill not found");
        if (!t.refundable || !"1".equals(t.tradestate)) throw new Fail("90017", "this bill cannot be refunded");
        Order ord = db.orders.get(t.orderNo);
        String back = "100".equals(t.pamentway) ? "3" : "2";
        db.book(u, back, t.amount, "refund " + t.merchantname, t.streamno, "refund");
        if (ord != null) {
            ord.state = "2";
            JsonObject g = db.goods(ord.goodid);
            long reward = Long.parseLong(str(g, "rewardScore").isEmpty() ? "0" : str(g, "rewardScore")) * 100 * Long.parseLong(ord.buyNum);
            if (reward > 0 && u.blue >= reward) db.book(u, "5", -reward, "reward taken back", ord.orderid, "refund");
        }
        t.tradestate = "2";
        return Reply.ok(null, "refund done");
    }

    // ------------------------------------------------------------------ bank cards

    private Reply bindCard(Req r) {
        User u = r.me();
        checkSign(r, "bankCardNumber", "idCardNum", "name", "phoneNumber");
        String number = r.need("bankCardNumber").replace(" ", "");
        if (!number.matches("\\d{12,19}")) throw new Fail("80008", "invalid card number");
        String phone = r.need("phoneNumber");
        for (Card c : db.cards.values()) {
            if (c.bankCardNumber.equals(number) && c.confirmed) throw new Fail("90008", "card already bound");
        }
        Card card = null;
        for (Card c : db.cards.values()) if (c.userid.equals(u.userid) && c.bankCardNumber.equals(number)) card = c;
        if (card == null) {
            card = new Card();
            card.bindCardId = db.seq("K");
            card.userid = u.userid;
            card.bankCardNumber = number;
            JsonObject bin = null;
            for (JsonElement e : db.arr("cardBins")) {
                JsonObject b = e.getAsJsonObject();
                if (number.startsWith(str(b, "bin")) && (bin == null || str(b, "bin").length() > str(bin, "bin").length())) bin = b;
            }
            card.bankName = str(bin, "bankName");
            card.cardType = str(bin, "cardType");
            card.h5 = bin != null && bin.has("h5") && bin.get("h5").getAsBoolean();
            db.cards.put(card.bindCardId, card);
        }
        card.phone = phone;
        card.name = r.need("name");
        card.idCardNum = r.need("idCardNum");
        if (card.h5) {
            String url = InfoApi.abs(r, str(db.first("agreements", "configKey", "addBankCard"), "configValue")) + "?bindCardId=" + card.bindCardId;
            Reply rep = Reply.fail("10001", "please finish binding on the bank's page");
            rep.data = o("bindCardId", card.bindCardId, "bindCardRedirectUrl", url, "bankName", card.bankName);
            return rep;
        }
        db.sendSms(u.mobileprefix, phone, "bank");
        return Reply.ok(o("bindCardId", card.bindCardId, "bindCardRedirectUrl", "", "bankName", card.bankName,
                "cardType", card.cardType), "code sent");
    }

    private Card myCard(User u, String id) {
        Card c = db.cards.get(id);
        if (c == null || !c.userid.equals(u.userid)) throw new Fail("90018", "card not found");
        return c;
    }

    /** The unbind dialog sends the payment password as typed; it is kept as md5. */
    private static void checkPayPassword(User u, String typed) {
        if (u.paypwd.isEmpty()) throw new Fail("50008", "payment password not set");
        if (!u.paypwd.equalsIgnoreCase(StubServer.md5(typed)) && !u.paypwd.equals(typed)) throw new Fail("50009", "payment password wrong");
    }

    // ------------------------------------------------------------------ sign

    /**
     * Checks r's sign. spec lists the signed keys: "k" is always in the string (absent = "null", as
     * the app's string building gives), "?k" only when non-empty. Also accepted: every key with a
     * value, and every sent key except the common ones (the app's bean builders skip empty values).
     */
    static void checkSign(Req r, String... spec) {
        String sign = r.need("sign");
        List<String> variants = new ArrayList<>();
        TreeSet<String> keys = new TreeSet<>();
        StringBuilder strict = new StringBuilder(), loose = new StringBuilder();
        for (String k : spec) keys.add(k.startsWith("?") ? k.substring(1) : k);
        keys.add("open_key");
        Set<String> optional = new HashSet<>();
        for (String k : spec) if (k.startsWith("?")) optional.add(k.substring(1));
        for (String k : keys) {
            String v = "open_key".equals(k) ? "%KEY%" : (r.has(k) ? r.s(k) : null);
            if (v == null && !optional.contains(k)) v = "null";
            if (v != null && !(optional.contains(k) && v.isEmpty())) strict.append('&').append(k).append('=').append(v);
            if (v != null && !v.isEmpty() && !"null".equals(v)) loose.append('&').append(k).append('=').append(v);
        }
        variants.add(strict.substring(1));
        variants.add(loose.substring(1));
        TreeSet<String> sent = new TreeSet<>(r.p.keySet());
        sent.removeAll(COMMON);
        sent.add("open_key");
        StringBuilder all = new StringBuilder();
        for (String k : sent) {
            String v = "open_key".equals(k) ? "%KEY%" : r.s(k);
            if (!v.isEmpty()) all.append('&').append(k).append('=').append(v);
        }
        variants.add(all.substring(1));
        for (String key : OPEN_KEYS) {
            for (String v : variants) {
                if (StubServer.md5(StubServer.sha1(v.replace("%KEY%", key))).equalsIgnoreCase(sign)) return;
            }
        }
        StubServer.LOG.info("sign mismatch on " + r.path + "; signed string expected like: " + variants.get(0).replace("%KEY%", "***"));
        throw new Fail("40001", "sign error");
    }

    private static String mask(String n) {
        if (n == null || n.length() < 8) return n == null ? "" : n;
        return n.substring(0, 4) + " **** **** " + n.substring(n.length() - 4);
    }

    private static String payWayName(String code) {
        switch (code == null ? "" : code) {
            case "0": return "red points";
            case "1": return "card";
            case "100": return "red points";
            case "101": return "balance";
            case "300": return "Alipay";
            case "301": return "WeChat Pay";
            default: return code;
        }
    }
}
