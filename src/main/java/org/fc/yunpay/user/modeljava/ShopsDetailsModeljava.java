/*
 * Wraps ShopsDetailsAPI endpoints for shop details, paged lists, a collection-status change and
 * merchant queries. Each method packs its arguments into a map and subscribes the call through
 * mHttpUtils with the caller's Observer. Paging values arrive from the caller as strings, except
 * in shopPbqmg, which fixes them.
 */
package org.fc.yunpay.user.modeljava;

import java.util.Map;

import org.fc.yunpay.user.apijava.ShopsDetailsAPI;

import rx.Observer;
import rx.Subscription;

public class ShopsDetailsModeljava extends BaseModelJava<ShopsDetailsAPI> {
    public ShopsDetailsModeljava() {
        super(ShopsDetailsAPI.class);
    }
    /**
     * Location is sent as the caller's string lng and lat values alongside the merchant and shop
     * ids.
     */
    public Subscription shopPbshx(String merchantid,String shopid,String lng,String lat, Observer objectObserver) {
        Map stringObjectMap = getParams(new String[]{"merchantid","shopid","lng","lat"}, new Object[]{merchantid,
                shopid, lng, lat});
        return mHttpUtils.toSubscriber(mAPI.shopPbshx(stringObjectMap), objectObserver);
    }
    /**
     * The key here is "shopId" in camel case, while shopPbjpl sends "shopid"; each map uses its
     * own spelling.
     */
    public Subscription shopPbqsg(String shopId, String pageno, String pagesize, Observer objectObserver) {
        Map stringObjectMap = getParams(new String[]{"shopId", "pageno", "pagesize"}, new Object[]{shopId, pageno
                , pagesize
        });
        return mHttpUtils.toSubscriber(mAPI.shopPbqsg(stringObjectMap), objectObserver);
    }

    public Subscription shopPbjpl(String shopid, String pageno, String pagesize, Observer objectObserver) {
        Map stringObjectMap = getParam(new String[]{"shopid", "pageno", "pagesize"}, new Object[]{shopid, pageno, pagesize});
        return mHttpUtils.toSubscriber(mAPI.shopPbjpl(stringObjectMap), objectObserver);
    }

    /**
     * collectionstatus is passed through unchanged, so the caller chooses the new state value.
     */
    public Subscription shopPbshs(String merchantid, String shopid, String collectionstatus, Observer objectObserver) {
        Map stringObjectMap = getParam(new String[]{"merchantid", "shopid", "collectionstatus"}, new Object[]{merchantid, shopid
                , collectionstatus
        });
        return mHttpUtils.toSubscriber(mAPI.shopPbshs(stringObjectMap), objectObserver);
    }

    /**
     * The key is "merchantId" in camel case, unlike "merchantid" in shopPbshx and shopPbshs.
     */
    public Subscription shopPbqos(String merchantId, Observer objectObserver) {
        Map stringObjectMap = getParam(new String[]{"merchantId"}, new Object[]{merchantId});
        return mHttpUtils.toSubscriber(mAPI.shopPbqos(stringObjectMap), objectObserver);
    }

    /**
     * Always requests pageNo "1" with pageSize "10", so this method returns at most the first
     * page; callers cannot page further through it.
     */
    public Subscription shopPbqmg(String shopId, Observer objectObserver) {
        Map stringObjectMap = getParam(new String[]{"shopId","pageNo","pageSize"}, new Object[]{shopId,"1","10"});
        return mHttpUtils.toSubscriber(mAPI.shopPbqmg(stringObjectMap), objectObserver);
    }

}
