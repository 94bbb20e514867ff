/*
 * Shows a payment confirmation from values passed in the launching Intent's extras, and creates no
 * presenter of its own. loadData copies five strings from the extras, formats the amount with a
 * string resource, and shows the number row only when the "select" extra equals "1". Both exit
 * views finish the screen, and the confirm button also opens MainActivity.
 */
package org.fc.yunpay.user.activityjava;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.BasePresenterjava;
import org.fc.yunpay.user.ui.activity.MainActivity;

public class RoyalCityPayActivity extends BaseActivityJava {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_bt_number)
    RelativeLayout rlBtNumber;

    private String money;
    private String orderid;
    private String select;
    private String number;
    private String timeString;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_royal_city_pay;
    }

    @Override
    protected BasePresenterjava createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void loadData() {
        Bundle bundle = this.getIntent().getExtras();
        money = bundle.getString("money");
        orderid = bundle.getString("orderid");
        select = bundle.getString("select");
        number = bundle.getString("number");
        timeString = bundle.getString("timeString");

        // For example, select "1" makes the number row visible, while "0" or any other string sets
        // it to GONE, which also removes its space from the layout.
        if (select.equals("1")) {
            rlBtNumber.setVisibility(View.VISIBLE);
        } else {
            rlBtNumber.setVisibility(View.GONE);
        }
        tvMoney.setText(String.format(getString(R.string.royal_city_pay_7), money));
        tvNumber.setText(number);
        tvOrder.setText(orderid);
        tvTime.setText(timeString);
    }

    /**
     * pay_yes is listed here and on onMainClicked, so one tap runs both: the screen finishes first
     * and then MainActivity is started.
     */
    @OnClick({R.id.iv_left_image, R.id.pay_yes})
    public void onFinishClicked() {
        finish();
    }

    @OnClick(R.id.pay_yes)
    public void onMainClicked() {
        startActivity(new Intent(this, MainActivity.class));
    }
}
