/*
 * Final step of password recovery, reached with a PbresetReq already partly filled by an earlier
 * screen. The user types the new password twice, each field with its own visibility checkbox.
 * Confirm checks that the two entries match, then sends both in the same request object through
 * userPbreset. On success it closes this screen and ForgetPasswordStepPhoneActivity through
 * AppManager, so the flow ends in one step.
 */
package org.fc.yunpay.user.ui.activity

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.basiclib.utils.AppManager
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.model.PbresetResp
import retrofit2.Call
import retrofit2.Response

class ForgetPasswordStepResetActivity : BaseActivity() {
    /**
     * Comes from the launching Intent and only gets its password fields in commit, so the request
     * keeps whatever else the earlier screen put in it.
     */
    lateinit var pbresetReq: org.fc.yunpay.user.net.model.PbresetReq

    override fun initView() {
        // If the extra is missing, the cast of null to a non-null type throws, so the launcher
        // must supply "parameter_forget_password".
        pbresetReq = intent.getSerializableExtra("parameter_forget_password") as org.fc.yunpay.user.net.model.PbresetReq
        this.findViewById<ImageView>(org.fc.yunpay.user.R.id.iv_back).setOnClickListener {
            finish()
        }
        this.findViewById<Button>(org.fc.yunpay.user.R.id.btn_confirm).setOnClickListener(this)
        this.findViewById<TextView>(org.fc.yunpay.user.R.id.tv_contact).setOnClickListener(this)
        // Checked applies WordReplacement, unchecked applies HideReturnsTransformationMethod,
        // which shows the text as typed. The same pattern repeats for the second field.
        this.findViewById<CheckBox>(org.fc.yunpay.user.R.id.cb_password).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                this.findViewById<EditText>(org.fc.yunpay.user.R.id.et_password).transformationMethod = org.fc.yunpay.user.utils.WordReplacement.getInstance()
            } else {
                this.findViewById<EditText>(org.fc.yunpay.user.R.id.et_password).transformationMethod = android.text.method.HideReturnsTransformationMethod.getInstance()
            }
        }
        this.findViewById<CheckBox>(org.fc.yunpay.user.R.id.cb_password_again).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                this.findViewById<EditText>(org.fc.yunpay.user.R.id.et_password_again).transformationMethod = org.fc.yunpay.user.utils.WordReplacement.getInstance()
            } else {
                this.findViewById<EditText>(org.fc.yunpay.user.R.id.et_password_again).transformationMethod = android.text.method.HideReturnsTransformationMethod.getInstance()
            }
        }
        com.basiclib.utils.LibViewUtils.updateBtnStatus(this.findViewById<Button>(org.fc.yunpay.user.R.id.btn_confirm),
                this.findViewById<EditText>(org.fc.yunpay.user.R.id.et_password),
                this.findViewById<EditText>(org.fc.yunpay.user.R.id.et_password_again))
    }

    override fun loadData() {
    }

    override fun getLayoutId(): Int {
        return org.fc.yunpay.user.R.layout.activity_forget_password_step_reset
    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {
            org.fc.yunpay.user.R.id.btn_confirm -> {
                showPb()
                // Both entries are compared after trimming, so "abc " and "abc" count as a match,
                // and a mismatch unlocks the button without a request.
                val psw = this.findViewById<EditText>(org.fc.yunpay.user.R.id.et_password).getText().toString().trim()
                val repsw = this.findViewById<EditText>(org.fc.yunpay.user.R.id.et_password_again).getText().toString()
                if (psw != repsw.trim()) {
                    noShowPb()
                    this.showToast(this.getString(org.fc.yunpay.user.R.string.RegisterStepPasswordActivity_toast1))
                    return;
                }
                commit()
            }
        }
    }

    private fun commit() {
        // The fields are read again and trimmed here rather than taken from the comparison, so
        // what is sent equals what was just checked.
        pbresetReq.password = this.findViewById<EditText>(org.fc.yunpay.user.R.id.et_password).getText().toString().trim()
        pbresetReq.repassword=this.findViewById<EditText>(org.fc.yunpay.user.R.id.et_password_again).getText().toString().trim()

        org.fc.yunpay.user.net.RetrofitClient.getNetWorkApi().userPbreset(org.fc.yunpay.user.net.ConvertToBody.convertToBody(pbresetReq))
                .enqueue(object : org.fc.yunpay.user.net.MyCallBack<org.fc.yunpay.user.net.model.PbresetResp> {
                    // A network failure only unlocks the button and shows no message.
                    override fun onSelfFailure(t: Throwable) {
                        noShowPb()
                    }

                    override fun onSelfRespone(call: Call<org.fc.yunpay.user.net.model.PbresetResp>, response: Response<PbresetResp>, body: PbresetResp) {
                        noShowPb()
                        if (body.isSuccess()) {
                            this.showToast(this@ForgetPasswordStepResetActivity.getString(R.string.common_msg_modify_succ))
                            // Closes the phone-entry screen that stayed on the back stack, then
                            // this one.
                            AppManager.getAppManager().finishActivity(ForgetPasswordStepPhoneActivity::class.java)
                            finish()
                            return
                        }
                        this.showToast(body.msg)
                    }
                })
    }

    private fun showPb() {
        this.findViewById<Button>(R.id.btn_confirm).setText("")
        this.findViewById<Button>(R.id.btn_confirm).isEnabled = false
        this.findViewById<ProgressBar>(R.id.view_pb).visibility = View.VISIBLE
    }

    /**
     * Undoes showPb, but the label it sets is the login string, not whatever the layout shows at
     * first.
     */
    private fun noShowPb() {
        this.findViewById<Button>(R.id.btn_confirm).setText(R.string.activity_login__login)
        this.findViewById<Button>(R.id.btn_confirm).isEnabled = true
        this.findViewById<ProgressBar>(R.id.view_pb).visibility = View.GONE
    }
}
