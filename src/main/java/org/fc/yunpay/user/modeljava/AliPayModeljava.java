package org.fc.yunpay.user.modeljava;

import java.util.Map;

import org.fc.yunpay.user.apijava.AliPayAPI;

import rx.Observer;
import rx.Subscription;

/**
 * Order payment, payment status and bank lookups of the Alipay and WeChat pay screens.
 */
public class AliPayModeljava extends BaseModelJava<AliPayAPI> {
    public AliPayModeljava() {
        super(AliPayAPI.class);
    }

    /**
     * appId is fixed at "1", as in SelectPayModeljava.payOrder.
     */
    public Subscription payOrder(String orderId, String payOption, String currencyType, String requestTimestamp,
                                 String sign, Observer subscriber) {
        Map params = this.getParam(new String[]{"orderId", "payOption", "appId", "currencyType", "requestTimestamp", "sign"},
                new Object[]{orderId, payOption, "1", currencyType, requestTimestamp, sign});
        return this.mHttpUtils.toSubscriber(this.mAPI.payOrder(params), subscriber);
    }

    public Subscription tradePbxfbso(String orderNo, Observer subscriber) {
        Map params = this.getParam(new String[]{"orderNo"}, new Object[]{orderNo});
        return this.mHttpUtils.toSubscriber(this.mAPI.tradePbxfbso(params), subscriber);
    }

    public Subscription yauPbqbs(Observer subscriber) {
        Map params = this.getEmptyParams();
        return this.mHttpUtils.toSubscriber(this.mAPI.yauPbqbs(params), subscriber);
    }
}
