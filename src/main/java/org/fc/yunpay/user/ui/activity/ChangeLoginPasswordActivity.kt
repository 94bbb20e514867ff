/*
 * Lets the user change their login password. Taps are routed through onNoShakeClick. Confirm puts
 * the button into a loading state and checks that both fields are non-blank after trimming.
 * commitToService then sends the request through Retrofit. The callback always restores the
 * button; on success it shows a toast and closes the screen, otherwise it shows the server's
 * message.
 */
package org.fc.yunpay.user.ui.activity

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText
import com.hjq.toast.ToastUtils
import org.fc.yunpay.user.R
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.SysPbconfResp
import org.fc.yunpay.user.net.model.UserPbpwdReq
import org.fc.yunpay.user.utils.CountDownHelp
import retrofit2.Call
import retrofit2.Response

/**
 * Description:修改登录密码
 */
class ChangeLoginPasswordActivity : BaseActivity() {
    /**
     * Registers this activity as the click listener for the confirm button, both clear icons and
     * the two text links, so their taps reach onNoShakeClick.
     */
    override fun initView() {
        setTitleBackground(resources.getColor(R.color.white))
        setLeftImageOnclick() {
            finish()
        }
        setTitleText(R.string.page_title_ChangeLoginPassword)
        findViewById<Button>(R.id.btn_confirm).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_clear_old).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_clear_new).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_help).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_my_service).setOnClickListener(this)
    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.iv_clear_old -> {
                findViewById<EditText>(R.id.et_old_password).setText("")
            }
            R.id.iv_clear_new -> {
                findViewById<EditText>(R.id.et_new_password).setText("")
            }
            R.id.btn_confirm -> {
                // The progress state starts before validation, so each early return must call
                // noShowPb, or the button would stay disabled with no label.
                showPb()
                // This checks the trimmed text, which is what commitToService sends.
                if (findViewById<EditText>(R.id.et_old_password).text.toString().trim().isEmpty()) {
                    noShowPb()
                    showToast(this, getString(R.string.activity_change_login_password__old_hint))
                    return
                }
                if (findViewById<EditText>(R.id.et_new_password).text.toString().trim().isEmpty()) {
                    noShowPb()
                    showToast(this, getString(R.string.activity_change_login_password__new_hint))
                    return
                }
                commitToService()
            }
            R.id.tv_my_service -> {//联系客服
                startActivity(ServiceActivity::class.java)
            }
        }
    }

    private fun commitToService() {
        // Both password fields are trimmed here exactly as in validation, so leading or trailing
        // spaces are never sent.
        var reqData = UserPbpwdReq()
        reqData.oldpassword = findViewById<EditText>(R.id.et_old_password).text.toString().trim()
        reqData.newpassword = findViewById<EditText>(R.id.et_new_password).text.toString().trim()
        // The confirmation value is read from the same new-password field, so it always equals
        // newpassword.
        reqData.renewpassword = findViewById<EditText>(R.id.et_new_password).text.toString().trim()

        // The request object is converted to a body and the call is queued asynchronously; the
        // callbacks below run when it completes.
        RetrofitClient.getNetWorkApi().userPbpwd(ConvertToBody.convertToBody(reqData))
            .enqueue(object : MyCallBack<SysPbconfResp> {
                // On a network failure the button is only re-enabled, and no message is shown.
                override fun onSelfFailure(t: Throwable) {
                    noShowPb()
                }

                override fun onSelfRespone(call: Call<SysPbconfResp>, response: Response<SysPbconfResp>, t: SysPbconfResp) {
                    noShowPb()
                    // The server result decides the outcome: success shows a toast and closes the
                    // screen, and anything else keeps the screen open with t.msg shown.
                    if (t.isSuccess()) {
                        ToastUtils.show(getString(R.string.common_msg_modify_succ))
                        finish()
                    } else {
                        showToast(this, t.msg)
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        CountDownHelp.cancelJob("ChangePhoneActivity")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_login_password
    }



    override fun loadData() {

    }


    /**
     * Clears the label and disables the button so a second tap cannot resend while the request
     * runs, then shows the spinner.
     */
    private fun showPb() {
        findViewById<Button>(R.id.btn_confirm).text = ""
        findViewById<Button>(R.id.btn_confirm).isEnabled = false
        findViewById<ProgressBar>(R.id.view_pb).visibility = View.VISIBLE
    }

    private fun noShowPb() {
        // Restores the label from the string resource that showPb cleared.
        findViewById<Button>(R.id.btn_confirm).setText(R.string.activity_change_login_password__next)
        findViewById<Button>(R.id.btn_confirm).isEnabled = true
        findViewById<ProgressBar>(R.id.view_pb).visibility = View.GONE
    }
}
