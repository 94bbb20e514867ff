/*
 * Shows a paged, pull-to-refresh list of coupons, requesting those with couponstatus 1. initView
 * sets up the RecyclerView, adapter, divider and refresh/load-more listener. refresh resets pageNo
 * to 1 and loadMore increments it, then loadData posts a request for that page with page size 10.
 * The callback replaces the list when the server echoes page "1" and appends otherwise, then
 * decides whether further pages remain. On failure pageNo is rolled back, so the next load-more
 * asks for the same page again.
 */
package org.fc.yunpay.user.ui.fragment

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.basiclib.base.BaseFragment
import com.basiclib.utils.DensityUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.extension.showToast
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.syletia.divider.divider.ListDivider
import kotlinx.android.synthetic.main.fragment_list_page.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.YauPbqclReq
import org.fc.yunpay.user.net.model.YauPbqclResp
import org.fc.yunpay.user.ui.activity.PayActivity
import org.fc.yunpay.user.ui.adapter.MyConponsAdapter
import retrofit2.Call
import retrofit2.Response

class UsedConponsFragment : BaseFragment() {
    override fun initView() {

        rv_recyclerview.layoutManager = LinearLayoutManager(activity!!)
        adapter = MyConponsAdapter()
        rv_recyclerview.adapter = adapter
        val divider = ListDivider.Builder()
            .setDividerHeight(DensityUtil.dp2px(10f))
            .setDividerColor(Color.parseColor("#00000000"))
            .build()
        rv_recyclerview.addItemDecoration(divider)

        // Any child click opens PayActivity; the clicked position and item are not used.
        adapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            startActivity(PayActivity::class.java)
        })

        refreshlayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener{
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                loadMore()
            }

            override fun onRefresh(refreshlayout: RefreshLayout?) {
                refresh()
            }

        })
    }

    override fun onNoShakeClick(v: View) {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_page
    }

    /**
     * Assigned in initView, which must run before any loadData response arrives, because the
     * callback writes to this adapter.
     */
    lateinit var adapter: MyConponsAdapter

    override fun loadData() {
        val req = YauPbqclReq()
        req.couponstatus = 1
        // The page number and page size are sent as strings.
        req.pageno = pageNo.toString()
        req.pagesize = 10.toString()
        RetrofitClient.getNetWorkApi().yauPbqcl(ConvertToBody.convertToBody(req))
            .enqueue(object : MyCallBack<YauPbqclResp> {
                override fun onFailure(call: Call<YauPbqclResp>, t: Throwable) {
                    super.onFailure(call, t)
                    // Only a ConnectException is explicitly forwarded to onSelfFailure here; any
                    // other throwable is left to super.onFailure.
                    if (t is java.net.ConnectException) onSelfFailure(t)
                }
                override fun onSelfFailure(t: Throwable) {
                    // Undoes the increment made by loadMore so the failed page is requested again;
                    // page 1 never drops below 1.
                    if (pageNo > 1) pageNo--
                    if (this@UsedConponsFragment.view == null) return
                    refreshlayout.finishRefresh()
                    refreshlayout.finishLoadmore(false)
                }


                override fun onResponse(
                    call: Call<YauPbqclResp>,
                    response: Response<YauPbqclResp>
                ) {
                    super.onResponse(call, response)
                }

                override fun onSelfRespone(
                    call: Call<YauPbqclResp>,
                    response: Response<YauPbqclResp>,
                    body: YauPbqclResp
                ) {
                    if (this@UsedConponsFragment.view == null) return
                    if (body.isSuccess()){
                        val data = body.toData()
                        // The replace-or-append choice uses the page echoed by the server rather
                        // than the local pageNo.
                        if ("1" == data.page!!.pageno) {//刷新
                            adapter.setNewData(data.couponlist)
                        } else {//追加
                            adapter.addData(data.couponlist!!)
                        }

                        // Example: with pagesize 10 and sum 25, pageno 2 gives 20 < 25, so
                        // load-more stays enabled; pageno 3 gives 30 ≥ 25, so it is marked
                        // finished.
                        if (!data.page!!.pageno.isNullOrEmpty() &&
                            data.page!!.pagesize!!.toInt() * data.page!!.pageno!!.toInt() <  data.page!!.sum!!.toInt()) {
                            refreshlayout.finishRefresh()
                            refreshlayout.finishLoadmore(0,true)
                            refreshlayout.setLoadmoreFinished(false)
                        }else{
                            refreshlayout.finishRefresh()
                            refreshlayout.finishLoadmore(0,true)
                            refreshlayout.setLoadmoreFinished(true)
                        }
                    }else{
                        // On a server-side failure, its message is shown, both indicators stop as
                        // failed, and the page is rolled back.
                        this@UsedConponsFragment.showToast(body.msg)
                        refreshlayout.finishRefresh()
                        refreshlayout.finishLoadmore(false)
                        if (pageNo > 1) pageNo--
                    }
                }

            })
    }
    /**
     * The current 1-based page, changed by refresh, loadMore and the rollbacks on failure.
     */
    var pageNo = 1

    fun refresh(){
        pageNo = 1
        loadData()
    }
    fun loadMore(){
        // Incremented before the request is sent; both failure paths decrement it again.
        pageNo++
        loadData()
    }
}
