package org.fc.yunpay.user.modeljava;

import java.util.Map;

import org.fc.yunpay.user.apijava.ExchangeIntrgralAPI;

import rx.Observer;
import rx.Subscription;

/**
 * Lookups of the points exchange screen; all send an empty body.
 */
public class ExchangeIntegralModeljava extends BaseModelJava<ExchangeIntrgralAPI> {
    public ExchangeIntegralModeljava() {
        super(ExchangeIntrgralAPI.class);
    }

    public Subscription getSysPbagre(Observer subscriber) {
        Map params = this.getEmptyParams();
        return this.mHttpUtils.toSubscriber(this.mAPI.getSysPbagre(params), subscriber);
    }

    public Subscription getYauPbqwd(Observer subscriber) {
        Map params = this.getEmptyParams();
        return this.mHttpUtils.toSubscriber(this.mAPI.getYauPbqwd(params), subscriber);
    }

    public Subscription getYauPbqui(Observer subscriber) {
        Map params = this.getEmptyParams();
        return this.mHttpUtils.toSubscriber(this.mAPI.getYauPbqui(params), subscriber);
    }
}
