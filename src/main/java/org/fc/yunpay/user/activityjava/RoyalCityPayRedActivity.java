/*
 * Shows a payment result built from a SelectPayRoyalCityBeans object passed as the
 * "selectPayRoyalCityBeans" serializable extra. loadData merges bean fields that carry the same
 * value under different names into money, orderid and timeString, then writes the amount, order
 * number and time. It uses the pay type in select to choose which point rows and which order-money
 * row are visible. Tapping back finishes the screen, and tapping confirm finishes it and opens
 * MainActivity.
 */
package org.fc.yunpay.user.activityjava;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.SelectPayRoyalCityBeans;
import org.fc.yunpay.user.presenterjava.BasePresenterjava;
import org.fc.yunpay.user.ui.activity.MainActivity;

public class RoyalCityPayRedActivity extends BaseActivityJava {

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_number_shop)
    TextView tvNumberShop;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.rl_order_money)
    RelativeLayout rlOrdeMoney;

    @BindView(R.id.tv_order_money)
    TextView tvOrdermoney;

    @BindView(R.id.rl_mt_one)
    RelativeLayout rlMtOne;

    @BindView(R.id.tv_mt_one)
    TextView tvMtOne;

    @BindView(R.id.rl_RT_one)
    RelativeLayout rlRtOne;

    @BindView(R.id.tv_rt_one)
    TextView tvRtOne;

    @BindView(R.id.rl_comm_one)
    RelativeLayout rlCommOne;

    @BindView(R.id.tv_comm_one)
    TextView tvCommOne;

    private String money;
    private String orderid;
    /**
     * This starts as an empty string, so the equals checks below work when the bean has no pay
     * type; an empty value matches none of the branches.
     */
    private String select = "";
    private String timeString;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_royal_city_pay_two;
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
        SelectPayRoyalCityBeans selectPayRoyalCityBeans = (SelectPayRoyalCityBeans) getIntent().getSerializableExtra("selectPayRoyalCityBeans");

        // Later checks win. A non-null getMoney() overrides getAmt(), so amt "10" with money "12"
        // gives "12". In the same way getCreateTime() overrides getTrade_time(), and getOrderNo()
        // overrides getStreamNo().
        if (selectPayRoyalCityBeans.getAmt() != null) {
            money = selectPayRoyalCityBeans.getAmt();
        }
        if (selectPayRoyalCityBeans.getMoney() != null) {
            money = selectPayRoyalCityBeans.getMoney();
        }
        if (selectPayRoyalCityBeans.getStreamNo() != null) {
            orderid = selectPayRoyalCityBeans.getStreamNo();
        }

        if (selectPayRoyalCityBeans.getPayType() != null) {
            select = selectPayRoyalCityBeans.getPayType();
        }

        if (selectPayRoyalCityBeans.getTrade_time() != null) {
            timeString = selectPayRoyalCityBeans.getTrade_time();
        }
        if (selectPayRoyalCityBeans.getCreateTime() != null) {
            timeString = selectPayRoyalCityBeans.getCreateTime();
        }
        if (selectPayRoyalCityBeans.getOrderNo() != null) {
            orderid = selectPayRoyalCityBeans.getOrderNo();
        }

        if (selectPayRoyalCityBeans.getTaskScorePoint() != null) {
            tvMtOne.setText("MT" + selectPayRoyalCityBeans.getTaskScorePoint());
        }

        tvMoney.setText("¥ " + money);
        tvNumberShop.setText("" + orderid);
        tvTime.setText("" + timeString);

        tvOrdermoney.setText("¥ " + money);

        if (selectPayRoyalCityBeans.getBonusPoint() != null) {
            // The bonus text gets the prefix RT for pay type "0" and COMM for "1"; this code does
            // not set it for any other type.
            if (select.equals("0")) {
                tvRtOne.setText("RT" + selectPayRoyalCityBeans.getBonusPoint());
            } else if (select.equals("1")) {
                tvCommOne.setText("COMM" + selectPayRoyalCityBeans.getBonusPoint());
            }
        }

        // "300" and "301" only show the order-money row and leave the point rows as the layout
        // defines them. "0" shows the MT and RT rows, and "1" shows only the COMM row. Any other
        // type changes no visibility.
        if (select.equals("300")) {
            rlOrdeMoney.setVisibility(View.VISIBLE);

        } else if (select.equals("301")) {
            rlOrdeMoney.setVisibility(View.VISIBLE);


        } else if (select.equals("0")) {
            rlOrdeMoney.setVisibility(View.GONE);
            rlMtOne.setVisibility(View.VISIBLE);
            rlRtOne.setVisibility(View.VISIBLE);
            rlCommOne.setVisibility(View.GONE);


        } else if (select.equals("1")) {
            rlOrdeMoney.setVisibility(View.GONE);
            rlMtOne.setVisibility(View.GONE);
            rlRtOne.setVisibility(View.GONE);
            rlCommOne.setVisibility(View.VISIBLE);
        }

    }

    /**
     * pay_yes is bound here and on onMainClicked, so a confirm tap runs both: the screen finishes
     * first and then MainActivity is started.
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
