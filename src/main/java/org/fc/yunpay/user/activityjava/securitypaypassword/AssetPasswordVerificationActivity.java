/*
 * Gives BaseActivityJava its layout and a presenter, and sends both lifecycle hooks, initView and
 * loadData, straight to that presenter. The presenter does the sending and checking of the code.
 * It reaches the views through the getters at the end of the class, which hold the views
 * ButterKnife injects through AssetPasswordVerificationActivity_ViewBinding. The send and next
 * taps pass a FastClickUtil check before they reach the presenter. The delete icon only empties
 * the code field, and back only finishes. The resend countdown is cancelled when the activity is
 * destroyed.
 */
package org.fc.yunpay.user.activityjava.securitypaypassword;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.BaseActivityJava;
import org.fc.yunpay.user.presenterjava.securitypaypassword.AssetPasswordVerificationPresenter;
import org.fc.yunpay.user.utils.CountDownHelp;
import org.fc.yunpay.user.utils.FastClickUtil;

/**
 * Forgotten pay password, step 1: an SMS code (type 13) goes to the bound phone as soon as the
 * screen opens; a correct code opens MoneyNewPassWordActivity. No extras.
 */
public class AssetPasswordVerificationActivity extends BaseActivityJava<AssetPasswordVerificationPresenter> {
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.code_phone_ed)
    EditText codePhoneEd;
    @BindView(R.id.code_send_tv)
    TextView codeSendTv;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_asset_password_verification;
    }

    @Override
    protected AssetPasswordVerificationPresenter createPresenter() {
        // The presenter gets this activity and the base class's mComposeSubscription, so both hold
        // the same object.
        return new AssetPasswordVerificationPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        mPresenter.initView();
    }

    @Override
    protected void loadData() {
        mPresenter.loadData();
    }

    @OnClick(R.id.my_return_return)
    public void onReturnClicked() {
        finish();
    }

    @OnClick(R.id.code_send_tv)
    public void onSendCodeClicked() {
        // A tap that FastClickUtil reports as too fast is dropped, so quick repeated taps do not
        // ask for several codes.
        if (!FastClickUtil.isFastClick()) {
            mPresenter.getVerifyCode();
        }
    }

    @OnClick(R.id.iv_delete)
    public void onDeleteClicked() {
        codePhoneEd.setText("");
    }

    @OnClick(R.id.btn_next)
    public void onNextClicked() {
        if (!FastClickUtil.isFastClick()) {
            // The input is trimmed first, so spaces typed around the code are not sent. An empty
            // field is still passed on, and the presenter decides what to do with it.
            mPresenter.setOnVerifyCode(codePhoneEd.getText().toString().trim());
        }
    }

    @Override
    protected void onDestroy() {
        // The job is cancelled after the base teardown, so the countdown does not outlive the
        // screen.
        super.onDestroy();
        // The presenter runs its resend countdown under this name.
        CountDownHelp.INSTANCE.cancelJob("AssetPasswordVerificationActivity");
    }

    /**
     * These getters are the presenter's only access to the bound views. They return null once the
     * binding's unbind has cleared the fields.
     */
    public Button getBtnNext() {
        return btnNext;
    }

    public EditText getCodePhoneEd() {
        return codePhoneEd;
    }

    public TextView getCodeSendTv() {
        return codeSendTv;
    }

    public ImageView getIvDelete() {
        return ivDelete;
    }

    public TextView getTvPhone() {
        return tvPhone;
    }
}
