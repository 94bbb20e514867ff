package org.fc.yunpay.user.activityjava;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.AliPayPresenter;

/**
 * Shows a payment QR code with the amount, method and arrival-time details passed in the intent
 * extras. The presenter fills the views through the getters.
 */
public class AliPayActivity extends BaseActivityJava<AliPayPresenter>{

    @BindView(R.id.pay_yes)
    Button payYes;
    //到账时间显示
    @BindView(R.id.tv_time)
    TextView tvTime;
    //充值方式
    @BindView(R.id.tv_bt_number)
    TextView tvBtNumber;
    //充值钱数
    @BindView(R.id.tv_total_score)
    TextView tvMoney;
    //二维码
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    //长按保存显示
    @BindView(R.id.ll_q)
    LinearLayout llQ;
    //点击到账时间显示
    @BindView(R.id.ll_time)
    LinearLayout llTime;

    private String QRcode;
    private String orderid;
    private String select;
    private String number;
    private String money;
    private String shopName;


    @Override
    protected AliPayPresenter createPresenter() {
        return new AliPayPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        mPresenter.initView();
    }

    @Override
    protected void loadData() {
        // The activity must be started with extras. Without any, getExtras() returns null and the
        // reads below throw. A missing key gives null.
        Bundle extras = getIntent().getExtras();
         QRcode = extras.getString("QRcode");
         orderid = extras.getString("orderid");
         select = extras.getString("select");
         number = extras.getString("number");
        money = extras.getString("money");
        shopName = extras.getString("shopName");
        // The arguments are passed in the order select, money, number, QRcode, orderid, shopName,
        // not in field order. Keep this in step with the presenter's signature.
        mPresenter.loadData(select , money , number , QRcode , orderid , shopName);
    }

    public TextView getTvTime() {
        return tvTime;
    }

    public TextView getTvBtNumber() {
        return tvBtNumber;
    }

    public TextView getTvMoney() {
        return tvMoney;
    }

    public ImageView getIvQrCode() {
        return ivQrCode;
    }

    public LinearLayout getLlQ() {
        return llQ;
    }

    public LinearLayout getLlTime() {
        return llTime;
    }

    //返回
    @OnClick(R.id.iv_left_image)
    public void onFinishClicked() {
        finish();
    }

    @OnClick(R.id.tv_save)
    public void onSaveClicked() {
        mPresenter.permissionUtils();
    }

    //点击到账时间显示
    @OnClick(R.id.ll_time)
    public void onLlTimeClicked() {
        mPresenter.onLlTimeClicked();
    }

    //已完成
    @OnClick(R.id.pay_yes)
    public void onPayYesClicked() {
        mPresenter.onPayYesClicked();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is cleaned up after the activity's own onDestroy has run.
        mPresenter.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ali_pay;
    }
}
