/*
 * Builds a shop-browsing screen: a scrolling store list whose header holds an auto-rotating banner
 * pager and a paged category pager, with pull-to-refresh and load-more paging. initView wires up
 * the list, the header and the refresh listener, and loadData then fires three independent
 * requests (categories, banners, recommended stores) whose callbacks fill the adapters. The page
 * counter listPageNo is shared between the refresh listener and getRecommend, and getRecommend
 * rolls it back when a request fails. Every navigation path checks UserInfoObject.isLogin first
 * and otherwise calls getLogin. The banner timer started by startBanner is cancelled in onDestroy.
 */
package org.fc.yunpay.user.ui.fragment

import android.graphics.Color
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View

import com.basiclib.base.BaseFragment
import com.basiclib.utils.BundleUtils
import com.basiclib.utils.DensityUtil
import com.basiclib.widget.ViewPagerPointer
import com.mirinix.common.UserInfoObject
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.syletia.divider.divider.ListDivider

import java.io.Serializable
import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.business_view_header.*
import kotlinx.android.synthetic.main.fragment_business.*

import org.fc.yunpay.user.R
import org.fc.yunpay.user.activityjava.LoginActivityJava
import org.fc.yunpay.user.activityjava.ShopsDetailsActivity
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.ShopPbflcResp
import org.fc.yunpay.user.net.model.ShopPbsouReq
import org.fc.yunpay.user.net.model.ShopPbsouResp
import org.fc.yunpay.user.net.model.SysPbadsReq
import org.fc.yunpay.user.net.model.SysPbadsResp
import org.fc.yunpay.user.ui.activity.LocationActivity
import org.fc.yunpay.user.ui.activity.SearchActivity
import org.fc.yunpay.user.ui.activity.SearchResultActivity
import org.fc.yunpay.user.ui.adapter.BusinessBannerAdapter
import org.fc.yunpay.user.ui.adapter.BusinessStoreAdapter
import org.fc.yunpay.user.ui.adapter.BusinessTypesAdapter

import retrofit2.Call
import retrofit2.Response

class BusinessFragment : BaseFragment() {
    /**
     * These three header views are looked up on the separately inflated header in initHeader, not
     * on the fragment layout, and stay null until initHeader runs.
     */
    var vp_banner: ViewPager? = null
    var vp_types: ViewPager? = null
    var vpp_pointer: ViewPagerPointer? = null
    /**
     * All three adapters are assigned during initView, so network callbacks must not arrive before
     * it has run.
     */
    lateinit var bannerAdapter: BusinessBannerAdapter
    lateinit var typesAdapter: BusinessTypesAdapter
    lateinit var storeAdapter: BusinessStoreAdapter

    override fun initView() {
        tv_location.setOnClickListener(this)
        tv_search.setOnClickListener(this)
        ll_search.setOnClickListener(this)
        // activity!! throws if the fragment is not attached when the view is set up.
        rv_recyclerview.layoutManager = LinearLayoutManager(activity!!)
        storeAdapter = BusinessStoreAdapter()
        rv_recyclerview.adapter = storeAdapter
        val itemDecoration = ListDivider.Builder()
            .setDividerHeight(DensityUtil.dp2px(1f)) //分割线的高度 单位Px
            .setDividerColor(Color.parseColor("#FFE9E9E9"))
            .setLeftMargin(DensityUtil.dp2px(10f)) //分割线的左边距 单位Px
            .setRightMargin(DensityUtil.dp2px(10f)) //分割线的右边距 单位Px
            .build()
        rv_recyclerview.addItemDecoration(itemDecoration)
        // initHeader also creates bannerAdapter and typesAdapter, which the getBanner and
        // getCategorys callbacks rely on.
        storeAdapter.setHeaderView(initHeader())
        // Login is re-checked on every tap; a logged-in user gets the tapped store passed as a
        // Serializable under "parameter_store_item".
        storeAdapter.setOnItemClickListener { _, _, position ->
            val login = UserInfoObject.isLogin!!
            if (login) {
                val bundle = BundleUtils
                        .createWith<Serializable>("parameter_store_item",
                                storeAdapter.getItem(position)!!
                        )
                startActivity(ShopsDetailsActivity::class.java, bundle)
            } else {
                getLogin()
            }

        }
        // Refresh resets the page to 1 and reloads categories, banners and stores, while load-more
        // only advances the page and fetches the next store page.
        refreshlayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout?) {
                listPageNo = 1
                loadData()
            }

