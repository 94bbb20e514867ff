package org.fc.yunpay.user.apijava;

import java.util.Map;

import org.fc.yunpay.user.httpjava.HttpResultjava;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * @Description:我的钱包页面
 */

public interface MyPurseAPI {
    //获取钱包列表
    @POST("yau/pbqum.do")
    Observable<HttpResultjava<String>> getYauPbqum(@Body Map<String,String> map);

    //更新用户信息流水
    @POST("yau/pbuum.do")
    Observable<HttpResultjava<String>> getYauPbuum(@Body Map<String,String> map);

    //获取现金宝流水
    @POST("yau/pbqac.do")
    Observable<HttpResultjava<String>> yauPbqac(@Body Map<String,String> map);

    //查询云积分流水的接口
    @POST("trade/pbturs.do")
    Observable<HttpResultjava<String>> yauPbqid(@Body Map<String,String> map);

    //提交银行卡和支付宝的相关接口
    @POST("yau/pbmbs.do")
    Observable<HttpResultjava<String>> addBank(@Body Map<String,String> map);



}
