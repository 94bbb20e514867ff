/*
 * Lets a user replace their phone number: they pick a country prefix, request an SMS code, then
 * submit the number, prefix and code together. The prefix label links these steps. It is seeded
 * from UserInfoObject, rewritten when SelfPickActivity returns a country, and read by both
 * requests with its leading plus sign removed. A successful code request starts a 60-step
 * countdown on the send label under the key "ChangePhoneActivity", and onDestroy cancels it with
 * the same key. The confirm button stays disabled, with a spinner shown, from submit until the
 * change request answers.
 */
package org.fc.yunpay.user.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.basiclib.BasicLibComponant
import com.basiclib.XcSingletons
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.basiclib.utils.LibViewUtils
import com.common.extension.extStartActivityForResult
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText
import com.mirinix.common.UserInfoObject
import com.sahooz.library.Country
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.SmsPbsendReq
import org.fc.yunpay.user.net.model.SmsPbsendResp
import org.fc.yunpay.user.net.model.UserPbmobReq
import org.fc.yunpay.user.net.model.UserPbmobResp
import org.fc.yunpay.user.utils.CountDownHelp
import retrofit2.Call
import retrofit2.Response

class ChangePhoneActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_change_phone

    override fun loadData() {
    }

    override fun initView() {
        setTitleBackground(resources.getColor(R.color.white))
        setLeftImageOnclick() { finish() }
        setTitleText(getString(R.string.page_title_ChangePhone))
        findViewById<TextView>(R.id.tv_send_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_prefix).setOnClickListener(this)
        findViewById<Button>(R.id.btn_confirm).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_help).setOnClickListener(this)
        // Ties the confirm button's state to the phone and code fields through LibViewUtils, so
        // the button reacts to what is typed in both inputs.
        LibViewUtils.updateBtnStatus(findViewById<Button>(R.id.btn_confirm), findViewById<EditText>(R.id.et_phone), findViewById<EditText>(R.id.et_code))
        if (UserInfoObject.addressName.isNotEmpty()) {
            // Every plus sign is removed before one is added back, so a stored "+86" and a stored
            // "86" both show as "+86".
            findViewById<TextView>(R.id.tv_prefix).text = "+" + UserInfoObject.addressCodeTwo.replace("+", "")
        }
    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.tv_send_code -> {
                getVerifyCode()
            }
            R.id.tv_prefix -> extStartActivityForResult(SelfPickActivity::class.java)
            R.id.btn_confirm -> {
                // showPb runs before the request, so the disabled button blocks a second submit
                // while the first is in flight. Both callbacks of changePhone call noShowPb to
                // undo this.
                showPb()
                changePhone()
            }
            R.id.tv_help -> {
            }
        }
    }

    private fun changePhone() {
        val req = UserPbmobReq()
        req.mobile = findViewById<EditText>(R.id.et_phone).text.toString().trim()
        // The label reads like "+86", so removePrefix sends "86". Text without a leading plus is
        // sent unchanged.
        req.mobileprefix = findViewById<TextView>(R.id.tv_prefix).text.toString().removePrefix("+")
        req.smscode = findViewById<EditText>(R.id.et_code).text.toString().trim()

        RetrofitClient.getNetWorkApi()
                .userPbmob(ConvertToBody.convertToBody(req))
                .enqueue(object : MyCallBack<UserPbmobResp> {
                    override fun onSelfRespone(call: Call<UserPbmobResp>, response: Response<UserPbmobResp>, body: UserPbmobResp) {
                        noShowPb()
                        if (body.isSuccess()) {
                            showToast(getString(R.string.common_msg_modify_succ))
                            // The screen closes 500 ms after the success toast, through the main
                            // handler, not at once. On failure the screen stays open with the
                            // server message.
                            BasicLibComponant.mainHandler.postDelayed({ finish() }, 500)
                        } else {
                            showToast(body.msg)
                        }
                    }

                    override fun onSelfFailure(t: Throwable) {
                        noShowPb()
                        showToast(getString(R.string.common_msg_net_error))

                    }
                })
    }

    private fun getVerifyCode() {
        val req = SmsPbsendReq()
        req.mobile = findViewById<EditText>(R.id.et_phone).text.toString().trim()
        req.mobileprefix = findViewById<TextView>(R.id.tv_prefix).text.toString().removePrefix("+")
        req.type = "12"
        // The number is trimmed first, so a blank or all-space entry stops here with a hint and no
        // request is sent.
        if (req.mobile == null || req.mobile!!.isEmpty()) {
            showToast(getString(R.string.activity_register_step_code__hint_phone))
            return
        }
        RetrofitClient.getNetWorkApi()
                .smsPbsend(ConvertToBody.convertToBody(req))
                .enqueue(object : MyCallBack<SmsPbsendResp> {
                    @RequiresApi(Build.VERSION_CODES.M)
                    override fun onSelfRespone(call: Call<SmsPbsendResp>, response: Response<SmsPbsendResp>, body: SmsPbsendResp) {
                        if (body.isSuccess()) {
                            // The key string must match the one passed to cancelJob in onDestroy.
                            // On a server error or network failure no countdown starts, and only a
                            // toast is shown.
                            CountDownHelp.downWithTextView("ChangePhoneActivity", 60, findViewById<TextView>(R.id.tv_send_code), this@ChangePhoneActivity)
                        } else {
                            showToast(body.msg)
                        }
                    }

                    override fun onSelfFailure(t: Throwable) {
                        showToast(getString(R.string.common_msg_net_error))

                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown started in getVerifyCode, found by its shared key, so it does not
        // outlive this activity.
        CountDownHelp.cancelJob("ChangePhoneActivity")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any OK result is read as a country pick. The Gson-parsed
        // "country" extra is written to UserInfoObject, so the choice outlives this screen and
        // seeds the prefix in initView next time.
        if (resultCode == Activity.RESULT_OK) {
            val country = XcSingletons.obtainGson().fromJson<Country>(data!!.getStringExtra("country"), Country::class.java)
            UserInfoObject.addressName = country.name
            UserInfoObject.addressCodeTwo = "+" + country.code
            findViewById<TextView>(R.id.tv_prefix).text = UserInfoObject.addressCodeTwo
        }
    }

    private fun showPb() {
        // Clearing the label makes room for the spinner, and disabling the button blocks repeated
        // submits.
        findViewById<Button>(R.id.btn_confirm).text = ""
        findViewById<Button>(R.id.btn_confirm).isEnabled = false
        findViewById<ProgressBar>(R.id.view_pb).visibility = View.VISIBLE
    }

    private fun noShowPb() {
        // The label is restored from a string resource, not from a saved copy of the earlier text.
        findViewById<Button>(R.id.btn_confirm).setText(R.string.activity_change_phone__text4)
        findViewById<Button>(R.id.btn_confirm).isEnabled = true
        findViewById<ProgressBar>(R.id.view_pb).visibility = View.GONE
    }
}
