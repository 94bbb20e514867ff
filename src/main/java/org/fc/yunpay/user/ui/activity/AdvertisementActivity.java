/*
 * Splash screen that sets the app language and configures the image picker. On first install it
 * shows a service-agreement dialog before continuing. toNextPage initialises the FusionAdSDK,
 * requests five permissions and loads a splash ad into mContainer, with this activity as the ad
 * listener. Afterwards it opens either FristInstallActivity or MainActivity. The canJump flag
 * links ad callbacks with onPause and onResume, so navigation after the ad closes happens only
 * while the activity is in the foreground. An ad error skips that handshake and navigates at once.
 */
package org.fc.yunpay.user.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.basiclib.utils.AppManager;
import com.basiclib.utils.SWLog;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lzy.imagepicker.ImagePicker;
import com.mirinix.common.UserInfoObject;
import com.dralarix.fusionsdk.FusionAdSDK;
import com.dralarix.fusionsdk.ads.splash.SplashAd;
import com.dralarix.fusionsdk.ads.splash.SplashAdListener;
import com.dralarix.fusionsdk.model.AdCode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.BaseActivityJava;
import org.fc.yunpay.user.common.MyApplication;
import org.fc.yunpay.user.common.UserSettingObject;
import org.fc.yunpay.user.constants.YbConstants;
import org.fc.yunpay.user.presenter.AppH5UrlConfig;
import org.fc.yunpay.user.presenterjava.BasePresenterjava;
import org.fc.yunpay.user.threePart.imagePicker.PicassoImageLoader;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.utils.MultipleLanguageUtils;
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper;
import org.fc.yunpay.user.view.dlg.IDialogResultListener;

public class AdvertisementActivity extends BaseActivityJava implements SplashAdListener {

    /**
     * Set false by onPause and true by onResume and onAdClosed. A later onResume or onAdClosed
     * that finds it true calls next.
     */
    public boolean canJump = false;
    /**
     * The loaded ad is kept only so onDestroy can destroy it.
     */
    private SplashAd mSplashAd;

    @BindView(R.id.container)
    FrameLayout mContainer;

    @BindView(R.id.iv_bg)
    ImageView ivBg;

    @Override
    protected BasePresenterjava createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_advertisement;
    }

    @Override
    public void initView() {
        initAppLanguage();
        initImgPicker();
        // "yes" continues to the ad and permission step and "cancel" closes the screen. "Regis"
        // and "RegisTwo" open agreement page 1 or 2, and the screen continues only on "yes" or
        // "cancel".
        if (UserSettingObject.INSTANCE.isFristInstall()) {
            EditSystemDialogFragmentHelper.showServiceDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
                @Override
                public void onDataResult(String result) {
                    if (result == "yes") {
                        toNextPage();
                    } else if (result == "cancel") {
                        finish();
                    } else if (result == "Regis") {
                        getAgreement("1");
                    } else if (result == "RegisTwo") {
                        getAgreement("2");
                    }
                }
            }, false, getString(R.string.login_text_22));
        } else {
            toNextPage();
        }
    }


    /**
     * It is called only when canJump is already true, so in practice it goes straight to
     * loadMainActivity.
     */
    private void next() {
        if (canJump) {
            loadMainActivity();
        } else {
            canJump = true;
        }
    }

    private void loadMainActivity() {
        // The first-install flag is checked again because a user who accepted the dialog reaches
        // this point after the ad and must go to FristInstallActivity.
        if (UserSettingObject.INSTANCE.isFristInstall()) {
            IntentUtils.gotoActivity(this, FristInstallActivity.class);
            finish();
            return;
        }

        // When not logged in, a fixed default token is stored first, so both branches open
        // MainActivity and finish this screen.
        if (UserInfoObject.INSTANCE.isLogin()) {
            IntentUtils.gotoActivity(this, MainActivity.class);
            finish();
        } else {
            //默认登录
            UserInfoObject.INSTANCE.setUserToken("YOUR_DEFAULT_USER_TOKEN");
            IntentUtils.gotoActivity(this, MainActivity.class);
            finish();
        }
    }

    private void initAppLanguage() {
        MultipleLanguageUtils.INSTANCE.initAppLanguage(this);
    }

    private void initImgPicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //是否显示拍照按钮
        imagePicker.setCrop(false);                            //是否允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(false);                   //是否按矩形区域保存
        // At most 4 images can be selected, and crop, camera and rectangle saving are all off.
        imagePicker.setSelectLimit(4);              //选中数量限制
    }

    private void toNextPage() {
        // The SDK is initialised with the application context before permissions are requested, so
        // it is ready when the ad is loaded.
        FusionAdSDK.init(MyApplication.mContext, "YOUR_FUSION_AD_APP_ID");
        // The ad loads only if all five permissions are granted; a denial exits the whole app
        // through AppManager.
        PermissionsUtil.requestPermission(AdvertisementActivity.this, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                FusionAdSDK.requestPermissionIfNecessary(AdvertisementActivity.this);

                AdCode adCode = new AdCode.Builder()
                        .setCodeId("YOUR_SPLASH_AD_CODE_ID") // 广告位Id
                        .build();

                // The ad is rendered into mContainer, and this activity receives its callbacks
                // through SplashAdListener.
                FusionAdSDK.loadSplashAd(AdvertisementActivity.this, adCode, mContainer, AdvertisementActivity.this);
            }

            @Override
            public void permissionDenied(String[] permissions) {
                AppManager.getAppManager().AppExit();
            }
        }, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * 获取协议
     */
    private void getAgreement(String fromPage) {
        // "1" loads loadUserUrl and "2" loads loadUserUrlTwo; any other value does nothing.
        if (fromPage.equals("1")) {
            AppH5UrlConfig.INSTANCE.loadUserUrl(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String url) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // The page opens in an external viewer with the language appended: URL "U" and
                    // language "L" give "U?UI-Language=L".
                    intent.setData(Uri.parse(url + "?UI-Language=" + YbConstants.INSTANCE.getNET_LAN()));
                    startActivity(intent);

                    return null;
                }
            });

        } else if (fromPage.equals("2")) {
            AppH5UrlConfig.INSTANCE.loadUserUrlTwo(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String s) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(s + "?UI-Language=" + YbConstants.INSTANCE.getNET_LAN()));
                    startActivity(intent);

                    return null;
                }
            });


        }

    }

    @Override
    public void onSplashAdLoad(SplashAd ad) {
        // The background image is hidden as soon as an ad is loaded, clicked or shown.
        ivBg.setVisibility(View.GONE);
        SWLog.e("广告成功");
        mSplashAd = ad;
    }

    @Override
    public void onAdClicked() {
        ivBg.setVisibility(View.GONE);
        SWLog.e("广告点击");
    }

    @Override
    public void onAdShow() {
        ivBg.setVisibility(View.GONE);
        SWLog.e("广告曝光回调");
    }

    @Override
    public void onAdClosed() {
        SWLog.e("广告关闭");
        // If the ad closes while the activity is resumed, canJump is true and navigation happens
        // now. If it closes while paused, canJump becomes true and the next onResume navigates.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public void onError(int code, int subCode, String message) {
        SWLog.e("广告错误" + code + "==" + subCode + "===" + message);
        // On a load error the background is shown again and loadMainActivity is called directly,
        // without waiting on canJump.
        ivBg.setVisibility(View.VISIBLE);

        loadMainActivity();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume canJump is false, so this only arms it. After an ad click paused the
        // screen, a prior onAdClosed has set it true and resuming navigates.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag stops an ad closing in the background from navigating while the user
        // is in another app.
        canJump = false;
    }
}
