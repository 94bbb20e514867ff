/*
 * Builds and signs a payment request for an order. Callers set the fields through plain setters,
 * then call getSign, setSign() or sign(). These join the non-empty fields and a fixed open_key
 * entry into one &-separated string, in ascending key order, hash it, store the result in sign and
 * return it. currencyType has a default but is not part of the signed string.
 */
package org.fc.yunpay.user.beans;

import android.text.TextUtils;

import com.basiclib.utils.EncryptionUtils;
import com.basiclib.utils.SWLog;

/**
 * 订单支付
 */
public class PayOrderRsp {

    String bonusPoint;
    /**
     * Defaults to "1"; it is read and written only through its getter and setter and never goes
     * into sign().
     */
    String currencyType = "1";
    String payType;
    String userType;
    String payUser;
    String recieveUser;
    String sign;
    String orderId;
    String payOption;
    String requestTimestamp;
    /**
     * Defaults to "1", so the signed string normally begins with appId=1.
     */
    String appId = "1";

    public String getBonusPoint() {
        return bonusPoint;
    }

    public void setBonusPoint(String bonusPoint) {
        this.bonusPoint = bonusPoint;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayUser() {
        return payUser;
    }

    public void setPayUser(String payUser) {
        this.payUser = payUser;
    }

    public String getRecieveUser() {
        return recieveUser;
    }

    public void setRecieveUser(String recieveUser) {
        this.recieveUser = recieveUser;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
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

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Stores a caller's value, but the next getSign or sign() call replaces it with a freshly
     * computed one.
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Recomputes on every call, so the returned value always reflects the current fields rather
     * than what setSign(String) stored.
     */
    public String getSign() {
        return sign();
    }

    public void setSign() {
        sign();
    }

    /**
     * TextUtils.isEmpty already treats null as empty; only null and "" are skipped, while
     * whitespace such as " " is kept.
     */
    private boolean isTextOk(String text) {
        if (text == null) return false;
        return !TextUtils.isEmpty(text);
    }

    // 签名方式：md5(sha1(以“&”拼接的参数))
    public String sign() {
        // For example, appId "1", orderId "A7" and payType "2" with the rest null give
        // appId=1&open_key=…&orderId=A7&payType=2.
        StringBuilder builder = new StringBuilder();
        // The only entry without a leading &. If appId is null or empty, the string starts with
        // &bonusPoint or &open_key instead.
        if (isTextOk(appId)) {
            builder.append("appId=" + appId);
        }
        if (isTextOk(bonusPoint)) {
            builder.append("&bonusPoint=" + bonusPoint);
        }
        // Not conditional, so the string always contains the open_key entry, between bonusPoint
        // and orderId in key order.
        builder.append("&open_key=YOUR_OPEN_KEY");
        if (isTextOk(orderId)) {
            builder.append("&orderId=" + orderId);
        }
        if (isTextOk(payOption)) {
            builder.append("&payOption=" + payOption);
        }
        if (isTextOk(payType)) {
            builder.append("&payType=" + payType);
        }
        if (isTextOk(payUser)) {
            builder.append("&payUser=" + payUser);
        }
        if (isTextOk(recieveUser)) {
            builder.append("&recieveUser =" + recieveUser);
        }
        if (isTextOk(requestTimestamp)) {
            builder.append("&requestTimestamp=" + requestTimestamp);
        }
        if (isTextOk(userType)) {
            builder.append("&userType=" + userType);
        }


        // trim only strips leading and trailing whitespace, so spaces inside values stay in the
        // hashed text.
        sign = EncryptionUtils.md5(EncryptionUtils.sha1(builder.toString().trim()));
        // Sends the computed signature to SWLog.e each time a signature is computed, including
        // through getSign.
        SWLog.e("==sign" + sign);
        return sign;
    }
}