            override fun onLoadmore(refreshlayout: RefreshLayout?) {
                listPageNo++
                getRecommend()
            }
        })
    }

    private fun initHeader(): View {
        // The header is inflated with no parent, so the root layout's own layout params are not
        // applied here.
        val headerView = LayoutInflater.from(MyApplication.mContext)
                .inflate(R.layout.business_view_header, null)
        vp_banner = headerView.findViewById(R.id.vp_banner)
        vpp_pointer = headerView.findViewById(R.id.vpp_pointer)
        vp_types = headerView.findViewById(R.id.vp_types)
        val vpp_pointer_types = headerView.findViewById<ViewPagerPointer>(R.id.vpp_pointer_types)
        bannerAdapter = BusinessBannerAdapter(activity!!)
        vp_banner!!.adapter = bannerAdapter
        // Both pointers start with zero dots; the real counts are set once banner and category
        // data arrive.
        vpp_pointer!!.addPoints(0)
        vpp_pointer!!.setupViewPager(vp_banner)
        vpp_pointer!!.setSelectDrawable(R.drawable.basiclib_page_dot_red)
        vpp_pointer!!.setUnSelectDrawable(R.drawable.basiclib_page_dot_white)
        vpp_pointer_types.setSelectDrawable(R.drawable.business_types_vpp_select)
        vpp_pointer_types.setUnSelectDrawable(R.drawable.business_types_vpp_unselect)
        vpp_pointer_types.setChildMarginDp(-5)
        vpp_pointer_types.addPoints(0)
        vpp_pointer_types.setupViewPager(vp_types)
        typesAdapter = BusinessTypesAdapter()
        vp_types!!.adapter = typesAdapter
        typesAdapter.itemClickListener = object : BusinessTypesAdapter.CategoryItemClickListener {
            override fun onItemClicked(item: ShopPbflcResp.Data.CategoryItem) {
                val login = UserInfoObject.isLogin!!
                if (login) {
                    // The bundle tells SearchResultActivity to search by category ("type_type")
                    // and carries the clicked category's id.
                    var bundle = BundleUtils.createWith<String>("parameter_search_type", "type_type")
                    bundle.putString("parameter_search_type_id", item.id)
                    startActivity(SearchResultActivity::class.java, bundle)
                } else {
                    getLogin()
                }
            }
        }

        return headerView
    }

    override fun loadData() {
        getCategorys()
        getBanner()
        getRecommend()
    }

    private fun getRecommend() {
        val shopPbsouReq = ShopPbsouReq()
        shopPbsouReq.smartsearch = "1"
        // The page sent is whatever listPageNo holds after refresh reset it or load-more
        // incremented it; the page size is fixed at 10.
        shopPbsouReq.pageno = listPageNo.toString()
        shopPbsouReq.pagesize = "10"
        RetrofitClient.getNetWorkApi().shopPbsou(
                ConvertToBody.convertToBody(shopPbsouReq)).enqueue(object :
                MyCallBack<ShopPbsouResp> {
            override fun onSelfRespone(
                    call: Call<ShopPbsouResp>,
                    response: Response<ShopPbsouResp>,
                    body: ShopPbsouResp
            ) {
                if (body.isSuccess()) {
                    val data = body.toData()
                    //如果加载第一页
                    if ("1" == data.page!!.pageno) {
                        storeAdapter.setNewData(data.shoplist!!)
                        //否则
                    } else {
                        storeAdapter.addData(data.shoplist!!)
                    }
                    if (refreshlayout != null) {
                        val page = data.page!!
                        //已加载数量达到总数时不再加载更多
                        val currentIndexPage =
                            if (page.pageno?.isNotEmpty() == true) page.pagesize!!.toInt() * page.pageno!!.toInt() >= page.sum!!.toInt() else false
                        // The refresh and load-more indicators are both closed, because this
                        // callback serves both gestures.
                        refreshlayout.finishRefresh(0)
                        refreshlayout.setLoadmoreFinished(currentIndexPage)
                        refreshlayout.finishLoadmore(0, true)
                    }
                } else {
                    // Undoing the increment from onLoadmore keeps the next load-more asking for
                    // the same page again instead of skipping it.
                    if (listPageNo > 1) listPageNo--
                    if (refreshlayout != null) {
                        refreshlayout.finishLoadmore()
                    }
                }
            }

            override fun onSelfFailure(t: Throwable) {
                if (refreshlayout != null) {
                    refreshlayout.finishLoadmore()
                }
                // Same rollback as a failed response, so a network error does not advance paging.
                if (listPageNo > 1) listPageNo--
            }

        })
    }


    /**
     * Holds the single banner rotation timer; startBanner replaces it and onDestroy cancels it.
     */
    var timer: Timer? = null
    private fun getBanner() {
        val sysPbadsReq = SysPbadsReq()
        sysPbadsReq.position = "2"
        RetrofitClient.getNetWorkApi().sysPbads(
                ConvertToBody.convertToBody(sysPbadsReq)).enqueue(object :
                MyCallBack<SysPbadsResp> {
            override fun onSelfRespone(
                    call: Call<SysPbadsResp>,
                    response: Response<SysPbadsResp>,
                    body: SysPbadsResp
            ) {
                if (body.isSuccess()) {
                    val data = body.toData()
                    // With no banners, a default background is shown and no rotation timer is
                    // started.
                    if (data == null || data.isEmpty()) {
                        vp_banner!!.setBackgroundResource(R.drawable.business_banner_default)
                    } else {
                        bannerAdapter.banners.clear()
                        bannerAdapter.banners.addAll(data)
                        bannerAdapter.notifyDataSetChanged()
                        // One pointer dot per banner.
                        vpp_pointer!!.addPoints(data.size)
                        vp_banner!!.setBackgroundColor(Color.WHITE)
                        startBanner()
                    }
                }
            }

            // Failures leave the banner pager as it was.
            override fun onSelfFailure(t: Throwable) {
            }

        })
    }


    private fun getCategorys() {
        RetrofitClient.getNetWorkApi().shopPbflc(
                ConvertToBody.convertToBody(Any())).enqueue(object :
                MyCallBack<ShopPbflcResp> {
            override fun onSelfRespone(
                    call: Call<ShopPbflcResp>,
                    response: Response<ShopPbflcResp>,
                    body: ShopPbflcResp
            ) {
                // The refresh indicator is closed here as well as in getRecommend, so it stops
                // whichever of the two requests answers.
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh()
                }
                if (body.isSuccess()) {
                    val data = body.toData()
                    if (data?.classify?.isNotEmpty() == true) {
                        // Categories are split into pages of 8: up to 8 fill page1; 9 to 16 fill
                        // page1 plus page2; 17 to 24 fill all three. Example: 20 items give page1
                        // 0..7, page2 8..15, page3 16..19 and 3 dots. More than 24 matches no
                        // branch, so the pages keep their old contents.
                        when {
                            data?.classify!!.size <= 8 -> {
                                vpp_pointer_types?.addPoints(0)
                                typesAdapter.page1.clear()
                                typesAdapter.page2.clear()
                                typesAdapter.page3.clear()
                                typesAdapter.page1.addAll(
                                        0,
                                        data?.classify!!
                                )
                            }
                            data?.classify!!.size <= 16 -> {
                                vpp_pointer_types?.addPoints(
                                        2
                                )
                                typesAdapter.page1.clear()
                                typesAdapter.page1.addAll(
                                        0,
                                        data?.classify!!.subList(
                                                0,
                                                8
                                        )
                                )
                                typesAdapter.page2.clear()
                                typesAdapter.page2.addAll(
                                        0,
                                        data?.classify!!.subList(
                                                8,
                                                data?.classify!!.size
                                        )
                                )
                                // page3 is emptied so a shorter list after refresh does not leave
                                // stale items from an earlier load.
                                typesAdapter.page3.clear()
                            }
                            data?.classify!!.size <= 24 -> {
                                // If vpp_pointer_types is null, addPoints is skipped and the
                                // callback returns before filling the pages or reassigning the
                                // adapter.
                                vpp_pointer_types?.addPoints(
                                        3
                                ) ?: return

                                typesAdapter.page1.clear()
                                typesAdapter.page1.addAll(
                                        0,
                                        data?.classify!!.subList(
                                                0,
                                                8
                                        )
                                )
                                typesAdapter.page2.clear()
                                typesAdapter.page2.addAll(
                                        0,
                                        data?.classify!!.subList(
                                                8,
                                                16
                                        )
                                )
                                typesAdapter.page3.clear()
                                typesAdapter.page3.addAll(
                                        0,
                                        data?.classify!!.subList(
                                                16,
                                                data?.classify!!.size
                                        )
                                )
                            }
                        }
                    }
                    // Reassigning the adapter makes the pager rebuild its pages from the freshly
                    // filled page lists.
                    vp_types!!.adapter = typesAdapter
                }
            }

            override fun onSelfFailure(t: Throwable) {
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh()
                }
            }

        })


    }

    fun startBanner() {
        // Any earlier timer is cancelled first, so repeated banner loads such as a refresh do not
        // stack several timers advancing the pager.
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
        timer = Timer()
        // The first advance happens 5000 ms after scheduling, then every 5000 ms.
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's background thread, so pager changes are posted to
                // the UI thread; once the fragment is detached, activity is null and the tick does
                // nothing.
                activity?.runOnUiThread {
                    var selectIndex = vp_banner?.currentItem ?: 0
                    selectIndex++
                    if (bannerAdapter.count != 0) vp_banner
                            ?.setCurrentItem(
                                    selectIndex % bannerAdapter.count,
                                    true
                            )
                }
            }
        }, 5000, 5000)

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_business
    }

    /**
     * All three click targets require login; tv_search and ll_search both open SearchActivity.
     */
    override fun onNoShakeClick(v: View) {
        when (v.getId()) {
            R.id.tv_location -> {
                val login = UserInfoObject.isLogin!!
                if (login) {
                    startActivity(LocationActivity::class.java)
                } else {
                    getLogin()
                }

            }
            R.id.tv_search -> {
                val login = UserInfoObject.isLogin!!
                if (login) {
                    startActivity(SearchActivity::class.java)
                } else {
                    getLogin()
                }

            }
            R.id.ll_search -> {
                val login = UserInfoObject.isLogin!!
                if (login) {
                    startActivity(SearchActivity::class.java)
                } else {
                    getLogin()
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from posting to a destroyed fragment's pager.
        if (timer != null) {
            timer!!.cancel()
        }
    }

    //未登录
    fun getLogin() {
        // Opens the login screen and then finishes the host activity, so the user does not come
        // back to this screen by pressing back.
        startActivity(
                LoginActivityJava::class.java
        )
        // activity!! throws if the fragment is already detached when this runs.
        activity!!.finish()
    }
}
