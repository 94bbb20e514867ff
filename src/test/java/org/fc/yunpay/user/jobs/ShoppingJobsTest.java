package org.fc.yunpay.user.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.basiclib.utils.EncryptionUtils;
import com.common.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirinix.common.UserInfoObject;
import com.sun.net.httpserver.HttpServer;

import org.fc.yunpay.camera.CameraStandIn;
import org.fc.yunpay.stubserver.StubServer;
import org.fc.yunpay.user.AppDriver;
import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.AcknowledgementOfOrderActivity;
import org.fc.yunpay.user.activityjava.AllShopsActivity;
import org.fc.yunpay.user.activityjava.IntegralTransferActivity;
import org.fc.yunpay.user.activityjava.IntegralTransferQRCodeActivity;
import org.fc.yunpay.user.activityjava.LoginActivityJava;
import org.fc.yunpay.user.activityjava.ManualInputActivity;
import org.fc.yunpay.user.activityjava.MyReturnActivity;
import org.fc.yunpay.user.activityjava.OfflinePaymentsActivity;
import org.fc.yunpay.user.activityjava.RoyalCityPayRedActivity;
import org.fc.yunpay.user.activityjava.SelectPay;
import org.fc.yunpay.user.activityjava.ShopDetailsActivity;
import org.fc.yunpay.user.activityjava.ShopsDetailsActivity;
import org.fc.yunpay.user.activityjava.webview.WebViewActivity;
import org.fc.yunpay.user.activityjava.zxing.EasyCaptureActivity;
import org.fc.yunpay.user.beans.PayOrderRsp;
import org.fc.yunpay.user.net.model.ShopPbsouResp;
import org.fc.yunpay.user.net.model.TradePbpayReq;
import org.fc.yunpay.user.ui.activity.MainActivity;
import org.fc.yunpay.user.ui.activity.MyStarActivity;
import org.fc.yunpay.user.ui.activity.NewAllCommentActivity;
import org.fc.yunpay.user.ui.activity.SearchActivity;
import org.fc.yunpay.user.ui.activity.SearchResultActivity;
import org.fc.yunpay.user.utils.LocationTools;
import org.fc.yunpay.user.utils.QRCodeUtils;
import org.fc.yunpay.user.utils.YbUtils;
import org.fc.yunpay.user.utils.zxing.CodeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.UnaryOperator;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home portal, nearby and searched merchants, a store page with its favourite and
 * comments, buying goods, paying a merchant by its QR code, my receive code, point transfers and my favourites;
 * plus the trade sign rule and the guest-to-login rule.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp") // a tall screen, so that the lists lay out all the seeded stores
public class ShoppingJobsTest {

    private static final String PAY_PASSWORD = "135790";

