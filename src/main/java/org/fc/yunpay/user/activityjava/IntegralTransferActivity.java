/*
 * Thin screen over IntegralTransferPresenter. It exposes its bound widgets through getters so the
 * presenter can fill and read them. The confirm button goes to btnYes, and the finish view closes
 * the screen.
 */
package org.fc.yunpay.user.activityjava;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.IntegralTransferPresenter;

public class IntegralTransferActivity extends BaseActivityJava<IntegralTransferPresenter> {

    @BindView(R.id.user_head_iv)
    ImageView userHeadIv;
    @BindView(R.id.tv_number_money)
    TextView tvNumberMoney;
    @BindView(R.id.user_name_phone)
    TextView userNamePhone;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.ed_number_money)
    EditText edNumberMoney;
    @BindView(R.id.btn_yes)
    Button btnYes;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected IntegralTransferPresenter createPresenter() {
        return new IntegralTransferPresenter(this,mComposeSubscription);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_integral_transfer;
    }

    @Override
    protected void initView() {
        mPresenter.initView();
    }

    @OnClick(R.id.finish)
    public void onFinishClicked() {
        finish();
    }

    @OnClick(R.id.btn_yes)
    public void onBtnYesClicked() {
        mPresenter.btnYes();

    }

    public ImageView getUserHeadIv() {
        return userHeadIv;
    }

    public TextView getTvNumberMoney() {
        return tvNumberMoney;
    }

    public TextView getUserNamePhone() {
        return userNamePhone;
    }

    public TextView getUserNameTv() {
        return userNameTv;
    }

    public EditText getEdNumberMoney() {
        return edNumberMoney;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public Button getBtnYes() {
        return btnYes;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first show, so the presenter reloads its data each
        // time the user returns to this screen.
        mPresenter.loadDate();
    }
}
