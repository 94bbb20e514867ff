/*
 * Declares three Retrofit POST calls, and each posts a string map and returns an Observable of
 * HttpResultjava<String>.
 */
package org.fc.yunpay.user.apijava;

import java.util.Map;

import org.fc.yunpay.user.httpjava.HttpResultjava;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * @Description:银行附卡相关的接口
 */

public interface BankAddAPI {

    /**
     * Posts to yau/pbmbs.do, the same path as MyPurseAPI.addBank.
     */
    @POST("yau/pbmbs.do")
    Observable<HttpResultjava<String>> addBank(@Body Map<String, String> map);

    //银行列表
    @POST("yau/pbqbs.do")
    Observable<HttpResultjava<String>> yauPbqbs(@Body Map<String, String> map);
    //查询同一银行卡数量接口
    @POST("yau/pbqmd.do")
    Observable<HttpResultjava<String>> yaupbqmd(@Body Map<String, String> map);
}
