// Stand-in for the backend's account service: user/*.do (register, login, passwords, phone,
// security settings) and sms/*.do (the SMS gateway; codes are written to the log).
package org.fc.yunpay.stubserver;

import com.google.gson.JsonObject;

import org.fc.yunpay.stubserver.StubServer.Fail;
import org.fc.yunpay.stubserver.StubServer.Reply;
import org.fc.yunpay.stubserver.StubServer.Req;
import org.fc.yunpay.stubserver.Store.User;

import static org.fc.yunpay.stubserver.Store.o;

class UserApi implements StubServer.Handler {

    private final Store db;

    UserApi(Store db) {
        this.db = db;
    }

    @Override
    public Reply handle(String name, Req r) {
        if (r.path.startsWith("sms/")) return sms(name, r);
        switch (name) {
            case "pbverify": return verify(r);
            case "pbregister": return register(r);
            case "pblogin": return login(r);
            case "pbtpl": return thirdPartyLogin(r);
            case "pbreset": return reset(r);
            case "pbsetpassword": return setPassword(r);
            case "pbpwd": return changePassword(r);
            case "pbmob": return changeMobile(r);
            case "pbinfo": return Reply.ok(info(r.me()));
            case "pbtpb": return bindThirdParty(r);
            case "pbsound": return sound(r);
            case "pblogout":
                db.tokens.remove(r.token);
                return Reply.ok(null, "logged out");
            case "pbcancellation": {
                User u = r.me();
                db.dropTokens(u);
                db.users.remove(u.userid);
                return Reply.ok(null, "account cancelled");
            }
            case "pbpay": return payPassword(r);
            case "pbfgpaypwd": {
                User u = r.me();
                db.sendSms(u.mobileprefix, u.mobile, "13");
                return Reply.ok(null, "a reset code has been sent to " + u.mobile);
            }
            default: return null;
        }
    }

    // ------------------------------------------------------------------ sms/*

    private Reply sms(String name, Req r) {
        String prefix = r.need("mobileprefix");
        String mobile = phone(r);
        if ("pbsend".equals(name)) {
            String type = r.s("type").isEmpty() ? "10" : r.s("type");
            db.sendSms(prefix, mobile, type);
            return Reply.ok(null, "code sent");
        }
        if ("pbverify".equals(name)) {
            if (!db.checkSms(prefix, mobile, r.s("smscode"), false)) throw new Fail("50001", "wrong or expired code");
            return Reply.ok(null, "code correct");
        }
        return null;
    }

    // ------------------------------------------------------------------ user/*

    /** value = "&lt;prefix&gt;.&lt;number&gt;": 41000 registered, 10000 free, 42000 not a usable number. */
    private Reply verify(Req r) {
        String value = r.need("value");
        int dot = value.indexOf('.');
        String prefix = dot > 0 ? value.substring(0, dot) : "";
        String mobile = dot > 0 ? value.substring(dot + 1) : "";
        if (!"mobile".equals(r.s("key")) || prefix.isEmpty() || !mobile.matches("\\d{4,15}")) {
            return Reply.fail("42000", "mobile not registered");
        }
        if (db.userByPhone(prefix, mobile) != null) return Reply.fail("41000", "mobile already registered");
        return Reply.ok(null, "mobile not registered yet");
    }

    private Reply register(Req r) {
        String prefix = r.need("mobileprefix");
        String mobile = phone(r);
        if (db.userByPhone(prefix, mobile) != null) throw new Fail("41000", "mobile already registered");
        String password = r.s("password");
        String again = r.has("repassword") ? r.s("repassword") : r.s("confirmPassword");
        if (!password.isEmpty() && !again.isEmpty() && !password.equals(again)) throw new Fail("50002", "passwords differ");
        String loginname = r.s("loginname");
        if (!loginname.isEmpty() && db.userByAccount(loginname) != null) throw new Fail("50003", "login name taken");
        User referrer = null;
        if (!r.s("referrer").isEmpty()) {
            referrer = db.userByAccount(r.s("referrer"));
            if (referrer == null) throw new Fail("50004", "invite code not found");
        }
        if (!db.checkSms(prefix, mobile, r.s("smscode"), true)) throw new Fail("50001", "wrong or expired code");
        User u = db.newUser(prefix, mobile);
        if (!loginname.isEmpty()) u.loginname = loginname;
        u.password = password;
        if (referrer != null) u.referrerId = referrer.userid;
        u.identity = r.s("identity").isEmpty() ? "0" : r.s("identity");
        area(u, r);
        thirdParty(u, r.s("thirdPartyType"), r.s("thirdPartyToken"));
        return Reply.ok(login(u, db.issueToken(u)), "registered");
    }

