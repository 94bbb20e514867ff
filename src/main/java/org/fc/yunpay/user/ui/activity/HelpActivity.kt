/*
 * Shows a searchable list of help questions whose answers expand and collapse. loadData requests
 * the questions once with type "1", keeps the full result in allQuestion and shows it through
 * helpAdapter. Pressing Enter in the search box filters allQuestion into searchResult and shows
 * only the matches. Tapping a child view of a row flips that row's isOpen flag and redraws just
 * that row.
 */
package org.fc.yunpay.user.ui.activity

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.basiclib.utils.DensityUtil
import com.basiclib.utils.LibAppUtils
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText
import com.syletia.divider.divider.ListDivider
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.QuePbhelpReq
import org.fc.yunpay.user.net.model.QuePbhelpResp
import org.fc.yunpay.user.ui.adapter.HelpAdapter
import retrofit2.Call
import retrofit2.Response

class HelpActivity : BaseActivity() {

    lateinit var helpAdapter: HelpAdapter

    /**
     * Unfiltered list from the last successful load. It stays null until the request succeeds, so
     * a search before then shows an empty list.
     */
    var allQuestion: List<QuePbhelpResp.Data>? = null

    /**
     * Reused by every search: doSearch clears and refills it, then hands it to the adapter.
     */
    var searchResult = mutableListOf<QuePbhelpResp.Data>()

    override fun initView() {
        this.setLeftImageOnclick {
            finish()
        }
        this.setTitleText(this.getString(R.string.HelpActivity_title))
        this.setTitleBackground(Color.WHITE)


        findViewById<RecyclerView>(R.id.rv_recyclerview).layoutManager = LinearLayoutManager(this)
        helpAdapter = HelpAdapter()
        findViewById<RecyclerView>(R.id.rv_recyclerview).adapter = helpAdapter
        var divider = ListDivider.Builder()
                .setDividerHeight(DensityUtil.dp2px(10f))
                .setDividerColor(Color.parseColor("#F4F5F7"))
                .build()
        findViewById<RecyclerView>(R.id.rv_recyclerview).addItemDecoration(divider)


        // Flips isOpen on the tapped item, so false becomes true. notifyItemChanged rebinds only
        // that position.
        helpAdapter.setOnItemChildClickListener { adapter, view, position ->
            (helpAdapter.getItem(position) as QuePbhelpResp.Data).isOpen = !(helpAdapter.getItem(position) as QuePbhelpResp.Data).isOpen!!
            helpAdapter.notifyItemChanged(position)
        }

        findViewById<EditText>(R.id.tv_search).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
                // Matching only ACTION_UP runs one search per Enter press instead of two.
                // Returning false leaves the key to the EditText's normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    LibAppUtils.hideSoftKeyboard(this@HelpActivity)
                    val searchStr = findViewById<EditText>(R.id.tv_search).text.toString().trim()
                    doSearch(searchStr)
                }
                return false
            }
        })
    }

    private fun doSearch(keyWord: String) {

        searchResult.clear()

        // 按问题内容过滤
        if (allQuestion != null && allQuestion!!.isNotEmpty()) {
            allQuestion!!.forEach {
                // Case-sensitive substring match. An empty keyword matches every question, so
                // submitting a blank box restores the full list.
                if (it.question!!.contains(keyWord)) {
                    searchResult.add(it)
                }
            }
        }

        helpAdapter.setNewData(searchResult)
    }

    override fun loadData() {
        RetrofitClient.getNetWorkApi().quePbhelp(ConvertToBody.convertToBody(QuePbhelpReq().apply {
            this.type = "1"
        })).enqueue(object : MyCallBack<QuePbhelpResp> {
            override fun onSelfRespone(call: Call<QuePbhelpResp>, response: Response<QuePbhelpResp>, body: QuePbhelpResp) {
                if (body.isSuccess()) {
                    allQuestion = body.toData()
                    // A null payload is shown as an empty list.
                    helpAdapter.setNewData(allQuestion ?: mutableListOf())
                } else {
                    showToast(body.msg)
                }
            }

            override fun onSelfFailure(t: Throwable) {

            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_help
    }

    override fun onNoShakeClick(v: View) {

    }
}
