/*
 * Screen where the user picks one payment method for an order and submits it. initView reads
 * orderid, paymentid, shopName, money and money_type from the launch extras. It shows only the
 * rows whose codes appear in the comma-separated paymentid list, then calls the presenter;
 * loadData asks the presenter to load by shop name and order id. Tapping a row stores its code in
 * select and asks the presenter to show that choice, and the confirm button sends the stored code
 * to getPayOrder. The public getters give SelectPayTwoPresenter access to the bound radio buttons
 * and WebView.
 */
package org.fc.yunpay.user.activityjava;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.basiclib.utils.SWLog;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.presenterjava.SelectPayTwoPresenter;
import org.fc.yunpay.user.utils.FastClickUtil;

public class SelectPay extends BaseActivityJava<SelectPayTwoPresenter> {

    @BindView(R.id.ll_tapay)
    LinearLayout llTapay;

    @BindView(R.id.ll_redpay)
    LinearLayout llRedpay;

    @BindView(R.id.ll_balance)
    LinearLayout llBalance;

    /**
     * Returns the bound WebView for the presenter. It is null before binding and after
     * SelectPay_ViewBinding.unbind.
     */
    public WebView getPayWebView() {
        return payWebView;
    }

    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;

    @BindView(R.id.pay_webView)
    WebView payWebView;

    @BindView(R.id.ll_alipay)
    LinearLayout llAli;

    @BindView(R.id.ll_atm)
    LinearLayout llAtm;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;

    public RadioButton getRbAtm() {
        return rbAtm;
    }

    public RadioButton getRbBank() {
        return rbBank;
    }

    @BindView(R.id.rb_atm)
    RadioButton rbAtm;

    @BindView(R.id.rb_bank)
    RadioButton rbBank;

    /**
     * money and money_type are sent to getPayOrder only for codes 200 and 201. Every other code
     * sends empty strings instead.
     */
    private String money;
    private String money_type;

    public RadioButton getRbRed() {
        return rbRed;
    }

    @BindView(R.id.rb_red)
    RadioButton rbRed;
    @BindView(R.id.rb_ali)
    RadioButton rbAli;

    public RadioButton getRbAli() {
        return rbAli;
    }

    @BindView(R.id.rb_balance)
    RadioButton rbBalance;

    public RadioButton getRbBalance() {
        return rbBalance;
    }

    String orderid;
    String paymentid;
    /**
     * Holds the code of the last tapped payment row. It stays 0 until a row is tapped, and confirm
     * sends nothing while it is 0.
     */
    int select = 0;

    @Override
    protected SelectPayTwoPresenter createPresenter() {
        return new SelectPayTwoPresenter(this, mComposeSubscription);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_pay2;
    }

    @OnClick(R.id.left_tv)
    public void onFinishClicked() {
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        // Expects the launching intent to carry extras; getString yields null for any key that is
        // absent.
        Bundle extras = getIntent().getExtras();
        orderid = extras.getString("orderid");
        paymentid = extras.getString("paymentid");
        shopName = extras.getString("shopName");
        money = extras.getString("money");
        money_type = extras.getString("money_type");
        SWLog.e("=====" + paymentid);
        // A null paymentid leaves every row as the layout set it. Otherwise each listed code turns
        // its row visible: for example, "1,300" shows llTapay and llAli. Unknown codes are
        // ignored, and a duplicate code just sets VISIBLE again.
        if (paymentid != null) {
            // Items are compared exactly as split. For example, "1, 300" yields " 300", which
            // matches no code, so llAli stays as it was.
            String[] paymentids = paymentid.split(",");
            for (int i = 0; i < paymentids.length; i++) {
                if (paymentids[i].equals("1")) {
                    llTapay.setVisibility(View.VISIBLE);
                }
                if (paymentids[i].equals("100")) {
                    llRedpay.setVisibility(View.VISIBLE);
                }
                if (paymentids[i].equals("101")) {
                    llBalance.setVisibility(View.VISIBLE);
                }
                if (paymentids[i].equals("300")) {
                    llAli.setVisibility(View.VISIBLE);
                }
                if (paymentids[i].equals("201")) {
                    llAtm.setVisibility(View.VISIBLE);
                }
                if (paymentids[i].equals("200")) {
                    llBank.setVisibility(View.VISIBLE);
                }
                if (paymentids[i].equals("301")) {
                    llWechat.setVisibility(View.VISIBLE);
                }
            }
        }
        mPresenter.initView();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Uses the shopName and orderid fields that initView stored from the extras.
        mPresenter.loadData(shopName, orderid);
    }

    /**
     * left_tv is also bound to onFinishClicked, so a back tap reaches finish through both
     * handlers.
     */
    @OnClick({R.id.left_tv, R.id.ll_tapay, R.id.ll_redpay, R.id.ll_atm, R.id.ll_bank,
            R.id.ll_wechat, R.id.ll_alipay, R.id.ll_balance, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.ll_alipay:
                select = 300;
                // Each row tap overwrites select, so only the last tapped method is submitted.
                // showSelect receives the same code that the confirm branch later sends.
                mPresenter.showSelect(select);
                break;
            case R.id.ll_atm:
                select = 201;
                mPresenter.showSelect(select);
                break;
            case R.id.ll_balance:
                select = 101;
                mPresenter.showSelect(select);
                break;
            case R.id.ll_bank:
                select = 200;
                mPresenter.showSelect(select);
                break;
            case R.id.ll_redpay:
                select = 100;
                mPresenter.showSelect(select);
                break;
            case R.id.ll_tapay:
                select = 1;
                mPresenter.showSelect(select);
                break;
            case R.id.ll_wechat:
                select = 301;
                mPresenter.showSelect(select);
                break;
            case R.id.btn_confirm:
                // When FastClickUtil.isFastClick reports true, the tap is dropped before any order
                // is sent.
                if (FastClickUtil.isFastClick()) return;

                // The numeric select is sent back to the presenter as the same code in string
                // form. For example, select 201 calls getPayOrder(orderid, "201", money,
                // money_type). Case 0 means nothing was chosen, and any other value matches no
                // case, so no call is made.
                switch (select) {
                    case 100:
                        mPresenter.getPayOrder(orderid, "100", "", "");
                        break;
                    case 0:
                        break;
                    case 1:
                        mPresenter.getPayOrder(orderid, "1", "", "");
                        break;
                    case 200:
                        mPresenter.getPayOrder(orderid, "200", money, money_type);
                        break;
                    case 201:
                        mPresenter.getPayOrder(orderid, "201", money, money_type);
                        break;
                    case 300:
                        mPresenter.getPayOrder(orderid, "300", "", "");
                        break;
                    case 101:
                        mPresenter.getPayOrder(orderid, "101", "", "");
                        break;
                    case 301:
                        mPresenter.getPayOrder(orderid, "301", "", "");
                        break;
                }


                break;
        }
    }

    /**
     * Filled in initView from the extras and read by loadData.
     */
    private String shopName;

    public RadioButton getRbTapay() {
        return rbTapay;
    }

    @BindView(R.id.rb_tapay)
    RadioButton rbTapay;

    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;

    public RadioButton getRbWechat() {
        return rbWechat;
    }
}
