package org.fc.yunpay.user.modeljava;

import java.util.Map;

import org.fc.yunpay.user.apijava.AckonwledgementOfOrdertAPI;

import rx.Observer;
import rx.Subscription;

/**
 * Creates the order on the order confirmation screen. appId is "1", the value the presenter signs
 * with.
 */
public class AcknowledgementOfOrderModeljava extends BaseModelJava<AckonwledgementOfOrdertAPI> {
    public AcknowledgementOfOrderModeljava() {
        super(AckonwledgementOfOrdertAPI.class);
    }

    /**
     * Order with delivery: the consignee name, address and phone are sent.
     */
    public Subscription tradepPpaor(String goodid, String goodname, String amt, String payUser, String merchantid,
                                    String buyNum, String consigneeName, String consigneeAddress, String consigneePhone,
                                    String mark, String deliverType, String serviceType, String requestTimestamp,
                                    String sign, Observer subscriber) {
        Map params = this.getParam(new String[]{"goodid", "goodname", "amt", "payUser", "merchantid", "buyNum",
                        "consigneeName", "consigneeAddress", "consigneePhone", "mark", "deliverType", "serviceType",
                        "requestTimestamp", "appId", "sign"},
                new Object[]{goodid, goodname, amt, payUser, merchantid, buyNum, consigneeName, consigneeAddress,
                        consigneePhone, mark, deliverType, serviceType, requestTimestamp, "1", sign});
        return this.mHttpUtils.toSubscriber(this.mAPI.tradepPpaor(params), subscriber);
    }

    /**
     * Order without delivery: no consignee fields.
     */
    public Subscription tradepPpaor(String goodid, String goodname, String amt, String payUser, String merchantid,
                                    String buyNum, String mark, String deliverType, String serviceType,
                                    String requestTimestamp, String sign, Observer subscriber) {
        Map params = this.getParam(new String[]{"goodid", "goodname", "amt", "payUser", "merchantid", "buyNum",
                        "mark", "deliverType", "serviceType", "requestTimestamp", "appId", "sign"},
                new Object[]{goodid, goodname, amt, payUser, merchantid, buyNum, mark, deliverType, serviceType,
                        requestTimestamp, "1", sign});
        return this.mHttpUtils.toSubscriber(this.mAPI.tradepPpaor(params), subscriber);
    }
}