    private Reply login(Req r) {
        User u;
        if ("1".equals(r.s("logintype")) || (r.has("smscode") && !r.s("smscode").isEmpty())) {
            String prefix = r.need("mobileprefix");
            String mobile = phone(r);
            u = db.userByPhone(prefix, mobile);
            if (u == null) throw new Fail("42000", "mobile not registered");
            if (!db.checkSms(prefix, mobile, r.s("smscode"), true)) throw new Fail("50001", "wrong or expired code");
            thirdParty(u, r.s("thirdPartyType"), r.s("thirdPartyToken"));
        } else {
            String account = r.s("loginname").isEmpty() ? r.s("mobile") : r.s("loginname");
            u = r.s("mobileprefix").isEmpty() ? db.userByAccount(account) : db.userByPhone(r.s("mobileprefix"), account);
            if (u == null) u = db.userByAccount(account);
            if (u == null || u.password.isEmpty() || !u.password.equals(r.s("password"))) {
                throw new Fail("50005", "wrong account or password");
            }
        }
        return Reply.ok(login(u, db.issueToken(u)), "login success");
    }

    private Reply thirdPartyLogin(Req r) {
        String type = r.need("thirdPartyType");
        String token = r.need("thirdPartyToken");
        for (User u : db.users.values()) {
            if (token.equals("1".equals(type) ? u.wxLogin : u.zfbLogin)) {
                return Reply.ok(o("isAuth", "1", "loginResponse", login(u, db.issueToken(u))));
            }
        }
        return Reply.ok(o("isAuth", "0"), "not bound yet");
    }

    private Reply reset(Req r) {
        String prefix = r.need("mobileprefix");
        String mobile = phone(r);
        User u = db.userByPhone(prefix, mobile);
        if (u == null) throw new Fail("42000", "mobile not registered");
        String password = r.need("password");
        if (r.has("repassword") && !password.equals(r.s("repassword"))) throw new Fail("50002", "passwords differ");
        if (!db.checkSms(prefix, mobile, r.s("smscode"), true)) throw new Fail("50001", "wrong or expired code");
        u.password = password;
        db.dropTokens(u);
        return Reply.ok(null, "password reset");
    }

    private Reply setPassword(Req r) {
        User u = r.me();
        String password = r.need("password");
        String again = r.has("confirmPassword") ? r.s("confirmPassword") : r.s("repassword");
        if (!again.isEmpty() && !password.equals(again)) throw new Fail("50002", "passwords differ");
        u.password = password;
        return Reply.ok(null, "password set");
    }

    private Reply changePassword(Req r) {
        User u = r.me();
        if (!u.password.equals(r.s("oldpassword"))) throw new Fail("50006", "old password wrong");
        String password = r.need("newpassword");
        if (r.has("renewpassword") && !password.equals(r.s("renewpassword"))) throw new Fail("50002", "passwords differ");
        u.password = password;
        return Reply.ok(null, "password changed");
    }

    private Reply changeMobile(Req r) {
        User u = r.me();
        String prefix = r.need("mobileprefix");
        String mobile = phone(r);
        User other = db.userByPhone(prefix, mobile);
        if (other != null) throw new Fail("41000", "mobile already registered");
        if (!db.checkSms(prefix, mobile, r.s("smscode"), true)) throw new Fail("50001", "wrong or expired code");
        if (u.loginname.equals(u.mobile)) u.loginname = mobile;
        u.mobileprefix = prefix;
        u.mobile = mobile;
        return Reply.ok(o("mobile", mobile, "mobileprefix", prefix), "mobile changed");
    }

