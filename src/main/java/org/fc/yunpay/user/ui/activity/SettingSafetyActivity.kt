/*
 * Runs the account security settings screen, where a tap on a row opens a sub-screen or starts a
 * WeChat or Alipay binding flow. getUserInfo loads the account state into toData and the row
 * labels, and the binding rows do nothing until toData is set. Each binding path, whether the
 * confirm dialog on an already bound account, the Umeng WeChat callback or the Alipay handler,
 * ends in getUsetPbtpb. A code 10000 reply from that call refreshes the screen through
 * getUserInfo. The payment password check in getPassword leads to getLogout, which clears the
 * session and returns to login.
 */
package org.fc.yunpay.user.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.support.annotation.RequiresApi
import android.text.TextUtils
import android.view.View

import com.alipay.sdk.app.AuthTask
import com.aliyun.common.utils.ToastUtil
import com.basiclib.base.BaseActivity
import com.basiclib.utils.AppManager
import com.basiclib.utils.EncryptionUtils
import com.common.SPUtils
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleBackground
import com.common.extension.setTitleText
import com.hjq.toast.ToastUtils
import com.mirinix.common.UserInfoObject
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA

import kotlinx.android.synthetic.main.activity_setting_safety.*

import org.fc.yunpay.user.R
import org.fc.yunpay.user.activityjava.LoginActivityJava
import org.fc.yunpay.user.activityjava.MoneyPassThreeWordActivity
import org.fc.yunpay.user.activityjava.MoneyPassWordActivity
import org.fc.yunpay.user.beans.AuthResult
import org.fc.yunpay.user.common.UserSettingObject
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.LogoutResp
import org.fc.yunpay.user.net.model.TradePbuwdaReq
import org.fc.yunpay.user.net.model.TradePbuwdaResp
import org.fc.yunpay.user.net.model.UserInfoReq
import org.fc.yunpay.user.net.model.UserInfoResp
import org.fc.yunpay.user.net.model.UserPbtpbReq
import org.fc.yunpay.user.net.model.UserPbtpbResp
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper
import org.fc.yunpay.user.view.dlg.IDialogResultListener
import org.fc.yunpay.user.view.dlg.NewsDialogFragmentHelper

import java.util.Objects

import retrofit2.Call
import retrofit2.Response

class SettingSafetyActivity : BaseActivity() {
    /**
     * Holds the last account data loaded by getUserInfo. It stays null until that request returns
     * code 10000, and the binding branches of onNoShakeClick check it before use.
     */
    var toData: UserInfoResp.Data? = null
    var umShareAPI: UMShareAPI? = null
    /**
     * Registers this activity as the click listener for every tappable row. It also sets up Umeng
     * so that getPlatformInfo runs authorization before it returns user info.
     */
    override fun initView() {
        setLeftImageOnclick { finish() }
        setTitleText(getString(R.string.page_title_SettingSafety))
        setTitleBackground(resources.getColor(R.color.white))
        tv_change_phone.setOnClickListener(this)
        tv_without_password.setOnClickListener(this)
        ll_device_lock.setOnClickListener(this)
        tv_change_question.setOnClickListener(this)
        tv_change_question_two.setOnClickListener(this)
        tv_setting_login_password.setOnClickListener(this)
        rl_set_wx_binding.setOnClickListener(this)
        rl_set_zfb_binding.setOnClickListener(this)
        rl_set_authority_authorization.setOnClickListener(this)


        umShareAPI = UMShareAPI.get(this)
        val config = UMShareConfig()
        config.isNeedAuthOnGetUserInfo(true)
        UMShareAPI.get(this).setShareConfig(config)

    }

