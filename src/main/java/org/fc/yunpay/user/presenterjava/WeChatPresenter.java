/*
 * Shows a payment QR code for an order and lets the user save it, refresh it after it expires, or
 * confirm payment. initView caches the views and must run before loadData, which stores the order
 * fields, renders the amount and code, and starts a 150-second countdown. isTime is true while the
 * countdown ticks. After the countdown finishes, onLlTimeClicked restarts it and asks PayOrder for
 * a new code address. onPayYesClicked queries the trade state and moves to the result screen when
 * it is "1", and onDestroy cancels the timer.
 */
package org.fc.yunpay.user.presenterjava;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.basiclib.BasicLibComponant;
import com.basiclib.utils.AppManager;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.RoyalCityPayActivity;
import org.fc.yunpay.user.activityjava.WeChatActivity;
import org.fc.yunpay.user.beans.AcknowledgementOfOrderBuybeans;
import org.fc.yunpay.user.beans.PayOrderRsp;
import org.fc.yunpay.user.beans.SelectPayRoyalCityBeans;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.AliPayModeljava;
import org.fc.yunpay.user.utils.QRCodeUtils;
import org.fc.yunpay.user.utils.ShareFromAcivityUtil;

import rx.subscriptions.CompositeSubscription;

public class WeChatPresenter extends BasePresenterjava<WeChatActivity, AliPayModeljava> {
    private ImageView ivQrCode;
    private LinearLayout llQ, llTime;
    private String money;
    private String number;
    private String QRcode, select, orderid, shopName;
    ShareFromAcivityUtil shareUtil;
    private TextView tvBtNumber, tvMoney, tvTime;


    public WeChatPresenter(WeChatActivity mView, CompositeSubscription mSubscription) {
        super(mView, mSubscription);

        mModel = new AliPayModeljava();
    }

    public void initView() {
        ivQrCode = mView.getIvQrCode();
        llQ = mView.getLlQ();
        llTime = mView.getLlTime();
        tvBtNumber = mView.getTvBtNumber();
        tvMoney = mView.getTvMoney();
        tvTime = mView.getTvTime();

    }

    public void loadData(String select, String money, String number, String QRcode, String orderid, String shopName) {
        this.select = select;
        this.money = money;
        this.number = number;
        this.QRcode = QRcode;
        this.orderid = orderid;
        this.shopName = shopName;
        tvMoney.setText(money);
        // The localized format string takes the number as its single argument.
        tvBtNumber.setText(String.format(mView.getString(R.string.select_type_we_chat_2), number));
        showView();
        // The QR bitmap is generated from the given code string at size 500.
        ivQrCode.setImageBitmap(QRCodeUtils.generateQRCodeBitmap(QRcode, 500));
        shareUtil = new ShareFromAcivityUtil(mView);
        // Total length is SECOND * 1000 = 150000 ms, with a tick every 1000 ms. Each tick shows
        // the remaining whole seconds, so 149999 ms left shows "149".
        mCountDownTimer = new CountDownTimer(SECOND * 1000, 1000) {

            @SuppressLint({"NewApi", "StringFormatMatches"})
            @Override
            public void onTick(long millisUntilFinished) {
                String str = String.valueOf(millisUntilFinished / 1000);
                String text = mView.getResources().getString(R.string.select_type_we_chat_6);
                tvTime.setText(String.format(text, str));
                isTime = true;
            }

            @SuppressLint("NewApi")
            @Override
            public void onFinish() {
                tvTime.setText(R.string.select_type_we_chat_3_2);
                isTime = false;

            }
        };
        mCountDownTimer.start();
    }

