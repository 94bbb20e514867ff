/*
 * Collects an amount and an optional note from the user. initView clears the shared pay note and
 * asks the presenter to fill the screen using the userHeadUrl extra. The confirm button passes
 * non-empty amount text to the presenter's getTradePbqop. The note dialog's callback reads the
 * note back from UserInfoObject to show or hide the note label. Public getters hand out the bound
 * views to any code holding the activity.
 */
package org.fc.yunpay.user.activityjava;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirinix.common.UserInfoObject;
import com.makeramen.roundedimageview.RoundedImageView;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.OfflinePaymentsPresenter;
import org.fc.yunpay.user.utils.FastClickUtil;
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper;
import org.fc.yunpay.user.view.dlg.IDialogResultListener;

public class OfflinePaymentsActivity extends BaseActivityJava<OfflinePaymentsPresenter> {
    @BindView(R.id.niv_user_icon)
    RoundedImageView nivUserIcon;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.ed_number_money)
    EditText edNumberMoney;
    @BindView(R.id.yes_btn)
    Button yesBtn;
    @BindView(R.id.pay_webView)
    WebView payWebView;
    @BindView(R.id.tv_make_text)
    TextView tvMakeText;
    @BindView(R.id.tv_make)
    TextView tvMake;

    @Override
    protected OfflinePaymentsPresenter createPresenter() {
        return new OfflinePaymentsPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        // Clearing the note first means a note set on an earlier visit is not carried into this
        // one.
        UserInfoObject.INSTANCE.setPayMake("");
        mPresenter.initView(getIntent().getStringExtra("userHeadUrl"));
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.iv_left_image)
    public void onFinshClicked() {
        finish();
    }

    @OnClick(R.id.yes_btn)
    public void onYesBtnClicked() {
        // FastClickUtil.isFastClick throttles repeated taps in addition to the listener's own
        // debounce, so one amount is not submitted twice in quick succession.
        if(FastClickUtil.isFastClick()){
            return;
        }

        // Empty text does nothing; any other text goes to the presenter unchanged.
        if(!TextUtils.isEmpty(edNumberMoney.getText().toString())){
            mPresenter.getTradePbqop(edNumberMoney.getText().toString());
        }
    }

    @OnClick(R.id.tv_make)
    public void onTvMakeClicked() {
        if(FastClickUtil.isFastClick()){
            return;
        }

        // The dialog's result string is not used; the callback reads the note from
        // UserInfoObject.getPayMake instead.
        EditSystemDialogFragmentHelper.showPayMakeTextDialog(getSupportFragmentManager(), new IDialogResultListener<String>() {
            @Override
            public void onDataResult(String result) {
                // With a note, the label shows it through the binding_we_chat_text_15_1 format and
                // the button text switches; with none, the label is hidden and the original button
                // text returns.
                if(!TextUtils.isEmpty(UserInfoObject.INSTANCE.getPayMake())){
                    tvMakeText.setVisibility(View.VISIBLE);
                    tvMakeText.setText(String.format(getString(R.string.binding_we_chat_text_15_1), UserInfoObject.INSTANCE.getPayMake()));
                    tvMake.setText(R.string.SetMoneyActivity_text1);
                }else {
                    tvMakeText.setVisibility(View.GONE);
                    tvMake.setText(R.string.binding_we_chat_text_15);
                }
            }
        }, false);
    }

    @OnClick(R.id.ed_delete_iv)
    public void onEtDeleteClicked() {
        // Clears only the amount field; the pay note is left untouched.
        edNumberMoney.setText("");
    }

    public RoundedImageView getNivUserIcon() {
        return nivUserIcon;
    }

    public TextView getTvOne() {
        return tvOne;
    }

    public TextView getUserNameTv() {
        return userNameTv;
    }

    public EditText getEdNumberMoney() {
        return edNumberMoney;
    }

    public Button getYesBtn() {
        return yesBtn;
    }

    public WebView getPayWebView() {
        return payWebView;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_offline_payments;
    }
}
