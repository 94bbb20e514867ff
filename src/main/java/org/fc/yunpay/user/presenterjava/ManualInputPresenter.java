/*
 * Looks up the account typed into the field and opens IntegralTransferActivity for the match,
 * forwarding the "StringType" extra that this screen received. initView only enables the next
 * button while the field has text; UserJudgement sends the search and routes on how many accounts
 * come back. One account opens the transfer screen directly. Two accounts open a dialog in which
 * the user's choice picks an account by its type. A failure whose message is "406" sends the user
 * back to the login screen.
 */
package org.fc.yunpay.user.presenterjava;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.List;

import org.fc.yunpay.user.activityjava.IntegralTransferActivity;
import org.fc.yunpay.user.activityjava.LoginActivityJava;
import org.fc.yunpay.user.activityjava.ManualInputActivity;
import org.fc.yunpay.user.beans.ManualInputBeans;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.ManualInputModeljava;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper;
import org.fc.yunpay.user.view.dlg.IDialogResultListener;

import rx.subscriptions.CompositeSubscription;

public class ManualInputPresenter extends BasePresenterjava<ManualInputActivity, ManualInputModeljava> {
    private Button btnNext;
    private EditText edAccountNumber;
    public ManualInputPresenter(ManualInputActivity mView, CompositeSubscription mCompositeSubscription) {

        super(mView, mCompositeSubscription);
        mModel=new ManualInputModeljava();

    }
    /**
     * 初始化控件
     */
    public void  initView(){
        btnNext=mView.getBtnNext();
        edAccountNumber=mView.getEdAccountNumber();
        // The listener only toggles btnNext, so the button state always follows the current text:
        // empty text disables it, and any character enables it.
        edAccountNumber.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!(s.length() > 0)){
                    btnNext.setEnabled(false);
                }else {
                    btnNext.setEnabled(true);
                }
            }
        });
    }
    /**
     * Reads the field when the request is built; unlike the login screen, it does not trim the
     * text.
     */
    public void UserJudgement() {
        // Read before the request and captured by the callbacks, so every route forwards the value
        // this screen was opened with.
        String  stringType = mView.getIntent().getStringExtra("StringType");

        AbstractSubscriberListener listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String tag,HttpResultjava<String> httpResultjava) {
                if (httpResultjava.isSuccess()) {
                    // The data is a JSON array; each element holds an account's login name, user
                    // id and type.
                    List<ManualInputBeans> shopAreaRespList = new Gson().fromJson(httpResultjava.getData(), new TypeToken<List<ManualInputBeans>>() {
                    }.getType());
                    // Only sizes 1 and 2 are handled; an empty list, or one with more than two
                    // entries, leaves the screen as it is.
                    if (shopAreaRespList.size()==1){
                        ManualInputBeans manualInputBeans=shopAreaRespList.get(0);
                        Intent intent = new Intent(mView, IntegralTransferActivity.class);
                        intent.putExtra("loginName", manualInputBeans.getLoginname());
                        intent.putExtra("userId", manualInputBeans.getUserid());
                        intent.putExtra("userHeadUrl", "");
                        intent.putExtra("StringType", stringType);
                        mView.startActivity(intent);
                        mView.finish();
                    }else if (shopAreaRespList.size()==2){
                        // The two entries are not assumed to be in a fixed order. Each dialog
                        // choice finds the entry by its type field instead of by its position.
                        EditSystemDialogFragmentHelper.showSwitchManualDialog(mView.getSupportFragmentManager(), new IDialogResultListener<String>() {
                                    @Override
                                    public void onDataResult(String result) {
                                        // Choice "1" wants the entry with type "0". The first
                                        // entry is used if its type is "0", and otherwise the
                                        // second. Example: the list holds types ["1", "0"]; the
                                        // first entry is type "1", so the second entry is opened.
                                        if (result.equals("1")){
                                            ManualInputBeans manualInputBeans = shopAreaRespList.get(0);
                                            if (manualInputBeans.getType().equals("0")){
                                                Intent intent = new Intent(mView, IntegralTransferActivity.class);
                                                intent.putExtra("loginName", manualInputBeans.getLoginname());
                                                intent.putExtra("userId", manualInputBeans.getUserid());
                                                intent.putExtra("userHeadUrl", "");
                                                intent.putExtra("StringType", stringType);
                                                mView.startActivity(intent);
                                            }else{
                                                ManualInputBeans manualInputBeans1 = shopAreaRespList.get(1);
                                                Intent intent = new Intent(mView, IntegralTransferActivity.class);
                                                intent.putExtra("loginName", manualInputBeans1.getLoginname());
                                                intent.putExtra("userId", manualInputBeans1.getUserid());
                                                intent.putExtra("userHeadUrl", "");
                                                intent.putExtra("StringType", stringType);
                                                mView.startActivity(intent);
                                            }
                                        }else if (result.equals("2")){
                                            ManualInputBeans manualInputBeans = shopAreaRespList.get(1);
                                            if (manualInputBeans.getType().equals("1")){
                                                Intent intent = new Intent(mView, IntegralTransferActivity.class);
                                                intent.putExtra("loginName", manualInputBeans.getLoginname());
                                                intent.putExtra("userId", manualInputBeans.getUserid());
                                                intent.putExtra("userHeadUrl", "");
                                                intent.putExtra("StringType", stringType);
                                                mView.startActivity(intent);

                                            }else {
                                                ManualInputBeans manualInputBeans1 = shopAreaRespList.get(0);
                                                Intent intent = new Intent(mView, IntegralTransferActivity.class);
                                                intent.putExtra("loginName", manualInputBeans1.getLoginname());
                                                intent.putExtra("userId", manualInputBeans1.getUserid());
                                                intent.putExtra("userHeadUrl", "");
                                                intent.putExtra("StringType", stringType);
                                                mView.startActivity(intent);

                                            }

                                        }
                                        // Runs for every dialog result, including values other
                                        // than "1" or "2", which close the screen without opening
                                        // anything.
                                        mView.finish();
                                    }
                                },
                                true);

                    }
                } else {
                    ToastUtils.show(httpResultjava.getMessage());
                }
            }

            @Override
            public void onFailure(String tag,Throwable e) {
                // Only a failure whose message is exactly "406" is handled, by returning to the
                // login screen; other failures are left to the subscriber.
                if ("406".equals(e.getMessage())){
                    IntentUtils.gotoActivity(mView, LoginActivityJava.class);
                    mView.finish();
                }
            }
        };
        ProgressSubscriber<String> subscriber = new ProgressSubscriber<>("trade/pbsearchuser.do", listener, mView);

        addToCompose(mModel.tradePbsearchuser(
                edAccountNumber.getText().toString(), subscriber));

    }
}
