/*
 * Fetches one bill's detail by its stream number. It hands the detail object to valueBack, or
 * passes a refused response's message to errorMsg.
 */
package org.fc.yunpay.user.presenter

import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.YauPbqbdReq
import org.fc.yunpay.user.net.model.YauPbqbdResp
import retrofit2.Call
import retrofit2.Response

class BillDetailPresenter : BasePresenter() {
    fun loadData(streamNo:String,valueBack:(YauPbqbdResp.Data.DetailObj)->Unit) {
        val req = YauPbqbdReq()
        req.streamno = streamNo
        val call = RetrofitClient.getNetWorkApi().yauPbqbd(ConvertToBody.convertToBody(req))
        // Registered with the presenter first, so ON_DESTROY cancels the request if it is still
        // open.
        call.addPresenter(this).enqueue(object : MyCallBack<YauPbqbdResp> {
            // Network failures are silent here: neither valueBack nor errorCallBack runs.
            override fun onSelfFailure(t: Throwable) {
            }

            override fun onSelfRespone(
                call: Call<YauPbqbdResp>,
                response: Response<YauPbqbdResp>,
                resp: YauPbqbdResp
            ) {
                if (resp.isSuccess()) {
                    // A successful response is assumed to carry detail; a null detail throws
                    // NullPointerException here.
                    valueBack(resp.toData().detail!!)
                }else{
                    errorMsg(resp.msg)
                }
            }
        })
    }
}
