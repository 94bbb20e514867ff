/*
 * Lets the user pick one question from a server-supplied list and returns the picked entry to the
 * calling screen. loadData requests the configuration group "secret" and stores the returned
 * entries in questions, while the adapter gets only their configValue strings. So row i on screen
 * and questions[i] refer to the same entry. A tap highlights the row, and after 500 ms the
 * matching entry is returned under "result_question" with RESULT_OK.
 */
package org.fc.yunpay.user.ui.activity

import android.app.Activity
import android.graphics.Color
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.basiclib.base.BaseActivity
import com.basiclib.utils.DensityUtil
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText
import com.syletia.divider.divider.ListDivider
import kotlinx.android.synthetic.main.activity_select_question.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.SysPbconfReq
import org.fc.yunpay.user.net.model.SysPbconfResp
import org.fc.yunpay.user.ui.adapter.UserCommonListSelectAdapter
import retrofit2.Call
import retrofit2.Response

class SelectQuestionActivity : BaseActivity() {
    /**
     * Empty until a successful load, and replaced together with the adapter's strings, because the
     * click handler uses one index for both lists.
     */
    var questions: List<SysPbconfResp.ConfObj> = ArrayList()
    lateinit var adapter: UserCommonListSelectAdapter
    override fun initView() {
        setTitleBackground(Color.WHITE)
        setLeftImageOnclick() { finish() }
        setTitleText(this.getString(R.string.SelectQuestion_title))
        rv_recyclerview.layoutManager = LinearLayoutManager(this)
        adapter = UserCommonListSelectAdapter()
        rv_recyclerview.adapter = adapter
        // A 1dp line inset 11dp on the left and 30dp on the right, with no line under the final
        // row.
        val divider = ListDivider.Builder()
            .setDividerHeight(DensityUtil.dp2px(1f))
            .setLeftMargin(DensityUtil.dp2px(11f))
            .setRightMargin(DensityUtil.dp2px(30f))
            .setDividerColor(Color.parseColor("#FFEBEBEB"))
            .setUnDrawLast(true)
            .build()
        rv_recyclerview.addItemDecoration(divider)
        adapter.setOnItemClickListener { adapter, view, i ->
            this.adapter.selectText = this.adapter.data[i] ?: ""
            this.adapter.notifyDataSetChanged()
            // Let the selection highlight show briefly before returning the result
            MyApplication.handler.postDelayed({
                val intent = Intent()
                // The whole entry object is returned, not just its display text.
                intent.putExtra(
                    "result_question",
                    questions[i]
                )
                setResult(Activity.RESULT_OK, intent)
                finish()
            }, 500)
        }
    }

    override fun loadData() {
        val req = SysPbconfReq().apply {
            group = "secret"
        }
        RetrofitClient.getNetWorkApi().sysPbconf(ConvertToBody.convertToBody(req))
            .enqueue(object : MyCallBack<SysPbconfResp> {
                override fun onSelfRespone(
                    call: Call<SysPbconfResp>,
                    response: Response<SysPbconfResp>,
                    body: SysPbconfResp
                ) {
                    // Only a successful response replaces the list, so on an error body the screen
                    // keeps what it had, which is nothing on first load.
                    if (body.isSuccess()) {
                        val strings = ArrayList<String>()
                        questions = body.toData()
                        questions.forEach {
                            // Every entry must carry a configValue; the !! throws on a null one
                            // before the adapter is updated.
                            strings.add(it.configValue!!)
                        }
                        // setNewData replaces the adapter's list rather than appending to it.
                        adapter.setNewData(strings)
                    }
                }

                // A network failure is ignored, and the list stays empty.
                override fun onSelfFailure(t: Throwable) {

                }

            })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_question
    }

    override fun onNoShakeClick(v: View) {

    }

}
