/*
 * Shows a paged, sortable list in a pull-to-refresh RecyclerView, with the data supplied by a
 * presenter. Refresh, load-more and the first load all ask the presenter for a page and pass
 * updateList as the callback. updateList replaces the adapter's data when the page number is "1"
 * and appends it otherwise. Two header labels set the presenter's sort order and reload from a
 * fresh page. Each label keeps its current direction in its tag as "up" or "down", and clicking
 * one label resets the other to "down".
 */
package org.fc.yunpay.user.ui.fragment

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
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
import org.fc.yunpay.user.presenter.MyRecommendTwoPresenter
import org.fc.yunpay.user.ui.adapter.MyRecommendAdapter

class MyRecommendFragment : BaseFragment() {

    /**
     * Both lateinit fields are assigned only in initView, so initView must run before loadData or
     * any click, or the access throws.
     */
    lateinit var billPresenter: MyRecommendTwoPresenter
    lateinit var adapter: MyRecommendAdapter
    override fun initView() {
        billPresenter = MyRecommendTwoPresenter()
        rv_recyclerview.layoutManager = LinearLayoutManager(activity)
        adapter = MyRecommendAdapter()
        rv_recyclerview.adapter = adapter
        tv_label_contribute.setOnClickListener(this)
        tv_label_time.setOnClickListener(this)
        // the page background colour is kept in the tag and restored once data is shown
        refreshlayout.setTag(resources.getColor(R.color.common_page_bg))
        refreshlayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                billPresenter.loadMore(::updateList)
            }

            override fun onRefresh(refreshlayout: RefreshLayout?) {
                billPresenter.refresh(::updateList)
            }

        })
    }
    override fun loadData() {
        billPresenter.refresh(::updateList)
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_my_recommend
    }

    override fun onNoShakeClick(v: View) {
        when(v.id){
            // Any tag other than "up", including the initial null, counts as not ascending. So the
            // first click sorts "asc" and shows the up arrow, and the next click switches to
            // "desc".
            R.id.tv_label_contribute->{
               val req =  YauPbqiuReq()
                req.ordertype = "1"
                if ("up"==tv_label_contribute.tag){
                    req.orderrole = "desc"
                    tv_label_contribute.tag = "down"
                    tv_label_contribute.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.business_arrow_icon,0)
                }else{
                    req.orderrole = "asc"
                    tv_label_contribute.tag = "up"
                    tv_label_contribute.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.business_arrow_icon_up,0)
                }
                // Resetting the other label means its next click starts again from ascending.
                tv_label_time.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.business_arrow_icon,0)
                tv_label_time.tag="down"

                // The order is stored before refresh so the new sort applies from page one.
                billPresenter.order = req
                billPresenter.refresh(::updateList)
            }
            R.id.tv_label_time->{
                val req =  YauPbqiuReq()
                req.ordertype = "2"

                if ("up"==tv_label_time.tag){
                    req.orderrole = "desc"
                    tv_label_time.tag = "down"
                    tv_label_time.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.business_arrow_icon,0)
                }else{
                    req.orderrole = "asc"
                    tv_label_time.tag = "up"
                    tv_label_time.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.business_arrow_icon_up,0)
                }

                tv_label_contribute.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.business_arrow_icon,0)
                tv_label_contribute.tag="down"
                billPresenter.order = req
                billPresenter.refresh(::updateList)
            }

        }
    }
    fun updateList(resp : YauPbqiuResp){
        // A null list becomes an empty one, so a page with no items still clears the adapter on
        // page 1 without throwing.
        var lv_list = resp.toData().lvlist?:ArrayList<YauPbqiuResp.Data.ChildItem>()
        // page!! throws if the response carries no page block. A null pageno only fails the "1"
        // check, and that page is appended.
        if ("1"==resp.toData().page!!.pageno){
            adapter.setNewData(lv_list )
        }else{
            adapter.addData(lv_list)
        }
        // The view may be gone by the time the callback fires, so layout updates are skipped in
        // that case.
        if (refreshlayout!=null){
            // For example, pagesize 10, pageno 3 and sum 25 give 30 >= 25, which marks the last
            // page. An empty pageno never counts as last.
            val isLast =  resp.toData().page!!.run {
                if (!pageno.isNullOrEmpty()){
                    pagesize!!.toInt() * pageno!!.toInt() >=  sum!!.toInt()
                }else{
                    false
                }
            }
            // Both refresh and load-more are finished immediately, whichever one triggered the
            // request.
            refreshlayout.finishRefresh(0)
            refreshlayout.setLoadmoreFinished(isLast)
            refreshlayout.finishLoadmore(0, true)
            refreshlayout.run {
                val data = adapter.getData()
                // The tag was stored as an Int, so toString().toInt() reads it back. If parsing
                // fails, the background falls back to white.
                if (data.isNotEmpty()){
                    setEnableRefresh(true)
                    setEnableLoadmore(true)
                    try {
                        setBackgroundColor(getTag().toString().toInt())
                    }catch (e :Exception){
                        setBackgroundColor(Color.WHITE)
                    }
                }else{
                    setBackgroundResource(R.drawable.empty_data_bg)
                    setEnableLoadmore(false)
                    setEnableRefresh(false)
                }
            }
        }
    }
}
