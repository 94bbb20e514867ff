/*
 * Shows a paged, pull-to-refresh list of detail records of type "1", optionally bounded by a start
 * and end time. The counter pageNo is shared state: refresh resets it to 1, loadMore advances it,
 * and finishWithError steps it back. Each of these ends in loadData, whose callback formats each
 * record's dvalue, replaces or appends the adapter's rows, and sets the refresh layout's
 * load-more, enabled and background state. refreshWithTime lets a time filter store new bounds and
 * reload from the first page.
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

/**
 * desc:  明细
 */
class DetailsYunbeItemFragment : BaseFragment(), TimeFilterInterface {

    /**
     * Created in initView; loadData's callback uses it, so the view must be set up before any
     * request returns.
     */
    lateinit var adapter: DetailsItemFragmentAdapter
    /**
     * Sent as begintime only when non-null and non-empty; set through refreshWithTime.
     */
    var startTime: String? = null
    var endTime: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_details_item
    }

    override fun initView() {


        rv_recyclerview.layoutManager = LinearLayoutManager(activity)

        adapter = DetailsItemFragmentAdapter()
        // load animation type 3
        adapter.openLoadAnimation(3)
        adapter.afterUnit = ""
        // The same detail type "1" is also sent in every request built by loadData.
        adapter.detailtype = "1"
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

    /**
     * Holds the payload of the last successful response; it is overwritten on each success and
     * left unchanged on failure.
     */
    var toData: YauPbqmdResp.Data? = null

    override fun onNoShakeClick(v: View) {

    }

    override fun loadData() {
        val req = YauPbqmdReq()
        // Requests the page held by pageNo, ten rows at a time, so loadMore must change pageNo
        // before calling this.
        req.pageno="$pageNo"
        req.pagesize="10"

        req.detailtype="1"
        //可选参数特殊处理

        if (!startTime.isNullOrEmpty())
            req.begintime = startTime
        if (!endTime.isNullOrEmpty())
            req.endtime = endTime

        RetrofitClient.getNetWorkApi().yauPbqmd(ConvertToBody.convertToBody(req)).enqueue(object : MyCallBack<YauPbqmdResp> {

            override fun onSelfRespone(call: Call<YauPbqmdResp>, response: Response<YauPbqmdResp>, body: YauPbqmdResp) {
                if (!body.isSuccess()) {
                    showToast(body.msg)
                    finishWithError()
                    return
                }
                toData = body.toData()
                toData!!.detaillist?.forEach { item ->
                    item.dvalue = YbUtils.formatServiceMoney(item.dvalue)
                }
                adapter.run {
                    val page = toData!!.page!!
                    val detaillist = toData!!.detaillist ?: mutableListOf()
                    // The page number echoed by the server decides the merge: page "1" replaces
                    // the list, so a refresh drops old rows, and any other page is appended.
                    if ("1" == page.pageno)
                        setNewData(detaillist)
                    else addData(detaillist)
                }
                //根据返回结果是否为空显示展位图
                refreshlayout?.let {
                    // Despite its name, true means no pages remain; for example pagesize 10,
                    // pageno 3 and sum 25 give 30 >= 25, so further load-more is stopped.
                    var enableLoadmore = false
                    if (!toData!!.page!!.pageno.isNullOrEmpty()) {
                        val page = toData?.page
                        //根据总数据量和每页大小以及当前页码判断是否还有多余数据
                        if (page!!.pagesize!!.toInt() * page.pageno!!.toInt() >= page.sum!!.toInt()) {
                            //不再触发加载更多事件
                            enableLoadmore = true
                        }
                    }
                    it.finishRefresh(0)
                    it.setLoadmoreFinished(enableLoadmore)
                    // Ends the pull-up animation as a success; finishWithError uses false for the
                    // failure case.
                    it.finishLoadmore(0, true)
                    //修改刷新背景图
                    refreshlayout?.let {
                        var data = adapter.data
                        //有数据时打开刷新和加载更多，否则关闭并显示空数据背景图
                        if (!data.isNullOrEmpty()) {
                            it.setEnableRefresh(true)
                            it.setEnableLoadmore(true)
                            try {
                                // The layout's tag is read as an integer color; a missing or
                                // non-numeric tag throws and falls back to white.
                                it.setBackgroundColor(it.tag.toString().toInt())
                            } catch (e: Exception) {
                                it.setBackgroundColor(Color.WHITE)
                            }
                        } else {
                            // With no rows at all, the empty-data image is shown and both gestures
                            // are turned off, so the user cannot pull to refresh from this state.
                            it.setBackgroundResource(R.drawable.empty_data_bg)
                            it.setEnableLoadmore(false)
                            it.setEnableRefresh(false)
                        }

                    }
                }

            }

            override fun onSelfFailure(t: Throwable) {
                finishWithError()
            }

            override fun onFailure(call: Call<YauPbqmdResp>, t: Throwable) {
                super.onFailure(call, t)
                // Only connection failures reach finishWithError here; other failures are left to
                // the inherited handler.
                if (t is java.net.ConnectException) onSelfFailure(t)
            }
        })

    }

    var pageNo = 1

    fun refresh() {
        pageNo = 1
        loadData()
    }

    private fun finishWithError() {
        // Undoes the increment made by loadMore so the same page is requested again next time;
        // page 1 is never decremented.
        if (pageNo > 1) pageNo--
        refreshlayout?.finishRefresh(0)
        refreshlayout?.finishLoadmore(0, false)
    }

    fun loadMore() {
        // The page number advances before the request and is stepped back if it fails.
        pageNo++
        loadData()
    }

    /**
     * Bounds given as empty strings are stored but not sent, which clears that side of the filter.
     */
    override fun refreshWithTime(startTime: String, endTime: String) {
        this.startTime = startTime
        this.endTime = endTime
        refresh()
    }
}
