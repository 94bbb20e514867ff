/*
 * Sends a points transfer through IntegralTransferAPI.tradePbjfzz. Its one method packs seven
 * caller values into a Map and subscribes the given Observer via mHttpUtils.toSubscriber.
 */
package org.fc.yunpay.user.modeljava;

import java.util.Map;

import org.fc.yunpay.user.apijava.IntegralTransferAPI;

import rx.Observer;
import rx.Subscription;

public class IntegralTransferModeljava extends BaseModelJava<IntegralTransferAPI> {
    public IntegralTransferModeljava() {
        super(IntegralTransferAPI.class);
    }

    /**
     * 转账
     *
     * @param integral
     * @param payUser
     * @param recieveUser
     * @param hdType
     * @param requestTimestamp
     * @param appId
     * @param sign
     * @param subscriber
     * @return
     */
    public Subscription tradePbjfzz(String integral, String payUser, String recieveUser, String hdType,
                                    String requestTimestamp, String appId, String sign, Observer subscriber) {
        // All seven values, including sign and requestTimestamp, come from the caller unchanged;
        // this method neither computes the signature nor stamps the time.
        Map params = this.getParam(new String[]{"integral", "payUser", "recieveUser", "hdType", "requestTimestamp"
                , "appId", "sign"}, new Object[]{integral, payUser,
                recieveUser, hdType, requestTimestamp, appId, sign});
        return this.mHttpUtils.toSubscriber(this.mAPI.tradePbjfzz(params), subscriber);
    }
}
