/*
 * Loads a paged list from the yauPbqiu endpoint with invitelevel "1", useridentity "1" and pages
 * of 10, handing each response body to the caller. refresh resets pageNo to 1 and loadMore
 * increments it. Both then go through loadList, which builds the request from pageNo, pageSize and
 * order at that moment.
 */
package org.fc.yunpay.user.presenter

import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.YauPbqiuReq
import org.fc.yunpay.user.net.model.YauPbqiuResp
import retrofit2.Call
import retrofit2.Response

class MyRecommendTwoPresenter : BasePresenter(), ListPresenter<YauPbqiuResp> {

    override var pageNo = 1

    /**
     * The sort the user last picked (its ordertype and orderrole), sent with every page so that
     * load-more continues the same order; null sends none.
     */
    var order: YauPbqiuReq? = null
    override var pageSize: Int = 10
    /**
     * The callback runs only from onSelfRespone. onSelfFailure just steps pageNo back.
     */
    private fun loadList(callback: (YauPbqiuResp) -> Unit) {

        RetrofitClient.getNetWorkApi().yauPbqiu(ConvertToBody.convertToBody(YauPbqiuReq().apply {
            invitelevel = "1"
            useridentity = "1"
            pageno = "$pageNo"
            pagesize = "$pageSize"
            ordertype = order?.ordertype
            orderrole = order?.orderrole
        })).enqueue(object : MyCallBack<YauPbqiuResp> {
            override fun onSelfRespone(
                call: Call<YauPbqiuResp>,
                response: Response<YauPbqiuResp>,
                body: YauPbqiuResp
            ) {
                callback(body)
            }

            override fun onSelfFailure(t: Throwable) {
                // Cancels loadMore's step forward, so a failed page 2 sets pageNo back to 1.
                // Retrying loadMore then requests page 2 again.
                if (pageNo > 1) pageNo--
            }

        })

    }

    override fun loadMore(callback: (YauPbqiuResp) -> Unit) {
        // Advanced first so the request carries the following page number.
        pageNo++
        loadList(callback)
    }

    override fun refresh(callback: (YauPbqiuResp) -> Unit) {
        pageNo = 1
        loadList(callback)
    }

}
