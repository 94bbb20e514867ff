/*
 * Loads a paged merchant list filtered by searchType. refresh resets pageNo to 1, and loadMore
 * advances it before loadData sends the request. Only successful bodies reach the callback.
 * Refused responses and failures step pageNo back and call onFail.
 */
package org.fc.yunpay.user.presenter

import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.YauPbqslReq
import org.fc.yunpay.user.net.model.YauPbqslResp
import retrofit2.Call
import retrofit2.Response

class MerchantDetailPresenter : BasePresenter(), ListPresenter<YauPbqslResp> {

    override var pageNo: Int = 1
    override var pageSize: Int = 10
    /**
     * Read when each request is built, so set it before calling refresh.
     */
    var searchType: String = "1"
    /**
     * Called when a request fails or is refused, so the caller can stop its indicators.
     */
    var onFail: (() -> Unit)? = null


    override fun loadMore(callBack: (YauPbqslResp) -> Unit) {
        pageNo++
        loadData(callBack)
    }

    override fun refresh(callBack: (YauPbqslResp) -> Unit) {
        pageNo = 1
        loadData(callBack)
    }

    private fun loadData(callBack: (YauPbqslResp) -> Unit) {
        val req = YauPbqslReq()
        req.searchtype = searchType
        req.pgeno = pageNo.toString()
        req.pagesize = pageSize.toString()
        val call = RetrofitClient.getNetWorkApi().yauPbqsl(ConvertToBody.convertToBody(req))
        call.addPresenter(this).enqueue(object : MyCallBack<YauPbqslResp> {
            override fun onSelfFailure(t: Throwable) {
                if (pageNo > 1) pageNo--
                onFail?.invoke()
            }

            override fun onFailure(call: Call<YauPbqslResp>, t: Throwable) {
                super.onFailure(call, t)
                // A ConnectException also runs onSelfFailure after the base handling.
                if (t is java.net.ConnectException) onSelfFailure(t)
            }

            override fun onSelfRespone(
                call: Call<YauPbqslResp>,
                response: Response<YauPbqslResp>,
                body: YauPbqslResp
            ) {
                // Only successful responses reach callBack. Non-success bodies and network
                // failures step pageNo back and call onFail instead.
                if (body.isSuccess()) {
                    callBack.invoke(body)
                } else {
                    // For example, loadMore from page 2 sends page 3. A refused reply resets
                    // pageNo to 2, so the next loadMore asks for page 3 again. At page 1 it stays
                    // at 1.
                    if (pageNo > 1) pageNo--
                    onFail?.invoke()
                }
            }
        })
    }
}
