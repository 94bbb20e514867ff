/*
 * Declares one Retrofit POST call that sends a string map to trade/pbsearchuser.do and returns an
 * Observable of HttpResultjava<String>.
 */
package org.fc.yunpay.user.apijava;

import java.util.Map;

import org.fc.yunpay.user.httpjava.HttpResultjava;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ManualInputAPI {
    //搜索分享者信息
    @POST("trade/pbsearchuser.do")
    Observable<HttpResultjava<String>> tradePbsearchuser(@Body Map<String, String> map);
}
