/*
 * Runs the second step of code login. It shows the number with its country code, counts down on
 * the send-code text, and has LoginCodeTwoPresenter resend the code and confirm. It needs a
 * Serializable "forget" extra of ForgetPassWordStepBeans. The bean's type and activity type decide
 * which rows are visible, the confirm label, and where return and back lead. The countdown is
 * keyed "LoginCodeTwoActivity" and is cancelled under that key in onDestroy.
 */
package org.fc.yunpay.user.activityjava;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirinix.common.UserInfoObject;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.login.BindingWeChatActivity;
import org.fc.yunpay.user.beans.ForgetPassWordStepBeans;
import org.fc.yunpay.user.presenterjava.LoginCodeTwoPresenter;
import org.fc.yunpay.user.utils.CountDownHelp;
import org.fc.yunpay.user.utils.FastClickUtil;
import org.fc.yunpay.user.utils.IntentUtils;

public class LoginCodeTwoActivity extends BaseActivityJava<LoginCodeTwoPresenter> {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.code_send_tv)
    TextView codeSendTv;
    @BindView(R.id.ed_code_two)
    EditText edCodeTwo;
    @BindView(R.id.code_phone_ed)
    AutoCompleteTextView codePhoneEd;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.view_pb)
    LinearLayout viewPb;
    @BindView(R.id.rl_four)
    RelativeLayout rlFour;
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.iv_ed_delete)
    ImageView ivEdDelete;
    @BindView(R.id.iv_ed_delete_two)
    ImageView ivEdDeleteTwo;
    /**
     * forget, phone and type are set in initView and read by every handler, so initView must run
     * before any click or back press.
     */
    private ForgetPassWordStepBeans forget;
    private String phone;
    private String type;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_code_two;
    }

    @Override
    protected LoginCodeTwoPresenter createPresenter() {
        return new LoginCodeTwoPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        // The presenter sets up its views before the extra is read.
        mPresenter.initView();
        // The "forget" extra is required here, since its phone and type are read straight away.
        forget= (ForgetPassWordStepBeans) getIntent().getSerializableExtra("forget");
        phone = forget.getPhone();
        type = forget.getType();
        // Type "11" hides rlFour and viewTwo. Its label is the login text when the activity type
        // is "1" and the binding text otherwise. Type "10" shows both views and type "12" hides
        // them, each with the manual-input label. Any other type keeps the layout defaults.
        if (type.equals("11")){
            rlFour.setVisibility(View.GONE);
            viewTwo.setVisibility(View.GONE);
            btnConfirm.setText(getString(R.string.activity_login__login));
            if (forget.getActivityType().equals("1")){
                btnConfirm.setText(getString(R.string.activity_login__login));
            }else{
                btnConfirm.setText(getString(R.string.binding_we_chat_text_1));
            }
        }else if (type.equals("10")){
            rlFour.setVisibility(View.VISIBLE);
            viewTwo.setVisibility(View.VISIBLE);
            btnConfirm.setText(getString(R.string.manual_input_text_5));
        }else if (type.equals("12")){
            rlFour.setVisibility(View.GONE);
            viewTwo.setVisibility(View.GONE);
            btnConfirm.setText(getString(R.string.manual_input_text_5));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void loadData() {
        // The stored code has its "+" stripped and re-added, so "+86" with phone "13800000000"
        // shows as the login_text_14 string followed by " +86 13800000000".
        tvPhone.setText(getString(R.string.login_text_14) + " +" + UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+","") + " "  + phone);
        // The countdown of 60 runs on codeSendTv under the same key that onDestroy cancels.
        CountDownHelp.INSTANCE.downWithTextView("LoginCodeTwoActivity", 60, codeSendTv,this);
    }

    @OnClick(R.id.iv_return)
    public void onReturnClicked() {
        // Types "12" and "10" simply finish when the activity type is "1", and otherwise open
        // BindingWeChatActivity. Any other type opens LoginCodeActivity for activity type "1", and
        // BindingWeChatActivity otherwise.
        if (type.equals("12")||type.equals("10")){
            if (forget.getActivityType().equals("1")){
                finish();
            }else{
                IntentUtils.gotoActivity(this,BindingWeChatActivity.class);
                finish();
            }
        }else{
            if (forget.getActivityType().equals("1")){
                IntentUtils.gotoActivity(this,LoginCodeActivity.class);
                finish();
            }else{
                IntentUtils.gotoActivity(this,BindingWeChatActivity.class);
                finish();
            }
        }
    }

    @OnClick(R.id.code_send_tv)
    public void onSendCodeClicked() {
        if (!FastClickUtil.isFastClick()) {
            // Resending hands the presenter the phone, the type and the whole bean.
            mPresenter.onSendMsgClicked(phone, type,forget);
        }

    }

    @OnClick(R.id.btn_confirm)
    public void onCodeLoginClicked() {
        if (!FastClickUtil.isFastClick()) {
            // Confirming passes the bean to the presenter's CodeLogin.
            mPresenter.CodeLogin(forget);
        }
    }

    @OnClick(R.id.iv_ed_delete)
    public void onEdDeleteClicked() {
        codePhoneEd.setText("");
    }

    @OnClick(R.id.iv_ed_delete_two)
    public void onEdCodeDeleteClicked() {
        edCodeTwo.setText("");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //如果多处地方都有用到倒计时工具类，标记类型属性
        CountDownHelp.INSTANCE.cancelJob("LoginCodeTwoActivity");
    }

    /**
     * These getters give outside code access to the bound views.
     */
    public TextView getCodeSendTv() {
        return codeSendTv;
    }

    public EditText getEdCodeTwo() {
        return edCodeTwo;
    }

    public EditText getCodePhoneEd() {
        return codePhoneEd;
    }

    public Button getBtnConfirm() {
        return btnConfirm;
    }

    public LinearLayout getViewPb() {
        return viewPb;
    }

    public ImageView getIvEdDelete() {
        return ivEdDelete;
    }

    public ImageView getIvEdDeleteTwo() {
        return ivEdDeleteTwo;
    }
    @Override
    public void onBackPressed() {
        // Back follows the same routing as onReturnClicked.
        if (type.equals("12")||type.equals("10")){
            if (forget.getActivityType().equals("1")){
                finish();
            }else{
                IntentUtils.gotoActivity(this,BindingWeChatActivity.class);
                finish();
            }
        }else{
            if (forget.getActivityType().equals("1")){
                IntentUtils.gotoActivity(this,LoginCodeActivity.class);
                finish();
            }else{
                IntentUtils.gotoActivity(this,BindingWeChatActivity.class);
                finish();
            }
        }
    }
}
