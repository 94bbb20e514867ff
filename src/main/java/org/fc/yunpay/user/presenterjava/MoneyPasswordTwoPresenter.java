/*
 * Handles the second entry of a new payment password. The confirm button is visible only while the
 * field holds six or more characters. loadDate binds the button to a check of this entry against
 * the first one passed in. On a match it sends the MD5 of the password, the stored user name and
 * the flag "2" through shopPbpay. Success closes the screen and sets issetpay to "1", while a
 * mismatch shows a toast and reopens MoneyPassWordActivity. showPb and noShowPb switch the button
 * between a busy state and its normal state around each attempt. initView must run before
 * loadDate, because loadDate uses the button that initView fetches.
 */
package org.fc.yunpay.user.presenterjava;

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
import org.fc.yunpay.user.activityjava.MoneyPassTwoWordActivity;
import org.fc.yunpay.user.activityjava.MoneyPassWordActivity;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.MoneyPasswordModeljava;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.view.SeparatedEditText;

import rx.subscriptions.CompositeSubscription;

public class MoneyPasswordTwoPresenter extends BasePresenterjava<MoneyPassTwoWordActivity, MoneyPasswordModeljava> {

    private SeparatedEditText edPassword;
    /**
     * Confirm button. It appears once six or more characters are entered and is disabled while a
     * request is running.
     */
    private Button btnYes;
    /**
     * Progress indicator drawn in place of the button label during a request.
     */
    private ProgressBar viewPb;

    public MoneyPasswordTwoPresenter(MoneyPassTwoWordActivity activity, CompositeSubscription add) {
        super(activity, add);
        mModel = new MoneyPasswordModeljava();
    }

    public void initView() {
        edPassword = mView.getEdPassword();
        btnYes = mView.getBtnYes();
        viewPb = mView.getViewPb();

        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Visibility is worked out again on every edit, so deleting back below six
                // characters hides the button again.
                if (edPassword.getText().toString().length() >= 6) {
                    btnYes.setVisibility(View.VISIBLE);
                } else {
                    btnYes.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * oniPassWord is the password from the first entry. This method only installs the click
     * listener, so nothing is sent until the button is pressed, and calling it again replaces the
     * earlier listener.
     */
    public void loadDate(String oniPassWord) {

        // 确认第二次输入的密码与第一次一致
        btnYes.setOnClickListener(view -> {
            // The busy state starts before the comparison, so the mismatch branch and both network
            // callbacks each call noShowPb to restore the button.
            showPb();
            if (oniPassWord.equals(edPassword.getText().toString())) {
                // 修改交易密码
                AbstractSubscriberListener<String> subscriber = new AbstractSubscriberListener<String>() {
                    @Override
                    public void onSuccess(String s, HttpResultjava<String> resultjava) {
                        noShowPb();
                        ToastUtils.show(resultjava.getMessage());
                        // Only a successful reply records issetpay as "1" in the shared
                        // UserInfoObject. On rejection the toast above is the only feedback.
                        if (resultjava.isSuccess()) {
                            mView.finish();
                            UserInfoObject.INSTANCE.setIssetpay("1");
                        }
                    }

                    @Override
                    public void onFailure(String value, Throwable throwable) {
                        noShowPb();
                        // A "406" failure sends the user to login and closes this screen; other
                        // failures only restore the button.
                        if ("406".equals(throwable.getMessage())) {
                            IntentUtils.gotoActivity(mView, LoginActivityJava.class);
                            mView.finish();
                        }
                    }

                };

                ProgressSubscriber pSubscriber = new ProgressSubscriber("yau/pbquc.do", subscriber, mView);
                // Hashes oniPassWord, which equals the field text once the comparison above has
                // passed.
                addToCompose(mModel.shopPbpay(EncryptionUtils.md5(oniPassWord), UserInfoObject.INSTANCE.getUserName(), "2", pSubscriber));

            } else {
                noShowPb();
                ToastUtils.show(mView.getString(R.string.toast_tv_2));
                // This activity is not finished here, so it stays below the reopened first-entry
                // screen.
                mView.startActivity(new Intent(mView, MoneyPassWordActivity.class));
            }
        });


    }

    private void showPb() {
        // The label is cleared so that the progress bar shown in its place is the only thing
        // visible.
        btnYes.setText("");
        btnYes.setEnabled(false);
        viewPb.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the label, enabled state and progress bar together, undoing each change made by
     * showPb.
     */
    final void noShowPb() {
        btnYes.setText(R.string.buy_text_done);
        btnYes.setEnabled(true);
        viewPb.setVisibility(View.GONE);
    }
}
