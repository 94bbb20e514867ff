/*
 * Runs a withdrawal screen in which the typed amount is checked against a task-score allowance and
 * then passes through bank-card, password and order steps. loadData starts two independent
 * requests: one fills withDrawConfig with the score scale, and the other fills myTaskScore. The
 * text watcher does nothing until the config has arrived. After that, each edit redraws a hint
 * showing the score needed against the score held. A valid submit runs this chain: confirm dialog,
 * getIsBank, then getBank or addBank, then setPassword or getPassword, and finally createOrder.
 * btn_next's clickability blocks repeat submits while this chain is in progress.
 */
package org.fc.yunpay.user.ui.activity

import android.app.Dialog
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View

import com.basiclib.BasicLibComponant
import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.basiclib.listener.FRDialogBtnListener
import com.basiclib.listener.TextWatcherAfter
import com.basiclib.utils.EncryptionUtils
import com.basiclib.utils.LibViewUtils
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleText
import com.hjq.toast.ToastUtils
import com.mirinix.common.UserInfoObject

import kotlin.math.roundToInt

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
import org.fc.yunpay.user.net.model.YauPbquaResp
import org.fc.yunpay.user.ui.view.CommonHintDialog
import org.fc.yunpay.user.utils.KeyBoardUtils
import org.fc.yunpay.user.utils.YbUtils
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper
import org.fc.yunpay.user.view.dlg.IDialogResultListener
import org.fc.yunpay.user.view.dlg.NewsDialogFragmentHelper

import retrofit2.Call
import retrofit2.Response

