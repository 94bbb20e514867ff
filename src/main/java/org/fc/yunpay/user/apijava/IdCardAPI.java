/*
 * Declares four Retrofit POST calls, for real-name verification, querying that verification, OCR
 * recognition and area lookup; each sends a string map and returns an Observable of
 * HttpResultjava<String>.
 */
package org.fc.yunpay.user.apijava;

import java.util.Map;

import org.fc.yunpay.user.httpjava.HttpResultjava;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * A call sends its request only when its returned Observable is subscribed.
 */
public interface IdCardAPI {
    /**
     * 用户实名验证
     */
    @POST("yau/pbmps.do")
    Observable<HttpResultjava<String>> modifyIdCard(@Body Map<String, String> map);

    /**
     * 查询用户实名验证
     */
    @POST("yau/pbqps.do")
    Observable<HttpResultjava<String>> userIdCard(@Body Map<String, String> map);
    /**
     * 用户实名验证OCR识别
     */
    @POST("sys/pborc.do")
    Observable<HttpResultjava<String>> userIdCardOcr(@Body Map<String, String> map);

    /**
     * 获取省市区
     */
    @POST("sys/pbarea.do")
    Observable<HttpResultjava<String>> userArea(@Body Map<String, String> map);
}
