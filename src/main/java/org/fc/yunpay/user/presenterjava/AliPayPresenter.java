/*
 * Drives a QR-code payment screen for one order. loadData stores the order details, shows the
 * amount and a 500-pixel QR bitmap, and starts a 150-second countdown. isTime records whether that
 * countdown is live. Once it has run out, tapping the time row restarts it and asks the server for
 * a fresh code. permissionUtils saves a snapshot of the code area to the gallery. onPayYesClicked
 * asks the server whether the trade is done and, if so, moves to the bill screen. initView must
 * run before loadData, and loadData before the other calls, since they use the views, shareUtil
 * and the timer it creates.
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
import org.fc.yunpay.user.activityjava.AliPayActivity;
import org.fc.yunpay.user.activityjava.RoyalCityPayActivity;
import org.fc.yunpay.user.beans.AcknowledgementOfOrderBuybeans;
import org.fc.yunpay.user.beans.PayOrderRsp;
import org.fc.yunpay.user.beans.SelectPayRoyalCityBeans;
import org.fc.yunpay.user.httpjava.AbstractSubscriberListener;
import org.fc.yunpay.user.httpjava.HttpResultjava;
import org.fc.yunpay.user.httpjava.ProgressSubscriber;
import org.fc.yunpay.user.modeljava.AliPayModeljava;
import org.fc.yunpay.user.utils.QRCodeUtils;
import org.fc.yunpay.user.utils.ShareFromAcivityUtil;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 功能描述：支付宝扫码支付
 */

public class AliPayPresenter extends BasePresenterjava<AliPayActivity, AliPayModeljava> {


    private ImageView ivQrCode;
    private LinearLayout llQ;
    private LinearLayout llTime;
    private TextView tvMoney;
    private TextView tvTime;
    /**
     * The countdown length in seconds: 60 * 2 + 30 = 150, which loadData turns into 150000 ms.
     */
    private final int SECOND = 60 * 2 + 30;
    private CountDownTimer mCountDownTimer;
    private TextView tvBtNumber;
    private String select;
    private String money;
    private String number;
    private String QRcode;
    private String orderid;
    private String shopName;
    /**
     * Set true on each tick. Set false when the timer finishes or the server refuses a new code.
     * onLlTimeClicked only acts while it is false.
     */
    private boolean isTime = false;

