/*
 * Collects one text entry, stores it as the password on the ForgetPassWordStepBeans received in
 * the launching Intent under "data", and passes that bean to IntentUtils.gotoActivityWithData with
 * ForgetPasswordStepThreeActivity as the destination. initView attaches the input watcher and
 * reads the bean; onNextClicked then writes into it and starts the next screen. createPresenter
 * returns null, so this screen works without a presenter of its own.
 */
package org.fc.yunpay.user.activityjava;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.common.utils.ToastUtil;
import com.basiclib.listener.TextWatcherAfter;
import com.basiclib.utils.LibViewUtils;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.ForgetPassWordStepBeans;
import org.fc.yunpay.user.presenterjava.BasePresenterjava;
import org.fc.yunpay.user.utils.FastClickUtil;
import org.fc.yunpay.user.utils.IntentUtils;

public class ForgetPasswordStepTwoActivity extends BaseActivityJava {

    /**
     * Holds the bean read in initView. onNextClicked sets its password before handing it to the
     * next screen.
     */
    private ForgetPassWordStepBeans mForgetPassWordStepBeans;


    @BindView(R.id.iv_ed_delete)
    ImageView ivEdDelete;

    @BindView(R.id.ed_code)
    EditText edCode;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.view_one)
    View viewOne;

    @Override
    protected void initView() {
        edCode.addTextChangedListener(new TextWatcherAfter() {

            @Override
            public void afterTextChanged(Editable editable) {
                // The button's enabled state and the clear icon's visibility follow the same
                // notEmptyContent check after every edit.
                btnConfirm.setEnabled(LibViewUtils.INSTANCE.notEmptyContent(edCode));
                ivEdDelete.setVisibility(LibViewUtils.INSTANCE.notEmptyContent(edCode) ? View.VISIBLE : View.GONE);
            }
        });
        // Read after the watcher is attached. The cast requires the sender to have put a
        // ForgetPassWordStepBeans under "data".
        mForgetPassWordStepBeans = (ForgetPassWordStepBeans) getIntent().getSerializableExtra("data");
    }

    @Override
    protected BasePresenterjava createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forget_password_step_two;
    }

    @OnClick(R.id.iv_return)
    public void onFinishClicked() {
        finish();
    }

    @OnClick(R.id.iv_ed_delete)
    public void onEdDeleteClicked() {
        // Clearing the text fires the watcher, which disables the button and hides this icon.
        edCode.setText("");
    }


    @OnClick(R.id.btn_confirm)
    public void onNextClicked() {
        if (FastClickUtil.isFastClick())
            return;

        String code = edCode.getText().toString();
        // Repeats the non-empty rule in code. For example, with "" nothing is stored and the
        // new-password hint toast shows; with "ab12" the bean's password becomes "ab12" before
        // navigation.
        if (code.length() > 0) {
            mForgetPassWordStepBeans.setPassword(code);
            IntentUtils.gotoActivityWithData(ForgetPasswordStepTwoActivity.this, ForgetPasswordStepThreeActivity.class, mForgetPassWordStepBeans);
        } else {
            ToastUtil.showToast(this, R.string.activity_change_login_password__new_hint);
        }
    }
}
