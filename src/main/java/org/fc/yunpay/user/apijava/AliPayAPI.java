/*
 * Declares three Retrofit POST calls with string map bodies, and each returns an Observable of
 * HttpResultjava<String>.
 */
package org.fc.yunpay.user.apijava;

import java.util.Map;

import org.fc.yunpay.user.httpjava.HttpResultjava;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * @Description: 支付宝配置相关的API
 */


public interface AliPayAPI {

    /**
     * Shares the yau/pbqbs.do path and the yauPbqbs name with BankAddAPI, ExchangeIntrgralAPI and
     * HomeFragmentAPI.
     */
    @POST("yau/pbqbs.do")
    Observable<HttpResultjava<String>> yauPbqbs(@Body Map<String, String> map);

    //获取支付宝支付信息
    @POST("trade/pbxfbso.do")
    Observable<HttpResultjava<String>> tradePbxfbso(@Body Map<String, String> map);


    //支付接口
    @POST("trade/pbolpay.do")
    Observable<HttpResultjava<String>> payOrder(@Body Map<String, String> map);
}
