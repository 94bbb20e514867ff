/*
 * Lets the user pick an area from a two-level list and saves it as their address. loadData fetches
 * every area once into allCitys and shows the items whose parentId is "0" as the first level. A
 * tap on a row takes one of two paths. If the area has no children, it is saved at once as the
 * province. Otherwise its children and the area itself go to UserSetAddressLevel2Activity. Any
 * successful save posts SetAddressSucceedEvent, which this screen also subscribes to, so it closes
 * when the second-level screen saves.
 */
package org.fc.yunpay.user.ui.activity

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.basiclib.utils.BundleUtils
import com.basiclib.utils.DensityUtil
import com.common.extension.registerWithAutoUn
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
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Response

class UserSetAddressActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_user_set_address
    }


    /**
     * Every area from the server response; each tap scans it by parentId to find the children of
     * the tapped first-level area.
     */
    var allCitys: MutableList<SysPbareaResp.AddressItem> = mutableListOf()
    /**
     * Top-level areas in the same order as the adapter's row strings, so a row position indexes
     * straight into this list.
     */
    var level1: MutableList<SysPbareaResp.AddressItem> = mutableListOf()
    override fun initView() {
        // Registration is what lets receptEvent close this screen when
        // UserSetAddressLevel2Activity posts its success event.
        EventBus.getDefault().registerWithAutoUn(this)
        setTitleBackground(resources.getColor(R.color.white))
        setLeftImageOnclick() {
            finish()
        }
        setTitleText(R.string.page_title_UserSetAddress)
        initRecylerview()
    }

    lateinit var addressAdapter: UserCommonListSelectAdapter
    private fun initRecylerview() {
        rv_recyclerview.layoutManager = LinearLayoutManager(this)
        addressAdapter = UserCommonListSelectAdapter()
        rv_recyclerview.adapter = addressAdapter
        val divider = ListDivider.Builder()
            .setDividerHeight(DensityUtil.dp2px(1f))//dp
            .setLeftMargin(DensityUtil.dp2px(11f))//dp
            .setRightMargin(DensityUtil.dp2px(30f))//dp
            .setDividerColor(Color.parseColor("#FFEBEBEB"))
            .setUnDrawLast(true)
            .build()
        rv_recyclerview.addItemDecoration(divider)
        // position serves as both the adapter index and the level1 index; this holds because
        // loadData fills level1 and level1Array in the same loop.
        addressAdapter.setOnItemClickListener { adapter, view, position ->
            addressAdapter.selectText = addressAdapter.getItem(position) ?: ""
            val selectLevel1 = level1[position]
            // Children of the selected first-level area
            val level2Array = arrayListOf<SysPbareaResp.AddressItem>()
            // For example, if the tapped area's id is "11", every area with parentId "11" is
            // collected, in server order.
            for (item in allCitys) {
                if (item.parentId == selectLevel1.id) {
                    level2Array.add(item)
                }
            }
            addressAdapter.notifyDataSetChanged()
            // An area without children is saved as province only; otherwise the level-2 screen
            // completes the choice with a city.
            if (level2Array.isEmpty()) {
                changeUserInfo(selectLevel1)
            } else {
                // UserSetAddressLevel2Activity.initView reads both extras under these same keys
                // and casts the list back to ArrayList.
                val bundle = BundleUtils.createWith("parameter_address", level2Array)
                bundle.putSerializable("parameter_address_parent", selectLevel1)
                startActivity(UserSetAddressLevel2Activity::class.java, bundle)
            }

        }
    }

    /**
     * Sends only the province name and id, leaving the city fields unset; minetype is set to 5, as
     * in the level-2 screen.
     */
    private fun changeUserInfo(parentAddress: SysPbareaResp.AddressItem?) {
        val req = PbmuiReq()
        req.province = parentAddress?.areaName
        req.provincekey = parentAddress?.id
        req.minetype = 5

        RetrofitClient.getNetWorkApi().yauPbmui(ConvertToBody.convertToBody(req))
            .enqueue(object : MyCallBack<PbmuiResp> {
                override fun onSelfRespone(
                    call: Call<PbmuiResp>, response: Response<PbmuiResp>, body: PbmuiResp
                ) {
                    // The event is posted before finish, so subscribers such as receptEvent learn
                    // of the change.
                    if (body.isSuccess()) {
                        showToast(getString(R.string.common_msg_modify_succ))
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


    /**
     * The request body is an empty object run through ConvertToBody.
     */
    override fun loadData() {
        RetrofitClient.getNetWorkApi().sysPbarea(ConvertToBody.convertToBody(Object()))
            .enqueue(object : MyCallBack<SysPbareaResp> {
                override fun onSelfRespone(
                    call: Call<SysPbareaResp>,
                    response: Response<SysPbareaResp>,
                    body: SysPbareaResp
                ) {
                    if (body.isSuccess()) {
                        val list = body.toData()
                        allCitys.addAll(list)
                        // level1 is rebuilt from this response, and level1Array grows in step with
                        // it; a null name becomes an empty row string so positions stay aligned.
                        level1.clear()
                        val level1Array = mutableListOf<String>()
                        for (item in list) {
                            // Top-level areas are those whose parentId is exactly the string "0".
                            if ("0" == item.parentId) {
                                level1.add(item)
                                level1Array.add(item.areaName ?: "")
                            }
                        }
                        addressAdapter.setNewData(level1Array)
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

    /**
     * Runs on any posted SetAddressSucceedEvent, including the one from
     * UserSetAddressLevel2Activity, so this first-level screen closes along with it.
     */
    @Subscribe
    fun receptEvent(succeedEvent: SetAddressSucceedEvent) {
        finish()
    }
}
