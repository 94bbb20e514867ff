/*
 * Screen logic for setting a payment account number: initView reads a "name" extra from the
 * activity's intent and shows it, and setZfbNumber sends the entered number through the purse
 * model with an empty second argument. Every response hides the progress bar and re-enables the
 * confirm button through noShowPb. On success the screen is closed, and the server message is
 * shown as a toast whether or not it succeeded. showPb and noShowPb switch the confirm button
 * between a busy state and its normal label.
 */
package org.fc.yunpay.user.presenterjava;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aliyun.common.utils.ToastUtil;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.AddZfbNumberActivity;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.MyPursetModeljava;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class AddZfbMumberPresenter extends BasePresenterjava<AddZfbNumberActivity, MyPursetModeljava> {
    private Button btnConfirm;
    private TextView userNameTv;
    private String name;
    private ProgressBar viewPb;

    public AddZfbMumberPresenter(AddZfbNumberActivity activity, CompositeSubscription addToCompose) {
        super(activity, addToCompose);
        mModel = new MyPursetModeljava();
    }

    public void initView() {
        // A missing "name" extra gives null, which setText shows as empty text.
        name = mView.getIntent().getStringExtra("name");
        btnConfirm = mView.getBtnConfirm();
        userNameTv = mView.getUserNameTv();
        viewPb = mView.getViewPb();
        userNameTv.setText(name);
    }

    /**
     * 设置支付账号
     */
    public void setZfbNumber(String zfbNumber) {
        AbstractSubscriberListener<String> mIProgressDialogListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String tag, HttpResultjava<String> http) {
                noShowPb();

                // The screen is closed only on success, but the toast below still shows the server
                // message in both cases, so a failure leaves the user on this screen with the
                // error text.
                if (http.isSuccess()) {
                    mView.finish();

                }
                ToastUtil.showToast(mView, http.getMessage());
            }

            @Override
            public void onFailure(String tag, Throwable e) {
                // A transport failure shows no message; it only restores the button and hides the
                // progress bar.
                noShowPb();
            }
        };
        ProgressSubscriber<String> mProgressSubscriber = new ProgressSubscriber<>("yau/pbuum.do", mIProgressDialogListener, mView);
        Subscription sunscription = mModel.getSmsPbverifyZfb(zfbNumber, "", mProgressSubscriber);
        addToCompose(sunscription);
    }

    /**
     * Clears the label and disables the button so it cannot be tapped again while the progress bar
     * is shown.
     */
    public void showPb() {
        btnConfirm.setText("");
        btnConfirm.setEnabled(false);
        viewPb.setVisibility(View.VISIBLE);

    }

    /**
     * Restores the label from a string resource and re-enables the button; it is called from both
     * the success and the failure path.
     */
    public void noShowPb() {
        btnConfirm.setText(R.string.buy_text_yes);
        btnConfirm.setEnabled(true);
        viewPb.setVisibility(View.GONE);
    }


}
