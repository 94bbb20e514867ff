/*
 * Shows the user's red bonus balance and sends them on to exchange it, read the redemption page,
 * or open the yesterday-collection screen. initView wires up the clicks and hides the yesterday
 * row when UserInfoObject.isShowRedSingin is "1". loadData fetches yauPbqua, keeps usablebonus and
 * usabletaskscore as strings, animates the balance, and, when the flag is "0", fills in the
 * yesterday row and may call getMoney. onRestart repeats loadData so the figures refresh after
 * another screen closes. The exchange button goes through getIsBank, which depends on loadData
 * having filled redIntrgral first; until then its exchange path returns without doing anything.
 */
package org.fc.yunpay.user.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View

import com.basiclib.base.BaseActivity
import com.basiclib.extension.showToast
import com.common.extension.setLeftImageOnclick
import com.common.extension.setTitleText
import com.mirinix.common.UserInfoObject

import java.math.BigDecimal

import kotlinx.android.synthetic.main.activity_share_red.*

import org.fc.yunpay.user.R
import org.fc.yunpay.user.activityjava.ExchangeIntegralActivity
import org.fc.yunpay.user.activityjava.IdCardActivity
import org.fc.yunpay.user.activityjava.MoneyPassWordActivity
import org.fc.yunpay.user.activityjava.TopUpBonusPointsActivity
import org.fc.yunpay.user.activityjava.webview.WebViewActivity
import org.fc.yunpay.user.net.ConvertToBody
import org.fc.yunpay.user.net.MyCallBack
import org.fc.yunpay.user.net.RetrofitClient
import org.fc.yunpay.user.net.model.TodayMoneyModel
import org.fc.yunpay.user.net.model.YauPbquaResp
import org.fc.yunpay.user.presenter.AppH5UrlConfig
import org.fc.yunpay.user.utils.AmountUtils
import org.fc.yunpay.user.view.dlg.EditSystemDialogFragmentHelper
import org.fc.yunpay.user.view.dlg.IDialogResultListener

import retrofit2.Call
import retrofit2.Response

/**
 * 分享领红包
 */
class ShareRedActivity : BaseActivity() {

