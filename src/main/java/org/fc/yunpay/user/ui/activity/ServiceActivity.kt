/*
 * Shows a support hotline and offers to dial it. loadData asks the config service for the
 * "customer" group and, on a successful non-empty reply, stores a number in phone and shows it.
 * Taps on the call row reach onNoShakeClick, which acts only once phone holds a number. toCall
 * then asks for confirmation in a dialog before opening the dialer. phone is the only state shared
 * between the network callback and the click path.
 */
package org.fc.yunpay.user.ui.activity

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.basiclib.listener.FRDialogBtnListener
import com.basiclib.utils.LibAppUtils
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleText
import com.mirinix.common.UserInfoObject
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.SysPbconfReq
import org.fc.yunpay.user.net.model.SysPbconfResp
import org.fc.yunpay.user.ui.view.CommonHintDialog
import retrofit2.Call
import retrofit2.Response

/**
 * Contact customer service: shows the service hotline from the "customer" config group
 * (sys/pbconf.do) and offers to dial it. No extras.
 */
class ServiceActivity : BaseActivity() {

    /** The hotline shown, empty until it has loaded. */
    private var phone: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_service
    }

    override fun initView() {
        setTitleText(R.string.si_service_title)
        setLeftImageOnclick {
            finish()
        }
        // The activity itself is the click listener here; the ll_call branch of onNoShakeClick
        // handles the tap.
        findViewById<View>(R.id.ll_call)!!.setOnClickListener(this)
    }

    override fun loadData() {
        val req = SysPbconfReq()
        req.group = "customer"
        RetrofitClient.getNetWorkApi().sysPbconf(ConvertToBody.convertToBody(req)).enqueue(object : MyCallBack<SysPbconfResp> {
            override fun onSelfRespone(call: Call<SysPbconfResp>, response: Response<SysPbconfResp>, body: SysPbconfResp) {
                // The reply can arrive after the screen was closed; returning here keeps it from
                // touching the views of a finishing activity.
                if (isFinishing) {
                    return
                }
                // On a failed reply only the server message is shown, and phone keeps its earlier
                // value, which is empty if nothing has loaded yet.
                if (!body.isSuccess()) {
                    showToast(body.msg)
                    return
                }
                val datas = body.toData()
                // A null or empty list also leaves phone and the shown text unchanged.
                if (datas.isNullOrEmpty()) {
                    return
                }
                // Same rule as the other hotline entries of the app: the fixed number for the
                // "86" prefix, the first config value otherwise.
                phone = if (UserInfoObject.addressCodeTwo.replace("+", "") == "86") {
                    "400 000 0000"
                } else {
                    // A null configValue becomes "", which the blank check in onNoShakeClick
                    // treats as having no number.
                    datas[0].configValue ?: ""
                }
                findViewById<TextView>(R.id.tv_call)!!.text = phone
            }

            // Network failures are ignored, so phone stays as it was and taps on the row do
            // nothing.
            override fun onSelfFailure(t: Throwable) {
            }
        })
    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.ll_call -> {
                // This check makes taps made before the number loads, or when the value is blank,
                // do nothing.
                if (phone.isNotBlank()) {
                    toCall(phone)
                }
            }
        }
    }

    /** Confirms the number, then opens the dialer with it. */
    private fun toCall(number: String) {
        val dialog = CommonHintDialog(this)
        dialog.myTitle = number
        dialog.rightBtn = getString(R.string.call_text)
        dialog.frDialogBtnListener = object : FRDialogBtnListener {
            override fun onConfirm(dialog: Dialog) {
                // The dialog closes before the dialer opens, so it is gone when the user comes
                // back.
                dialog.dismiss()
                LibAppUtils.call(this@ServiceActivity, number)
            }

            override fun onCancel(dialog: Dialog) {
                dialog.dismiss()
            }
        }
        dialog.show()
    }
}
