/*
 * Confirms the new asset password against the first entry and submits it. initView caches the
 * widgets and shows the Yes button only while six or more characters are entered. loadDate, called
 * after initView because it uses btnYes, installs the click handler. When the two entries match,
 * the handler sends an MD5 hash of the password with the user name; a mismatch opens
 * MoneyPassWordActivity instead. showPb and noShowPb swap the button label for a progress bar
 * while a request runs.
 */
package org.fc.yunpay.user.presenterjava.securitypaypassword;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.basiclib.utils.EncryptionUtils;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.LoginActivityJava;
import org.fc.yunpay.user.activityjava.MoneyPassWordActivity;
import org.fc.yunpay.user.activityjava.securitypaypassword.MoneyNewPassTwoWordActivity;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.MoneyPasswordModeljava;
import org.fc.yunpay.user.presenterjava.BasePresenterjava;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.view.SeparatedEditText;

import rx.subscriptions.CompositeSubscription;

public class MoneyNewPasswordTwoPresenter extends BasePresenterjava<MoneyNewPassTwoWordActivity, MoneyPasswordModeljava> {
    private SeparatedEditText edPassword;
    private Button btnYes;
    private ProgressBar viewPb;

    public MoneyNewPasswordTwoPresenter(MoneyNewPassTwoWordActivity mView, CompositeSubscription mCompositeSubscription) {
        super(mView, mCompositeSubscription);
        mModel = new MoneyPasswordModeljava();
    }

    public void initView() {
        edPassword = mView.getEdPassword();
        btnYes = mView.getBtnYes();
        viewPb = mView.getViewPb();
        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (edPassword.getText().toString().length() >= 6) {
                    btnYes.setVisibility(View.VISIBLE);
                } else {
                    btnYes.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * newPassword is captured by the click lambda and must be non-null, or equals throws when Yes
     * is tapped.
     */
    public void loadDate(String newPassword) {
        btnYes.setOnClickListener(v -> {
            // The button is disabled first, so repeated taps cannot send duplicate requests. Every
            // branch below calls noShowPb to restore it.
            showPb();
            if (newPassword.equals(edPassword.getText().toString())) {
                AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
                    @Override
                    public void onSuccess(String key, HttpResultjava<String> result) {
                        noShowPb();
                        // The server's message is shown whether or not the result succeeded.
                        ToastUtils.show(result.getMessage());
                        if (result.isSuccess()) {
                            mView.finish();
                            // Marks the pay password as set in the local singleton only after the
                            // server reports success.
                            UserInfoObject.INSTANCE.setIssetpay("1");
                        }
                    }

                    @Override
                    public void onFailure(String key, Throwable e) {
                        noShowPb();
                        // "406" means the session expired and the user has to log in again
                        if ("406".equals(e.getMessage())) {
                            IntentUtils.gotoActivity(mView, LoginActivityJava.class);
                            mView.finish();
                        } else {
                            // Falls back to toString when the exception has no message, so the
                            // toast always has text to show.
                            ToastUtils.show(e.getMessage() != null ? e.getMessage() : e.toString());
                        }
                    }
                };
                ProgressSubscriber subscriber = new ProgressSubscriber<>("yau/pbquc.do", listener, mView);
                // Only the MD5 hash of the password is sent, never the plain text.
                addToCompose(mModel.shopPbpay(EncryptionUtils.md5(newPassword), UserInfoObject.INSTANCE.getUserName(), "2", subscriber));
            } else {
                noShowPb();
                ToastUtils.show(mView.getString(R.string.toast_tv_2));
                // On a mismatch, MoneyPassWordActivity is started but this screen is not finished,
                // so it stays on the back stack.
                mView.startActivity(new Intent(mView, MoneyPassWordActivity.class));
            }
        });
    }

    private void showPb() {
        // Clearing the label leaves room for the progress bar; noShowPb puts the done text back.
        btnYes.setText("");
        btnYes.setEnabled(false);
        viewPb.setVisibility(View.VISIBLE);
    }

    final void noShowPb() {
        btnYes.setText(R.string.buy_text_done);
        btnYes.setEnabled(true);
        viewPb.setVisibility(View.GONE);
    }

}
