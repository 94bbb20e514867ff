/*
 * Shows second-level referral statistics and a paged list of invited accounts, with two headers
 * that sort that list. loadData asks for the statistics and the first page together.
 * Pull-to-refresh and load-more go through the presenter and end in updateList. Header clicks
 * instead build a sorted request and call getList, which resets the presenter's order and page.
 * State is spread over views: each header's tag holds its sort direction ("up" or "down"), and the
 * refresh layout's tag holds the normal background colour.
 */
package org.fc.yunpay.user.ui.activity

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.basiclib.base.BaseActivity
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleText
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import kotlinx.android.synthetic.main.activity_recomend_second_level.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.YauPbqiuReq
import org.fc.yunpay.user.net.model.YauPbqiuResp
import org.fc.yunpay.user.net.model.YauPbqsiReq
import org.fc.yunpay.user.net.model.YauPbqsiResp
import org.fc.yunpay.user.presenter.MyRecommendThreePresenter
import org.fc.yunpay.user.ui.adapter.MyRecommendLevel2Adapter
import org.fc.yunpay.user.utils.YbUtils
import retrofit2.Call
import retrofit2.Response

class RecomendSecondLevelActivity : BaseActivity() {
    lateinit var adapter: MyRecommendLevel2Adapter
    /**
     * Holds the current sort order and page number; getList overwrites both, so refresh and
     * load-more keep the last chosen sort.
     */
    lateinit var billPresenter: MyRecommendThreePresenter;

    override fun getLayoutId(): Int {
        return R.layout.activity_recomend_second_level
    }

