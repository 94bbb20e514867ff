/*
 * Shows the child areas passed from UserSetAddressActivity and saves the tapped one as the user's
 * city, with the passed parent as the province. initView reads both intent extras, and
 * initRecylerview builds the row strings from allCitys in the same order, so a row position
 * indexes allCitys directly. A tap stores the item in selectLevel2 and sends the save request at
 * once. On success the screen posts SetAddressSucceedEvent, which also closes the first-level
 * screen, then finishes itself.
 */
package org.fc.yunpay.user.ui.activity

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.basiclib.utils.DensityUtil
import com.common.extension.setLeftImageOnclick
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
import org.fc.yunpay.user.net.model.SysPbareaResp
import org.fc.yunpay.user.threePart.eventbus.SetAddressSucceedEvent
import org.fc.yunpay.user.ui.adapter.UserCommonListSelectAdapter
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Response

class UserSetAddressLevel2Activity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_user_set_address
    }

    var allCitys: MutableList<SysPbareaResp.AddressItem> = mutableListOf()
    var parentAddress: SysPbareaResp.AddressItem? = null
    var selectLevel2: SysPbareaResp.AddressItem? = null
    override fun initView() {
        // Both casts expect the extras exactly as UserSetAddressActivity puts them; if either
        // extra is missing, the cast to a non-null type throws.
        val level2 =
            intent.getSerializableExtra("parameter_address") as ArrayList<SysPbareaResp.AddressItem>
        parentAddress =
            intent.getSerializableExtra("parameter_address_parent") as SysPbareaResp.AddressItem
        // Here allCitys holds only the children of parentAddress, not every area.
        allCitys.addAll(level2)
        setTitleBackground(resources.getColor(R.color.white))
        setLeftImageOnclick() {
            finish()
        }
        setTitleText(R.string.page_title_UserSetAddress_2)
        initRecylerview()
    }

    lateinit var addressAadapter: UserCommonListSelectAdapter

    /**
     * Nothing is fetched here; all data arrives through the intent in initView.
     */
    override fun loadData() {

    }

    private fun initRecylerview() {
        rv_recyclerview.layoutManager = LinearLayoutManager(this)
        addressAadapter = UserCommonListSelectAdapter()
        rv_recyclerview.adapter = addressAadapter

        // A null name becomes an empty string rather than being skipped, so each row position
        // still matches allCitys.
        val level2Array = mutableListOf<String>()
        for (item in allCitys) {
            level2Array.add(item.areaName ?: "")
        }
        addressAadapter.setNewData(level2Array)

        val divider = ListDivider.Builder()
            .setDividerHeight(DensityUtil.dp2px(1f))//dp
            .setLeftMargin(DensityUtil.dp2px(11f))//dp
            .setRightMargin(DensityUtil.dp2px(30f))//dp
            .setDividerColor(Color.parseColor("#FFEBEBEB"))
            .setUnDrawLast(true)
            .build()
        rv_recyclerview.addItemDecoration(divider)
        addressAadapter.setOnItemClickListener { adapter, view, position ->
            addressAadapter.selectText = addressAadapter.getItem(position) ?: ""
            // position indexes allCitys because level2Array was built from it in the same order.
            selectLevel2 = allCitys[position]
            addressAadapter.notifyDataSetChanged()
            // There is no confirm step: each tap sends its own save request.
            changeUserInfo()
        }
    }

    /**
     * Combines province data from parentAddress with city data from selectLevel2; the click
     * handler sets selectLevel2 before calling this.
     */
    private fun changeUserInfo() {
        val req = PbmuiReq()
        req.province = parentAddress?.areaName
        req.provincekey = parentAddress?.id
        req.city = selectLevel2?.areaName
        req.citykey = selectLevel2?.id
        req.minetype = 5

        RetrofitClient.getNetWorkApi().yauPbmui(ConvertToBody.convertToBody(req))
            .enqueue(object : MyCallBack<PbmuiResp> {
                override fun onSelfRespone(
                    call: Call<PbmuiResp>, response: Response<PbmuiResp>, body: PbmuiResp
                ) {
                    if (body.isSuccess()) {
                        showToast(getString(R.string.common_msg_modify_succ))
                        // UserSetAddressActivity's receptEvent finishes that screen on this event,
                        // so both screens close after a successful save.
                        EventBus.getDefault().post(SetAddressSucceedEvent())
                        finish()
                    } else {
                        showToast(body.msg)
                    }
                }

                override fun onSelfFailure(t: Throwable) {

                }
            })
    }

    override fun onNoShakeClick(v: View) {
    }
}
