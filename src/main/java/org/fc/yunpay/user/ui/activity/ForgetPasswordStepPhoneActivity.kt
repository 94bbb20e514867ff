/*
 * Starts password recovery from a phone number, with the country prefix held in UserInfoObject and
 * picked in SelfPickActivity. Confirm first asks the server whether the number is known through
 * userPbverify. Only on code 41000 does it chain into an SMS request through smsPbsend, and on
 * success it opens LoginCodeTwoActivity. showPb and noShowPb lock and unlock the confirm button
 * around this two-request chain, and every path through both callbacks ends by unlocking it. The
 * activity stays open through the later steps and is closed from the reset screen once the reset
 * succeeds.
 */
package org.fc.yunpay.user.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.common.extension.extStartActivityForResult
import com.mirinix.common.UserInfoObject
import com.sahooz.library.Country
import org.fc.yunpay.user.R
import org.fc.yunpay.user.activityjava.LoginCodeTwoActivity
import org.fc.yunpay.user.net.model.PbVerifyResp
import org.fc.yunpay.user.net.model.SmsPbsendResp
import retrofit2.Call
import retrofit2.Response

class ForgetPasswordStepPhoneActivity : BaseActivity() {

    override fun initView() {
        this.findViewById<ImageView>(org.fc.yunpay.user.R.id.iv_back).setOnClickListener {
            finish()
        }
        this.findViewById<Button>(org.fc.yunpay.user.R.id.btn_confirm).setOnClickListener(this)
        this.findViewById<TextView>(org.fc.yunpay.user.R.id.tv_phone_prefix).setOnClickListener(this)
        com.basiclib.utils.LibViewUtils.updateBtnStatus(this.findViewById<Button>(org.fc.yunpay.user.R.id.btn_confirm), this.findViewById<EditText>(org.fc.yunpay.user.R.id.et_phone))

        this.findViewById<TextView>(org.fc.yunpay.user.R.id.tv_one).setOnClickListener(this)
        this.findViewById<ImageView>(org.fc.yunpay.user.R.id.iv_phone_one).setOnClickListener(this)
        this.findViewById<ImageView>(org.fc.yunpay.user.R.id.iv_phone_more).setOnClickListener(this)
        // The stored code may or may not carry a plus sign, so it is stripped and added back once:
        // "44" and "+44" both show as "+44".
        this.findViewById<TextView>(org.fc.yunpay.user.R.id.tv_phone_prefix).text = "+" + UserInfoObject.addressCodeTwo.replace("+", "")
    }

    override fun getLayoutId(): Int {
        return org.fc.yunpay.user.R.layout.activity_forget_password_step_phone
    }

    override fun loadData() {

    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {
            org.fc.yunpay.user.R.id.btn_confirm -> {
                toNextStep()
            }
            // All four prefix views open the same country picker, whose result arrives in
            // onActivityResult.
            org.fc.yunpay.user.R.id.tv_one,
            org.fc.yunpay.user.R.id.iv_phone_one,
            org.fc.yunpay.user.R.id.iv_phone_more,
            org.fc.yunpay.user.R.id.tv_phone_prefix -> {
                this.extStartActivityForResult(org.fc.yunpay.user.ui.activity.SelfPickActivity::class.java)
            }
        }
    }

    /**
     * Runs only as the second request after the number has been verified, with the button still
     * locked from toNextStep. Each of its three outcomes (empty number, network failure, server
     * reply) calls noShowPb and dismisses the dialog, so the lock from toNextStep is released
     * here.
     */
    private fun getVerifyCode() {
        org.fc.yunpay.user.view.dlg.ProgressDialogManage.getInstance().createDialog(this)
        var req = org.fc.yunpay.user.net.model.SmsPbsendReq()
        req.mobile = this.findViewById<EditText>(org.fc.yunpay.user.R.id.et_phone).getText().toString().trim()
        // The server gets the prefix without the plus sign, taken from the label instead of
        // UserInfoObject, so it matches what the user sees.
        req.mobileprefix = this.findViewById<TextView>(org.fc.yunpay.user.R.id.tv_phone_prefix).text.toString().removePrefix("+")
        req.type = "11"
        // An empty number is rejected here, before any SMS request is sent.
        if (req.mobile.isNullOrEmpty()) {
            this.showToast(this.getString(org.fc.yunpay.user.R.string.activity_register_step_code__hint_phone))
            noShowPb()
            org.fc.yunpay.user.view.dlg.ProgressDialogManage.getInstance().dismissDialog()
            return
        }
        org.fc.yunpay.user.net.RetrofitClient.getNetWorkApi().smsPbsend(org.fc.yunpay.user.net.ConvertToBody.convertToBody(req))
                .enqueue(object : org.fc.yunpay.user.net.MyCallBack<org.fc.yunpay.user.net.model.SmsPbsendResp> {
                    override fun onSelfFailure(t: Throwable) {
                        noShowPb()
                        this.showToast(this@ForgetPasswordStepPhoneActivity.getString(R.string.common_msg_net_error))
                        org.fc.yunpay.user.view.dlg.ProgressDialogManage.getInstance().dismissDialog()
                    }

                    @RequiresApi(Build.VERSION_CODES.M)
                    override fun onSelfRespone(call: Call<org.fc.yunpay.user.net.model.SmsPbsendResp>, response: Response<SmsPbsendResp>, resp: SmsPbsendResp) {
                        noShowPb()
                        org.fc.yunpay.user.view.dlg.ProgressDialogManage.getInstance().dismissDialog()
                        // The next screen gets the bare number without prefix, and the activity
                        // stays on the back stack for the reset step to close.
                        if (resp.isSuccess()) {
                            val beans= org.fc.yunpay.user.beans.ForgetPassWordStepBeans()
                            var intent: Intent = Intent(this@ForgetPasswordStepPhoneActivity, LoginCodeTwoActivity::class.java)
                            beans.phone = req.mobile
                            beans.type = "12"
                            beans.activityType="1"
                            intent.putExtra("forget", beans)
                            startActivity(intent)
                        }else{
                            this.showToast(resp.msg)
                        }
                    }
                })
    }

