/*
 * Declares six Retrofit POST calls under the shop/ path; each sends a string map body and returns
 * an Observable of HttpResultjava<String>. Only the last two carry notes, on merchant carousel
 * images and basic merchant information.
 */
package org.fc.yunpay.user.apijava;

import java.util.Map;

import org.fc.yunpay.user.httpjava.HttpResultjava;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ShopsDetailsAPI {

    @POST("shop/pbqos.do")
    Observable<HttpResultjava<String>> shopPbqos(@Body Map<String, String> map);

    @POST("shop/pbqsg.do")
    Observable<HttpResultjava<String>> shopPbqsg(@Body Map<String, String> map);

    @POST("shop/pbqmg.do")
    Observable<HttpResultjava<String>> shopPbqmg(@Body Map<String, String> map);

    @POST("shop/pbjpl.do")
    Observable<HttpResultjava<String>> shopPbjpl(@Body Map<String, String> map);

    //查询商家轮播图片的接口
    @POST("shop/pbshs.do")
    Observable<HttpResultjava<String>> shopPbshs(@Body Map<String, String> map);

    //查询商家的基本信息
    @POST("shop/pbshx.do")
    Observable<HttpResultjava<String>> shopPbshx(@Body Map<String, String> map);

}
