/*
 * Shows the store list for a search term or category, paging server search results into a
 * refreshable list. The search text and category id arrive through the intent. They change through
 * the Enter key, the category drop-down and the sort drop-down, and each of these sets the page
 * back to 1 and calls loadGoods. loadGoods builds its request from searchText, searchId and
 * selectAutoType as they stand at call time. Pull-to-refresh and load-more use the same call, and
 * a failed call steps the page number back. The drop-downs are built on first use and cached, and
 * toggling one dismisses the others already opened.
 */
package org.fc.yunpay.user.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.basiclib.base.BaseActivity
import com.basiclib.utils.BundleUtils
import com.basiclib.utils.DensityUtil
import com.basiclib.utils.LibAppUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.syletia.divider.divider.ListDivider
import org.fc.yunpay.user.R
import org.fc.yunpay.user.activityjava.ShopsDetailsActivity
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.ShopPbflcResp
import org.fc.yunpay.user.net.model.ShopPbsouReq
import org.fc.yunpay.user.net.model.ShopPbsouResp
import org.fc.yunpay.user.ui.adapter.BusinessStoreAdapter
import org.fc.yunpay.user.ui.adapter.BusinessTypesAdapter
import org.fc.yunpay.user.ui.view.BusinessAutoPop
import org.fc.yunpay.user.ui.view.BusinessCategoryPop
import retrofit2.Call
import retrofit2.Response

class SearchResultActivity : BaseActivity() {

    companion object {
        const val TYPE_TEXT = "type_text"
        const val TYPE_TYPE = "type_type"
    }

    lateinit var storeAdapter: BusinessStoreAdapter
    var startTime : String? = null
    var endTime : String?  = null
    /**
     * Name filter sent as searchname; loadGoods leaves the field out when this is null or empty.
     */
    var searchText : String? = null
    /**
     * Category id sent as classify; the "all" entry built in getCategorys has an empty id, so
     * picking it removes the filter from the next request.
     */
    var searchId : String? = null
    // pop 相关数据
    // 选中的Pop
    var showingPops : MutableList<PoppupWindowCls> = mutableListOf()
    // 分类
    var categoryPopCla : PoppupWindowCls? = null
    /**
     * getCategorys clears and refills this list in place rather than replacing it, and this same
     * reference is handed to BusinessCategoryPop when that pop is first built.
     */
    var categorys : MutableList<ShopPbflcResp.Data.CategoryItem> = mutableListOf()
    // 排序方式
    var autoPopCla : PoppupWindowCls? = null
    /**
     * Sort chosen in the auto pop; while null, loadGoods sends smartsearch.
     */
    var selectAutoType : BusinessAutoPop.AutoType? = null

    /**
     * Tags each cached pop so updateAllTextViewAndShowPop can tell the toggled one from the rest.
     */
    enum class PoppupWindowType {
        CATEGORY,
        AUTO,
        CITY,
    }

    /**
     * Pairs a pop with the filter label whose color and arrow reflect its state. It is a plain
     * class with identity equality, so showingPops.contains matches only the same cached instance.
     */
    inner class PoppupWindowCls(
        var pop : PopupWindow,
        var textView : TextView,
        var popType: PoppupWindowType
    ) {

    }


    override fun getLayoutId(): Int {
        return R.layout.activity_search_result
    }

