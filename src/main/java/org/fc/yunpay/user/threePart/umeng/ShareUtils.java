/*
 * Static helpers that build share content and pass it to the Umeng ShareAction API for WeChat
 * chats, WeChat Moments, WhatsApp and Facebook. Most entry points first check that the target
 * app's package is installed, and if it is not they show the "uninstalls" toast and return. The
 * referral flows ask AppH5UrlConfig.loadShareUrl for a base URL and append the user's invite code
 * to it. They then fill a ShareLinkInfo and hand it to the matching platform link method. Every
 * ShareAction reports to the one shared listener, and init registers the WeChat app credentials
 * with PlatformConfig.
 */
package org.fc.yunpay.user.threePart.umeng;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.basiclib.utils.LibAppUtils;
import com.basiclib.utils.SWLog;
import com.mirinix.common.UserInfoObject;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.WebShareWeiXinBean;
import org.fc.yunpay.user.constants.YbConstants;
import org.fc.yunpay.user.presenter.AppH5UrlConfig;
import org.fc.yunpay.user.utils.StringUtils;

/**
 * 描述：友盟
 */

public class ShareUtils {


    /**
     * Promotional text used as the WhatsApp message body, before the link, and as the Facebook
     * link description.
     */
    public static String shareText = "I invite you to join B-Union, an O2O Commerce and loyalty platform.\\n" +
            "Why join us?\\n" +
            "*Earn Rewards Tokens On Every Purchase\\n" +
            "*Get Attractive Discounts\\n" +
            "*Passive Rewards";

    //初始化微信分享配置
    public static void init() {
        UMShareConfig config = new UMShareConfig();
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
    }

    /**
     * Plain holder for one link share; imagePath is read only by shareWechatLink, and if it is
     * null or empty that method uses the launcher icon as the thumbnail.
     */
    public static class ShareLinkInfo {
        public String title;
        public String link;
        public String description;
        public String imagePath;
    }

    //监听
    static UMShareListener listener = new UMShareListener() {
        // Each callback of this shared listener only writes its event name to the log, so callers
        // never learn whether a share succeeded, failed or was cancelled.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SWLog.e("onStart");

        }


