/*
 * Collects the first entry of a new asset password and passes it to the confirmation screen.
 * initView attaches a watcher that, once six or more characters are entered, starts
 * MoneyNewPassTwoWordActivity with the text in the "password" extra and finishes this screen.
 */
package org.fc.yunpay.user.presenterjava.securitypaypassword;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import org.fc.yunpay.user.activityjava.securitypaypassword.MoneyNewPassTwoWordActivity;
import org.fc.yunpay.user.activityjava.securitypaypassword.MoneyNewPassWordActivity;
import org.fc.yunpay.user.modeljava.MoneyPasswordModeljava;
import org.fc.yunpay.user.presenterjava.BasePresenterjava;
import org.fc.yunpay.user.view.SeparatedEditText;

import rx.subscriptions.CompositeSubscription;

public class MoneyNewPasswordPresenter extends BasePresenterjava<MoneyNewPassWordActivity, MoneyPasswordModeljava> {
    private SeparatedEditText edPassword;

    public MoneyNewPasswordPresenter(MoneyNewPassWordActivity mView, CompositeSubscription mCompositeSubscription) {
        super(mView, mCompositeSubscription);
        mModel = new MoneyPasswordModeljava();
    }

    public void initView() {
        edPassword = mView.getEdPassword();
        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because the test is ">= 6" rather than "== 6", pasting a longer value also
                // triggers the hand-off. The text is read from edPassword, which holds the same
                // content as s.
                if (edPassword.getText().toString().length() >= 6) {
                    Intent intent = new Intent(mView, MoneyNewPassTwoWordActivity.class);
                    intent.putExtra("password", edPassword.getText().toString());
                    mView.startActivity(intent);
                    // Finishing here means Back from the confirmation screen does not return to a
                    // half-typed first entry.
                    mView.finish();
                }
            }
        });

    }

}
