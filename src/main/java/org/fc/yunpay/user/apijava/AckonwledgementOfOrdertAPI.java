/*
 * Declares two Retrofit POST calls whose paths SelectPayAPI also declares; each call sends a
 * string map and returns an Observable of HttpResultjava<String>.
 */
package org.fc.yunpay.user.apijava;

import java.util.Map;

import org.fc.yunpay.user.httpjava.HttpResultjava;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AckonwledgementOfOrdertAPI {

    @POST("trade/pbpaor.do")
    Observable<HttpResultjava<String>> tradepPpaor(@Body Map<String, String> map);

    @POST("trade/pbolpay.do")
    Observable<HttpResultjava<String>> tradePbolpay(@Body Map<String, String> map);


}