    /**
     * Locks the button and shows the dialog before the verify call. Only the 41000 branch leaves
     * the button locked, because getVerifyCode takes over and releases it.
     */
    private fun toNextStep() {
        showPb()
        org.fc.yunpay.user.view.dlg.ProgressDialogManage.getInstance().createDialog(this)
        val phone = this.findViewById<EditText>(org.fc.yunpay.user.R.id.et_phone).text.toString().trim()
        var req = org.fc.yunpay.user.net.model.PbverifyReq()
        req.key = "mobile"
        // The value joins the prefix without the plus sign and the trimmed number with a dot:
        // "+44" and "12345" give "44.12345".
        req.value = this.findViewById<TextView>(org.fc.yunpay.user.R.id.tv_phone_prefix).text.toString().replace("+", "") + "." + phone
        org.fc.yunpay.user.net.RetrofitClient.getNetWorkApi().userPbverify(org.fc.yunpay.user.net.ConvertToBody.convertToBody(req)).enqueue(object : org.fc.yunpay.user.net.MyCallBack<org.fc.yunpay.user.net.model.PbVerifyResp> {
            // A network failure here only unlocks the button and shows no message.
            override fun onSelfFailure(t: Throwable) {
                noShowPb()
                org.fc.yunpay.user.view.dlg.ProgressDialogManage.getInstance().dismissDialog()
            }

            override fun onSelfRespone(call: Call<org.fc.yunpay.user.net.model.PbVerifyResp>, response: Response<PbVerifyResp>, body: PbVerifyResp) {
                org.fc.yunpay.user.view.dlg.ProgressDialogManage.getInstance().dismissDialog()
                when (body.code) {
                    "42000" -> {
                        this.showToast(this@ForgetPasswordStepPhoneActivity.getString(R.string.ForgetPasswordStepPhoneActivity_text1))
                        noShowPb()
                    }
                    // 41000 continues to sending the SMS code
                    "41000" -> {
                        getVerifyCode()
                    }
                    else -> {
                        noShowPb()
                        this.showToast(body.msg)
                    }
                }
            }
        })
    }

    /**
     * No check on requestCode, so any OK result is read as a picker reply. It needs a non-null
     * Intent with a "country" JSON extra, or data!! throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val gson = com.basiclib.XcSingletons.obtainGson()
            val country = gson.fromJson(data!!.getStringExtra("country"), Country::class.java)
            this.findViewById<TextView>(org.fc.yunpay.user.R.id.tv_phone_prefix).text = "+" + country.code
            // Writing back to UserInfoObject makes the chosen country the default that initView
            // shows the next time this screen opens.
            UserInfoObject.addressName = country.name
            UserInfoObject.addressCodeTwo = "+" + country.code
        }
    }

    private fun showPb() {
        this.findViewById<Button>(R.id.btn_confirm).setText("")
        this.findViewById<Button>(R.id.btn_confirm).isEnabled = false
        this.findViewById<ProgressBar>(R.id.view_pb).visibility = View.VISIBLE
    }

    /**
     * Puts back the button label, enables the button and hides the spinner, undoing showPb.
     */
    private fun noShowPb() {
        this.findViewById<Button>(R.id.btn_confirm).setText(R.string.login_text_9)
        this.findViewById<Button>(R.id.btn_confirm).isEnabled = true
        this.findViewById<ProgressBar>(R.id.view_pb).visibility = View.GONE
    }


}
