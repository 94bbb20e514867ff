/*
 * Runs the last step of a password reset. initView reads the bean that the earlier steps placed in
 * the intent under "data" and binds the confirmation field; both must be in place before
 * getUserPbreset runs. getUserPbreset checks that the confirmation matches the stored password and
 * only then sends the reset request. On success it closes the earlier login and reset screens,
 * opens the login screen and finishes itself; on a refusal or a failure it shows a toast and
 * stays.
 */
package org.fc.yunpay.user.presenterjava;

import android.widget.EditText;

import com.aliyun.common.utils.ToastUtil;
import com.basiclib.utils.AppManager;
import com.hjq.toast.ToastUtils;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.ForgetPasswordStepThreeActivity;
import org.fc.yunpay.user.activityjava.ForgetPasswordStepTwoActivity;
import org.fc.yunpay.user.activityjava.LoginActivityJava;
import org.fc.yunpay.user.activityjava.LoginCodeTwoActivity;
import org.fc.yunpay.user.beans.ForgetPassWordStepBeans;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.HomeFragmentModeljava;
import org.fc.yunpay.user.ui.activity.ForgetPasswordStepPhoneActivity;
import org.fc.yunpay.user.utils.IntentUtils;

import rx.subscriptions.CompositeSubscription;

public class ForgetPasswordStepThreePresenter extends BasePresenterjava<ForgetPasswordStepThreeActivity, HomeFragmentModeljava> {

    /**
     * 确认密码输入框
     */
    private EditText edPassword;


    /**
     * Carries phone, prefix, SMS code and the first password entry gathered by the earlier steps.
     */
    private ForgetPassWordStepBeans mForgetPassWordStepBeans;


    public ForgetPasswordStepThreePresenter(ForgetPasswordStepThreeActivity view, CompositeSubscription compositeSubscription) {
        super(view, compositeSubscription);
        mModel = new HomeFragmentModeljava();

    }

    public void initView() {
        // Precondition: the activity is started with a serializable "data" extra. Without it, the
        // field is null and the reset step cannot read it.
        mForgetPassWordStepBeans = (ForgetPassWordStepBeans) mView.getIntent().getSerializableExtra("data");

        edPassword = mView.getEdCode();

    }

    /**
     * 密码重置
     */
    public void getUserPbreset() {
        String edPasswordStr = edPassword.getText().toString();

        // An exact string comparison with no trimming. A mismatch shows a toast and sends nothing.
        if (!mForgetPassWordStepBeans.getPassword().equals(edPasswordStr)) {
            ToastUtil.showToast(mView, R.string.RegisterStepPasswordActivity_toast1);
            return;
        }
        AbstractSubscriberListener<String> mSubscriberListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String tag, HttpResultjava<String> result) {
                if (result.isSuccess()) {
                    ToastUtil.showToast(mView, R.string.login_text_43);
                    // Closes the screens of the login and reset flow, so that Back from the fresh
                    // login screen does not return into the finished flow.
                    AppManager.getAppManager().finishActivity(LoginActivityJava.class);
                    AppManager.getAppManager().finishActivity(ForgetPasswordStepPhoneActivity.class);
                    AppManager.getAppManager().finishActivity(LoginCodeTwoActivity.class);
                    AppManager.getAppManager().finishActivity(ForgetPasswordStepTwoActivity .class);

                    IntentUtils.gotoActivity(mView, LoginActivityJava.class);

                    mView.finish();
                } else {
                    // A server refusal shows the server's message and keeps the user here to try
                    // again.
                    ToastUtil.showToast(mView, result.getMessage());
                }
            }

            @Override
            public void onFailure(String e, Throwable throwable) {
                ToastUtils.show(throwable.getMessage());

            }
        };
        ProgressSubscriber pbmSubscriber = new ProgressSubscriber("user/pbreset.do", mSubscriberListener, mView);
        // Sends both the stored password and the confirmation text, along with the phone, prefix
        // and SMS code from the earlier steps.
        addToCompose(mModel.userPbreset(mForgetPassWordStepBeans.getPhone(), mForgetPassWordStepBeans.getPrefixS(), mForgetPassWordStepBeans.getSmsCode(), mForgetPassWordStepBeans.getPassword(), edPasswordStr, pbmSubscriber));
    }

}
