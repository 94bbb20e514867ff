/*
 * Screen for entering a phone number with a country code, which the presenter verifies on confirm.
 * Setup is delegated to BindingWeChatPresenter. Two text links fetch a web address from
 * AppH5UrlConfig and open it with the app's language appended. The country row starts
 * SelfPickActivity for a result; the chosen country comes back as JSON, is stored in the shared
 * UserInfoObject and is shown in tvCountry. Every click handler except the delete icon is skipped
 * when FastClickUtil reports a fast click.
 */
package org.fc.yunpay.user.activityjava.login;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basiclib.XcSingletons;
import com.mirinix.common.UserInfoObject;
import com.sahooz.library.Country;

import kotlin.jvm.functions.Function1;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.BaseActivityJava;
import org.fc.yunpay.user.constants.YbConstants;
import org.fc.yunpay.user.presenter.AppH5UrlConfig;
import org.fc.yunpay.user.presenterjava.login.BindingWeChatPresenter;
import org.fc.yunpay.user.ui.activity.SelfPickActivity;
import org.fc.yunpay.user.utils.FastClickUtil;

public class BindingWeChatActivity extends BaseActivityJava<BindingWeChatPresenter> {

    /**
     * Bound by id; it must match the id in the layout.
     */
    @BindView(R.id.tv_one)
    TextView tvOne;
    //国家区号
    @BindView(R.id.tv_country)
    TextView tvCountry;

   //删除电话号
    @BindView(R.id.iv_ed_delete)
    ImageView ivEdDelete;
    //电话号
    @BindView(R.id.login_activity_phone_et)
    AutoCompleteTextView loginActivityPhoneEt;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.view_pb)
    ProgressBar viewPb;

    @Override
    protected BindingWeChatPresenter createPresenter() {
        // The presenter receives this activity and the base class's mComposeSubscription.
        return new BindingWeChatPresenter(this,mComposeSubscription);
    }

    @Override
    protected void initView() {
        mPresenter.initView();
    }

    @OnClick(R.id.iv_left_image)
    public void onFinishClicked() {
        if (!FastClickUtil.isFastClick()){
            finish();
        }
    }
    @OnClick(R.id.tv_two)
    public void onTvTwoClicked() {
        if (!FastClickUtil.isFastClick()) {
            // The address arrives through a callback, so the view intent starts only when
            // loadUserUrl invokes it; a returned address s becomes s followed by "?UI-Language="
            // and the language code from YbConstants.
            AppH5UrlConfig.INSTANCE.loadUserUrl(new Function1<String, kotlin.Unit>() {
                @Override
                public kotlin.Unit invoke(String s) {
                    Intent intent = new Intent();
                    // ACTION_VIEW with this URI lets the system choose an app that can show it.
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(s + "?UI-Language=" + YbConstants.INSTANCE.getNET_LAN());
                    intent.setData(content_url);
                    startActivity(intent);
                    // Java has to return something for Function1's Unit result, and null is
                    // returned here.
                    return null;
                }
            });
        }
    }
    @OnClick(R.id.tv_three)
    public void onTvThreeClicked() {
        if (!FastClickUtil.isFastClick()) {
            // Same flow as onTvTwoClicked, except that the address comes from loadUserUrlTwo.
            AppH5UrlConfig.INSTANCE.loadUserUrlTwo(new Function1<String, kotlin.Unit>() {
                @Override
                public kotlin.Unit invoke(String s) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(s + "?UI-Language=" + YbConstants.INSTANCE.getNET_LAN());
                    intent.setData(content_url);
                    startActivity(intent);
                    return null;
                }
            });

        }
    }


    /**
     * 国家区号
     */
    @OnClick(R.id.rl_one)
    public void onCountryCodeClicked() {
        if (!FastClickUtil.isFastClick()){
            // Request code 1 is not checked in onActivityResult, which only tests resultCode.
            startActivityForResult(new Intent(this, SelfPickActivity.class),1);//手机区域时区码
        }
    }

    @OnClick(R.id.iv_ed_delete)
    public void onEdDeleteClicked() {
        // Clearing the number has no fast-click guard, since repeating it leaves the same empty
        // text.
        loginActivityPhoneEt.setText("");
    }

    @OnClick(R.id.btn_confirm)
    public void onCodeClicked() {
        if (!FastClickUtil.isFastClick()){
            // The guard stops a quick second tap from starting a second verification.
            mPresenter.verifyPhone();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves the previous country in place;
        // data must then carry a "country" extra holding a Country as JSON.
        if (resultCode == RESULT_OK) {
            Country country = XcSingletons.INSTANCE.obtainGson().fromJson(data.getStringExtra("country"), Country.class);
            UserInfoObject.INSTANCE.setAddressName(country.name);
            // The code is stored with a leading '+'. The display below strips every '+' and adds
            // one back, so code 86 is stored as "+86" and shown as "+86", and a code of "+86" is
            // stored as "++86" yet still shown as "+86".
            UserInfoObject.INSTANCE.setAddressCodeTwo("+"+ country.code);
            // login_text_33 is used as a format string that takes the country name and the code as
            // two arguments.
            tvCountry.setText(String.format(getResources().getString(R.string.login_text_33),UserInfoObject.INSTANCE.getAddressName()
                    ,"+"+UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+", "")));//手机区域时区码
        }
    }


    /**
     * These getters let code outside this class reach the bound views.
     */
    public TextView getTvOne() {
        return tvOne;
    }

    public TextView getTvCountry() {
        return tvCountry;
    }

    public ImageView getIvEdDelete() {
        return ivEdDelete;
    }

    public AutoCompleteTextView getLoginActivityPhoneEt() {
        return loginActivityPhoneEt;
    }

    public Button getBtnConfirm() {
        return btnConfirm;
    }

    public ProgressBar getViewPb() {
        return viewPb;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_binding_we_chat;
    }
}
