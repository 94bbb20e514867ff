/*
 * Holds six request values as strings with paired accessors. The class computes neither a
 * signature nor a timestamp; it only stores what callers set.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * Recharge request fields that are signed.
 */
public class TradePbpayReqJava implements Serializable {
    /**
     * amt is a string, so its format, such as the number of decimal places, is fixed by whoever
     * sets it, not here.
     */
    private String amt;
    private String merchantId;
    private String userId;
    private String payType;
    /**
     * Stored as a string; nothing here fills it in or checks it.
     */
    private String requestTimestamp;
    private String appId;

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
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
}
