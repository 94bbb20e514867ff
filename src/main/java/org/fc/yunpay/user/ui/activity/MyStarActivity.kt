/*
 * Shows the user's collected shops as a paged list where each row can be swiped to delete it.
 * initView sets up the title bar, the RecyclerView with its swipe menu and divider, row clicks
 * that open shop details, and pull-to-refresh and load-more handlers that set listPageNo and call
 * loadData. loadData requests one page, converts each entry to the common StoreItem type, then
 * replaces or appends adapter data and switches between the empty background and normal list
 * state. A swipe delete sends a request through delete and removes the row locally at once,
 * without waiting for the reply. The swipe lambdas are built in init, but they read storeAdapter
 * and refreshlayout only when invoked, so initView must run before any swipe.
 */
package org.fc.yunpay.user.ui.activity

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.basiclib.utils.BundleUtils
import com.basiclib.utils.DensityUtil
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.syletia.divider.divider.ListDivider
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_my_star.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.activityjava.ShopsDetailsActivity
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.ShopPbshsReq
import org.fc.yunpay.user.net.model.ShopPbshsResp
import org.fc.yunpay.user.net.model.ShopPbsouResp
import org.fc.yunpay.user.net.model.YauPbqulReq
import org.fc.yunpay.user.net.model.YauPbqulResp
import org.fc.yunpay.user.ui.adapter.BusinessStoreAdapter
import retrofit2.Call
import retrofit2.Response

/**
 * 我收藏的商家
 */
class MyStarActivity : BaseActivity() {

    /**
     * Assigned in initView and read by the swipe click listener and by loadData's callback, so
     * neither may run before initView.
     */
    lateinit var storeAdapter: BusinessStoreAdapter

