/*
 * Runs the SMS verification step of adding a bank card. initView stores the AddBankBeans from the
 * previous screen and shows its phone number after the user's stored area code. loadData calls
 * sendMsg on the countdown view and enables the confirm button only while the code field has text.
 * getAddBank resends the card details; on success it replaces bindCardId in the stored bean and
 * calls sendMsg again. getPbsxyBccf submits a bindCardId with a second value and shows a progress
 * bar until the reply arrives. It opens the success screen when the reply succeeds. initView must
 * run first, because the other methods use the widgets it fetches.
 */
package org.fc.yunpay.user.presenterjava.bank;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.common.utils.ToastUtil;
import com.basiclib.utils.LibViewUtils;
import com.mirinix.common.UserInfoObject;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.bank.AddBankSuccessActivity;
import org.fc.yunpay.user.activityjava.bank.AddBankVerifySMSActivity;
import org.fc.yunpay.user.beans.bank.AddBankBeans;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.HomeFragmentModeljava;
import org.fc.yunpay.user.presenterjava.BasePresenterjava;
import org.fc.yunpay.user.utils.EncryptionUtils;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.utils.JsonHelper;
import org.fc.yunpay.user.view.CountDownTextView;

import rx.subscriptions.CompositeSubscription;

public class AddBankVerifySMSPresenter extends BasePresenterjava<AddBankVerifySMSActivity, HomeFragmentModeljava> {
    private TextView tvPhone;
    private AutoCompleteTextView codePhoneEd;
    private CountDownTextView codeSendTv;
    private Button btnConfirm;
    /**
     * This is the bean passed from the previous screen. getAddBank updates its bindCardId in
     * place, so later reads see the newest id.
     */
    private AddBankBeans message;
    private ProgressBar viewPb;
    private ImageView ivEdDelete;

    public AddBankVerifySMSPresenter(AddBankVerifySMSActivity view, CompositeSubscription compositeSubscription) {
        super(view, compositeSubscription);
        mModel = new HomeFragmentModeljava();

    }

    @SuppressLint("SetTextI18n")
    public void initView(AddBankBeans message) {
        this.message = message;
        tvPhone = mView.getTvPhone();
        codeSendTv = mView.getCodeSendTv();
        ivEdDelete = mView.getIvEdDelete();
        codePhoneEd = mView.getCodePhoneEd();
        btnConfirm = mView.getBtnConfirm();
        viewPb = mView.getViewPb();

        // replace strips every "+" from the stored area code, so "+86" shows as "86". This line
        // needs message to be non-null and the area code to be non-null.
        tvPhone.setText(mView.getString(R.string.login_text_14) + " " +
                UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+","") + " " + this.message.getPhoneNumber());

    }

    /**
     * Both sign methods in this class use this one key field.
     */
    String openKeyYes = "YOUR_OPEN_KEY";

    // Request signature: md5 of sha1 over the parameters in key order, open key included
    private String getSign(String bankPhone, String bankNumber, String bankName, String bankIdCard) {
        String signContent = "";

        signContent =
                "bankCardNumber=" + bankNumber +
                        "&" + "idCardNum=" + bankIdCard +
                        "&" + "name=" + bankName +
                        "&" + "open_key=" + openKeyYes +
                        "&" + "phoneNumber=" + bankPhone;

        return EncryptionUtils.md5(EncryptionUtils.sha1(signContent));
    }

    /**
     * Only bindCardId on the stored bean changes here; the card fields it already holds are left
     * as they are.
     */
    public void getAddBank(String bankNumber, String bankPhone, String bankName, String bankIdCard) {

        AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String s, HttpResultjava<String> resultjava) {
                if (resultjava.isSuccess()) {
                    AddBankBeans bankBeans = JsonHelper.fromJson(resultjava.getData(), AddBankBeans.class);
                    // The null check covers a reply that arrives before initView has stored a
                    // bean; in that case sendMsg is not called.
                    if (message != null){
                        message.setBindCardId(bankBeans.getBindCardId());
                        codeSendTv.sendMsg("", "");

                    }

                }
                // The reply message is shown for both success and error results.
                ToastUtil.showToast(mView, resultjava.getMessage());
            }

            @Override
            public void onFailure(String s, Throwable e) {
                ToastUtil.showToast(mView, e.getMessage());
            }
        };
        ProgressSubscriber<String> subscriber = new ProgressSubscriber<>("trade/pbsxybc.do", listener, mView);
        addToCompose(mModel.tradePbsxybc(bankPhone, bankNumber, bankName, bankIdCard, getSign(bankPhone, bankNumber, bankName, bankIdCard), subscriber));
    }

    public void loadData() {
        // sendMsg is called right away with empty strings, before the watcher on the code field is
        // added.
        codeSendTv.sendMsg("", "");

        codePhoneEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The confirm button is enabled only while the code field has text, and its clear
                // icon follows the same check.
                btnConfirm.setEnabled(LibViewUtils.INSTANCE.notEmptyContent(codePhoneEd));
                ivEdDelete.setVisibility(LibViewUtils.INSTANCE.notEmptyContent(codePhoneEd) ?
                        View.VISIBLE : View.GONE);
            }
        });

    }


    /**
     * showPb runs before the request is built, and both listener branches call noShowPb, so the
     * button is re-enabled after any reply or failure.
     */
    public void getPbsxyBccf(String bindCardId, String bankPhone) {
        showPb();
        AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String s, HttpResultjava<String> resultjava) {
                noShowPb();
                if (resultjava.isSuccess()) {
                    IntentUtils.gotoActivity(mView, AddBankSuccessActivity.class);
                    ((AddBankVerifySMSActivity) (mView)).finish();
                } else {
                    ToastUtil.showToast(mView, resultjava.getMessage());
                }
            }

            @Override
            public void onFailure(String s, Throwable e) {
                noShowPb();
                ToastUtil.showToast(mView, e.getMessage());
            }
        };
        ProgressSubscriber<String> subscriber = new ProgressSubscriber<>("trade/pbsxybc.do", listener, mView);
        // The second argument, named bankPhone, is signed under the kaptchaCode key in getSignYes.
        addToCompose(mModel.tradePbsxybccf(bindCardId, bankPhone, getSignYes(bindCardId, bankPhone), subscriber));
    }

    /**
     * Clearing the label makes room for the progress bar, and disabling the button blocks a second
     * submit while one is in flight.
     */
    private void showPb() {
        btnConfirm.setText("");
        btnConfirm.setEnabled(false);
        viewPb.setVisibility(View.VISIBLE);
    }

    private void noShowPb() {
        // The label is restored from a string resource rather than from whatever text it had
        // before showPb.
        btnConfirm.setText(R.string.back_list_text_20);
        btnConfirm.setEnabled(true);
        viewPb.setVisibility(View.GONE);
    }

    private String getSignYes(String bindCardId, String bankPhone) {
        String signContent = "";

        // The keys come in sorted order. For example, id "7" and value "1234" give
        // bindCardId=7&kaptchaCode=1234&open_key= followed by the key, which is then hashed with
        // sha1 and then md5.
        signContent =
                "bindCardId=" + bindCardId +
                        "&" + "kaptchaCode=" + bankPhone +
                        "&" + "open_key=" + openKeyYes;

        return EncryptionUtils.md5(EncryptionUtils.sha1(signContent));
    }
}
