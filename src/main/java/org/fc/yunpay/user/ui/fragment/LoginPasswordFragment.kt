/*
 * Handles login with an account name and password. Both fields are limited to a fixed character
 * set, and the confirm button is enabled only while neither field is empty. Confirming builds a
 * PbloginReq from the trimmed input and the device id, then sends it asynchronously through
 * RetrofitClient. On success the response body goes to the host LoginActivity; on an error reply
 * or a network failure a toast is shown.
 */
package org.fc.yunpay.user.ui.fragment

import android.text.Editable
import android.view.View
import com.basiclib.base.BaseFragment
import com.basiclib.listener.TextWatcherAfter
import com.basiclib.utils.LibViewUtils
import com.common.extension.showToast
import kotlinx.android.synthetic.main.fragment_login_password.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.PbloginReq
import org.fc.yunpay.user.net.model.PbloginResp
import org.fc.yunpay.user.ui.activity.LoginActivity
import org.fc.yunpay.user.utils.AppUtils
import org.fc.yunpay.user.utils.FastClickUtil
import org.fc.yunpay.user.utils.StringUtils
import retrofit2.Call
import retrofit2.Response

/**
 * 账号密码登录
 */
class LoginPasswordFragment : BaseFragment() {

    override fun initView() {
        tv_code_login.let {
            it.setOnClickListener(this)
        }
        btn_confirm.let {
            it.setOnClickListener(this)
        }
        et_password.let {
            it.addTextChangedListener(object : TextWatcherAfter() {
                override fun afterTextChanged(s: Editable?) {
                    // Both watchers run the same check, so an edit to either field updates the
                    // button from the current content of both.
                    btn_confirm.isEnabled = LibViewUtils.notEmptyContent(et_username, et_password)
                }
            })
        }
        et_username.let {
            it.addTextChangedListener(object : TextWatcherAfter() {
                override fun afterTextChanged(s: Editable?) {
                    btn_confirm.isEnabled = LibViewUtils.notEmptyContent(et_username, et_password)
                }
            })
        }

        // Restrict both inputs to the allowed character set
        StringUtils.setDigits("abcdefghijklmnopqrstuvwxyz1234567890ABCDEFGHJIKLMNOPQRSTUVWXYZ~!@#\$%^&*()\t[]{}<>_\t+\u2212=<>.,:;?-...\u2013/\\|\"\"''", et_username)
        StringUtils.setDigits("abcdefghijklmnopqrstuvwxyz1234567890ABCDEFGHJIKLMNOPQRSTUVWXYZ~!@#\$%^&*()\t[]{}<>_\t+\u2212=<>.,:;?-...\u2013/\\|\"\"''", et_password)
    }

    override fun getLayoutId() = R.layout.fragment_login_password

    override fun loadData() {
    }

    /**
     * Handles taps on the two views whose listeners are set in initView.
     */
    override fun onNoShakeClick(v: View) {
        when (v.id) {
            // Casts the host to LoginActivity, so any other host activity would throw a
            // ClassCastException here.
            R.id.tv_code_login -> {
                (activity as LoginActivity).changeToCodeLogin()
            }
            R.id.btn_confirm -> {
                // login runs only when FastClickUtil.isFastClick() returns false.
                if(!FastClickUtil.isFastClick())
                    login()
            }
        }
    }

    fun login() {
        // Trimming means leading and trailing spaces never reach the request.
        var request = PbloginReq("0").also {
            it.loginname = et_username.text.toString().trim()
            it.password = et_password.text.toString().trim()

            // An empty device id is sent as an empty identification.
            var id = AppUtils.getDeviceId(MyApplication.mContext)
            if (id.isNotEmpty()) {
                it.identification = id
            } else {
                it.identification = ""
            }
        }
        // The call is enqueued, so the callbacks run later and the fragment may be detached by
        // then.
        RetrofitClient.getNetWorkApi().userPblogin(ConvertToBody.convertToBody(request)).enqueue(object : MyCallBack<PbloginResp> {
            override fun onSelfRespone(call: Call<PbloginResp>, response: Response<PbloginResp>, body: PbloginResp) {
                if (body.isSuccess()) {
                    // activity is null once the fragment is detached, and this check keeps the
                    // cast from running on null.
                    if (activity != null)
                        (activity as LoginActivity).loginSuccess(body)
                } else {
                    showToast(body.msg)
                }
            }

            override fun onSelfFailure(t: Throwable) {
                if (activity != null)
                    // Falls back to toString() when the throwable has no message.
                    showToast(t.message ?: t.toString())
            }
        })
    }

}
