/*
 * Handles a phone-number step: the user types a mobile number, the server checks it, an SMS code
 * is requested, and LoginCodeTwoActivity opens to take the code. initView must run first because
 * it caches the Activity's views and wires the input watcher. verifyPhone then chains into
 * onSendMsgClicked. The country dialing code comes from the shared UserInfoObject, not from a
 * view.
 */
package org.fc.yunpay.user.presenterjava.login;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.basiclib.listener.TextWatcherAfter;
import com.basiclib.utils.LibViewUtils;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.LoginCodeTwoActivity;
import org.fc.yunpay.user.activityjava.login.BindingWeChatActivity;
import org.fc.yunpay.user.beans.ForgetPassWordStepBeans;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.HomeFragmentModeljava;
import org.fc.yunpay.user.presenterjava.BasePresenterjava;
import org.fc.yunpay.user.utils.MultipleLanguageUtils;
import org.fc.yunpay.user.view.dlg.ProgressDialogManage;

import rx.subscriptions.CompositeSubscription;

public class BindingWeChatPresenter  extends BasePresenterjava<BindingWeChatActivity, HomeFragmentModeljava> {
    public BindingWeChatPresenter(BindingWeChatActivity view, CompositeSubscription compositeSubscription) {
        super(view, compositeSubscription);
        mModel=new HomeFragmentModeljava();
    }

    private TextView tvOne;
    private TextView tvCountry;
    private Button btnConfirm;
    private AutoCompleteTextView loginActivityPhoneEt;
    private ProgressBar viewPb;
    private ImageView ivEdDelete;

    public void initView() {
        tvOne = mView.getTvOne();
        tvCountry = mView.getTvCountry();
        btnConfirm = mView.getBtnConfirm();
        loginActivityPhoneEt = mView.getLoginActivityPhoneEt();
        viewPb = mView.getViewPb();
        ivEdDelete = mView.getIvEdDelete();
        // Letter spacing of 0.5 em applies only when the current language name is exactly "简体中文";
        // every other language resets it to 0.
        if(MultipleLanguageUtils.INSTANCE.getCurrentLanguage().equals("简体中文")){
            tvOne.setLetterSpacing(0.5f);
        }else{
            tvOne.setLetterSpacing(0f);
        }
        // The country line is shown only when a dialing code is stored, and the code is normalised
        // to a single leading "+", so "86" and "+86" both become "+86".
        if(UserInfoObject.INSTANCE.getAddressCodeTwo().length() > 0){
            tvCountry.setText(String.format(mView.getResources().getString(R.string.login_text_33),
                    UserInfoObject.INSTANCE.getAddressName(),
                    "+" + UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+", "")));
        }

        loginActivityPhoneEt.addTextChangedListener(new TextWatcherAfter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The confirm button is enabled and the clear icon shown only while the phone
                // field has content.
                btnConfirm.setEnabled(LibViewUtils.INSTANCE.notEmptyContent(loginActivityPhoneEt));
                ivEdDelete.setVisibility(LibViewUtils.INSTANCE.notEmptyContent(loginActivityPhoneEt) ? View.VISIBLE : View.GONE);
            }
        });
    }


    private void showPb() {
        // While a request runs, the button is blanked and disabled so the progress bar shows in
        // its place and a second tap cannot send another request; noShowPb restores the text and
        // the enabled state.
        btnConfirm.setText("");
        btnConfirm.setEnabled(false);
        viewPb.setVisibility(View.VISIBLE);
    }

    private void noShowPb() {
        btnConfirm.setText(R.string.login_text_9);
        btnConfirm.setEnabled(true);
        viewPb.setVisibility(View.GONE);
    }

    public void verifyPhone() {
        // This progress dialog is dismissed in both callbacks of the verify request; the following
        // SMS request uses the button's progress bar instead.
        ProgressDialogManage.getInstance().createDialog(mView);
        String phone=  loginActivityPhoneEt.getText().toString().trim();
        String prefix= UserInfoObject.INSTANCE.getAddressCodeTwo().replace("+","");
        // The verify call takes "<prefix>.<phone>", e.g. code "+86" and phone "13800000000" give
        // "86.13800000000".
        String prefixPhone=prefix.replace("+","")+"."+phone;
        AbstractSubscriberListener subscriberListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String data, HttpResultjava<String> httpResultjava) {
                ProgressDialogManage.getInstance().dismissDialog();
                // Code "41000" is checked before isSuccess and leads to an SMS of type "11"; a
                // plain success leads to type "10"; any other result only shows the server
                // message.
                if(httpResultjava.getCode().equals("41000")){
                    onSendMsgClicked(phone,prefix,"11");
                }else if(httpResultjava.isSuccess()){
                    onSendMsgClicked(phone,prefix,"10");
                }else{
                    ToastUtils.show(httpResultjava.getMessage());
                }
            }
            @Override
            public void onFailure(String data, Throwable e) {
                ProgressDialogManage.getInstance().dismissDialog();
                ToastUtils.show(e.getMessage());
            }
        };
        ProgressSubscriber<HttpResultjava<String>> subscriber
                =new ProgressSubscriber<>("user/pbverify.do", subscriberListener, mView);
        addToCompose(mModel.getUserPbverify("mobile", prefixPhone, subscriber));
    }

    /**
     * On success passes the phone, the bare prefix, the chosen type and activity type "2" to
     * LoginCodeTwoActivity in a ForgetPassWordStepBeans extra under "forget". It then finishes
     * this screen, so going back skips it.
     */
    public void onSendMsgClicked(String phone,String prefix,String type) {
        showPb();
        AbstractSubscriberListener subscriberListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String data, HttpResultjava<String> httpResultjava) {
                if (httpResultjava.isSuccess()) {
                    ForgetPassWordStepBeans forgetPassWordStepBeans = new ForgetPassWordStepBeans();
                    Intent intent = new Intent(mView, LoginCodeTwoActivity.class);
                    forgetPassWordStepBeans.setPhone(phone);
                    forgetPassWordStepBeans.setType(type);
                    forgetPassWordStepBeans.setActivityType("2");
                    forgetPassWordStepBeans.setPrefixS(prefix);
                    intent.putExtra("forget", forgetPassWordStepBeans);
                    mView.startActivity(intent);
                    noShowPb();
                    mView.finish();
                } else {
                    noShowPb();
                    ToastUtils.show(httpResultjava.getMessage());
                }

            }
            @Override
            public void onFailure(String data, Throwable e) {
                // A failure restores the button so the user can try again.
                noShowPb();
            }
        };
        ProgressSubscriber<HttpResultjava<String>> subscriber = new ProgressSubscriber<>("yau/pbquc.do", subscriberListener, mView,true);
        addToCompose(mModel.sendMsgLogin(phone, prefix,type, subscriber));
    }

}
