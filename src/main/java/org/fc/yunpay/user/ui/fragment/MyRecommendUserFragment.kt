/*
 * Shows a sortable, paged list of recommended users, with MyRecommendPresenter fetching pages and
 * MyRecommendAdapter displaying them. initView creates the presenter and adapter and wires
 * pull-to-refresh and load-more; loadData and the two sort labels also start a refresh. Every page
 * comes back through updateList, which either replaces or appends rows and then updates paging and
 * the empty state. The presenter and adapter are lateinit, so initView must run before loadData,
 * any click or any updateList call.
 */
package org.fc.yunpay.user.ui.fragment

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.TextView

import com.basiclib.base.BaseFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import kotlinx.android.synthetic.main.fragment_my_recommend.*

import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.model.YauPbqiuReq
import org.fc.yunpay.user.net.model.YauPbqiuResp
import org.fc.yunpay.user.presenter.MyRecommendPresenter
import org.fc.yunpay.user.ui.adapter.MyRecommendAdapter

class MyRecommendUserFragment : BaseFragment() {

    lateinit var adapter: MyRecommendAdapter
    lateinit var billPresenter: MyRecommendPresenter

    override fun initView() {
        billPresenter = MyRecommendPresenter()
        rv_recyclerview.layoutManager = LinearLayoutManager(activity)
        adapter = MyRecommendAdapter()
        rv_recyclerview.adapter = adapter
        tv_label_contribute.setOnClickListener(this)
        tv_label_time.setOnClickListener(this)
        // the tag keeps the background colour restored when the list has data
        refreshlayout.tag = resources.getColor(R.color.common_page_bg)
        // Pull-to-refresh calls the presenter's refresh and load-more calls its loadMore, but both
        // send their response to updateList.
        refreshlayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                billPresenter.loadMore {
                    updateList(it)
                }
            }

            override fun onRefresh(refreshlayout: RefreshLayout?) {
                billPresenter.refresh {
                    updateList(it)
                }
            }

        })
    }

    override fun loadData() {
        billPresenter.refresh {
            updateList(it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_recommend
    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.tv_label_contribute -> {
                val req = YauPbqiuReq()
                req.ordertype = "1"
                // The tag starts null, so the first click falls to the else branch and sorts
                // ascending with tag "up"; the next click sorts descending with tag "down", and so
                // on.
                if ("up" == tv_label_contribute.tag) {
                    req.orderrole = "desc"
                    tv_label_contribute.tag = "down"
                    tv_label_contribute.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.business_arrow_icon,
                        0
                    )
                } else {
                    req.orderrole = "asc"
                    tv_label_contribute.tag = "up"
                    tv_label_contribute.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.business_arrow_icon_up,
                        0
                    )
                }
                // The time label is reset to a down arrow with tag "down", so its next click
                // starts ascending.
                tv_label_time.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.business_arrow_icon,
                    0
                )
                tv_label_time.tag = "down"
                // The new sort is stored on the presenter before refresh is called.
                billPresenter.order = req
                billPresenter.refresh {
                    updateList(it)
                }
            }
            R.id.tv_label_time -> {
                val req = YauPbqiuReq()
                req.ordertype = "2"
                if ("up" == tv_label_time.tag) {
                    req.orderrole = "desc"
                    tv_label_time.tag = "down"
                    tv_label_time.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.business_arrow_icon,
                        0
                    )
                } else {
                    req.orderrole = "asc"
                    tv_label_time.tag = "up"
                    tv_label_time.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.business_arrow_icon_up,
                        0
                    )
                }
                // Mirrors the contribute branch: the other label is reset so its next click starts
                // ascending.
                tv_label_contribute.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.business_arrow_icon,
                    0
                )
                tv_label_contribute.tag = "down"
                billPresenter.order = req
                billPresenter.refresh {
                    updateList(it)
                }
            }

        }
    }


    fun updateList(resp: YauPbqiuResp) {
        // A null list becomes an empty one, so the adapter calls below always get a list.
        var list = resp.toData().lvlist
        if (list == null)
            list = ArrayList<YauPbqiuResp.Data.ChildItem>()
        // Page "1" replaces the adapter's rows and any other page appends to them. page!! throws
        // if the response has no page.
        if ("1" == resp.toData().page!!.pageno) {
            adapter.setNewData(list)
        } else {
            adapter.addData(list)
        }
        // The synthetic view lookup yields null when the fragment has no view, for example when a
        // response arrives after the view is gone.
        if (refreshlayout != null) {
            // no more pages once pagesize * pageno reaches the total
            val loadmore = !resp.toData().page!!.pageno.isNullOrEmpty() && resp.toData().page!!.pagesize?.toInt()!! * resp.toData().page!!.pageno?.toInt()!! >= resp.toData().page!!.sum?.toInt()!!
            // With pagesize 10, pageno 3 and sum 25, 30 >= 25 makes loadmore true, so load-more is
            // marked finished. An empty pageno gives false, and a null pagesize, pageno or sum
            // throws through !!.
            refreshlayout.finishRefresh(0)
            refreshlayout.setLoadmoreFinished(loadmore)
            refreshlayout.finishLoadmore(0, true)
            refreshlayout.run {
                // With no rows, the empty-data background is shown and both gestures are disabled;
                // otherwise the gestures are enabled again.
                if (adapter.data.isNullOrEmpty()) {
                    setBackgroundResource(R.drawable.empty_data_bg)
                    setEnableLoadmore(false)
                    setEnableRefresh(false)
                } else {
                    setEnableRefresh(true)
                    setEnableLoadmore(true)
                    try {
                        // The tag holds the Int colour from initView, and toString().toInt()
                        // recovers it. A null or non-numeric tag throws, which falls back to
                        // white.
                        setBackgroundColor(tag.toString().toInt())
                    } catch (e: Exception) {
                        setBackgroundColor(Color.WHITE)
                    }
                }
            }
        }
    }


}