    @SuppressLint("NewApi")
    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.tv_change_phone -> startActivity(ChangePhoneActivity::class.java)
            R.id.tv_without_password -> startActivity(WithoutCodeActivity::class.java)
            R.id.ll_device_lock -> startActivity(DeviceLockActivity::class.java)
            // The choice here reads UserInfoObject.issetpay, not toData, so the screen opened can
            // follow a different source than the label set in getUserInfo. Only the exact value
            // "0" leads to MoneyPassWordActivity.
            R.id.tv_change_question -> if (UserInfoObject.issetpay == "0") startActivity(MoneyPassWordActivity::class.java) else startActivity(
                MoneyPassThreeWordActivity::class.java
            )
            R.id.tv_change_question_two -> if (UserInfoObject.issetpay == "0") startActivity(MoneyPassWordActivity::class.java) else getPassword()
            // Reads the same preference flag as onResume, so the screen opened always matches the
            // label shown after the last resume.
            R.id.tv_setting_login_password -> if (SPUtils.getString("key_IS_SET_PASSWORD") == "0") {
                startActivity(RegisterStepPasswordActivity::class.java)
            } else {
                startActivity(ChangeLoginPasswordActivity::class.java)
            }
            R.id.rl_set_wx_binding -> {
                // This return exits the whole click handler, so a tap on this row before
                // getUserInfo succeeds is ignored.
                if (toData == null) return
                if (toData!!.isWxAuth == "1") {
                    // On an account that is already bound, the user must answer "yes" in the
                    // dialog, and then type "1" is sent with an empty token. Any other dialog
                    // result does nothing.
                    EditSystemDialogFragmentHelper.showBindingWxDialog(supportFragmentManager,
                        object : IDialogResultListener<String> {
                            override fun onDataResult(it: String) {
                                if (it == "yes") {
                                    getUsetPbtpb("", "1")
                                }
                            }
                        },false)

                } else {
                    // Starts WeChat authorization. The result arrives in authListener, which
                    // submits the openid.
                    umShareAPI!!.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener)
                }

            }
            R.id.rl_set_zfb_binding -> {
                if (toData == null) return
                if (toData!!.isZfbAuth == "1") {
                    EditSystemDialogFragmentHelper.showBindingWxDialog(supportFragmentManager,
                        object : IDialogResultListener<String> {
                            override fun onDataResult(it: String) {
                                if (it == "yes") {
                                    getUsetPbtpb("", "2")
                                }
                            }
                        },false)
                } else {
                    // On an account that is not bound, Alipay authorization starts with a server
                    // request for the auth parameters.
                    getAutoInfoMessage()
                }
            }
            R.id.rl_set_authority_authorization -> toSelfSetting(this)
        }

    }

    /**
     * Loads the account state each time the base class calls loadData.
     */
    override fun loadData() {
        getUserInfo()

    }


    /**
     * Re-reads the preference on every resume, so the label updates after the user comes back from
     * setting or changing the login password.
     */
    override fun onResume() {
        super.onResume()
        if (SPUtils.getString("key_IS_SET_PASSWORD") == "0") {
            tv_setting_login_password.setText(R.string.login_text_29)
        } else {
            tv_setting_login_password.setText(R.string.activity_setting_safety__text2)
        }
    }

    /**
     * Shows the password input dialog. The entered text is hashed with MD5 and sent together with
     * the stored user name and hdtype "1".
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun getPassword() {

        NewsDialogFragmentHelper.showInputPassWordDialog(supportFragmentManager,
            object : IDialogResultListener<String> {
                override fun onDataResult(it: String) {
                    val req = TradePbuwdaReq()
                    req.password = EncryptionUtils.md5(it)
                    req.loginname = UserInfoObject.userName
                    req.hdtype = "1"
                    // Uses a plain Retrofit Callback instead of MyCallBack, so body() can be null.
                    // A null body counts as failure and falls back to the HTTP status message.
                    // requireNonNull throws if the request body could not be built.
                    RetrofitClient.getPayApi().pbpay(Objects.requireNonNull(ConvertToBody.convertToBody(req)))
                        .enqueue(object : retrofit2.Callback<TradePbuwdaResp> {
                            override fun onResponse(
                                call: Call<TradePbuwdaResp>,
                                response: Response<TradePbuwdaResp>
                            ) {
                                if (response.body()?.isSuccess() == true) {
                                    // Only a body whose isSuccess() returns true leads on to
                                    // logout.
                                    getLogout()
                                } else {
                                    ToastUtils.show(response.body()?.msg ?: response.message())
                                }
                            }

                            override fun onFailure(call: Call<TradePbuwdaResp>, t: Throwable) {
                                ToastUtils.show(t.message ?: t.toString())
                            }
                        })


                }
            },true)
    }


    /**
     * Sends an empty body to the logout endpoint. On code 10000 it resets local user state before
     * it leaves the screen.
     */
    fun getLogout(){
        RetrofitClient.getNetWorkApi().getLogout(ConvertToBody.convertToBody(Any()))
            .enqueue(object : MyCallBack<LogoutResp> {
                override fun onSelfRespone(
                    call: Call<LogoutResp>,
                    response: Response<LogoutResp>,
                    body: LogoutResp
                ) {
                    if (body.code == "10000") {
                        UserInfoObject.logout()
                        // Clears the stored intent content and sets the first-install flag, so the
                        // next start does not reuse the old session's values.
                        com.blankj.utilcode.util.SPUtils.getInstance().put("KEY_INTENT_COTENT", "")
                        UserSettingObject.isFristInstallTwo = true
                        // The login screen is started first. Then AppManager is asked to finish
                        // all activities, and this one finishes itself.
                        startActivity(LoginActivityJava::class.java)
                        AppManager.getAppManager().finishAllActivity()
                        finish()
                    } else {
                        ToastUtils.show(body.msg)
                    }
                }

                // Network failures are ignored here, so the user stays on this screen with no
                // message.
                override fun onSelfFailure(t: Throwable) {
                }
            })
    }

    //跳转到本应用的详情设置页
    fun toSelfSetting(context: Context) {
        // NEW_TASK is added because the passed context may not be an activity.
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The two branches together cover every SDK level. GINGERBREAD and later use the standard
        // application details action with a package: URI. FROYO and earlier target the settings
        // component directly and pass the package name as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", context.packageName, null)
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.action = Intent.ACTION_VIEW
            intent.setClassName(
                "com.android.settings",
                "com.android.setting.InstalledAppDetails"
            )
            intent.putExtra(
                "com.android.settings.ApplicationPkgName",
                context.packageName
            )
        }
        context.startActivity(intent)
    }


    /**
     * Sends an empty body and, on code 10000, stores the result in toData and updates three row
     * labels. Any other code shows the server message, and failures are ignored.
     */
    fun getUserInfo() {
        RetrofitClient.getNetWorkApi().userPbinfo(ConvertToBody.convertToBody(Any()))
            .enqueue(object : MyCallBack<UserInfoResp> {
                override fun onSelfRespone(
                    call: Call<UserInfoResp>,
                    response: Response<UserInfoResp>,
                    body: UserInfoResp
                ) {
                    if (body.code == "10000") {
                        toData = body.toData()
                        // Only "1" counts as bound. Any other value, such as "0", an empty string
                        // or null, shows the not-bound text.
                        if (toData!!.isWxAuth == "1") {
                            tv_set_wx_binding_type.setText(R.string.binding_we_chat_text_7)
                        } else {
                            tv_set_wx_binding_type.setText(R.string.binding_we_chat_text_8)
                        }
                        if (toData!!.isZfbAuth == "1") {
                            tv_set_zfb_binding_type.setText(R.string.binding_we_chat_text_7)
                        } else {
                            tv_set_zfb_binding_type.setText(R.string.binding_we_chat_text_8)
                        }
                        // Here "1" picks text5 and any other value picks text4. This label follows
                        // the server data, while the click at tv_change_question follows
                        // UserInfoObject.
                        if (toData!!.issetpay == "1"){
                            tv_change_question.text = getString(R.string.activity_setting_safety__text5)
                        }else{
                            tv_change_question.text = getString(R.string.activity_setting_safety__text4)
                        }

                    } else {
                        ToastUtils.show(body.msg)
                    }
                }

                override fun onSelfFailure(t: Throwable) {

                }
            })
    }

    /**
     * Umeng callback for the WeChat authorization started in onNoShakeClick. Only the WEIXIN
     * platform is handled, and the openid found is submitted with type "1".
     */
    var authListener: UMAuthListener = object : UMAuthListener {
        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                // If the map has no openid, toString on null gives the text "null", and that text
                // is stored and submitted.
                val s = data["openid"].toString()
                UserInfoObject.getWxOpenId = s
                getUsetPbtpb(s, "1")
            }
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            ToastUtil.showToast(this@SettingSafetyActivity, "失败" + t)
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            ToastUtil.showToast(this@SettingSafetyActivity, "取消了")
        }

        override fun onStart(platform: SHARE_MEDIA) {
        }
    }

    /**
     * Submits a binding request for the given type. The token is the openid or Alipay user id
     * after authorization, or empty when it comes from the already-bound confirm dialog.
     */
    fun getUsetPbtpb(openid: String, type: String) {
        //提交绑定类型：1微信 2 支付宝
        val req = UserPbtpbReq()
        req.thirdPartyType = type
        req.thirdPartyToken = openid
        RetrofitClient.getNetWorkApi().userPbtpb(ConvertToBody.convertToBody(req))
            .enqueue(object : MyCallBack<UserPbtpbResp> {
                override fun onSelfRespone(
                    call: Call<UserPbtpbResp>,
                    response: Response<UserPbtpbResp>,
                    body: UserPbtpbResp
                ) {
                    if (body.code == "10000") {
                        // On code 10000, toData and the labels are reloaded so the next tap sees
                        // the new binding state.
                        getUserInfo()
                    } else if (body.code == "10001") {
                        // Code 10001 shows a separate dialog whose result is ignored.
                        EditSystemDialogFragmentHelper.showYesBindingWxDialog(supportFragmentManager,
                            object : IDialogResultListener<String> {
                                override fun onDataResult(result: String) {

                                }
                            }
                            ,false)
                    } else {
                        ToastUtils.show(body.msg)
                    }
                }

                override fun onSelfFailure(t: Throwable) {
                }
            })
    }

    //获取支付宝授权参数后在子线程发起授权
    val SDK_AUTH_FLAG: Int = 2
    /**
     * Requests the Alipay auth string with userIdentity "0". Only code 10000 goes on to authorize,
     * and any other reply or failure ends silently.
     */
    private fun getAutoInfoMessage() {
        val req = UserInfoReq()
        req.userIdentity = "0"
        RetrofitClient.getNetWorkApi().yauPbaai(ConvertToBody.convertToBody(req))
            .enqueue(object : MyCallBack<UserInfoResp> {
                override fun onSelfRespone(
                    call: Call<UserInfoResp>,
                    response: Response<UserInfoResp>,
                    body: UserInfoResp
                ) {
                    if (body.code == "10000") {
                        // authV2 runs on a new thread, and its result map is passed to mHandler
                        // tagged SDK_AUTH_FLAG. The bound UI is then updated on the handler's
                        // thread instead of the worker thread.
                        val runnable = Runnable {
                            val alipay = AuthTask(this@SettingSafetyActivity)
                            val result: Map<String, String> = alipay.authV2(body.toData().authInfo, true)
                            val msg = Message()
                            msg.what = SDK_AUTH_FLAG
                            msg.obj = result
                            mHandler.sendMessage(msg)
                        }

                        val authThread = Thread(runnable)
                        authThread.start()
                    }
                }

                override fun onSelfFailure(t: Throwable) {
                }
            })
    }

    @SuppressLint("HandlerLeak")
    internal val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_AUTH_FLAG -> {
                    @Suppress("UNCHECKED_CAST")
                    val authResult = AuthResult(msg.obj as Map<String?, String?>, true)
                    val resultStatus = authResult.resultStatus

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码参见文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(
                            authResult.resultCode,
                            "200"
                        )
                    ) {
                        // The Alipay user id is stored in the same getWxOpenId field that the
                        // WeChat path uses, then submitted as binding type "2".
                        UserInfoObject.getWxOpenId = authResult.userId

                        getUsetPbtpb(authResult.userId, "2")
                    } else {
                        // Any status other than 9000 with result code 200 is treated as failure,
                        // and nothing is submitted.
                        ToastUtil.showToast(this@SettingSafetyActivity,R.string.toast_text_5)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Supplies the layout that the synthetic view references in this class resolve against.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_setting_safety
    }
}
