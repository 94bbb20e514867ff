/*
 * Collects the first entry of a money password. When at least six characters are in the
 * SeparatedEditText, the text goes to MoneyPassTwoWordActivity in the "password" extra, and this
 * screen closes.
 */
package org.fc.yunpay.user.presenterjava;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import org.fc.yunpay.user.activityjava.MoneyPassTwoWordActivity;
import org.fc.yunpay.user.activityjava.MoneyPassWordActivity;
import org.fc.yunpay.user.modeljava.MoneyPasswordModeljava;
import org.fc.yunpay.user.view.SeparatedEditText;

import rx.subscriptions.CompositeSubscription;

public class MoneyPasswordPresenter extends BasePresenterjava<MoneyPassWordActivity,MoneyPasswordModeljava> {
    private SeparatedEditText edPassword;
    public MoneyPasswordPresenter(MoneyPassWordActivity mView, CompositeSubscription mCompositeSubscription) {
        super(mView, mCompositeSubscription);
        mModel=new MoneyPasswordModeljava();
    }

    public void  initView(){
        edPassword=mView.getEdPassword();
        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {

                // This check runs after every edit, so shorter input does nothing; at the sixth
                // character the next screen starts immediately and this screen finishes, with no
                // confirm button.
                if (edPassword.getText().toString().length()>=6){
                    Intent intent= new Intent(mView, MoneyPassTwoWordActivity.class);
                    intent.putExtra("password",edPassword.getText().toString());
                    mView.startActivity(intent);
                    mView.finish();
                }
            }
        });
    }
}
