/*
 * Declares the Retrofit calls for the home screen and the user's account, from banners, notices
 * and registration to balances, bank cards and points transfers. Each method posts a string map as
 * the request body to a relative .do path and returns an Observable of HttpResultjava<String>; the
 * request runs only when the caller subscribes. Other interfaces here also declare several of
 * these paths: sys/pbads.do, sys/pbagre.do, yau/pbqbs.do and trade/pbxfbso.do, plus the
 * registration, code-sending and verification paths found in LoginAPI.
 */
package org.fc.yunpay.user.apijava;

import java.util.Map;

import org.fc.yunpay.user.httpjava.HttpResultjava;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Holds no logic of its own: Retrofit builds the implementation, and each path is resolved against
 * the base URL of that Retrofit instance. Its tradePbpay posts to trade/pbpay.do, which is a
 * different path from the user/pbpay.do used by MoneyPasswordTwoAPI.shopPbpay.
 */
public interface HomeFragmentAPI {

    /**
     * Has the same path, name and signature as BusinessFragmentAPI.ShopPbggcBanner.
     */
    @POST("sys/pbads.do")
    Observable<HttpResultjava<String>> ShopPbggcBanner(@Body Map<String, String> map);

    //推荐列表
    @POST("shop/pbact.do")
    Observable<HttpResultjava<String>> ShopPbat(@Body Map<String, String> map);


    //获取vip升级数据
    @POST("sys/pbupgrade.do")
    Observable<HttpResultjava<String>> sysPbupgrade(@Body Map<String, String> map);

    //获取公告信息
    @POST("sys/pbagre.do")
    Observable<HttpResultjava<String>> getSysPbagre(@Body Map<String, String> map);

    //以用户Id为查询标志，更新用户信息
    @POST("yau/pbqua.do")
    Observable<HttpResultjava<String>> getYauPbqua(@Body Map<String, String> map);

    /**
     * Posts to yau/pbquc.do, which differs only in its last letter from the yau/pbqua.do path of
     * getYauPbqua.
     */
    @POST("yau/pbquc.do")
    Observable<HttpResultjava<String>> UserPbquc(@Body Map<String, String> map);

    //对用户进行认证验证
    @POST("user/pbverify.do")
    Observable<HttpResultjava<String>> getUserPbverify(@Body Map<String, String> map);

    // 需要登陆认证,收益规则查询(需要用户认证)
    @POST("yau/pbqol.do")
    Observable<HttpResultjava<String>> getYauPbqol(@Body Map<String, String> map);

    //获取我的推荐人信息 yau/pbqmi.do
    @POST("yau/pbqmi.do")
    Observable<HttpResultjava<String>> MyRemmond(@Body Map<String, String> map);

    //推荐好友
    @POST("mkt/pbarenc.do")
    Observable<HttpResultjava<String>> getMktPbarenc(@Body Map<String, String> map);

    //用户修改手机号
    @POST("sms/pbverify.do")
    Observable<HttpResultjava<String>> getSmsPbverify(@Body Map<String, String> map);

    //获取订单信息
    @POST("trade/pbqop.do")
    Observable<HttpResultjava<String>> getTradePbqop(@Body Map<String, String> map);

    //查询所有商家
    @POST("yau/pbqag.do")
    Observable<HttpResultjava<String>> allShops(@Body Map<String, String> map);

    //用户未登录状态,进行注册
    @POST("user/pbregister.do")
    Observable<HttpResultjava<String>> userPbregister(@Body Map<String, String> map);

    //用户未登录状态,进行重置密码
    @POST("user/pbreset.do")
    Observable<HttpResultjava<String>> userPbreset(@Body Map<String, String> map);

    //对商家进行评分
    @POST("yau/pbqsc.do")
    Observable<HttpResultjava<String>> yauPbqsc(@Body Map<String, String> map);

    //我的资产
    @POST("yau/pbqma.do")
    Observable<HttpResultjava<String>> myAssets(@Body Map<String, String> map);

    // 获取验证码:无条件,用于注册和重置密码翻的到验证码
    @POST("sms/pbsend.do")
    Observable<HttpResultjava<String>> sendCode(@Body Map<String, String> map);

    // 获取生成订单所需信息
    @POST("yau/pbqso.do")
    Observable<HttpResultjava<String>> getYauPbqso(@Body Map<String, String> map);

    // 修改头像
    @POST("yau/pbquimg.do")
    Observable<HttpResultjava<String>> getYauPbquimg(@Body Map<String, String> map);

    // 修改个人信息
    @POST("yau/pbube.do")
    Observable<HttpResultjava<String>> yauPbube(@Body Map<String, String> map);

    // 云积分支付
    @POST("trade/pbpay.do")
    Observable<HttpResultjava<String>> tradePbpay(@Body Map<String, String> map);

    // 现金宝列表
    @POST("trade/pbofbon.do")
    Observable<HttpResultjava<String>> getTradePbofbon(@Body Map<String, String> map);

    // 根据分享链接获取分享者信息
    @POST("user/pbinfo.do")
    Observable<HttpResultjava<String>> userPbinfo(@Body Map<String, String> map);

    // 获取银行卡列表
    @POST("yau/pbqbs.do")
    Observable<HttpResultjava<String>> yauPbqbs(@Body Map<String, String> map);

    // 银行卡自动填充
    @POST("yau/pbubr.do")
    Observable<HttpResultjava<String>> yauPbubr(@Body Map<String, String> map);

    // 获取异业推荐人信息
    @POST("yau/pbrcc.do")
    Observable<HttpResultjava<String>> getYauPbrcc(@Body Map<String, String> map);

    // 系统配置信息
    @POST("trade/pbsysconfig.do")
    Observable<HttpResultjava<String>> getConfig(@Body Map<String, String> map);

    // 获取账户余额
    @POST("yau/pbqam.do")
    Observable<HttpResultjava<String>> getYauPbqam(@Body Map<String, String> map);

    // 获取异业返利信息
    @POST("yau/pbqrg.do")
    Observable<HttpResultjava<String>> getYauPbqrg(@Body Map<String, String> map);

    // 创建积分转出订单
    @POST("trade/pbxfbos.do")
    Observable<HttpResultjava<String>> tradePbxfbos(@Body Map<String, String> map);

    // 使用现金宝支付
    @POST("trade/pbxfbso.do")
    Observable<HttpResultjava<String>> tradePbxfbso(@Body Map<String, String> map);

    // 发起商圈积分转让
    @POST("trade/pbsxybc.do")
    Observable<HttpResultjava<String>> tradePbsxybc(@Body Map<String, String> map);

    // 获取可供转赠的商圈积分账户信息
    @POST("trade/pbsxybcl.do")
    Observable<HttpResultjava<String>> tradePbsxybcl(@Body Map<String, String> map);

    // 使用商圈积分转让
    @POST("trade/pbsxybccf.do")
    Observable<HttpResultjava<String>> tradePbsxybccf(@Body Map<String, String> map);

}
