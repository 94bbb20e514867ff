/*
 * Second step of money-password entry. initView reads the password passed in the launching intent
 * and lets the presenter set up. loadData sets the title and hands that password to the
 * presenter's loadDate. The password box, confirm button and progress bar are exposed through
 * getters for the presenter to use.
 */
package org.fc.yunpay.user.activityjava;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.MoneyPasswordTwoPresenter;
import org.fc.yunpay.user.view.SeparatedEditText;

public class MoneyPassTwoWordActivity extends BaseActivityJava<MoneyPasswordTwoPresenter> {
    @BindView(R.id.ed_password)
    SeparatedEditText edPassword;
    @BindView(R.id.btn_yes)
    Button btnYes;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_pb)
    ProgressBar viewPb;
    /**
     * The intent's "password" extra; it is null when the screen starts without that extra, and it
     * is passed on to the presenter unchanged.
     */
    private String password;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_money_pass_word;
    }

    @Override
    protected MoneyPasswordTwoPresenter createPresenter() {
        return new MoneyPasswordTwoPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        // This must be set before loadData passes it to the presenter.
        password=getIntent().getStringExtra("password");
        mPresenter.initView();
    }

    @Override
    protected void loadData() {
        tvTitle.setText(getString(R.string.activity_setting_safety__text6));
        // Gives the presenter the password from the previous step.
        mPresenter.loadDate(password);
    }

    @OnClick(R.id.my_return_return)
    public void onReturnClicked() {
        finish();
    }
    public SeparatedEditText getEdPassword() {
        return edPassword;
    }

    /**
     * No click handler is bound for btnYes in this activity; the presenter gets it through this
     * getter.
     */
    public Button getBtnYes() {
        return btnYes;
    }

    public ProgressBar getViewPb() {
        return viewPb;
    }
}
