/*
 * Lets a user set a password, taking a registration request built on an earlier step from the
 * intent extra, checking that the two entered passwords match, and posting the request to the
 * set-password endpoint. Confirm taps go through onNoShakeClick, which calls toRegister.
 * toRegister shows a loading dialog and queues the call, and its callback undoes the button
 * spinner and the dialog. showPb and noShowPb are the only code that switches the confirm button
 * between its busy and idle states.
 */
package org.fc.yunpay.user.ui.activity

import android.view.View
import com.android.tu.loadingdialog.LoadingDailog
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.common.SPUtils
import kotlinx.android.synthetic.main.activity_register_step_password.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.PbregisterReq
import org.fc.yunpay.user.net.model.PbregisterResp
import retrofit2.Call
import retrofit2.Response

class RegisterStepPasswordActivity : BaseActivity() {
    /**
     * The request the code step filled in (under "parameter_register"), or an empty one when the
     * screen opens without it. It is reused across taps, and each confirm overwrites both password
     * fields before sending.
     */
    private val pbregisterReq by lazy { intent.getSerializableExtra("parameter_register") as? PbregisterReq ?: PbregisterReq() }
    override fun getLayoutId() = R.layout.activity_register_step_password

    override fun initView() {
        iv_back_close.setOnClickListener { finish() }
        // The activity itself is passed as the listener, so taps reach onNoShakeClick.
        btn_confirm.setOnClickListener(this)
    }

    override fun loadData() {
    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.btn_confirm -> {
                // The spinner is shown before validation, so the mismatch branch has to call
                // noShowPb again before returning.
                showPb()
                val pswStr = et_password.editText.text.toString().trim()
                val pswConfirmStr = et_password_again.editText.text.toString().trim()
                // Only equality of the trimmed strings is checked, so two empty fields pass and
                // are sent.
                if (pswStr != pswConfirmStr) {
                    noShowPb()
                    showToast(getString(R.string.RegisterStepPasswordActivity_toast1))
                    return
                }
                pbregisterReq.password = pswStr
                pbregisterReq.confirmPassword = pswConfirmStr
                toRegister()
            }
        }
    }

    private fun toRegister() {

        val layoutDialog = LoadingDailog.Builder(this).setMessage(resources.getString(R.string.share_text_10)).create()
        layoutDialog.show()
        // The request is serialised into a body and queued asynchronously, so the screen stays
        // open until a callback runs.
        RetrofitClient.getNetWorkApi().userPbsetpassword(ConvertToBody.convertToBody(pbregisterReq)).enqueue(object : MyCallBack<PbregisterResp> {
            override fun onSelfRespone(call: Call<PbregisterResp>, response: Response<PbregisterResp>, resp: PbregisterResp) {
                noShowPb()
                layoutDialog.dismiss()
                showToast(response.body()!!.msg)
                // Only on success is the set-password flag stored as "1" and the screen closed. On
                // a failed response, the server message is shown and the user can retry.
                if (resp.isSuccess()) {
                    SPUtils.saveValue("key_IS_SET_PASSWORD", "1")
                    finish()
                }
            }

            // A transport failure resets the UI without any message.
            override fun onSelfFailure(t: Throwable) {
                noShowPb()
                layoutDialog.dismiss()
            }
        })
    }

    private fun showPb() {
        // The label is cleared while the progress view covers the button, and noShowPb restores it
        // to R.string.btn_yes.
        btn_confirm.text = ""
        btn_confirm.isEnabled = false
        view_pb.visibility = View.VISIBLE
    }

    private fun noShowPb() {
        btn_confirm.setText(R.string.btn_yes)
        btn_confirm.isEnabled = true
        view_pb.visibility = View.GONE
    }
}
