/*
 * Shows a paged merchant list in a RecyclerView inside a pull-to-refresh layout, with a drop-down
 * filter window that sets the presenter's search type. initView creates the presenter first, then
 * sets up the title bar, refresh layout and list, and loadData then asks the presenter for data.
 * Every response, whether from the first load, a pull-down, load-more or a filter choice, goes
 * through updateList. updateList replaces or appends adapter data by page number, decides whether
 * more pages remain, and switches between the list background and an empty-data background. The
 * three labels follow currentType, the last chosen filter.
 */
package org.fc.yunpay.user.ui.activity

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.basiclib.base.BaseActivity
import com.common.extension.setFilterAction
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.model.YauPbqslResp
import org.fc.yunpay.user.presenter.MerchantDetailPresenter
import org.fc.yunpay.user.ui.adapter.MerchantDetailAdapter
import org.fc.yunpay.user.ui.view.MerchantDetailWindow
import org.fc.yunpay.user.ui.view.MerchantDetailWindow.FilterBean

/**
 *  用户端商家明细界面
 */
class MerchantDetailsActivity:BaseActivity() {
    /**
     * Null until a filter is chosen; initLabel then fills the labels with the default label0 text.
     */
    var currentType: FilterBean? = null
    lateinit var presenter: MerchantDetailPresenter
    lateinit var itemAdapter: MerchantDetailAdapter
    override fun getLayoutId() = R.layout.activity_merchant_details
    override fun onNoShakeClick(v: View) {
    }
    override fun initView() {
        // Must be created before initRefreshLayout, which assigns presenter.onFail, and before
        // loadData uses it.
        presenter =  MerchantDetailPresenter()
        //背景颜色
        setTitleBackground(resources.getColor(R.color.white))
        //返回按钮事件
        setLeftImageOnclick { this.finish() }
        setTitleText(getString(R.string.MerchantDetailsActivity_title))
        setFilterAction {
            showFilterDialog()
        }
        var  refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshlayout)
        //初始化刷新控件
        initRefreshLayout(refreshLayout)
        val recyclerview = findViewById<RecyclerView>(R.id.rv_recyclerview)
        //初始化列表控件
        initRecyclerView(recyclerview)
        initLabel()

    }

    /**
     * 初始化标签
     */
    fun initLabel() {
        // With no filter all three labels get the label0 string; otherwise they get the filter's
        // text, or an empty string when that text is null.
        if (currentType==null) {
            findViewById<TextView>(R.id.tv_label1).text = String.format(getString( R.string.activity_merchant_details_label1),getString( R.string.MerchantDetailWindow_label0))
            findViewById<TextView>(R.id.tv_label2).text = String.format(getString( R.string.activity_merchant_details_label2),getString( R.string.MerchantDetailWindow_label0))
            findViewById<TextView>(R.id.tv_label3).text = String.format(getString( R.string.activity_merchant_details_label3),getString( R.string.MerchantDetailWindow_label0))
        } else  {
            findViewById<TextView>(R.id.tv_label1).text = String.format(getString( R.string.activity_merchant_details_label1),currentType!!.text ?:"")
            findViewById<TextView>(R.id.tv_label2).text = String.format(getString( R.string.activity_merchant_details_label2),currentType!!.text ?:"")
            findViewById<TextView>(R.id.tv_label3).text = String.format(getString( R.string.activity_merchant_details_label3),currentType!!.text ?:"")
        }
    }
    /*筛选窗口*/
    var filterWindow: MerchantDetailWindow? = null
    /**
     * The window is created lazily and its listener attached once; a tap while it is showing
     * closes it instead of reopening it.
     */
    private fun showFilterDialog() {
        if (null == filterWindow) {
            filterWindow = MerchantDetailWindow(this)
            filterWindow!!.filterListener = filterListener
        }
        if (filterWindow!!.isShowing) {
            filterWindow!!.dismiss()
        } else {
            val barView = findViewById<View>(R.id.rl_nav)
            filterWindow!!.showAsDropDown(barView)
        }
    }
    var filterListener: MerchantDetailWindow.FilterItemListener = object : MerchantDetailWindow.FilterItemListener{
        override fun onSelectItem(filter: FilterBean?) {
            currentType = filter
            // A null filter falls back to search type "1"; the labels are rebuilt afterwards from
            // the new currentType.
            val type = filter?.type ?: "1"
            presenter.searchType = type
            presenter.refresh { resp: YauPbqslResp -> updateList(resp) }
            filterWindow?.dismiss()
            initLabel()
        }
    }
    private fun initRecyclerView(recyclerview: RecyclerView) {
        recyclerview.layoutManager = LinearLayoutManager(this)
        itemAdapter = MerchantDetailAdapter()
        recyclerview.adapter = itemAdapter
    }

    private fun initRefreshLayout(refreshlayout: SmartRefreshLayout) {
        // Stores the page background colour in the tag, because updateList restores it from there
        // once the list has data.
        refreshlayout.tag = resources.getColor(R.color.common_page_bg)
        refreshlayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                presenter.loadMore {
                    updateList(it)
                }
            }
            override fun onRefresh(refreshlayout: RefreshLayout) {
                presenter.refresh { resp: YauPbqslResp -> updateList(resp) }
            }
        })
        // On failure both animations stop at once; passing false to finishLoadmore reports the
        // load-more as unsuccessful.
        presenter.onFail = { refreshlayout.finishRefresh(0); refreshlayout.finishLoadmore(0, false) }
    }

    override fun loadData() {
        presenter.refresh { resp: YauPbqslResp -> updateList(resp) }
    }

    private fun updateList(resp: YauPbqslResp) {
        val data = resp.toData()
        val page = data.page!!
        val datalist = data.shoplist
        val adapter = itemAdapter
        // Page "1" replaces the list, and any other page number appends to it, so refresh and
        // load-more share this method.
        if (page.pageno == "1") {
            adapter.setNewData(datalist ?: arrayListOf())
        } else {
            adapter.addData(datalist ?: arrayListOf())
        }
        findViewById<SmartRefreshLayout>(R.id.refreshlayout)?.let {
            // Example: pagesize 10, pageno 3 and sum 25 give 30 >= 25, so load-more is marked
            // finished. A null or empty pageno leaves load-more open.
            val loadMore: Boolean = if (page.pageno?.isNullOrEmpty() == false) {
                val shouldPageSize = page.pagesize!!.toInt() * page.pageno!!.toInt()
                shouldPageSize >= page.sum!!.toInt()
            } else {
                false
            }
            it.finishRefresh(0)
            it.setLoadmoreFinished(loadMore)
            it.finishLoadmore(0, true)

            it.apply {
                val data = itemAdapter.data
                if (!data.isNullOrEmpty()) {
                    setEnableRefresh(true)
                    setEnableLoadmore(true)
                    try {
                        // The tag holds the colour int set in initRefreshLayout; if it cannot be
                        // parsed, white is used.
                        setBackgroundColor(tag.toString().toInt())
                    } catch (e: Exception) {
                        setBackgroundColor(Color.WHITE)
                    }
                } else {
                    // An empty list shows the empty-data drawable and turns off both
                    // pull-to-refresh and load-more.
                    setBackgroundResource(R.drawable.empty_data_bg)
                    setEnableLoadmore(false)
                    setEnableRefresh(false)
                }
            }
        }
    }

}
