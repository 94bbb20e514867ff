/*
 * Shows the constellation names from a string-array resource as a single-choice list and saves the
 * chosen one to the server. The "parameter_user_constellation" extra preselects a row, and tapping
 * a row makes it the adapter's selectText. The right title action turns selectText into a code
 * through ConfigString.getConstellationCode, puts it in a PbmuiReq with minetype 6, and posts it
 * to yauPbmui. A success toasts and closes the screen, and a failed body shows its msg. loadData
 * fills the adapter that initView creates, so it depends on initView running first.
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

class UserSetConstellationActivity : BaseActivity()  {

    /**
     * Created in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: UserCommonListSelectAdapter

    /**
     * Stays null until loadData runs; changeUserInfo falls back to an empty list in that case.
     */
    var items: List<String>?=null

    override fun getLayoutId(): Int {
        return R.layout.activity_user_set_address
    }

    override fun initView() {
        var parameter_user_constellation=intent.getStringExtra("parameter_user_constellation")
        setTitleBackground(resources.getColor(R.color.white))
        this@UserSetConstellationActivity.setLeftImageOnclick() {
            finish()
        }
        this@UserSetConstellationActivity.setTitleText(getString(R.string.page_title_UserSetConstellation))
        this@UserSetConstellationActivity.setRedRightText(getString(R.string.title_right_complate)) {
            //更改用户星座
            changeUserInfo();
        }

        rv_recyclerview.layoutManager = LinearLayoutManager(this)
        adapter = UserCommonListSelectAdapter()
        rv_recyclerview.adapter = adapter

        val divider = ListDivider.Builder()
                .setDividerHeight(DensityUtil.dp2px(1f))
                .setLeftMargin(DensityUtil.dp2px(11f))
                .setRightMargin(DensityUtil.dp2px(30f))
                .setDividerColor(Color.parseColor("#FFEBEBEB"))
                .setUnDrawLast(true)
                .build()


        //赋值当前选择
        if(!parameter_user_constellation.isNullOrEmpty()){
            // A null or empty extra leaves selectText unset, so pressing complete before tapping a
            // row only shows the toast in changeUserInfo.
            adapter.selectText = parameter_user_constellation
        }

        rv_recyclerview.addItemDecoration(divider)

        // The lambda's own adapter parameter shadows the field, which is why the field is reached
        // through the qualified this.
        adapter.setOnItemClickListener { adapter, view, position ->
            this@UserSetConstellationActivity.adapter.selectText = this@UserSetConstellationActivity.adapter.data[position]
            // Redraws every row, so the previous selection is cleared along with drawing the new
            // one.
            this@UserSetConstellationActivity.adapter.notifyDataSetChanged()
        }
    }

    override fun loadData() {
        //初始化星座数据
        items=resources.getStringArray(R.array.select_constellation).toMutableList();
        adapter.setNewData(items)

    }
    //更改用户基本信息
    private fun changeUserInfo(){
        var seleceName=adapter.selectText;

        if(seleceName.isNullOrEmpty()){
            showToast(getString(R.string.UserSetConstellationActivity_toast1))
            return;
        }

        var req = PbmuiReq()

        // Prefixing "" turns whatever getConstellationCode returns into a String; the lookup gets
        // the same list that loadData gave the adapter.
        req.constellation= "" + ConfigString.getConstellationCode(items?:mutableListOf(),adapter.selectText)

        req.minetype=6;

        RetrofitClient.getNetWorkApi()
                .yauPbmui(ConvertToBody.convertToBody(req))
                .enqueue(object : MyCallBack<PbmuiResp> {
                    override fun onSelfRespone(call: Call<PbmuiResp>, response: Response<PbmuiResp>, body: PbmuiResp) {
                        if(body.isSuccess()){
                            showToast(getString(R.string.common_msg_modify_succ))
                            finish()
                        }else{
                            showToast(body.msg)
                        }
                    }

                    // Network failures do nothing here, so the screen stays open and the selection
                    // is kept.
                    override fun onSelfFailure(t: Throwable) {
                    }
                })

    }
    override fun onNoShakeClick(v: View) {

    }

}
