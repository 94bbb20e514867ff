package org.fc.yunpay.user.activityjava.securitypaypassword;

import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.BaseActivityJava;
import org.fc.yunpay.user.presenterjava.securitypaypassword.MoneyNewPasswordTwoPresenter;
import org.fc.yunpay.user.view.SeparatedEditText;

/**
 * Forgotten pay password, step 3: repeat the new digits. The first entry arrives in the
 * "password" extra; on a match the presenter stores it (user/pbpay.do, hdtype 2).
 */
public class MoneyNewPassTwoWordActivity extends BaseActivityJava<MoneyNewPasswordTwoPresenter> {
    @BindView(R.id.ed_password)
    SeparatedEditText edPassword;
    @BindView(R.id.btn_yes)
    Button btnYes;
    @BindView(R.id.view_pb)
    ProgressBar viewPb;
    private String password;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_money_new_pass_two_word;
    }

    @Override
    protected MoneyNewPasswordTwoPresenter createPresenter() {
        return new MoneyNewPasswordTwoPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        password = getIntent().getStringExtra("password");
        if (password == null) {
            // Compared with equals in the presenter, so a missing extra counts as a mismatch.
            password = "";
        }
        mPresenter.initView();
    }

    @Override
    protected void loadData() {
        mPresenter.loadDate(password);
    }

    @OnClick(R.id.my_return_return)
    public void onReturnClicked() {
        finish();
    }

    public SeparatedEditText getEdPassword() {
        return edPassword;
    }

    public Button getBtnYes() {
        return btnYes;
    }

    public ProgressBar getViewPb() {
        return viewPb;
    }
}
