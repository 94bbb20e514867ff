/*
 * Gathers the request parameters for a quick-pay call and derives a signature from them. sign()
 * builds a list of name=value entries for each field that is non-null and non-empty, in a fixed
 * order, and appends a constant open_key entry. It then hashes the list's text form with
 * EncryptionUtils.sha1 and then EncryptionUtils.md5, and stores the result in sign. getSign and
 * the no-argument setSign both run sign(), so every other field should be set before either is
 * called.
 */
package org.fc.yunpay.user.beans;

import android.text.TextUtils;

import com.basiclib.utils.EncryptionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速支付接口的入参导入实体类
 */
public class QuickPayBeans {

    String appId;// 商城 APPId
    String orderId;// 商城订单号
    String token;
    String currencyType;// 币种
    String payOption;// 支付选项
    String requestTimestamp;// 请求时间戳
    String payType;// 支付方式
    String amt;// 金额
    String sign;// 签名


    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }


    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayOption() {
        return payOption;
    }

    public void setPayOption(String payOption) {
        this.payOption = payOption;
    }

    public String getRequestTimestamp() {
        return requestTimestamp;
    }

    public void setRequestTimestamp(String requestTimestamp) {
        this.requestTimestamp = requestTimestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Recomputes from the current fields instead of returning the stored value, so a signature
     * passed to setSign(String) is overwritten on each read.
     */
    public String getSign() {
        return sign();
    }



    public void setSign() {
        sign();
    }

    /**
     * Returns false for null or empty text; a string of spaces still passes and is signed.
     */
    private boolean isTextOk(String content) {
        if (content == null)
            return false;
        else
            return !TextUtils.isEmpty(content);
    }

    public String sign() {
        // Entries are added in this fixed order regardless of the order the setters were called
        // in; changing the order changes the hash.
        List<String> list = new ArrayList<String>();
        if (isTextOk(appId)) {
            list.add("appId=" + appId);
        }
        if (isTextOk(currencyType)) {
            list.add("currencyType=" + currencyType);
        }
        if (isTextOk(orderId)) {
            list.add("orderId=" + orderId);
        }
        if (isTextOk(payOption)) {
            list.add("payOption=" + payOption);
        }
        if (isTextOk(requestTimestamp)) {
            list.add("requestTimestamp=" + requestTimestamp);
        }
        if (isTextOk(payType)) {
            list.add("payType=" + payType);
        }
        if (isTextOk(amt)) {
            list.add("amt=" + amt);
        }
        if (isTextOk(amt)) {
            list.add("amt=" + amt);
        }

        if (isTextOk(token)) {
            list.add("token=" + token);
        }

        list.add("open_key=YOUR_OPEN_KEY");
        // List.toString wraps the entries in brackets with ", " between them, e.g. with only appId
        // A1 and orderId O9 set the hashed text is "[appId=A1, orderId=O9, open_key=...]"; the
        // trailing + "" leaves that text unchanged.
        sign = EncryptionUtils.md5(EncryptionUtils.sha1(list.toString() + ""));
        return sign;
    }
}
