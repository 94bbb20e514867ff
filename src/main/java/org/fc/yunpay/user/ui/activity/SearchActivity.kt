/*
 * Provides a search screen combining free-text input, server-supplied hot keywords and a locally
 * kept history. The history is one comma-separated string on UserInfoObject. Searches, deletions
 * and clearing edit that string directly, and loadHistory turns it into adapter rows. loadData
 * runs the hot-key request and the history load, and it runs again on onRestart so returning from
 * results shows the updated history. Tapping a hot label or a history row only fills the search
 * box; tv_search runs the search.
 */
package org.fc.yunpay.user.ui.activity

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.basiclib.utils.BundleUtils
import com.basiclib.utils.DensityUtil
import com.mirinix.common.UserInfoObject
import com.syletia.divider.divider.ListDivider
import kotlinx.android.synthetic.main.activity_search.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.SysPbconfReq
import org.fc.yunpay.user.net.model.SysPbconfResp
import org.fc.yunpay.user.ui.adapter.SearchHistoryAdapter
import retrofit2.Call
import retrofit2.Response

class SearchActivity : BaseActivity() {
    lateinit var searchHistoryAdapter: SearchHistoryAdapter
    override fun getLayoutId() = R.layout.activity_search

    override fun initView() {
        iv_back.setOnClickListener { finish() }
        tv_search.setOnClickListener(this)
        iv_clear_local.setOnClickListener(this)
        lbv_hot_search.setOnLabelClickListener { label, data, position -> et_search.setText(label.text.toString().trim()) }
        searchHistoryAdapter = SearchHistoryAdapter()
        rv_recyclerview.layoutManager = LinearLayoutManager(this)
        rv_recyclerview.adapter = searchHistoryAdapter
        val divider = ListDivider.Builder()
                .setDividerHeight(DensityUtil.dp2px(this, 1f))
                .setDividerColor(Color.parseColor("#FFE9E9E9"))
                .build()
        rv_recyclerview.addItemDecoration(divider)
        searchHistoryAdapter.setOnItemClickListener { adapter, view, position -> et_search.setText("${searchHistoryAdapter.getItem(position)}") }
        // The child click deletes an entry by cutting its text out of the stored string, which
        // leaves empty comma slots that loadHistory later drops, and then removes the row from the
        // adapter.
        searchHistoryAdapter.setOnItemChildClickListener { adapter, view, i ->
            UserInfoObject.userSearchHistory = UserInfoObject.userSearchHistory?.replace(searchHistoryAdapter.getItem(i)
                    ?: "", "")
            searchHistoryAdapter.remove(i)

        }
    }

    override fun loadData() {
        loadHotKey()
        loadHistory()
    }

    private fun loadHistory() {
        // An empty or null history leaves the adapter's current rows as they are.
        if (!UserInfoObject.userSearchHistory.isNullOrEmpty()) {
            val split = UserInfoObject.userSearchHistory!!.split(",").toMutableList()
            val iterator = split.iterator()
            // Blank parts are removed, so a stored "tea,,milk," shows the two rows "tea" and
            // "milk".
            while (iterator.hasNext()) {
                if (iterator.next().trim().isEmpty()) {
                    iterator.remove()
                }
            }
            searchHistoryAdapter.setNewData(split)
        }
    }

    private fun loadHotKey() {

        // Hot keys come from the "search" config group. Only the first returned entry's
        // configValue is used, split on commas into labels.
        val req = SysPbconfReq()
        req.group = "search"
        RetrofitClient.getNetWorkApi().sysPbconf(ConvertToBody.convertToBody(req))
                .enqueue(object : MyCallBack<SysPbconfResp> {
                    override fun onSelfRespone(call: Call<SysPbconfResp>, response: Response<SysPbconfResp>, body: SysPbconfResp) {
                        if (body.isSuccess()) {
                            val toData = body.toData()
                            if (!toData.isNullOrEmpty()) {
                                val split = (toData[0].configValue
                                        ?: throw NullPointerException()).split(",")
                                lbv_hot_search.setLabels(split)
                            }
                        }
                    }

                    // Failures are ignored, so the hot-key area keeps whatever labels it had.
                    override fun onSelfFailure(t: Throwable) {
                    }
                })
    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.tv_search -> {
                // The trimmed text is moved to the front of the history: every earlier occurrence
                // is cut out and doubled commas are collapsed. For example, searching "tea" with
                // history "milk,tea" stores "tea,milk,", whose trailing blank part loadHistory
                // skips.
                val trim = et_search.text.toString().trim()
                if (trim.isEmpty()) {
                    showToast(getString(R.string.toastEmptyHint))
                    return
                }
                // History is a comma-separated string, newest entry first
                UserInfoObject.userSearchHistory =
                        "$trim,${(UserInfoObject.userSearchHistory ?: "").replace(trim, "").replace(",,", ",")}"
                val bundle = BundleUtils.createWith("parameter_search_text", trim)
                bundle.putString("parameter_search_type", "type_text")
                // The results screen receives the query under "parameter_search_text", and
                // "type_text" marks it as a typed search.
                startActivity(SearchResultActivity::class.java, bundle)
            }
            R.id.iv_clear_local -> {
                // The list and the stored string are both emptied, so the cleared history also
                // stays empty after a restart.
                searchHistoryAdapter.setNewData(mutableListOf())
                UserInfoObject.userSearchHistory = ""
            }
        }
    }

    /**
     * Reloading here refreshes both the hot keys and the history after the results screen is
     * closed.
     */
    override fun onRestart() {
        super.onRestart()
        loadData()
    }
}
