/*
 * Declares the Retrofit endpoints for payment, currency exchange, market data, card order
 * preparation and wallet flow lists. Each method posts a caller-built RequestBody to an absolute
 * URL and returns an unexecuted Call that runs once per execute() or enqueue().
 */
package org.fc.yunpay.user.net

import okhttp3.RequestBody
import org.fc.yunpay.user.net.model.TradePbpayResp
import org.fc.yunpay.user.net.model.TradePburfdResp
import org.fc.yunpay.user.net.model.TradePbuwdaResp
import org.fc.yunpay.user.net.model.TradePbwdpaResp
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * pbpay posts to user/pbpay.do, while tradePbpay posts to trade/pbpay.do. Five methods parse their
 * replies into TradePbuwdaResp: pbpay, tradePbsxyubc, tradePbsxyubcq, tradePbuwda and yauPbqbs.
 * tradePbsxyubcq posts to a path spelled pbsxybcq.do.
 */
interface YbPayApi {

    /**
     * 付款
     */
    @POST("https://app-api.payments.example/yps/user/pbpay.do")
    fun pbpay(@Body requestBody: RequestBody): Call<TradePbuwdaResp>

    /**
     * 付款
     */
    @POST("https://app-api.payments.example/yps/trade/pbpay.do")
    fun tradePbpay(@Body requestBody: RequestBody): Call<TradePbpayResp>

    /**
     * 用于兑换币种时显示折合当前币种是多少
     */
    @POST("https://app-api.payments.example/yps/trade/pbsxyubc.do")
    fun tradePbsxyubc(@Body requestBody: RequestBody): Call<TradePbuwdaResp>


    /**
     * 用于兑换币种时有手续费的币差金额换算
     */
    @POST("https://app-api.payments.example/yps/trade/pbsxybcq.do")
    fun tradePbsxyubcq(@Body requestBody: RequestBody): Call<TradePbuwdaResp>


    /**
     * 行情信息
     */
    @POST("https://app-api.payments.example/yps/trade/pburfd.do")
    fun tradePburfd(@Body requestBody: RequestBody): Call<TradePburfdResp>

    /**
     * 币种兑换
     */
    @POST("https://app-api.payments.example/yps/trade/pbuwda.do")
    fun tradePbuwda(@Body requestBody: RequestBody): Call<TradePbuwdaResp>


    /**
     * 信用卡/借记卡 订单预处理
     */
    @POST("https://app-api.payments.example/yps/trade/pbwdpa.do")
    fun tradePbwdpa(@Body requestBody: RequestBody): Call<TradePbwdpaResp>

    /**
     * 选择我的币种 钱包信息的流水列表
     */
    @POST("https://app-api.payments.example/yps/yau/pbqbs.do")
    fun yauPbqbs(@Body requestBody: RequestBody): Call<TradePbuwdaResp>
}
