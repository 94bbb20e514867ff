/*
 * Shows a single-choice list of income ranges and saves the chosen one to the user's profile on
 * the server. initView builds the title bar, the list and the row-click handler. loadData then
 * fills that list from a string-array resource, so it relies on initView having created the
 * adapter first. Tapping a row only records its text as the adapter's selectText. The title bar's
 * right text calls changeUserInfo, which sends that text and closes the screen once the server
 * reports success.
 */
package org.fc.yunpay.user.ui.activity

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.basiclib.utils.DensityUtil
import com.common.extension.setLeftImageOnclick
import com.common.extension.setRedRightText
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText
import com.syletia.divider.divider.ListDivider
import kotlinx.android.synthetic.main.activity_user_set_address.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.PbmuiReq
import org.fc.yunpay.user.net.model.PbmuiResp
import org.fc.yunpay.user.ui.adapter.UserCommonListSelectAdapter
import retrofit2.Call
import retrofit2.Response

class UserSetIncomeActivity : BaseActivity() {

    /**
     * Created in initView and read by loadData and changeUserInfo; because it is lateinit, reading
     * it before initView runs throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: UserCommonListSelectAdapter

    override fun onNoShakeClick(v: View) {

    }

    override fun getLayoutId(): Int {

        return R.layout.activity_user_set_address

    }

    override fun initView() {

        setTitleBackground(resources.getColor(R.color.white))
        setLeftImageOnclick() { finish() }
        setTitleText(R.string.page_title_UserSetIncome)
        // The right-hand title text works as the submit button, and each tap runs changeUserInfo.
        setRedRightText(getString(R.string.title_right_complate)) { changeUserInfo() }

        // 设置管理器
        rv_recyclerview.layoutManager = LinearLayoutManager(this)
        // 设置适配器
        adapter = UserCommonListSelectAdapter()
        rv_recyclerview.adapter = adapter
        // The divider is a 1dp line, inset 11dp on the left and 30dp on the right, and it is not
        // drawn under the last row.
        val divider = ListDivider.Builder()
            .setDividerHeight(DensityUtil.dp2px(1f))
            .setLeftMargin(DensityUtil.dp2px(11f))
            .setRightMargin(DensityUtil.dp2px(30f))
            .setDividerColor(Color.parseColor("#FFEBEBEB"))
            .setUnDrawLast(true)
            .build()
        rv_recyclerview.addItemDecoration(divider)

        // The selection is kept as the row's text, not its index, and notifyDataSetChanged redraws
        // every row against the new selectText.
        adapter.setOnItemClickListener { adapter, _, position ->
            this@UserSetIncomeActivity.adapter.selectText = this@UserSetIncomeActivity.adapter.data[position]
            this@UserSetIncomeActivity.adapter.notifyDataSetChanged()
        }


    }

    override fun loadData() {

        // The rows come from the select_income array in its own order, and these same strings are
        // what gets sent as income.
        adapter.setNewData(resources.getStringArray(R.array.select_income).toMutableList())

    }

    private fun changeUserInfo() {

        // A null or empty selection stops the request before any network call and shows a toast
        // instead.
        if (adapter.selectText.isNullOrEmpty()) {
            showToast(this, getString(R.string.UserSetConstellationActivity_toast1))
            return
        }

        val req = PbmuiReq()
        req.income = adapter.selectText
        // Only income and minetype are assigned here, and minetype is fixed at 8 for this screen.
        req.minetype = 8

        RetrofitClient.getNetWorkApi()
            .yauPbmui(ConvertToBody.convertToBody(req))
            .enqueue(object : MyCallBack<PbmuiResp> {
                override fun onSelfFailure(t: Throwable) {
                }

                override fun onSelfRespone(call: Call<PbmuiResp>, response: Response<PbmuiResp>, body: PbmuiResp) {
                    // On success the screen closes. On failure it stays open and shows the
                    // server's msg, so the user can pick again and resubmit.
                    if (body.isSuccess()) {
                        showToast(this, getString(R.string.common_msg_modify_succ))
                        finish()
                    } else {
                        showToast(this, body.msg)
                    }
                }
            })

    }


}
