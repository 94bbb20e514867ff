/*
 * Password login screen. initView first logs out the current user. It then keeps the confirm
 * button enabled only while both the phone and password fields hold text, and lets the eye
 * checkbox switch password masking before the presenter finishes setup. LoginPresenter performs
 * the password login and the two icon logins. The activity itself handles navigation to the
 * forgot-password, code-login and register screens, and opens an external web page. Back and the
 * close icon both start MainActivity and finish. Most click handlers are throttled by
 * FastClickUtil.isFastClick.
 */
package org.fc.yunpay.user.activityjava;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basiclib.listener.TextWatcherAfter;
import com.basiclib.utils.LibViewUtils;
import com.mirinix.common.UserInfoObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.login.RegisterStepCodeNewActivity;
import org.fc.yunpay.user.constants.YbConstants;
import org.fc.yunpay.user.presenter.AppH5UrlConfig;
import org.fc.yunpay.user.presenterjava.LoginPresenter;
import org.fc.yunpay.user.ui.activity.ForgetPasswordStepPhoneActivity;
import org.fc.yunpay.user.ui.activity.MainActivity;
import org.fc.yunpay.user.utils.FastClickUtil;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.utils.MultipleLanguageUtils;
import org.fc.yunpay.user.utils.StringUtils;
import org.fc.yunpay.user.view.dlg.ProgressDialogManage;

