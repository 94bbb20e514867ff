/*
 * Builds parameter maps for two MoneyPasswordTwoAPI calls and subscribes each one through the
 * shared HTTP helper with the caller's Observer.
 */
package org.fc.yunpay.user.modeljava;

import java.util.Map;

import org.fc.yunpay.user.apijava.MoneyPasswordTwoAPI;

import rx.Observer;
import rx.Subscription;

public class MoneyPasswordModeljava extends BaseModelJava<MoneyPasswordTwoAPI> {
    public MoneyPasswordModeljava() {
        super(MoneyPasswordTwoAPI.class);
    }

    /**
     * password, loginname and hdtype are sent exactly as given; nothing here hashes, trims or
     * checks them.
     */
    public Subscription shopPbpay(String password, String loginname, String hdtype, Observer objectObserver) {
        Map stringObjectMap = getParams(new String[]{"password", "loginname", "hdtype"}, new Object[]{password,
                loginname, hdtype});
        return mHttpUtils.toSubscriber(mAPI.shopPbpay(stringObjectMap),objectObserver);
    }

    /**
     * Only loginname is sent to the sendEmail endpoint.
     */
    public Subscription sendEmail(String loginname, Observer objectObserver) {
        Map stringObjectMap = getParams(new String[]{"loginname"},new Object[]{loginname});
        return mHttpUtils.toSubscriber(mAPI.sendEmail(stringObjectMap),objectObserver);
    }
}
