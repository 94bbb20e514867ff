/*
 * Builds request signatures and formats money and distance strings for display. Each sign method
 * joins key=value pairs with & in a fixed order, inserts OPEN_KEY among them, and strips one
 * leading & left behind when the first field is skipped. It then returns the MD5 hex of the SHA-1
 * of that text, and any logged copy shows *** in place of the key. The formatting helpers stand
 * apart from the signing code; they parse input with BigDecimal, so non-numeric text throws
 * NumberFormatException.
 */
package org.fc.yunpay.user.utils

import android.util.Log

import com.basiclib.utils.EncryptionUtils
import com.basiclib.utils.SWLog

import java.math.BigDecimal

import org.fc.yunpay.user.beans.TradePbpayReqJava
import org.fc.yunpay.user.net.model.TradePbpayReq
import org.fc.yunpay.user.net.model.TradePburfdReq
import org.fc.yunpay.user.net.model.TradePbuwdaReq

object YbUtils {

    // 签名用的 open_key
    private const val OPEN_KEY = "YOUR_OPEN_KEY"

    fun getWithDrawSign(req : TradePbuwdaReq):String{
        val str = StringBuilder()
        // If accBankCode is set, amt follows it with a leading &. Otherwise the elvis branch
        // writes amt with no & as the first pair. When accBankCode is set but amt is null, the
        // inner run yields null, so the elvis branch runs and finds amt null too, and nothing more
        // is added.
        req.accBankCode?.run {
            str.append("accBankCode=${req.accBankCode}")
            req.amt?.run {
                str.append("&amt=${req.amt}")
            }
        }?:req.amt?.run {
            str.append("amt=${req.amt}")
        }
        str.append("&appId=${req.appId}")
        req.moneyType?.run {
            str.append("&moneyType=${req.moneyType}")
        }
        str.append("&open_key=$OPEN_KEY")
        req.openid?.run {
            str.append("&openid=${req.openid}")
        }
        req.payType?.run {
            str.append("&payType=${req.payType}")
        }
        str.append("&requestTimestamp=${req.requestTimestamp}")
        str.append("&userId=${req.userId}")
        str.append("&withDrawType=${req.withDrawType}")
        req.zfbUserId?.run {
            str.append("&zfbUserId=${req.zfbUserId}")
        }
        // If accBankCode and amt are both null, the text begins with "&appId=...". Exactly one &
        // is removed, so the signed text starts "appId=...".
        val joined = str.toString()
        val signSource = if(joined.startsWith("&"))joined.removePrefix("&") else joined
        return EncryptionUtils.md5(EncryptionUtils.sha1(signSource))
    }

    /**
     * amt and merchantId are left out when null or empty. The remaining fields are always written
     * in this order.
     */
    fun getRechargeSign(req : TradePbpayReq):String{
        val str = StringBuilder()
        req.amt?.run {
            if(isNotEmpty())str.append("amt=${req.amt}")
        }
        str.append("&appId=${req.appId}")
        req.merchantId?.run {
            if(isNotEmpty())str.append("&merchantId=${req.merchantId}")
        }
        str.append("&open_key=$OPEN_KEY")
        str.append("&payType=${req.payType}")
        str.append("&requestTimestamp=${req.requestTimestamp}")
        str.append("&userId=${req.userId}")
        val joined = str.toString()
        val signSource = if(joined.startsWith("&"))joined.removePrefix("&") else joined
        SWLog.e("getRechargeSign" + signSource.replace(OPEN_KEY, "***"))
        return EncryptionUtils.md5(EncryptionUtils.sha1(signSource))
    }


    /**
     * Same field order and omission rules as the TradePbpayReq overload, so both request types
     * give the same signature for equal values.
     */
    fun getRechargeSign(req : TradePbpayReqJava):String{
        val str = StringBuilder()
        req.amt?.run {
            if(isNotEmpty())str.append("amt=${req.amt}")
        }
        str.append("&appId=${req.appId}")
        req.merchantId?.run {
            if(isNotEmpty())str.append("&merchantId=${req.merchantId}")
        }
        str.append("&open_key=$OPEN_KEY")
        str.append("&payType=${req.payType}")
        str.append("&requestTimestamp=${req.requestTimestamp}")
        str.append("&userId=${req.userId}")
        val joined = str.toString()
        val signSource = if(joined.startsWith("&"))joined.removePrefix("&") else joined
        Log.e("dyy","getRechargeSign" + signSource.replace(OPEN_KEY, "***"))
        return EncryptionUtils.md5(EncryptionUtils.sha1(signSource))
    }

    /**
     * Every pair here begins with &, so the leading & is always stripped, giving
     * "appId=...&open_key=...&requestTimestamp=...&streamNo=...&userId=...".
     */
    fun getRefundSign(req : TradePburfdReq):String{
        val str = StringBuilder()
        str.append("&appId=${req.appId}")
        str.append("&open_key=$OPEN_KEY")
        str.append("&requestTimestamp=${req.requestTimestamp}")
        str.append("&streamNo=${req.streamNo}")
        str.append("&userId=${req.userId}")
        val joined = str.toString()
        val signSource = if(joined.startsWith("&"))joined.removePrefix("&") else joined
        SWLog.e("getRechargeSign" + signSource.replace(OPEN_KEY, "***"))
        return EncryptionUtils.md5(EncryptionUtils.sha1(signSource))
    }

