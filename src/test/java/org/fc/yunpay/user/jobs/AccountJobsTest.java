/*
 * Drives the account screens against a fresh StubServer started for each test. Helpers create
 * accounts and sessions directly over the server's API, and the screens are then launched and
 * filled in as a user would. Results are checked in the stored session (UserInfoObject), the
 * latest toast and the next started activity, and in most jobs also by a direct login that proves
 * the server side changed. SMS codes are read back from the server's record. The AMap location
 * client is shadowed so that each location start fails on the main looper.
 */
package org.fc.yunpay.user.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.basiclib.base.BaseActivity;
import com.common.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirinix.common.UserInfoObject;

import org.fc.yunpay.stubserver.StubServer;
import org.fc.yunpay.user.AppDriver;
import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.ForgetPasswordStepThreeActivity;
import org.fc.yunpay.user.activityjava.ForgetPasswordStepTwoActivity;
import org.fc.yunpay.user.activityjava.LoginActivityJava;
import org.fc.yunpay.user.activityjava.LoginCodeActivity;
import org.fc.yunpay.user.activityjava.LoginCodeTwoActivity;
import org.fc.yunpay.user.activityjava.ManualInputActivity;
import org.fc.yunpay.user.activityjava.login.RegisterStepCodeNewActivity;
import org.fc.yunpay.user.activityjava.login.RegisterStepCodeNewTwoActivity;
import org.fc.yunpay.user.ui.activity.ChangeLoginPasswordActivity;
import org.fc.yunpay.user.ui.activity.ChangePhoneActivity;
import org.fc.yunpay.user.ui.activity.ForgetPasswordStepPhoneActivity;
import org.fc.yunpay.user.ui.activity.MainActivity;
import org.fc.yunpay.user.ui.activity.RegisterStepPasswordActivity;
import org.fc.yunpay.user.ui.activity.SelfPickActivity;
import org.fc.yunpay.user.ui.activity.ServiceActivity;
import org.fc.yunpay.user.ui.activity.SettingSafetyActivity;
import org.fc.yunpay.user.ui.view.PasswordInputView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, reset, third party, password, phone, security centre. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.amap.api.location", shadows = AccountJobsTest.NoFixLocationClient.class)
public class AccountJobsTest {

    /**
     * Lookups of this number's codes put the dialing prefix, without its plus, and a dot in front
     * of it, for example 60.123456701 for the +60 set in setUp.
     */
    private static final String PHONE = "123456701";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        AppDriver.grantPermissions();
        // The country the first-run pages / the picker leave behind.
        UserInfoObject.INSTANCE.setAddressName("Malaysia");
        // ChangePhoneActivity is later checked to show this same "+60" as its prefix.
        UserInfoObject.INSTANCE.setAddressCodeTwo("+60");
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void passwordLoginStoresTheSessionAndOpensMain() throws Exception {
        // The account is created over the API first, so the test covers only the login screen.
        register(PHONE, "secret1");
        LoginActivityJava login = AppDriver.launch(LoginActivityJava.class);
        type(login, R.id.login_activity_phone_et, PHONE);
        type(login, R.id.login_activity_password_et, "secret1");
        AppDriver.click(login, R.id.btn_confirm);

        // The screen closes only after the server's answer has been posted to the main looper, so
        // it has to be waited for rather than handled by a single idle.
        assertTrue(AppDriver.waitFor(login::isFinishing));
        assertNextActivity(login, MainActivity.class);
        assertTrue(UserInfoObject.INSTANCE.isLogin());
        assertEquals(PHONE, UserInfoObject.INSTANCE.getUserPhone());
        // The token the app stored must be accepted by the server on an authenticated call.
        assertEquals("10000", AppDriver.post("user/pbinfo", UserInfoObject.INSTANCE.getUserToken(), new JsonObject()).get("code").getAsString());
    }