    private Reply bindThirdParty(Req r) {
        User u = r.me();
        String type = r.need("thirdPartyType");
        String token = r.s("thirdPartyToken");
        if (token.isEmpty()) {
            if ("1".equals(type)) u.wxLogin = "";
            else u.zfbLogin = "";
            return Reply.ok(null, "unbound");
        }
        for (User x : db.users.values()) {
            if (token.equals("1".equals(type) ? x.wxLogin : x.zfbLogin)) throw new Fail("10001", "already bound to an account");
        }
        thirdParty(u, type, token);
        return Reply.ok(null, "bound");
    }

    private Reply sound(Req r) {
        User u = r.me();
        String status = r.need("status");
        if ("1".equals(r.s("type"))) u.ismoney = status;
        else u.issound = status;
        return Reply.ok(null, "saved");
    }

    /**
     * hdtype 1 verifies the payment password (md5 as the app sends it), 2 sets it. Replacing one
     * needs the old one verified just before (the change flow) or a code checked by sms/pbverify.
     */
    private Reply payPassword(Req r) {
        User u = r.me();
        String password = r.need("password");
        User named = db.userByAccount(r.s("loginname"));
        if (named != null && named != u) throw new Fail("50007", "account mismatch");
        if ("2".equals(r.s("hdtype"))) {
            if (!u.paypwd.isEmpty() && !u.paypwdChecked && !db.useVerifiedSms(u.mobileprefix, u.mobile)) {
                throw new Fail("50011", "please verify the old password or an SMS code first");
            }
            u.paypwdChecked = false;
            u.paypwd = password;
            return Reply.ok(null, "payment password set");
        }
        if (u.paypwd.isEmpty()) throw new Fail("50008", "payment password not set");
        if (!u.paypwd.equals(password)) throw new Fail("50009", "payment password wrong");
        u.paypwdChecked = true;
        return Reply.ok(null, "payment password correct");
    }

    // ------------------------------------------------------------------ helpers

    static String phone(Req r) {
        String m = r.need("mobile");
        if (!m.matches("\\d{4,15}")) throw new Fail("50010", "invalid mobile number");
        return m;
    }

    private static void area(User u, Req r) {
        u.province = r.s("province");
        u.provincekey = r.s("province_key");
        u.city = r.s("city");
        u.citykey = r.s("city_key");
        u.region = r.s("region");
        u.regionkey = r.s("region_key");
        u.town = r.s("town");
        u.townkey = r.s("town_key");
    }

    private static void thirdParty(User u, String type, String token) {
        if (token == null || token.isEmpty()) return;
        if ("1".equals(type)) u.wxLogin = token;
        else if ("2".equals(type)) u.zfbLogin = token;
    }

    static JsonObject login(User u, String token) {
        return o("userid", u.userid, "token", token, "mobileprefix", u.mobileprefix, "mobile", u.mobile,
                "loginname", u.loginname, "issound", u.issound, "issecret", u.secretValue.isEmpty() ? "0" : "1",
                "invite", u.invite, "ismoney", u.ismoney, "ishidden", "0",
                "isSetPassword", u.password.isEmpty() ? "0" : "1", "identity", u.identity, "issub", "0");
    }

    JsonObject info(User u) {
        boolean bank = !u.bankcardno.isEmpty();
        for (Store.Card c : db.cards.values()) if (c.userid.equals(u.userid) && c.confirmed) bank = true;
        return o("issound", u.issound, "ismoney", u.ismoney, "isZfbAuth", u.zfbLogin.isEmpty() ? "0" : "1",
                "isWxAuth", u.wxLogin.isEmpty() ? "0" : "1", "isbank", bank ? "1" : "0",
                "issetpay", u.paypwd.isEmpty() ? "0" : "1", "realstate", u.realstate,
                "authInfo", YauApi.authInfo(u), "realname", u.idCard == null ? "" : Store.str(u.idCard, "realname"));
    }
}
