/*
 * Displays a screen from activity_add_bank_success that has no presenter (createPresenter returns
 * null), where both the back control and the confirm button simply close the activity.
 */
package org.fc.yunpay.user.activityjava.bank;

import android.view.View;

import butterknife.OnClick;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.BaseActivityJava;
import org.fc.yunpay.user.presenterjava.BasePresenterjava;

public class AddBankSuccessActivity extends BaseActivityJava {


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_bank_success;
    }

    @Override
    protected BasePresenterjava createPresenter() {
        return null;
    }

    @OnClick({R.id.my_return_return, R.id.btn_yes})
    public void onClick(View view) {
        switch (view.getId()) {
            // my_return_return falls through to btn_yes, so both ids finish the screen.
            case R.id.my_return_return:
            case R.id.btn_yes:
                finish();
                break;
        }
    }
}
