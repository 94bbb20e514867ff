/*
 * Shows a paged coupon list in a pull-to-refresh RecyclerView and opens PayActivity when an item's
 * child view is tapped. Pull-down resets pageNo to 1 and pull-up increments it; both then call
 * loadData, which asks for ten items per page. A reply replaces the list when the server reports
 * page "1" and appends to it otherwise. Failures step pageNo back so the same page is asked for
 * again.
 */
package org.fc.yunpay.user.ui.fragment

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.basiclib.base.BaseFragment
import com.basiclib.utils.DensityUtil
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

class AllConponsFragment : BaseFragment() {
    var pageNo = 1
    lateinit var adapter: MyConponsAdapter
    override fun getLayoutId(): Int {
       return R.layout.fragment_list_page
    }

    override fun initView() {
        rv_recyclerview.layoutManager=  LinearLayoutManager(activity!!)
        adapter = MyConponsAdapter()
        rv_recyclerview.adapter=adapter
       // Adds a 10dp fully transparent gap between cards (alpha 00 in the ARGB string), so items
       // are spaced apart without a visible line.
       var itemDividerDecoration = ListDivider.Builder()
            .setDividerHeight(DensityUtil.dp2px(10f))
            .setDividerColor(Color.parseColor("#00000000"))
            .build()
        rv_recyclerview.addItemDecoration(itemDividerDecoration)
        // Any child click on any item opens PayActivity; neither the position nor the item is
        // passed on.
        adapter.setOnItemChildClickListener { adapter, view, position -> startActivity(PayActivity::class.java) }
        refreshlayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                loadMore()
            }

            override fun onRefresh(refreshlayout: RefreshLayout?) {
                refresh()
            }

        })
    }

    override fun loadData() {
        var req = YauPbqclReq()
        req.couponstatus = 9
        req.pageno = "$pageNo"
        req.pagesize = "10"
        RetrofitClient.getNetWorkApi().yauPbqcl(ConvertToBody.convertToBody(req)).enqueue(object : MyCallBack<YauPbqclResp> {
            override fun onSelfRespone(call: Call<YauPbqclResp>, response: Response<YauPbqclResp>, body: YauPbqclResp) {
                // Returns early if the fragment's view was destroyed while the call was in flight,
                // since the synthetic refreshlayout would then be unavailable.
                if (this@AllConponsFragment.view == null) return
                if (body.isSuccess()){
                    var body= body.toData()
                    // Uses the page number the server reports, not the local pageNo, to choose
                    // between replacing and appending.
                    if ("1" == body.page!!.pageno) {
                        adapter.setNewData(body.couponlist)
                    } else {
                        adapter.addData(body.couponlist!!)
                    }
                    // Example: pagesize 10, pageno 3 and sum 25 give 30 >= 25, so load-more is
                    // switched off; with sum 40 it stays on.
                    if (!body.page!!.pageno.isNullOrEmpty()){
                        // The paging fields decide whether further pages remain
                        refreshlayout.setLoadmoreFinished(body.page!!.pagesize!!.toInt() * body.page!!.pageno!!.toInt() >= body.page!!.sum!!.toInt())
                    }
                    refreshlayout.finishRefresh()
                    // Load-more is reported as finished and successful on every successful
                    // response; no-more-data follows the paging fields above.
                    refreshlayout.finishLoadmore(0, true)
                }else{
                    // Steps back only after a load-more, so the next pull-up asks for the same
                    // page; page 1 stays 1.
                    if (pageNo > 1) pageNo--
                    showToast(body.msg)
                    refreshlayout.finishRefresh()
                    refreshlayout.finishLoadmore(false)
                }
            }
            override fun onSelfFailure(t: Throwable) {
                // Rolled back before the view check, so the counter stays right even when the view
                // is already gone.
                if (pageNo > 1) pageNo--
                if (this@AllConponsFragment.view == null) return
                refreshlayout.finishRefresh()
                refreshlayout.finishLoadmore(false)
            }

            override fun onFailure(call: Call<YauPbqclResp>, t: Throwable) {
                super.onFailure(call, t)
                // Only a ConnectException is routed to onSelfFailure here; other throwables are
                // left to the base callback.
                if (t is java.net.ConnectException) onSelfFailure(t)
            }

            override fun onResponse(call: Call<YauPbqclResp>, response: Response<YauPbqclResp>) {
                super.onResponse(call, response)
            }
        })
    }
    fun refresh(){
        pageNo=1
        loadData()
    }
    fun loadMore(){
        pageNo++
        loadData()
    }
    override fun onNoShakeClick(v: View) {

    }
}
