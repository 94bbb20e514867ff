package org.fc.yunpay.user.jobs;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.basiclib.utils.AppManager;
import com.basiclib.utils.EncryptionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.mirinix.common.UserInfoObject;
import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;
import com.umeng.message.entity.UMessage;

import org.fc.yunpay.stubserver.Store;
import org.fc.yunpay.stubserver.StubServer;
import org.fc.yunpay.user.AppDriver;
import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.AddZfbNumberActivity;
import org.fc.yunpay.user.activityjava.AddressBookActivity;
import org.fc.yunpay.user.activityjava.BankAddActivity;
import org.fc.yunpay.user.activityjava.FirstLevelRecommendationListActivity;
import org.fc.yunpay.user.activityjava.IdCardActivity;
import org.fc.yunpay.user.activityjava.MyRecommendJavaActivity;
import org.fc.yunpay.user.activityjava.SharePosterActivity;
import org.fc.yunpay.user.activityjava.TwoLevelRecommendationListActivity;
import org.fc.yunpay.user.activityjava.webview.WebViewActivity;
import org.fc.yunpay.user.beans.PayOrderRsp;
import org.fc.yunpay.user.common.UserSettingObject;
import org.fc.yunpay.user.constants.CacheConstants;
import org.fc.yunpay.user.constants.YbConstants;
import org.fc.yunpay.user.net.model.TradePbpayReq;
import org.fc.yunpay.user.presenter.AppH5UrlConfig;
import org.fc.yunpay.user.ui.activity.CommentActivity;
import org.fc.yunpay.user.ui.activity.MainActivity;
import org.fc.yunpay.user.ui.activity.MessageListActivity;
import org.fc.yunpay.user.ui.activity.MybillsActivity;
import org.fc.yunpay.user.ui.activity.OpinionBackActivity;
import org.fc.yunpay.user.ui.activity.SettingActivity;
import org.fc.yunpay.user.ui.activity.SettingCommonActivity;
import org.fc.yunpay.user.ui.activity.UserInformationActivity;
import org.fc.yunpay.user.ui.activity.UserSetLanguageActivity;
import org.fc.yunpay.user.ui.activity.VersionInfoActivity;
import org.fc.yunpay.user.ui.adapter.MyBillsAdapter;
import org.fc.yunpay.user.utils.Sessionjava;
import org.fc.yunpay.user.utils.YbUtils;
import org.fc.yunpay.user.view.VersionUpdateDialog;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Profile, withdrawal accounts, real name, referrals, bills, notice popup and H5 pages, messages,
 * settings (sounds, help, version, about, language, logout), push taps and the update offer at start, as a
 * logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    private static final int PICTURE_WIDTH = 64;
    private static final BufferedImage PICTURE = new BufferedImage(PICTURE_WIDTH, 48, BufferedImage.TYPE_INT_RGB);
    private static final int CARD_PICTURE_SIZE = 400;

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        AppDriver.grantPermissions();
        // A new process has loaded no H5 address yet; the sandbox keeps them from the test before.
        AppH5UrlConfig.INSTANCE.setToData(null);
        AppH5UrlConfig.INSTANCE.setMessageUrl(null);
    }

    @After
    public void tearDown() {
        AppDriver.stopServer();
        YbConstants.INSTANCE.setNET_LAN("en-us");
    }

    // ------------------------------------------------------------------ jobs

    /** Nickname, sex, email and area set from the profile screen show on it when it is opened again. */
    @Test
    public void editProfileNicknameSexEmailAndArea() throws Exception {
        loginAs(register("60", "0123450001", null));
        UserInformationActivity info = AppDriver.launch(UserInformationActivity.class);
        assertTrue(AppDriver.waitFor(() -> "0123450001".equals(text(info, R.id.tv_username))));

        AppDriver.click(info, R.id.ll_user_nick_name);
        Activity nick = AppDriver.follow(info);
        ((EditText) nick.findViewById(R.id.et_input)).setText("Alice");
        AppDriver.click(nick, R.id.iv_right_text);
        assertTrue(AppDriver.waitFor(nick::isFinishing));

        AppDriver.click(info, R.id.ll_user_sex);
        Activity sex = AppDriver.follow(info);
        clickRow(sex.findViewById(R.id.rv_recyclerview), "女");
        AppDriver.click(sex, R.id.iv_right_text);
        assertTrue(AppDriver.waitFor(sex::isFinishing));

        AppDriver.click(info, R.id.ll_user_email);
        Activity email = AppDriver.follow(info);
        ((EditText) email.findViewById(R.id.et_input)).setText("alice@example.com");
        AppDriver.click(email, R.id.iv_right_text);
        assertTrue(AppDriver.waitFor(email::isFinishing));

        AppDriver.click(info, R.id.ll_user_addr);
        assertTrue(AppDriver.waitFor(() -> pickInDialog("Kuala Lumpur")));
        assertTrue(AppDriver.waitFor(() -> pickInDialog("Bukit Bintang")));
        assertTrue(AppDriver.waitFor(() -> "Kuala LumpurBukit Bintang".equals(text(info, R.id.tv_user_addr))));

        UserInformationActivity again = AppDriver.launch(UserInformationActivity.class);
        assertTrue(AppDriver.waitFor(() -> "Alice".equals(text(again, R.id.tv_nick_name))
                && "alice@example.com".equals(text(again, R.id.tv_user_email))
                && "女".equals(text(again, R.id.tv_user_sex))
                && "Kuala LumpurBukit Bintang".equals(text(again, R.id.tv_user_addr))));
    }

    /** A picture from the gallery goes up to OSS as the avatar; the profile saves it and shows it from there. */
    @Test
    public void avatarFromTheGalleryIsUploadedAndShown() throws Exception {
        Account me = loginAs(register("60", "0123450009", null));
        UserInformationActivity info = AppDriver.launch(UserInformationActivity.class);
        AppDriver.click(info, R.id.niv_user_icon);
        fromGallery(info, PICTURE);

        String key = "head/" + EncryptionUtils.md5(me.userid) + ".jpg";
        assertTrue(AppDriver.waitFor(() -> ("/" + key).equals(data(me, "yau/pbqui").get("headimage").getAsString())));
        assertNotNull(server.uploadedObject(key));
        // The picked file shows at once; the avatar loaded back from the server is cut to 200 x 200.
        ImageView icon = info.findViewById(R.id.niv_user_icon);
        assertTrue(AppDriver.waitFor(() -> shownWidth(icon) == 200));
    }

    /** An empty nickname is refused on the phone, a bad email by the server, and the screen stays. */
    @Test
    public void emptyNicknameAndBadEmailAreRefused() throws Exception {
        loginAs(register("60", "0123450002", null));
        UserInformationActivity info = AppDriver.launch(UserInformationActivity.class);

        AppDriver.click(info, R.id.ll_user_nick_name);
        Activity nick = AppDriver.follow(info);
        ((EditText) nick.findViewById(R.id.et_input)).setText("   ");
        AppDriver.click(nick, R.id.iv_right_text);
        assertEquals(nick.getString(R.string.activity_user_set_nick_name__hint), ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());

        AppDriver.click(info, R.id.ll_user_email);
        Activity email = AppDriver.follow(info);
        ((EditText) email.findViewById(R.id.et_input)).setText("not-an-email");
        AppDriver.click(email, R.id.iv_right_text);
        assertTrue(AppDriver.waitFor(() -> "invalid email".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(email.isFinishing());
    }

    /** Without an Alipay account the profile asks for its number; the number typed shows there; deleting it unbinds it. */
    @Test
    public void bindAndRemoveAlipayAccount() throws Exception {
        loginAs(register("60", "0123450003", null));
        UserInformationActivity none = AppDriver.launch(UserInformationActivity.class);
        assertTrue(AppDriver.waitFor(() -> none.getRealstateString() != null && none.getString(R.string.my_purse_text_51).equals(text(none, R.id.tv_ali))));
        AppDriver.click(none, R.id.ll_ali);
        AddZfbNumberActivity add = (AddZfbNumberActivity) AppDriver.follow(none);
        ((EditText) add.findViewById(R.id.ed_zfb_number)).setText("alice@alipay.example");
        AppDriver.click(add, R.id.btn_confirm);
        assertTrue(AppDriver.waitFor(add::isFinishing));
        assertEquals("account bound", ShadowToast.getTextOfLatestToast());

        UserInformationActivity info = AppDriver.launch(UserInformationActivity.class);
        String bound = info.getString(R.string.my_purse_text_10) + "(alice@alipay.example)";
        assertTrue(text(info, R.id.tv_ali), AppDriver.waitFor(() -> bound.equals(text(info, R.id.tv_ali))));
        assertTrue(AppDriver.waitFor(() -> info.getRealstateString() != null));

        AppDriver.click(info, R.id.ll_ali);
        AppDriver.click(dialogView(info, R.id.btn_no));
        String unbound = info.getString(R.string.my_purse_text_51);
        assertTrue(AppDriver.waitFor(() -> unbound.equals(text(info, R.id.tv_ali))));

        // Without WeChat on the phone the WeChat row only says so.
        AppDriver.click(info, R.id.ll_wx);
        assertEquals(info.getString(R.string.my_purse_text_6), ShadowToast.getTextOfLatestToast());
    }

    /** The messages tab shows the newest platform notice; its list opens the detail page and marks it read. */
    @Test
    public void messagesTabOpensTheNoticeListAndReadsAMessage() throws Exception {
        Account me = loginAs(register("60", "0123450004", null));
        MainActivity main = AppDriver.launch(MainActivity.class);
        ((RadioButton) main.findViewById(R.id.rb_main_branch)).setChecked(true);
        AppDriver.idle();
        assertTrue(AppDriver.waitFor(() -> "Welcome".equals(text(main, R.id.tv_platform_msg))
                && "1".equals(text(main, R.id.tv_platform_count))));

        AppDriver.click(main, R.id.rl_platform_msg);
        Activity list = AppDriver.follow(main);
        assertTrue(list instanceof MessageListActivity);
        RecyclerView rv = list.findViewById(R.id.rv_recyclerview);
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(list).contains("Welcome")));

        clickRow(rv, "Welcome");
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        String page = detail.getStringExtra("parameter_webview_url");
        assertTrue(page, page.startsWith(server.baseUrl() + "h5/message.html?") && page.contains("msg_type=3"));
        assertTrue(AppDriver.waitFor(() -> "0".equals(count(me, "3"))));
    }

    /**
     * A sound switch is saved on the server; help lists the questions; the version screen says the app is up to
     * date and shows the hotline; about opens the "us" page with the app's language.
     */
    @Test
    public void settingsSoundsHelpAndAbout() throws Exception {
        Account me = loginAs(register("60", "0123450005", null));
        SettingCommonActivity common = AppDriver.launch(SettingCommonActivity.class);
        CheckBox msgSound = common.findViewById(R.id.cb_msg_sound);
        assertTrue(msgSound.isChecked());
        AppDriver.click(msgSound);
        assertTrue(AppDriver.waitFor(() -> "0".equals(data(me, "user/pbinfo").get("issound").getAsString())));
        assertEquals("0", UserInfoObject.INSTANCE.getIssound());

        SettingActivity settings = AppDriver.launch(SettingActivity.class);
        AppDriver.click(settings, R.id.ll_user_center_bangzhu);
        Activity help = AppDriver.follow(settings);
        assertTrue(AppDriver.waitFor(() -> AppDriver.visibleTexts(help).contains("How do I top up?")));

        AppDriver.click(settings, R.id.tv_version);
        Activity version = AppDriver.follow(settings);
        assertTrue(AppDriver.waitFor(() -> version.getString(R.string.VersionInfo_new_version).equals(text(version, R.id.tv_upgrade))
                && "+60 3 0000 0000".equals(text(version, R.id.tv_call))));
        // Versions compare part by part: 2.0 is newer than the app's 1.0.0.
        upgrade().addProperty("version", "2.0");
        Activity newer = AppDriver.launch(VersionInfoActivity.class);
        assertTrue(AppDriver.waitFor(() -> newer.getString(R.string.VersionInfo_update).equals(text(newer, R.id.tv_upgrade))));

        assertTrue(AppDriver.waitFor(() -> !CacheConstants.INSTANCE.getABOUT_US().isEmpty()));
        AppDriver.click(settings, R.id.tv_about);
        Activity web = AppDriver.follow(settings);
        assertTrue(web instanceof WebViewActivity);
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertNotNull(url);
        assertTrue(url, url.contains("/h5/us.html") && url.contains("UI-Language=en-us"));
    }

    /** Logout ends the session on the server and clears the login, but keeps the static settings. */
    @Test
    public void logoutClearsTheLoginButKeepsStaticSettings() throws Exception {
        Account me = loginAs(register("60", "0123450006", null));
        UserInfoObject.INSTANCE.setLocallat("3.1");
        SettingActivity settings = AppDriver.launch(SettingActivity.class);
        AppDriver.click(settings, R.id.btn_logout);
        assertTrue(AppDriver.waitFor(settings::isFinishing));

        assertFalse(UserInfoObject.INSTANCE.isLogin());
        assertEquals("YOUR_GUEST_USER_TOKEN", UserInfoObject.INSTANCE.getUserToken());
        assertEquals("", UserInfoObject.INSTANCE.getUserId());
        assertFalse(UserSettingObject.INSTANCE.isFristInstall());
        assertTrue(UserSettingObject.INSTANCE.isFristInstallTwo());
        assertEquals("3.1", UserInfoObject.INSTANCE.getLocallat());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(406, AppDriver.post("yau/pbqui", me.token, new JsonObject()).get("status").getAsInt());
    }

    /** The language chosen in the settings is the UI-Language the app sends from then on. */
    @Test
    public void languageSettingChangesTheLanguageTheAppSends() throws Exception {
        loginAs(register("60", "0123450007", null));
        SettingCommonActivity common = AppDriver.launch(SettingCommonActivity.class);
        AppDriver.click(common, R.id.ll_language);
        Activity language = AppDriver.follow(common);
        assertTrue(language instanceof UserSetLanguageActivity);
        clickRow(language.findViewById(R.id.rv_recyclerview), "简体中文");
        AppDriver.click(language, R.id.iv_right_text);
        assertEquals("简体中文", UserSettingObject.INSTANCE.getSpUsingLanguage());

        ShadowLog.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(AppDriver.follow(language) instanceof MainActivity);
        assertTrue(AppDriver.waitFor(() -> sentHeaders().contains("UI-Language: zh-cn")));
        assertFalse(sentHeaders().contains("UI-Language: en-us"));
    }

    /** A tapped push opens the message page (type 3), the web page (type 1), the bills (100-102) or else the main screen. */
    @Test
    public void pushTapRoutesByType() throws Exception {
        loginAs(register("60", "0123450008", null));
        Application app = RuntimeEnvironment.getApplication();
        UHandler handler = PushAgent.getInstance(app).getNotificationClickHandler();
        AppManager.getAppManager().finishAllActivity();

        // Right after a cold start: the message page's address comes from the server first.
        handler.handleMessage(app, push("3", "M1"));
        Intent[] notice = new Intent[1];
        assertTrue(AppDriver.waitFor(() -> (notice[0] = shadowOf(app).getNextStartedActivity()) != null));
        String page = notice[0].getStringExtra("parameter_webview_url");
        assertTrue(page, page.startsWith(server.baseUrl() + "h5/message.html?") && page.contains("message_id=M1"));

        handler.handleMessage(app, push("1", "http://127.0.0.1/h5/news.html"));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(String.valueOf(web.getExtras()).contains("/h5/news.html"));

        handler.handleMessage(app, push("101", ""));
        Intent bills = shadowOf(app).getNextStartedActivity();
        assertEquals(MybillsActivity.class.getName(), bills.getComponent().getClassName());
        assertEquals("0", bills.getStringExtra("parameter_my_bills_type"));

        handler.handleMessage(app, push("104", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With the main screen open, it routes the tap itself.
        MainActivity main = AppDriver.launch(MainActivity.class);
        handler.handleMessage(app, push("100", ""));
        AppDriver.idle();
        assertEquals(MybillsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The invite card shows my avatar and invite code and opens my referrals: a friend who registered with the
     * code is on level one, their friend on level two; a list the server refuses is told.
     */
    @Test
    public void referralsListedByInviteLevel() throws Exception {
        Account me = register("60", "0123450010", null);
        Account friend = register("60", "0123450011", me.invite);
        register("60", "0123450012", friend.invite);
        loginAs(me);
        UserInfoObject.INSTANCE.setUserHeaderUrl(putPicture("head/" + me.userid + ".jpg"));
        Activity inviteCard = AppDriver.launch(MyRecommendJavaActivity.class);
        assertEquals(me.invite, text(inviteCard, R.id.tv_code));
        // The avatar on the card is the picture Picasso loaded from the server, not the resource it falls back to.
        ImageView head = inviteCard.findViewById(R.id.iv_user_head);
        assertTrue(AppDriver.waitFor(() -> shownWidth(head) > 0 && head.getDrawable().getClass() != BitmapDrawable.class));
        AppDriver.click(inviteCard, R.id.right_txt);
        Activity first = AppDriver.follow(inviteCard);
        assertTrue(first instanceof FirstLevelRecommendationListActivity);
        RecyclerView rv = first.findViewById(R.id.rv_recyclerview);
        assertTrue(AppDriver.waitFor(() -> rowWith(rv, "0123450011") != null));
        assertEquals(null, rowWith(rv, "0123450012"));
        assertEquals("1", text(first, R.id.tv_user_number_two));
        assertEquals("2", text(first, R.id.tv_people_all_number));

        AppDriver.click(rowWith(rv, "0123450011").findViewById(R.id.ll_two));
        Activity second = AppDriver.follow(first);
        assertTrue(second instanceof TwoLevelRecommendationListActivity);
        RecyclerView rv2 = second.findViewById(R.id.rv_recyclerview);
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), AppDriver.waitFor(() -> rowWith(rv2, "0123450012") != null));

        // Once the friend has closed their account the server refuses their list: the refusal is told.
        assertEquals("10000", AppDriver.post("user/pbcancellation", friend.token, new JsonObject()).get("code").getAsString());
        AppDriver.launch(TwoLevelRecommendationListActivity.class, new Intent(second.getIntent()));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), AppDriver.waitFor(() -> "not your account".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Both card photos are required before anything is sent; picked from the gallery, they go up to OSS and, for
     * a number whose prefix contains 86, through OCR, which fills in the validity dates from the back; the identity is
     * saved with them and shows as verified on the profile and masked on the card screen.
     */
    @Test
    public void realNameNeedsCardPhotosAndShowsVerified() throws Exception {
        Account me = loginAs(register("86", "13800138020", null));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), IdCardActivity.class)
                .putExtra("stateString", "0");
        Activity card = AppDriver.launch(IdCardActivity.class, open);
        ((EditText) card.findViewById(R.id.ed_name)).setText("李小明");
        ((EditText) card.findViewById(R.id.ed_name_number)).setText("110101199003074518");
        AppDriver.click(card, R.id.id_card_tv_yes);
        assertEquals(card.getString(R.string.activity_id_card_text_20), ShadowToast.getTextOfLatestToast());
        assertEquals(null, dialogView(card, R.id.tv_yes));

        int[] sides = {R.id.iv_just, R.id.iv_back};
        String[] fields = {"realname=李小明;idcard=110101199003074518", "begin=20150301;end=20350301"};
        for (int i = 0; i < sides.length; i++) {
            AppDriver.click(card, sides[i]);
            fromGallery(card, cardPicture(fields[i]));
            ImageView photo = card.findViewById(sides[i]);
            assertTrue(AppDriver.waitFor(() -> shownWidth(photo) == CARD_PICTURE_SIZE));
        }
        assertEquals("2015-03-01", text(card, R.id.tv_start_time));
        assertEquals("2035-03-01", text(card, R.id.tv_end_time));
        AppDriver.click(card, R.id.id_card_tv_yes);
        AppDriver.click(dialogView(card, R.id.tv_yes));
        assertTrue(AppDriver.waitFor(card::isFinishing));
        JsonObject saved = data(me, "yau/pbqps");
        assertNotNull(server.uploadedObject(saved.get("idCardFront").getAsString()));
        assertNotNull(server.uploadedObject(saved.get("idCardBack").getAsString()));
        assertEquals("2035-03-01", saved.get("idCardEndTime").getAsString());

        UserInformationActivity info = AppDriver.launch(UserInformationActivity.class);
        assertTrue(AppDriver.waitFor(() -> info.getString(R.string.user_text_2).equals(text(info, R.id.tv_user_id_card))));
        Activity verified = AppDriver.launch(IdCardActivity.class, open);
        assertTrue(AppDriver.waitFor(() -> "**明".equals(text(verified, R.id.tv_yes_name))));
    }

    /**
     * A legacy bank card with a photo from the gallery; the photo goes up to OSS, the card is saved with it and
     * shows it when opened again.
     */
    @Test
    public void legacyBankCardWithAPhotoIsSaved() throws Exception {
        Account me = loginAs(register("60", "0123450021", null));
        UserInfoObject.INSTANCE.setGetisBankName("Alice Tan");
        BankAddActivity add = AppDriver.launch(BankAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BankAddActivity.class).putExtra("stateString", "1"));
        ((EditText) add.findViewById(R.id.ed_bank_name)).setText("Maybank");
        ((EditText) add.findViewById(R.id.ed_bank_name_two)).setText("Bukit Bintang");
        ((EditText) add.findViewById(R.id.ed_bank_number)).setText("514012345678");
        AppDriver.click(add, R.id.add_bank_iv);
        fromGallery(add, PICTURE);
        // The loading dialog stays up until the upload is done.
        assertTrue(AppDriver.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()));

        AppDriver.click(add, R.id.tv_title_yes);
        assertTrue(AppDriver.waitFor(add::isFinishing));
        JsonObject saved = data(me, "yau/pbqbs");
        assertEquals("514012345678", saved.get("bankcardno").getAsString());
        assertEquals("Bukit Bintang", saved.get("bankBranchName").getAsString());
        byte[] photo = server.uploadedObject(saved.get("bankImage").getAsString());
        assertNotNull(photo);
        // Opened again, the screen shows the saved card with its photo loaded from the server.
        BankAddActivity again = AppDriver.launch(BankAddActivity.class);
        ImageView shown = again.findViewById(R.id.add_bank_iv);
        assertTrue(AppDriver.waitFor(() -> shownWidth(shown) == PICTURE_WIDTH));
    }

    /** A poster from the list opens the share dialog, whose save puts the poster card in the gallery. */
    @Test
    public void posterIsSavedToTheGallery() throws Exception {
        loginAs(register("60", "0123450024", null));
        Activity posters = AppDriver.launch(SharePosterActivity.class);
        RecyclerView list = posters.findViewById(R.id.select_pay_lv);
        assertTrue(AppDriver.waitFor(() -> rowWith(list, "Invite") != null));
        AppDriver.click(rowWith(list, "Invite").findViewById(R.id.rl_iv));
        Dialog card = ShadowDialog.getLatestDialog();
        // The card's picture is the poster Picasso loaded from the server, not the resource it falls back to.
        ImageView picture = card.findViewById(R.id.imageView_iv);
        assertTrue(AppDriver.waitFor(() -> shownWidth(picture) > 0 && picture.getDrawable().getClass() != BitmapDrawable.class));
        AppDriver.click(card.findViewById(R.id.tv_save));
        assertEquals(posters.getString(R.string.Save_Successful), ShadowToast.getTextOfLatestToast());
    }

    /** Feedback needs a photo; one from the image picker goes up to OSS and the server stores the feedback with it. */
    @Test
    public void feedbackWithAPhotoIsStored() throws Exception {
        loginAs(register("60", "0123450022", null));
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.android.gallery3d";
        gallery.activityInfo.name = "com.android.gallery3d.app.GalleryActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), gallery);
        OpinionBackActivity opinion = AppDriver.launch(OpinionBackActivity.class);
        RecyclerView types = opinion.findViewById(R.id.rv_opt_recyclerview);
        assertTrue(AppDriver.waitFor(() -> rowWith(types, "Payment") != null));
        AppDriver.click(rowWith(types, "Function").findViewById(R.id.cb_check));
        AppDriver.idle();
        AppDriver.click(rowWith(types, "Payment").findViewById(R.id.cb_check));
        ((EditText) opinion.findViewById(R.id.et_content)).setText("The receipt never arrived.");
        AppDriver.click(opinion, R.id.iv_right_text);
        assertEquals(opinion.getString(R.string.OpinionBackActivity_text4), ShadowToast.getTextOfLatestToast());

        AppDriver.click(rowAt(opinion.findViewById(R.id.rv_recyclerview), 0));
        Intent toPicker = shadowOf(opinion).getNextStartedActivityForResult().intent;
        Activity picker = AppDriver.launch(ImageGridActivity.class, toPicker);
        answerPicker(picker, PICTURE);
        shadowOf(opinion).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppDriver.click(opinion, R.id.iv_right_text);

        assertTrue(AppDriver.waitFor(opinion::isFinishing));
        JsonObject stored = server.store().feedback.get(0);
        assertEquals("Payment", stored.get("type").getAsString());
        assertEquals("The receipt never arrived.", stored.get("content").getAsString());
        assertNotNull(server.uploadedObject(stored.get("photos").getAsString()));
    }

    /** After a login the main screen offers the server's newer version; cancel goes on to its notice popup. */
    @Test
    public void updateOfferThenNoticePopupAfterLogin() throws Exception {
        loginAs(register("60", "0123450030", null));
        upgrade().addProperty("version", "1.0.1");
        MainActivity main = AppDriver.launch(MainActivity.class);
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog));
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("Stand-in release", ((TextView) update.findViewById(R.id.tv_content)).getText().toString());
        assertFalse(update.findViewById(R.id.tv_forced_updates).isShown());
        assertEquals(null, dialogView(main, R.id.viewpager_notice));
        AppDriver.click(update.findViewById(R.id.tv_cancel));
        assertFalse(update.isShowing());
        assertTrue(AppDriver.waitFor(() -> dialogView(main, R.id.viewpager_notice) != null));
        ViewPager pages = (ViewPager) dialogView(main, R.id.viewpager_notice);
        assertEquals(1, pages.getAdapter().getCount());
        // The seeded notice (closeType 1, closeSeconds 5) counts down on its close button, then closes itself.
        assertTrue(String.valueOf(((TextView) dialogView(main, R.id.bt_delete)).getText()).startsWith(main.getString(R.string.home_dialog_text_1)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(null, dialogView(main, R.id.viewpager_notice));
    }

    /**
     * A forced update offers no cancel; its button downloads the APK with progress, the app deletes a file not
     * signed as itself, and the start chain does not go on.
     */
    @Test
    public void forcedUpdateDownloadsAndDeletesAnApkNotSignedAsTheApp() throws Exception {
        loginAs(register("60", "0123450031", null));
        upgrade().addProperty("version", "1.0.1");
        upgrade().addProperty("isforce", "1");
        MainActivity main = AppDriver.launch(MainActivity.class);
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog));
        Dialog update = ShadowDialog.getLatestDialog();
        assertFalse(update.findViewById(R.id.tv_cancel).isShown());
        AppDriver.click(update.findViewById(R.id.tv_forced_updates));
        assertTrue(AppDriver.waitFor(() -> "100%".equals(((TextView) update.findViewById(R.id.tv_progress_number)).getText().toString())
                && update.findViewById(R.id.tv_forced_updates).isShown()));
        assertFalse(new File(Sessionjava.Constant.FILE_PATH + "/B-union.apk").exists());
        assertTrue(update.isShowing());
        assertEquals(null, dialogView(main, R.id.viewpager_notice));
    }

    /**
     * My bills list a purchase and a top-up; the comment button of the purchase's row takes a review of its shop;
     * the top-up tab lists the top-up titled with the way it was paid, without a refund button, and its detail shows its
     * number, state and way.
     */
    @Test
    public void billsListDetailAndReview() throws Exception {
        Account me = loginAs(register("60", "0123450040", null));
        String streamNo = topUp(me, "2500");
        buyLatte(me);
        Activity bills = AppDriver.launch(MybillsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MybillsActivity.class)
                        .putExtra("parameter_my_bills_type", "0"));
        RecyclerView all = (RecyclerView) find(bills.getWindow().getDecorView(), RecyclerView.class);
        assertTrue(AppDriver.visibleTexts(bills).toString(), AppDriver.waitFor(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 2));
        int latteRow = streamNo.equals(((MyBillsAdapter) all.getAdapter()).getData().get(0).getStreamno()) ? 1 : 0;
        AppDriver.click(rowAt(all, latteRow).findViewById(R.id.tv_to_comment));
        Activity comment = AppDriver.follow(bills);
        assertTrue(String.valueOf(comment), comment instanceof CommentActivity);
        ((EditText) comment.findViewById(R.id.et_input)).setText("Good latte");
        AppDriver.click(comment, R.id.iv_right_text);
        assertTrue(AppDriver.waitFor(comment::isFinishing));
        JsonObject shop = new JsonObject();
        shop.addProperty("shopid", "501");
        assertTrue(AppDriver.post("shop/pbjpl", me.token, shop).toString().contains("Good latte"));

        ViewPager pager = bills.findViewById(R.id.vp_viewpager);
        pager.setCurrentItem(3);
        AppDriver.idle();
        RecyclerView rv = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.rv_recyclerview);
        assertTrue(AppDriver.visibleTexts(bills).toString(), AppDriver.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1));
        assertEquals("Alipay", ((TextView) rowAt(rv, 0).findViewById(R.id.tv_bill_title)).getText().toString());
        // A top-up cannot be refunded: its row has no refund button.
        assertEquals(View.GONE, rowAt(rv, 0).findViewById(R.id.tv_refund).getVisibility());
        AppDriver.click(rowAt(rv, 0));
        Activity detail = AppDriver.follow(bills);
        assertTrue(AppDriver.waitFor(() -> streamNo.equals(text(detail, R.id.tv_order_id))
                && "done".equals(text(detail, R.id.tv_order_status)) && "Alipay".equals(text(detail, R.id.tv_pay_way))));
    }

    /** Uploaded contacts are listed with what the list labels: registered, or to invite. */
    @Test
    public void contactsShowWhoIsRegisteredAndWhoToInvite() throws Exception {
        Account me = loginAs(register("60", "0123450060", null));
        register("60", "0123450061", null);
        JsonObject upload = JsonParser.parseString("{\"list\":[{\"name\":\"Ann\",\"mobile\":\"0123450061\"},"
                + "{\"name\":\"Bob\",\"mobile\":\"0123450062\"}]}").getAsJsonObject();
        assertEquals("10000", AppDriver.post("mobileb/pbsavem", me.token, upload).get("code").getAsString());
        AddressBookActivity book = AppDriver.launch(AddressBookActivity.class);
        assertTrue(AppDriver.visibleTexts(book).toString(), AppDriver.waitFor(() -> AppDriver.visibleTexts(book).containsAll(Arrays.asList(
                "0123450061", book.getString(R.string.phone_number_text_7), "0123450062", book.getString(R.string.phone_number_text_8)))));
    }

    /** Copied text offers the search on the shopping platforms; the home search opens the stored platform page. */
    @Test
    public void copiedTextOffersThePlatformSearchAndTheHomeSearchOpensIt() throws Exception {
        loginAs(register("60", "0123450050", null));
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", "latte"));
        MainActivity main = AppDriver.launch(MainActivity.class);
        assertTrue(AppDriver.waitFor(() -> dialogView(main, R.id.viewpager_notice) != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(AppDriver.waitFor(() -> dialogView(main, R.id.tv_pdd) != null && dialogView(main, R.id.tv_pdd).isShown()));
        assertTrue(dialogView(main, R.id.tv_tb).isShown() && dialogView(main, R.id.tv_jd).isShown());
        AppDriver.click(dialogView(main, R.id.tv_pdd));
        String pdd = server.baseUrl() + "h5/search/pinduoduo?q=";
        assertEquals(pdd + "latte", AppDriver.follow(main).getIntent().getStringExtra("parameter_webview_url"));

        AppDriver.click(main, R.id.rl_search);
        assertEquals(pdd, AppDriver.follow(main).getIntent().getStringExtra("parameter_webview_url"));
    }

    // ------------------------------------------------------------------ helpers

    /** An account made through the server API the way the app registers (SMS code, then register). */
    static final class Account {
        String userid, token, invite, mobile, prefix;
    }

    private Account register(String prefix, String mobile, String referrer) throws IOException {
        JsonObject sms = new JsonObject();
        sms.addProperty("mobileprefix", prefix);
        sms.addProperty("mobile", mobile);
        sms.addProperty("type", "10");
        AppDriver.post("sms/pbsend", "", sms);
        JsonObject reg = new JsonObject();
        reg.addProperty("mobileprefix", prefix);
        reg.addProperty("mobile", mobile);
        reg.addProperty("smscode", server.lastSmsCode(mobile, "10"));
        reg.addProperty("password", "secret123");
        if (referrer != null) {
            reg.addProperty("referrer", referrer);
        }
        JsonObject data = JsonParser.parseString(AppDriver.post("user/pbregister", "", reg).get("data").getAsString()).getAsJsonObject();
        Account a = new Account();
        a.userid = data.get("userid").getAsString();
        a.token = data.get("token").getAsString();
        a.invite = data.get("invite").getAsString();
        a.mobile = mobile;
        a.prefix = prefix;
        return a;
    }

    /** Taps "gallery" in the photo source dialog the activity opens, and answers the gallery with a picture. */
    private static void fromGallery(Activity activity, BufferedImage image) throws IOException {
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery) != null));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery));
        answerPicker(activity, image);
    }

    /** Answers the picker the activity opened last with a picture file, as the system's gallery would. */
    private static void answerPicker(Activity activity, BufferedImage image) throws IOException {
        File picture = File.createTempFile("picture", ".jpg");
        ImageIO.write(image, "jpg", picture);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppDriver.idle();
    }

    /** Stores PICTURE on the server under the key, as the app's OSS upload does; the key. */
    private String putPicture(String key) throws IOException {
        HttpURLConnection put = (HttpURLConnection) new URL(server.baseUrl() + key).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            ImageIO.write(PICTURE, "jpg", out);
        }
        assertEquals(200, put.getResponseCode());
        return key;
    }

    /** A photo of an ID card side as the OCR stand-in reads it: a QR code of the card's fields on white. */
    private static BufferedImage cardPicture(String fields) throws WriterException {
        BitMatrix code = new QRCodeWriter().encode(fields, BarcodeFormat.QR_CODE, CARD_PICTURE_SIZE, CARD_PICTURE_SIZE,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage image = new BufferedImage(CARD_PICTURE_SIZE, CARD_PICTURE_SIZE, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < CARD_PICTURE_SIZE; x++) {
            for (int y = 0; y < CARD_PICTURE_SIZE; y++) {
                image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        return image;
    }

    /** The width of the picture Picasso delivered to the view (in batches 200 ms apart), or -1. */
    private static int shownWidth(ImageView view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Drawable d = view.getDrawable();
        return d instanceof RoundedDrawable ? ((RoundedDrawable) d).getSourceBitmap().getWidth()
                : d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }

    /** Stores the login as LoginPresenter does after user/pblogin. */
    private static Account loginAs(Account a) {
        UserSettingObject.INSTANCE.setFristInstall(false);
        UserInfoObject.INSTANCE.setLogin(true);
        UserInfoObject.INSTANCE.setUserName(a.mobile);
        UserInfoObject.INSTANCE.setUserPhone(a.mobile);
        UserInfoObject.INSTANCE.setUserId(a.userid);
        UserInfoObject.INSTANCE.setUserToken(a.token);
        UserInfoObject.INSTANCE.setInviteCode(a.invite);
        UserInfoObject.INSTANCE.setIssound("1");
        UserInfoObject.INSTANCE.setIsmoney("1");
        UserInfoObject.INSTANCE.setMobile_prefix(a.prefix);
        UserInfoObject.INSTANCE.setAddressCodeTwo("+" + a.prefix);
        UserInfoObject.INSTANCE.setPhoneAddress("0");
        return a;
    }

    /** The release the stand-in server offers (seed.json "upgrade"). */
    private JsonObject upgrade() throws ReflectiveOperationException {
        Field seed = Store.class.getDeclaredField("seed");
        seed.setAccessible(true);
        return ((JsonObject) seed.get(server.store())).getAsJsonObject("upgrade");
    }

    /** The data the server answers the account on a query path (user/pbinfo, yau/pbqui, ...). */
    private JsonObject data(Account a, String path) {
        try {
            return JsonParser.parseString(AppDriver.post(path, a.token, new JsonObject()).get("data").getAsString()).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Unread messages of a type, as the server counts them. */
    private String count(Account a, String type) {
        try {
            JsonObject q = new JsonObject();
            q.addProperty("user_id", a.userid);
            q.addProperty("msg_type", type);
            JsonObject env = AppDriver.post("msg/pbgmc", a.token, q);
            return env.getAsJsonObject("data_obj").get("count").getAsString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An Alipay top-up signed as the app signs it, paid on the stand-in cashier page; its stream number. */
    private String topUp(Account a, String cents) throws IOException {
        TradePbpayReq req = new TradePbpayReq();
        req.setAmt(cents);
        req.setAppId("1");
        req.setPayType("300");
        req.setUserId(a.userid);
        req.setRequestTimestamp(String.valueOf(System.currentTimeMillis()));
        req.setSign(YbUtils.INSTANCE.getRechargeSign(req));
        JsonObject body = JsonParser.parseString(new Gson().toJson(req)).getAsJsonObject();
        JsonObject env = AppDriver.post("trade/pbpay", a.token, body);
        String streamNo = JsonParser.parseString(env.get("data").getAsString()).getAsJsonObject().get("streamNo").getAsString();
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "h5/pay?streamNo=" + streamNo).openConnection();
        assertEquals(200, c.getResponseCode());
        return streamNo;
    }

    /** Orders a Latte of shop 501 as the app does and pays it from the balance. */
    private void buyLatte(Account a) throws IOException {
        String ts = String.valueOf(System.currentTimeMillis());
        String signed = "amt=1200&appId=1&buyNum=1&deliverType=1&goodid=601&goodname=Latte&merchantid=801"
                + "&open_key=OPEN_KEY_PLACEHOLDER&payUser=" + a.userid + "&requestTimestamp=" + ts + "&serviceType=2";
        JsonObject order = JsonParser.parseString("{goodid: '601', goodname: 'Latte', amt: '1200', merchantid: '801', "
                + "buyNum: '1', deliverType: '1', serviceType: '2', appId: '1'}").getAsJsonObject();
        order.addProperty("payUser", a.userid);
        order.addProperty("requestTimestamp", ts);
        order.addProperty("sign", EncryptionUtils.md5(EncryptionUtils.sha1(signed)));
        PayOrderRsp pay = new PayOrderRsp();
        pay.setOrderId(JsonParser.parseString(AppDriver.post("trade/pbpaor", a.token, order).get("data").getAsString())
                .getAsJsonObject().get("orderid").getAsString());
        pay.setPayOption("101");
        pay.setRequestTimestamp(ts);
        pay.setSign();
        assertEquals("10000", AppDriver.post("trade/pbolpay", a.token, JsonParser.parseString(new Gson().toJson(pay)).getAsJsonObject()).get("code").getAsString());
    }

    private static View rowAt(RecyclerView rv, int position) {
        layOut(rv);
        return rv.getChildAt(position);
    }

    private static String text(Activity activity, int id) {
        TextView v = activity.findViewById(id);
        return v == null ? null : v.getText().toString().trim();
    }

    /** Taps the row of a list that shows the text. */
    private static void clickRow(RecyclerView rv, String rowText) {
        AppDriver.waitFor(() -> rowWith(rv, rowText) != null);
        AppDriver.click(rowWith(rv, rowText));
    }

    private static void layOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
    }

    private static View rowWith(RecyclerView rv, String rowText) {
        layOut(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (AppDriver.viewWithText(rv.getChildAt(i), rowText) != null) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** Picks the entry in the open address dialog's list; false while it is not listed yet. */
    private static boolean pickInDialog(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        ListView list = findList(dialog.getWindow().getDecorView());
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.h_item_name)).getText().toString())) {
                list.performItemClick(row, i, i);
                AppDriver.idle();
                return true;
            }
        }
        return false;
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    private static View dialogView(Activity activity, int id) {
        AppDriver.idle();
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View v = ((DialogFragment) f).getDialog().findViewById(id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static View find(View v, Class<?> cls) {
        if (cls.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The request headers the app logged (LXSHttpLog) since the log was last cleared. */
    private static String sentHeaders() {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShopUser")) {
            if (item.msg.startsWith("headers")) {
                sb.append(item.msg).append('\n');
            }
        }
        return sb.toString();
    }

    private static UMessage push(String type, String content) throws Exception {
        JSONObject extra = new JSONObject().put("type", type).put("content", content);
        JSONObject body = new JSONObject().put("title", "t").put("text", "x").put("after_open", "go_custom");
        UMessage msg = new UMessage(new JSONObject()
                .put("msg_id", "m" + type).put("display_type", "notification").put("body", body).put("extra", extra));
        msg.clickOrDismiss = true; // a tap, not a swipe away
        return msg;
    }
}