    /**
     * When select is "1", the number line is made visible; otherwise its text is replaced with the
     * shop name.
     */
    private void showView() {
        if (select.equals("1")) {
            tvBtNumber.setVisibility(View.VISIBLE);
        } else {
            tvBtNumber.setText(shopName);
        }

    }
    //保存到相册
    public void permissionUtils() {
        // The countdown row is hidden so that the captured image holds only the code area. It is
        // shown again after a save attempt, but it stays hidden if permission is denied.
        llTime.setVisibility(View.INVISIBLE);
        PermissionsUtil.requestPermission(mView, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                // Captures the llQ layout as a bitmap, which is then written to the gallery.
                Bitmap bmp = shareUtil.shotView(llQ);
                boolean isOk = ShareFromAcivityUtil.saveImageToGallery(mView, "ali", bmp);
                if (isOk) {
                    ToastUtils.show(R.string.Save_Successful);
                    llTime.setVisibility(View.VISIBLE);
                    showView();
                } else {
                    ToastUtils.show(R.string.failed);
                    llTime.setVisibility(View.VISIBLE);
                    showView();
                }
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                Toast.makeText(mView, mView.getString(R.string.permissions_no), Toast.LENGTH_SHORT).show();
                // When storage permission is refused, the app exits after a 2000 ms delay,
                // following the toast.
                BasicLibComponant.INSTANCE.postMainDelay(new Runnable() {
                    @Override
                    public void run() {
                        AppManager.getAppManager().AppExit();
                    }
                }, 2000L);

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Countdown length in seconds; each QR code is shown with this limit.
     */
    private final int SECOND = 150;//秒

    private boolean isTime = false;//判断当前是否在倒计时

    private CountDownTimer mCountDownTimer;

    public void onLlTimeClicked() {
        // A click during the countdown does nothing. After expiry, the timer restarts first and
        // then a new code is requested.
        if (!isTime) {
            mCountDownTimer.start();
            PayOrder();

        }
    }

    private void PayOrder() {
        PayOrderRsp order1 = new PayOrderRsp();
        order1.setOrderId(orderid);
        order1.setPayOption("300");//支付方式 300：微信
        // The request time is sent as milliseconds since the epoch, in text form.
        order1.setRequestTimestamp(System.currentTimeMillis() + "");
        AbstractSubscriberListener mOnSubscribe = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String tag, HttpResultjava<String> data) {

                if (data.isSuccess()) {
                    AcknowledgementOfOrderBuybeans resultPage = new Gson().fromJson(data.getData(), AcknowledgementOfOrderBuybeans.class);
                    // The image is replaced by a code built from the returned web cash address.
                    ivQrCode.setImageBitmap(QRCodeUtils.generateQRCodeBitmap(resultPage.getWeb_cash_address(), 500));
                    ivQrCode.invalidate();
                } else {
                    // On a refusal, the restarted countdown is stopped and the expired text is
                    // shown again, so another click can retry.
                    Toast.makeText(mView, data.getMessage(), Toast.LENGTH_SHORT).show();
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    tvTime.setText(R.string.select_type_we_chat_3_2);
                    isTime = false;
                }
            }

            @Override
            public void onFailure(String tag, Throwable e) {
                // On a transport failure only a toast is shown, and the countdown keeps running
                // until it finishes.
                ToastUtils.show(e.getMessage());
            }
        };
        ProgressSubscriber subscriber = new ProgressSubscriber<String>("trade/pbpyw.do", mOnSubscribe, mView);
        addToCompose(mModel.payOrder(order1.getOrderId(), order1.getPayOption(), order1.getCurrencyType(), order1.getRequestTimestamp(), order1.getSign(), subscriber));
    }

    @Override
    public void onDestroy() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = null;
    }

    public void onPayYesClicked() {

        AbstractSubscriberListener mOnSubscribe = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String tag, HttpResultjava<String> data) {

                if (data.isSuccess()) {

                    SelectPayRoyalCityBeans resultPage = new Gson().fromJson(data.getData(), SelectPayRoyalCityBeans.class);
                    // Trade state "1" opens RoyalCityPayActivity with the order details and the
                    // trade time, and closes this screen; any other state only shows the server
                    // message.
                    if (resultPage.getTradeState().equals("1")) {
                        Intent intent = new Intent();
                        intent.setClass(mView, RoyalCityPayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("money", money);
                        bundle.putString("orderid", orderid);
                        bundle.putString("select", select);
                        bundle.putString("number", number);
                        bundle.putString("timeString", resultPage.getTrade_time());
                        intent.putExtras(bundle);
                        mView.startActivity(intent);
                        mView.finish();
                    } else {
                        Toast.makeText(mView, data.getMessage(), Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(mView, data.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String tag, Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        };
        // The same tag is used as in PayOrder, but the request goes through tradePbxfbso with the
        // order id alone.
        ProgressSubscriber subscriber = new ProgressSubscriber<String>("trade/pbpyw.do", mOnSubscribe, mView);
        addToCompose(mModel.tradePbxfbso(orderid, subscriber));
    }
}
