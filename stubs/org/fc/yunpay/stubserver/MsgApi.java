// Stand-in for the backend's message service (msg/*.do, answered with data_obj) and the contacts
// invite service (mobileb/*.do: uploaded address book, invite SMS template and sending).
package org.fc.yunpay.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.fc.yunpay.stubserver.StubServer.Fail;
import org.fc.yunpay.stubserver.StubServer.Reply;
import org.fc.yunpay.stubserver.StubServer.Req;
import org.fc.yunpay.stubserver.Store.Message;
import org.fc.yunpay.stubserver.Store.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.fc.yunpay.stubserver.Store.o;
import static org.fc.yunpay.stubserver.Store.str;

class MsgApi implements StubServer.Handler {

    private final Store db;
    /** Users who already got the seeded platform/system messages. */
    private final Set<String> seeded = new HashSet<>();

    MsgApi(Store db) {
        this.db = db;
    }

    @Override
    public Reply handle(String name, Req r) {
        User u = r.me();
        if (r.path.startsWith("mobileb/")) return contacts(name, r, u);
        if (!r.s("user_id").isEmpty() && !r.s("user_id").equals(u.userid)) throw new Fail("90009", "not the logged-in user");
        seed(u);
        switch (name) {
            case "pbgms": {
                String type = r.s("msg_type");
                List<Message> mine = new ArrayList<>();
                for (Message m : db.messages) if (m.userId.equals(u.userid) && (type.isEmpty() || type.equals(m.type)) && !"0".equals(m.status)) mine.add(m);
                if ("1".equals(r.s("sort_type"))) java.util.Collections.reverse(mine);
                int no = Math.max(1, r.i("page_num", 1)), size = Math.max(1, r.i("page_count", 10));
                JsonArray detail = new JsonArray();
                for (int i = (no - 1) * size; i < Math.min(mine.size(), no * size); i++) {
                    Message m = mine.get(i);
                    detail.add(o("message_id", m.messageId, "title", m.title, "content_type", "1", "content", m.content,
                            "send_time", m.sendTime, "read_time", m.readTime, "msg_status", m.readTime.isEmpty() ? "1" : "2",
                            "status", m.status, "from_nick", m.fromNick, "from_photo_url", "", "msg_type", m.type));
                }
                JsonObject message = o("from_id", "0", "from_nick", "3".equals(type) ? "Platform" : "System", "from_photo_url", "",
                        "msg_type", type, "msg_detail", detail);
                return Reply.ok(o("data_count", mine.size(), "page_count", size, "page_num", no, "message", message));
            }
            case "pbums": {
                String id = r.need("message_id");
                for (Message m : db.messages) {
                    if (m.userId.equals(u.userid) && m.messageId.equals(id)) {
                        if ("2".equals(r.s("msg_status")) && m.readTime.isEmpty()) m.readTime = Store.now();
                        if ("0".equals(r.s("status"))) m.status = "0";
                        return Reply.ok(o("message_id", id), "updated");
                    }
                }
                throw new Fail("90019", "message not found");
            }
            case "pbgmc": {
                String type = r.s("msg_type");
                int n = 0;
                for (Message m : db.messages) {
                    if (m.userId.equals(u.userid) && m.readTime.isEmpty() && !"0".equals(m.status) && (type.isEmpty() || type.equals(m.type))) n++;
                }
                return Reply.ok(o("count", n));
            }
            case "pbsnm": {
                User to = db.user(r.need("to_id"));
                if (to == null) throw new Fail("90007", "user not found");
                Message m = add(to, r.s("msg_type").isEmpty() ? "1" : r.s("msg_type"), r.s("expand"), r.need("content"), u.displayName());
                return Reply.ok(o("message_id", m.messageId, "send_time", m.sendTime), "sent");
            }
            default:
                return null;
        }
    }

    private void seed(User u) {
        if (!seeded.add(u.userid)) return;
        for (JsonElement e : db.arr("platformMessages")) {
            JsonObject s = e.getAsJsonObject();
            add(u, str(s, "msg_type"), str(s, "title"), str(s, "content"), str(s, "from_nick"));
        }
    }

