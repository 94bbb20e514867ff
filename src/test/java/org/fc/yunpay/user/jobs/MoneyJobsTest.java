/*
 * Runs the app's money screens under Robolectric against a stub server that each test starts
 * fresh, with a newly registered account. Helpers call the server APIs directly to build state
 * (top-ups, payment password, Alipay binding, paid orders) and to read it back (asset totals,
 * bills, password checks). The test bodies launch activities through AppDriver, fill fields,
 * click, and follow the activity each screen starts. UserInfoObject is the singleton that carries
 * login data and flags between the helpers and the screens, so register must run before any other
 * helper, because the helpers read its user id and login name. Screens load asynchronously, so
 * every check on loaded data polls with AppDriver.waitFor.
 */
package org.fc.yunpay.user.jobs;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.basiclib.utils.EncryptionUtils;
import com.google.gson.Gson;
import com.mirinix.common.UserInfoObject;

import org.fc.yunpay.stubserver.StubServer;
import org.fc.yunpay.user.AppDriver;
import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.ExchangeIntegralActivity;
import org.fc.yunpay.user.activityjava.MoneyPassThreeWordActivity;
import org.fc.yunpay.user.activityjava.MoneyPassTwoWordActivity;
import org.fc.yunpay.user.activityjava.MoneyPassWordActivity;
import org.fc.yunpay.user.activityjava.PaymentDetailsActivity;
import org.fc.yunpay.user.activityjava.SelectPayActivity;
import org.fc.yunpay.user.activityjava.TopUpBonusPointsActivity;
import org.fc.yunpay.user.activityjava.bank.AddBankCardActivity;
import org.fc.yunpay.user.activityjava.bank.AddBankSuccessActivity;
import org.fc.yunpay.user.activityjava.bank.AddBankVerifySMSActivity;
import org.fc.yunpay.user.activityjava.bank.BankListActivity;
import org.fc.yunpay.user.activityjava.bank.UnBindingBankCardActivity;
import org.fc.yunpay.user.activityjava.securitypaypassword.AssetPasswordVerificationActivity;
import org.fc.yunpay.user.activityjava.securitypaypassword.MoneyNewPassTwoWordActivity;
import org.fc.yunpay.user.activityjava.securitypaypassword.MoneyNewPassWordActivity;
import org.fc.yunpay.user.activityjava.webview.SelectPayWebViewActivity;
import org.fc.yunpay.user.apijava.SelectPayAPI;
import org.fc.yunpay.user.beans.LoginBeansJava;
import org.fc.yunpay.user.beans.MarkOrderRsp;
import org.fc.yunpay.user.beans.OrderIdEntity;
import org.fc.yunpay.user.beans.PayOrderRsp;
import org.fc.yunpay.user.fragmentjava.HomeFragmentJava;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.HttpUtilsJava;
import org.fc.yunpay.user.net.ConvertToBody;
import org.fc.yunpay.user.net.RetrofitClient;
import org.fc.yunpay.user.net.model.MyPurseModel;
import org.fc.yunpay.user.net.model.PbregisterReq;
import org.fc.yunpay.user.net.model.PbregisterResp;
import org.fc.yunpay.user.net.model.SmsPbsendReq;
import org.fc.yunpay.user.net.model.TradePbpayReq;
import org.fc.yunpay.user.net.model.TradePbpayResp;
import org.fc.yunpay.user.net.model.TradePbuwdaReq;
import org.fc.yunpay.user.net.model.YauPbquaResp;
import org.fc.yunpay.user.ui.activity.AssetDetailActivity;
import org.fc.yunpay.user.ui.activity.BalanceActivity;
import org.fc.yunpay.user.ui.activity.DetailsActivity;
import org.fc.yunpay.user.ui.activity.MainActivity;
import org.fc.yunpay.user.ui.activity.ShareRedActivity;
import org.fc.yunpay.user.ui.activity.SignActivity;
import org.fc.yunpay.user.ui.activity.TaskScoreActivity;
import org.fc.yunpay.user.ui.activity.UserInformationActivity;
import org.fc.yunpay.user.ui.activity.VipActivity;
import org.fc.yunpay.user.utils.YbUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "me" tab, assets and their history, withdrawal, the daily red bonus, bank
 * cards, the payment password, VIP and the daily check-in; plus the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    /**
     * Mobile prefix sent with PHONE at registration; register also builds the "+"-prefixed address
     * code from the prefix the server returns.
     */
    private static final String PREFIX = "86";
    /**
     * The account's number, used for registration, for SMS code lookups and in the card form; the
     * me-tab test expects only its last four digits to show.
     */
    private static final String PHONE = "13800138000";
    /**
     * Six digits, stored by setPayPassword; the withdraw and unbind flows type it into their
     * password dialogs.
     */
    private static final String PAY_PASSWORD = "135790";

    /**
     * Replaced in every setUp; tests read from it the SMS codes it records for a phone and a type
     * string.
     */
    private StubServer server;

    /**
     * The server must be running before register, because register both calls the API and reads
     * the SMS code the server recorded.
     */
    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        AppDriver.grantPermissions();
        register();
    }

    @After
    public void tearDown() {
        // Stops the server through AppDriver, which started it, rather than through the field.
        AppDriver.stopServer();
    }

    // ------------------------------------------------------------------ jobs

    /** The "me" tab shows the account (masked phone, invite code) and its asset totals. */
    @Test
    public void meTabShowsTheAccountAndItsAssets() throws Exception {
        // 12345 cents tops up 123.45 yuan, which is the text both the visible-text wait and the
        // total check expect.
        topUp(12345);
        MainActivity main = AppDriver.launch(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.rb_main_mine)).setChecked(true);

        // The tab fills in after its requests return, so the test polls until the total appears
        // before it looks up the fragment.
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(main).contains("123.45")));
        HomeFragmentJava me = null;
        // No break: if several HomeFragmentJava instances are attached, the last one listed is
        // used.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragmentJava) me = (HomeFragmentJava) f;
        }
        assertNotNull(me);
        // An effectively final copy of me, so the lambdas below can capture it.
        HomeFragmentJava tab = me;
        // The phone is masked: the label ends in the last four digits "8000", but the next check
        // requires that the full number is absent.
        assertTrue(AppDriver.waitFor(() -> tab.getTvUserPhone().getText().toString().endsWith("8000")));
        assertFalse(tab.getTvUserPhone().getText().toString().contains(PHONE));
        // The invite label must end with a colon followed by the code that register stored from
        // the login response.
        assertTrue(tab.getHomeFragmentInvitationFriend().getText().toString().endsWith(":" + UserInfoObject.INSTANCE.getInviteCode()));
        assertEquals("123.45", tab.getTvCommAll().getText().toString());
    }

    /** The totals, then the history of the balance with the top-up line. */
    @Test
    public void assetsShowTotalsAndTheirHistory() throws Exception {
        // 10000 cents is 100 yuan, shown as "¥ 100.00" on the details page.
        topUp(10000);
        DetailsActivity details = AppDriver.launch(DetailsActivity.class);
        assertTrue(AppDriver.waitFor(() -> "¥ 100.00".equals(text(details, R.id.tv_balance))));

        AppDriver.click(details, R.id.iv_right_text);
        // follow returns the activity that details started with the click, which must be the
        // history screen.
        Activity history = AppDriver.follow(details);
        assertTrue(history instanceof AssetDetailActivity);
        ((RadioButton) history.findViewById(R.id.rb_asset_balance)).setChecked(true);
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(history).contains("top-up")));
        // The visible texts are the failure message, and a line such as "+100.00" satisfies the
        // check.
        assertTrue(AppDriver.visibleTexts(history).toString(), AppDriver.visibleTexts(history).stream().anyMatch(t -> t.startsWith("+") && t.endsWith("100.00")));
    }

    /** Withdraw part of the balance to the bound Alipay account, with the payment password. */
    @Test
    public void withdrawTheBalanceToAlipay() throws Exception {
        // 10000 cents gives a 100.00 yuan balance; the helper also stores the payment password and
        // binds Alipay.
        readyToWithdraw(10000);
        ExchangeIntegralActivity exchange = openExchange();
        // Picking WeChat, not bound yet, in the account chooser leads to the profile to bind it.
        AppDriver.click(exchange, R.id.rl_select);
        RecyclerView accounts = (RecyclerView) dialogView(exchange, R.id.dia_rv_pay_selete);
        AppDriver.click(accounts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item));
        assertEquals(UserInformationActivity.class.getName(), shadowOf(exchange).getNextStartedActivity().getComponent().getClassName());

        ((EditText) exchange.findViewById(R.id.et_input)).setText(".");
        AppDriver.click(exchange, R.id.bt_yes);
        assertEquals(exchange.getString(R.string.dlg_text_10), ShadowToast.getTextOfLatestToast());

        ((EditText) exchange.findViewById(R.id.et_input)).setText("40");
        AppDriver.click(exchange, R.id.bt_yes);
        // The confirm dialog comes first, and then the password dialog whose field is filled next.
        AppDriver.click(dialogView(exchange, R.id.btn_yes));
        ((EditText) dialogView(exchange, R.id.ed_password)).setText(PAY_PASSWORD);

        // No click follows the password: the test expects entering the six digits to submit, and
        // waits for the page to close.
        assertTrue(AppDriver.waitFor(exchange::isFinishing));
        Activity receipt = AppDriver.follow(exchange);
        assertTrue(receipt instanceof PaymentDetailsActivity);
        // The receipt shows the requested 40, the 39.60 paid out and a 0.40 fee, which is 1% of
        // 40.
        assertTrue(AppDriver.visibleTexts(receipt).toString(),
                AppDriver.visibleTexts(receipt).containsAll(Arrays.asList("40", "39.60", "0.40")));
        // 100.00 minus the full 40 leaves 60.00, so the fee comes out of the 40, not on top of it.
        assertEquals("60.00", assets().getUsablebalance());
    }

    /** The red-packet page shows the day's bonus in yuan, already credited (the seeded bonus.auto.status is 1). */
    @Test
    public void redPacketPageShowsTheDailyBonusCredited() throws Exception {
        // 50.00 yuan is enough for the 12.00 yuan latte paid next from the balance.
        topUp(5000);
        buyWithBalance("601", "Latte", "801", "1200");
        // The flag is set before the launch so the page reads it as it opens; with it the test
        // expects no bonus dialog.
        UserInfoObject.INSTANCE.setShowRedSingin("0");

        ShareRedActivity red = AppDriver.launch(ShareRedActivity.class);
        // The page's label format, filled with the 0.01 yuan bonus.
        String today = String.format(red.getString(R.string.asset_detail_item_text_30), "0.01");
        assertTrue(AppDriver.waitFor(() -> today.equals(text(red, R.id.tv_money_today))));
        // dialogView returns null when no showing dialog holds the view, so this asserts that no
        // dialog with that title is open.
        assertNull(dialogView(red, R.id.tv_is_red_money_today_title));
        // The bonus is already in the usable bonus total, without any claim step.
        assertEquals("0.01", assets().getUsablebonus());
    }

    /** With bonus.auto.status 1 the bonus list shows the day's record claimed, with nothing to confirm. */
    @Test
    public void bonusListShowsTheDayCreditedByItself() throws Exception {
        topUp(5000);
        buyWithBalance("601", "Latte", "801", "1200");
        TopUpBonusPointsActivity list = AppDriver.launch(TopUpBonusPointsActivity.class);
        // Exactly one row: the single bonus record for the day of the purchase.
        assertTrue(AppDriver.waitFor(() -> list.getRvRecyclerview().getChildCount() == 1));
        assertTrue(AppDriver.visibleTexts(list).containsAll(Arrays.asList("+0.01", list.getString(R.string.asset_detail_item_text_39))));
        assertEquals("0.01", assets().getUsablebonus());
    }

    /** Add a card (SMS code), see it listed, remove it with the payment password. */
    @Test
    public void addListAndRemoveABankCard() throws Exception {
        // Stored before the screens open, because removing the card later asks for this password.
        setPayPassword(PAY_PASSWORD);
        UserInfoObject.INSTANCE.setIssetpay("1");
        UserInfoObject.INSTANCE.setGetisIdCard("0");
        BankListActivity list = AppDriver.launch(BankListActivity.class);
        // The add button showing means the list is empty for the new account.
        assertTrue(AppDriver.waitFor(() -> list.getBackListAdd().isShown()));

        AppDriver.click(list.getBackListAdd());
        AddBankCardActivity add = (AddBankCardActivity) AppDriver.follow(list);
        // Spaces in the number as a user would type them; only the last four digits are checked on
        // the list later.
        submitCard(add, "6222 0000 1111 2222");

        AddBankVerifySMSActivity sms = (AddBankVerifySMSActivity) AppDriver.follow(add);
        ((EditText) sms.findViewById(R.id.code_phone_ed)).setText(server.lastSmsCode(PHONE, "bank"));
        AppDriver.click(sms, R.id.btn_confirm);
        assertTrue(AppDriver.waitFor(sms::isFinishing));
        assertEquals(AddBankSuccessActivity.class.getName(),
                shadowOf(sms).getNextStartedActivity().getComponent().getClassName());

        // A fresh launch, so the list is requested again and includes the new card.
        BankListActivity again = AppDriver.launch(BankListActivity.class);
        assertTrue(AppDriver.waitFor(() -> again.getBackListRv().isShown()
                && again.getBackListRv().getChildCount() == 1));
        // The list shows a masked number, so only the tail "2222" is checked.
        assertTrue(AppDriver.visibleTexts(again).toString(), AppDriver.visibleTexts(again).stream().anyMatch(t -> t.contains("2222")));
        AppDriver.click(again.getBackListRv().getChildAt(0));
        UnBindingBankCardActivity unbind = (UnBindingBankCardActivity) AppDriver.follow(again);
        AppDriver.click(unbind, R.id.btn_yes);
        // The confirm button of the unbind dialog, which then opens the password dialog.
        AppDriver.click(dialogView(unbind, R.id.tv_yes));
        ((EditText) dialogView(unbind, R.id.ed_password)).setText(PAY_PASSWORD);
        assertTrue(AppDriver.waitFor(unbind::isFinishing));

        BankListActivity after = AppDriver.launch(BankListActivity.class);
        // The add button showing again means the list came back empty, so the card is gone.
        assertTrue(AppDriver.waitFor(() -> after.getBackListAdd().isShown()));
    }

    /** A card the bank binds on its page is not bound when the page is left; bound there, it is listed. */
    @Test
    public void aCardIsBoundOnlyOnTheBanksPage() throws Exception {
        AddBankCardActivity add = AppDriver.launch(AddBankCardActivity.class);
        submitCard(add, "6225 0000 1111 3333");
        // This card's form leads to the bank's web page, not to the SMS screen the other card test
        // reaches.
        SelectPayWebViewActivity page = (SelectPayWebViewActivity) AppDriver.follow(add);
        AppDriver.click(page, R.id.iv_back);
        assertTrue(AppDriver.waitFor(page::isFinishing));
        BankListActivity none = AppDriver.launch(BankListActivity.class);
        // A hidden list means no card was bound by leaving the page.
        assertTrue(AppDriver.waitFor(() -> !none.getBackListRv().isShown()));

        // Requesting the URL the page was opened with completes the binding on the server, which
        // the list then shows.
        new OkHttpClient().newCall(new Request.Builder().url(page.getIntent().getStringExtra("parameter_webview_url")).build()).execute().close();
        BankListActivity bound = AppDriver.launch(BankListActivity.class);
        assertTrue(AppDriver.waitFor(() -> bound.getBackListRv().isShown() && bound.getBackListRv().getChildCount() == 1));
    }

    /** Recover the payment password by SMS code, then enter the new one twice. */
    @Test
    public void recoverThePaymentPasswordBySms() throws Exception {
        // An existing password, so the flow is a recovery and the old password is checked
        // afterward.
        setPayPassword("111111");
        AssetPasswordVerificationActivity verify = AppDriver.launch(AssetPasswordVerificationActivity.class);
        // Opening the screen sends an SMS code of type "13"; the test waits until the server has
        // recorded it.
        assertTrue(AppDriver.waitFor(() -> server.lastSmsCode(PHONE, "13") != null));

        verify.getCodePhoneEd().setText(server.lastSmsCode(PHONE, "13"));
        AppDriver.click(verify.getBtnNext());
        assertTrue(AppDriver.waitFor(verify::isFinishing));
        MoneyNewPassWordActivity first = (MoneyNewPassWordActivity) AppDriver.follow(verify);
        first.getEdPassword().setText("246810");
        // Entering six digits is enough to move on; no click is needed before following to the
        // confirm screen.
        MoneyNewPassTwoWordActivity second = (MoneyNewPassTwoWordActivity) AppDriver.follow(first);
        second.getEdPassword().setText("246810");
        AppDriver.click(second.getBtnYes());

        assertTrue(AppDriver.waitFor(second::isFinishing));
        assertEquals("1", UserInfoObject.INSTANCE.getIssetpay());
        // The new password is accepted with 10000, the success code, while the old one returns
        // 50009 and is no longer accepted.
        assertEquals("10000", payPasswordCheck("246810"));
        assertEquals("50009", payPasswordCheck("111111"));
    }

    /** A normal user becomes VIP by paying the membership with the balance. */
    @Test
    public void becomeVipPayingWithTheBalance() throws Exception {
        // 100 cents is 1.00 yuan; the balance afterward is 0.99, so the membership charged 0.01.
        topUp(100);
        VipActivity vip = AppDriver.launch(VipActivity.class);
        assertTrue(AppDriver.waitFor(() -> vip.getString(R.string.VipActivity_text4).equals(text(vip, R.id.btn_action))));

        AppDriver.click(vip, R.id.btn_action);
        SelectPayActivity pay = (SelectPayActivity) AppDriver.follow(vip);
        // The payment options load asynchronously, so the test waits for the Balance row before
        // clicking it.
        assertTrue(AppDriver.waitFor(() -> row(pay.getSelectPayLv(), "Balance") != null));
        AppDriver.click(row(pay.getSelectPayLv(), "Balance"));
        AppDriver.click(pay.findViewById(R.id.btn_confirm));

        assertTrue(AppDriver.waitFor(pay::isFinishing));
        assertEquals(pay.getString(R.string.royal_city_pay_1), ShadowToast.getTextOfLatestToast());
        assertEquals("0.99", assets().getUsablebalance());
        VipActivity again = AppDriver.launch(VipActivity.class);
        // After paying, a fresh VIP page shows the gold level and a non-empty expiry date.
        assertTrue(AppDriver.waitFor(() -> again.getString(R.string.HomeFragment_level_gold).equals(text(again, R.id.tv_user_level))));
        assertFalse(text(again, R.id.to_date).isEmpty());
    }

    /** Check in once a day; the calendar counts it and the button is then off. */
    @Test
    public void dailyCheckIn() throws Exception {
        SignActivity sign = AppDriver.launch(SignActivity.class);
        // A new account starts at 0 check-ins and the button is enabled.
        assertTrue(AppDriver.waitFor(() -> "0".equals(text(sign, R.id.tv_total_score))));
        assertTrue(sign.findViewById(R.id.btn_sign).isEnabled());

        AppDriver.click(sign, R.id.btn_sign);
        // One check-in raises the total to 1, after which the button is disabled for the day.
        assertTrue(AppDriver.waitFor(() -> "1".equals(text(sign, R.id.tv_total_score))));
        assertEquals("checked in", ShadowToast.getTextOfLatestToast());
        assertFalse(sign.findViewById(R.id.btn_sign).isEnabled());
        TaskScoreActivity score = AppDriver.launch(TaskScoreActivity.class);
        // The task page then shows 10 points for the account.
        assertTrue(AppDriver.waitFor(() -> "10".equals(text(score, R.id.tv_task_score))));
    }

    // ------------------------------------------------------------------ rules

    /** A withdrawal beyond the balance is refused by the server: a toast, no receipt, nothing taken. */
    @Test
    public void withdrawalBeyondTheBalanceIsRefused() throws Exception {
        // 3000 cents is 30.00 yuan, less than the 50 asked for below.
        readyToWithdraw(3000);
        ExchangeIntegralActivity exchange = openExchange();

        ((EditText) exchange.findViewById(R.id.et_input)).setText("50");
        AppDriver.click(exchange, R.id.bt_yes);
        AppDriver.click(dialogView(exchange, R.id.btn_yes));
        ((EditText) dialogView(exchange, R.id.ed_password)).setText(PAY_PASSWORD);

        // The refusal comes from the server, so the test polls until its message appears as a
        // toast.
        assertTrue(AppDriver.waitFor(() -> "insufficient funds".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(exchange.isFinishing());
        // No receipt screen was started, and the page stays open.
        assertNull(shadowOf(exchange).getNextStartedActivity());
        assertEquals("30.00", assets().getUsablebalance());
        // The bills list holds the top-up and no withdrawal record, so nothing was posted.
        String bills = RetrofitClient.getNetWorkApi().yauPbqbl(ConvertToBody.convertToBody(new Object())).execute().body().getData();
        assertTrue(bills, bills.contains("top-up") && !bills.contains("withdrawal"));
    }

    /** Set-password confirm: a different second entry is refused and starts over; the same one is stored. */
    @Test
    public void paymentPasswordMismatchOnConfirmIsRefused() throws Exception {
        // Marks the account as having no payment password, so this is a first-time set.
        UserInfoObject.INSTANCE.setIssetpay("0");
        MoneyPassWordActivity first = AppDriver.launch(MoneyPassWordActivity.class);
        first.getEdPassword().setText("123456");
        MoneyPassTwoWordActivity confirm = (MoneyPassTwoWordActivity) AppDriver.follow(first);

        confirm.getEdPassword().setText("654321");
        AppDriver.click(confirm.getBtnYes());
        assertEquals(confirm.getString(R.string.toast_tv_2), ShadowToast.getTextOfLatestToast());
        // After the mismatch the confirm screen sends the user back to the first entry.
        assertEquals(MoneyPassWordActivity.class.getName(),
                shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        // The check does not return 10000, so nothing was stored after the mismatch, and the flag
        // stays "0".
        assertEquals("50008", payPasswordCheck("123456"));
        assertEquals("0", UserInfoObject.INSTANCE.getIssetpay());

        // The confirm screen is still usable under Robolectric, and a matching entry now stores
        // the password.
        confirm.getEdPassword().setText("123456");
        AppDriver.click(confirm.getBtnYes());
        assertTrue(AppDriver.waitFor(confirm::isFinishing));
        assertEquals("10000", payPasswordCheck("123456"));
    }

    /** A payment password is replaced only after the old one is checked (or an SMS code, as above). */
    @Test
    public void replacingThePaymentPasswordNeedsTheOldOne() throws Exception {
        setPayPassword("111111");
        MoneyPassWordActivity first = AppDriver.launch(MoneyPassWordActivity.class);
        first.getEdPassword().setText("222222");
        MoneyPassTwoWordActivity confirm = (MoneyPassTwoWordActivity) AppDriver.follow(first);
        confirm.getEdPassword().setText("222222");
        AppDriver.click(confirm.getBtnYes());
        // A new password without checking the old one is refused by the server with this toast.
        assertTrue(AppDriver.waitFor(() -> "please verify the old password or an SMS code first".equals(ShadowToast.getTextOfLatestToast())));
        // 222222 is not accepted, so the old password 111111 remains.
        assertEquals("50009", payPasswordCheck("222222"));

        MoneyPassThreeWordActivity old = AppDriver.launch(MoneyPassThreeWordActivity.class);
        old.getEdPassword().setText("111111");
        // A correct old password closes this screen by itself and starts the new-password entry.
        assertTrue(AppDriver.waitFor(old::isFinishing));
        MoneyPassWordActivity again = (MoneyPassWordActivity) AppDriver.follow(old);
        again.getEdPassword().setText("222222");
        MoneyPassTwoWordActivity confirmAgain = (MoneyPassTwoWordActivity) AppDriver.follow(again);
        confirmAgain.getEdPassword().setText("222222");
        AppDriver.click(confirmAgain.getBtnYes());
        assertTrue(AppDriver.waitFor(confirmAgain::isFinishing));
        assertEquals("10000", payPasswordCheck("222222"));
    }

    /** The recharge and withdraw signs of YbUtils are accepted by the server; a request changed after signing is not. */
    @Test
    public void rechargeAndWithdrawSignsAreAcceptedAndATamperedOneIsNot() throws Exception {
        // 50.00 yuan balance and a bound Alipay account, so a 10.00 yuan withdrawal is otherwise
        // valid.
        topUp(5000);
        bindAlipay();
        TradePbuwdaReq req = new TradePbuwdaReq();
        req.setAmt("1000");
        req.setUserId(UserInfoObject.INSTANCE.getUserId());
        req.setWithDrawType("1");
        req.setMoneyType("1");
        req.setPayType("2");
        req.setZfbUserId("2088000000000001");
        req.setRequestTimestamp(String.valueOf(System.currentTimeMillis()));
        req.setAppId("1");
        // The sign covers the fields set above; the amount is changed to 4000 afterward, so the
        // sent request no longer matches its sign.
        req.setSign(YbUtils.INSTANCE.getWithDrawSign(req));
        req.setAmt("4000");
        // The server answers 40001 for the altered request, and the balance stays at 50.00.
        assertEquals("40001", RetrofitClient.getPayApi().tradePbuwda(ConvertToBody.convertToBody(req)).execute().body().getCode());
        assertEquals("50.00", assets().getUsablebalance());

        // Restoring 1000 makes the request match its sign again; it is accepted and 50.00 drops to
        // 40.00.
        req.setAmt("1000");
        assertEquals("10000", RetrofitClient.getPayApi().tradePbuwda(ConvertToBody.convertToBody(req)).execute().body().getCode());
        assertEquals("40.00", assets().getUsablebalance());
    }

    // ------------------------------------------------------------------ helpers

    /** Registers PHONE through the server API and stores the login as LoginPresenter does. */
    private void register() throws IOException {
        // Type "10" is the registration code, and the code is read back from the server under the
        // same type.
        SmsPbsendReq sms = new SmsPbsendReq();
        sms.setMobile(PHONE);
        sms.setMobileprefix(PREFIX);
        sms.setType("10");
        RetrofitClient.getNetWorkApi().smsPbsend(ConvertToBody.convertToBody(sms)).execute();
        PbregisterReq req = new PbregisterReq();
        req.setMobile(PHONE);
        req.setMobileprefix(PREFIX);
        req.setSmscode(server.lastSmsCode(PHONE, "10"));
        req.setPassword("pass1234");
        req.setRepassword("pass1234");
        PbregisterResp resp = RetrofitClient.getNetWorkApi().userPbregister(ConvertToBody.convertToBody(req)).execute().body();
        // The server message is the failure text, so a refused registration shows why.
        assertEquals(resp.getMsg(), "10000", resp.getCode());
        LoginBeansJava login = new Gson().fromJson(resp.getData(), LoginBeansJava.class);
        UserInfoObject.INSTANCE.setLogin(true);
        UserInfoObject.INSTANCE.setUserName(login.getLoginname());
        UserInfoObject.INSTANCE.setUserPhone(login.getMobile());
        UserInfoObject.INSTANCE.setUserId(login.getUserid());
        UserInfoObject.INSTANCE.setUserToken(login.getToken());
        UserInfoObject.INSTANCE.setInviteCode(login.getInvite());
        UserInfoObject.INSTANCE.setMobile_prefix(login.getMobileprefix());
        // The stored address code always has a single leading "+": a prefix of "86" or "+86"
        // becomes "+86".
        UserInfoObject.INSTANCE.setAddressCodeTwo("+" + login.getMobileprefix().replace("+", ""));
    }

    /** Tops up the balance: trade/pbpay signed with YbUtils, then the cashier page the server gives back. */
    private void topUp(long cents) throws IOException {
        // Amounts are whole cents as strings, so 5000 is 50.00 yuan.
        TradePbpayReq req = new TradePbpayReq();
        req.setAmt(String.valueOf(cents));
        req.setAppId("1");
        req.setPayType("1");
        req.setUserId(UserInfoObject.INSTANCE.getUserId());
        req.setRequestTimestamp(String.valueOf(System.currentTimeMillis()));
        // The sign is computed last, after every field it covers is set; any later change makes
        // the server refuse the request.
        req.setSign(YbUtils.INSTANCE.getRechargeSign(req));
        TradePbpayResp resp = RetrofitClient.getPayApi().tradePbpay(ConvertToBody.convertToBody(req)).execute().body();
        assertEquals(resp.getMsg(), "10000", resp.getCode());
        // Fetching the cashier address completes the payment on the stub server, and only then is
        // the balance credited.
        new OkHttpClient().newCall(new Request.Builder().url(resp.toData().getWeb_cash_address()).build()).execute().close();
    }

    /** Orders goods and pays them from the balance, as SelectPayActivity does (the goods reward blue points). */
    private void buyWithBalance(String goodsId, String name, String merchantId, String cents) {
        // The bean is filled so that getSign can compute the order's sign from these fields; the
        // map below carries the same values plus that sign.
        MarkOrderRsp order = new MarkOrderRsp();
        order.setAmt(cents);
        order.setAppId("1");
        order.setServiceType("2");
        order.setBuyNum("1");
        order.setDeliverType("1");
        order.setGoodid(goodsId);
        order.setGoodname(name);
        order.setMerchantid(merchantId);
        order.setPayUser(UserInfoObject.INSTANCE.getUserId());
        order.setRequestTimestamp(String.valueOf(System.currentTimeMillis()));
        // A LinkedHashMap keeps the parameters in the order they are put.
        Map<String, String> p = new LinkedHashMap<>();
        p.put("amt", cents);
        p.put("buyNum", "1");
        p.put("deliverType", "1");
        p.put("goodid", goodsId);
        p.put("goodname", name);
        p.put("merchantid", merchantId);
        p.put("payUser", UserInfoObject.INSTANCE.getUserId());
        p.put("requestTimestamp", order.getRequestTimestamp());
        p.put("serviceType", "2");
        p.put("appId", "1");
        p.put("sign", order.getSign());
        SelectPayAPI api = HttpUtilsJava.getInstance().createAPI(SelectPayAPI.class);
        // toBlocking().first() waits for the single response, so the order exists before it is
        // paid.
        HttpResultjava<String> made = api.getrderId(p).toBlocking().first();
        assertEquals(made.getMessage(), "10000", made.getCode());
        PayOrderRsp pay = new PayOrderRsp();
        // The response data is JSON text holding the new order id, which is parsed and put on the
        // pay bean so its sign covers it.
        pay.setOrderId(new Gson().fromJson(made.getData(), OrderIdEntity.class).getOrderid());
        pay.setPayOption("101");
        pay.setRequestTimestamp(String.valueOf(System.currentTimeMillis()));
        Map<String, String> q = new LinkedHashMap<>();
        q.put("orderId", pay.getOrderId());
        q.put("payOption", "101");
        q.put("appId", "1");
        q.put("currencyType", "1");
        q.put("requestTimestamp", pay.getRequestTimestamp());
        // The pay sign comes from the bean, whose order id and timestamp match the values in the
        // map.
        q.put("sign", pay.getSign());
        HttpResultjava<String> paid = api.payOrder(q).toBlocking().first();
        assertEquals(paid.getMessage(), "10000", paid.getCode());
    }

    private void bindAlipay() throws IOException {
        // Binds the same Alipay user id that the signed withdrawal test sends.
        MyPurseModel model = new MyPurseModel();
        model.setZfbUserId("2088000000000001");
        model.setAuthCode("auth");
        model.setPaytype("2");
        assertEquals("10000", RetrofitClient.getNetWorkApi().getYauPbuum(ConvertToBody.convertToBody(model)).execute().body().getCode());
    }

    /** Sets the payment password as MoneyPassTwoWordActivity does (md5, hdtype 2). */
    private void setPayPassword(String digits) throws IOException {
        assertEquals("10000", payPassword(digits, "2"));
    }

    /** Checks a payment password as the pay and withdraw flows do (md5, hdtype 1); returns the server code. */
    private String payPasswordCheck(String digits) throws IOException {
        return payPassword(digits, "1");
    }

    /**
     * Sends the md5 of the digits with the registered login name; the hdtype chooses between
     * storing and checking, and the server code is returned unchecked.
     */
    private String payPassword(String digits, String hdtype) throws IOException {
        TradePbuwdaReq req = new TradePbuwdaReq();
        req.setPassword(EncryptionUtils.md5(digits));
        req.setLoginname(UserInfoObject.INSTANCE.getUserName());
        req.setHdtype(hdtype);
        return RetrofitClient.getPayApi().pbpay(ConvertToBody.convertToBody(req)).execute().body().getCode();
    }

    /**
     * Reads the current totals from the server; amounts come back as yuan strings such as "60.00".
     */
    private YauPbquaResp.Data assets() throws IOException {
        return RetrofitClient.getNetWorkApi().yauPbqua(ConvertToBody.convertToBody(new Object())).execute().body().toData();
    }

    /** Balance, payment password, Alipay account, and the flags the "me" tab stores from user/pbinfo. */
    private void readyToWithdraw(long cents) throws IOException {
        topUp(cents);
        setPayPassword(PAY_PASSWORD);
        bindAlipay();
        UserInfoObject.INSTANCE.setIssetpay("1");
        // Flags set directly, as the comment above says, so the withdraw page sees a stored
        // password without loading the tab first.
        UserInfoObject.INSTANCE.setGetisIdCard("0");
    }

    /** The balance page, then its withdraw button, with the Alipay account shown as chosen. */
    private ExchangeIntegralActivity openExchange() {
        BalanceActivity balance = AppDriver.launch(BalanceActivity.class);
        // Both the balance and the red integral must be loaded before the withdraw button is used.
        assertTrue(AppDriver.waitFor(() -> !text(balance, R.id.tv_balance).isEmpty() && balance.getRedIntrgral().length() > 0));
        AppDriver.click(balance, R.id.btn_withdraw);
        ExchangeIntegralActivity exchange = (ExchangeIntegralActivity) AppDriver.follow(balance);
        assertTrue(AppDriver.waitFor(() -> exchange.getTvType().getVisibility() == View.GONE));
        return exchange;
    }

    private static String text(Activity activity, int id) {
        // Throws if the id is not in the layout or its view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A view of the showing dialog fragment over the activity. */
    /** Fills the card form for Li Lei with the number and sends it; the form closes. */
    private static void submitCard(AddBankCardActivity add, String number) {
        // Fixed holder data; the name, identity number and PHONE are the same for every card the
        // tests add.
        add.getBankNumber().setText(number);
        add.getBankName().setText("Li Lei");
        add.getBankIdCard().setText("110101199001011234");
        add.getBankPhone().setText(PHONE);
        AppDriver.click(add.getBtnYes());
        // Sending the form closes it, and the caller then follows to the next screen.
        assertTrue(AppDriver.waitFor(add::isFinishing));
    }

    /**
     * Checks every attached dialog fragment whose dialog is showing; if several hold the id, the
     * last one found is returned, and null if none.
     */
    private static View dialogView(Activity activity, int id) {
        View found = null;
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                View v = ((DialogFragment) f).getDialog().findViewById(id);
                if (v != null) found = v;
            }
        }
        return found;
    }

    /** The row of the list that shows the text. */
    private static View row(ViewGroup list, String text) {
        // Returns the first child that holds the text, or null, so callers wait for a non-null row
        // before clicking.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.viewWithText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

}
