/*
 * Lets the user type a code for a card request built on the previous screen. initView reads the
 * AddBankBeans passed under the intent extra "data" and hands it to AddBankVerifySMSPresenter, and
 * loadData defers to that presenter too. Confirming sends the bean's bind card id together with
 * the typed code through getPbsxyBccf. Tapping the countdown text repeats getAddBank with the card
 * number, phone, name and ID number stored in the same bean. onDestroy also shuts down the
 * countdown view.
 */
package org.fc.yunpay.user.activityjava.bank;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.BaseActivityJava;
import org.fc.yunpay.user.beans.bank.AddBankBeans;
import org.fc.yunpay.user.presenterjava.bank.AddBankVerifySMSPresenter;
import org.fc.yunpay.user.utils.FastClickUtil;
import org.fc.yunpay.user.view.CountDownTextView;
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper;

public class AddBankVerifySMSActivity extends BaseActivityJava<AddBankVerifySMSPresenter> {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.code_send_tv)
    CountDownTextView codeSendTv;
    @BindView(R.id.iv_ed_delete)
    ImageView ivEdDelete;
    @BindView(R.id.code_phone_ed)
    AutoCompleteTextView codePhoneEd;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.view_pb)
    ProgressBar viewPb;

    /**
     * Set once in initView from the launching intent. Confirm and resend both take their request
     * values from it, not from this screen.
     */
    private AddBankBeans mMessage;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_bank_verify_s_m_s;
    }

    @Override
    protected AddBankVerifySMSPresenter createPresenter() {
        return new AddBankVerifySMSPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        // The key "data" must match the one the sender used. If the extra is missing, mMessage is
        // null.
        mMessage = (AddBankBeans) getIntent().getSerializableExtra("data");
        mPresenter.initView(mMessage);
    }

    @Override
    protected void loadData() {
        mPresenter.loadData();
    }

    /**
     * One handler covers all five ids. iv_return and iv_ed_delete need no FastClickUtil check
     * because closing and clearing are harmless to repeat.
     */
    @OnClick({R.id.iv_return, R.id.iv_ed_delete, R.id.btn_confirm, R.id.code_send_tv, R.id.iv_yes_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                finish();
                break;
            case R.id.iv_ed_delete:
                codePhoneEd.setText("");
                break;
            case R.id.btn_confirm:
                if (!FastClickUtil.isFastClick()) {
                    String code = codePhoneEd.getText().toString();
                    // The typed code is sent as entered, with no length or emptiness check in this
                    // method.
                    mPresenter.getPbsxyBccf(mMessage.getBindCardId(), code);
                }
                break;
            case R.id.code_send_tv:
                // A resend rebuilds the request from the stored bean rather than from any field on
                // this screen. When the bean is null the tap does nothing.
                if (mMessage != null) {
                    mPresenter.getAddBank(mMessage.getCardNumber(),
                            mMessage.getPhoneNumber(), mMessage.getName(), mMessage.getIdCardNum());
                }
                break;
            case R.id.iv_yes_help:
                //验证码的帮助小对号
                EditSystemDialogFragmentHelper.showYesHelpDialog(getSupportFragmentManager(), false);
                break;
        }
    }

    /**
     * These getters return the bound views for use outside this class. After the binding is
     * unbound they return null.
     */
    public TextView getTvPhone() {
        return tvPhone;
    }

    public CountDownTextView getCodeSendTv() {
        return codeSendTv;
    }

    public ImageView getIvEdDelete() {
        return ivEdDelete;
    }

    public AutoCompleteTextView getCodePhoneEd() {
        return codePhoneEd;
    }

    public Button getBtnConfirm() {
        return btnConfirm;
    }

    public ProgressBar getViewPb() {
        return viewPb;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check stops a NullPointerException in case the field has been cleared or was never
        // bound when onDestroy runs.
        if (codeSendTv != null) {
            codeSendTv.onDestroy();
        }
    }
}
