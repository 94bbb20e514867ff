/*
 * Declares eight Retrofit POST calls for login, registration, SMS codes and status queries; each
 * sends a string map body and returns an Observable of HttpResultjava<String>.
 */
package org.fc.yunpay.user.apijava;

import java.util.Map;

import org.fc.yunpay.user.httpjava.HttpResultjava;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * HomeFragmentAPI also declares five of these paths under the same method names: sms/pbsend.do,
 * user/pbregister.do, sys/pbagre.do, user/pbverify.do and sms/pbverify.do.
 */
public interface LoginAPI {
    //微信获取code，open_id等登录参数
    @POST("user/pbtpl.do")
    Observable<HttpResultjava<String>> wxLogin(@Body Map<String, String> map);

    //密码登录
    @POST("user/pblogin.do")
    Observable<HttpResultjava<String>> passwordLogin(@Body Map<String, String> map);

    //发送短信获取验证码
    @POST("sms/pbsend.do")
    Observable<HttpResultjava<String>> sendCode(@Body Map<String, String> map);

    //用户未登录状态，使用手机号注册接口
    @POST("user/pbregister.do")
    Observable<HttpResultjava<String>> userPbregister(@Body Map<String, String> map);

    //获取所有参数信息接口
    @POST("sys/pbagre.do")
    Observable<HttpResultjava<String>> getSysPbagre(@Body Map<String, String> map);

    //获取当前登录用户状态信息
    @POST("yau/pbaai.do")
    Observable<HttpResultjava<String>> getYauPbaai(@Body Map<String, String> map);

    //验证码登录用户进行认证验证
    @POST("user/pbverify.do")
    Observable<HttpResultjava<String>> getUserPbverify(@Body Map<String, String> map);

    //验证码登录对手机号进行操作接口
    @POST("sms/pbverify.do")
    Observable<HttpResultjava<String>> getSmsPbverify(@Body Map<String, String> map);
}
