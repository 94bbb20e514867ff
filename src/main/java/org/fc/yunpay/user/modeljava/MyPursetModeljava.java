/*
 * Issues MyPurseAPI requests, each built from a small parameter map and subscribed through
 * mHttpUtils with the caller's Observer. Two methods share the getYauPbuum endpoint and differ
 * only in their fields and a fixed paytype. deleteBank posts to the addBank endpoint.
 */
package org.fc.yunpay.user.modeljava;

import java.util.Map;

import org.fc.yunpay.user.apijava.MyPurseAPI;

import rx.Observer;
import rx.Subscription;

public class MyPursetModeljava extends BaseModelJava<MyPurseAPI> {
    public MyPursetModeljava() {
        super(MyPurseAPI.class);
    }

    public Subscription getYauPbqum(Observer objectObserver) {
        Map stringObjectMap = getEmptyParams();
        return mHttpUtils.toSubscriber(mAPI.getYauPbqum(stringObjectMap), objectObserver);
    }

    public Subscription getYauPbqac(Observer objectObserver) {
        Map stringObjectMap = getEmptyParams();
        return mHttpUtils.toSubscriber(mAPI.yauPbqac(stringObjectMap), objectObserver);
    }

    /**
     * paytype "1" sets this variant apart on the shared getYauPbuum endpoint; the Zfb variant
     * below sends "2" with different field names.
     */
    public Subscription getSmsPbverifyWX(String wxnickname, String wxopenid, Observer objectObserver) {
        Map stringObjectMap = getParams(new String[]{"wxnickname", "wxopenid","paytype"}, new Object[]{wxnickname, wxopenid,"1"});
        return mHttpUtils.toSubscriber(mAPI.getYauPbuum(stringObjectMap), objectObserver);
    }

    public Subscription getSmsPbverifyZfb(String zfbUserId, String authCode, Observer objectObserver) {
        Map stringObjectMap = getParams(new String[]{"zfbUserId", "authCode","paytype"}, new Object[]{zfbUserId, authCode,"2"});
        return mHttpUtils.toSubscriber(mAPI.getYauPbuum(stringObjectMap), objectObserver);
    }

    /**
     * All three values are passed through unchanged; receiptsImg is sent as whatever string the
     * caller holds.
     */
    public Subscription getyauPbqid(String orderId, String receiptsImg, String orderPayFrom, Observer objectObserver) {
        Map stringObjectMap = getParams(new String[]{"orderId", "receiptsImg", "orderPayFrom"}, new Object[]{orderId, receiptsImg, orderPayFrom});
        return mHttpUtils.toSubscriber(mAPI.yauPbqid(stringObjectMap), objectObserver);
    }

    /**
     * No card identifier is sent; the only field is status "1", posted to the addBank endpoint.
     */
    public Subscription deleteBank(Observer objectObserver) {
        Map stringObjectMap = getParams(new String[]{"status"}, new Object[]{"1"});
        return mHttpUtils.toSubscriber(mAPI.addBank(stringObjectMap), objectObserver);
    }
}
