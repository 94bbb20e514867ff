/*
 * Payment password entry on the shared money-password layout. All input handling is left to the
 * presenter, which reaches the password box through getEdPassword. This class itself only closes
 * the screen on the back view.
 */
package org.fc.yunpay.user.activityjava;

import butterknife.BindView;
import butterknife.OnClick;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.MoneyPasswordPresenter;
import org.fc.yunpay.user.view.SeparatedEditText;

/**
 * Description:支付输入密码
 */
public class MoneyPassWordActivity extends BaseActivityJava<MoneyPasswordPresenter> {
    @BindView(R.id.ed_password)
    SeparatedEditText edPassword;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_money_pass_word;
    }

    @Override
    protected MoneyPasswordPresenter createPresenter() {
        return new MoneyPasswordPresenter(this, mComposeSubscription);
    }

    /**
     * No loadData override; setup is done entirely by the presenter.
     */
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
