/*
 * Wraps one ManualInputAPI call: the caller's userinfo string becomes the single "userinfo"
 * parameter. The request is subscribed through mHttpUtils with the caller's Observer, returning
 * the Subscription so the caller can cancel it.
 */
package org.fc.yunpay.user.modeljava;

import java.util.Map;

import org.fc.yunpay.user.apijava.ManualInputAPI;

import rx.Observer;
import rx.Subscription;

public class ManualInputModeljava extends BaseModelJava<ManualInputAPI> {
    public ManualInputModeljava() {
        super(ManualInputAPI.class);
    }

    public Subscription tradePbsearchuser(String userinfo, Observer objectObserver) {
        Map stringObjectMap = getParams(new String[]{"userinfo"},new Object[]{userinfo});
        return mHttpUtils.toSubscriber(mAPI.tradePbsearchuser(stringObjectMap),objectObserver);
    }
}
