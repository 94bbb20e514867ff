/*
 * Checks the payment password the user types against the server before letting them go on. Once
 * the field holds at least six characters, it sends an MD5 hash of the text, the stored user name
 * and the flag "1" through the model's shopPbpay call. A successful reply opens
 * MoneyPassWordActivity and closes this screen; any other reply shows the server message.
 * sendEmail asks the server to send a mail for the same user. Both requests go through a
 * ProgressSubscriber registered with addToCompose. initView must run before typing starts, since
 * it fetches the field and attaches the watcher.
 */
package org.fc.yunpay.user.presenterjava;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import com.basiclib.utils.EncryptionUtils;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;

import org.fc.yunpay.user.activityjava.LoginActivityJava;
import org.fc.yunpay.user.activityjava.MoneyPassThreeWordActivity;
import org.fc.yunpay.user.activityjava.MoneyPassWordActivity;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.MoneyPasswordModeljava;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.view.SeparatedEditText;

import rx.subscriptions.CompositeSubscription;

/**
 * mView and mModel are inherited from BasePresenterjava; the model is created here rather than
 * passed in by the activity.
 */
public class MoneyPasswordThreePresenter extends BasePresenterjava<MoneyPassThreeWordActivity, MoneyPasswordModeljava> {

    /**
     * Password field taken from the activity in initView; it stays null until initView runs.
     */
    private SeparatedEditText edPassword;

    public MoneyPasswordThreePresenter(MoneyPassThreeWordActivity activity, CompositeSubscription add) {
        super(activity, add);
        mModel = new MoneyPasswordModeljava();
    }

    public void initView(){
        edPassword = mView.getEdPassword();

        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the field's own text rather than the editable argument. Every change that
                // leaves six or more characters sends a request, so editing again past six sends
                // another check.
                if(edPassword.getText().toString().length() >= 6  ){
                    getPasswrod(edPassword.getText().toString());
                }
            }
        });
    }

    private void getPasswrod(String pwd) {
        AbstractSubscriberListener<String> mListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String s, HttpResultjava<String> resultjava) {

            // onSuccess also receives replies where the server rejects the password, so isSuccess
            // chooses between moving on and showing the message.
            if (resultjava.isSuccess()){
                mView.startActivity(new Intent(mView, MoneyPassWordActivity.class));
                mView.finish();
            }else{
                ToastUtils.show(resultjava.getMessage());
            }
            }

            @Override
            public void onFailure(String value, Throwable throwable) {
                // Only a failure whose message is "406" is handled: the login screen opens and
                // this one closes. Any other failure gets no reaction in this listener.
                if ("406".equals(throwable.getMessage())){
                    IntentUtils.gotoActivity(mView, LoginActivityJava.class);
                    mView.finish();
                }
            }

        };

        ProgressSubscriber subscriber = new ProgressSubscriber("yau/pbquc.do", mListener, mView);
        // Only the MD5 hash of the typed text is sent, not the text itself, together with the user
        // name held in UserInfoObject.
        addToCompose(mModel.shopPbpay(EncryptionUtils.md5(pwd), UserInfoObject.INSTANCE.getUserName(), "1", subscriber));
    }

    public void sendEmail() {

            AbstractSubscriberListener<String> mListener = new AbstractSubscriberListener<String>() {
                @Override
                public void onSuccess(String s, HttpResultjava<String> resultjava) {
                        // The server message is shown whether or not the reply reports success.
                        ToastUtils.show(resultjava.getMessage());
                }

                @Override
                public void onFailure(String value, Throwable throwable) {
                    // Same "406" handling as the password check: go to login and close this
                    // screen.
                    if ("406".equals(throwable.getMessage())){
                        IntentUtils.gotoActivity(mView, LoginActivityJava.class);
                        mView.finish();
                    }
                }

            };

            ProgressSubscriber subscriber = new ProgressSubscriber("yau/pbquc.do", mListener, mView);

            // 获取邮件
            addToCompose(mModel.sendEmail(UserInfoObject.INSTANCE.getUserName(), subscriber));
        }

}
