/*
 * Runs a balance withdrawal as a chain of callbacks. The amount typed into et_input is validated,
 * a hint dialog is confirmed, and then the server is asked for the bound bank card. Next the user
 * either adds a card, sets a payment password, or enters the password. Only after pbpay accepts
 * that password is the withdrawal order created. btn_next is made unclickable when a click starts
 * and clickable again on early returns, on cancel and in the network callbacks. Withdrawal
 * settings are fetched once in loadData into withDrawConfig.
 */
package org.fc.yunpay.user.ui.activity

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import com.basiclib.BasicLibComponant
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.basiclib.listener.FRDialogBtnListener
import com.basiclib.utils.EncryptionUtils
import com.basiclib.utils.LibViewUtils
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleText
import com.hjq.toast.ToastUtils
import com.mirinix.common.UserInfoObject
import kotlinx.android.synthetic.main.activity_balance_withdraw.*
import org.fc.yunpay.user.R
import org.fc.yunpay.user.activityjava.BankAddActivity
import org.fc.yunpay.user.activityjava.MoneyPassWordActivity
import org.fc.yunpay.user.beans.BankInformationBeans
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.TradePbuwdaReq
import org.fc.yunpay.user.net.model.TradePbuwdaResp
import org.fc.yunpay.user.net.model.TradePbwdpaReq
import org.fc.yunpay.user.net.model.TradePbwdpaResp
import org.fc.yunpay.user.ui.view.CommonHintDialog
import org.fc.yunpay.user.utils.KeyBoardUtils
import org.fc.yunpay.user.utils.YbUtils
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper
import org.fc.yunpay.user.view.dlg.IDialogResultListener
import org.fc.yunpay.user.view.dlg.NewsDialogFragmentHelper
import retrofit2.Call
import retrofit2.Response

class BalanceWithdrawActivity : BaseActivity() {
    /**
     * Set only when the config request in getConfig succeeds; it stays null before that answer and
     * after a failed or rejected request.
     */
    var withDrawConfig: TradePbwdpaResp.Data? = null

    override fun initView() {
        setTitleText(getString(R.string.page_title_Withdraw))
        setLeftImageOnclick() {
            finish()
        }
        btn_next.setOnClickListener(this)
        LibViewUtils.updateBtnStatus(btn_next, et_input)
        btn_next.text = getString(R.string.activity_reflect)
        text_one.text = getString(R.string.activity_withdraw__text3)
        tv_hint.visibility = View.GONE
    }

    override fun onNoShakeClick(v: View) {
        when {
            v.id == R.id.btn_next -> {
                //按钮禁用
                btn_next.isClickable = false
                // checkInput returns true to mean stop, so the button is re-enabled here to let
                // the user correct the input and try again.
                if (checkInput()) {
                    btn_next.isClickable = true
                    return
                }
                // The amount must parse as a whole number and be a multiple of 100: "300" passes,
                // "250" leaves remainder 50, and "12.5" or "abc" give null, so both of those show
                // the dlg_text_10 toast.
                val amount = et_input.text.toString().trim().toLongOrNull()
                if (amount == null || amount.rem(100) != 0L) {
                    btn_next.isClickable = true
                    ToastUtils.show(getString(R.string.dlg_text_10))
                    return
                }
                // The button stays disabled past this point; the dialog's cancel or getIsBank's
                // callbacks re-enable it.
                showDialog()

            }
        }
    }

    /**
     * 校验输入内容
     */
    private fun checkInput(): Boolean {
        val inputAmount = et_input.text.toString()

        // Only an empty string is caught here; text made only of spaces passes, then trims to ""
        // in onNoShakeClick, parses to null and gets the amount toast there.
        if (TextUtils.isEmpty(inputAmount)) {
            showToast(this, getString(R.string.toastEmptyHint))
            return true
        }
        return false
    }

    //获取用户输入的提现金额： amount数值 100 = oneYuan
    fun getInputAmount(): Long = et_input.text.toString().trim().toLong().times(100)

