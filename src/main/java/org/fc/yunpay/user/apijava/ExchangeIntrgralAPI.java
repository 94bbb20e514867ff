/*
 * Declares five Retrofit POST calls with string map bodies. getSysPbagre and yauPbqbs reuse paths
 * and names also found in HomeFragmentAPI, and getYauPbqum posts to the yau/pbqum.do path of
 * MyPurseAPI.getYauPbqum.
 */
package org.fc.yunpay.user.apijava;

import java.util.Map;

import org.fc.yunpay.user.httpjava.HttpResultjava;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ExchangeIntrgralAPI {

    //获取app底端显示列表
    @POST("sys/pbagre.do")
    Observable<HttpResultjava<String>> getSysPbagre(@Body Map<String,String> map);

    /**
     * Uses the bank-list path that BankAddAPI and AliPayAPI also declare.
     */
    @POST("yau/pbqbs.do")
    Observable<HttpResultjava<String>> yauPbqbs(@Body Map<String,String> map);

    //获取兑换的基本信息
    @POST("yau/pbqwd.do")
    Observable<HttpResultjava<String>> getYauPbqwd(@Body Map<String,String> map);


    //获取兑换的基本信息
    @POST("yau/pbqui.do")
    Observable<HttpResultjava<String>> getYauPbqui(@Body Map<String,String> map);


    //获取兑换的基本信息
    @POST("yau/pbqum.do")
    Observable<HttpResultjava<String>> getYauPbqum(@Body Map<String,String> map);

}
