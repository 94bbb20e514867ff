/*
 * Fetches goods details: goodsid plus the caller's longitude and latitude strings go into a
 * parameter map. The shopPbqgd call is subscribed through mHttpUtils with the caller's Observer
 * and its Subscription is returned.
 */
package org.fc.yunpay.user.modeljava;

import java.util.Map;

import org.fc.yunpay.user.apijava.ShopDetailsAPI;

import rx.Observer;
import rx.Subscription;

public class ShopDetailsModeljava extends BaseModelJava<ShopDetailsAPI> {
    public ShopDetailsModeljava() {
        super(ShopDetailsAPI.class);
    }

    public Subscription shopPbqgd(String goodsid, String lng, String lat, Observer objectObserver) {
        Map stringObjectMap = getParams(new String[]{"goodsid", "lng", "lat"}, new Object[]{goodsid, lng, lat});
        return mHttpUtils.toSubscriber(mAPI.shopPbqgd(stringObjectMap), objectObserver);
    }
}
