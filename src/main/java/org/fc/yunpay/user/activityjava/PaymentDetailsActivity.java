/*
 * Shows the details of one order, passed as a BankOrderContextBeans in the intent extra "order".
 * initView reads the order, calls the presenter's initView, then hides the task points row when
 * the order type is "1". loadData hands the same order to the presenter, so initView must run
 * before it. Getters hand out the bound text views to any code holding the activity.
 */
package org.fc.yunpay.user.activityjava;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.BankOrderContextBeans;
import org.fc.yunpay.user.presenterjava.PaymentDetailsPresenter;

public class PaymentDetailsActivity extends BaseActivityJava<PaymentDetailsPresenter> {
    @BindView(R.id.pay_details_tv_number)
    TextView payDetailsTvNumber;
    @BindView(R.id.pay_details_tv_money)
    TextView payDetailsTvMoney;
    @BindView(R.id.pay_details_tv_my_money)
    TextView payDetailsTvMyMoney;
    @BindView(R.id.pay_details_tv_shop_money)
    TextView payDetailsTvShopMoney;
    @BindView(R.id.tv_task_points)
    TextView tvTaskPoints;
    @BindView(R.id.pay_details_tv_shop_number)
    TextView payDetailsTvShop;
    @BindView(R.id.pay_details_tv_time)
    TextView payDetailsTvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_task_points)
    RelativeLayout rlTaskPoints;

    /**
     * Set in initView from the intent and read again by loadData.
     */
    private BankOrderContextBeans order;


    @Override
    protected PaymentDetailsPresenter createPresenter() {
        return new PaymentDetailsPresenter(this, mComposeSubscription);
    }

    @Override
    protected void initView() {
        // The extra must be present: without it order is null and the getType call below throws.
        order = (BankOrderContextBeans) getIntent().getSerializableExtra("order");
        mPresenter.initView();

        // Type "1" hides the task points row, and any other value, including an empty string,
        // shows it; getType must not return null here.
        if (order.getType().equals("1")) {
            rlTaskPoints.setVisibility(View.GONE);
        } else {
            rlTaskPoints.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {
        mPresenter.loadData(order);
    }

    /**
     * The back arrow, the finish button and the to-home button all just close this screen.
     */
    @OnClick({R.id.iv_left_image, R.id.btn_finish_pay, R.id.pay_details_to_home_btn})
    public void onFinishClicked() {
        finish();
    }


    /**
     * Despite its name, this returns the view bound to pay_details_tv_number.
     */
    public TextView getPayDetailsTvBank() {
        return payDetailsTvNumber;
    }

    public TextView getPayDetailsTvMoney() {
        return payDetailsTvMoney;
    }

    public TextView getPayDetailsTvMyMoney() {
        return payDetailsTvMyMoney;
    }

    public TextView getPayDetailsTvShop() {
        return payDetailsTvShop;
    }

    public TextView getPayDetailsTvShopMoney() {
        return payDetailsTvShopMoney;
    }


    public TextView getTvTaskPoints() {
        return tvTaskPoints;
    }


    public TextView getPayDetailsTvTime() {
        return payDetailsTvTime;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_payment_details;
    }
}