    override fun initView() {

        setLeftImageOnclick() { finish() }
        setTitleText(getString(R.string.RecomendSecondLevelActivity_title))

        billPresenter = MyRecommendThreePresenter()
        tv_label_user.setOnClickListener(this)
        tv_label_merchant.setOnClickListener(this)

        rv_recyclerview.layoutManager = LinearLayoutManager(this);
        adapter = MyRecommendLevel2Adapter()

        rv_recyclerview.adapter = adapter

        // The page background colour is kept as the layout's tag so updateList can restore it
        // after showing the empty-data background.
        refreshlayout.tag = resources.getColor(R.color.common_page_bg)

        refreshlayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                // Refresh and load-more share updateList, which chooses between replacing and
                // appending by the page number the server returns.
                billPresenter.refresh { updateList(it) }
            }

            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                billPresenter.loadMore { updateList(it) }
            }

        })
    }

    /**
     * A header whose tag is "up" switches to "desc"; any other tag, including the initial null,
     * switches to "asc". For example, the first click on the user header sends "asc" and shows the
     * up arrow, and a second click sends "desc". The other header is reset to "down", so its next
     * click starts with "asc". The user header sends ordertype "3" and the merchant header sends
     * "4".
     */
    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.tv_label_user -> {
                val inviteUserReq = YauPbqiuReq()
                inviteUserReq.ordertype = "3"
                if ("up" == tv_label_user.tag) {
                    inviteUserReq.orderrole = "desc"
                    tv_label_user.tag = "down"
                    tv_label_user.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.business_arrow_icon, 0);
                } else {
                    inviteUserReq.orderrole = "asc"
                    tv_label_user.tag = "up"
                    tv_label_user.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.business_arrow_icon_up, 0);
                }
                tv_label_merchant.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.business_arrow_icon, 0);
                tv_label_merchant.tag = "down"
                getList(inviteUserReq)

            }
            R.id.tv_label_merchant -> {
                val inviteUserReq = YauPbqiuReq()
                inviteUserReq.ordertype = "4"

                if ("up" == tv_label_merchant.tag) {
                    inviteUserReq.orderrole = "desc"
                    tv_label_merchant.tag = "down"
                    tv_label_merchant.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.business_arrow_icon, 0);

                } else {
                    inviteUserReq.orderrole = "asc"
                    tv_label_merchant.tag = "up"
                    tv_label_merchant.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.business_arrow_icon_up, 0);

                }
                tv_label_user.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.business_arrow_icon, 0);
                tv_label_user.tag = "down"
                getList(inviteUserReq)

            }

        }

    }

    /**
     * The statistics and the first list page are requested independently, so either can arrive
     * first.
     */
    override fun loadData() {
        getStatistics()
        billPresenter.refresh { updateList(it) }

    }

    /**
     * Sorted requests ask for the first page of the presenter's list, which then keeps the sort
     * and counts on from page 1 for load-more.
     */
    private fun getList(inviteUserReq: YauPbqiuReq) {
        billPresenter.order = inviteUserReq
        billPresenter.pageNo = 1
        // The level and identity filters are fixed, and the page size comes from the presenter so
        // later load-more pages line up with this first page.
        inviteUserReq.invitelevel = "2"
        inviteUserReq.useridentity = "0"
        inviteUserReq.pageno = "1"
        inviteUserReq.pagesize = "${billPresenter.pageSize}"
        RetrofitClient.getNetWorkApi().yauPbqiu(ConvertToBody.convertToBody(inviteUserReq)).enqueue(object : MyCallBack<YauPbqiuResp> {
            // On failure nothing is shown and the current list stays as it was.
            override fun onSelfFailure(t: Throwable) {

            }

            override fun onFailure(call: Call<YauPbqiuResp>, t: Throwable) {
                super.onFailure(call, t)
            }

            override fun onResponse(call: Call<YauPbqiuResp>, response: Response<YauPbqiuResp>) {
                super.onResponse(call, response)
            }

            override fun onSelfRespone(call: Call<YauPbqiuResp>, response: Response<YauPbqiuResp>, body: YauPbqiuResp) {
                if (body.isSuccess()) {
                    val data = body.toData()
                    // Throws if the response has no page or no list.
                    val page = data.page!!
                    val lvlist = data.lvlist!!
                    // Because pageno "1" is always sent, a normal reply replaces the list. Unlike
                    // updateList, this path leaves the refresh layout's state and background as
                    // they are.
                    if ("1" == page.pageno) {
                        adapter.setNewData(lvlist)
                    } else {
                        adapter.addData(lvlist)
                    }
                }
            }
        })

    }

    /**
     * Fills the summary fields for level 2.
     */
    private fun getStatistics() {
        val req = YauPbqsiReq()
        req.invitelevel = "2"
        RetrofitClient.getNetWorkApi().yauPbqsi(ConvertToBody.convertToBody(req)).enqueue(object : MyCallBack<YauPbqsiResp> {
            override fun onSelfFailure(t: Throwable) {

            }

            override fun onFailure(call: Call<YauPbqsiResp>, t: Throwable) {
                super.onFailure(call, t)
            }

            override fun onResponse(call: Call<YauPbqsiResp>, response: Response<YauPbqsiResp>) {
                super.onResponse(call, response)
            }

            override fun onSelfRespone(call: Call<YauPbqsiResp>, response: Response<YauPbqsiResp>, body: YauPbqsiResp) {
                if (body.isSuccess()) {
                    tv_level2_yunbi.text = YbUtils.formatServiceMoney(body.toData().cloud)
                    tv_level2_money.text = YbUtils.formatServiceMoney(body.toData().money)
                    // Ordinary users are the total minus gold users; for example, usernum "10" and
                    // goldenusernum "3" display 7. Both counts are parsed with toInt, so a missing
                    // or non-numeric value throws.
                    tv_level2_comon_user.text = (body.toData().usernum!!.toInt() - body.toData().goldenusernum!!.toInt()).toString()
                    tv_level2_golden_user.text = body.toData().goldenusernum
                    // Ordinary merchants are counted the same way, from biznum and goldenbiznum.
                    tv_level2_common_marchant.text = (body.toData().biznum!!.toInt() - body.toData().goldenbiznum!!.toInt()).toString()
                    tv_level2_golden_marchant.text = body.toData().goldenbiznum
                }
            }

        })
    }

    /**
     * Handles both refresh and load-more results.
     */
    fun updateList(resp: YauPbqiuResp) {
        var list = resp.toData().lvlist
        if (list == null) {
            // A missing list becomes empty, so a first page with no rows clears the adapter
            // instead of keeping stale rows.
            list = ArrayList<YauPbqiuResp.Data.ChildItem>()
        }
        val page = resp.toData().page!!
        if ("1" == page.pageno) {
            adapter.setNewData(list)
        } else {
            adapter.addData(list)
        }
        if (refreshlayout != null) {
            refreshlayout.apply {
                val returnPage = resp.toData().page!!
                var b = false
                // No more pages once pagesize * pageno reaches the total count
                if (returnPage.pageno?.isNotEmpty() == true) {
                    // For example, pagesize 10, pageno 3 and sum 25 give 30 ≥ 25, so load-more is
                    // turned off. With an empty or null pageno, b stays false and more pages stay
                    // allowed.
                    b = (returnPage.pagesize!!.toInt() * returnPage.pageno!!.toInt()) >= returnPage.sum!!.toInt()
                }
                // Both finish calls run because this one method serves both gestures, and the one
                // not in progress should be unaffected.
                finishRefresh(0)
                setLoadmoreFinished(b)
                finishLoadmore(0, true)

            }.apply {
                // This checks the adapter's combined data, not just this page, so an empty later
                // page keeps the list and its background.
                if (adapter.data.isNotEmpty()) {
                    setEnableRefresh(true)
                    setEnableLoadmore(true)
                    try {
                        // The tag is parsed back to the colour int; if the tag is not a number,
                        // the background falls back to white.
                        setBackgroundColor(tag.toString().toInt())

                    } catch (e: Exception) {
                        setBackgroundColor(Color.WHITE)
                    }
                } else {
                    // With no data at all, both gestures are disabled, so only a sort click or
                    // reopening the screen can request the list again.
                    setBackgroundResource(R.drawable.empty_data_bg)
                    setEnableLoadmore(false)
                    setEnableRefresh(false)
                }
            }

        }
    }
}
