package org.fc.yunpay.user.activityjava.securitypaypassword;

import butterknife.BindView;
import butterknife.OnClick;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.BaseActivityJava;
import org.fc.yunpay.user.presenterjava.securitypaypassword.MoneyNewPasswordPresenter;
import org.fc.yunpay.user.view.SeparatedEditText;

/**
 * Forgotten pay password, step 2: enter the new six digits. The presenter hands them on to
 * MoneyNewPassTwoWordActivity in the "password" extra. No extras in.
 */
public class MoneyNewPassWordActivity extends BaseActivityJava<MoneyNewPasswordPresenter> {
    @BindView(R.id.ed_password)
    SeparatedEditText edPassword;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_money_new_pass_word;
    }

    @Override
    protected MoneyNewPasswordPresenter createPresenter() {
        return new MoneyNewPasswordPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        mPresenter.initView();
    }

    @OnClick(R.id.my_return_return)
    public void onReturnClicked() {
        finish();
    }

    public SeparatedEditText getEdPassword() {
        return edPassword;
    }
}