    override fun initView() {

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        // Either extra may be missing, leaving the field null; the edit box then starts empty and
        // no filter is sent.
        searchText = intent.getStringExtra("parameter_search_text")
        searchId = intent.getStringExtra("parameter_search_type_id")

        // Clicks on these three containers are dispatched by view id in onNoShakeClick.
        findViewById<LinearLayout>(R.id.ll_filter_category).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_filter_auto).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_filter_city).setOnClickListener(this)

        findViewById<EditText>(R.id.et_search).setText(searchText ?: "")

        findViewById<EditText>(R.id.et_search).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(
                v: View?,
                keyCode: Int,
                event: KeyEvent
            ): Boolean {
                // Enter produces both a down and an up event, and acting only on ACTION_UP runs
                // the search once per press. Returning false in both branches lets the EditText
                // still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    //先隐藏键盘
                    if (event.action == KeyEvent.ACTION_UP) {
                        LibAppUtils.hideSoftKeyboard(this@SearchResultActivity)
                        searchText = findViewById<EditText>(R.id.et_search).text.toString().trim()
                        // Page 1 makes the response replace the list instead of appending to it.
                        listPageNo = 1
                        loadGoods()
                    }
                    return false
                }
                return false
            }

        });

        // recyclerView
        findViewById<RecyclerView>(R.id.rv_recyclerview).layoutManager = LinearLayoutManager(this)
        storeAdapter = BusinessStoreAdapter()
        findViewById<RecyclerView>(R.id.rv_recyclerview).adapter = storeAdapter
        val divider = ListDivider.Builder()
            .setDividerHeight(DensityUtil.dp2px(1f))
            .setDividerColor(Color.parseColor("#FFE9E9E9"))
            .setLeftMargin(DensityUtil.dp2px(10f))
            .setRightMargin(DensityUtil.dp2px(10f))
            .build()
        findViewById<RecyclerView>(R.id.rv_recyclerview).addItemDecoration(divider)
        // The tapped store item is put whole into the bundle under parameter_store_item for the
        // details screen.
        storeAdapter.setOnItemClickListener { adapter, view, position ->
            var item = storeAdapter.getItem(position)!!
            val bundle: Bundle = BundleUtils.createWith("parameter_store_item", item)
            startActivity(ShopsDetailsActivity::class.java, bundle)
        }
        initRefreshLayout()
    }

    private fun initRefreshLayout() {
        findViewById<SmartRefreshLayout>(R.id.refreshlayout)
            .setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
                override fun onLoadmore(refreshlayout: RefreshLayout?) {
                    // The page is advanced before the request; finishLoadGoodsFailed steps it back
                    // if the request fails, so a retry asks for the same page.
                    listPageNo++
                    loadGoods()
                }

                override fun onRefresh(refreshlayout: RefreshLayout?) {
                    listPageNo = 1
                    loadGoods()
                }
            })
    }

    /**
     * Each filter container maps to its pop type; updateAllTextViewAndShowPop decides whether that
     * pop opens or closes.
     */
    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.ll_filter_category -> {
                updateAllTextViewAndShowPop(SearchResultActivity.PoppupWindowType.CATEGORY)
            }

            R.id.ll_filter_auto -> {
                updateAllTextViewAndShowPop(SearchResultActivity.PoppupWindowType.AUTO)
            }

            R.id.ll_filter_city -> {
                updateAllTextViewAndShowPop(SearchResultActivity.PoppupWindowType.CITY)
            }

            else -> {}
        }
    }

    /**
     * Builds the category pop once and caches it in categoryPopCla. The searchId current at the
     * first call (empty when null) goes to the constructor. Later calls return the cached wrapper
     * without passing the newer searchId.
     */
    fun getBusinessCategoryPop(): SearchResultActivity.PoppupWindowCls {
        if (categoryPopCla == null) {
            val dd = searchId ?: ""
             val categoryPop = BusinessCategoryPop(dd, this, categorys)
            categoryPop.clickedListener = object : BusinessTypesAdapter.CategoryItemClickListener {
                // A pick closes the pop, stores the id as the new classify filter, shows the name
                // on the label and reloads from page 1.
                override fun onItemClicked(item: ShopPbflcResp.Data.CategoryItem) {
                    categoryPop.dismiss()
                    searchId = item.id
                    findViewById<TextView>(R.id.tv_filter_category).setText(item.name)
                    listPageNo = 1
                    loadGoods()
                }

            }
            categoryPopCla = PoppupWindowCls(
                categoryPop,
                findViewById<TextView>(R.id.tv_filter_category),
                SearchResultActivity.PoppupWindowType.CATEGORY
            )
            // Every dismissal, whether from a pick, from a toggle or from Back in onKeyDown,
            // resets the label to the down arrow.
            categoryPopCla!!.pop.setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    categoryPopCla!!.textView.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.title_filter_icon,
                        0
                    )
                }
            })
        }
        return categoryPopCla!!
    }

   /**
    * Same caching pattern as the category pop, with autoPopCla holding the wrapper.
    */
   fun getBusinessAutoPop() : SearchResultActivity.PoppupWindowCls {
        if (autoPopCla == null) {
            val listener: BusinessAutoPop.FilterListener =
                object : BusinessAutoPop.FilterListener {
                    override fun onSelectType(autoType: BusinessAutoPop.AutoType?) {
                        selectAutoType = autoType
                        // A null type resets the label to the first sort text and reloads; it
                        // returns before the dismiss call below.
                        if (selectAutoType == null) {
                            findViewById<TextView>(R.id.tv_filter_auto)
                                .text = getString(R.string.pop_business_filter_auto__label1)
                            listPageNo = 1
                            loadGoods()
                            return
                        }
                        when (autoType) {
                            BusinessAutoPop.AutoType.AUTO_AUTO -> {
                                findViewById<TextView>(R.id.tv_filter_auto)
                                    .text = getString(R.string.pop_business_filter_auto__label1)
                            }

                            BusinessAutoPop.AutoType.AUTO_PRAISE -> {
                                findViewById<TextView>(R.id.tv_filter_auto)
                                    .text = getString(R.string.pop_business_filter_auto__label2)
                            }

                            BusinessAutoPop.AutoType.AUTO_DISTANCE -> {
                                findViewById<TextView>(R.id.tv_filter_auto)
                                    .text = getString(R.string.pop_business_filter_auto__label3)
                            }

                            else -> {}
                        }
                        // autoPopCla is already set here, because the listener can only fire after
                        // the pop has been shown through the wrapper assigned below.
                        autoPopCla!!.pop.dismiss()
                        listPageNo = 1
                        loadGoods()
                    }
                }
            autoPopCla = PoppupWindowCls(
                BusinessAutoPop(
                    listener,
                    this
                ),
                findViewById<TextView>(R.id.tv_filter_auto),
                SearchResultActivity.PoppupWindowType.AUTO
            )
            autoPopCla!!.pop.setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    autoPopCla!!.textView.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.title_filter_icon,
                        0
                    )
                }
            })
        }
        return autoPopCla!!
    }

    /**
     * Toggles the requested pop and resets every other pop opened before. Example: the category
     * pop is open and the user taps sort. The auto wrapper is added, and the category pop is
     * dismissed with the default color and business_arrow_icon. The auto pop then shows under the
     * filter bar with the up arrow. Tapping sort again dismisses it but keeps its highlight color.
     */
    private fun updateAllTextViewAndShowPop(poppupWindowType: PoppupWindowType) {
        var popCls =  if (PoppupWindowType.CATEGORY == poppupWindowType) {
            getBusinessCategoryPop()
        }else if (PoppupWindowType.AUTO == poppupWindowType) {
            getBusinessAutoPop()
        }else {
            getBusinessCategoryPop()
        }

        // The getters return cached wrappers, so this check keeps each pop in the list once.
        if (!showingPops.contains(popCls)){
            showingPops.add(popCls)
        }

        for (i in showingPops){
            if (i.popType == poppupWindowType) {
                if (i.pop.isShowing) {
                    i.pop.dismiss()
                    i.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.title_filter_icon, 0)
                }else {
                    // Anchored to the whole filter bar, so every pop drops down from the same
                    // place.
                    i.pop.showAsDropDown(findViewById<LinearLayout>(R.id.ll_filter_container))
                    i.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.title_filter_icon_up, 0)
                }
                i.textView.setTextColor(Color.parseColor("#FFD6302D"))
            }else {
                // PopupWindow calls the dismiss listener during dismiss, which sets
                // title_filter_icon; the icon set on the next lines comes after it and so is the
                // one that stays.
                i.pop.dismiss()
                i.textView.setTextColor(Color.parseColor("#FF000000"))
                i.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.business_arrow_icon, 0)
            }
        }

    }

    /**
     * Both requests are started together; neither waits for the other.
     */
    override fun loadData() {
        getCategorys()
        loadGoods()
    }

    /**
     * Example: listPageNo 2, searchText "tea", no category and no sort chosen. The request then
     * carries pageno "2", pagesize "10", searchname "tea" and smartsearch "1".
     */
    private fun loadGoods() {
        val req = ShopPbsouReq()
        req.pageno = "${listPageNo}"
        req.pagesize = "10"

        // Empty ids are skipped, so the "all" category sends no classify field.
        if (searchId != null && searchId?.isNotEmpty() == true) {
            req.classify = searchId
        }

        if (searchText != null && searchText?.isNotEmpty() == true) {
            req.searchname = searchText
        }

        // Exactly one of the three ordering flags is set to "1", and smartsearch is the default.
        if (selectAutoType != null) {
            when (selectAutoType) {
                BusinessAutoPop.AutoType.AUTO_AUTO -> req.smartsearch = "1"
                BusinessAutoPop.AutoType.AUTO_DISTANCE -> req.distancepriority = "1"
                BusinessAutoPop.AutoType.AUTO_PRAISE -> req.scorepriority = "1"
                else -> req.smartsearch = "1"
            }
        }else{
            req.smartsearch = "1"
        }

        RetrofitClient.getNetWorkApi().shopPbsou(ConvertToBody.convertToBody(req))
            .enqueue(object  : MyCallBack<ShopPbsouResp> {
                override fun onSelfFailure(t: Throwable) {
                    finishLoadGoodsFailed()
                }

                override fun onSelfRespone(
                    call: Call<ShopPbsouResp>,
                    response: Response<ShopPbsouResp>,
                    body: ShopPbsouResp
                ) {
                    if (body.isSuccess()) {
                        val data = body.toData()
                        // The choice between replacing and appending uses the pageno echoed by the
                        // server, not listPageNo.
                        val pageInfo = data.page!!
                        val shoplist = data.shoplist ?: ArrayList()
                        // 第一页替换数据，其余页追加
                        if ("1" == pageInfo.pageno) {
                            storeAdapter.setNewData(shoplist)
                        } else {
                            storeAdapter.addData(shoplist)
                        }
                        if (findViewById<SmartRefreshLayout>(R.id.refreshlayout) != null) {
                            val refreshlayout = findViewById<SmartRefreshLayout>(R.id.refreshlayout)
                            val page = data.page!!
                            var loadmoreFinished = false
                            // Load-more ends once pages times page size reaches the total. With
                            // pagesize 10, pageno 3 and sum 25, 30 >= 25 gives true. With pageno
                            // 2, 20 < 25 leaves it open.
                            if (!page.pageno.isNullOrEmpty()) {
                                if (Integer.parseInt(page.pagesize!!) * Integer.parseInt(page.pageno!!) >= Integer.parseInt(
                                        page.sum!!
                                    )
                                ) {
                                    loadmoreFinished = true
                                }
                            }
                            // Both finish calls run because one handler serves refresh and
                            // load-more alike; only the gesture in progress is affected.
                            refreshlayout!!.finishRefresh(0)
                            refreshlayout!!.setLoadmoreFinished(loadmoreFinished)    //加载完毕时设置为true
                            refreshlayout!!.finishLoadmore(0, true)
                            var data = storeAdapter.data
                            val rl = refreshlayout
                            // 设置空数据背景图片
                            if (data == null || data.isEmpty()) {
                                // With an empty list both gestures are disabled, so only a new
                                // search, a category pick or a sort pick can load again.
                                rl.setBackgroundResource(R.drawable.empty_data_bg)
                                rl.setEnableLoadmore(false)
                                rl.setEnableRefresh(false)
                            } else {
                                rl.setEnableRefresh(true)
                                rl.setEnableLoadmore(true)
                                try {
                                    // The layout tag is read as a color int. A missing tag turns
                                    // into the text "null" and fails to parse like any non-numeric
                                    // tag, and the catch then falls back to opaque white.
                                    rl.setBackgroundColor(rl.tag.toString().toInt())
                                } catch (e: Exception) {
                                    rl.setBackgroundColor(0xffffffff.toInt())
                                }
                            }
                        }
                    } else {
                        finishLoadGoodsFailed()
                    }
                }
                // After the base handling runs, only a ConnectException leads to the failure
                // cleanup here.
                override fun onFailure(call: Call<ShopPbsouResp>, t: Throwable) {
                    super.onFailure(call, t)
                    if (t is java.net.ConnectException) finishLoadGoodsFailed()
                }

                override fun onResponse(
                    call: Call<ShopPbsouResp>,
                    response: Response<ShopPbsouResp>
                ) {
                    super.onResponse(call, response)
                }

            })
    }

    private fun finishLoadGoodsFailed() {
        // A load-more that did not arrive is not counted, so the next load-more asks for it again.
        if (listPageNo > 1) {
            listPageNo--
        }
        // Both finish calls run so whichever gesture is active stops; passing false to
        // finishLoadmore marks that load-more as unsuccessful.
        val refreshlayout = findViewById<SmartRefreshLayout>(R.id.refreshlayout)
        refreshlayout?.finishRefresh(0)
        refreshlayout?.finishLoadmore(0, false)
    }

    /**
     * Rebuilds categorys with a local "all" entry first (empty id), then appends the server list.
     * Failure leaves the list unchanged.
     */
    private fun getCategorys() {
        RetrofitClient.getNetWorkApi().shopPbflc(ConvertToBody.convertToBody(Any()))
            .enqueue(object : MyCallBack<ShopPbflcResp> {
                override fun onSelfRespone(
                    call: Call<ShopPbflcResp>,
                    response: Response<ShopPbflcResp>,
                    body: ShopPbflcResp
                ) {
                    if (body.isSuccess()) {
                        categorys.clear()
                        val allItem = ShopPbflcResp.Data.CategoryItem()
                        allItem.name = getString(R.string.common_text_all)
                        allItem.id = ""
                        categorys.add(allItem)
                        categorys.addAll(body.toData().classify!!)
                        // When the screen was opened with a category id, the matching entry's
                        // name, highlight color and down arrow are put on the category label once
                        // the names are known.
                        if (searchId != null && searchId?.isNotEmpty() == true) {
                            for (i in categorys) {
                                if (searchId.equals(i.id)) {
                                    findViewById<TextView>(R.id.tv_filter_category).setText(i.name)
                                    findViewById<TextView>(R.id.tv_filter_category)
                                        .setTextColor(Color.parseColor("#FFD6302D"))
                                    findViewById<TextView>(R.id.tv_filter_category)
                                        .setCompoundDrawablesWithIntrinsicBounds(
                                            0,
                                            0,
                                            R.drawable.title_filter_icon,
                                            0
                                        )
                                }

                            }
                        }
                    }
                }

                override fun onSelfFailure(t: Throwable) {
                }
            })
    }

    /**
     * Back closes the first showing pop in showingPops and consumes the key. Only when none is
     * showing does it fall through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            for (i in showingPops){
                if (i.pop.isShowing) {
                    i.pop.dismiss()
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
