/*
 * Fills a payment details screen from a BankOrderContextBeans. initView caches the activity's text
 * views, and loadData copies the bean's bank message, amounts, fee, stream number and apply time
 * into them. initView must run first, since loadData writes through the cached fields.
 */
package org.fc.yunpay.user.presenterjava;

import android.widget.TextView;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.activityjava.PaymentDetailsActivity;
import org.fc.yunpay.user.beans.BankOrderContextBeans;
import org.fc.yunpay.user.modeljava.HomeFragmentModeljava;

import rx.subscriptions.CompositeSubscription;

public class PaymentDetailsPresenter extends BasePresenterjava<PaymentDetailsActivity, HomeFragmentModeljava> {
    private TextView payDetailsTvBank, payDetailsTvMoney, payDetailsTvMyMoney, payDetailsTvShop, payDetailsTvTime, payDetailsTvShopMoney;
    /**
     * tvTaskPoints is written only for beans of type "0".
     */
    private TextView tvTaskPoints,tvTitle;

    public PaymentDetailsPresenter(PaymentDetailsActivity mView, CompositeSubscription mCompositeSubscription) {
        super(mView, mCompositeSubscription);
        mModel = new HomeFragmentModeljava();
    }

    public void initView() {
        payDetailsTvBank = mView.getPayDetailsTvBank();
        payDetailsTvMoney = mView.getPayDetailsTvMoney();
        payDetailsTvMyMoney = mView.getPayDetailsTvMyMoney();
        payDetailsTvShop = mView.getPayDetailsTvShop();
        payDetailsTvTime = mView.getPayDetailsTvTime();
        payDetailsTvShopMoney = mView.getPayDetailsTvShopMoney();
        tvTaskPoints = mView.getTvTaskPoints();
        tvTitle = mView.getTvTitle();
    }

    /**
     * Type "0" also fills the task points view and uses one title wording; any other type uses the
     * alternative wording and leaves task points unchanged.
     */
    public void loadData(BankOrderContextBeans bean) {
        payDetailsTvBank.setText(bean.getBankMessage());
        payDetailsTvMoney.setText(bean.getEdMoney());
        //0 积分
        if (bean.getType().equals("0")) {
            tvTaskPoints.setText(bean.getTaskScore() + "");
            tvTitle.setText(String.format(mView.getResources().getString(R.string.my_purse_text_39), mView.getString(R.string.activity_integral_text1)));
        }else {
            tvTitle.setText(String.format(mView.getResources().getString(R.string.my_purse_text_39), mView.getString(R.string.activity_integral_text1_1)));
        }
        payDetailsTvShopMoney.setText(bean.getServiceFee());
        payDetailsTvMyMoney.setText(bean.getActualAccount());
        // The stream number goes through String.valueOf before display.
        payDetailsTvShop.setText(String.valueOf(bean.getStreamNo()));
        payDetailsTvTime.setText(bean.getApplyTime());

    }
}
