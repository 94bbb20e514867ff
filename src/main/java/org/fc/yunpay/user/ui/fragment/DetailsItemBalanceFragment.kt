/*
 * Shows the paged balance detail list, optionally limited to a time range, and switches between
 * the list and an empty-data background. Pull gestures and refreshWithTime all go through refresh
 * or loadMore, which set pageNo and then call loadData. A successful reply has its amounts
 * formatted and then replaces or appends adapter data according to the server's page number. It
 * also updates the no-more-data flag and turns the gestures on or off. Error replies and
 * connection failures go through finishWithError, which steps pageNo back and ends the pending
 * animations.
 */
package org.fc.yunpay.user.ui.fragment

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.basiclib.base.BaseFragment
import com.common.extension.showToast
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.fragment_details_item.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.listener.TimeFilterInterface
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.YauPbqmdReq
import org.fc.yunpay.user.net.model.YauPbqmdResp
import org.fc.yunpay.user.ui.adapter.DetailsItemFragmentAdapter
import org.fc.yunpay.user.utils.YbUtils
import retrofit2.Call
import retrofit2.Response

class DetailsItemBalanceFragment : BaseFragment(), TimeFilterInterface {
    lateinit var adapter: DetailsItemFragmentAdapter
    var pageNo = 1
    var startTime: String? = null
    var endTime: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_details_item
    }

    override fun initView() {
        rv_recyclerview.layoutManager = LinearLayoutManager(activity)
        adapter = DetailsItemFragmentAdapter()
        // Unit text plus a space, which the adapter shows before each amount.
        adapter.beforeUnit = getString(R.string.balance_unit) + " "
        adapter.detailtype = "2"
        adapter.openLoadAnimation(3)
        rv_recyclerview.adapter = adapter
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
        var req = YauPbqmdReq()
        req.pageno = "$pageNo"
        req.pagesize = "10"
        req.detailtype = "2"
        // A null or empty bound leaves the request field unset rather than sending an empty value.
        if (!startTime.isNullOrEmpty()) {
            req.begintime = startTime
        }
        if (!endTime.isNullOrEmpty()) {
            req.endtime = endTime
        }
        RetrofitClient.getNetWorkApi().yauPbqmd(ConvertToBody.convertToBody(req)).enqueue(object : MyCallBack<YauPbqmdResp> {
            override fun onFailure(call: Call<YauPbqmdResp>, t: Throwable) {
                super.onFailure(call, t)
                if (t is java.net.ConnectException) onSelfFailure(t)
            }

            override fun onResponse(call: Call<YauPbqmdResp>, response: Response<YauPbqmdResp>) {
                super.onResponse(call, response)
            }

            override fun onSelfRespone(call: Call<YauPbqmdResp>, response: Response<YauPbqmdResp>, body: YauPbqmdResp) {
                if (body.isSuccess()) {
                    var body = body.toData()
                    // Amounts are rewritten in place through YbUtils.formatServiceMoney before the
                    // list reaches the adapter.
                    if (body.detaillist != null && body.detaillist!!.isNotEmpty()) {
                        for (item in body.detaillist!!) {
                            item.dvalue = YbUtils.formatServiceMoney(item.dvalue)
                        }
                    }
                    if ("1" == body.page!!.pageno) {
                        // A null list on page 1 clears the adapter instead of keeping the old
                        // rows.
                        adapter.setNewData(body.detaillist ?: mutableListOf())
                    } else {
                        body.detaillist?.let { adapter.addData(it) }
                    }
                    // refreshlayout is null once the view is gone, so the UI updates are skipped
                    // even though the adapter has already been updated.
                    if (refreshlayout != null) {
                        var refreshLayout = refreshlayout
                        val page = body.page!!
                        // Stays false when the server sends no page number, which leaves load-more
                        // available.
                        var isLoaded =false
                        if (!page.pageno.isNullOrEmpty()) {
                            // Example: pagesize 10, pageno 2 and sum 20 give 20 >= 20, so no
                            // further page is requested.
                            isLoaded = page.pagesize!!.toInt() * page.pageno!!.toInt() >= page.sum!!.toInt()
                        }
                        refreshLayout.finishRefresh(0)
                        refreshLayout.setLoadmoreFinished(isLoaded)
                        refreshLayout.finishLoadmore(0,true)
                        val data = adapter.data
                        // Checks the adapter's whole list, not just this reply, so an empty later
                        // page does not trigger the empty state.
                        if (data != null && data.size > 0) {
                            refreshLayout.setEnableRefresh(true)
                            refreshLayout.setEnableLoadmore(true)
                            try {
                                // The layout's tag is expected to hold a colour int as text; a
                                // missing or non-numeric tag throws, and the background falls back
                                // to white.
                                refreshLayout.setBackgroundColor(refreshLayout.tag.toString().toInt())
                            } catch (e: Exception) {
                                refreshLayout.setBackgroundColor(Color.WHITE)
                            }

                        } else {
                            // With both gestures off, a new load has to come from code such as
                            // refreshWithTime, which calls loadData directly.
                            refreshLayout.setBackgroundResource(R.drawable.empty_data_bg)
                            refreshLayout.setEnableLoadmore(false)
                            refreshLayout.setEnableRefresh(false)
                        }
                    }
                } else {
                    showToast(body.msg)
                    finishWithError()
                }
            }

            override fun onSelfFailure(t: Throwable) {
                finishWithError()
            }
        })
    }

    fun refresh() {
        pageNo = 1
        loadData()
    }

    private fun finishWithError() {
        // Only a load-more is undone; a failed refresh keeps page 1.
        if (pageNo > 1) {
            pageNo--
        }
        if (refreshlayout != null) {
            refreshlayout.finishRefresh(0)
            refreshlayout.finishLoadmore(0, false)
        }
    }

    fun loadMore() {
        pageNo++
        loadData()
    }

    override fun onNoShakeClick(v: View) {}

    /**
     * Stores the new range and restarts from page 1, so the filtered results replace the current
     * list.
     */
    override fun refreshWithTime(startTime: String, endTime: String) {
        this.startTime = startTime
        this.endTime = endTime
        refresh()
    }
}
