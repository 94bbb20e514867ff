/*
 * Handles the first registration step: the user types a phone number, the server checks it, and on
 * success an SMS code is requested and LoginCodeTwoActivity opens. initView caches the views and
 * wires the input watcher. loadData fills the country name and code from UserInfoObject.
 * verifyPhone starts the chain of two requests, which ends in getVerifyCode. The dialing prefix is
 * read back from the prefix TextView, so whatever text that view holds is what gets sent.
 */
package org.fc.yunpay.user.presenterjava.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.common.utils.ToastUtil;
import com.basiclib.listener.TextWatcherAfter;
import com.basiclib.utils.LibViewUtils;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.LoginCodeTwoActivity;
import org.fc.yunpay.user.activityjava.login.RegisterStepCodeNewActivity;
import org.fc.yunpay.user.beans.ForgetPassWordStepBeans;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.HomeFragmentModeljava;
import org.fc.yunpay.user.presenterjava.BasePresenterjava;

import rx.subscriptions.CompositeSubscription;

public class RegisterStepCodeNewPresenter extends BasePresenterjava<RegisterStepCodeNewActivity, HomeFragmentModeljava> {
    public RegisterStepCodeNewPresenter(RegisterStepCodeNewActivity view, CompositeSubscription compositeSubscription) {
        super(view, compositeSubscription);
        mModel = new HomeFragmentModeljava();
    }

    private Button btnConfirm;
    private TextView tvPhonePrefix;
    private TextView tvSelectPrefix;
    private EditText etPhone;
    private ProgressBar viewPb;

    public void initView() {
        btnConfirm = mView.getBtnConfirm();
        tvPhonePrefix = mView.getTvPhonePrefix();
        tvSelectPrefix = mView.getTvSelectPrefix();
        etPhone = mView.getEtPhone();
        viewPb = mView.getViewPb();
        etPhone.addTextChangedListener(new TextWatcherAfter() {
            @Override
            public void afterTextChanged(Editable s) {
                // The confirm button is enabled and the delete icon shown only while the phone
                // field has content.
                btnConfirm.setEnabled(LibViewUtils.INSTANCE.notEmptyContent(etPhone));
                mView.getIvDelete().setVisibility(LibViewUtils.INSTANCE.notEmptyContent(etPhone) ? View.VISIBLE : View.GONE);

            }
        });
    }

    public void loadData() {
        // A field keeps its layout text when the stored value is null.
        if (UserInfoObject.INSTANCE.getAddressName() != null) {
            tvSelectPrefix.setText(UserInfoObject.INSTANCE.getAddressName());
        }
        if (UserInfoObject.INSTANCE.getAddressCodeTwo() != null) {
            tvPhonePrefix.setText(UserInfoObject.INSTANCE.getAddressCodeTwo());
        }

    }

    /**
     * Only the text and the progress bar change here; the button stays enabled while the request
     * runs.
     */
    private void showPb() {
        btnConfirm.setText("");
        viewPb.setVisibility(View.VISIBLE);
    }

    private void noShowPb() {
        btnConfirm.setText(R.string.activity_register_step_code__getCode);
        viewPb.setVisibility(View.GONE);
    }

    public void verifyPhone() {
        showPb();
        String phone = etPhone.getText().toString().trim();
        // Strips every "+" from the displayed prefix, so "+86" and "13800000000" become
        // "86.13800000000" for the check.
        String prefix = tvPhonePrefix.getText().toString().replace("+", "");
        String prefixPhone = prefix + "." + phone;
        AbstractSubscriberListener subscriberListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String data, HttpResultjava<String> httpResultjava) {
                // On success the progress bar stays visible, because getVerifyCode continues the
                // same wait and hides it when the SMS request ends.
                if (httpResultjava.isSuccess()) {
                    getVerifyCode();
                } else {
                    noShowPb();
                    ToastUtils.show(httpResultjava.getMessage());
                }
            }

            @Override
            public void onFailure(String data, Throwable e) {
                noShowPb();
                ToastUtils.show(e.getMessage());
            }
        };
        ProgressSubscriber<HttpResultjava<String>> subscriber
                = new ProgressSubscriber<>("user/pbverify.do", subscriberListener, mView,true);
        addToCompose(mModel.getUserPbverify("mobile", prefixPhone, subscriber));
    }


    /**
     * Reads the phone and prefix from the views again instead of reusing verifyPhone's values, so
     * any edit made while the check ran is what gets sent.
     */
    private void getVerifyCode() {
        String phone = etPhone.getText().toString().trim();
        String prefix = tvPhonePrefix.getText().toString().replace("+", "");
        AbstractSubscriberListener subscriberListener = new AbstractSubscriberListener<String>() {
            @SuppressLint("NewApi")
            @Override
            public void onSuccess(String data, HttpResultjava<String> httpResultjava) {
                noShowPb();
                if (httpResultjava.isSuccess()) {
                    ForgetPassWordStepBeans forgetPassWordStepBeans = new ForgetPassWordStepBeans();
                    Intent intent = new Intent(mView, LoginCodeTwoActivity.class);
                    forgetPassWordStepBeans.setPhone(phone);
                    forgetPassWordStepBeans.setType("10");
                    forgetPassWordStepBeans.setActivityType("1");
                    // The bean carries the prefix exactly as displayed, "+" included, while the
                    // SMS request gets it with "+" removed.
                    forgetPassWordStepBeans.setPrefixS(tvPhonePrefix.getText().toString());
                    intent.putExtra("forget", forgetPassWordStepBeans);
                    mView.startActivity(intent);
                } else {
                    ToastUtil.showToast(mView, httpResultjava.getMessage());
                }

            }

            @Override
            public void onFailure(String data, Throwable e) {
                ToastUtil.showToast(mView, e.getMessage());
                noShowPb();
            }
        };
        ProgressSubscriber<HttpResultjava<String>> subscriber
                = new ProgressSubscriber<>("sms/pbsend.do", subscriberListener, mView,true);
        // The SMS request is sent with type "11".
        addToCompose(mModel.sendMsg(phone, prefix,"11", subscriber));
    }
}
