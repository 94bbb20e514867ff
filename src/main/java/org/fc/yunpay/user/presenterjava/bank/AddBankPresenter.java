/*
 * Drives the add-bank-card screen: it takes the form widgets from the activity, enables the
 * confirm button only while the required fields hold text, and sends the card details with a
 * signature through the model's tradePbsxybc call. Which fields are required depends on the user's
 * stored ID-card flag. When it is "1", the name and ID-card rows are hidden and only card number
 * and phone are checked. A success reply supplies a bindCardId, which is added to the submitted
 * bean before the bean is handed to the SMS verification screen. Reply code "10001" instead opens
 * a web page built from the reply data.
 */
package org.fc.yunpay.user.presenterjava.bank;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.common.utils.ToastUtil;
import com.basiclib.utils.LibViewUtils;
import com.mirinix.common.UserInfoObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.bank.AddBankCardActivity;
import org.fc.yunpay.user.activityjava.bank.AddBankVerifySMSActivity;
import org.fc.yunpay.user.activityjava.webview.SelectPayWebViewActivity;
import org.fc.yunpay.user.activityjava.webview.WebViewActivity;
import org.fc.yunpay.user.beans.bank.AddBankBeans;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.HomeFragmentModeljava;
import org.fc.yunpay.user.presenter.AppH5UrlConfig;
import org.fc.yunpay.user.presenterjava.BasePresenterjava;
import org.fc.yunpay.user.utils.EncryptionUtils;
import org.fc.yunpay.user.utils.IntentUtils;
import org.fc.yunpay.user.utils.JsonHelper;
import org.fc.yunpay.user.view.ContentWithSpaceEditText;

import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the activity's widgets in fields so the anonymous text watchers can read them; mModel is
 * created in the constructor and used by getAddBank.
 */
public class AddBankPresenter extends BasePresenterjava<AddBankCardActivity, HomeFragmentModeljava> {

    /**
     * Every widget field below stays null until initView copies it from the activity.
     */
    private ContentWithSpaceEditText bankNumber;
    private ImageView ivNumberDelete;
    private EditText bankName;
    private ImageView ivNameDelete;
    private EditText bankIdCard;
    private ImageView ivIdCardDelete;
    private AutoCompleteTextView bankPhone;
    private ImageView ivPhoneDelete;
    private RelativeLayout rlName;
    private View viewName;
    private RelativeLayout rlIdCard;
    private View viewIdCard;
    private Button btnYes;

    /**
     * The presenter creates its own HomeFragmentModeljava, so mModel is set before any request
     * method can run.
     */
    public AddBankPresenter(AddBankCardActivity view, CompositeSubscription compositeSubscription) {
        super(view, compositeSubscription);
        mModel = new HomeFragmentModeljava();

    }

