/*
 * Shows a payment QR code screen. loadData reads six string extras from the launching Intent and
 * hands them to the presenter. The presenter receives the activity and can reach the bound views
 * through the public getters. Clicks on back, save, the time row and the confirm button are each
 * handled either by finishing the activity or by delegating to the presenter. The presenter's
 * onDestroy runs after the activity's own teardown.
 */
package org.fc.yunpay.user.activityjava;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.WeChatPresenter;

public class WeChatActivity extends BaseActivityJava<WeChatPresenter> {
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_q)
    LinearLayout llQ;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_bt_number)
    TextView tvBtNumber;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    /**
     * These values are filled only in loadData, and each is null if its key is absent from the
     * extras.
     */
    private String QRcode, orderid, select, number, shopName, money;

    @Override
    protected WeChatPresenter createPresenter() {
        return new WeChatPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        mPresenter.initView();
    }

    @Override
    protected void loadData() {
        // All six values come from one extras Bundle. Together with the presenter call below, this
        // runs as part of loadData, not initView.
        Bundle bundle = getIntent().getExtras();
        QRcode = bundle.getString("QRcode");
        orderid = bundle.getString("orderid");
        select = bundle.getString("select");
        number = bundle.getString("number");
        money = bundle.getString("money");
        shopName = bundle.getString("shopName");

        // The argument order differs from the order of the reads above: select, money, number,
        // QRcode, orderid, shopName.
        mPresenter.loadData(select, money, number, QRcode, orderid, shopName);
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

    @OnClick(R.id.iv_left_image)
    public void onFinishClicked() {
        this.finish();
    }

    @OnClick(R.id.rl_save)
    public void onSaveClicked() {
        // The save button goes straight to the presenter's permissionUtils. The activity itself
        // does no saving.
        mPresenter.permissionUtils();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_we_chat;
    }

    @OnClick(R.id.ll_time)
    public void onLlTimeClicked() {
        mPresenter.onLlTimeClicked();
    }

    @OnClick(R.id.pay_yes)
    public void onPayYesClicked() {
        mPresenter.onPayYesClicked();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the presenter's own cleanup.
        mPresenter.onDestroy();
    }
}
