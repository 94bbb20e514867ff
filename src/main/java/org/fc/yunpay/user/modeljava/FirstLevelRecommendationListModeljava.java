package org.fc.yunpay.user.modeljava;

import java.util.Map;

import org.fc.yunpay.user.apijava.FirstLevelRecommendationListAPI;

import rx.Observer;
import rx.Subscription;

/**
 * Referral list of levels one to three. The method name follows the presenters; the request goes
 * to yau/pbrecd.do.
 */
public class FirstLevelRecommendationListModeljava extends BaseModelJava<FirstLevelRecommendationListAPI> {
    public FirstLevelRecommendationListModeljava() {
        super(FirstLevelRecommendationListAPI.class);
    }

    public Subscription tradePbpay(String userId, String search, String userIdentity, String type, String pageNo,
                                   Observer subscriber) {
        Map params = this.getParams(new String[]{"userId", "search", "userIdentity", "type", "pageNo"},
                new Object[]{userId, search, userIdentity, type, pageNo});
        return this.mHttpUtils.toSubscriber(this.mAPI.yauPbqrd(params), subscriber);
    }
}
