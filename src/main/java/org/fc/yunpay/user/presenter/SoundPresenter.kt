/*
 * Sends a status string for the type given at construction to the userPbsound endpoint. open sends
 * "1" and close sends "0", both through changeStatus. The response is not read.
 */
package org.fc.yunpay.user.presenter

import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.UserPbsoundReq
import org.fc.yunpay.user.net.model.UserPbsoundResp
import retrofit2.Call
import retrofit2.Response

class SoundPresenter(var type: String) : BasePresenter() {

    /**
     * Sends status exactly as passed, so callers other than open and close may send any string.
     */
    fun changeStatus(status: String) {
        val userPbsoundReq = UserPbsoundReq()
        userPbsoundReq.status = status
        userPbsoundReq.type = type
        // The call is registered with this presenter through addPresenter. Both callbacks are
        // empty, so neither a result nor a failure reaches the caller.
        RetrofitClient.getNetWorkApi().userPbsound(ConvertToBody.convertToBody(userPbsoundReq))
            .addPresenter(this)
            .enqueue(object : MyCallBack<UserPbsoundResp> {
                override fun onSelfRespone(
                    call: Call<UserPbsoundResp>,
                    response: Response<UserPbsoundResp>,
                    body: UserPbsoundResp
                ) {

                }

                override fun onSelfFailure(t: Throwable) {

                }

            })

    }

    fun open() {
        changeStatus("1")
    }

    fun close() {

        changeStatus("0")
    }
}
