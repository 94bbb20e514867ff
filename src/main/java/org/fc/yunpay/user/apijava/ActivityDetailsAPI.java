/*
 * Declares three Retrofit POST calls with string map bodies, and each returns an Observable that
 * issues its request when subscribed. shupPbsou shares shop/pbsou.do with
 * BusinessFragmentAPI.ShopRecommend.
 */
package org.fc.yunpay.user.apijava;

import java.util.Map;

import org.fc.yunpay.user.httpjava.HttpResultjava;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ActivityDetailsAPI {

    //获取活动详情
    @POST("yau/pbqsp.do")
    Observable<HttpResultjava<String>> yauPbqsp(@Body Map<String, String> map);

    //活动购买
    @POST("shop/pbacd.do")
    Observable<HttpResultjava<String>> shupPbacd(@Body Map<String, String> map);

    //判断积分是否足够
    @POST("shop/pbsou.do")
    Observable<HttpResultjava<String>> shupPbsou(@Body Map<String, String> map);
}
