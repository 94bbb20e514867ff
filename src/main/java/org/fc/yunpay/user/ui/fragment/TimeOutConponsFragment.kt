/*
 * Shows a paged list of coupons requested with status 2, with pull-to-refresh and pull-up
 * load-more. initView sets up the RecyclerView, the adapter and the refresh listener. refresh and
 * loadMore first move the shared pageNo counter and then call loadData, which requests that page
 * with a size of 10. The callback replaces or appends rows according to the page number the server
 * sends back, and it rolls pageNo back when a request fails so the same page is asked for again.
 * initView must run before any response arrives, because the callback uses adapter and
 * refreshlayout.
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

class TimeOutConponsFragment : BaseFragment() {

    /**
     * Assigned in initView; a callback that ran before initView would throw on this lateinit
     * property.
     */
    lateinit var adapter: MyConponsAdapter
    /**
     * The 1-based page that loadData asks for next; refresh puts it back to 1 and loadMore raises
     * it before sending the request.
     */
    var pageNo = 1
    override fun initView() {
        rv_recyclerview.layoutManager = LinearLayoutManager(activity!!)
        adapter = MyConponsAdapter()
        rv_recyclerview.adapter = adapter
        // Adds a fully transparent 10dp gap between rows instead of a visible line.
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
                // Any child click in any row opens PayActivity; the position i is ignored.
                startActivity(PayActivity::class.java)
            }

        })
        // Pull-down and pull-up both go through pageNo and loadData, so only the page number
        // differs between them.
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
        request.couponstatus = 2
        request.pageno = pageNo.toString()
        request.pagesize = "10"
        RetrofitClient.getNetWorkApi().yauPbqcl(ConvertToBody.convertToBody(request))
            .enqueue(object : MyCallBack<YauPbqclResp> {
                override fun onSelfRespone(
                    call: Call<YauPbqclResp>,
                    response: Response<YauPbqclResp>,
                    body: YauPbqclResp
                ) {
                    // A response can arrive after the fragment's view is destroyed, and the
                    // synthetic view references are unusable then, so it returns early.
                    if (this@TimeOutConponsFragment.view == null) return
                    if (body.isSuccess()) {
                        val data = body.toData()
                        // Compares the page number the server returns, as a string, not the local
                        // pageNo; page "1" replaces the list and any other page appends to it.
                        if ("1" == data.page!!.pageno) {
                            adapter.setNewData(data.couponlist)
                        } else {
                            adapter.addData(data.couponlist!!)
                        }
                        // Worked case: pagesize 10, pageno 3, sum 25 gives 30 >= 25, so load-more
                        // closes; with sum 31, 30 < 31 keeps it open.
                        if (!data.page!!.pageno.isNullOrEmpty()) {
                            // last-page check; load-more is closed when it holds and reopened otherwise
                            refreshlayout.setLoadmoreFinished(data.page!!.pagesize!!.toInt() * data.page!!.pageno!!.toInt() >= data.page!!.sum!!.toInt())
                        }
                        refreshlayout.finishRefresh()
                        // Both indicators are closed whatever started the request; the load-more
                        // one ends with no delay and is marked as a success.
                        refreshlayout.finishLoadmore(0, true)

                    } else {
                        // Undoes the increment from loadMore without going below 1; for example a
                        // failed load from 2 to 3 puts pageNo back to 2.
                        if (pageNo > 1) pageNo--
                        this@TimeOutConponsFragment.showToast(body.msg)
                        refreshlayout.finishRefresh()
                        refreshlayout.finishLoadmore(false)
                    }
                }

                override fun onSelfFailure(t: Throwable) {
                    // The rollback runs before the view check, so the counter is corrected even
                    // when the view is gone.
                    if (pageNo > 1) pageNo--
                    if (this@TimeOutConponsFragment.view == null) return
                    refreshlayout.finishRefresh()
                    refreshlayout.finishLoadmore(false)
                }

            })
    }

    fun refresh() {
        pageNo = 1
        loadData()
    }

    /**
     * The increment comes first so that loadData asks for the next page.
     */
    fun loadMore() {
        pageNo++
        loadData()
    }

    /**
     * This layout provides the rv_recyclerview and refreshlayout views that the synthetic imports
     * use.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_list_page
    }

    override fun onNoShakeClick(v: View) {
    }
}
