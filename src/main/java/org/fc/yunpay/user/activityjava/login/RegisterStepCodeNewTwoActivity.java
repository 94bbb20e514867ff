package org.fc.yunpay.user.activityjava.login;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.BaseActivityJava;
import org.fc.yunpay.user.presenterjava.login.RegisterStepCodeNewTwoPresenter;
import org.fc.yunpay.user.utils.FastClickUtil;

/**
 * Last step of registration: set the login password and pick the area. The step bean (phone,
 * SMS code, referrer, activity type) comes in the "data" extra; the presenter reads it, fills
 * the area row and submits the registration.
 */
public class RegisterStepCodeNewTwoActivity extends BaseActivityJava<RegisterStepCodeNewTwoPresenter> {
    @BindView(R.id.ed_code)
    AutoCompleteTextView edCode;
    @BindView(R.id.iv_ed_delete)
    ImageView ivEdDelete;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_address)
    ImageView ivAddress;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_register_step_code_new_two;
    }

    @Override
    protected RegisterStepCodeNewTwoPresenter createPresenter() {
        return new RegisterStepCodeNewTwoPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        // Confirm stays off until a password is typed; the presenter's watcher turns it on.
        btnConfirm.setEnabled(false);
        ivEdDelete.setVisibility(View.GONE);
        mPresenter.initView();
    }

    @OnClick(R.id.finish)
    public void onFinishClicked() {
        finish();
    }

    @OnClick(R.id.iv_ed_delete)
    public void onEdDeleteClicked() {
        edCode.setText("");
    }

    /**
     * The area picker is offered only where the presenter shows its arrow (prefixes 86 and 60);
     * the top level is asked for with parent "0".
     */
    @OnClick(R.id.ll_phone_address)
    public void onAddressClicked() {
        if (ivAddress.getVisibility() == View.VISIBLE && !FastClickUtil.isFastClick()) {
            mPresenter.getOneAddress("0");
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onBtnConfirmClicked() {
        if (!FastClickUtil.isFastClick()) {
            mPresenter.getuserPbregister();
        }
    }

    public Button getBtnConfirm() {
        return btnConfirm;
    }

    public ImageView getIvAddress() {
        return ivAddress;
    }

    public ImageView getIvEdDelete() {
        return ivEdDelete;
    }

    public AutoCompleteTextView getEdCode() {
        return edCode;
    }

    public TextView getTvAddress() {
        return tvAddress;
    }
}
