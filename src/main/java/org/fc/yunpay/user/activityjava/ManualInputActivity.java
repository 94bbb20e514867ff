/*
 * Shows an account-number entry screen. Setup and the Next button go to ManualInputPresenter, and
 * the getters let outside code read the field and button. The left image simply finishes the
 * screen.
 */
package org.fc.yunpay.user.activityjava;

import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.ManualInputPresenter;

public class ManualInputActivity extends BaseActivityJava<ManualInputPresenter> {
    @BindView(R.id.ed_account_number)
    EditText edAccountNumber;
    @BindView(R.id.btn_next)
    Button btnNext;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_manual_input;
    }

    @Override
    protected ManualInputPresenter createPresenter() {
        return new ManualInputPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        mPresenter.initView();
    }

    @OnClick(R.id.iv_left_image)
    public void onFinishClicked() {
        finish();
    }

    @OnClick(R.id.btn_next)
    public void onNextClicked() {
        // There is no FastClickUtil check here, so every tap that gets past the debounce reaches
        // UserJudgement.
        mPresenter.UserJudgement();
    }

    public EditText getEdAccountNumber() {
        return edAccountNumber;
    }

    public Button getBtnNext() {
        return btnNext;
    }
}
