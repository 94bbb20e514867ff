/*
 * Shows a single text input with a clear icon and a confirm button, and hands the submit to
 * ForgetPasswordStepThreePresenter through getUserPbreset. The presenter is built with this
 * activity and mComposeSubscription. Its initView runs before the text watcher is attached, and
 * the watcher then keeps the button and clear icon in step with the input. getEdCode exposes the
 * input field itself.
 */
package org.fc.yunpay.user.activityjava;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basiclib.listener.TextWatcherAfter;
import com.basiclib.utils.LibViewUtils;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.ForgetPasswordStepThreePresenter;
import org.fc.yunpay.user.utils.FastClickUtil;

public class ForgetPasswordStepThreeActivity extends BaseActivityJava<ForgetPasswordStepThreePresenter> {
    @BindView(R.id.iv_ed_delete)
    ImageView ivEdDelete;

    @BindView(R.id.ed_code)
    EditText edCode;

    @BindView(R.id.view_one)
    View viewOne;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    protected ForgetPasswordStepThreePresenter createPresenter() {
        return new ForgetPasswordStepThreePresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        // Runs before the watcher is added, so any text the presenter sets here does not pass
        // through the watcher.
        mPresenter.initView();
        edCode.addTextChangedListener(new TextWatcherAfter() {

            @Override
            public void afterTextChanged(Editable editable) {
                // Both lines use the same notEmptyContent check after every edit, so the button is
                // enabled exactly when the clear icon is VISIBLE. An empty field gives a disabled
                // button and a GONE icon.
                btnConfirm.setEnabled(LibViewUtils.INSTANCE.notEmptyContent(edCode));
                ivEdDelete.setVisibility(LibViewUtils.INSTANCE.notEmptyContent(edCode) ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forget_password_step_three;
    }

    @OnClick(R.id.iv_return)
    public void onFinishClicked() {
        finish();
    }

    @OnClick(R.id.iv_ed_delete)
    public void onEdDeleteClicked() {
        // Setting empty text fires the watcher, which then disables the confirm button and hides
        // this icon.
        edCode.setText("");
    }

    /**
     * Returns the live EditText rather than its text, so a caller reads whatever the content is at
     * the moment it asks.
     */
    public EditText getEdCode() {
        return edCode;
    }

    @OnClick(R.id.btn_confirm)
    public void onNextClicked() {
        // An extra guard on top of the binding's debouncing: it returns without submitting when
        // FastClickUtil reports a fast click.
        if (FastClickUtil.isFastClick()) return;

        mPresenter.getUserPbreset();
    }

}
