/*
 * Shows a single-choice list of occupations taken from a string array and sends the chosen one as
 * a profile update. initView builds the RecyclerView with UserCommonListSelectAdapter and a row
 * divider, and each row tap stores that row's text in the adapter's selectText. loadData fills the
 * adapter from resources. changeUserInfo runs from the title bar's right-hand text, reads
 * selectText back, refuses to send when it is null or empty, and otherwise enqueues a PbmuiReq.
 * The adapter field is the state all three share, so initView must assign it before loadData or
 * changeUserInfo use it.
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

class UserSetOccupationActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_user_set_address

    /**
     * lateinit: assigned in initView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: UserCommonListSelectAdapter

    override fun initView() {
        setTitleBackground(resources.getColor(R.color.white))
        setLeftImageOnclick() { finish() }
        setTitleText(getString(R.string.page_title_UserSetOccupation))
        setRedRightText(getString(R.string.title_right_complate)) { changeUserInfo() }

        rv_recyclerview.layoutManager = LinearLayoutManager(this)
        adapter = UserCommonListSelectAdapter()
        rv_recyclerview.adapter = adapter
        // Divider lines are 1dp tall, inset 11dp from the left and 30dp from the right, and set
        // not to be drawn after the last row.
        val inVariance = ListDivider.Builder()
            .setDividerHeight(DensityUtil.dp2px(1f))
            .setLeftMargin(DensityUtil.dp2px(11f))
            .setRightMargin(DensityUtil.dp2px(30f))
            .setDividerColor(Color.parseColor("#FFEBEBEB"))
            .setUnDrawLast(true).build()
        rv_recyclerview.addItemDecoration(inVariance)

        adapter.setOnItemClickListener { _, _, position ->
            this.adapter.selectText = this.adapter.data[position]
            // Refreshes every row rather than one, so the row that held the earlier selectText is
            // rebound along with the newly tapped row.
            this.adapter.notifyDataSetChanged()
        }


    }

    override fun loadData() {
        // Each string in the array becomes one selectable row, and setNewData replaces the whole
        // list.
        val occupations = resources.getStringArray(R.array.select_occuption)
        adapter.setNewData(occupations.toMutableList())
    }

    private fun changeUserInfo() {
        val str = adapter.selectText
        // Null means no row has been tapped yet. The toast text comes from a string resource named
        // for the sex-selection screen.
        if (str.isNullOrEmpty()) {
            showToast(this, getString(R.string.UserSetSexActivity_toast1))
            return
        }

        RetrofitClient.getNetWorkApi()
            .yauPbmui(ConvertToBody.convertToBody(PbmuiReq().apply {
                this.occupation = adapter.selectText
                // 9 is the minetype this screen pairs with the occupation field; the value sent is
                // the adapter's current selectText.
                minetype = 9
            })).enqueue(object : MyCallBack<PbmuiResp> {
                override fun onSelfRespone(
                    call: Call<PbmuiResp>,
                    response: Response<PbmuiResp>,
                    body: PbmuiResp
                ) {
                    if (body.isSuccess()) {
                        showToast(this, getString(R.string.common_msg_modify_succ))
                        finish()
                    } else {
                        showToast(this, body.msg)
                    }
                }

                override fun onSelfFailure(t: Throwable) {
                }

            })

    }

    override fun onNoShakeClick(v: View) {
    }
}
