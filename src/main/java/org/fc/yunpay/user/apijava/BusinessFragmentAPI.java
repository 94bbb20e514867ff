/*
 * Declares two Retrofit POST calls. ShopPbggcBanner matches HomeFragmentAPI's call of the same
 * name, and ShopRecommend shares shop/pbsou.do with ActivityDetailsAPI.shupPbsou.
 */
package org.fc.yunpay.user.apijava;

import java.util.Map;

import org.fc.yunpay.user.httpjava.HttpResultjava;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface BusinessFragmentAPI {
    //获取商圈的广告banner图
    @POST("sys/pbads.do")
    Observable<HttpResultjava<String>> ShopPbggcBanner(@Body Map<String, String> map);

    //获取店铺管理列表-位置管理接口
    @POST("shop/pbsou.do")
    Observable<HttpResultjava<String>> ShopRecommend(@Body Map<String, String> map);

}
