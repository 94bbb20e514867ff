/*
 * Runs the add-or-edit bank card screen. initView binds the fields, limits the card number to 25
 * characters, gives three edit texts tap-to-clear on their right icon, and fills the account name
 * from the shared UserInfoObject. loadData fetches the saved card. A non-empty card number
 * switches the titles to edit mode and fills in the fields and the bank image. AddMyBank submits
 * the form behind a loading dialog and closes the screen on success. imageString carries the bank
 * image between the two requests.
 */
package org.fc.yunpay.user.presenterjava;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.mirinix.common.UserInfoObject;
import com.squareup.picasso.Picasso;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.BankAddActivity;
import org.fc.yunpay.user.activityjava.LoginActivityJava;
import org.fc.yunpay.user.beans.BankMyBeans;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.BankAddModeljava;
import org.fc.yunpay.user.net.HeaderInterceptor;
import org.fc.yunpay.user.ui.activity.IdCardCompleteActivity;
import org.fc.yunpay.user.utils.IntentUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 功能描述：编辑银行卡
 */
public class BankAddPresenter extends BasePresenterjava<BankAddActivity, BankAddModeljava> {
    /**
     * Created in initView. AddMyBank shows it before the request and both callbacks dismiss it, so
     * initView must run first.
     */
    public LoadingDailog loadingDailog;
    private EditText edBankName, edBankNumber, edBankNameTwo;
    private TextView edBankUserName, tvTitle;
    private Button tvTitleYes;
    private ImageView ivBankImage;

    public BankAddPresenter(BankAddActivity view, CompositeSubscription compositeSubscription) {
        super(view, compositeSubscription);
        mModel = new BankAddModeljava();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        loadingDailog = new LoadingDailog.Builder(mView)
                .setMessage(mView.getString(R.string.share_text_10)).create();
        edBankName = mView.getEdBankName();
        edBankNumber = mView.getEdBankNumber();
        tvTitle = mView.getTvTitle();
        // Input is cut off at 25 characters, whatever is typed or pasted.
        edBankNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
        edBankUserName = mView.getEdBankUserName();
        edBankNameTwo = mView.getEdBankNameTwo();
        ivBankImage = mView.getIvBankImage();

        edBankName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of the compound drawables is the right-hand icon. Without one, the touch
                // is left entirely to the field.
                Drawable drawable = edBankName.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // The tap clears the field only if it lands on the icon at the right edge.
                // Example: width 600, right padding 20 and a 48-pixel icon clear the text when x >
                // 532. Returning false lets the field still take focus and place the cursor.
                if (event.getX() > edBankName.getWidth() - edBankName.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    edBankName.setText("");
                }
                return false;
            }
        });

        edBankNameTwo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Drawable drawable = edBankNameTwo.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                if (event.getX() > edBankNameTwo.getWidth() - edBankNameTwo.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    edBankNameTwo.setText("");
                }
                return false;
            }
        });

        edBankNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Drawable drawable = edBankNumber.getCompoundDrawables()[2];
                if (drawable == null) {
                    return false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                if (event.getX() > edBankNumber.getWidth() - edBankNumber.getPaddingRight() - drawable.getIntrinsicWidth()) {
                    edBankNumber.setText("");
                }
                return false;
            }
        });

        tvTitleYes = mView.getTvTitleYes();
        // The account holder name comes from the shared user info, not from the card request. It
        // is shown in a TextView, so it cannot be edited here.
        edBankUserName.setText(UserInfoObject.INSTANCE.getGetisBankName());
    }


    public void loadData() {
        getMyBank();
    }

    private void getMyBank() {
        AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String url, HttpResultjava<String> entity) {
                if (entity.isSuccess()) {
                    Gson gson = new Gson();
                    BankMyBeans bankMyBeans = gson.fromJson(entity.getData(), BankMyBeans.class);
                    // A card number of length zero means no card is saved. The screen then keeps
                    // its add-mode titles and empty fields.
                    if (bankMyBeans.getBankcardno().length() > 0) {
                        tvTitleYes.setText(mView.getString(R.string.SetMoneyActivity_text1));
                        tvTitle.setText(mView.getString(R.string.bank_tv_9_1));
                        edBankName.setText(bankMyBeans.getBankname());
                        edBankNumber.setText(bankMyBeans.getBankcardno());
                        edBankNameTwo.setText(bankMyBeans.getBankBranchName());
                        // Keeping the saved image name means a later AddMyBank call without a new
                        // image resends it.
                        imageString = bankMyBeans.getBankImage();

                        // The image path is added to a fixed base address, and the result goes
                        // through HeaderInterceptor.toBase before Picasso loads it.
                        Picasso.get().load(HeaderInterceptor.toBase("http://images.example/" + bankMyBeans.getBankImage())).
                                into(ivBankImage);

                    }
                } else {
                    ToastUtils.show(entity.getMessage());
                }
            }

            @Override
            public void onFailure(String url, Throwable e) {
                // The message "406" sends the user to login and closes this screen. Other
                // failures show their message, if any.
                if ("406".equals(e.getMessage())) {
                    IntentUtils.gotoActivity(mView, LoginActivityJava.class);
                    mView.finish();
                } else if (e.getMessage() != null) {
                    ToastUtils.show(e.getMessage());
                }
            }
        };
        ProgressSubscriber progressSubscriber = new ProgressSubscriber<>("yau/pbqbs.do", listener, mView);
        Subscription subscription = mModel.yauPbqbs(progressSubscriber);
        addToCompose(subscription);
    }

    /**
     * Set by getMyBank from the saved card or by AddMyBank from its argument. It is always the
     * value sent as the card image.
     */
    public String imageString;

    //添加银行卡
    public void AddMyBank(String bankName, String bankNumber, String bankNameTwo, String bankUserName, String ImageString, String stateString) {
        // A null argument keeps the current imageString, so the image loaded for an existing card
        // is not erased.
        if (ImageString != null) {
            this.imageString = ImageString;
        }
        if (loadingDailog != null) {
            loadingDailog.show();
        }
        AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String url, HttpResultjava<String> entity) {
                loadingDailog.dismiss();
                if (entity.isSuccess()) {
                    // On success the shared user info gets "0" as its bank id value before the
                    // screen leaves.
                    UserInfoObject.INSTANCE.setGetisBankId("0");

                    // A stateString of "0" also opens the identity verification screen. In either
                    // case this screen then finishes.
                    if (stateString.equals("0")) {
                        mView.startActivity(new Intent(mView, IdCardCompleteActivity.class));//实名认证
                    }
                    mView.finish();
                }
                // The server message is shown after both success and refusal. A refusal keeps the
                // screen open with the entries intact.
                ToastUtils.show(entity.getMessage());
            }

            @Override
            public void onFailure(String url, Throwable e) {
                // A transport failure only closes the dialog and shows no message.
                loadingDailog.dismiss();
            }
        };
        ProgressSubscriber progressSubscriber = new ProgressSubscriber<>("yau/pbqbs.do", listener, mView);
        Subscription subscription = mModel.addBank(bankUserName, bankName, bankNumber, bankNameTwo, imageString, progressSubscriber);
        addToCompose(subscription);
    }


}
