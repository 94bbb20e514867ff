/*
 * Lets the user pick a gender from a list and submit it to the server. initView builds the title
 * bar, the list and its divider, and preselects the gender passed in the intent. loadData then
 * fills the adapter from a string array resource and keeps that list in items. Tapping the title's
 * right text runs changeUserInfo, which turns the selected text into a code and posts it, closing
 * the screen on success.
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
import org.fc.yunpay.user.constants.ConfigString
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.PbmuiReq
import org.fc.yunpay.user.net.model.PbmuiResp
import org.fc.yunpay.user.ui.adapter.UserCommonListSelectAdapter

import retrofit2.Call
import retrofit2.Response

class UserSetSexActivity : BaseActivity() {

    /**
     * Assigned in initView; loadData and changeUserInfo both read it, so initView must run before
     * them or the lateinit access throws.
     */
    lateinit var adapter: UserCommonListSelectAdapter
    /**
     * Null until loadData runs; changeUserInfo then falls back to an empty list when computing the
     * gender code.
     */
    var items: MutableList<String>? = null
    override fun onNoShakeClick(v: View) {

    }

    override fun initView() {
        // May be null or empty, in which case nothing is preselected.
        val userSex = intent.getStringExtra("parameter_user_sex")

        setTitleBackground(resources.getColor(R.color.white))
        setLeftImageOnclick() {
            finish()
        }
        setTitleText(getString(R.string.page_title_UserSetSex))

        setRedRightText(getString(R.string.title_right_complate)) {
            changeUserInfo()
        }
        rv_recyclerview.layoutManager = LinearLayoutManager(this)
        adapter = UserCommonListSelectAdapter()
        rv_recyclerview.adapter = adapter

        // Sizes are given in dp and converted to pixels; setUnDrawLast(true) leaves the last row
        // without a divider.
        val listDivider = ListDivider.Builder()
            .setDividerHeight(DensityUtil.dp2px(1f))
            .setLeftMargin(DensityUtil.dp2px(11f))
            .setRightMargin(DensityUtil.dp2px(30f))
            .setDividerColor(Color.parseColor("#FFEBEBEB"))
            .setUnDrawLast(true)
            .build()
        rv_recyclerview.addItemDecoration(listDivider)

        if (userSex != null && !userSex.isEmpty()) {
            adapter.selectText = userSex
        }
        // Single selection: the clicked row's text replaces selectText and the whole list is
        // redrawn so the old highlight clears; the lambda's adapter parameter shadows the field,
        // hence this.adapter.
        adapter.setOnItemClickListener { adapter, view, i ->
            val data = adapter.data[i]
            this.adapter.selectText = data as String
            this.adapter.notifyDataSetChanged()
        }
    }

    private fun changeUserInfo() {
        val selectText = adapter.selectText
        // With nothing selected, a toast is shown and no request is sent.
        if(selectText == null || selectText.isEmpty()){
            val string = getString(R.string.UserSetSexActivity_toast1)
            showToast(this, string)
            return
        }
        val req = PbmuiReq()
        // The selected text is mapped to a code against the loaded items list, and that code is
        // sent as a string.
        req.gender = (ConfigString.getSexCode(this.items ?: mutableListOf(), adapter.selectText)).toString()
        req.minetype = 4
        RetrofitClient.getNetWorkApi().yauPbmui(ConvertToBody.convertToBody(req))
            .enqueue(object : MyCallBack<PbmuiResp> {
                // On success the screen closes; otherwise the server's msg is shown and the user
                // stays here.
                override fun onSelfRespone(call: Call<PbmuiResp>, response: Response<PbmuiResp>, body: PbmuiResp) {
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

    override fun loadData() {
        items = resources.getStringArray(R.array.select_sex).toMutableList()
        adapter.setNewData(items)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_set_address
    }

}