    public void initView() {
        bankNumber = mView.getBankNumber();
        ivNumberDelete = mView.getIvNumberDelete();
        bankName = mView.getBankName();
        ivNameDelete = mView.getIvNameDelete();
        bankIdCard = mView.getBankIdCard();
        ivIdCardDelete = mView.getIvIdCardDelete();
        bankPhone = mView.getBankPhone();
        ivPhoneDelete = mView.getIvPhoneDelete();
        rlName = mView.getRlName();
        viewName = mView.getViewName();
        rlIdCard = mView.getRlIdCard();
        viewIdCard = mView.getViewIdCard();
        btnYes = mView.getBtnYes();

        // The flag is compared as the string "1". Any other value, including an empty string,
        // takes the else branch and shows all four fields. A null flag makes this call throw.
        if (UserInfoObject.INSTANCE.getGetisIdCard().equals("1")) {
            rlName.setVisibility(View.GONE);
            viewName.setVisibility(View.GONE);
            rlIdCard.setVisibility(View.GONE);
            viewIdCard.setVisibility(View.GONE);

            // In this branch only card number and phone gate the button. Each watcher recomputes
            // the whole enabled state from the current text instead of tracking a flag, so the
            // result is right whatever order the fields are edited in.
            bankNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    btnYes.setEnabled(LibViewUtils.INSTANCE.notEmptyContent(bankNumber, bankPhone));
                    // A field's clear icon follows only that field's own content, while the button
                    // follows all of the required fields.
                    ivNumberDelete.setVisibility(LibViewUtils.INSTANCE.notEmptyContent(bankNumber) ? View.VISIBLE : View.GONE);
                }
            });

            bankPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    btnYes.setEnabled(LibViewUtils.INSTANCE.notEmptyContent(bankNumber, bankPhone));
                    ivPhoneDelete.setVisibility(LibViewUtils.INSTANCE.notEmptyContent(bankPhone) ? View.VISIBLE : View.GONE);
                }
            });

        } else {
            // The rows are made visible explicitly, so the layout does not depend on their default
            // visibility.
            rlName.setVisibility(View.VISIBLE);
            viewName.setVisibility(View.VISIBLE);
            rlIdCard.setVisibility(View.VISIBLE);
            viewIdCard.setVisibility(View.VISIBLE);

            // Each of the four watchers checks all four fields. For example, filling number, name
            // and phone but leaving the ID card empty keeps the button disabled.
            bankNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    btnYes.setEnabled(LibViewUtils.INSTANCE.notEmptyContent(bankNumber, bankName, bankIdCard, bankPhone));
                    ivNumberDelete.setVisibility(LibViewUtils.INSTANCE.notEmptyContent(bankNumber) ? View.VISIBLE : View.GONE);
                }
            });
            bankName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    btnYes.setEnabled(LibViewUtils.INSTANCE.notEmptyContent(bankNumber, bankName, bankIdCard, bankPhone));
                    ivNameDelete.setVisibility(LibViewUtils.INSTANCE.notEmptyContent(bankName) ? View.VISIBLE : View.GONE);
                }
            });

            bankIdCard.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    btnYes.setEnabled(LibViewUtils.INSTANCE.notEmptyContent(bankNumber, bankName, bankIdCard, bankPhone));
                    ivIdCardDelete.setVisibility(LibViewUtils.INSTANCE.notEmptyContent(bankIdCard) ? View.VISIBLE : View.GONE);
                }
            });

            bankPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    btnYes.setEnabled(LibViewUtils.INSTANCE.notEmptyContent(bankNumber, bankName, bankIdCard, bankPhone));
                    ivPhoneDelete.setVisibility(LibViewUtils.INSTANCE.notEmptyContent(bankPhone) ? View.VISIBLE : View.GONE);
                }
            });
        }

    }

    /**
     * The key is only mixed into the signed text; it is not passed to the model call as a separate
     * argument.
     */
    String openKey = "YOUR_OPEN_KEY";

    // Request signature: md5 of sha1 over the parameters in key order, open key included
    private String getSign(String bankPhone, String bankNumber, String bankName, String bankIdCard) {
        String signContent = "";

        // The values are joined raw, without URL encoding. A null argument becomes the text
        // "null", so a null bankName signs as name=null.
        signContent =
                "bankCardNumber=" + bankNumber +
                        "&" + "idCardNum=" + bankIdCard +
                        "&" + "name=" + bankName +
                        "&" + "open_key=" + openKey +
                        "&" + "phoneNumber=" + bankPhone;

        // Order matters: sha1 runs over the text and md5 runs over the sha1 result. Swapping them
        // gives a different sign.
        return EncryptionUtils.md5(EncryptionUtils.sha1(signContent));
    }

    /**
     * The bean is built before the request so the success callback can add bindCardId to it and
     * pass the full card details to the next screen. The listener captures it, which is why it is
     * an effectively final local.
     */
    public void getAddBank(String bankNumber, String bankPhone, String bankName, String bankIdCard) {
        AddBankBeans message = new AddBankBeans();
        message.setCardNumber(bankNumber);
        message.setIdCardNum(bankIdCard);
        message.setName(bankName);
        message.setPhoneNumber(bankPhone);

        AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String s, HttpResultjava<String> resultjava) {
                // On success the reply data is parsed into AddBankBeans only to read bindCardId;
                // the parsed bean is not used further.
                if (resultjava.isSuccess()) {
                    AddBankBeans bankBeans = JsonHelper.fromJson(resultjava.getData(), AddBankBeans.class);
                    message.setBindCardId(bankBeans.getBindCardId());
                    // The SMS screen receives the submitted details plus the new bindCardId. This
                    // activity then finishes, so Back does not return to the filled form.
                    IntentUtils.gotoActivityWithData(mView, AddBankVerifySMSActivity.class, message);
                    ((AddBankCardActivity) (mView)).finish();
                    ToastUtil.showToast(mView, resultjava.getMessage());
                } else if (resultjava.getCode().equals("10001")) {
                    // Binding continues on the web page
                    AddBankBeans bankBeans = JsonHelper.fromJson(resultjava.getData(), AddBankBeans.class);
                    // The web URL arrives through a callback. bindCardId, the redirect URL and the
                    // user token each go through Uri.encode, so characters such as &, = or +
                    // cannot break the query string; a + becomes %2B.
                    AppH5UrlConfig.INSTANCE.loadAddBankCardUrl(new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String url) {
                            // This activity finishes only inside the callback, after the web
                            // screen is started. If the URL never loads, the form stays open.
                            SelectPayWebViewActivity.startActivity(mView, ((AddBankCardActivity) (mView)).getString(R.string.user_text_11_5),
                                    url + "?bindCardId=" + Uri.encode(bankBeans.getBindCardId()) + "&bindCardRedirectUrl=" + Uri.encode(bankBeans.getBindCardRedirectUrl()) + "&token=" + Uri.encode(com.mirinix.common.UserInfoObject.INSTANCE.getUserToken()), "1", bankBeans.getBindCardId());
                            ((AddBankCardActivity) (mView)).finish();
                            // Returning null satisfies the Kotlin Function1<String, Unit>
                            // signature when it is implemented from Java.
                            return null;
                        }
                    });
                } else {
                    // For any other code only the reply message is shown, and the form stays open
                    // for another attempt.
                    ToastUtil.showToast(mView, resultjava.getMessage());
                }
            }

            @Override
            public void onFailure(String s, Throwable e) {
                // A transport failure only shows the exception message; no retry is made.
                ToastUtil.showToast(mView, e.getMessage());
            }
        };
        // ProgressSubscriber receives the endpoint path, the listener and the activity.
        // addToCompose receives the subscription returned by the model.
        ProgressSubscriber<String> subscriber = new ProgressSubscriber<>("trade/pbsxybc.do", listener, mView);
        // The same four values go to the model and to getSign, but the parameter order differs
        // between getAddBank, getSign and tradePbsxybc. Keep every position matched by name when
        // editing.
        addToCompose(mModel.tradePbsxybc(bankPhone, bankNumber, bankName, bankIdCard, getSign(bankPhone, bankNumber, bankName, bankIdCard), subscriber));
    }

    /**
     * 跳转协议
     **/
    public void getH5Url() {
        // Opens the agreement page once its URL is loaded. Unlike the add flow, this activity
        // stays open.
        AppH5UrlConfig.INSTANCE.loadExpressAgreementUrl(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                WebViewActivity.startActivity(mView, ((AddBankCardActivity) (mView)).getString(R.string.back_list_text_14_1),
                        s, "1");
                return null;
            }
        });

    }
}
