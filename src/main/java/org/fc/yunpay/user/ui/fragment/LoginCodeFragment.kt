/*
 * Handles phone-number login with an SMS code. initView wires the clicks and passes the confirm
 * button and both input fields to LibViewUtils.updateBtnStatus, and onNoShakeClick sends each
 * click to one action: request a code, log in, switch to password login, or pick a country. A
 * picked country comes back as JSON, is stored in UserInfoObject and shown as the prefix, which
 * both requests read back from tv_prefix. After a code is sent, a countdown tagged
 * "LoginCodeFragment" takes over the send button, and onDestroy cancels it by that tag.
 */
package org.fc.yunpay.user.ui.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText

import com.basiclib.XcSingletons
import com.basiclib.base.BaseFragment
import com.basiclib.extension.showToast
import com.basiclib.utils.LibViewUtils
import com.common.extension.extStartActivityForResult
import com.common.extension.showToast
import com.mirinix.common.UserInfoObject
import com.sahooz.library.Country

import kotlinx.android.synthetic.main.fragment_login_code.*

import org.fc.yunpay.user.R
import org.fc.yunpay.user.common.MyApplication
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.PbloginReq
import org.fc.yunpay.user.net.model.PbloginResp
import org.fc.yunpay.user.net.model.SmsPbsendReq
import org.fc.yunpay.user.net.model.SmsPbsendResp
import org.fc.yunpay.user.ui.activity.LoginActivity
import org.fc.yunpay.user.ui.activity.SelfPickActivity
import org.fc.yunpay.user.utils.AppUtils
import org.fc.yunpay.user.utils.CountDownHelp
import org.fc.yunpay.user.utils.FastClickUtil

import retrofit2.Call
import retrofit2.Response

class LoginCodeFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_login_code
    }

    override fun loadData() {
    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {
            // The cast requires the host to be LoginActivity; any other host throws
            // ClassCastException.
            R.id.tv_password_login -> {
                (activity as LoginActivity).changeToPasswordLogin()
            }
            R.id.tv_get_code -> {
                getVerifyCode()
            }
            R.id.btn_confirm -> {
                // Rapid repeat taps on confirm are dropped here, while the send-code button is
                // guarded by disabling it instead.
                if (!FastClickUtil.isFastClick()) {
                    login()
                }
            }
            R.id.tv_select_prefix -> {
                //跳转页面
                extStartActivityForResult(SelfPickActivity::class.java)
            }
        }
    }

    override fun initView() {

        tv_password_login.setOnClickListener(this)
        btn_confirm.setOnClickListener(this)
        // tv_get_code is null-checked here and again in getVerifyCode, so both steps are skipped
        // when the view is absent.
        if (tv_get_code != null) {
            tv_get_code.setOnClickListener(this)
        }
        tv_select_prefix.setOnClickListener(this)

        val mEditTexts = arrayOf<EditText>(et_phone, et_code)
        LibViewUtils.updateBtnStatus(btn_confirm, *mEditTexts)

        // A country chosen earlier stays in UserInfoObject, so a non-empty name restores both
        // labels whenever the view is rebuilt.
        if (UserInfoObject.addressName.length > 0) {
            tv_select_prefix.text = UserInfoObject.addressName
            tv_prefix.text = UserInfoObject.addressCodeTwo
        }
    }

    private fun getVerifyCode() {
        var request = SmsPbsendReq()
        request.mobile = et_phone.getText().toString().trim()
        // The label keeps a leading plus, so "+86" is sent as "86".
        request.mobileprefix = tv_prefix.getText().toString().removePrefix("+")
        request.type = "11"//固定左至

        // Only the phone number is checked; the prefix and type are sent as they are.
        if (request.mobile.isNullOrEmpty()) {
            showToast(getString(R.string.activity_register_step_code__hint_phone))
            return
        }


        if (tv_get_code != null) {


            // The button is disabled before the call to block repeated sends. It is turned back on
            // when the request fails, and by the countdown once a code has been sent.
            tv_get_code.isEnabled = false

            RetrofitClient.getNetWorkApi().smsPbsend(ConvertToBody.convertToBody(request)).enqueue(object : MyCallBack<SmsPbsendResp> {
                override fun onSelfRespone(
                    call: Call<SmsPbsendResp>,
                    response: Response<SmsPbsendResp>,
                    body: SmsPbsendResp
                ) {
                    // When the server reports failure, its message is shown and the button is
                    // re-enabled so the user can try again.
                    if (!body.isSuccess()) {
                        showToast(body.msg)
                        tv_get_code.isEnabled = true
                    } else {
                        // On success a countdown of 60 tagged "LoginCodeFragment" drives
                        // tv_get_code; the same tag is used in onDestroy to cancel it.
                        CountDownHelp.downWithTextView("LoginCodeFragment", 60, tv_get_code, this@LoginCodeFragment)
                    }
                }

                override fun onSelfFailure(t: Throwable) {
                    showToast(getString(R.string.common_msg_net_error))
                    tv_get_code.isEnabled = true
                }

                // Besides MyCallBack's own handling, a ConnectException re-enables the button
                // here, and onSelfFailure re-enables it too.
                override fun onFailure(call: Call<SmsPbsendResp>, t: Throwable) {
                    super.onFailure(call, t)
                    if (t is java.net.ConnectException) tv_get_code.isEnabled = true
                }

                override fun onResponse(call: Call<SmsPbsendResp>, response: Response<SmsPbsendResp>) {
                    super.onResponse(call, response)
                }
            })
        }
    }

    /**
     * Builds a PbloginReq with prefix, phone, SMS code and device id, then gives a successful
     * reply to LoginActivity.loginSuccess or shows the server message.
     */
    fun login() {
        val params = PbloginReq("1")
        // replace drops every plus sign, not only a leading one; for "+86" this gives "86", the
        // same as removePrefix in getVerifyCode.
        params.mobileprefix = tv_prefix.getText().toString().replace("+", "")
        params.mobile = et_phone.getText().toString().trim()
        params.smscode = et_code.getText().toString().trim()
        params.identification = AppUtils.getDeviceId(MyApplication.mContext)
        RetrofitClient.getNetWorkApi().userPblogin(ConvertToBody.convertToBody(params)).enqueue(object : MyCallBack<PbloginResp> {
            override fun onSelfRespone(call: Call<PbloginResp>, response: Response<PbloginResp>, body: PbloginResp) {
                if (body.isSuccess()) {
                    // The activity is checked because the reply can arrive after the fragment has
                    // been detached.
                    if (activity != null) {
                        (activity as LoginActivity).loginSuccess(body)
                    }
                } else {
                    showToast(body.msg)
                }
            }

            override fun onSelfFailure(t: Throwable) {
                showToast(getString(R.string.common_msg_net_error))
            }

            override fun onFailure(call: Call<PbloginResp>, t: Throwable) {
                super.onFailure(call, t)
            }

            override fun onResponse(call: Call<PbloginResp>, response: Response<PbloginResp>) {
                super.onResponse(call, response)
            }

        })

    }

    /**
     * requestCode is not checked, so any RESULT_OK result is read as a country pick, and data must
     * then carry a "country" JSON extra or the !! throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            val gson = XcSingletons.obtainGson()
            val country = gson.fromJson<Country>(
                data!!.getStringExtra(
                    "country"
                ),
                Country::class.java
            )
            var addressName = country.name
            UserInfoObject.addressName = addressName
            // The code is stored with a plus, so code 86 becomes "+86", which the requests strip
            // again before sending.
            UserInfoObject.addressCodeTwo = "+" + country.code
            tv_select_prefix.text = UserInfoObject.addressName
            tv_prefix.text = UserInfoObject.addressCodeTwo

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling by tag stops the countdown from touching tv_get_code after the fragment is
        // gone.
        CountDownHelp.cancelJob("LoginCodeFragment")//销毁
    }
}
