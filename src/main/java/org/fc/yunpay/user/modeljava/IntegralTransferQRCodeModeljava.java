/*
 * Calls the same IntegralTransferAPI.tradePbjfzz endpoint as IntegralTransferModeljava, but builds
 * the map with getParams rather than getParam. It takes no hdType and adds a secondIntegral
 * argument instead. The single method returns the Subscription from mHttpUtils.toSubscriber.
 */
package org.fc.yunpay.user.modeljava;

import java.util.Map;

import org.fc.yunpay.user.apijava.IntegralTransferAPI;

import rx.Observer;
import rx.Subscription;

public class IntegralTransferQRCodeModeljava extends BaseModelJava<IntegralTransferAPI> {
    public IntegralTransferQRCodeModeljava() {
        super(IntegralTransferAPI.class);
    }

    /**
     * 积分转账二维码
     *
     * @param requestTimestamp
     * @param appId
     * @param sign
     * @param subscriber
     * @return
     */
    public Subscription tradePbjfzz(String integral, String payUser, String recieveUser, String requestTimestamp, String appId, String sign, String secondIntegral, Observer subscriber) {
        Map params = this.getParams(new String[]{"integral", "payUser", "recieveUser", "requestTimestamp", "appId", "sign","integral"}
                , new Object[]{integral, payUser,
                        recieveUser, requestTimestamp, appId, sign,secondIntegral});
        return this.mHttpUtils.toSubscriber(this.mAPI.tradePbjfzz(params), subscriber);
    }
}