public class LoginActivityJava extends BaseActivityJava<LoginPresenter> {
    @BindView(R.id.login_activity_phone_et)
    AutoCompleteTextView loginActivityPhoneEt;
    @BindView(R.id.cb_eye)
    CheckBox cbEye;
    @BindView(R.id.login_activity_password_et)
    AutoCompleteTextView loginActivityPasswordEt;
    @BindView(R.id.view_one)
    View viewOne;
    @BindView(R.id.view_two)
    View viewTwo;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.view_pb)
    ProgressBar viewPb;
    @BindView(R.id.iv_ed_delete)
    ImageView ivEdDelete;
    @BindView(R.id.tv_one)
    TextView tvOne;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        // Any existing user session is cleared each time initView runs, before any field is wired
        // up.
        UserInfoObject.INSTANCE.logout();
        loginActivityPhoneEt.addTextChangedListener(new TextWatcherAfter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every phone edit. The button needs both fields to be non-empty, and the
                // clear icon shows only while the phone field has text. For example, phone "138"
                // with an empty password gives a disabled button and a visible clear icon.
                btnConfirm.setEnabled(LibViewUtils.INSTANCE.notEmptyContent(loginActivityPhoneEt, loginActivityPasswordEt));
                ivEdDelete.setVisibility(LibViewUtils.INSTANCE.notEmptyContent(loginActivityPhoneEt) ? View.VISIBLE : View.GONE);
            }
        });
        loginActivityPasswordEt.addTextChangedListener(new TextWatcherAfter() {
            @Override
            public void afterTextChanged(Editable s) {
                // The password field repeats the same two-field check so that an edit to either
                // field can enable the button. It leaves the clear icon alone, since that icon
                // tracks only the phone field.
                btnConfirm.setEnabled(LibViewUtils.INSTANCE.notEmptyContent(loginActivityPhoneEt, loginActivityPasswordEt));
            }
        });

        // The set passed to setDigits holds letters and punctuation as well as digits, so it is
        // wider than numbers alone.
        StringUtils.setDigits("abcdefghijklmnopqrstuvwxyz1234567890ABCDEFGHJIKLMNOPQRSTUVWXYZ~!@#$%^&*()t[]{}<>_t+−=<>.,:;?-...–/\\|\"\"''", loginActivityPhoneEt);

        // When checked, HideReturnsTransformationMethod shows the password as plain text; when
        // unchecked, PasswordTransformationMethod masks it again.
        cbEye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //密码可见与不可见更换
            if (!isChecked) {
                loginActivityPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                loginActivityPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        });
        // The presenter's initView runs after both watchers are attached, so any text it puts into
        // the fields also updates the button and the icon.
        mPresenter.initView();
        // The letter spacing widens to 0.5 em only when the language name equals exactly "简体中文";
        // every other language sets it back to 0.
        if (MultipleLanguageUtils.INSTANCE.getCurrentLanguage().equals("简体中文")) {
            tvOne.setLetterSpacing(0.5f);
        } else {
            tvOne.setLetterSpacing(0);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_java;
    }


    public Button getBtnConfirm() {
        return btnConfirm;
    }


    public ProgressBar getViewPb() {
        return viewPb;
    }

    @OnClick(R.id.login_activity_forget_password_tv)
    public void onForgetPasswordClicked() {
        if (!FastClickUtil.isFastClick()) {
            // The dialog is created and dismissed around startActivity on the same thread, so it
            // lasts only for that call.
            ProgressDialogManage.getInstance().createDialog(this);
            startActivity(new Intent(this, ForgetPasswordStepPhoneActivity.class));
            ProgressDialogManage.getInstance().dismissDialog();
        }

    }

    @OnClick(R.id.btn_confirm)
    public void onLoginClicked() {
        mPresenter.passwordLogin();

    }

    @OnClick(R.id.login_activity_phone_login_tv)
    public void onLoginPhoneClicked() {
        if (!FastClickUtil.isFastClick()) {
            // Phone text that StringUtils.isNumeric accepts is passed on as the "phone" extra;
            // anything else is replaced by an empty string.
            String isNumber = StringUtils.isNumeric(loginActivityPhoneEt.getText().toString()) == true ? loginActivityPhoneEt.getText().toString() : "";

            ProgressDialogManage.getInstance().createDialog(this);
            Intent it = new Intent(this, LoginCodeActivity.class);
            it.putExtra("phone", isNumber);
            startActivity(it);
            // Unlike the forgot-password and register paths, this one finishes the login screen,
            // taking it off the back stack.
            finish();
            ProgressDialogManage.getInstance().dismissDialog();
        }

    }

    @OnClick(R.id.tv_three)
    public void onConfigClicked() {
        if (!FastClickUtil.isFastClick()) {
            // loadUserUrl hands the URL to this callback. The callback appends the UI-Language
            // query from YbConstants and opens the URL with an ACTION_VIEW intent, so the system
            // picks the app. The null return satisfies the Unit return type.
            AppH5UrlConfig.INSTANCE.loadUserUrl(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String s) {
                    Intent action = new Intent();
                    action.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(s + "?UI-Language=" + YbConstants.INSTANCE.getNET_LAN());
                    action.setData(content_url);
                    startActivity(action);
                    return null;
                }
            });
        }

    }

    @OnClick(R.id.login_activity_register_tv)
    public void onRegisterClicked() {
        if (!FastClickUtil.isFastClick()) {
            IntentUtils.gotoActivity(this, RegisterStepCodeNewActivity.class);
        }

    }

    @Override
    public void onBackPressed() {
        // Back does not just pop this screen. It starts MainActivity and then finishes, the same
        // as the close icon.
        IntentUtils.gotoActivity(this, MainActivity.class);
        finish();
    }

    @OnClick(R.id.iv_close)
    public void onCloseClicked() {
        IntentUtils.gotoActivity(this, MainActivity.class);
        finish();
    }

    public AutoCompleteTextView getLoginActivityPasswordEt() {
        return loginActivityPasswordEt;
    }

    public AutoCompleteTextView getLoginActivityPhoneEt() {
        return loginActivityPhoneEt;
    }

    @OnClick(R.id.iv_ed_delete)
    public void onIvEdDeleteClicked() {
        // Clearing the text fires the phone watcher, which hides this icon and disables the
        // confirm button.
        loginActivityPhoneEt.setText("");
    }

    @OnClick(R.id.iv_wx_login)
    public void getWxLoginOnClicked() {
        // Unlike onLoginClicked, the two icon-login handlers are throttled by isFastClick before
        // they reach the presenter.
        if (!FastClickUtil.isFastClick()) {
            mPresenter.getWxLoginOnClicked();
        }
    }

    @OnClick(R.id.iv_zfb_login)
    public void getZfbLoginOnClicked() {
        if (!FastClickUtil.isFastClick()) {
            mPresenter.getAutoInfoMessage();
        }
    }
}