    @Test
    public void smsCodeLoginSendsACodeAndLogsInWithIt() throws Exception {
        register(PHONE, "secret1");
        LoginCodeActivity phoneStep = AppDriver.launch(LoginCodeActivity.class);
        type(phoneStep, R.id.login_activity_phone_et, PHONE);
        AppDriver.click(phoneStep, R.id.btn_confirm);
        assertTrue(AppDriver.waitFor(phoneStep::isFinishing));

        LoginCodeTwoActivity codeStep = (LoginCodeTwoActivity) AppDriver.follow(phoneStep);
        // The code the server recorded for this number under type "11"; null would mean the app
        // never asked for one.
        String code = server.lastSmsCode("60." + PHONE, "11");
        assertNotNull(code);
        type(codeStep, R.id.code_phone_ed, code);
        AppDriver.click(codeStep, R.id.btn_confirm);

        assertTrue(AppDriver.waitFor(codeStep::isFinishing));
        assertNextActivity(codeStep, MainActivity.class);
        assertTrue(UserInfoObject.INSTANCE.isLogin());
        assertEquals(PHONE, UserInfoObject.INSTANCE.getUserPhone());
    }

    @Test
    public void registerWithSmsCodeThenPasswordCreatesTheAccountAndLogsIn() throws Exception {
        RegisterStepCodeNewActivity phoneStep = AppDriver.launch(RegisterStepCodeNewActivity.class);
        // Opens the country picker for a result; pickCountry plays the picker and hands its result
        // back to this screen.
        AppDriver.click(phoneStep, R.id.rl_select_prefix);
        pickCountry(phoneStep, "Singapore");
        assertEquals("+65", ((TextView) phoneStep.findViewById(R.id.tv_phone_prefix)).getText().toString());
        type(phoneStep, R.id.et_phone, PHONE);
        AppDriver.click(phoneStep, R.id.btn_confirm);

        // The phone step moves on only after the server answers, so the wait is for the started
        // intent, not for the screen to finish.
        LoginCodeTwoActivity codeStep = (LoginCodeTwoActivity) followWhenStarted(phoneStep);
        // The key now begins with 65, the prefix just picked.
        type(codeStep, R.id.code_phone_ed, server.lastSmsCode("65." + PHONE, null));
        AppDriver.click(codeStep, R.id.btn_confirm);

        RegisterStepCodeNewTwoActivity passwordStep = (RegisterStepCodeNewTwoActivity) followWhenStarted(codeStep);
        type(passwordStep, R.id.ed_code, "newpass9");
        AppDriver.click(passwordStep, R.id.btn_confirm);

        assertTrue(AppDriver.waitFor(passwordStep::isFinishing));
        assertNextActivity(passwordStep, MainActivity.class);
        assertTrue(UserInfoObject.INSTANCE.isLogin());
        assertEquals("+65", UserInfoObject.INSTANCE.getAddressCodeTwo());
        // A direct login with the new password proves that the password step reached the server.
        assertEquals("10000", passwordLogin(PHONE, "newpass9").get("code").getAsString());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        register(PHONE, "oldpass1");
        LoginActivityJava login = AppDriver.launch(LoginActivityJava.class);
        AppDriver.click(login, R.id.login_activity_forget_password_tv);
        // The forget link starts the phone step without waiting on the server, so it can be
        // followed at once.
        ForgetPasswordStepPhoneActivity phoneStep = (ForgetPasswordStepPhoneActivity) AppDriver.follow(login);
        type(phoneStep, R.id.et_phone, PHONE);
        AppDriver.click(phoneStep, R.id.btn_confirm);

        LoginCodeTwoActivity codeStep = (LoginCodeTwoActivity) followWhenStarted(phoneStep);
        type(codeStep, R.id.code_phone_ed, server.lastSmsCode("60." + PHONE, "11"));
        AppDriver.click(codeStep, R.id.btn_confirm);

        ForgetPasswordStepTwoActivity newStep = (ForgetPasswordStepTwoActivity) followWhenStarted(codeStep);
        type(newStep, R.id.ed_code, "newpass2");
        AppDriver.click(newStep, R.id.btn_confirm);
        // The new-password step hands on to the confirm step directly, so no wait is needed here.
        ForgetPasswordStepThreeActivity confirmStep = (ForgetPasswordStepThreeActivity) AppDriver.follow(newStep);
        type(confirmStep, R.id.ed_code, "newpass2");
        AppDriver.click(confirmStep, R.id.btn_confirm);

        assertTrue(AppDriver.waitFor(confirmStep::isFinishing));
        assertEquals(string(R.string.login_text_43), ShadowToast.getTextOfLatestToast());
        // After a reset the app sends the user back to the login screen rather than logging in.
        assertNextActivity(confirmStep, LoginActivityJava.class);
        assertEquals("10000", passwordLogin(PHONE, "newpass2").get("code").getAsString());
        // Code 50005 shows that the old password no longer works.
        assertEquals("50005", passwordLogin(PHONE, "oldpass1").get("code").getAsString());
    }