        @Override
        public void onResult(SHARE_MEDIA share_media) {
            SWLog.e("onResult");
        }


        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            SWLog.e("onError");
        }


        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SWLog.e("onCancel");
        }

    };

    public static void shareWhatsApp(final Activity activity) {
        // The install check runs before the URL is requested, so no request is made when WhatsApp
        // is missing.
        if (!LibAppUtils.INSTANCE.isInstalled(activity, "com.whatsapp")) {
            Toast.makeText(activity, R.string.uninstalls, Toast.LENGTH_SHORT).show();
            return;
        }

        // The lambda runs when loadShareUrl delivers the base URL, which is why activity is
        // captured as final.
        AppH5UrlConfig.INSTANCE.loadShareUrl(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String url) {
                ShareLinkInfo info = new ShareLinkInfo();
                // Only the referrer is appended here, not the identity or language parameters the
                // WeChat and Facebook flows add. With base "B" and invite code "C" the link is
                // "B?referrer=C".
                info.link = url + "?referrer=" + UserInfoObject.INSTANCE.getInviteCode();
                info.title = activity.getString(R.string.MyRecommendActivity_msg1);
                info.description = activity.getString(R.string.MyRecommendActivity_msg2);

                // Title and description are filled in, but shareWhatsAppLink reads only info.link.
                shareWhatsAppLink(activity, info);
                return null;
            }
        });


    }

    //微信分享，类型连接
    public static void shareWechatLink(Activity activity, final ShareLinkInfo info) {

        if (!LibAppUtils.INSTANCE.isInstalled(activity, "com.tencent.mm")) {
            Toast.makeText(activity, R.string.uninstalls, Toast.LENGTH_SHORT).show();
            return;
        }
        UMWeb web = new UMWeb(info.link);
        web.setTitle(info.title);
        if (!TextUtils.isEmpty(info.imagePath)) {
            // StringUtils.getUrl turns the image path into a Bitmap. If it returns null, the
            // launcher icon is used instead, so a thumbnail is set in every branch.
            Bitmap mBitmap = StringUtils.getUrl(info.imagePath);

            if (mBitmap != null) {
                web.setThumb(new UMImage(activity, mBitmap));
            } else {
                web.setThumb(new UMImage(activity, R.drawable.ic_launcher));
            }
        } else {
            web.setThumb(new UMImage(activity, R.drawable.ic_launcher));
        }
        web.setDescription(info.description);
        // Targets SHARE_MEDIA.WEIXIN, a WeChat chat, as opposed to WEIXIN_CIRCLE used for Moments
        // below.
        new ShareAction(activity)
                .setCallback(listener)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .share();
    }

    //微信分享，类型图片
    public static void shareWechatimage(Activity activity, Bitmap bitmap) {

        if (!LibAppUtils.INSTANCE.isInstalled(activity, "com.tencent.mm")) {
            Toast.makeText(activity, R.string.uninstalls, Toast.LENGTH_SHORT).show();
            return;
        }
        UMImage image = new UMImage(activity, bitmap);
        // QUALITY compression is applied to the image before it is passed to the share.
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        new ShareAction(activity)
                .setCallback(listener)
                .withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .share();
    }

    //微信朋友圈，类型图片
    public static void shareWechatCircleimage(Activity activity, Bitmap bitmap) {

        if (!LibAppUtils.INSTANCE.isInstalled(activity, "com.tencent.mm")) {
            Toast.makeText(activity, R.string.uninstalls, Toast.LENGTH_SHORT).show();
            return;
        }

        UMImage image = new UMImage(activity, bitmap);
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        // WEIXIN_CIRCLE posts the image to WeChat Moments rather than to a chat.
        new ShareAction(activity)
                .setCallback(listener)
                .withMedia(image)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .share();
    }

    //whatsApp分享，类型连接
    public static void shareWhatsAppLink(Activity activity, ShareLinkInfo info) {
        // There is no install check here; the caller shareWhatsApp makes it. The message is
        // shareText, two spaces, then the link.
        new ShareAction(activity)
                .setCallback(listener)
                .withText(shareText + "  " + info.link)
                .setPlatform(SHARE_MEDIA.WHATSAPP)
                .share();
    }

    //fackBook分享，类型连接
    public static void shareFackBookLink(Activity activity, ShareLinkInfo info) {
        if (!LibAppUtils.INSTANCE.isInstalled(activity, "com.facebook.katana")) {
            Toast.makeText(activity, R.string.uninstalls, Toast.LENGTH_SHORT).show();
            return;
        }

        // The link share uses the launcher icon as its thumbnail, the fixed title "Bunion" and
        // shareText as its description, so info.title and info.description are not used.
        UMImage image = new UMImage(activity, R.drawable.ic_launcher);
        UMWeb web = new UMWeb(info.link);
        web.setThumb(image);//分享缩略图
        web.setTitle("Bunion");//标题
        web.setDescription(shareText);//描述
        new ShareAction(activity)
                .setCallback(listener)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.FACEBOOK)
                .share();
    }

    //fackBook分享，类型图片
    public static void shareFackBookImage(Activity activity, Bitmap bitmap) {

        if (!LibAppUtils.INSTANCE.isInstalled(activity, "com.facebook.katana")) {
            Toast.makeText(activity, R.string.uninstalls, Toast.LENGTH_SHORT).show();
            return;
        }

        UMImage image = new UMImage(activity, bitmap);
        // The thumbnail is a second UMImage built from the same bitmap.
        image.setThumb(new UMImage(activity, bitmap));
        image.compressStyle = UMImage.CompressStyle.QUALITY;

        new ShareAction(activity)
                .setCallback(listener)
                .withMedia(image)
                .setPlatform(SHARE_MEDIA.FACEBOOK)
                .share();
    }

    public static void shareFaceBook(final Activity activity, Bitmap bitmap) {

        // This check runs before the URL request, and shareFackBookLink checks again once the URL
        // arrives.
        if (!LibAppUtils.INSTANCE.isInstalled(activity, "com.facebook.katana")) {
            Toast.makeText(activity, R.string.uninstalls, Toast.LENGTH_SHORT).show();
            return;
        }

        AppH5UrlConfig.INSTANCE.loadShareUrl(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                ShareLinkInfo info = new ShareLinkInfo();
                // With base "B", invite code "C" and language "L" the link becomes
                // "B?referrer=C&identity=0&UI-Language=L".
                info.link = s + "?referrer=" + UserInfoObject.INSTANCE.getInviteCode() + "&identity=" + "0" + "&UI-Language=" + YbConstants.INSTANCE.getNET_LAN();
                info.title = activity.getString(R.string.MyRecommendActivity_msg1);
                info.description = activity.getString(R.string.MyRecommendActivity_msg2);
                shareFackBookLink(activity, info);

                return null;
            }
        });

    }


    /**
     * 描述：分享 注册 url 连接到微信
     */
    public static void shareRigisterLinkToWechat(final Activity baseActivity) {
        // No install check is made before loading; shareWechatLink makes it only after the URL is
        // delivered.
        AppH5UrlConfig.INSTANCE.loadShareUrl(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                ShareLinkInfo info = new ShareLinkInfo();
                // The link is built in the same form as the Facebook one: referrer, identity=0 and
                // the UI-Language from YbConstants.getNET_LAN().
                info.link = s + "?referrer=" + UserInfoObject.INSTANCE.getInviteCode() + "&identity=" + "0" + "&UI-Language=" + YbConstants.INSTANCE.getNET_LAN();
                info.title = baseActivity.getString(R.string.MyRecommendActivity_msg1);
                info.description = baseActivity.getString(R.string.MyRecommendActivity_msg2);
                shareWechatLink(baseActivity, info);

                return null;
            }
        });
    }

    /**
     * 描述：h5 微信分享 注册 url 连接到微信
     */
    public static void H5shareRigisterLinkToWechat(Activity baseActivity, WebShareWeiXinBean webShareWeiXinBean) {
        // Every field, including imagePath, comes from the web page's bean unchanged, so that page
        // controls the link, the text and the thumbnail source.
        ShareLinkInfo info = new ShareLinkInfo();
        info.link = webShareWeiXinBean.getShareURL();
        info.title = webShareWeiXinBean.getShareTitle();
        info.description = webShareWeiXinBean.getShareSubtitle();
        info.imagePath = webShareWeiXinBean.getShareImagePath();

        shareWechatLink(baseActivity, info);
    }

}