    public AliPayPresenter(AliPayActivity view, CompositeSubscription compositeSubscription) {
        super(view, compositeSubscription);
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
        // The formatted string fills the number into the label. showView may then replace it with
        // the shop name.
        tvBtNumber.setText(String.format(mView.getString(R.string.select_type_we_chat_2), number));
        showView();
        ivQrCode.setImageBitmap(QRCodeUtils.generateQRCodeBitmap(QRcode, 500));
        // Made here rather than in initView, so permissionUtils only works after loadData.
        shareUtil = new ShareFromAcivityUtil(mView);
        // 设置倒计时
        mCountDownTimer = new CountDownTimer(SECOND * 1000, 1000) {
            @SuppressLint({"NewApi", "StringFormatMatches"})
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 149500 ms left shows as "149".
                String string = String.valueOf(millisUntilFinished / 1000);
                tvTime.setText(String.format(mView.getResources().getString(R.string.select_type_we_chat_6), string));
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

    //判断是否显示
    private void showView() {
        // Throws if loadData was given a null select. Only "1" keeps the formatted number text;
        // any other value shows shopName in the same view.
        if (select.equals("1")) {
            tvBtNumber.setVisibility(View.VISIBLE);
        } else {
            tvBtNumber.setText(shopName);
        }
    }

    ShareFromAcivityUtil shareUtil;

    public void permissionUtils() {
        // Hides the countdown row before the snapshot so it is left out of the saved image. Both
        // result branches show it again.
        llTime.setVisibility(View.INVISIBLE);
        PermissionsUtil.requestPermission(mView, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                Bitmap bitmap = shareUtil.shotView(llQ);
                if (ShareFromAcivityUtil.saveImageToGallery(mView, "ali", bitmap)) {
                    ToastUtils.show(R.string.Save_Successful);
                    llTime.setVisibility(View.VISIBLE);
                    // Runs again after the snapshot so the label follows the same select rule as
                    // on load.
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

                // After a refusal the toast is shown, then the whole app is closed 2000 ms later
                // through AppManager.
                BasicLibComponant.INSTANCE.postMainDelay(new Runnable() {
                    @Override
                    public void run() {
                        AppManager.getAppManager().AppExit();
                    }
                }, 2000);

            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Ignored while a countdown is running. After expiry it restarts the same timer object for
     * another 150 seconds, then requests a new code for the stored orderid.
     */
    public void onLlTimeClicked() {//重新获取支付订单
        if (!isTime) {
            mCountDownTimer.start();
            PayOrder();
        }
    }


    private void PayOrder() {
        PayOrderRsp payOrderRsp = new PayOrderRsp();
        payOrderRsp.setOrderId(orderid);
        // The pay option is sent as the fixed value "300", with the current time in milliseconds
        // as the request timestamp.
        payOrderRsp.setPayOption("300");
        payOrderRsp.setRequestTimestamp(System.currentTimeMillis() + "");
        AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String url, HttpResultjava<String> entity) {
                if (entity.isSuccess()) {
                    Gson gson = new Gson();
                    AcknowledgementOfOrderBuybeans acknowledgementOfOrderBuybeans = gson.fromJson(entity.getData(), AcknowledgementOfOrderBuybeans.class);
                    // The server's address for this order replaces the QR image at the same
                    // 500-pixel size, leaving the countdown running.
                    ivQrCode.setImageBitmap(QRCodeUtils.generateQRCodeBitmap(acknowledgementOfOrderBuybeans.getWeb_cash_address(), 500));
                    ivQrCode.invalidate();
                } else {
                    Toast.makeText(mView, entity.getMessage(), Toast.LENGTH_SHORT).show();
                    // A refused request stops the countdown and shows the expired text. Clearing
                    // isTime lets the user tap to try again.
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    tvTime.setText(R.string.select_type_we_chat_3_2);
                    isTime = false;
                }
            }

            @Override
            public void onFailure(String url, Throwable e) {
                // A transport failure only shows the error. The restarted timer keeps counting and
                // the old QR image stays.
                ToastUtils.show(e.getMessage());
            }
        };
        ProgressSubscriber progressSubscriber = new ProgressSubscriber<>("trade/pbpyw.do", listener, mView);

        Subscription subscription = mModel.payOrder(payOrderRsp.getOrderId(), payOrderRsp.getPayOption(), payOrderRsp.getCurrencyType(), payOrderRsp.getRequestTimestamp(), payOrderRsp.getSign(), progressSubscriber);
        addToCompose(subscription);

    }

    @Override
    public void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the views after the screen is gone.
        // The null left behind is what PayOrder's null check guards against.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = null;
    }


    //点击按钮支付成功
    public void onPayYesClicked() {
        // Asks the server for the trade state of orderid. This makes no payment itself; it only
        // checks whether one has been made.
        AbstractSubscriberListener<String> listener = new AbstractSubscriberListener<String>() {
            @Override
            public void onSuccess(String url, HttpResultjava<String> entity) {
                if (entity.isSuccess()) {
                    Gson gson = new Gson();
                    SelectPayRoyalCityBeans royalCityBeans = gson.fromJson(entity.getData(), SelectPayRoyalCityBeans.class);
                    // Only state "1" counts as paid. Any other state shows the server message and
                    // leaves the user on this screen.
                    if (royalCityBeans.getTradeState().equals("1")) {
                        Intent intent = new Intent();
                        intent.setClass(mView, RoyalCityPayActivity.class);
                        // Forwards the stored order details plus the server's trade time, then
                        // finishes this screen so back does not return to the QR code.
                        Bundle bundle = new Bundle();//给账单页传递参数的实体
                        bundle.putString("money", money);
                        bundle.putString("orderid", orderid);
                        bundle.putString("select", select);
                        bundle.putString("number", number);
                        bundle.putString("timeString", royalCityBeans.getTrade_time());
                        intent.putExtras(bundle);
                        mView.startActivity(intent);
                        mView.finish();
                    } else {
                        Toast.makeText(mView, entity.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mView, entity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String url, Throwable e) {
                ToastUtils.show(e.getMessage());
            }
        };
        ProgressSubscriber progressSubscriber = new ProgressSubscriber<>("trade/pbpyw.do", listener, mView);

        Subscription subscription = mModel.tradePbxfbso(orderid, progressSubscriber);
        addToCompose(subscription);

    }


}
