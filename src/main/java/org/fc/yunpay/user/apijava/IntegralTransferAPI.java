/*
 * Declares one Retrofit POST call to trade/pbjfzz.do with a string map body, which returns an
 * Observable of HttpResultjava<String>.
 */
package org.fc.yunpay.user.apijava;

import java.util.Map;

import org.fc.yunpay.user.httpjava.HttpResultjava;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface IntegralTransferAPI {
    @POST("trade/pbjfzz.do")
    Observable<HttpResultjava<String>> tradePbjfzz(@Body Map<String, String> map);

}
