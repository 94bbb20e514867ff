/*
 * Screen that builds an order request for a purchase and lets the user confirm a payment method
 * through SelectPayPresenter. initView copies the purchase details from the intent extras.
 * loadData passes those details to the presenter and also fills a MarkOrderRsp for getOrderId,
 * using fixed values plus the amount, goods id and name, merchant id, current user and a
 * timestamp. The confirm button defers to the presenter's getselect, and the getters let the
 * presenter reach the list and the WebView.
 */
package org.fc.yunpay.user.activityjava;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirinix.common.UserInfoObject;

import org.fc.yunpay.user.R;
import org.fc.yunpay.user.beans.MarkOrderRsp;
import org.fc.yunpay.user.presenterjava.SelectPayPresenter;
import org.fc.yunpay.user.utils.FastClickUtil;

public class SelectPayActivity extends BaseActivityJava<SelectPayPresenter> {

    public RecyclerView getSelectPayLv() {
        return selectPayLv;
    }

    @BindView(R.id.select_pay_lv)
    RecyclerView selectPayLv;

    @BindView(R.id.pay_webView)
    WebView payWebView;
    private String money;
    private String goodstype;
    private String shopId;
    private String shopName;
    private String goodsNumber;
    private String merchantid;

    @Override
    protected SelectPayPresenter createPresenter() {
        return new SelectPayPresenter(this, mComposeSubscription);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_pay;
    }

    @OnClick({R.id.left_tv})
    public void onFinish() {
        finish();
    }

    @Override
    protected void initView() {
        // getStringExtra returns null for any missing key; these values reach the presenter and
        // the request unchanged.
        money = getIntent().getStringExtra("money");
        goodstype = getIntent().getStringExtra("goodstype");
        shopId = getIntent().getStringExtra("shopId");
        shopName = getIntent().getStringExtra("shopName");
        goodsNumber = getIntent().getStringExtra("goodsNumber");
        merchantid = getIntent().getStringExtra("merchantid");
        mPresenter.initView();

    }

    public WebView getPayWebView() {
        return payWebView;
    }

    @OnClick({R.id.btn_confirm})
    public void onYesClicked() {
        // The tap is dropped when FastClickUtil reports a fast click, so rapid taps do not call
        // getselect again.
        if (FastClickUtil.isFastClick()) return;

        mPresenter.getselect();

    }


    @Override
    protected void loadData() {
        mPresenter.loadData(goodstype, shopId, shopName, goodsNumber, money);
        // Apart from the extras, the user id and the timestamp, the fields are fixed: a buy count
        // of one, app, service and deliver codes, and empty consignee and mark values.
        MarkOrderRsp markOrderRsp = new MarkOrderRsp();
        markOrderRsp.setAmt(money);
        markOrderRsp.setAppId("1");
        markOrderRsp.setServiceType("2");
        markOrderRsp.setBuyNum("1");
        markOrderRsp.setConsigneeAddress("");
        markOrderRsp.setConsigneeName("");
        markOrderRsp.setConsigneePhone("");
        markOrderRsp.setDeliverType("1");
        markOrderRsp.setGoodid(shopId);
        markOrderRsp.setGoodname(shopName);
        markOrderRsp.setMark("");
        // A null merchantid and an empty one both fall back to the same fixed id. Only a non-empty
        // value is sent as given.
        if (merchantid != null) {
            if (merchantid.isEmpty()) {
                markOrderRsp.setMerchantid("100000000");
            } else {
                markOrderRsp.setMerchantid(merchantid);
            }
        } else {
            markOrderRsp.setMerchantid("100000000");
        }
        markOrderRsp.setPayUser(UserInfoObject.INSTANCE.getUserId());
        // The timestamp is the current epoch time in milliseconds, written as a decimal string.
        markOrderRsp.setRequestTimestamp(System.currentTimeMillis() + "");
        mPresenter.getOrderId(markOrderRsp);

    }

}
