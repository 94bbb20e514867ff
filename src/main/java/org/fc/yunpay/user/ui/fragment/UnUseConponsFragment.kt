/*
 * Shows a paged list of coupons requested with status 0 and lets the user refresh it or load more
 * pages. initView connects a MyConponsAdapter-backed RecyclerView and a refresh layout whose two
 * gestures lead to refresh or loadMore. Both of these change pageNo and then call loadData, which
 * posts a request for that page with a size of 10. The asynchronous callback decides from the
 * server's echoed page number whether to reset or extend the list, and whether more pages exist.
 * On an error result or a network failure it steps pageNo back so the next load-more retries the
 * same page.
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

class UnUseConponsFragment : BaseFragment() {
    /**
     * Created in initView and used later by the network callback, so initView has to come before
     * any response.
     */
    lateinit var adapter: MyConponsAdapter
    /**
     * Tracks the page to request next, starting at 1; it moves up before a load-more request and
     * is stepped back if that request fails.
     */
    var pageNo = 1
    override fun initView() {
        rv_recyclerview.layoutManager = LinearLayoutManager(activity!!)
        adapter = MyConponsAdapter()
        rv_recyclerview.adapter = adapter
        // The divider is transparent, so rows are separated only by 10dp of empty space.
        val divider = ListDivider.Builder()
            .setDividerHeight(DensityUtil.dp2px(10F))
            .setDividerColor(Color.parseColor("#00000000"))
            .build()
        rv_recyclerview.addItemDecoration(divider)
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                i: Int
            ) {
                // Every child view click starts PayActivity no matter which row i it came from.
                startActivity(PayActivity::class.java)
            }

        })
        // Refresh and load-more share one listener, and both end in loadData with a different
        // pageNo.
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
        val request = YauPbqclReq()
        // The only field that differs between this request and the one in the other coupon list is
        // this status value.
        request.couponstatus = 0
        request.pageno = pageNo.toString()
        request.pagesize = "10"
        RetrofitClient.getNetWorkApi().yauPbqcl(ConvertToBody.convertToBody(request))
            .enqueue(object : MyCallBack<YauPbqclResp> {
                override fun onSelfRespone(
                    call: Call<YauPbqclResp>,
                    response: Response<YauPbqclResp>,
                    body: YauPbqclResp
                ) {
                    // If the fragment's view has been destroyed before the reply, the list and
                    // refresh views cannot be touched, so the reply is dropped.
                    if (this@UnUseConponsFragment.view == null) return
                    if (body.isSuccess()) {
                        val data = body.toData()
                        // The server's pageno decides whether to replace or append: "1" resets the
                        // list, so a refresh clears rows from earlier pages.
                        if ("1" == data.page!!.pageno) {
                            adapter.setNewData(data.couponlist)
                        } else {
                            adapter.addData(data.couponlist!!)
                        }
                        // Example: pagesize 10, pageno 2, sum 20 gives 20 >= 20, so nothing is
                        // left to load; with sum 21, 20 < 21 and load-more stays enabled.
                        if (!data.page!!.pageno.isNullOrEmpty()) {
                            // last-page check; load-more is disabled when no further page exists
                            refreshlayout.setLoadmoreFinished(data.page!!.pagesize!!.toInt() * data.page!!.pageno!!.toInt() >= data.page!!.sum!!.toInt())
                        }
                        refreshlayout.finishRefresh()
                        // Ends the load-more animation at once and marks it as successful;
                        // finishRefresh above has no effect if no refresh was running.
                        refreshlayout.finishLoadmore(0, true)

                    } else {
                        // Undoes the page step made by loadMore, but never goes below page 1.
                        if (pageNo > 1) pageNo--
                        // When the result is not a success, the server's message is shown and the
                        // indicators are closed.
                        this@UnUseConponsFragment.showToast(body.msg)
                        refreshlayout.finishRefresh()
                        refreshlayout.finishLoadmore(false)
                    }
                }

                override fun onSelfFailure(t: Throwable) {
                    // The page is rolled back even when the view is already gone, because this
                    // happens before the view check.
                    if (pageNo > 1) pageNo--
                    if (this@UnUseConponsFragment.view == null) return
                    refreshlayout.finishRefresh()
                    refreshlayout.finishLoadmore(false)
                }

            })
    }

    fun refresh() {
        // Going back to page 1 makes the reply replace the whole list.
        pageNo = 1
        loadData()
    }

    fun loadMore() {
        // Raises the page first, so the request asks for the page after the last one loaded.
        pageNo++
        loadData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_page
    }

    override fun onNoShakeClick(v: View) {
    }
}
