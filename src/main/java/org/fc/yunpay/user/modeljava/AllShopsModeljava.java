package org.fc.yunpay.user.modeljava;

import java.util.Map;

import org.fc.yunpay.user.apijava.HomeFragmentAPI;

import rx.Observer;
import rx.Subscription;

/**
 * Product search of the all-shops screen.
 */
public class AllShopsModeljava extends BaseModelJava<HomeFragmentAPI> {
    public AllShopsModeljava() {
        super(HomeFragmentAPI.class);
    }

    public Subscription allShops(String keyword, String pageNo, String pageSize, Observer subscriber) {
        Map params = this.getParams(new String[]{"keyword", "pageNo", "pageSize"}, new Object[]{keyword, pageNo, pageSize});
        return this.mHttpUtils.toSubscriber(this.mAPI.allShops(params), subscriber);
    }
}
