/*
 * Shows a paged list of bills in a pull-to-refresh list and lets the user open a bill, comment on
 * it or ask for a refund. initView builds a BillPresenter for the bill type taken from the
 * arguments. Refresh and load-more gestures ask it for a page, which comes back through
 * updateList; updateList replaces or appends the adapter data and sets the refresh layout's state.
 * A successful refund posts a BillsItemChangeSatusEvent over EventBus. onBillsChange then reloads
 * at once when the fragment is visible, or otherwise sets needRefresh so that setUserVisibleHint
 * reloads when the fragment is shown.
 */
package org.fc.yunpay.user.ui.fragment

import android.app.Dialog
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.basiclib.base.BaseFragment
import com.basiclib.extension.showToast
import com.basiclib.listener.FRDialogBtnListener
import com.basiclib.utils.BundleUtils
import com.basiclib.utils.DensityUtil
import com.common.extension.registerWithAutoUn
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.syletia.divider.divider.ListDivider
import kotlinx.android.synthetic.main.fragment_list_page.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.model.YauPbqblResp
import org.fc.yunpay.user.presenter.BillPresenter
import org.fc.yunpay.user.threePart.eventbus.BillsItemChangeSatusEvent
import org.fc.yunpay.user.ui.activity.BillDetailActivity
import org.fc.yunpay.user.ui.activity.CommentActivity
import org.fc.yunpay.user.ui.adapter.MyBillsAdapter
import org.fc.yunpay.user.ui.view.CommonHintDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyBillsFragment : BaseFragment() {

    lateinit var billPresenter: BillPresenter


    /**
     * Set when a change event arrives while the fragment is hidden, and cleared after the reload
     * in setUserVisibleHint.
     */
    var needRefresh = false
    override fun initView() {
        // The bill type comes from the "parameter_bill_type" argument and falls back to "0" when
        // that argument or the arguments bundle is missing.
        billPresenter = BillPresenter(arguments?.getString("parameter_bill_type") ?: "0")
        // On a failed request both the refresh and load-more indicators are stopped at once, with
        // load-more marked unsuccessful, so no spinner is left running.
        billPresenter.onFail = { refreshlayout?.finishRefresh(0); refreshlayout?.finishLoadmore(0, false) }
        EventBus.getDefault().registerWithAutoUn(this)

        initListView()

        // The normal page background color is kept in the tag so that updateList can restore it
        // after the empty-data background has been shown.
        refreshlayout.tag = resources.getColor(R.color.common_page_bg)
        refreshlayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                billPresenter.loadMore(this@MyBillsFragment::updateList)
            }

            override fun onRefresh(refreshlayout: RefreshLayout?) {
                billPresenter.refresh(this@MyBillsFragment::updateList)
            }

        })

    }

    private fun initListView() {
        rv_recyclerview.layoutManager = LinearLayoutManager(activity)
        adapter = MyBillsAdapter()
        rv_recyclerview.adapter = adapter

        val divider: ListDivider =
            ListDivider.Builder().setDividerColor(resources.getColor(R.color.common_page_bg))
                .setDividerHeight(DensityUtil.dp2px(10F)).build()
        rv_recyclerview.addItemDecoration(divider)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_refund -> {
                    // 申请退款
                    applyRefund(position)
                }
                // The comment screen receives the bill's userid as the merchant id, plus its shop
                // id and stream number; userid must be non-null or the !! throws.
                R.id.tv_to_comment -> {
                    // 评论
                    val bundle = BundleUtils.createWith(
                        "parameter_merchant_id",
                        adapter.data[position]!!.userid!!
                    )
                    bundle.putString(
                        "parameter_bill_shop_id",
                        adapter.data[position].shopid
                    )
                    bundle.putString(
                        "parameter_bill_stream_no",
                        adapter.data[position].streamno
                    )
                    startActivity(CommentActivity::class.java, bundle)
                }
            }

        }
        // Tapping a row passes the whole bill item to the detail screen.
        adapter.setOnItemClickListener { _, view, position ->
            val bundle = BundleUtils.createWith("parameter_bill_item", adapter.data[position])
            startActivity(BillDetailActivity::class.java, bundle)
        }
    }

    lateinit var adapter: MyBillsAdapter

    private fun applyRefund(position: Int) {
        val dialog = CommonHintDialog(activity!!)
        dialog.hintInfo = getString(R.string.MyBillsFragment_str1)
        dialog.myTitle = getString(R.string.MyBillsFragment_str2)
        dialog.show()
        dialog.frDialogBtnListener = object : FRDialogBtnListener {
            override fun onCancel(dialog: Dialog) {
                dialog.dismiss()
            }

            // Confirming asks the presenter to refund by stream number. On success a change event
            // is broadcast, which triggers a reload; on failure the server's message is shown.
            override fun onConfirm(dialog: Dialog) {
                dialog.dismiss()

                billPresenter.refund(adapter.data[position].streamno!!) {
                    if (it.isSuccess())
                        EventBus.getDefault().post(BillsItemChangeSatusEvent())
                    else
                        showToast(it.msg)
                }
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list_page
    }

    /**
     * Loads the first page. The same call also serves as the reload after change events.
     */
    override fun loadData() {
        billPresenter.refresh(this::updateList)
    }

    fun updateList(resp: YauPbqblResp) {
        val list = resp.toData().list ?: arrayListOf()
        // the first page replaces the list, later pages are appended
        if ("1" == resp.toData().page!!.pageno) {
            adapter.setNewData(list)
        } else {
            adapter.addData(list)
        }
        if (refreshlayout != null) {

            // True when the pages loaded so far cover the total. For example, pagesize 10, pageno
            // 2 and sum 20 give 20 >= 20, so load-more is marked finished; with sum 25 it stays
            // open.
            val moreData =
                !resp.toData().page !!.pageno.isNullOrEmpty() && ((resp.toData().page !!.pagesize !!.toInt() * resp.toData().page !!.pageno !!
                    .toInt()) >= resp.toData().page !!.sum !!.toInt())

            refreshlayout.finishRefresh(0)
            refreshlayout.setLoadmoreFinished(moreData)
            refreshlayout.finishLoadmore(0, true)

            val data = adapter.data
            // When there is data, both gestures are enabled and the tag's color is restored; if
            // the tag cannot be parsed as an int, -1 (opaque white) is used instead.
            if (!data.isNullOrEmpty()) {
                refreshlayout.setEnableRefresh(true)
                refreshlayout.setEnableLoadmore(true)
                try {
                    refreshlayout.setBackgroundColor(refreshlayout.tag.toString().toInt())
                } catch (e: Exception) {
                    refreshlayout.setBackgroundColor(-1)
                }
            } else {
                // With an empty list the empty-data background is shown and both gestures are
                // turned off, so neither pull-to-refresh nor load-more can start from this state.
                refreshlayout.setBackgroundResource(R.drawable.empty_data_bg)
                refreshlayout.setEnableLoadmore(false)
                refreshlayout.setEnableRefresh(false)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A pending reload runs only once the page becomes visible, and the flag is then cleared
        // so it runs a single time.
        if (isVisibleToUser && needRefresh) {
            loadData()
            needRefresh = false
        }
    }

    /**
     * Delivered on the main thread. A visible fragment reloads now, while a hidden one defers the
     * reload through needRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBillsChange(event: BillsItemChangeSatusEvent) {
        if (userVisibleHint) {
            loadData()
        } else {
            needRefresh = true
        }
    }

    override fun onNoShakeClick(v: View) {

    }


}
