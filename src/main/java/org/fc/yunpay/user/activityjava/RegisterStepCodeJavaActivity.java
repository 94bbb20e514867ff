/*
 * Runs the phone-and-code registration step and leaves the logic to RegisterStepCodeJavaPresenter.
 * The activity builds the presenter with itself and mComposeSubscription, and it exposes its bound
 * views through getters for the presenter to read and update. Each click and lifecycle step is
 * forwarded to a presenter call. Country choice goes out to SelfPickActivity and comes back
 * through onActivityResult, which stores the picked name and dialling prefix in UserInfoObject and
 * then refreshes the labels.
 */
package org.fc.yunpay.user.activityjava;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basiclib.XcSingletons;
import com.mirinix.common.UserInfoObject;
import com.sahooz.library.Country;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.RegisterStepCodeJavaPresenter;
import org.fc.yunpay.user.ui.activity.SelfPickActivity;
import org.fc.yunpay.user.utils.CountDownHelp;
import org.fc.yunpay.user.utils.FastClickUtil;

public class RegisterStepCodeJavaActivity extends BaseActivityJava<RegisterStepCodeJavaPresenter> {
    @BindView(R.id.tv_phone_prefix)
    TextView tvPhonePrefix;
    @BindView(R.id.tv_select_prefix)
    TextView tvSelectPrefix;
    @BindView(R.id.tv_phone_address)
    TextView tvPhoneAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.line_phone)
    View linePhone;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.line_code)
    View lineCode;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.view_pb)
    ProgressBar viewPb;

    @Override
    protected RegisterStepCodeJavaPresenter createPresenter() {
        return new RegisterStepCodeJavaPresenter(this, mComposeSubscription);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register_step_code_java;
    }

    @Override
    protected void initView() {
        mPresenter.initView();
    }

    @Override
    protected void loadData() {
        // This asks only for the agreement; the presenter's own loadData is called from onResume
        // instead.
        mPresenter.getAgreement();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter's loadData runs on every return to the foreground, for example after
        // SelfPickActivity closes.
        mPresenter.loadData();
    }

    /**
     * These getters give the presenter the fields filled by the ViewBinding, and they return null
     * once that binding has been unbound.
     */
    public TextView getTvGetCode() {
        return tvGetCode;
    }

    public TextView getTvPhonePrefix() {
        return tvPhonePrefix;
    }

    public TextView getTvSelectPrefix() {
        return tvSelectPrefix;
    }

    public TextView getTvPhoneAddress() {
        return tvPhoneAddress;
    }

    public LinearLayout getLlAddress() {
        return llAddress;
    }

    public EditText getEtCode() {
        return etCode;
    }

    public EditText getEtPhone() {
        return etPhone;
    }

    public CheckBox getCbProtocol() {
        return cbProtocol;
    }

    public View getViewOne() {
        return viewOne;
    }

    public View getLinePhone() {
        return linePhone;
    }

    public View getLineCode() {
        return lineCode;
    }

    public Button getBtnConfirm() {
        return btnConfirm;
    }

    public ProgressBar getViewPb() {
        return viewPb;
    }

    @OnClick(R.id.finish)
    public void onFinishClicked() {
        finish();
    }


    @OnClick(R.id.rl_select_prefix)
    public void onSwitchClicked() {
        // onActivityResult reacts to RESULT_OK without reading the request code, so 1 here only
        // labels the request.
        startActivityForResult(new Intent(this, SelfPickActivity.class), 1);

    }
    @OnClick(R.id.ll_phone_address)
    public void onSwitchTwoClicked() {
        mPresenter.getOneAddress("0");

    }

    @OnClick(R.id.tv_get_code)
    public void onSendMsgClicked() {
        // The presenter is called only when FastClickUtil.isFastClick() returns false, on top of
        // the debounce the binding already puts on this view.
        if (!FastClickUtil.isFastClick()) {
            mPresenter.verifyPhone();
        }
    }

    /**
     * The id must stay equal to the one used in RegisterStepCodeJavaActivity_ViewBinding.
     */
    @OnClick(R.id.tv_protocol)
    public void onShowAgreementClicked() {
        if (!FastClickUtil.isFastClick()) {
            mPresenter.showAgreement();
        }
    }


    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClicked() {
        if(!FastClickUtil.isFastClick()){
            mPresenter.verifyCode();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled picker, leaves the stored country and the
        // labels unchanged.
        if (resultCode == RESULT_OK) {
            // The picker returns the chosen Country as JSON in the "country" extra, and the app's
            // shared Gson instance decodes it here.
            Country country = XcSingletons.INSTANCE.obtainGson().fromJson(data.getStringExtra("country"), Country.class);

            UserInfoObject.INSTANCE.setAddressName(country.name);
            // The prefix is the country code with a plus sign in front, so a code of 44 is stored
            // as "+44".
            UserInfoObject.INSTANCE.setAddressCodeTwo("+" + country.code);

            UserInfoObject.INSTANCE.setAddressCodeTwo("+" + country.code);


            // The labels are filled from UserInfoObject rather than from country, so they show the
            // values that were just stored there.
            mPresenter.showAddress(UserInfoObject.INSTANCE.getAddressCodeTwo());
            tvSelectPrefix.setText(UserInfoObject.INSTANCE.getAddressName());
            tvPhonePrefix.setText(UserInfoObject.INSTANCE.getAddressCodeTwo());
            tvPhoneAddress.setText(R.string.activity_register_step_code__text8);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown job the presenter registered under "RegisterStepCodeJavaPresenter"
        // when the screen is destroyed.
        CountDownHelp.INSTANCE.cancelJob("RegisterStepCodeJavaPresenter");
    }
}
