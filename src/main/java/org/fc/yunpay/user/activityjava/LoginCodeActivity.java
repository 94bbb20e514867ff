/*
 * Runs the first step of phone-code login: the user picks a country, types a number, and taps
 * confirm. View setup, agreement loading, phone verification and the two image-button logins are
 * handed to LoginCodePresenter, and the public getters give outside code the bound views. A
 * country picked in SelfPickActivity comes back as JSON, is stored in UserInfoObject and is shown
 * in countryCodeTv. Back and the phone-login link both open LoginActivityJava with the typed
 * number and then finish this screen.
 */
package org.fc.yunpay.user.activityjava;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basiclib.XcSingletons;
import com.mirinix.common.UserInfoObject;
import com.sahooz.library.Country;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.login.RegisterStepCodeNewActivity;
import org.fc.yunpay.user.presenterjava.LoginCodePresenter;
import org.fc.yunpay.user.ui.activity.SelfPickActivity;
import org.fc.yunpay.user.utils.FastClickUtil;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.utils.MultipleLanguageUtils;
import org.fc.yunpay.user.utils.StringUtils;
import org.fc.yunpay.user.view.dlg.ProgressDialogManage;

public class LoginCodeActivity extends BaseActivityJava<LoginCodePresenter> {
    @BindView(R.id.login_activity_phone_et)
    AutoCompleteTextView loginActivityPhoneEt;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.view_pb)
    ProgressBar viewPb;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_country)
    TextView countryCodeTv;
    @BindView(R.id.rl_one)
    RelativeLayout rlOne;
    @BindView(R.id.iv_ed_delete)
    ImageView ivEdDelete;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_code;
    }

    @Override
    protected LoginCodePresenter createPresenter() {
        // The presenter gets this activity and the mComposeSubscription inherited from
        // BaseActivityJava.
        return new LoginCodePresenter(this, mComposeSubscription);
    }

    /**
     * setLetterSpacing needs API 21, which is why the method carries this annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        // Spacing is 0.5 em only when the current language string is exactly "简体中文". Every other
        // language resets it to 0, so a language switch undoes the wider spacing.
        if (MultipleLanguageUtils.INSTANCE.getCurrentLanguage().equals("简体中文")){
            tvOne.setLetterSpacing(0.5F);
        }else{
            tvOne.setLetterSpacing(0);
        }
        // The presenter's view setup runs after the spacing is fixed.
        mPresenter.initView();
    }

    @Override
    protected void loadData() {
        mPresenter.getAgreement();
    }
    @OnClick(R.id.rl_one)
    public void onCountryCodeClicked(){
        // isFastClick returns true for a tap that follows too soon after the last one, so the
        // negated check drops rapid repeats.
        if (!FastClickUtil.isFastClick()) {
            //选择地址码
            startActivityForResult(new Intent(this, SelfPickActivity.class), 1);
        }

    }
    @OnClick(R.id.login_activity_phone_login_tv)
    public void onLoginActivityPhoneLoginClicked() {
        if (!FastClickUtil.isFastClick()) {
            // The number is forwarded only if the whole text passes StringUtils.isNumeric. For
            // example, "138abc" is sent on as "".
            String phone = "";
            if (StringUtils.isNumeric(loginActivityPhoneEt.getText().toString())) {
                phone = loginActivityPhoneEt.getText().toString();
            }
            ProgressDialogManage.getInstance().createDialog(this);
            Intent mIntent = new Intent(this, LoginActivityJava.class);
            mIntent.putExtra("phone", phone);
            startActivity(mIntent);
            // Finishing removes this screen from the back stack, so back from LoginActivityJava
            // does not return here.
            this.finish();
            ProgressDialogManage.getInstance().dismissDialog();
        }

    }

    @OnClick(R.id.btn_confirm)
    public void onCodeClicked() {
        if (!FastClickUtil.isFastClick()) {
            // Phone verification is done by the presenter, not by this activity.
            mPresenter.verifyPhone();
        }
    }

    /**
     * These getters let code outside the activity reach the bound views.
     */
    public TextView getCountryCodeTv() {
        return countryCodeTv;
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

    public ImageView getIvEdDelete() {
        return ivEdDelete;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //1-选择地址码
        if (resultCode == RESULT_OK){
            // The "country" extra holds a Country as JSON, which is parsed with the shared Gson
            // from XcSingletons.
            Country  country  = XcSingletons.INSTANCE.obtainGson().fromJson(data.getStringExtra("country"), Country.class);
            UserInfoObject.INSTANCE.setAddressName(country.name);
            // The stored code gets a "+" prefix. The display then strips every "+" and adds one
            // back. Code "86" is stored as "+86" and shown as "+86", and a code of "+86" is stored
            // as "++86" but still shown as "+86".
            UserInfoObject.INSTANCE.setAddressCodeTwo("+"+country.code);
            countryCodeTv.setText(String.format(getResources().getString(R.string.login_text_33),
                    UserInfoObject.INSTANCE.getAddressName(),"+"+ UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+","")));
        }

    }

    @Override
    public void onBackPressed() {
        // Back does the same as the phone-login link, without the fast-click guard, in place of
        // the default finish.
        String phone = "";
        if (StringUtils.isNumeric(loginActivityPhoneEt.getText().toString())) {
            phone = loginActivityPhoneEt.getText().toString();
        }
        ProgressDialogManage.getInstance().createDialog(this);
        Intent mIntent = new Intent(this, LoginActivityJava.class);
        mIntent.putExtra("phone", phone);
        startActivity(mIntent);
        this.finish();
        ProgressDialogManage.getInstance().dismissDialog();
    }

    @OnClick(R.id.ll_one)
    public void onShowAgreementClicked() {
        if (!FastClickUtil.isFastClick()) {
            mPresenter.showAgreement();
        }
    }
    @OnClick(R.id.iv_ed_delete)
    public void onEdDeleteClicked() {
        // Clearing has no fast-click guard because repeating it changes nothing.
        loginActivityPhoneEt.setText("");
    }

    @OnClick(R.id.login_activity_register_tv)
    public void onRegisterClicked() {
        if (!FastClickUtil.isFastClick()) {
            IntentUtils.gotoActivity(this, RegisterStepCodeNewActivity.class);
        }
    }
    @OnClick(R.id.iv_wx_login)
    public void getWxLoginOnClicked() {
        if (!FastClickUtil.isFastClick()) {
            mPresenter.getWxLoginOnClicked();
        }

    }

    @OnClick(R.id.iv_zfb_login)
    public void getZfbLoginOnClicked() {
        if (!FastClickUtil.isFastClick()) {
            // The iv_zfb_login button goes to getAutoInfoMessage on the presenter.
            mPresenter.getAutoInfoMessage();
        }
    }
}
