/*
 * Fetches the merchant service data with an empty request. It passes the parsed data to callBack
 * on success and the server message to errorMsg otherwise.
 */
package org.fc.yunpay.user.presenter

import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.YauPbqssReq
import org.fc.yunpay.user.net.model.YauPbqssResp
import retrofit2.Call
import retrofit2.Response

class MerchantServicePresenter : BasePresenter() {
    fun loadData(callBack: (YauPbqssResp.Data) -> Unit) {
        val req = YauPbqssReq()
        val call = RetrofitClient.getNetWorkApi().yauPbqss(ConvertToBody.convertToBody(req))
        // Registered with the presenter so ON_DESTROY cancels it.
        call.addPresenter(this).enqueue(object : MyCallBack<YauPbqssResp> {
            // Network failures are silent here: neither callBack nor errorCallBack runs.
            override fun onSelfFailure(t: Throwable) {
            }

            override fun onSelfRespone(
                call: Call<YauPbqssResp>,
                response: Response<YauPbqssResp>,
                resp: YauPbqssResp
            ) {
                if (resp.isSuccess()) {
                    callBack.invoke(resp.toData())
                } else {
                    errorMsg(resp.msg)
                }
            }
        })
    }

}
