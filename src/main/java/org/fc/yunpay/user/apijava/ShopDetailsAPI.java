/*
 * Declares one Retrofit POST call to shop/pbqgd.do with a string map body, which returns an
 * Observable of HttpResultjava<String>.
 */
package org.fc.yunpay.user.apijava;

import java.util.Map;

import org.fc.yunpay.user.httpjava.HttpResultjava;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ShopDetailsAPI {

    @POST("shop/pbqgd.do")
    Observable<HttpResultjava<String>> shopPbqgd(@Body Map<String, String> map);
}