    @Test
    public void weChatLoginOnAPhoneWithoutWeChatShowsTheFailureAndStaysLoggedOut() {
        LoginActivityJava login = AppDriver.launch(LoginActivityJava.class);
        // No WeChat client exists in the sandbox, so the failure arrives as a toast right after
        // the tap.
        AppDriver.click(login, R.id.iv_wx_login);

        String toast = String.valueOf(ShadowToast.getTextOfLatestToast());
        assertTrue(toast, toast.startsWith("失败") && toast.contains("not installed"));
        assertFalse(login.isFinishing());
        assertFalse(UserInfoObject.INSTANCE.isLogin());
    }

    @Test
    public void changeLoginPasswordFromTheSecurityCentre() throws Exception {
        // A session is stored as if the app had logged in, so the login screens are skipped.
        loggedIn(PHONE, "oldpass1");
        SettingSafetyActivity safety = AppDriver.launch(SettingSafetyActivity.class);
        AppDriver.click(safety, R.id.tv_setting_login_password);
        ChangeLoginPasswordActivity change = (ChangeLoginPasswordActivity) AppDriver.follow(safety);
        // The service link is checked on the way, before the form is filled.
        AppDriver.click(change, R.id.tv_my_service);
        assertTrue(AppDriver.follow(change) instanceof ServiceActivity);
        type(change, R.id.et_old_password, "oldpass1");
        type(change, R.id.et_new_password, "newpass3");
        AppDriver.click(change, R.id.btn_confirm);

        assertTrue(AppDriver.waitFor(change::isFinishing));
        assertEquals(string(R.string.common_msg_modify_succ), ShadowToast.getTextOfLatestToast());
        assertEquals("10000", passwordLogin(PHONE, "newpass3").get("code").getAsString());
    }

    @Test
    public void aFirstLoginPasswordIsSetWhenTheAccountHasNone() throws Exception {
        // An empty password registers an account without one. loggedIn stores the server's
        // isSetPassword flag, "0" here, and with it the security centre opens the set-password
        // screen.
        loggedIn(PHONE, "");
        assertEquals("0", SPUtils.INSTANCE.getString("key_IS_SET_PASSWORD", ""));
        SettingSafetyActivity safety = AppDriver.launch(SettingSafetyActivity.class);
        AppDriver.click(safety, R.id.tv_setting_login_password);
        RegisterStepPasswordActivity set = (RegisterStepPasswordActivity) AppDriver.follow(safety);
        // PasswordInputView wraps an EditText, so the text goes into the inner field.
        typeInto(((PasswordInputView) set.findViewById(R.id.et_password)).getEditText(), "firstpw4");
        typeInto(((PasswordInputView) set.findViewById(R.id.et_password_again)).getEditText(), "firstpw5");
        AppDriver.click(set, R.id.btn_confirm);
        // A confirmation that differs is refused on the phone and the screen stays.
        assertEquals(string(R.string.RegisterStepPasswordActivity_toast1), ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());

        typeInto(((PasswordInputView) set.findViewById(R.id.et_password_again)).getEditText(), "firstpw4");
        Thread.sleep(BaseActivity.NO_SHAKE_INTERVAL); // a second tap on the same button counts after this (wall clock)
        AppDriver.click(set, R.id.btn_confirm);

        assertTrue(AppDriver.waitFor(set::isFinishing));
        // The flag becomes "1" once the set-password call has succeeded.
        assertEquals("1", SPUtils.INSTANCE.getString("key_IS_SET_PASSWORD", ""));
        assertEquals("10000", passwordLogin(PHONE, "firstpw4").get("code").getAsString());
    }