    private Message add(User to, String type, String title, String content, String from) {
        Message m = new Message();
        m.messageId = db.seq("M");
        m.userId = to.userid;
        m.type = type;
        m.title = title;
        m.content = content;
        m.sendTime = String.valueOf(System.currentTimeMillis()); // the app reads send_time as epoch milliseconds
        m.fromNick = from;
        db.messages.add(0, m);
        return m;
    }

    // ------------------------------------------------------------------ mobileb/*

    private Reply contacts(String name, Req r, User u) {
        switch (name) {
            case "pblistm": {
                JsonArray out = new JsonArray();
                for (JsonObject c : u.contacts) {
                    User x = db.userByPhone(u.mobileprefix, str(c, "mobile"));
                    JsonObject e = c.deepCopy();
                    // flag as the list labels it: 1 invite, 2 invited, 5 registered; head picks one of 8 default avatars.
                    e.addProperty("flag", x != null ? 5 : str(c, "sendTime").isEmpty() ? 1 : 2);
                    e.addProperty("recType", x != null && u.userid.equals(x.referrerId) ? "1" : "0");
                    e.addProperty("head", Math.floorMod(str(c, "mobile").hashCode(), 8));
                    String n = str(c, "name");
                    e.addProperty("sortLetters", n.isEmpty() || !Character.isLetter(n.charAt(0)) ? "#" : n.substring(0, 1).toUpperCase());
                    out.add(e);
                }
                return Reply.ok(o("mobileBookDetails", out));
            }
            case "pbsavem": {
                int n = 0;
                for (JsonObject c : listParam(r)) {
                    String mobile = (str(c, "mobile").isEmpty() ? str(c, "phone") : str(c, "mobile")).replaceAll("[^0-9]", "");
                    if (mobile.isEmpty()) continue;
                    JsonObject have = null;
                    for (JsonObject x : u.contacts) if (mobile.equals(str(x, "mobile"))) have = x;
                    if (have == null) {
                        u.contacts.add(o("name", str(c, "name"), "mobile", mobile, "sendTime", "", "checked", "0"));
                        n++;
                    } else if (!str(c, "name").isEmpty()) have.addProperty("name", str(c, "name"));
                }
                return Reply.ok(o("count", n), n + " contacts saved");
            }
            case "pbtempm":
                return Reply.ok(o("tmpType", "1", "tmpId", "invite", "content", template(r, u), "baseType", "sms"));
            case "pbsendm": {
                int n = 0;
                String text = template(r, u);
                for (JsonObject c : listParam(r)) {
                    String mobile = (str(c, "mobile").isEmpty() ? str(c, "phone") : str(c, "mobile")).replaceAll("[^0-9]", "");
                    for (JsonObject x : u.contacts) {
                        if (mobile.equals(str(x, "mobile"))) {
                            x.addProperty("sendTime", Store.now());
                            x.addProperty("checked", "1");
                            StubServer.LOG.info("SMS invite to " + mobile + ": " + text);
                            n++;
                        }
                    }
                }
                if (n == 0) throw new Fail("90020", "no contact selected");
                return Reply.ok(o("count", n), "invites sent");
            }
            default:
                return null;
        }
    }

    private String template(Req r, User u) {
        return db.seedStr("inviteSmsTemplate").replace("{invite}", u.invite)
                .replace("{url}", r.base() + "/h5/register.html?invite=" + u.invite);
    }

    /**
     * The contact entries of a request, whatever the key: an array of objects or of numbers, a
     * JSON string of one, or a comma-separated "mobile"/"mobiles" value.
     */
    private static List<JsonObject> listParam(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : r.p.entrySet()) {
            JsonElement v = e.getValue();
            if (v.isJsonPrimitive() && v.getAsString().trim().startsWith("[")) {
                try {
                    v = JsonParser.parseString(v.getAsString());
                } catch (RuntimeException ignored) {
                }
            }
            if (!v.isJsonArray()) continue;
            for (JsonElement x : v.getAsJsonArray()) {
                if (x.isJsonObject()) out.add(x.getAsJsonObject());
                else if (x.isJsonPrimitive()) out.add(o("mobile", x.getAsString()));
            }
        }
        if (out.isEmpty()) {
            String m = r.has("mobiles") ? r.s("mobiles") : r.s("mobile");
            for (String x : m.split(",")) if (!x.trim().isEmpty()) out.add(o("mobile", x.trim(), "name", r.s("name")));
        }
        return out;
    }
}
