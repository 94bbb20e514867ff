/*
 * Loads a paged bill list of the given type and requests refunds. refresh and loadMore set pageNo
 * and share loadList. loadList sends a fixed search type with the type, page number and page size,
 * and passes every parsed body to the callback. Failures step pageNo back and call onFail. refund
 * builds and signs a request against the pay API and passes the body on unchecked.
 */
package org.fc.yunpay.user.presenter

import com.basiclib.extension.showToast
import com.mirinix.common.UserInfoObject
import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.TradePburfdReq
import org.fc.yunpay.user.net.model.TradePburfdResp
import org.fc.yunpay.user.net.model.YauPbqblReq
import org.fc.yunpay.user.net.model.YauPbqblResp
import org.fc.yunpay.user.utils.YbUtils
import retrofit2.Call
import retrofit2.Response

class BillPresenter(var type: String) : BasePresenter(), ListPresenter<YauPbqblResp> {

    override var pageNo: Int = 1

    override var pageSize: Int = 10

    /**
     * Called when a list request fails, so the caller can stop its indicators.
     */
    var onFail: (() -> Unit)? = null

    override fun loadMore(callback: (YauPbqblResp) -> Unit) {
        // Advanced before the request so the new value is sent. On failure it steps back: 3
        // becomes 4, then returns to 3, so the next loadMore asks for page 4 again.
        pageNo++
        loadList(callback)
    }

    override fun refresh(callback: (YauPbqblResp) -> Unit) {
        pageNo = 1
        loadList(callback)
    }

    private fun loadList(callback: (YauPbqblResp) -> Unit) {
        val req = YauPbqblReq()
        req.searchtype = "1"
        req.listtype = type
        // pageNo is copied into the request here, so later changes do not alter this page, but the
        // rollback on failure acts on whatever pageNo is by then.
        req.pageno = pageNo.toString()
        req.pagesize = pageSize.toString()
        val call = RetrofitClient.getNetWorkApi().yauPbqbl(ConvertToBody.convertToBody(req))
        call.addPresenter(this).enqueue(object : MyCallBack<YauPbqblResp> {
            override fun onSelfFailure(t: Throwable) {
                // The guard keeps a failed refresh at page 1.
                if (pageNo > 1) pageNo--
                onFail?.invoke()
            }

            override fun onFailure(call: Call<YauPbqblResp>, t: Throwable) {
                super.onFailure(call, t)
                // After the base handling, a ConnectException also runs the rollback and onFail.
                if (t is java.net.ConnectException) onSelfFailure(t)
            }

            override fun onSelfRespone(
                call: Call<YauPbqblResp>,
                response: Response<YauPbqblResp>,
                body: YauPbqblResp
            ) {
                // The body is passed on whether or not it reports success, so the caller must
                // check it. Network failures call onFail instead.
                callback.invoke(body)
            }
        })
    }

    fun refund(streamNo: String, callback: (TradePburfdResp) -> Unit) {
        val req = TradePburfdReq()
        req.requestTimestamp = System.currentTimeMillis().toString()
        req.streamNo = streamNo
        req.userId = UserInfoObject.userId
        req.appId = "1"
        // Signed last, from the request with all its other fields already set.
        req.sign = YbUtils.getRefundSign(req)
        val call = RetrofitClient.getPayApi().tradePburfd(ConvertToBody.convertToBody(req))
        call.addPresenter(this).enqueue(object : MyCallBack<TradePburfdResp> {
            // A connection error is told by MyCallBack itself; other failures are told here.
            override fun onSelfFailure(t: Throwable) {
                showToast(MyApplication.mContext.getString(R.string.common_msg_net_error))
            }

            override fun onSelfRespone(
                call: Call<TradePburfdResp>,
                response: Response<TradePburfdResp>,
                body: TradePburfdResp
            ) {
                callback.invoke(body)
            }


        })

    }

}