    /**
    amt 总价
    buyNum 数量
    consigneeAddress 收货人地址
    consigneeName    收货人
    consigneePhone   收货人电话
    deliverType  配送方式
    serviceType  服务类型
    goodid    商品id
    goodname   商品名称
    merchantid     商家id
    mark  留言
    requestTimestamp  时间戳
    payUser         用户id
     */
    fun getSign(     goodid:String,
    goodname:String,
    amt:String,
    payUser:String,
    merchantid:String,
    buyNum:String,
    consigneeName:String,
    consigneeAddress:String,
    consigneePhone:String,
    mark:String,
    deliverType:String,
    serviceType:String,
    requestTimestamp:String,
    appId:String,
    ):String{
        // Pairs are appended in this exact sequence, not sorted by name, and the signature depends
        // on that order.
        val str = StringBuilder()
        str.append("goodid=$goodid")
        str.append("&goodname=$goodname")
        str.append("&amt=$amt")
        str.append("&payUser=$payUser")
        str.append("&merchantid=$merchantid")
        str.append("&buyNum=$buyNum")
        str.append("&open_key=$OPEN_KEY")
        str.append("&deliverType=$deliverType")
        str.append("&serviceType=$serviceType")
        str.append("&requestTimestamp=$requestTimestamp")
        str.append("&appId=$appId")
        if(consigneeName.isNotEmpty())str.append("consigneeName=$consigneeName")
        if(consigneeAddress.isNotEmpty())str.append("consigneeName=$consigneeAddress")
        if(consigneePhone.isNotEmpty())str.append("consigneeName=$consigneePhone")
        if(mark.isNotEmpty())str.append("consigneeName=$mark")

        val joined = str.toString()
        val signSource = if(joined.startsWith("&"))joined.removePrefix("&") else joined
        Log.e("dyy",signSource.replace(OPEN_KEY, "***"))
        return EncryptionUtils.md5(EncryptionUtils.sha1(signSource))
    }

    /**
     * Goes through String.valueOf so BigDecimal sees the short decimal text rather than the exact
     * binary value. For example, 0.1 becomes "0.10". ROUND_UP rounds away from zero, so 1.231
     * gives "1.24".
     */
    fun decemimalTwo(d : Double) : String{
        return BigDecimal(java.lang.String.valueOf(d)).setScale(2,BigDecimal.ROUND_UP).toString()
    }

    /**
     * The input must be parseable decimal text, for example "2.5" gives "2.50" and "-1.231" gives
     * "-1.24".
     */
    fun decemimalTwo(double: String):String{
        return BigDecimal(double).setScale(2,BigDecimal.ROUND_UP).toString()
    }

    /**
     * Treats the input as hundredths. Dividing by 100 always terminates, so no ArithmeticException
     * occurs. For example, "12345" gives "123.45" and "12345.6" (123.456) rounds up to "123.46".
     */
    fun formatServiceMoney(money: String?): String {
        if(money == null || money.isEmpty())return "0.00"
        return BigDecimal(money).divide(BigDecimal(100)).setScale(2,BigDecimal.ROUND_UP).toString()
    }
    fun formatServiceMoneyTwo(money: String?): String {
        if(money == null || money.isEmpty())return "0.0000"
        return BigDecimal(money).divide(BigDecimal(100)).setScale(2,BigDecimal.ROUND_UP).toString()
    }

    /**
     * Whole results drop their decimals and others print as a Double. For example, "1500" gives
     * 15.00 and then "15", while "1550" gives 15.50 and then "15.5".
     */
    fun formatMoney(money: String?): String {
        if(money == null || money.isEmpty())return "0.00"
        val decimal = BigDecimal(money).divide(BigDecimal(100)).setScale(2,BigDecimal.ROUND_UP)
        return if(decimal.toDouble() == decimal.toInt().toDouble())decimal.toInt().toString()
        else decimal.toDouble().toString()
    }

    /**
     * 3.0 gives "3" and 3.25 gives "3.25". Values beyond Int range fail the equality test and
     * print in Double form.
     */
    fun removeOutZero(money: Double?): String {
        if(money == null)return "0"
        return if(money.toInt().toDouble() == money)money.toInt().toString()
        else money.toString()
    }

    fun formatShopDistance(distance: String?): String {
        if(distance == null || distance.isEmpty())return "0 m"
        // compareTo returns -1 only when distance < 1000, so "850" gives "850 m" with the original
        // text kept unchanged.
        return if(BigDecimal(distance).compareTo(BigDecimal("1000")) == -1){
            distance +" m"
        }else{
            // Kilometres are truncated toward zero, so "2750" gives 2.75 and then "2 km", and
            // exactly "1000" gives "1 km".
            BigDecimal(distance).divide(BigDecimal("1000")).setScale(0,BigDecimal.ROUND_DOWN).toString() +" km"
        }
    }
}
