// Stand-in for the backend's merchant service: shop/*.do (store search, categories, store and
// goods details, comments, favourites, coupons, activities). Stores and goods come from seed.json.
package org.fc.yunpay.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.fc.yunpay.stubserver.StubServer.Fail;
import org.fc.yunpay.stubserver.StubServer.Reply;
import org.fc.yunpay.stubserver.StubServer.Req;
import org.fc.yunpay.stubserver.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static org.fc.yunpay.stubserver.Store.o;
import static org.fc.yunpay.stubserver.Store.str;

class ShopApi implements StubServer.Handler {

    private final Store db;

    ShopApi(Store db) {
        this.db = db;
    }

    @Override
    public Reply handle(String name, Req r) {
        switch (name) {
            case "pbsou": return search(r);
            case "pbqgl": {
                Reply rep = search(r);
                JsonObject d = rep.data.getAsJsonObject();
                d.add("goodslist", goodsList(r, ""));
                return rep;
            }
            case "pbflc": return Reply.ok(o("classify", db.arr("classify")));
            case "pbshx": return Reply.ok(store(r));
            case "pbshs": return favourite(r);
            case "pbjpl": return comments(r);
            case "pbfpl": return comment(r);
            case "pbqos": {
                JsonObject s = db.shopByMerchant(r.need("merchantId"));
                if (s == null) throw new Fail("70001", "store not found");
                int n = db.where("goods", "shopid", str(s, "shopid")).size();
                return Reply.ok(o("goodsSum", n, "isOpenShop", n > 0 ? "1" : "0", "shopId", str(s, "shopid"),
                        "shopUrl", InfoApi.abs(r, str(s, "shopurl"))));
            }
            case "pbqmg":
            case "pbqsg": {
                String shopId = r.has("shopId") ? r.s("shopId") : r.s("shopid");
                JsonArray list = goodsList(r, shopId);
                List<JsonElement> all = new ArrayList<>();
                list.forEach(all::add);
                int no = r.has("pageNo") ? r.i("pageNo", 1) : r.i("pageno", 1);
                int size = r.has("pageSize") ? r.i("pageSize", 10) : r.i("pagesize", 10);
                return Reply.ok(Store.page(all, no, size, "list"));
            }
            case "pbqgd": return Reply.ok(goodsDetail(r));
            case "pbacd": return Reply.ok(activity(r));
            case "pbact": {
                List<JsonObject> all = db.filter("activities", x -> true);
                return Reply.ok(Store.page(all, r.i("pageno", 1), r.i("pagesize", 10), "list"));
            }
            case "pbsjx": {
                JsonObject s = shopOrFail(r.need("shopid"));
                JsonArray out = new JsonArray();
                int i = 1;
                for (JsonElement p : s.getAsJsonArray("photos")) {
                    out.add(o("photosort", i++, "detailimg", str(p.getAsJsonObject(), "img")));
                }
                return Reply.ok(o("photos", out));
            }
            case "pbyhj": {
                JsonObject s = db.shopByMerchant(r.need("merchantid"));
                if (s == null) throw new Fail("70001", "store not found");
                return Reply.ok(o("configKey", "coupon", "configValue", "", "couponlist", s.getAsJsonArray("coupons")));
            }
            case "pbrms": {
                JsonArray hot = new JsonArray();
                for (JsonObject c : db.where("conf", "configGroup", "search")) hot.add(str(c, "configValue"));
                return Reply.ok(o("hotsearch", hot));
            }
            default:
                return null;
        }
    }

