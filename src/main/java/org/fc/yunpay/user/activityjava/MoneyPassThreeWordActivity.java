/*
 * Shows the shared money-password layout with this screen's own title texts and a forget-password
 * link. The presenter is built with this activity and the base class's subscription container.
 * initView hands setup to the presenter, and the presenter reaches the password box through
 * getEdPassword. loadData only fills the two titles and reveals the link.
 */
package org.fc.yunpay.user.activityjava;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.securitypaypassword.AssetPasswordVerificationActivity;
import org.fc.yunpay.user.presenterjava.MoneyPasswordThreePresenter;
import org.fc.yunpay.user.utils.FastClickUtil;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.view.SeparatedEditText;

public class MoneyPassThreeWordActivity extends BaseActivityJava<MoneyPasswordThreePresenter>{
    @BindView(R.id.ed_password)
    SeparatedEditText edPassword;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.forget_tv)
    TextView forgetTv;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_money_pass_word;
    }

    @Override
    protected MoneyPasswordThreePresenter createPresenter() {
        return new MoneyPasswordThreePresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        mPresenter.initView();
    }

    @Override
    protected void loadData() {
        tvTitle.setText(getString(R.string.buy_text_please));
        tvTitleName.setText(getString(R.string.buy_text_edit));
        // The one- and two-step screens use the same layout but never touch forgetTv; only this
        // screen makes it visible.
        forgetTv.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.my_return_return)
    public void onReturnClicked() {
        finish();
    }
    //忘记密码
    @OnClick(R.id.forget_tv)
    public void onForgetTvClicked() {
        // Navigation runs only when isFastClick returns false, so repeated taps do not open
        // several verification screens.
        if (!FastClickUtil.isFastClick()){
            IntentUtils.gotoActivity(this,AssetPasswordVerificationActivity.class);
            // Finishing here means leaving the verification screen does not return to this
            // password entry.
            finish();
        }
    }
    /**
     * Gives the presenter access to the password box it works with.
     */
    public SeparatedEditText getEdPassword() {
        return edPassword;
    }

}