    private fun showDialog() {
        val commonHintDialog = CommonHintDialog(this)
        commonHintDialog.myTitle = ""
        commonHintDialog.hintInfo = getString(R.string.BalanceWithdrawActivity_msg1)
        commonHintDialog.show()
        commonHintDialog.frDialogBtnListener = object : FRDialogBtnListener {
            override fun onConfirm(dialog: Dialog) {
                dialog.dismiss()
               // Confirm goes on to the bank-card lookup, which re-enables the button when it
               // answers.
               getIsBank()
            }

            override fun onCancel(dialog: Dialog) {
                dialog.dismiss()
                //按钮解禁
                btn_next.isClickable = true
            }
        }
    }

    /**
     * Reached only from the pbpay success callback in getPassword, so the password has been
     * checked before the order request is sent.
     */
    internal fun createOrder() {
        val yauPbuwdaReq = TradePbuwdaReq()
        // getInputAmount multiplies the entered value by 100, so an entry of 300 is sent as
        // "30000"; its toLong is reached only after onNoShakeClick has parsed the same text.
        yauPbuwdaReq.amt = getInputAmount().toString()
        yauPbuwdaReq.userId = UserInfoObject.userId
        yauPbuwdaReq.withDrawType = "1"
        yauPbuwdaReq.appId = "1"
        yauPbuwdaReq.requestTimestamp = System.currentTimeMillis().toString()
        // The signature is computed after every other field is assigned, taking the filled request
        // as its input.
        yauPbuwdaReq.sign = YbUtils.getWithDrawSign(yauPbuwdaReq)


        RetrofitClient.getPayApi().tradePbuwda(ConvertToBody.convertToBody(yauPbuwdaReq)).enqueue(object : MyCallBack<TradePbuwdaResp> {
            override fun onSelfRespone(call: Call<TradePbuwdaResp>, response: Response<TradePbuwdaResp>, respone: TradePbuwdaResp) {
                //按钮解禁
                btn_next.isClickable = true

                // The server message is shown for both success and rejection.
                showToast(this, respone.msg)
                if (respone.isSuccess()) {
                    // On success the screen finishes 1500 ms after the toast, and the soft
                    // keyboard is closed at once.
                    BasicLibComponant.mainHandler.postDelayed({
                        finish()
                    }, 1500)
                    //隐藏软键盘
                    KeyBoardUtils.closeActivitySoftKeyBoard(this@BalanceWithdrawActivity)
                }
            }

            // On a network failure the button is only re-enabled; no message is shown.
            override fun onSelfFailure(t: Throwable) {
                //按钮解禁
                btn_next.isClickable = true
            }
        })


    }

    //获取提现配置项
    private fun getConfig() {
        // Sent with no fields set.
        val TradePbwdpaReq = TradePbwdpaReq()
        RetrofitClient.getPayApi().tradePbwdpa(ConvertToBody.convertToBody(TradePbwdpaReq)).enqueue(object : MyCallBack<TradePbwdpaResp> {
            override fun onSelfRespone(call: Call<TradePbwdpaResp>, response: Response<TradePbwdpaResp>, respone: TradePbwdpaResp) {
                if (respone.isSuccess()) {
                    withDrawConfig = respone.toData()
                } else {
                    ToastUtils.show(respone.msg)
                }
            }

            // Failures are ignored, leaving withDrawConfig null.
            override fun onSelfFailure(t: Throwable) {

            }

        })
    }
    override fun loadData() {
        getConfig()
    }

