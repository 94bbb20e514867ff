/*
 * Shows a paged list of bill-detail records of detail type "4" in a RecyclerView inside a
 * SmartRefreshLayout. Pull-to-refresh, load-more and refreshWithTime all adjust the shared pageNo
 * and time bounds and then call loadData. loadData posts the request, and its callback either
 * replaces or appends rows and settles the refresh layout, or routes the failure to
 * finishWithError. initView must run before any load, because the callback uses the lateinit
 * adapter and the views.
 */
package org.fc.yunpay.user.ui.fragment

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.basiclib.base.BaseFragment
import com.common.extension.showToast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener

import org.fc.yunpay.user.R
import org.fc.yunpay.user.listener.TimeFilterInterface
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.MoneyDetailReq
import org.fc.yunpay.user.net.model.BillDetailResp
import org.fc.yunpay.user.ui.adapter.DetailsItemFragmentAdapter

import retrofit2.Call
import retrofit2.Response

/**
 * 积分
 */
class DetailsItemTaskScoreFragment  : BaseFragment(), TimeFilterInterface {

	override fun getLayoutId()=R.layout.fragment_details_item

	override fun initView() {
		view!!.findViewById<RecyclerView>(R.id.rv_recyclerview).layoutManager = LinearLayoutManager(activity)
		// The adapter's detailtype matches the "4" that loadData sends, so rows are shown for the
		// same category that is requested.
		adapter = DetailsItemFragmentAdapter().apply{
			afterUnit=""
			detailtype = "4"
			openLoadAnimation(3)
		}
		view!!.findViewById<RecyclerView>(R.id.rv_recyclerview).adapter = adapter
		view!!.findViewById<SmartRefreshLayout>(R.id.refreshlayout).setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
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

	override fun loadData() {
		// pageno is sent as text. pagesize is fixed at 10 per request, but the end-of-list test
		// reads the pagesize echoed back by the server.
		val params= MoneyDetailReq().apply{
			pageno=pageNo.toString()
			pagesize="10"
			detailtype="4"
		}
		// Each bound is attached only when set and non-empty; otherwise the request keeps
		// MoneyDetailReq's own value for that field.
		if (!startTime.isNullOrEmpty()) {
			params.begintime=startTime
		}
		if (!endTime.isNullOrEmpty()) {
			params.endtime=endTime
		}
		RetrofitClient.getNetWorkApi().getBillDetail(ConvertToBody.convertToBody(params)).enqueue(object :MyCallBack<BillDetailResp>{
			override fun onSelfFailure(t: Throwable) {
				finishWithError()
			}

			override fun onFailure(call: Call<BillDetailResp>, t: Throwable) {
				super.onFailure(call, t)
				// Only a ConnectException rolls the page back and stops the spinners here; any
				// other throwable gets only what super.onFailure does.
				if (t is java.net.ConnectException) onSelfFailure(t)
			}

			override fun onResponse(call: Call<BillDetailResp>, response: Response<BillDetailResp>) {
				super.onResponse(call, response)
			}

			override fun onSelfRespone(call: Call<BillDetailResp>, response: Response<BillDetailResp>, body: BillDetailResp) {
				if(body.isSuccess()) {
					val data=body.toData()
					adapter.run {
						// The pageno echoed by the server, not the local pageNo, decides between
						// replacing and appending. A null list clears the rows on page 1 and is
						// ignored on later pages. A missing page object throws here.
						if(data.page!!.pageno=="1")setNewData(data.detaillist ?: mutableListOf())else data.detaillist?.let { addData(it) }
						//判断refreshlayout是否为null
						if(view?.findViewById<SmartRefreshLayout>(R.id.refreshlayout)!=null){
							val f=view!!.findViewById<SmartRefreshLayout>(R.id.refreshlayout).apply {
								// The end is reached once pagesize × pageno covers sum: with
								// pagesize 10, pageno 3 and sum 25, 30 >= 25, so load-more is
								// closed. A null or empty pageno keeps it open.
								val noLoadmore=if(data.page!!.pageno!=null&&data.page!!.pageno!!.isNotEmpty()){
									(data.page!!.pagesize!!.toInt()*data.page!!.pageno!!.toInt())>=data.page!!.sum!!.toInt()
								}else
									false
								finishRefresh(0)
								setLoadmoreFinished(noLoadmore)
								finishLoadmore(0,true)
							}
							// With rows present, both gestures are enabled and the background
							// colour is parsed from the view's tag as an Int, falling back to
							// white if that fails. With no rows, the empty-data drawable is shown
							// and both gestures are disabled, so only refreshWithTime can reload.
							f.apply { val a=adapter.data
								if(a!=null&&a.isNotEmpty()){
									setEnableRefresh(true)
									setEnableLoadmore(true)
									try {
										setBackgroundColor(tag.toString().toInt())
									}catch (e:Exception){
										setBackgroundColor(Color.WHITE)
									}
								} else {
									setBackgroundResource(R.drawable.empty_data_bg)
									setEnableLoadmore(false)
									setEnableRefresh(false)
								}
							}
						}

					}
				}else{
					// On a server-reported failure, body.msg is toasted and the same rollback runs
					// as for a connection error.
					this@DetailsItemTaskScoreFragment.showToast(body.msg)
					finishWithError()
				}
			}

		})
	}

	fun refresh() {
		pageNo = 1
		loadData()
	}

	private fun finishWithError() {
		// This undoes the increment made by loadMore before the request, so the next load-more
		// retries the same page. Page 1 never drops below 1.
		if (pageNo > 1) pageNo -= 1
		view?.findViewById<SmartRefreshLayout>(R.id.refreshlayout)?.apply {
			finishRefresh(0)
			finishLoadmore(0, false)
		}
	}

	fun loadMore() {
		pageNo+=1
		loadData()
	}

	/**
	 * The new bounds stay in place for every later refresh and load-more, until this method is
	 * called again.
	 */
	override fun refreshWithTime(startTime: String, endTime: String) {
		this.startTime=startTime
		this.endTime=endTime
		refresh()
	}

	/**
	 * This is the 1-based page that the next loadData requests. Only refresh, loadMore and
	 * finishWithError change it.
	 */
	var pageNo=1
	var startTime: String? = null
	var endTime: String? = null

	lateinit var 	adapter: DetailsItemFragmentAdapter
}
