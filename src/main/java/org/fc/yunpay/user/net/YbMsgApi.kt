/*
 * Declares four Retrofit POST endpoints for messages. Each takes a raw request body and returns a
 * Call typed to its own response model.
 */
package org.fc.yunpay.user.net

import okhttp3.RequestBody
import org.fc.yunpay.user.net.model.MsgPbgmcResp
import org.fc.yunpay.user.net.model.MsgPbgmsResp
import org.fc.yunpay.user.net.model.MsgPbsnmResp
import org.fc.yunpay.user.net.model.MsgPbumsResp
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * @desc :消息网络请求
 */
interface YbMsgApi {

    @POST("https://app-api.payservice.example/yps/msg/pbgmc.do")
    fun msgPbgmc(@Body requestBody: RequestBody): Call<MsgPbgmcResp>

    @POST("https://app-api.payservice.example/yps/msg/pbgms.do")
    fun msgPbgms(@Body requestBody: RequestBody): Call<MsgPbgmsResp>

    @POST("https://app-api.payservice.example/yps/msg/pbsnm.do")
    fun msgPbsnm(@Body requestBody: RequestBody): Call<MsgPbsnmResp>

    @POST("https://app-api.payservice.example/yps/msg/pbums.do")
    fun msgPbums(@Body requestBody: RequestBody): Call<MsgPbumsResp>

}