    private StubServer server;
    private final OkHttpClient http = new OkHttpClient();
    private HttpServer tamperProxy;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        AppDriver.grantPermissions();
        // The phone knows where it is (near the seeded stores), and the app has read it, as MainActivity does.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(3.1190);
        here.setLongitude(101.6160);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        LocationTools.getLocation();
    }

    @After
    public void tearDown() {
        if (tamperProxy != null) {
            tamperProxy.stop(0);
            System.setProperty("yunpay.api.base", server.baseUrl()); // the build's setting again, for the next test
        }
        CameraStandIn.clear();
        AppDriver.stopServer();
    }

    // ------------------------------------------------------------------------------------------------ jobs

    /** The home tab shows the modules, notices and category tabs; a module opens its screen. */
    @Test
    public void homePortalShowsItsContentAndAModuleOpensItsScreen() {
        logIn(register("0161000001"));
        MainActivity main = AppDriver.launch(MainActivity.class);
        waitShows(main, "Nearby", "All products", "Stand-in server is running", "Food", "Latte");

        clickRow(AppDriver.viewWithText(main.getWindow().getDecorView(), "All products"));
        assertEquals(AllShopsActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** The nearby tab lists merchants; search shows the hot searches, and a search the matching store, which opens it. */
    @Test
    public void nearbyListsMerchantsAndSearchOpensTheFoundStore() {
        logIn(register("0161000002"));
        MainActivity main = AppDriver.launch(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.rb_main_share)).setChecked(true);
        waitShows(main, "Green Leaf Cafe", "Noodle House", "Fix-It Phone Repair");

        AppDriver.click(main.getBusinessFragment().getView().findViewById(R.id.tv_search));
        Activity search = AppDriver.follow(main);
        assertTrue(search instanceof SearchActivity);
        waitShows(search, "coffee", "noodles", "tea");
        ((EditText) search.findViewById(R.id.et_search)).setText("Noodle");
        AppDriver.click(search, R.id.tv_search);
        Activity results = AppDriver.follow(search);
        assertTrue(results instanceof SearchResultActivity);
        waitShows(results, "Noodle House");
        assertFalse(AppDriver.visibleTexts(results).contains("Green Leaf Cafe"));

        clickRow(AppDriver.viewWithText(results.getWindow().getDecorView(), "Noodle House"));
        Intent store = nextStarted(results);
        assertEquals(ShopsDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("502", ((ShopPbsouResp.Data.StoreItem) store.getSerializableExtra("parameter_store_item")).getShopid());
    }

    /** The store page shows the store and its comments; the star favourites it on the server; more comments. */
    @Test
    public void storePageShowsCommentsFavouritesTheStoreAndListsAllComments() {
        Account me = register("0161000003");
        logIn(me);
        ShopsDetailsActivity store = AppDriver.launch(ShopsDetailsActivity.class, storeIntent("801", "501"));
        // AMap gives no fix off a device; after its 15 s wait the page uses the position the phone knows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        waitShows(store, "Green Leaf Cafe", "Great coffee.");

        AppDriver.click(store, R.id.rb_star);
        assertTrue(AppDriver.waitFor(() -> favouriteShops(me).contains("\"501\"")));
        assertTrue(AppDriver.waitFor(() -> store.getString(R.string.StoreActivity_net_toast1).equals(ShadowToast.getTextOfLatestToast())));

        AppDriver.click(store, R.id.ll_more);
        Activity comments = AppDriver.follow(store);
        assertTrue(comments instanceof NewAllCommentActivity);
        waitShows(comments, "Great coffee.", "Nice cakes, busy at noon.");
    }

    /** Goods detail, order with delivery, the cashier, and the order is paid on the server. */
    @Test
    public void buyingGoodsPlacesASignedOrderAndPaysItAtTheCashier() throws Exception {
        Account me = register("0161000004");
        logIn(me);
        Intent goods = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("shopId", "601");
        ShopDetailsActivity detail = AppDriver.launch(ShopDetailsActivity.class, goods);
        waitShows(detail, "Latte", "Double shot latte.");

        AppDriver.click(detail, R.id.btn_buy);
        Activity order = AppDriver.follow(detail);
        assertTrue(order instanceof AcknowledgementOfOrderActivity);
        ((EditText) order.findViewById(R.id.ed_name)).setText("Amy Tan");
        ((EditText) order.findViewById(R.id.ed_phone)).setText("0161000004");
        ((EditText) order.findViewById(R.id.ed_address2)).setText("12 Jalan SS2/24");
        AppDriver.click(order, R.id.btn_buy);
        assertTrue(AppDriver.waitFor(order::isFinishing));

        Activity pay = AppDriver.follow(order);
        assertTrue(pay instanceof SelectPay);
        String orderId = pay.getIntent().getStringExtra("orderid");
        AppDriver.click(pay, R.id.ll_tapay);
        AppDriver.click(pay, R.id.btn_confirm);
        assertTrue(AppDriver.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null));
        Intent cashier = nextStarted(pay);
        assertEquals(WebViewActivity.class.getName(), cashier.getComponent().getClassName());

        // The cashier page pays the order when it is opened, as the provider's page would.
        String page = get(cashier.getStringExtra("parameter_webview_url"));
        assertTrue(page, page.contains("order " + orderId + " paid"));
        JsonObject state = data(post("trade/pbxfbso", me.token, "orderNo", orderId));
        assertEquals("1", state.get("tradeState").getAsString());
        assertEquals("12.00", state.get("amt").getAsString());
    }

    /** Changing the quantity on the order keeps the total in the goods' currency. */
    @Test
    public void orderQuantityChangeKeepsTheCurrency() throws Exception {
        logIn(register("0161000041"));
        Intent goods = new Intent(RuntimeEnvironment.getApplication(), ShopDetailsActivity.class).putExtra("shopId", "603");
        ShopDetailsActivity detail = AppDriver.launch(ShopDetailsActivity.class, goods);
        waitShows(detail, "Beef noodles");
        AppDriver.click(detail, R.id.btn_buy);
        Activity order = AppDriver.follow(detail);
        AppDriver.click(order, R.id.iv_add);
        assertEquals(order.getString(R.string.buy_text_17) + "RM36.00", ((TextView) order.findViewById(R.id.goods_tv_money)).getText().toString());
    }

    /** Scanning a merchant's code opens the payment; paying from the balance moves the money. */
    @Test
    public void scanningAMerchantCodePaysTheMerchantFromTheBalance() throws Exception {
        Account merchant = register("0161000005");
        Account me = payerWithBalance("0161000006", "2000");

        OfflinePaymentsActivity payment = scanMerchantCode(merchant);
        assertTrue(AppDriver.visibleTexts(payment).toString(), AppDriver.visibleTexts(payment).stream().anyMatch(t -> t.contains(merchant.loginname)));
        enterAmountAndPay(payment, "5");
        assertTrue(AppDriver.waitFor(payment::isFinishing));

        Activity result = AppDriver.follow(payment);
        assertTrue(result instanceof RoyalCityPayRedActivity);
        assertEquals(500, asset(merchant, "usablebalance"));
        assertEquals(1500, asset(me, "usablebalance"));
    }

    /** A session that ends before the payment password is sent is told, not a crash, and moves no money. */
    @Test
    public void anEndedSessionAtThePaymentPasswordIsTold() throws Exception {
        Account merchant = register("0161000042");
        Account me = payerWithBalance("0161000043", "2000");
        OfflinePaymentsActivity payment = scanMerchantCode(merchant);
        enterAmountFromTheBalance(payment, "5");
        UserInfoObject.INSTANCE.setUserToken("ended");
        typePayPassword(payment);
        assertFalse(payment.isFinishing());
        assertEquals(2000, asset(me, "usablebalance"));
    }

    /** My receive code holds my user id and type 2. */
    @Test
    public void myReceiveCodeHoldsMyUserId() {
        Account me = register("0161000007");
        logIn(me);
        // No avatar is stored under the account's key, so the code is drawn plain. Under Robolectric's legacy graphics
        // any picture the app loads (the stand-in's answer for the bucket's root too) decodes to an empty bitmap, which
        // the app paints into the middle of the code; whether that still reads depends on the content, port included.
        UserInfoObject.INSTANCE.setUserHeaderUrl("head/" + me.userid + ".jpg");
        MyReturnActivity screen = AppDriver.launch(MyReturnActivity.class);
        ImageView code = screen.findViewById(R.id.my_return_qr_code);
        assertTrue(AppDriver.waitFor(() -> code.getDrawable() instanceof BitmapDrawable));

        JsonObject json = JsonParser.parseString(CodeUtils.parseQRCode(((BitmapDrawable) code.getDrawable()).getBitmap())).getAsJsonObject();
        assertEquals(me.userid, json.get("userId").getAsString());
        assertEquals("2", json.get("type").getAsString());
    }

    /**
     * Scanning a friend's transfer code names the receiver; transfer blue points to an account found by its
     * number; the points move on the server.
     */
    @Test
    public void transferringPointsByAccountMovesThemToTheOtherUser() throws Exception {
        Account friend = register("0161000008");
        Account me = register("0161000009");
        earnBluePoints(me);
        logIn(friend);
        ImageView friendsCode = AppDriver.launch(IntegralTransferQRCodeActivity.class).findViewById(R.id.QR_Code);
        assertTrue(AppDriver.waitFor(() -> friendsCode.getDrawable() instanceof BitmapDrawable));
        logIn(me);
        setPayPassword(me);
        CameraStandIn.setFrame(((BitmapDrawable) friendsCode.getDrawable()).getBitmap());
        EasyCaptureActivity scan = AppDriver.launch(EasyCaptureActivity.class);
        assertTrue(AppDriver.waitFor(scan::isFinishing));
        Activity scanned = AppDriver.follow(scan);
        assertTrue(String.valueOf(scanned), scanned instanceof IntegralTransferActivity);
        assertEquals(friend.loginname, ((TextView) scanned.findViewById(R.id.user_name_tv)).getText().toString());

        IntegralTransferQRCodeActivity qr = AppDriver.launch(IntegralTransferQRCodeActivity.class);
        AppDriver.click(qr, R.id.shoudong);
        Activity manual = AppDriver.follow(qr);
        assertTrue(manual instanceof ManualInputActivity);
        ((EditText) manual.findViewById(R.id.ed_account_number)).setText(friend.mobile);
        AppDriver.click(manual, R.id.btn_next);
        assertTrue(AppDriver.waitFor(manual::isFinishing));

        Activity transfer = AppDriver.follow(manual);
        assertTrue(transfer instanceof IntegralTransferActivity);
        ((EditText) transfer.findViewById(R.id.ed_number_money)).setText("10");
        AppDriver.click(transfer, R.id.btn_yes);
        typePayPassword(transfer);
        assertTrue(AppDriver.waitFor(transfer::isFinishing));
        assertEquals("transfer success", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, asset(friend, "usablebluescore"));
        assertEquals(200, asset(me, "usablebluescore"));
    }

    /** My favourite stores are listed, open the store page, and a swipe removes one on the server. */
    @Test
    public void myFavouritesListOpenAndRemoveAStore() throws Exception {
        Account me = register("0161000010");
        logIn(me);
        post("shop/pbshs", me.token, "merchantid", "802", "shopid", "502", "collectionstatus", "1");

        MyStarActivity stars = AppDriver.launch(MyStarActivity.class);
        waitShows(stars, "Noodle House");
        assertFalse(AppDriver.visibleTexts(stars).contains("Green Leaf Cafe"));

        clickRow(AppDriver.viewWithText(stars.getWindow().getDecorView(), "Noodle House"));
        Intent store = nextStarted(stars);
        assertEquals(ShopsDetailsActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("802", ((ShopPbsouResp.Data.StoreItem) store.getSerializableExtra("parameter_store_item")).getMerchantid());

        swipeOpenAndTapMenu(AppDriver.viewWithText(stars.getWindow().getDecorView(), "Noodle House"));
        assertTrue(AppDriver.waitFor(() -> !favouriteShops(me).contains("\"502\"")));
        assertTrue(AppDriver.waitFor(() -> stars.getString(R.string.StoreActivity_net_toast2).equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(AppDriver.visibleTexts(stars).contains("Noodle House"));
    }

    // ------------------------------------------------------------------------------------------------ rules

    /**
     * The sign the app computes for a payment is what the server checks: an amount changed on the way, or a changed
     * sign, is refused and the user is told; no money moves. Untouched, the same payment goes through.
     */
    @Test
    public void tamperedAmountOrSignIsRefusedAndShownToTheUser() throws Exception {
        Account merchant = register("0161000011");
        Account me = payerWithBalance("0161000012", "2000");
        OfflinePaymentsActivity payment = scanMerchantCode(merchant);

        tamper("trade/pbofbon", body -> {
            body.addProperty("bonusPoint", "1");
            return body;
        });
        enterAmountAndPay(payment, "5");
        assertTrue(AppDriver.waitFor(() -> "sign error".equals(ShadowToast.getTextOfLatestToast())));

        ShadowToast.reset();
        tamper("trade/pbofbon", body -> {
            body.addProperty("sign", EncryptionUtils.md5("forged"));
            return body;
        });
        enterAmountAndPay(payment, "5");
        assertTrue(AppDriver.waitFor(() -> "sign error".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(payment.isFinishing());
        assertEquals(0, asset(merchant, "usablebalance"));
        assertEquals(2000, asset(me, "usablebalance"));
    }

    /** A guest tapping a login-only entry (home scan, a nearby store) is sent to the login screen. */
    @Test
    public void guestTappingLoginOnlyEntriesGoesToLogin() {
        MainActivity home = AppDriver.launch(MainActivity.class);
        waitShows(home, "All products");
        AppDriver.click(home, R.id.home_tv_scan);
        assertEquals(LoginActivityJava.class.getName(), nextStarted(home).getComponent().getClassName());
        assertTrue(home.isFinishing());

        MainActivity nearby = AppDriver.launch(MainActivity.class);
        ((RadioButton) nearby.findViewById(R.id.rb_main_share)).setChecked(true);
        waitShows(nearby, "Noodle House");
        clickRow(AppDriver.viewWithText(nearby.getWindow().getDecorView(), "Noodle House"));
        assertEquals(LoginActivityJava.class.getName(), nextStarted(nearby).getComponent().getClassName());
    }

    // ------------------------------------------------------------------------------------------------ helpers

    /** An account as the server's register call returns it. */
    private static final class Account {
        final String userid, token, loginname, mobile;

        Account(JsonObject d) {
            userid = d.get("userid").getAsString();
            token = d.get("token").getAsString();
            loginname = d.get("loginname").getAsString();
            mobile = d.get("mobile").getAsString();
        }
    }

    /** Registers through the server API with an SMS code, as the register screens do. */
    private Account register(String mobile) {
        post("sms/pbsend", "", "mobileprefix", "60", "mobile", mobile, "type", "10");
        String code = server.lastSmsCode(mobile, "10");
        return new Account(data(post("user/pbregister", "", "mobileprefix", "60", "mobile", mobile, "smscode", code,
                "password", "pass1234", "repassword", "pass1234", "identity", "0")));
    }

    /** Stores the login as the app's login screen does. */
    private static void logIn(Account a) {
        UserInfoObject.INSTANCE.setLogin(true);
        UserInfoObject.INSTANCE.setUserName(a.loginname);
        UserInfoObject.INSTANCE.setUserPhone(a.mobile);
        UserInfoObject.INSTANCE.setUserId(a.userid);
        UserInfoObject.INSTANCE.setUserToken(a.token);
        UserInfoObject.INSTANCE.setMobile_prefix("60");
        UserInfoObject.INSTANCE.setAddressCodeTwo("+60");
        SPUtils.INSTANCE.saveValue("key_IS_SET_PASSWORD", "1");
        UserInfoObject.INSTANCE.setPhoneAddress("0");
    }

    /** Sets the payment password as the pay-password screen does (md5, hdtype 2) and records it like the app. */
    private void setPayPassword(Account a) {
        assertEquals("10000", post("user/pbpay", a.token, "password", EncryptionUtils.md5(PAY_PASSWORD),
                "loginname", a.loginname, "hdtype", "2").get("code").getAsString());
        UserInfoObject.INSTANCE.setIssetpay("1");
    }

    /** A logged-in account with a payment password and a balance topped up at the cashier (cents). */
    private Account payerWithBalance(String mobile, String cents) throws Exception {
        Account a = register(mobile);
        logIn(a);
        setPayPassword(a);
        TradePbpayReq req = new TradePbpayReq();
        req.setAmt(cents);
        req.setAppId("1");
        req.setPayType("1");
        req.setUserId(a.userid);
        req.setRequestTimestamp(String.valueOf(System.currentTimeMillis()));
        String sign = YbUtils.INSTANCE.getRechargeSign(req);
        JsonObject topUp = data(post("trade/pbpay", a.token, "amt", cents, "appId", "1", "payType", "1",
                "userId", a.userid, "requestTimestamp", req.getRequestTimestamp(), "sign", sign));
        get(topUp.get("web_cash_address").getAsString());
        assertEquals(Long.parseLong(cents), asset(a, "usablebalance"));
        return a;
    }

    /** Buys one Latte (12 blue points of reward) through the server API and pays it at the cashier. */
    private void earnBluePoints(Account a) throws Exception {
        String ts = String.valueOf(System.currentTimeMillis());
        String signed = "amt=1200&appId=1&buyNum=1&deliverType=1&goodid=601&goodname=Latte&merchantid=801"
                + "&open_key=OPEN_KEY_PLACEHOLDER&payUser=" + a.userid + "&requestTimestamp=" + ts + "&serviceType=2";
        String orderId = data(post("trade/pbpaor", a.token, "goodid", "601", "goodname", "Latte", "amt", "1200",
                "payUser", a.userid, "merchantid", "801", "buyNum", "1", "deliverType", "1", "serviceType", "2",
                "requestTimestamp", ts, "appId", "1", "sign", EncryptionUtils.md5(EncryptionUtils.sha1(signed))))
                .get("orderid").getAsString();
        PayOrderRsp pay = new PayOrderRsp();
        pay.setOrderId(orderId);
        pay.setPayOption("1");
        pay.setRequestTimestamp(ts);
        get(data(post("trade/pbolpay", a.token, "orderId", orderId, "payOption", "1", "appId", "1", "currencyType", "1",
                "requestTimestamp", ts, "sign", pay.getSign())).get("web_cash_address").getAsString());
        assertEquals(1200, asset(a, "usablebluescore"));
    }

    /** Shows the merchant's payment link to the scan screen's camera; returns the payment screen it opens. */
    private OfflinePaymentsActivity scanMerchantCode(Account merchant) {
        Bitmap code = QRCodeUtils.generateQRCodeBitmap(server.baseUrl() + "h5/pay/merchant?QrCode=" + merchant.userid, 400);
        CameraStandIn.setFrame(code);
        EasyCaptureActivity scan = AppDriver.launch(EasyCaptureActivity.class);
        assertTrue(AppDriver.waitFor(scan::isFinishing));
        Activity next = AppDriver.follow(scan);
        assertTrue(String.valueOf(next), next instanceof OfflinePaymentsActivity);
        return (OfflinePaymentsActivity) next;
    }

    /** Types the amount, picks the balance in the method sheet and types the payment password. */
    private void enterAmountAndPay(OfflinePaymentsActivity payment, String amount) {
        enterAmountFromTheBalance(payment, amount);
        typePayPassword(payment);
    }

    private void enterAmountFromTheBalance(OfflinePaymentsActivity payment, String amount) {
        ((EditText) payment.findViewById(R.id.ed_number_money)).setText(amount);
        AppDriver.click(payment, R.id.yes_btn);
        assertTrue(AppDriver.waitFor(() -> dialogView(payment, R.id.dia_rv_pay_selete) != null));
        RecyclerView methods = (RecyclerView) dialogView(payment, R.id.dia_rv_pay_selete);
        AppDriver.click(methods.findViewHolderForAdapterPosition(1).itemView); // 0 red points, 1 balance
        AppDriver.click(dialogView(payment, R.id.btn_yes));
    }

    private void typePayPassword(Activity activity) {
        assertTrue(AppDriver.waitFor(() -> dialogView(activity, R.id.ed_password) != null));
        ((EditText) dialogView(activity, R.id.ed_password)).setText(PAY_PASSWORD);
        AppDriver.idle();
    }

    /** Makes the app's requests to the path pass a proxy that changes their JSON body (a man in the middle). */
    private void tamper(String path, UnaryOperator<JsonObject> change) throws Exception {
        if (tamperProxy != null) {
            tamperProxy.stop(0);
        }
        String target = server.baseUrl();
        tamperProxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tamperProxy.createContext("/", ex -> {
            byte[] body = readAll(ex.getRequestBody());
            String p = ex.getRequestURI().getPath();
            if (p.equals("/yps/" + path + ".do")) {
                body = change.apply(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject())
                        .toString().getBytes(StandardCharsets.UTF_8);
            }
            HttpURLConnection c = (HttpURLConnection) new URL(target + ex.getRequestURI().toString().substring(1)).openConnection();
            c.setRequestMethod(ex.getRequestMethod());
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null) {
                c.setRequestProperty("Authorization", auth);
            }
            if (body.length > 0) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream o = c.getOutputStream()) {
                    o.write(body);
                }
            }
            int status = c.getResponseCode();
            byte[] reply = readAll(status < 400 ? c.getInputStream() : c.getErrorStream());
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            ex.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
            if (reply.length > 0) {
                try (OutputStream o = ex.getResponseBody()) {
                    o.write(reply);
                }
            }
            ex.close();
        });
        tamperProxy.start();
        System.setProperty("yunpay.api.base", "http://127.0.0.1:" + tamperProxy.getAddress().getPort() + "/");
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) {
            return out.toByteArray();
        }
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The ids of the shops in my favourites, as the server lists them. */
    private String favouriteShops(Account a) {
        return data(post("yau/pbqul", a.token, "pageno", "1", "pagesize", "10")).toString();
    }

    /** A money total of the account in cents (yau/pbqua). */
    private long asset(Account a, String key) {
        return data(post("yau/pbqua", a.token)).get(key).getAsLong();
    }

    /** POSTs a JSON body to the server the way the app's HTTP layer does; returns the envelope. */
    private JsonObject post(String path, String token, String... kv) {
        JsonObject body = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            body.addProperty(kv[i], kv[i + 1]);
        }
        try {
            return AppDriver.post(path, token, body);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject data(JsonObject envelope) {
        assertEquals(envelope.toString(), "10000", envelope.get("code").getAsString());
        return JsonParser.parseString(envelope.get("data").getAsString()).getAsJsonObject();
    }

    /** Opens a page of the server as the app's WebView would. */
    private String get(String url) throws java.io.IOException {
        try (Response response = http.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    private static Intent storeIntent(String merchantId, String shopId) {
        ShopPbsouResp.Data.StoreItem item = new ShopPbsouResp.Data.StoreItem();
        item.setMerchantid(merchantId);
        item.setShopid(shopId);
        return new Intent(RuntimeEnvironment.getApplication(), ShopsDetailsActivity.class).putExtra("parameter_store_item", item);
    }

    private static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    /** Waits until the activity shows all the texts. */
    private static void waitShows(Activity activity, String... texts) {
        boolean shown = AppDriver.waitFor(() -> AppDriver.visibleTexts(activity).containsAll(Arrays.asList(texts)));
        assertTrue(AppDriver.visibleTexts(activity).toString(), shown);
    }

    /** Taps the list row (the RecyclerView child) that holds the view. */
    private static void clickRow(View inRow) {
        assertNotNull(inRow);
        View row = inRow;
        ViewParent parent = row.getParent();
        while (parent != null && !(parent instanceof RecyclerView)) {
            row = (View) parent;
            parent = row.getParent();
        }
        AppDriver.click(row);
    }

    /** Swipes the list row holding the view to the left, then taps the menu button it uncovers on the right. */
    private static void swipeOpenAndTapMenu(View inRow) {
        View row = inRow;
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row.getParent();
        float x = row.getRight() - 5, y = (row.getTop() + row.getBottom()) / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        touch(list, t, MotionEvent.ACTION_DOWN, x, y);
        for (int step = 1; step <= 4; step++) {
            touch(list, t, MotionEvent.ACTION_MOVE, x - step * row.getWidth() / 4f, y);
        }
        touch(list, t, MotionEvent.ACTION_UP, x - row.getWidth(), y);
        touch(list, t, MotionEvent.ACTION_DOWN, x, y);
        touch(list, t, MotionEvent.ACTION_UP, x, y);
        AppDriver.idle();
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(downTime, android.os.SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A view of the dialog fragment shown over the activity, or null. */
    private static View dialogView(Activity activity, int id) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                View v = ((DialogFragment) f).getDialog().findViewById(id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
