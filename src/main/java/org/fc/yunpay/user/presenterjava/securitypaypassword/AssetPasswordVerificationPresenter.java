/*
 * Drives the SMS-code check that comes before setting a new asset password. initView caches the
 * activity's widgets, and loadData wires the code field and requests a code at once; both rely on
 * the cached widgets, so initView must run first. setOnVerifyCode sends the typed code and, on
 * success, moves on to MoneyNewPassWordActivity. The phone number and prefix come from the
 * UserInfoObject singleton. Each request goes through the model and is added to the shared
 * CompositeSubscription with addToCompose.
 */
package org.fc.yunpay.user.presenterjava.securitypaypassword;

import android.annotation.SuppressLint;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.common.utils.ToastUtil;
import com.mirinix.common.UserInfoObject;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.securitypaypassword.AssetPasswordVerificationActivity;
import org.fc.yunpay.user.activityjava.securitypaypassword.MoneyNewPassWordActivity;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.HomeFragmentModeljava;
import org.fc.yunpay.user.presenterjava.BasePresenterjava;
import org.fc.yunpay.user.utils.CountDownHelp;
import org.fc.yunpay.user.utils.IntentUtils;

import rx.subscriptions.CompositeSubscription;

public class AssetPasswordVerificationPresenter extends BasePresenterjava<AssetPasswordVerificationActivity, HomeFragmentModeljava> {
    /**
     * These widgets are copied from the activity by initView and stay null until then.
     */
    private Button btnNext;
    private EditText codePhoneEd;
    private TextView codeSendTv;
    private ImageView ivDelete;
    private TextView tvPhone;

    public AssetPasswordVerificationPresenter(AssetPasswordVerificationActivity mView, CompositeSubscription mCompositeSubscription) {
        super(mView, mCompositeSubscription);
        mModel = new HomeFragmentModeljava();
    }

    public void initView() {
        btnNext = mView.getBtnNext();
        codePhoneEd = mView.getCodePhoneEd();
        codeSendTv = mView.getCodeSendTv();
        ivDelete = mView.getIvDelete();
        tvPhone = mView.getTvPhone();
    }

    public void loadData() {
        // Next starts disabled so an empty code cannot be submitted; the watcher below is what
        // enables it.
        btnNext.setEnabled(false);
        tvPhone.setText(mView.getString(R.string.login_text_14) + " +" + UserInfoObject.INSTANCE.getMobile_prefix() + " " + UserInfoObject.INSTANCE.getUserPhone());
        codePhoneEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables Next and shows the clear icon; the code's length is
                // not checked here.
                if (s.toString().length() > 0) {
                    btnNext.setEnabled(true);
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    btnNext.setEnabled(false);
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });
        // A code is requested as soon as the screen loads, without waiting for a tap on the send
        // label.
        getVerifyCode();
    }

    public void getVerifyCode() {
        // The send label stays disabled while the request runs. The failure paths below enable it
        // again; on success it is handed to the countdown.
        codeSendTv.setEnabled(false);
        String phone = UserInfoObject.INSTANCE.getUserPhone();
        // Stripping "+" turns a prefix like "+86" into "86" for this request. The verify call in
        // setOnVerifyCode passes the prefix unchanged.
        String mobile_prefix = UserInfoObject.INSTANCE.getMobile_prefix().replace("+", "");
        AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
            @SuppressLint("NewApi")
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onSuccess(String key, HttpResultjava<String> result) {
                if (result.isSuccess()) {
                    // Starts a 60-second countdown on the send label, keyed by the activity's
                    // name. The cast requires mView to be an AppCompatActivity.
                    CountDownHelp.INSTANCE.downWithTextView("AssetPasswordVerificationActivity", 60, codeSendTv, (AppCompatActivity) mView);
                } else {
                    ToastUtil.showToast(mView, result.getMessage());
                    codeSendTv.setEnabled(true);
                    // A rejected or failed send closes the screen rather than leaving the user
                    // without a code.
                    mView.finish();
                }
            }

            @Override
            public void onFailure(String key, Throwable e) {
                codeSendTv.setEnabled(true);
                ToastUtil.showToast(mView, e.getMessage());
                mView.finish();
            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber<>("sms/pbsend.do", listener, mView, true);
        addToCompose(mModel.sendMsgLogin(phone, mobile_prefix, "13", subscriber));
    }

    /**
     * verityCode is sent as typed. The only local guard is that Next is enabled just for non-empty
     * text.
     */
    public void setOnVerifyCode(String verityCode) {
        AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
            @SuppressLint("NewApi")
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onSuccess(String key, HttpResultjava<String> result) {
                if (result.isSuccess()) {
                    // Starting the next screen and then finishing this one keeps Back from
                    // returning to the code step.
                    IntentUtils.gotoActivity(mView, MoneyNewPassWordActivity.class);
                    mView.finish();
                } else {
                    // On rejection the screen stays open, so the user can correct the code and
                    // submit again.
                    ToastUtil.showToast(mView, result.getMessage());
                }
            }

            @Override
            public void onFailure(String key, Throwable e) {
                ToastUtil.showToast(mView, e.getMessage());
            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber<>("sys/pbagre.do", listener, mView, true);
        addToCompose(mModel.getSmsPbverify(UserInfoObject.INSTANCE.getUserPhone(), UserInfoObject.INSTANCE.getMobile_prefix(), verityCode, subscriber));
    }
}
