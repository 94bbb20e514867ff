/*
 * Turns a scanned QR code into navigation: getUserMessage takes a URL carrying a QrCode= id and
 * asks the server about that user, while getMsg parses a JSON payload and picks a screen by its
 * type. Each path that runs to completion either starts a transfer or payment activity with the
 * details as extras or shows a toast. Either way it then finishes the capture activity that owns
 * this presenter.
 */
package org.fc.yunpay.user.presenterjava.zxing;

import android.content.Intent;

import com.aliyun.common.utils.ToastUtil;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.IntegralTransferActivity;
import org.fc.yunpay.user.activityjava.OfflinePaymentsActivity;
import org.fc.yunpay.user.activityjava.zxing.EasyCaptureActivity;
import org.fc.yunpay.user.beans.PayUserMessageBeans;
import org.fc.yunpay.user.beans.QRCode;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.HomeFragmentModeljava;
import org.fc.yunpay.user.presenterjava.BasePresenterjava;

import rx.subscriptions.CompositeSubscription;

public class ZxingPresenter extends BasePresenterjava<EasyCaptureActivity, HomeFragmentModeljava> {

    /**
     * The model is created here rather than passed in, so each presenter gets its own
     * HomeFragmentModeljava; the view and subscription set go to the base class.
     */
    public ZxingPresenter(EasyCaptureActivity mView, CompositeSubscription mCompositeSubscription) {
        super(mView, mCompositeSubscription);
        this.mModel = new HomeFragmentModeljava();
    }

    public void initView() {

    }

    /**
     * The user id is everything after the first "QrCode=": for ".../pay?QrCode=u123" it is "u123".
     * If the marker is missing, indexOf gives -1 and the id starts at index 6 of the URL.
     */
    public void getUserMessage(final String url) {
        final String userId = url.substring(url.indexOf("QrCode=") + 7, url.length());
        AbstractSubscriberListener subscriberListener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String token, HttpResultjava<String> baseResponse) {
                if (baseResponse.isSuccess()){//用户存在，请求用户信息
                    String json = baseResponse.getData();
                    // The data field holds JSON that Gson maps onto PayUserMessageBeans. The shop
                    // name is passed as loginName, and appId is fixed at "2" for this route, while
                    // getMsg sends "1".
                    PayUserMessageBeans messageBeans = new Gson().fromJson(json, PayUserMessageBeans.class);
                    Intent intent = new Intent(mView, OfflinePaymentsActivity.class);
                    intent.putExtra("loginName", messageBeans.getShopName());
                    intent.putExtra("userId", userId);
                    intent.putExtra("userHeadUrl", messageBeans.getHeadimage());
                    intent.putExtra("moneyType", messageBeans.getMoneyType());
                    intent.putExtra("appId", "2");
                    mView.startActivity(intent);
                    mView.finish();
                }else{
                    // A non-success response and a network failure both close the scanner and show
                    // the same message string.
                    mView.finish();
                    ToastUtil.showToast(mView, R.string.activity_user_information__label12);
                }
            }

            @Override
            public void onFailure(String msg, Throwable e) {
                ToastUtil.showToast(mView, R.string.activity_user_information__label12);
                mView.finish();
            }
        };

        // The request is wrapped in a ProgressSubscriber built from the path string, the listener
        // and the view; the subscription the model returns is handed to the base presenter's
        // addToCompose.
        ProgressSubscriber<String> subscriber = new ProgressSubscriber<>(
                "sys/pbads.do",
                subscriberListener, mView, true);
        addToCompose(mModel.getYauPbquimg(userId, subscriber));
    }

    /**
     * qCode must be JSON matching QRCode, and its type string must parse as an int, or
     * Integer.valueOf throws NumberFormatException before any screen opens.
     */
    public void getMsg(String qCode) {
        QRCode qrCode = new Gson().fromJson(qCode, QRCode.class);

        int type = Integer.valueOf(qrCode.getType());
        String userId = qrCode.getUserId();
        String headImg = qrCode.getUserHeadUrl();
        String userName = qrCode.getUserName();
        String merchantName = qrCode.getShopName();
        if (type == 3) {//代表二维码为个人充值积分
            Intent intent = new Intent(mView, IntegralTransferActivity.class);
            intent.putExtra("loginName",userName);
            intent.putExtra("userId",userId);
            intent.putExtra("userHeadUrl",headImg);
            intent.putExtra("StringType", String.valueOf(type));
            mView.startActivity(intent);
            mView.finish();
        } else if (type == 4) {//代表交易
            // Type 4 builds the same intent as type 3; the two differ only in the StringType
            // extra, "3" or "4".
            Intent intent = new Intent(mView, IntegralTransferActivity.class);
            intent.putExtra("loginName",userName);
            intent.putExtra("userId",userId);
            intent.putExtra("userHeadUrl",headImg);
            intent.putExtra("StringType", String.valueOf(type));
            mView.startActivity(intent);
            mView.finish();
        }  else if (type == 6) {//代表扫码付款
            // Type 6 uses the shop name as loginName, forwards the code's moneyType and sends
            // appId "1".
            Intent intent = new Intent(mView, OfflinePaymentsActivity.class);
            intent.putExtra("loginName", merchantName);
            intent.putExtra("userId", userId);
            intent.putExtra("userHeadUrl", headImg);
            intent.putExtra("moneyType", qrCode.getMoneyType());
            intent.putExtra("StringType", String.valueOf(type));
            intent.putExtra("appId", "1");
            mView.startActivity(intent);
            mView.finish();
        } else {
            // Any other type, such as 5, shows the message through ToastUtils rather than
            // ToastUtil and closes the scanner.
            ToastUtils.show(R.string.activity_user_information__label12);
            mView.finish();
        }
    }
}
