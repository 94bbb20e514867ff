/*
 * Declares four Retrofit POST calls with string map bodies; three of their paths are also declared
 * in AckonwledgementOfOrdertAPI, AliPayAPI or HomeFragmentAPI.
 */
package org.fc.yunpay.user.apijava;

import java.util.Map;

import org.fc.yunpay.user.httpjava.HttpResultjava;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SelectPayAPI {

    /**
     * Uses the same path as AckonwledgementOfOrdertAPI.tradepPpaor.
     */
    @POST("trade/pbpaor.do")
    Observable<HttpResultjava<String>> getrderId(@Body Map<String, String> map);

    @POST("trade/pbolpay.do")
    Observable<HttpResultjava<String>> payOrder(@Body Map<String, String> map);

    @POST("trade/pbxfbso.do")
    Observable<HttpResultjava<String>> tradePbxfbso(@Body Map<String, String> map);

    @POST("trade/pbpyw.do")
    Observable<HttpResultjava<String>> payType(@Body Map<String, String> map);
}