    @Test
    public void changeTheBoundPhoneWithACodeSentToTheNewNumber() throws Exception {
        loggedIn(PHONE, "secret1");
        SettingSafetyActivity safety = AppDriver.launch(SettingSafetyActivity.class);
        AppDriver.click(safety, R.id.tv_change_phone);
        ChangePhoneActivity change = (ChangePhoneActivity) AppDriver.follow(safety);
        assertEquals("+60", ((TextView) change.findViewById(R.id.tv_prefix)).getText().toString());
        type(change, R.id.et_phone, "123456702");
        AppDriver.click(change, R.id.tv_send_code);
        // Sending the code is asynchronous, so the test waits until the server has recorded one
        // for the new number under type 12.
        assertTrue(AppDriver.waitFor(() -> server.lastSmsCode("60.123456702", "12") != null));
        type(change, R.id.et_code, server.lastSmsCode("60.123456702", "12"));
        AppDriver.click(change, R.id.btn_confirm);

        // The toast is the first sign of success; the screen's closing is checked after its delay
        // below.
        assertTrue(AppDriver.waitFor(() -> string(R.string.common_msg_modify_succ).equals(ShadowToast.getTextOfLatestToast())));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); // it closes half a second later
        assertTrue(change.isFinishing());
        // The server now accepts the new number with the unchanged password and refuses the old
        // number.
        assertEquals("10000", passwordLogin("123456702", "secret1").get("code").getAsString());
        assertEquals("50005", passwordLogin(PHONE, "secret1").get("code").getAsString());
    }

    @Test
    public void cancelTheAccountWithThePaymentPasswordLogsOut() throws Exception {
        String token = loggedIn(PHONE, "secret1");
        JsonObject pay = new JsonObject();
        // The payment password is set over the API, hashed with the app's md5 helper, so the
        // 135790 typed into the dialog later matches it.
        pay.addProperty("password", com.basiclib.utils.EncryptionUtils.md5("135790"));
        pay.addProperty("hdtype", "2");
        assertEquals("10000", AppDriver.post("user/pbpay", token, pay).get("code").getAsString());
        // Stored as the login code would store it, since loggedIn does not set this flag.
        UserInfoObject.INSTANCE.setIssetpay("1");

        SettingSafetyActivity safety = AppDriver.launch(SettingSafetyActivity.class);
        // The cancel entry's text shows that the security centre's state request has returned.
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(safety).contains(string(R.string.activity_setting_safety__text5))));
        AppDriver.click(safety, R.id.tv_change_question_two);
        TextView password = dialogView(safety, R.id.ed_password);
        // No confirm tap follows: the dialog submits from the text change itself.
        password.setText("135790");

        assertTrue(AppDriver.waitFor(safety::isFinishing));
        assertNextActivity(safety, LoginActivityJava.class);
        assertFalse(UserInfoObject.INSTANCE.isLogin());
        // The account is gone on the server, so its login is refused.
        assertEquals("50005", passwordLogin(PHONE, "secret1").get("code").getAsString());
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void httpStatus406LogsOutAndOpensLoginOnKotlinAndJavaScreens() throws Exception {
        // The application's shadow records activities started through the application context,
        // which is where the Kotlin callback's login intent is found.
        Application app = RuntimeEnvironment.getApplication();
        // A stored login whose token the server no longer knows.
        UserInfoObject.INSTANCE.setLogin(true);
        UserInfoObject.INSTANCE.setUserToken("expired-token");

        // Kotlin screens (MyCallBack): the security centre's state request.
        SettingSafetyActivity safety = AppDriver.launch(SettingSafetyActivity.class);
        // The state request meets HTTP 406 for the unknown token; the wait ends once the app has
        // cleared its login flag.
        assertTrue(AppDriver.waitFor(() -> !UserInfoObject.INSTANCE.isLogin()));
        Intent relogin = shadowOf(app).getNextStartedActivity();
        assertNotNull(relogin);
        assertEquals(LoginActivityJava.class.getName(), relogin.getComponent().getClassName());
        // Both flags must be set so that login replaces the whole back stack; any other flags on
        // the intent are masked off.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                relogin.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        assertEquals(string(R.string.UpgradeDialog_token_over), ShadowToast.getTextOfLatestToast());

        // Java screens (ProgressSubscriber): the transfer search's presenter opens login and closes.
        UserInfoObject.INSTANCE.setLogin(true);
        UserInfoObject.INSTANCE.setUserToken("expired-token");
        // Cleared so that the toast checked below must come from the second screen.
        ShadowToast.reset();
        ManualInputActivity search = AppDriver.launch(ManualInputActivity.class);
        type(search, R.id.ed_account_number, PHONE);
        AppDriver.click(search, R.id.btn_next);
        // Here login is started from the screen itself, so the activity's shadow, not the
        // application's, holds the intent.
        assertTrue(AppDriver.waitFor(search::isFinishing));
        assertNextActivity(search, LoginActivityJava.class);
        assertFalse(UserInfoObject.INSTANCE.isLogin());
        assertEquals(string(R.string.UpgradeDialog_token_over), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordAndWrongSmsCodeShowTheServersMessageAndDoNotLogIn() throws Exception {
        register(PHONE, "secret1");
        LoginActivityJava login = AppDriver.launch(LoginActivityJava.class);
        type(login, R.id.login_activity_phone_et, PHONE);
        type(login, R.id.login_activity_password_et, "wrong-1");
        AppDriver.click(login, R.id.btn_confirm);
        // The server's message is shown as it arrives, so the toast text is matched literally.
        assertTrue(AppDriver.waitFor(() -> "wrong account or password".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertFalse(login.isFinishing());
        // The button is enabled again after the failure, so the user can retry.
        assertTrue(login.findViewById(R.id.btn_confirm).isEnabled());
        assertFalse(UserInfoObject.INSTANCE.isLogin());

        LoginCodeActivity phoneStep = AppDriver.launch(LoginCodeActivity.class);
        type(phoneStep, R.id.login_activity_phone_et, PHONE);
        AppDriver.click(phoneStep, R.id.btn_confirm);
        LoginCodeTwoActivity codeStep = (LoginCodeTwoActivity) followWhenStarted(phoneStep);
        String code = server.lastSmsCode("60." + PHONE, "11");
        // Any code other than the one sent will do: 000000, or 111111 when 000000 is the real
        // code.
        type(codeStep, R.id.code_phone_ed, code.equals("000000") ? "111111" : "000000");
        AppDriver.click(codeStep, R.id.btn_confirm);
        assertTrue(AppDriver.waitFor(() -> "wrong or expired code".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertFalse(codeStep.isFinishing());
        assertFalse(UserInfoObject.INSTANCE.isLogin());
    }

    // ------------------------------------------------------------------ helpers

    /** Registers an account through the server API as the app's register screens do; "" leaves it without a password. */
    private JsonObject register(String phone, String password) throws Exception {
        // The SMS send comes first because registration needs the code the server recorded for the
        // number under the same type "10".
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", phone);
        sms.addProperty("mobileprefix", "60");
        sms.addProperty("type", "10");
        AppDriver.post("sms/pbsend", "", sms);
        JsonObject req = new JsonObject();
        req.addProperty("mobile", phone);
        req.addProperty("mobileprefix", "60");
        req.addProperty("smscode", server.lastSmsCode("60." + phone, "10"));
        req.addProperty("password", password);
        req.addProperty("repassword", password);
        JsonObject reply = AppDriver.post("user/pbregister", "", req);
        // The whole reply is the failure message, so a failed setup shows what the server said.
        assertEquals(reply.toString(), "10000", reply.get("code").getAsString());
        // data holds the user as a JSON string, so it is parsed a second time into an object.
        return JsonParser.parseString(reply.get("data").getAsString()).getAsJsonObject();
    }

    /** A registered, logged-in user, stored as the app's login code stores it; returns the token. */
    private String loggedIn(String phone, String password) throws Exception {
        JsonObject user = register(phone, password);
        // These fields mirror what the login screens store, so screens opened afterwards see a
        // logged-in user with the server's own token and ids.
        UserInfoObject.INSTANCE.setLogin(true);
        UserInfoObject.INSTANCE.setUserName(user.get("loginname").getAsString());
        UserInfoObject.INSTANCE.setUserPhone(user.get("mobile").getAsString());
        UserInfoObject.INSTANCE.setUserId(user.get("userid").getAsString());
        UserInfoObject.INSTANCE.setUserToken(user.get("token").getAsString());
        UserInfoObject.INSTANCE.setMobile_prefix(user.get("mobileprefix").getAsString());
        UserInfoObject.INSTANCE.setAddressCodeTwo("+60");
        // key_IS_SET_PASSWORD takes the server's isSetPassword as a string, "0" or "1" in these
        // tests.
        SPUtils.INSTANCE.saveValue("key_IS_SET_PASSWORD", user.get("isSetPassword").getAsString());
        return user.get("token").getAsString();
    }

    /**
     * Logs in straight over the API, bypassing the app, to check which password the server accepts
     * now; callers compare the reply's code.
     */
    private JsonObject passwordLogin(String phone, String password) throws Exception {
        JsonObject req = new JsonObject();
        req.addProperty("loginname", phone);
        req.addProperty("password", password);
        return AppDriver.post("user/pblogin", "", req);
    }

    private static void type(Activity activity, int id, String text) {
        typeInto(activity.findViewById(id), text);
    }

    /**
     * setText and then idle let text watchers, and anything they post to the main looper, run
     * before the next step.
     */
    private static void typeInto(TextView field, String text) {
        field.setText(text);
        AppDriver.idle();
    }

    /**
     * The AMap location client as on a phone that gets no fix (no network location here, and the real SDK would
     * ask AMap's servers): each start answers once, on the main thread, with a connection error, after which the
     * login screens send blank region fields.
     */
    @Implements(AMapLocationClient.class)
    public static class NoFixLocationClient {
        /**
         * setLocationListener must come before startLocation, since the captured listener is what
         * the posted answer calls.
         */
        private AMapLocationListener listener;

        /**
         * The empty constructor and option setter keep the real SDK's setup from running.
         */
        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected void setLocationOption(AMapLocationClientOption option) {
        }

        @Implementation
        protected void setLocationListener(AMapLocationListener l) {
            listener = l;
        }

        @Implementation
        protected void startLocation() {
            // Built fresh on each start, with an empty provider and the connection error code, so
            // the listener sees a failed fix.
            AMapLocation noFix = new AMapLocation("");
            noFix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_CONNECTION);
            noFix.setErrorInfo("no location fix");
            AMapLocationListener l = listener;
            // Posted rather than called directly, so the answer arrives later on the main looper,
            // after startLocation has returned, as a real fix would.
            new Handler(Looper.getMainLooper()).post(() -> l.onLocationChanged(noFix));
        }

        /**
         * Stop and destroy do nothing, since no work is running.
         */
        @Implementation
        protected void stopLocation() {
        }

        @Implementation
        protected void onDestroy() {
        }
    }

    /** Waits until the screen starts the next one (after the server answered), then opens it. */
    private static Activity followWhenStarted(Activity from) {
        // peekNextStartedActivity leaves the intent in place, so follow can still take it.
        assertTrue(AppDriver.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null));
        return AppDriver.follow(from);
    }

    private static void assertNextActivity(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity takes the intent off the queue, so each started activity can be
        // asserted only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    /** The country picker the screen started: waits for the server's list, taps the country, returns the result. */
    private static void pickCountry(Activity from, String name) {
        // The picker was started for a result. The plain started-activity queue holds the same
        // intent and is drained too, so a later follow does not reopen the picker.
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity();
        SelfPickActivity picker = AppDriver.launch(SelfPickActivity.class, request.intent);
        View root = picker.getWindow().getDecorView();
        assertTrue(AppDriver.waitFor(() -> AppDriver.viewWithText(root, name) != null));
        View row = AppDriver.viewWithText(root, name);
        // Climbs from the matching text to the view that is a direct child of the RecyclerView, so
        // the tap lands on the list item itself.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        AppDriver.click(row);
        // The picker finishes on the tap itself, so no wait is needed.
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are handed to the starting screen by hand.
        shadowOf(from).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppDriver.idle();
    }

    /**
     * Unlike AppLauncher.dialogView, this fails the test when no dialog fragment shows the id, and
     * it casts to the caller's view type.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T dialogView(android.support.v4.app.FragmentActivity activity, int id) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof android.support.v4.app.DialogFragment && ((android.support.v4.app.DialogFragment) f).getDialog() != null) {
                View v = ((android.support.v4.app.DialogFragment) f).getDialog().findViewById(id);
                if (v != null) {
                    return (T) v;
                }
            }
        }
        throw new AssertionError("no dialog shows view " + id);
    }

    private static String string(int id) {
        // Resolved through the running application, so the expected texts follow the app's current
        // strings.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