    private Reply search(Req r) {
        String words = r.s("searchname").trim().toLowerCase();
        String classify = r.s("classify");
        List<JsonObject> shops = db.filter("shops", s -> (classify.isEmpty() || classify.equals(str(s, "classify")))
                && (words.isEmpty() || (str(s, "shopname") + " " + str(s, "title") + " " + str(s, "address")).toLowerCase().contains(words)));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject s : shops) items.add(storeItem(r, s));
        if ("1".equals(r.s("scorepriority"))) {
            items.sort(Comparator.comparingDouble((JsonObject s) -> -num(str(s, "score"))));
        } else if (!"0".equals(r.s("distancepriority")) && !r.s("lat").isEmpty()) {
            items.sort(Comparator.comparingDouble(s -> num(str(s, "distance"))));
        }
        return Reply.ok(Store.page(items, r.i("pageno", 1), r.i("pagesize", 10), "shoplist"));
    }

    JsonObject storeItem(Req r, JsonObject s) {
        return o("img", str(s, "img"), "merchantid", str(s, "merchantid"), "title", str(s, "title"),
                "score", str(s, "score"), "shopname", str(s, "shopname"), "distance", distance(r, s),
                "shopid", str(s, "shopid"), "address", str(s, "address"), "scale", str(s, "scale"),
                "lng", str(s, "lng"), "lat", str(s, "lat"));
    }

    private JsonObject store(Req r) {
        JsonObject s = r.s("shopid").isEmpty() ? db.shopByMerchant(r.need("merchantid")) : shopOrFail(r.s("shopid"));
        if (s == null) throw new Fail("70001", "store not found");
        JsonObject m = s.deepCopy();
        JsonArray photos = m.getAsJsonArray("photos");
        m.remove("photos");
        m.remove("coupons");
        m.addProperty("shopurl", InfoApi.abs(r, str(s, "shopurl")));
        m.addProperty("photoshopsid", photos.size() > 0 ? str(photos.get(0).getAsJsonObject(), "photoshopsid") : "");
        m.addProperty("collectionstatus", r.user != null && r.user.favShops.contains(str(s, "shopid")) ? "1" : "2");
        m.addProperty("distance", distance(r, s));
        JsonArray ph = new JsonArray();
        for (JsonElement p : photos) {
            JsonObject x = p.getAsJsonObject().deepCopy();
            x.addProperty("shopid", str(s, "shopid"));
            ph.add(x);
        }
        return o("merchant", m, "photos", ph);
    }

    /** collectionstatus "1" adds the store to the user's favourites, "2" (or "0") removes it. */
    private Reply favourite(Req r) {
        User u = r.me();
        String shopid = r.s("shopid");
        if (shopid.isEmpty()) {
            JsonObject s = db.shopByMerchant(r.need("merchantid"));
            if (s == null) throw new Fail("70001", "store not found");
            shopid = str(s, "shopid");
        }
        shopOrFail(shopid);
        if ("1".equals(r.need("collectionstatus"))) {
            u.favShops.add(shopid);
            return Reply.ok(null, "added to favourites");
        }
        u.favShops.remove(shopid);
        return Reply.ok(null, "removed from favourites");
    }

    private Reply comments(Req r) {
        String shopid = r.need("shopid");
        List<JsonObject> list = new ArrayList<>();
        int i = 0;
        for (JsonObject c : db.comments) {
            i++;
            if (!shopid.equals(str(c, "shopid"))) continue;
            list.add(0, o("score", str(c, "score"), "commitid", str(c, "commitid").isEmpty() ? "c" + i : str(c, "commitid"),
                    "content", str(c, "content"), "createtime", str(c, "createtime"), "headimg", str(c, "headimg"),
                    "nickname", str(c, "nickname"), "refuserid", str(c, "refuserid")));
        }
        return Reply.ok(Store.page(list, r.i("pageno", 1), r.i("pagesize", 10), "comments"));
    }

    /** A review of a paid bill (streamno) at the store; one per bill. */
    private Reply comment(Req r) {
        User u = r.me();
        String shopid = r.need("shopid");
        shopOrFail(shopid);
        String score = r.need("score");
        Store.Trade t = r.s("streamno").isEmpty() ? null : db.trades.get(r.s("streamno"));
        if (t != null) {
            if (!t.userid.equals(u.userid)) throw new Fail("70002", "not your bill");
            if (t.commented) throw new Fail("70003", "already reviewed");
            t.commented = true;
        }
        db.comments.add(o("shopid", shopid, "score", score, "commitid", db.seq("C"), "content", r.s("content"),
                "createtime", Store.now(), "headimg", r.s("headimg").isEmpty() ? u.headimage : r.s("headimg"),
                "nickname", r.s("nickname").isEmpty() ? u.displayName() : r.s("nickname"), "refuserid", u.userid,
                "streamno", r.s("streamno")));
        return Reply.ok(null, "thank you for your review");
    }

    private JsonArray goodsList(Req r, String shopId) {
        JsonArray out = new JsonArray();
        for (JsonObject g : db.filter("goods", g -> shopId.isEmpty() ? !str(g, "shopid").isEmpty() : shopId.equals(str(g, "shopid")))) {
            out.add(o("goodsid", str(g, "goodsid"), "name", str(g, "goodsname"), "image", str(g, "goodsimg"),
                    "price", Store.yuan(Long.parseLong(str(g, "goodsamount"))), "rewardScore", str(g, "rewardScore"),
                    "goodsType", str(g, "goodstype"), "goodsUrl", r.base() + "/h5/goods/" + str(g, "goodsid")));
        }
        return out;
    }

    private JsonObject goodsDetail(Req r) {
        JsonObject g = db.goods(r.need("goodsid"));
        if (g == null) throw new Fail("70004", "goods not found");
        JsonObject s = db.shop(str(g, "shopid"));
        JsonObject goods = o("currencyType", str(g, "currencyType"), "goodsid", str(g, "goodsid"),
                "goodsname", str(g, "goodsname"), "goodsamount", Store.yuan(Long.parseLong(str(g, "goodsamount"))),
                "goodsimg", str(g, "goodsimg"), "merchantid", str(g, "merchantid"),
                "paymentid", str(g, "paymentid"), "goodsdesc", str(g, "goodsdesc"),
                "province", str(s, "province"), "provincekey", "", "city", str(s, "city"), "citykey", "",
                "region", str(s, "region"), "regionkey", "", "address", str(s, "address"),
                "collectionstate", r.user != null && r.user.favShops.contains(str(g, "shopid")) ? "1" : "2",
                "distance", s == null ? "" : distance(r, s), "phone", str(s, "phone"), "addresslineimg", "",
                "shopid", str(g, "shopid"), "goodstype", str(g, "goodstype"));
        return o("goods", goods, "detailimg", g.getAsJsonArray("detailimg"),
                "topimgs", g.getAsJsonArray("topimgs"));
    }

    private JsonObject activity(Req r) {
        JsonObject a = db.first("activities", "activityid", r.need("acid"));
        if (a == null) throw new Fail("70005", "activity not found");
        JsonObject g = db.goods(str(a, "goodsid"));
        JsonObject detail = a.deepCopy();
        detail.remove("detailimg");
        detail.addProperty("distance", distance(r, a));
        detail.addProperty("refgoodsid", str(a, "goodsid"));
        detail.addProperty("refmerchantid", str(g, "merchantid"));
        detail.addProperty("merchantaddress", str(db.shop(str(a, "shopid")), "address"));
        JsonObject goods = o("goodsid", str(g, "goodsid"), "goodsamount", g == null ? "0.00" : Store.yuan(Long.parseLong(str(g, "goodsamount"))),
                "goodsimg", str(g, "goodsimg"), "isvip", str(a, "isvip"), "isup", str(a, "isup"));
        return o("activitydetail", detail, "detailimg", a.getAsJsonArray("detailimg"), "goods", goods,
                "topimg", str(a, "topimg"));
    }

    private JsonObject shopOrFail(String shopid) {
        JsonObject s = db.shop(shopid);
        if (s == null) throw new Fail("70001", "store not found");
        return s;
    }

    /** Metres from the request's lng/lat to the place, "" without a location. */
    static String distance(Req r, JsonObject place) {
        double lat1 = num(r.s("lat")), lng1 = num(r.s("lng")), lat2 = num(str(place, "lat")), lng2 = num(str(place, "lng"));
        if ((lat1 == 0 && lng1 == 0) || (lat2 == 0 && lng2 == 0)) return "";
        double p = Math.PI / 180, dLat = (lat2 - lat1) * p, dLng = (lng2 - lng1) * p;
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1 * p) * Math.cos(lat2 * p) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return String.valueOf(Math.round(2 * 6371000 * Math.asin(Math.sqrt(h))));
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