    //判断是否有身份证
    var idCardString = "0"
    //判断是否有银行卡
    var addBankString = "0"
    //判断是否有交易密码
    var passwordString = "0"
    //可兑换积分
    var usabletaskscoreString = "0"
    //红包余额
    var redIntrgral = ""
    /**
     * Holds the last successful yauPbqua payload and stays null until the first response arrives.
     * The callback reads it with !! only right after assigning it.
     */
    var yauPbquaToData: YauPbquaResp.Data? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_share_red
    }

    override fun initView() {
        setLeftImageOnclick {
            finish()
        }
        setTitleText(getString(R.string.page_title_ShareRed))
        btn_withdraw.setOnClickListener(this)
        btn_withdraw.text = getString(R.string.activity_red_btn)
        tv_description.setOnClickListener(this)
        tv_description.text = getString(R.string.activity_red_text)
        btn_money.setOnClickListener(this)
        //格式化
        tv_money_today.text = String.format(getString(R.string.my_purse_text_29), getString(R.string.my_purse_text_1))
        // The row is hidden up front only when the flag is "1". loadData shows it only when the
        // flag is exactly "0", so any other value keeps the layout's own visibility.
        if (UserInfoObject.isShowRedSingin == "1") {
            //隐藏昨日领取
            tv_money_today.visibility = View.INVISIBLE
            btn_money.visibility = View.INVISIBLE
        }
    }

    override fun onNoShakeClick(v: View) {
        when (v.id) {
            R.id.btn_withdraw -> {
                //兑换积分
                getIsBank()
            }
            R.id.tv_description -> {
                // The URL arrives through a callback. An empty string counts as a failed lookup
                // and shows the network error toast instead of opening the web page.
                AppH5UrlConfig.loadRedemptionUrl {
                    if (it.isEmpty()) {
                        //请求失败
                        showToast(getString(R.string.common_msg_net_error))
                        return@loadRedemptionUrl
                    }
                    WebViewActivity.startActivity(this, getString(R.string.activity_red_text), it, "1")
                }

            }
            R.id.btn_money -> {
                //昨日领取
                startActivity(TopUpBonusPointsActivity::class.java)

            }
        }
    }


    /**
     * Posts a body built from Any() to yauPbqua.
     */
    override fun loadData() {
        RetrofitClient.getNetWorkApi()
                .yauPbqua(
                        ConvertToBody.convertToBody(Any())
                ).enqueue(object : MyCallBack<YauPbquaResp> {
                    // getDrawable(int) on the activity needs Lollipop, and this annotation
                    // declares that for the method.
                    @SuppressLint("ResourceAsColor")
                    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                    override fun onSelfRespone(call: Call<YauPbquaResp>, resp: Response<YauPbquaResp>, owner: YauPbquaResp) {
                        if (owner.isSuccess()) {
                            yauPbquaToData = owner.toData()
                            // Both amounts are stored as strings for getIsBank, which parses them
                            // with toBigDecimalOrNull.
                            redIntrgral = yauPbquaToData!!.usablebonus.toString()
                            usabletaskscoreString = yauPbquaToData!!.usabletaskscore.toString()
                            // Counts the balance view up from "0" to usablebonus over the duration
                            // set on the next line.
                            tv_share_red.setNumberString("0", yauPbquaToData!!.usablebonus)//初始、最终 值
                            tv_share_red.duration = 3000//设置完成时间
                            if (UserInfoObject.isShowRedSingin == "0") {
                                //显示昨日领取
                                tv_money_today.visibility = View.VISIBLE
                                btn_money.visibility = View.VISIBLE
                                tv_money_today.text = String.format(getString(R.string.asset_detail_item_text_30), yauPbquaToData!!.dayBonus)
                                // Only a dayBonusTotal of exactly "0" greys out and disables the
                                // button. Any other string, even "0.00", enables it and shows the
                                // total.
                                if (yauPbquaToData!!.dayBonusTotal == "0") {
                                    btn_money.text = getString(R.string.asset_detail_item_text_32)
                                    btn_money.background = getDrawable(R.drawable.bg_btn_d7d8d9_10dp)
                                    btn_money.isEnabled = false
                                } else {
                                    btn_money.text = String.format(getString(R.string.asset_detail_item_text_31), yauPbquaToData!!.dayBonusTotal)
                                    btn_money.isEnabled = true
                                }
                                // A dayBonusStatus of "0" calls getMoney on every load, including
                                // every onRestart, so the claim request repeats for as long as the
                                // server keeps returning "0".
                                if (yauPbquaToData!!.dayBonusStatus == "0") {
                                    //0直接领取
                                    getMoney()
                                }
                            }
                        }

                    }

                    // Failures are ignored with no toast, so the screen keeps the values from the
                    // previous load.
                    override fun onSelfFailure(t: Throwable) {
                    }
                })
    }

    /**
     * 每次界面重新显示都重新加载数据
     */
    override fun onRestart() {
        super.onRestart()
        // onRestart runs only when the activity comes back from being stopped, such as after
        // ExchangeIntegralActivity or TopUpBonusPointsActivity closes.
        loadData()
    }

    /**
     * 是否可以领取红包(每日签到)
     */
    private fun getMoney() {
        // Sends the claim request with type "3". TodayMoneyCallBack keeps this activity so it can
        // show the bonus dialog on it.
        val data = TodayMoneyModel()
        data.type = "3"
        RetrofitClient.getNetWorkApi()
                .yauPbube(
                        ConvertToBody.convertToBody(data)
                ).enqueue(TodayMoneyCallBack(this))
    }

    /**
     * 判断是否有身份证，银行卡，交易密码
     * 如无，弹窗提示设置
     */
    private fun getIsBank() {

        // A getisIdCard of either "1" or "0" counts as having an ID card. Any other value,
        // including an empty one, counts as missing.
        if (UserInfoObject.getisIdCard == "1" || UserInfoObject.getisIdCard == "0") {
            idCardString = "1"
        } else {
            idCardString = "0"
        }
        // The bank card flag is always reported as set.
        addBankString = "1"
        // Only an issetpay of "0" means there is no trade password; every other value counts as
        // set.
        if (UserInfoObject.issetpay.equals("0")) {
            passwordString = "0"
        } else {
            passwordString = "1"
        }
        // The exchange screen opens only when both the ID card and the password count as set.
        // Otherwise the setup dialog shows the three flags.
        if (UserInfoObject.getisIdCard == "1" || UserInfoObject.getisIdCard == "0") {
            if (UserInfoObject.issetpay.equals("0")) {
                setPassword(idCardString, addBankString, passwordString)
            } else {
                //比较钱包，可提取积分，兑换积分，红包
                if (redIntrgral.isEmpty()) {
                    return
                }
                // An amount that does not parse stops the exchange with no message.
                val redMoney: BigDecimal = redIntrgral.toBigDecimalOrNull() ?: return//余额
                val redFrozen: BigDecimal = usabletaskscoreString.toBigDecimalOrNull() ?: return//可兑换积分
                val it = Intent(this, ExchangeIntegralActivity::class.java)
                // Passes the smaller amount. With a balance of 5 and 8 exchangeable, "5" is sent
                // raw. With a balance of 10 and 8 exchangeable, or with equal amounts,
                // usabletaskscoreString is sent formatted by getMoneyTwo.
                if (redMoney < redFrozen) {
                    it.putExtra("parameter_red_integral", redIntrgral)
                } else {
                    it.putExtra("parameter_red_integral", AmountUtils.getMoneyTwo(usabletaskscoreString))// 最大可用余额
                }
                it.putExtra("type", "0")
                startActivity(it)
                //跳转动画
                overridePendingTransition(R.anim.basiclib_slide_right_enter, R.anim.basiclib_slide_left_exit)
            }
        } else {
            setPassword(idCardString, addBankString, passwordString)
        }

    }


    /**
     * 设置身份证，银行卡，交易密码（有未设置的弹窗）
     */
    private fun setPassword(idCard: String, addBank: String, password: String) {
        // The dialog returns the user's choice. "0" and "1" both open IdCardActivity, "3" opens
        // MoneyPassWordActivity, and any other result does nothing.
        EditSystemDialogFragmentHelper.showWithdrawalAndExchangeDialog(supportFragmentManager, object : IDialogResultListener<String> {
            override fun onDataResult(result: String) {
                when (result) {
                    "0", "1" -> {
                        //如果未设置，跳转到身份证页面, 填写姓名和身份证号
                        intent.setClass(this@ShareRedActivity, IdCardActivity::class.java)
                        intent.putExtra("stateString", "1")
                        startActivity(intent)
                    }
                    "3" -> {
                        //跳转到交易密码
                        startActivity(MoneyPassWordActivity::class.java)
                    }
                }
            }
        }, true, idCard, addBank, password, "0")
    }


}