class ShareRedWithdrawActivity : BaseActivity() {
    /**
     * Stays null until getConfig succeeds; if that request fails, the score hints never appear.
     */
    var withDrawConfig: TradePbwdpaResp.Data? = null
    /**
     * Colour for highlighted numbers and for warning text.
     */
    var redColor = Color.parseColor("#DA4644")
    /**
     * Colour for ordinary hint text.
     */
    var grayColor = Color.parseColor("#99171717")
    /**
     * Rounded usable task score from getTaskScore. It stays 0 until that request succeeds, and it
     * is 0 when the server sends a blank value.
     */
    var myTaskScore = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_balance_withdraw
    }

    override fun initView() {
        setTitleText(getString(R.string.ShareRedWithdrawActivity_title))
        setLeftImageOnclick { finish() }

        tv_unit.visibility = View.GONE
        btn_next.setOnClickListener(this)


        LibViewUtils.updateBtnStatus(btn_next,et_input)

        et_input.addTextChangedListener(object : TextWatcherAfter() {
            override fun afterTextChanged(s: Editable) {

                if (withDrawConfig == null) {
                    return
                }

                val value = s.toString()
                // An empty field counts as 0, so clearing the input shows a need of 0 instead of
                // leaving the old hint.
                val amount = (if (value.isEmpty()) "0" else value).toDouble()

                // task score needed for the entered amount
                val scoreScale = withDrawConfig?.score_scale!!
                // Needed score = amount × scale ÷ 100. The product is a Double, so nothing is
                // truncated before rounding. For example, amount 300 with scale 50 gives 150.
                // Amount 3 gives 1.5, which roundToInt turns into 2.
                val realScore = (amount * scoreScale.toInt() / 100).roundToInt()

                // The check is strict, so a need exactly equal to the held score takes the normal
                // hint path.
                if (realScore > myTaskScore) {
                    showMsgTaskScoreLess(realScore.toString() + "", myTaskScore.toString() + "")
                } else {
                    showTaskScore(realScore.toString() + "", myTaskScore.toString() + "")
                }

            }
        })


        tv_hint.visibility = View.GONE
    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {

            R.id.btn_next -> {

                // The button is disabled before validating. Every exit below that stops the flow
                // must turn it back on, or the screen stays locked.
                btn_next.isClickable = false;
                if (checkInput()) {
                    btn_next.isClickable = true;
                    return
                }

                //金额必须是100的倍数
                if (et_input.text.toString().trim().toLongOrNull()?.rem(100) == 0L) {
                    showDialog()
                } else {
                    btn_next.isClickable = true;
                    ToastUtils.show(getString(R.string.dlg_text_10))
                }
            }
        }
    }


    /**
     * Returns true when the input is invalid. Only an empty field is caught here; whitespace-only
     * text passes and is then rejected by the multiple-of-100 check.
     */
    private fun checkInput(): Boolean {
        val value = et_input.text.toString()
        if (value.isEmpty()) {
            showToast(getString(R.string.toastEmptyHint))
            return true
        }
        return false
    }

    private fun showDialog() {
        val dialog = CommonHintDialog(this)
        dialog.myTitle = ""
        val msg = getString(R.string.BalanceWithdrawActivity_msg2)
        dialog.hintInfo = msg
        dialog.show()

        // Confirm leaves the button disabled; getIsBank turns it back on when its response or
        // failure arrives.
        dialog.frDialogBtnListener = object : FRDialogBtnListener {
            override fun onCancel(dialog: Dialog) {
                dialog.dismiss()
                btn_next.isClickable = true;
            }

            override fun onConfirm(dialog: Dialog) {
                dialog.dismiss()

                getIsBank()//判断银行卡
            }
        }

    }

    /**
     * Called only after the multiple-of-100 check has passed, so toLong gets a whole number. For
     * example, "300" returns 30000.
     */
    fun getInputAmount(): Long {
        val amount = et_input.text.toString()
        return amount.trim().toLong() * 100//元转分
    }

    //创建订单
    internal fun createOrder() {

        val req = TradePbuwdaReq()
        req.amt = getInputAmount().toString() + ""
        req.userId = UserInfoObject.userId
        req.withDrawType = "2"
        req.requestTimestamp = System.currentTimeMillis().toString() + ""
        req.appId = "1"
        // The sign is computed from the request after all other fields are set. Any field assigned
        // after this line would not be covered by it.
        req.sign = YbUtils.getWithDrawSign(req)

        val payApi = RetrofitClient.getPayApi()
        payApi.tradePbuwda(ConvertToBody.convertToBody(req))
                .enqueue(object : MyCallBack<TradePbuwdaResp> {
                    override fun onSelfRespone(
                            call: Call<TradePbuwdaResp>,
                            response: Response<TradePbuwdaResp>,
                            body: TradePbuwdaResp
                    ) {
                        btn_next.isClickable = true;
                        if (body.isSuccess()) {
                            BasicLibComponant.mainHandler.postDelayed({ this@ShareRedWithdrawActivity.finish() }, 1500L)
                            KeyBoardUtils.closeActivitySoftKeyBoard(this@ShareRedWithdrawActivity)
                        }
                    }

                    override fun onSelfFailure(t: Throwable) {
                        btn_next.isClickable = true;
                    }
                })
    }


    /**
     * Sends an empty request. A failure is ignored, which leaves withDrawConfig null.
     */
    private fun getConfig() {

        val req = TradePbwdpaReq()


        val payApi = RetrofitClient.getPayApi()
        payApi.tradePbwdpa(ConvertToBody.convertToBody(req))
                .enqueue(object : MyCallBack<TradePbwdpaResp> {
                    override fun onSelfRespone(
                            call: Call<TradePbwdpaResp>,
                            response: Response<TradePbwdpaResp>,
                            body: TradePbwdpaResp
                    ) {
                        if (body.isSuccess()) {
                            withDrawConfig = body.toData()
                        }
                    }

                    override fun onSelfFailure(t: Throwable) {

                    }
                })
    }

    /**
     * Formats the amount into the limit text and colours the first place where that amount's text
     * appears in the result.
     */
    fun showMsgLimit(amount: String) {
        tv_hint1.visibility = View.GONE
        tv_hint.setTextColor(grayColor)
        val text = getString(R.string.activity_balance_withraw_text5)
        val regex = String.format(text, amount)
        val style = SpannableString(regex)
        val span = ForegroundColorSpan(redColor)
        style.setSpan(
                span,
                regex.indexOf(amount),
                regex.indexOf(amount) + amount.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tv_hint.text = style
    }

    /**
     * Shows the needed and held scores in red, replacing the grey tv_hint with tv_hint1.
     */
    fun showMsgTaskScoreLess(need: String, all: String) {
        tv_hint.visibility = View.GONE
        tv_hint1.visibility = View.VISIBLE
        tv_hint1.setTextColor(redColor)

        val desc = getString(R.string.activity_shareRed_withraw_hint2)
        val regex = String.format(desc, need, all)
        tv_hint1.text = regex
    }

    /**
     * Shows a fixed red message in tv_hint; the amount argument is not put into the text.
     */
    fun showMsgOutLimit(amount: String) {
        tv_hint1.visibility = View.GONE
        tv_hint.setTextColor(redColor)
        tv_hint.text = getString(R.string.activity_balance_withraw_hint4)

    }


    fun showMsgRote(amount: String, rate: String) {
        tv_hint.setTextColor(grayColor)
        // The value is padded with spaces. indexOf then searches for the padded form, and the red
        // span covers the spaces as well.
        var tempStr = " $amount "
        if (tempStr.isEmpty()) {
            tempStr = "0"
        }
        val desc = getString(R.string.activity_balance_withraw_hint2)
        // The rate is given a percent sign before formatting, for example "5" becomes "5%".
        val regex = String.format(desc, tempStr, "$rate%")

        val style = SpannableString(regex)
        val colorSpan = ForegroundColorSpan(redColor)

        style.setSpan(
                colorSpan,
                regex.indexOf(tempStr),
                regex.indexOf(tempStr) + tempStr.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        tv_hint.text = style
    }

    fun showTaskScore(need: String, all: String) {
        tv_hint.setTextColor(grayColor)
        tv_hint.visibility = View.GONE
        tv_hint1.visibility = View.VISIBLE
        // The same padding is used as in showMsgRote, so only the padded need value is
        // highlighted, not the held-score figure.
        val tempStr = " $need "
        val desc = getString(R.string.activity_shareRed_withraw_hint3)
        val regex = String.format(desc, tempStr, all)

        val style = SpannableString(regex)
        val colorSpan = ForegroundColorSpan(redColor)

        style.setSpan(colorSpan, regex.indexOf(tempStr), regex.indexOf(tempStr) + tempStr.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tv_hint1.text = style
    }

    /**
     * Both requests start at once, and their responses may arrive in either order.
     */
    override fun loadData() {
        getConfig()
        getTaskScore()
    }

    fun getTaskScore() {
        val yPayApi = RetrofitClient.getNetWorkApi()
        yPayApi.yauPbqua(ConvertToBody.convertToBody(Any())).enqueue(object : MyCallBack<YauPbquaResp> {
            override fun onSelfRespone(
                    call: Call<YauPbquaResp>, response: Response<YauPbquaResp>, body: YauPbquaResp) {

                if (body.isSuccess()) {
                    val data = body.toData()

                    // The usable score comes as a string and is parsed as a double, then rounded,
                    // for example "12.6" becomes 13. A failed request leaves the previous value.
                    val userAllScore = data.usabletaskscore
                    if (!userAllScore.isNullOrEmpty()) {
                        myTaskScore = userAllScore.toDouble().roundToInt()
                    } else {
                        myTaskScore = 0
                    }
                }
            }

            override fun onSelfFailure(t: Throwable) {
            }
        })
    }


    /**
     * Sends a TradePbuwdaReq with no fields set. On success, a non-empty card number leads to
     * getBank and an empty one to addBank. Any other result shows the server message. The button
     * is turned back on for every response and for failures.
     */
    private fun getIsBank() {
        val req = TradePbuwdaReq()


        val payApi = RetrofitClient.getPayApi()
        payApi.yauPbqbs(ConvertToBody.convertToBody(req))
                .enqueue(object : MyCallBack<TradePbuwdaResp> {
                    override fun onSelfRespone(
                            call: Call<TradePbuwdaResp>,
                            response: Response<TradePbuwdaResp>,
                            body: TradePbuwdaResp
                    ) {
                        btn_next.isClickable = true;
                        if (body.isSuccess()) {
                            val cardNo = body.toData().bankcardno!!
                            if (cardNo.length > 0) {
                                getBank(body)
                            } else {
                                addBank()
                            }
                        } else {
                            showToast(body.msg)
                        }
                    }


                    override fun onSelfFailure(t: Throwable) {
                        btn_next.isClickable = true;
                    }
                })
    }

    /**
     * The entered password is MD5-hashed before sending. The response message is toasted either
     * way, and only success goes on to createOrder.
     */
    private fun getPassword() {
        NewsDialogFragmentHelper.showInputPassWordDialog(supportFragmentManager, object : IDialogResultListener<String> {
            override fun onDataResult(result: String) {
                val req = TradePbuwdaReq()
                req.password = EncryptionUtils.md5(result)
                req.loginname = UserInfoObject.userName
                req.hdtype = "1"
                val payApi = RetrofitClient.getPayApi()
                payApi.pbpay(ConvertToBody.convertToBody(req))
                        .enqueue(object : MyCallBack<TradePbuwdaResp> {
                            override fun onSelfRespone(
                                    call: Call<TradePbuwdaResp>,
                                    response: Response<TradePbuwdaResp>,
                                    body: TradePbuwdaResp
                            ) {
                                ToastUtils.show(body.msg)
                                if (body.isSuccess()) {
                                    createOrder()
                                }
                            }

                            override fun onSelfFailure(t: Throwable) {
                                ToastUtils.show(t.message ?: t.toString())
                            }
                        })
            }
        }, true)
    }

    /**
     * The dialog's result value is ignored; any result opens MoneyPassWordActivity.
     */
    private fun setPassword() {
        NewsDialogFragmentHelper.showNoBankDialog(supportFragmentManager, object : IDialogResultListener<String> {
            override fun onDataResult(result: String) {
                startActivity(MoneyPassWordActivity::class.java)
            }
        }, true)
    }


    private fun getBank(body: TradePbuwdaResp) {

        val beans = BankInformationBeans()
        val cardNo = body.toData().bankcardno!!
        // The label is the bank name followed by the last four characters of the card number, for
        // example "6222000012345678" gives "name   (5678)".
        beans.name =
                body.toData().bankname + "   (" + cardNo.subSequence(cardNo.length - 4, cardNo.length) + ")"
        beans.time = getString(R.string.dlg_text_6)

        EditSystemDialogFragmentHelper.showYesBankDialog(
                supportFragmentManager,
                object : IDialogResultListener<String> {
                    override fun onDataResult(result: String) {
                        // When the dialog returns "0" and issetpay is "0", the user is sent to set
                        // a payment password. Otherwise "0" goes to password entry. Any other
                        // result opens BankAddActivity.
                        if (result == "0") {
                            if (UserInfoObject.issetpay == "0") {
                                setPassword()
                            } else {
                                getPassword()
                            }
                        } else {
                            startActivity(BankAddActivity::class.java)
                        }
                    }
                },
                true,
                beans
        )
    }

    /**
     * Only the result "yes" opens BankAddActivity; any other result leaves the screen as it is.
     */
    private fun addBank() {
        EditSystemDialogFragmentHelper.showNoBankDialog(supportFragmentManager, object : IDialogResultListener<String> {
            override fun onDataResult(result: String) {
                if (result == "yes") {
                    startActivity(BankAddActivity::class.java)
                }
            }
        }, true)
    }

}
