/*
 * Declares two Retrofit POST calls with string map bodies, both under the user/ path.
 */
package org.fc.yunpay.user.apijava;

import java.util.Map;

import org.fc.yunpay.user.httpjava.HttpResultjava;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface MoneyPasswordTwoAPI {
    @POST("user/pbfgpaypwd.do")
    Observable<HttpResultjava<String>> sendEmail(@Body Map<String, String> map);

    /**
     * Posts to user/pbpay.do, which is a different path from HomeFragmentAPI's trade/pbpay.do.
     */
    @POST("user/pbpay.do")
    Observable<HttpResultjava<String>> shopPbpay(@Body Map<String, String> map);
}
