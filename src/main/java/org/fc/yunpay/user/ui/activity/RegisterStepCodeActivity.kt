/*
 * Runs the registration step where the user picks a country prefix, enters a phone number, asks
 * for an SMS code and confirms it before moving on to the password screen. Tapping get-code first
 * sends the prefixed number to userPbverify. Only when that returns code "10000" does smsPbsend go
 * out and a 60-second countdown start on the button. Confirm requires the protocol checkbox,
 * verifies the SMS code, then packs mobile, prefix and code into a PbregisterReq handed to
 * RegisterStepPasswordActivity. The agreement URL is fetched in loadData and kept in
 * CacheConstants, and the picked country is kept in UserInfoObject.
 */
package org.fc.yunpay.user.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.basiclib.XcSingletons
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.basiclib.utils.BundleUtils
import com.basiclib.utils.LibViewUtils
import com.common.extension.extStartActivityForResult
import com.google.gson.Gson
import com.mirinix.common.UserInfoObject
import com.sahooz.library.Country


import kotlinx.android.synthetic.main.activity_register_step_code.*

import org.fc.yunpay.user.R
import org.fc.yunpay.user.activityjava.webview.WebViewActivity
import org.fc.yunpay.user.constants.CacheConstants
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.PbVerifyResp
import org.fc.yunpay.user.net.model.PbregisterReq
import org.fc.yunpay.user.net.model.PbverifyReq
import org.fc.yunpay.user.net.model.SmsPbsendReq
import org.fc.yunpay.user.net.model.SmsPbsendResp
import org.fc.yunpay.user.net.model.SmsPbverifyReq
import org.fc.yunpay.user.net.model.SmsPbverifyResp
import org.fc.yunpay.user.net.model.SysPbagreResp
import org.fc.yunpay.user.net.model.SysPbconfResp
import org.fc.yunpay.user.utils.CountDownHelp
import org.fc.yunpay.user.utils.FastClickUtil
import org.fc.yunpay.user.view.dlg.ProgressDialogManage

import retrofit2.Call
import retrofit2.Response

class RegisterStepCodeActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_register_step_code
    }

    override fun initView() {
        iv_close.setOnClickListener { finish() }
        tv_select_prefix.setOnClickListener(this)
        btn_confirm.setOnClickListener(this)
        tv_get_code.setOnClickListener(this)
        tv_protocol.setOnClickListener(this)
        val et = listOf(et_phone, et_code)
        LibViewUtils.updateBtnStatus(btn_confirm, *et.toTypedArray())
        // Restores a country picked earlier in onActivityResult from the shared UserInfoObject;
        // with no stored name, the layout's own prefix text stays.
        if (UserInfoObject.addressName.isNotEmpty()) {
            tv_select_prefix.text = UserInfoObject.addressName
            tv_phone_prefix.text = UserInfoObject.addressCodeTwo
        }
    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.tv_select_prefix -> {
                extStartActivityForResult(SelfPickActivity::class.java)
            }
            R.id.btn_confirm -> {
                // Both network actions are skipped when FastClickUtil reports a fast click, so a
                // quick double tap does not send two requests.
                if (!FastClickUtil.isFastClick()) {
                    verifyCode()
                }
            }
            R.id.tv_get_code -> {
                if (!FastClickUtil.isFastClick()) {
                    verifyPhone()
                }
            }
            R.id.tv_protocol -> toProtocol()
        }
    }

    private fun getVerifyCode() {
        val requestBody = SmsPbsendReq()
        requestBody.mobile = et_phone.text.toString().trim()
        // The prefix is displayed with a plus, and removePrefix strips only a leading one, so
        // "+44" is sent as "44".
        requestBody.mobileprefix = tv_phone_prefix!!.text.toString().removePrefix("+")
        requestBody.type = "10"
        // The request object is built before this check, but an empty number returns here before
        // the button is disabled or anything is sent.
        if (requestBody.mobile.isNullOrEmpty()) {
            showToast( getString(R.string.activity_register_step_code__hint_phone))
            return
        }

        // Disabled before the call; both the failure path and an unsuccessful response re-enable
        // it, while on success the countdown takes over the button.
        tv_get_code.isEnabled = false

        RetrofitClient.getNetWorkApi().smsPbsend(ConvertToBody.convertToBody(requestBody)).enqueue(object : MyCallBack<SmsPbsendResp> {
            override fun onSelfFailure(t: Throwable) {
                    showToast(getString(R.string.common_msg_net_error))
                    tv_get_code.isEnabled = true
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onSelfRespone(call: Call<SmsPbsendResp>, response: Response<SmsPbsendResp>, body: SmsPbsendResp) {
                    if (body.isSuccess()) {
                        // The countdown is registered under the tag "ChangePhoneActivity", and
                        // onDestroy cancels by that same string, so the two must stay equal.
                        CountDownHelp.downWithTextView("ChangePhoneActivity", 60, findViewById(R.id.tv_get_code), this@RegisterStepCodeActivity as AppCompatActivity)
                    } else {
                        showToast( body.msg)
                        tv_get_code.isEnabled = true
                    }
            }
        })
    }

    private fun toProtocol() {
        // REGISTER_AGREEMENT is filled asynchronously by getAgreement, so a tap before that
        // response arrives, or after it failed, only shows a toast.
        if (CacheConstants.REGISTER_AGREEMENT.isNullOrEmpty()) {
            showToast( getString(R.string.common_msg_none))
            return
        }
        WebViewActivity.startActivity(this, getString(R.string.protocolRegister_title), CacheConstants.REGISTER_AGREEMENT,"1")
    }

    private fun verifyPhone() {
        // The dialog created here is dismissed in both callbacks below.
        ProgressDialogManage.getInstance().createDialog(this)

        val phone = et_phone!!.text.toString().trim()
        val code = et_code!!.text.toString().trim()
        val requestBody = PbverifyReq()
        requestBody.key = "mobile"
        // The value joins prefix digits and phone with a dot, for example "+44" and "7700" give
        // "44.7700"; replace drops every plus, not only a leading one.
        requestBody.value = tv_phone_prefix!!.text.toString().replace("+", "") + "." + phone


        RetrofitClient.getNetWorkApi().userPbverify(ConvertToBody.convertToBody(requestBody)).enqueue(object : MyCallBack<PbVerifyResp> {
            override fun onSelfFailure(t: Throwable) {
                    ProgressDialogManage.getInstance().dismissDialog()
            }

            override fun onSelfRespone(call: Call<PbVerifyResp>, response: Response<PbVerifyResp>, body: PbVerifyResp) {
                    ProgressDialogManage.getInstance().dismissDialog()
                    // Only the literal code "10000" lets the flow go on to sending the SMS; any
                    // other code shows the server message.
                    if ("10000" == body.code) {
                        getVerifyCode()
                    } else {
                        showToast( body.msg)
                    }
            }
        })
    }

    /**
     * 验证短信验证码
     */
    fun verifyCode() {
        // showPb locks the confirm button behind view_pb; every exit path below calls noShowPb,
        // which also dismisses the dialog created on the next line.
        showPb()
        ProgressDialogManage.getInstance().createDialog(this)

        val phone = et_phone!!.text.toString().trim()
        val code = et_code!!.text.toString().trim()

        val checkState = cb_protocol!!.isChecked
        // The checkbox is checked before any network call, so an unchecked box costs no request.
        if (!checkState) {
            noShowPb()
            showToast(getString(R.string.RegisterStepCodeActivity_toast1))
            return
        }

        val requestBody = SmsPbverifyReq()
        requestBody.mobile = phone
        requestBody.mobileprefix = tv_phone_prefix!!.text.toString().replace("+", "")
        requestBody.smscode = code

        RetrofitClient.getNetWorkApi().smsPbverify(ConvertToBody.convertToBody(requestBody)).enqueue(object : MyCallBack<SmsPbverifyResp> {
            override fun onSelfFailure(t: Throwable) {
                noShowPb()
            }

            override fun onSelfRespone(call: Call<SmsPbverifyResp>, response: Response<SmsPbverifyResp>, body: SmsPbverifyResp) {
                noShowPb()
                // On success the fields are read again in toNextPage, so the values passed on are
                // whatever the inputs hold at that moment.
                if (body.isSuccess()) {
                    toNextPage()
                } else {
                    showToast(body.msg)
                }
            }
        })
    }

    fun toNextPage() {
        val phone = et_phone!!.text.toString().trim()
        val code = et_code!!.text.toString().trim()
        val requestBody = PbregisterReq()
        requestBody.mobile = phone
        requestBody.mobileprefix = tv_phone_prefix!!.text.toString().replace("+", "")
        requestBody.smscode = code

        // The register request travels in the bundle under the key "parameter_register".
        startActivity(RegisterStepPasswordActivity::class.java, BundleUtils.createWith("parameter_register", requestBody))
    }

    override fun loadData() {
        getAgreement()
    }

    /**
     * 查询系统协议
     */
    private fun getAgreement() {
        // Posts an empty object as the body. The scan keeps overwriting on each "register" entry,
        // so the last match wins; configValue!! throws if that entry's value is null.
        RetrofitClient.getNetWorkApi().sysPbagre(ConvertToBody.convertToBody(Any())).enqueue(object : MyCallBack<SysPbagreResp> {
            override fun onSelfRespone(call: Call<SysPbagreResp>, response: Response<SysPbagreResp>, body: SysPbagreResp) {
                    if (body.isSuccess()) {
                        val list: List<SysPbconfResp.ConfObj>? = body.toData()
                        if (list != null && list.isNotEmpty()) {
                            for (one in list) {
                                if ("register" == one.configKey) {
                                    CacheConstants.REGISTER_AGREEMENT=one.configValue!!
                                }
                            }
                        }
                    }
            }

            // A failure is ignored, leaving the agreement unset so toProtocol falls back to its
            // toast.
            override fun onSelfFailure(t: Throwable) {

            }

        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any OK result is read as a country pick carrying Country
        // JSON in the "country" extra.
        if (resultCode == Activity.RESULT_OK) {
            val gson: Gson = XcSingletons.obtainGson()

            val country = gson.fromJson(data!!.getStringExtra("country"), Country::class.java)
            UserInfoObject.addressName = country.name
            // Stored with a leading plus for display; the request builders strip it again before
            // sending.
            UserInfoObject.addressCodeTwo = "+" + country.code
            tv_select_prefix.text = UserInfoObject.addressName
            tv_phone_prefix?.text = UserInfoObject.addressCodeTwo
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown started in getVerifyCode so it no longer updates this screen's
        // button after the activity is gone.
        CountDownHelp.cancelJob("ChangePhoneActivity")
    }

    private fun showPb() {
        // Clearing the text and disabling the button while view_pb shows blocks repeat submits
        // until noShowPb restores the label.
        btn_confirm.text = ""
        btn_confirm.isEnabled = false
        view_pb.visibility = View.VISIBLE
    }

    private fun noShowPb() {
        ProgressDialogManage.getInstance().dismissDialog()
        btn_confirm.setText(R.string.common_next_step)
        btn_confirm.isEnabled = true
        view_pb.visibility = View.GONE
    }
}
