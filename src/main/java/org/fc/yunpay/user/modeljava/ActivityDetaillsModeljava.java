package org.fc.yunpay.user.modeljava;

import java.util.Map;

import org.fc.yunpay.user.apijava.ActivityDetailsAPI;

import rx.Observer;
import rx.Subscription;

/**
 * Requests of the activity detail and share poster screens.
 */
public class ActivityDetaillsModeljava extends BaseModelJava<ActivityDetailsAPI> {
    public ActivityDetaillsModeljava() {
        super(ActivityDetailsAPI.class);
    }

    public Subscription shupPbacd(String acid, String lat, String lng, Observer subscriber) {
        Map params = this.getParams(new String[]{"acid", "lat", "lng"}, new Object[]{acid, lat, lng});
        return this.mHttpUtils.toSubscriber(this.mAPI.shupPbacd(params), subscriber);
    }

    public Subscription shupPbsou(Observer subscriber) {
        Map params = this.getEmptyParams();
        return this.mHttpUtils.toSubscriber(this.mAPI.shupPbsou(params), subscriber);
    }

    public Subscription yauPbqsp(String title, String pageNo, Observer subscriber) {
        Map params = this.getParams(new String[]{"title", "pageNo"}, new Object[]{title, pageNo});
        return this.mHttpUtils.toSubscriber(this.mAPI.yauPbqsp(params), subscriber);
    }
}
