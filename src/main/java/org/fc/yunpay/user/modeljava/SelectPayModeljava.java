/*
 * Builds payment requests against SelectPayAPI: pay-type lookup for a good, order creation, order
 * payment and a lookup by order number. Each method maps caller arguments into a parameter map and
 * subscribes the call through mHttpUtils with the caller's Observer. sign and requestTimestamp are
 * passed through as given; no signing or clock reading happens here.
 */
package org.fc.yunpay.user.modeljava;

import java.util.Map;

import org.fc.yunpay.user.apijava.SelectPayAPI;

import rx.Observer;
import rx.Subscription;

public class SelectPayModeljava extends BaseModelJava<SelectPayAPI> {
    public SelectPayModeljava() {
        super(SelectPayAPI.class);
    }

    /**
     * The argument paymentservice is sent under the camel-case key "paymentService".
     */
    public Subscription payType(String paymentservice, String good_id, Observer objectObserver) {
        Map stringObjectMap = getParams(new String[]{"paymentService", "good_id"}, new Object[]{paymentservice, good_id});
        return mHttpUtils.toSubscriber(mAPI.payType(stringObjectMap), objectObserver);
    }

    /**
     * appId is fixed at "1" here, whereas getOrderId takes it from the caller.
     */
    public Subscription payOrder(String orderId, String payOption, String currencyType, String requestTimestamp, String sign, Observer objectObserver) {
        Map stringObjectMap = getParam(new String[]{"orderId", "payOption", "appId", "currencyType", "requestTimestamp", "sign"}, new Object[]{orderId, payOption, "1", currencyType, requestTimestamp, sign});
        return mHttpUtils.toSubscriber(mAPI.payOrder(stringObjectMap), objectObserver);
    }

    /**
     * The paymentservice argument is sent under the key "payUser": both arrays hold it at index
     * 10, after merchantid at index 9. Renaming or reordering either array breaks this pairing.
     */
    public Subscription getOrderId(String amt, String buyNum, String consigneeAddress, String consigneeName, String consigneePhone,
                                   String deliverType, String goodid, String goodname, String mark, String merchantid, String paymentservice, String requestTimestamp, String serviceType, String appId, String sign, Observer objectObserver) {
        Map stringObjectMap = getParam(new String[]{"amt", "buyNum", "consigneeAddress", "consigneeName", "consigneePhone", "deliverType", "goodid", "goodname", "mark", "merchantid", "payUser", "requestTimestamp", "serviceType", "appId", "sign"}, new Object[]{amt, buyNum, consigneeAddress, consigneeName, consigneePhone, deliverType, goodid, goodname, mark, merchantid, paymentservice, requestTimestamp, serviceType, appId, sign});
        return mHttpUtils.toSubscriber(mAPI.getrderId(stringObjectMap), objectObserver);
    }


    /**
     * Only the order number is sent.
     */
    public Subscription tradePbxfbso(String orderNo, Observer objectObserver) {
        Map stringObjectMap = getParam(new String[]{"orderNo"}, new Object[]{orderNo});
        return mHttpUtils.toSubscriber(mAPI.tradePbxfbso(stringObjectMap), objectObserver);
    }
}
