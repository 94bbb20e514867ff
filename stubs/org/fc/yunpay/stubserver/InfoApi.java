// Stand-in for the backend's content and settings service: sys/*.do (ads, agreements, config,
// versions, countries, areas, OCR), que/*.do (feedback, help), sec/*.do (security question) and
// mkt/*.do (region tree). Catalogue data comes from seed.json.
package org.fc.yunpay.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.fc.yunpay.stubserver.StubServer.Fail;
import org.fc.yunpay.stubserver.StubServer.Reply;
import org.fc.yunpay.stubserver.StubServer.Req;
import org.fc.yunpay.stubserver.Store.User;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import static org.fc.yunpay.stubserver.Store.a;
import static org.fc.yunpay.stubserver.Store.o;
import static org.fc.yunpay.stubserver.Store.str;

class InfoApi implements StubServer.Handler {

    private final Store db;

    InfoApi(Store db) {
        this.db = db;
    }

    @Override
    public Reply handle(String name, Req r) {
        switch (r.path) {
            case "sys/pbads": {
                JsonArray out = new JsonArray();
                for (JsonObject ad : db.where("ads", "position", r.need("position"))) {
                    ad.remove("position");
                    if ("1".equals(str(ad, "type"))) ad.addProperty("adValue", abs(r, str(ad, "adValue")));
                    out.add(ad);
                }
                return Reply.ok(out);
            }
            case "sys/pbagre": {
                JsonArray out = new JsonArray();
                for (JsonElement e : db.arr("agreements")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.addProperty("configValue", abs(r, str(c, "configValue")));
                    out.add(c);
                }
                return Reply.ok(out);
            }
            case "sys/pbconf":
                return Reply.ok(a(db.where("conf", "configGroup", r.need("group"))));
            case "sys/pbupgrade":
                return Reply.ok(upgrade(r));
            case "sys/pbareacountrycode":
                return Reply.ok(db.arr("countries"));
            case "sys/pbarea": {
                JsonArray out = new JsonArray();
                for (JsonElement e : db.arr("regions")) {
                    JsonObject g = e.getAsJsonObject();
                    out.add(o("id", str(g, "id"), "areaName", str(g, "localName"), "parentId", str(g, "parentId")));
                }
                return Reply.ok(out);
            }
            case "sys/pborc":
                return ocr(r);
            case "mkt/pbarenc": {
                String parent = r.s("parentId").isEmpty() ? "0" : r.s("parentId");
                String country = r.s("countryCode").replace("+", "");
                java.util.List<JsonObject> l = db.filter("regions", g -> parent.equals(str(g, "parentId"))
                        && (!"0".equals(parent) || country.equals(str(g, "countryCode"))));
                // A country without seeded regions gets every top level.
                if (l.isEmpty() && "0".equals(parent)) l = db.where("regions", "parentId", "0");
                return Reply.ok(a(l));
            }
            case "que/pbfeed": {
                User u = r.me();
                String content = r.need("content");
                db.feedback.add(o("userid", u.userid, "type", r.s("type"), "content", content,
                        "photos", r.s("photos"), "createTime", Store.now()));
                return Reply.ok(null, "thank you for your feedback");
            }
            case "que/pbhelp": {
                String type = r.s("type");
                JsonArray out = new JsonArray();
                for (JsonObject h : db.filter("help", h -> type.isEmpty() || type.equals(str(h, "type")))) {
                    out.add(o("question", str(h, "question"), "answer", str(h, "answer")));
                }
                return Reply.ok(out);
            }
            case "que/pbkeys":
                return Reply.ok(db.arr("secretQuestions"));
            case "sec/pbdetail": {
                User u = r.me();
                return Reply.ok(o("secretKey", u.secretKey, "secretNo", u.secretNo, "secretValue", u.secretValue));
            }
            case "sec/pbset": {
                User u = r.me();
                u.secretKey = r.need("secretkey");
                u.secretValue = r.need("secretvalue");
                u.secretNo = r.s("secretno");
                return Reply.ok(null, "security question saved");
            }
            default:
                return null;
        }
    }

    /** isupdate when the seeded release (seed.json "upgrade") is newer than the version the app sends. */
    private JsonObject upgrade(Req r) {
        JsonObject up = db.obj("upgrade");
        String latest = str(up, "version");
        // Without a version to compare (none sent), no update is offered.
        boolean newer = !r.s("version").replaceAll("\\D", "").isEmpty() && compareVersions(latest, r.s("version")) > 0;
        return o("isupdate", newer ? "1" : "0", "isforce", newer ? str(up, "isforce") : "0",
                "url", r.base() + "/download/" + str(up, "apk"), "version", latest, "desc", str(up, "desc"));
    }

    /** Compares "1.2.10"-style versions part by part; a version sent without dots ("1210") by its digits. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        if (x.length == 1 || y.length == 1) {
            return new java.math.BigInteger("0" + a.replaceAll("\\D", "")).compareTo(new java.math.BigInteger("0" + b.replaceAll("\\D", "")));
        }
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    /**
     * Stand-in for an ID-card OCR service: reads the card's fields from a QR code in the photo, whose
     * text carries realname=, idcard=, begin=, end= (yyyyMMdd) separated by ';', else the user's saved
     * real-name data. side 1 needs name and number, side 2 the dates.
     */
    private Reply ocr(Req r) {
        User u = r.me();
        String text = qrText(db.objects.get(db.objectKey(r.need("imgUrl"))));
        JsonObject c = u.idCard == null ? new JsonObject() : u.idCard;
        JsonObject out = o("realname", field(text, "realname", str(c, "realname")), "idcard", field(text, "idcard", str(c, "cardno")),
                "begin", field(text, "begin", str(c, "idCardStartTime")), "end", field(text, "end", str(c, "idCardEndTime")));
        boolean back = "2".equals(r.s("side"));
        if (back ? str(out, "begin").isEmpty() : str(out, "realname").isEmpty() || str(out, "idcard").isEmpty()) {
            throw new Fail("60001", "the card could not be read, please try another photo");
        }
        return Reply.ok(out);
    }

    /** The text of the QR code in the picture, or "" when it is no picture or holds no code. */
    private static String qrText(byte[] img) {
        try {
            BufferedImage b = ImageIO.read(new ByteArrayInputStream(img));
            int w = b.getWidth(), h = b.getHeight();
            RGBLuminanceSource source = new RGBLuminanceSource(w, h, b.getRGB(0, 0, w, h, null, 0, w));
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (Exception e) {
            return "";
        }
    }

    /** The value after "key=" in the text, up to ';' or a line end. */
    private static String field(String text, String key, String fallback) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|[^a-z])" + key + "=([^;\\r\\n]+)").matcher(text);
        return m.find() ? m.group(1).trim() : fallback;
    }

    /**
     * Seed page paths are relative ("/h5/x.html"); the app opens them on this server. Seed pictures are
     * bucket keys ("img/x.jpg"), answered as they are: the app joins them to its bucket root.
     */
    static String abs(Req r, String path) {
        return path.startsWith("/") ? r.base() + path : path;
    }
}
