/*
 * Shows the user's usable balance and starts a withdrawal or exchange from it. loadData posts an
 * empty request and writes usablebalance into both the balance label and redIntrgral, and
 * onRestart repeats this so the figure is fresh when the user comes back. The withdraw button
 * checks the identity and payment-password flags in UserInfoObject. If either check fails, a
 * dialog offers identity or password setup; otherwise ExchangeIntegralActivity opens with the
 * cached balance. The description link opens a web page whose address AppH5UrlConfig supplies.
 */
package org.fc.yunpay.user.ui.activity

import android.content.Intent
import android.view.View

import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleText
import com.mirinix.common.UserInfoObject

import kotlinx.android.synthetic.main.activity_balance.*

import org.fc.yunpay.user.R
import org.fc.yunpay.user.activityjava.ExchangeIntegralActivity
import org.fc.yunpay.user.activityjava.IdCardActivity
import org.fc.yunpay.user.activityjava.MoneyPassWordActivity
import org.fc.yunpay.user.activityjava.webview.WebViewActivity
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.YauPbquaResp
import org.fc.yunpay.user.presenter.AppH5UrlConfig
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper
import org.fc.yunpay.user.view.dlg.IDialogResultListener

import retrofit2.Call

/**
 * 余额提现界面
 */
class BalanceActivity : BaseActivity() {

    /**
     * These three flags are recomputed on every withdraw tap in getIsBank and are passed to the
     * dialog as "0" or "1".
     */
    var idCardString: String = "0" //用于判断是否认证
    var addBankString: String = "0"  //银行卡
    var passwordString: String = "0" //交易密码
    /**
     * Holds the last loaded usable balance as text and stays empty until loadData succeeds, so an
     * empty string is passed on if withdraw is tapped before then.
     */
    var redIntrgral: String = ""//可用积分
    override fun getLayoutId(): Int = R.layout.activity_balance

    override fun initView() {
        setTitleText(R.string.page_title_Balance)

        setLeftImageOnclick {
            finish()
        }
        btn_withdraw.setOnClickListener(this)

        tv_description.setOnClickListener(this)//提现说明
    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.btn_withdraw -> {//提现按钮
                getIsBank()
            }
            R.id.tv_description -> {//提现说明
                AppH5UrlConfig.loadaboutCOMM {
                    // An empty address counts as a failed lookup and is shown as a network error
                    // instead of opening a blank page.
                    if (it.isEmpty()){
                        showToast(getString(R.string.common_msg_net_error))
                        return@loadaboutCOMM
                    }
                    WebViewActivity.startActivity(this, this.getString(R.string.page_title_Balance),it,"1")
                }
            }
        }
    }

    override fun loadData() {
        // The request carries no fields, because a bare Object is converted into the body.
        val params = ConvertToBody.convertToBody(Object())
        RetrofitClient.getNetWorkApi().yauPbqua(params)
            .enqueue(object : MyCallBack<YauPbquaResp> {

                override fun onFailure(call: Call<YauPbquaResp>, t: Throwable) {
                    super.onFailure(call, t)
                }

                override fun onResponse(
                    call: Call<YauPbquaResp>,
                    response: retrofit2.Response<YauPbquaResp>
                ) {
                    super.onResponse(call, response)
                }

                override fun onSelfRespone(
                    call: Call<YauPbquaResp>,
                    response: retrofit2.Response<YauPbquaResp>,
                    body: YauPbquaResp
                ) {
                    if (body.isSuccess()) {
                        val data = body.toData()
                        // The same value goes into redIntrgral and the label, so the amount handed
                        // to the exchange screen matches what was shown; on failure both keep
                        // their old values.
                        redIntrgral = data.usablebalance.toString()
                        tv_balance.text = data.usablebalance.toString()
                    }
                }
                override fun onSelfFailure(t: Throwable) {
                }
            })
    }
    /**
     * 更新界面
     */
    override fun onRestart() {
        super.onRestart()
        // Reloading here refreshes the balance whenever a screen opened from this one is closed.
        loadData()
    }

    /**
     * 判断用户是否认证   弹窗选择确认 取消
     */
    private fun getIsBank() {
        // Identity counts as passed when getisIdCard is "1" or "0"; any other value, null
        // included, gives "0". For example, getisIdCard "2" gives idCardString "0", and the dialog
        // is shown.
        if (UserInfoObject.getisIdCard == "1" || UserInfoObject.getisIdCard == "0") {
            idCardString = "1"
        } else {
            idCardString = "0"
        }
        // The bank flag is always reported as done.
        addBankString = "1"
        // Any issetpay value other than "0" counts as having a payment password.
        passwordString = if (UserInfoObject.issetpay == "0") "0" else "1"
        // The checks run in order, identity first and then the payment password, and the exchange
        // screen opens only when both pass.
        if (UserInfoObject.getisIdCard != "1" && UserInfoObject.getisIdCard != "0") {
            setPassword(idCardString, addBankString, passwordString)
            return
        } else {
            if (UserInfoObject.issetpay == "0") {
                setPassword(idCardString, addBankString, passwordString)
                return
            } else {
                if (redIntrgral == null) {
                    return
                }
                var intent = Intent(this, ExchangeIntegralActivity::class.java)
                intent.putExtra("parameter_red_integral", redIntrgral)
                intent.putExtra("type", "1")
                startActivity(intent)
                overridePendingTransition(
                    R.anim.basiclib_slide_right_enter,
                    R.anim.basiclib_slide_left_exit
                )
            }
        }
    }

    /**
     * 判断用户是否认证  弹窗提示
     */
    private fun setPassword(idCard: String, addBank: String, password: String) {
        // The three state strings and the trailing "1" go straight to the dialog helper, which
        // decides what to show from them.
        EditSystemDialogFragmentHelper.showWithdrawalAndExchangeDialog(
            supportFragmentManager,
            object : IDialogResultListener<String> {
                override fun onDataResult(result: String) {
                    // Results "0" and "1" lead to identity verification and "3" to the payment
                    // password screen; any other result does nothing.
                    if (result == "0" || result == "1") {
                        // This reuses the activity's own intent, so the extras that started
                        // BalanceActivity are carried to IdCardActivity along with stateString
                        // "1".
                        intent.setClass(this@BalanceActivity, IdCardActivity::class.java)
                        intent.putExtra("stateString", "1")
                        startActivity(intent)
                    } else if (result == "3") {
                        startActivity(MoneyPassWordActivity::class.java)
                    }
                }

            },
            true,
            idCard,
            addBank,
            password,
            "1"
        )
    }
}