    /**
     * Reuses TradePbuwdaReq with no fields set as the yauPbqbs body. A non-empty bankcardno in the
     * reply counts as a bound card, and an empty one leads to addBank.
     */
    private fun getIsBank() {
        val reqBank = TradePbuwdaReq()
        RetrofitClient.getPayApi().yauPbqbs(ConvertToBody.convertToBody(reqBank)).enqueue(object : MyCallBack<TradePbuwdaResp> {
            override fun onSelfRespone(call: Call<TradePbuwdaResp>, response: Response<TradePbuwdaResp>, respone: TradePbuwdaResp) {
                //按钮解禁
                btn_next.isClickable = true
                if (respone.isSuccess()) {
                    if (respone.toData().bankcardno!!.isNotEmpty()) {
                        getBank(respone)
                    } else {
                        addBank()
                    }
                } else {
                    showToast(this, respone.msg)
                }
            }

            override fun onSelfFailure(t: Throwable) {
                //按钮解禁
                btn_next.isClickable = true
            }
        })
    }

    /**
     * The typed password is sent as its MD5 hash together with the user name. createOrder runs
     * only when pbpay reports success, and any other outcome ends with a toast.
     */
    private fun getPassword() {
        NewsDialogFragmentHelper.showInputPassWordDialog(supportFragmentManager, object : IDialogResultListener<String> {
            override fun onDataResult(password: String) {
                val reqPw = TradePbuwdaReq()
                reqPw.password = EncryptionUtils.md5(password)
                reqPw.loginname = UserInfoObject.userName
                reqPw.hdtype = "1"
                RetrofitClient.getPayApi().pbpay(ConvertToBody.convertToBody(reqPw)).enqueue(object : MyCallBack<TradePbuwdaResp> {
                    override fun onSelfRespone(call: Call<TradePbuwdaResp>, response: Response<TradePbuwdaResp>, respone: TradePbuwdaResp) {
                        if (respone.isSuccess()) {
                            createOrder()
                        } else {
                            ToastUtils.show(respone.msg)
                        }
                    }

                    override fun onSelfFailure(t: Throwable) {
                        // Falls back to the throwable's toString when it has no message.
                        ToastUtils.show(t.message ?: t.toString())
                    }
                })
            }
        }, true)
    }

    /**
     * Any result from the dialog opens MoneyPassWordActivity; the withdrawal chain does not
     * continue from here.
     */
    private fun setPassword() {
        NewsDialogFragmentHelper.showNoBankDialog(supportFragmentManager, object : IDialogResultListener<String> {
            override fun onDataResult(result: String) {
                startActivity(MoneyPassWordActivity::class.java)
            }

        }, true)
    }

    private fun getBank(respone: TradePbuwdaResp) {
        val bankInformationBeans = BankInformationBeans()
        val bankCardNo = respone.toData().bankcardno
        // Keeps the card number's last four characters, so a number ending in 12345678 is shown as
        // the bank name, three spaces and "(5678)".
        val lastFourDigits = bankCardNo!!.substring(bankCardNo.length - 4, bankCardNo.length)
        bankInformationBeans.name = (respone.toData().bankname + "   (" + lastFourDigits + ")")
        bankInformationBeans.time = getString(R.string.dlg_text_6)
        EditSystemDialogFragmentHelper.showYesBankDialog(supportFragmentManager, object : IDialogResultListener<String> {

            override fun onDataResult(it: String) {
                // A result of "0" continues to payment, either setting a password first when
                // issetpay is "0" or asking for the existing one. Any other result opens
                // BankAddActivity.
                if (it == "0") {
                    if (UserInfoObject.issetpay == "0") {
                        setPassword()
                    } else {
                        getPassword()
                    }
                } else {
                    startActivity(BankAddActivity::class.java)
                }
            }

        }, true, bankInformationBeans)
    }

    private fun addBank() {
        EditSystemDialogFragmentHelper.showNoBankDialog(supportFragmentManager, object : IDialogResultListener<String> {
            override fun onDataResult(it: String) {
                // Only the result "yes" opens BankAddActivity; any other result just closes the
                // dialog without further action.
                if (it == "yes") {
                    startActivity(BankAddActivity::class.java)
                }
            }
        }, true)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_balance_withdraw
    }

}