    override fun initView() {
        setTitleBackground(resources.getColor(R.color.white))
        setLeftImageOnclick() {
            finish()
        }
        setTitleText(getString(R.string.fragment_usercenter__common_myStar))



        // menuCreate and menuClick were already assigned by the init block, which runs during
        // construction, before initView.
        rv_recyclerview.setSwipeMenuCreator(menuCreate)
        rv_recyclerview.setSwipeMenuItemClickListener(menuClick)

        // 设置layoutManager

        rv_recyclerview.layoutManager = LinearLayoutManager(this)
        // 设置adapter
        storeAdapter = BusinessStoreAdapter()
        rv_recyclerview.adapter = storeAdapter
        val divider = ListDivider.Builder()
            .setDividerHeight(DensityUtil.dp2px(1f))
            .setDividerColor(Color.parseColor("#FFE9E9E9"))
            .setLeftMargin(DensityUtil.dp2px(10f))
            .setRightMargin(DensityUtil.dp2px(10f))
            .build()

        rv_recyclerview.addItemDecoration(divider)


        // The tapped item is passed to the details screen under the key "parameter_store_item";
        // the !! throws if getItem returns null for this position.
        storeAdapter.setOnItemClickListener { _, _, position ->

            startActivity(ShopsDetailsActivity::class.java, BundleUtils
                .createWith("parameter_store_item", storeAdapter.getItem(position)!!))

        }
        // Refresh resets to page 1 so the response replaces the list; load-more advances the page
        // so the response is appended; loadData's callbacks step the page back if the request
        // fails.
        refreshlayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                listPageNo += 1
                loadData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout?) {
                listPageNo = 1
                loadData()
            }
        })
    }

    lateinit var menuCreate: SwipeMenuCreator

    lateinit var menuClick: SwipeMenuItemClickListener

    init {
        // Called for each row; every row gets the same single delete item on its right side.
        menuCreate = SwipeMenuCreator { leftMenu, rightMenu, position ->
            // MATCH_PARENT 自适应高度，保持和Item一样高;
            val height = RecyclerView.LayoutParams.MATCH_PARENT

            // 60dp is converted to pixels so the button width is the same physical size on any
            // screen density.
            val width = DensityUtil.dp2px(60f)

            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            run {
                val collectItem = SwipeMenuItem(this)
                    .setText(getString(R.string.btn_delete))
                    .setTextColor(Color.parseColor("#FFFFFFFF"))
                    .setHeight(height)
                    .setWidth(width)
                    .setBackgroundColor(Color.parseColor("#E4ff0000"))
                rightMenu.addMenuItem(collectItem) // 添加菜单到右侧。
            }

        }


        // The row is read for the request before remove(position); removing it first would make
        // getItem(position) return the next row or nothing.
        menuClick =
            SwipeMenuItemClickListener { menuBridge, position ->
                menuBridge.closeMenu()
                delete(storeAdapter.getItem(position))
                storeAdapter.remove(position)
                // An empty list shows the empty-data background and disables both refresh and
                // load-more, so the list cannot be pulled again from this screen.
                if (storeAdapter.data == null || storeAdapter.data.isEmpty()) {
                    refreshlayout.setBackgroundResource(R.drawable.empty_data_bg)
                    refreshlayout.setEnableLoadmore(false)
                    refreshlayout.setEnableRefresh(false)
                } else {
                    refreshlayout.setEnableRefresh(true)
                    refreshlayout.setEnableLoadmore(true)
                    try {
                        // The layout's tag is parsed as an integer color; a missing or non-numeric
                        // tag makes parseInt throw, and the background falls back to white.
                        refreshlayout.setBackgroundColor(Integer.parseInt(refreshlayout.tag.toString()))
                    } catch (e: Exception) {
                        refreshlayout.setBackgroundColor(Color.WHITE)

                    }

                }
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_star
    }

    /**
     * Requests page listPageNo with a fixed page size of 10, both sent as strings.
     */
    override fun loadData() {
        val req = YauPbqulReq()
        req.pageno = listPageNo.toString()
        req.pagesize = "10"


        RetrofitClient
            .getNetWorkApi()
            .yauPbqul(ConvertToBody.convertToBody(req))
            .enqueue(object : MyCallBack<YauPbqulResp> {
                override fun onSelfRespone(
                    call: Call<YauPbqulResp>,
                    response: Response<YauPbqulResp>,
                    body: YauPbqulResp
                ) {
                    if (body.isSuccess()) {
                        val data = body.toData()
                        val needDatas: MutableList<ShopPbsouResp.Data.StoreItem> = ArrayList()
                        data.list!!.forEach {
                            needDatas.add(it.convertToCommon())
                        }
                        // The page number comes from the response, not from listPageNo: page "1"
                        // replaces the adapter data and any other page is appended.
                        if ("1" != data.page!!.pageno) {// 加载更多，添加即可
                            storeAdapter.addData(needDatas)
                        } else {
                            storeAdapter.setNewData(needDatas)
                        }
                        refreshlayout?.run {
                            var isMax = false
                            if (!data.page!!.pageno.isNullOrEmpty()) {

                                // Example: pagesize 10, pageno 3, sum 25 gives 30 >= 25, so
                                // load-more is marked finished; if pageno is null or empty, isMax
                                // stays false; a null pagesize or sum throws.
                                isMax = data.page!!.pagesize!!.toInt() * data.page!!.pageno!!.toInt() >=
                                        data.page!!.sum!!.toInt()
                            }
                            // Zero delay ends both indicators immediately once the data has been
                            // applied.
                            finishRefresh(0)
                            setLoadmoreFinished(isMax)
                            finishLoadmore(0, true)
                            if (storeAdapter.data == null || storeAdapter.data.isEmpty()) {
                                refreshlayout.setBackgroundResource(R.drawable.empty_data_bg)

                                refreshlayout.setEnableLoadmore(false)
                                refreshlayout.setEnableRefresh(false)
                            } else {
                                refreshlayout.setEnableRefresh(true)
                                refreshlayout.setEnableLoadmore(true)
                                try {
                                    refreshlayout.setBackgroundColor(Integer.parseInt(refreshlayout.tag.toString()))
                                } catch (e: Exception) {
                                    refreshlayout.setBackgroundColor(Color.WHITE)

                                }

                            }

                        }
                    } else {
                        // An unsuccessful reply steps the page number back, so the next load-more
                        // asks for the same page again.
                        if (listPageNo > 1) listPageNo -= 1
                        refreshlayout?.run {
                            finishRefresh()
                            finishLoadmore(false)
                        }
                    }
                }

                // On failure the refresh and load-more indicators stop and an advanced page number
                // is stepped back. The list contents stay as they were.
                override fun onSelfFailure(t: Throwable) {
                    if (listPageNo > 1) listPageNo -= 1
                    refreshlayout?.run {
                        finishRefresh()
                        finishLoadmore(false)
                    }
                }
            })


    }

    /**
     * Sends the shop and merchant ids with collectionstatus "2"; a null item sends null ids. A
     * failed or unsuccessful reply is not reported, and the row has already been removed from the
     * list.
     */
    private fun delete(item: ShopPbsouResp.Data.StoreItem?) {
        val req = ShopPbshsReq()
        req.shopid = item?.shopid
        req.merchantid = item?.merchantid
        req.collectionstatus = "2"

        RetrofitClient
            .getNetWorkApi()
            .shopPbshs(ConvertToBody.convertToBody(req))
            .enqueue(object : MyCallBack<ShopPbshsResp> {
                override fun onSelfRespone(
                    call: Call<ShopPbshsResp>,
                    response: Response<ShopPbshsResp>,
                    body: ShopPbshsResp
                ) {
                    if (body.isSuccess()) {
                        // The toast appears only on a successful reply; other replies show
                        // nothing.
                        showToast(getString(R.string.StoreActivity_net_toast2))
                    }
                }

                override fun onSelfFailure(t: Throwable) {
                }
            })

    }


    /**
     * Click handling from BaseActivity is overridden with no action, so clicks routed here do
     * nothing.
     */
    override fun onNoShakeClick(v: View) {
    }

}
