/*
 * Callback for an address change request that shows the server's msg as a toast only when the body
 * reports failure; success and network failures give no feedback.
 */
package org.fc.yunpay.user.ui.activity

import com.basiclib.extension.showToast

import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.model.PbmuiResp

import retrofit2.Call
import retrofit2.Response

class ChangeAddressCallBack : MyCallBack<PbmuiResp> {
    override fun onSelfRespone(
        call: Call<PbmuiResp>,
        response: Response<PbmuiResp>,
        body: PbmuiResp
    ) {
        if (!body.isSuccess())
            showToast(body.msg)
    }

    override fun onSelfFailure(t: Throwable) {
    }
}
