/*
 * Builds the parameters for a marked order request and signs them. Callers set the fields, mostly
 * through setters; setAmt, setRequestTimestamp and setAppId return this so they can be chained.
 * Then getSign, setSign() or sign() gathers each non-empty field as a key=value string, adds the
 * open_key entry and passes the list to this package's EncryptionUtils.parmSort. The result is
 * stored in sign and returned, so the signature reflects the fields as they are at call time and
 * must be taken after the last field changes.
 */
package org.fc.yunpay.user.beans;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.fc.yunpay.user.utils.EncryptionUtils;

/**
 * 标记订单请求beans
 */
public class MarkOrderRsp {

    String payUser;
    String buyNum;
    String mark;
    String goodid;
    String goodname;
    String sign;
    String requestTimestamp;
    /**
     * Defaults to "1", so appId=1 is always signed unless a caller sets it to null or an empty
     * string.
     */
    String appId = "1";
    String deliverType;
    String amt;
    String consigneeAddress;

    String consigneeName;

    String consigneePhone;
    String merchantid;

    public String getDeliverType() {
        return deliverType;
    }

    public void setDeliverType(String deliverType) {
        this.deliverType = deliverType;
    }

    public String getAmt() {
        return amt;
    }

    /**
     * Returns this so it can be chained, unlike most setters here, which return void.
     */
    public MarkOrderRsp setAmt(String amt) {
        this.amt = amt;
        return this;
    }

    public String getGoodid() {
        return goodid;
    }

    public void setGoodid(String goodid) {
        this.goodid = goodid;
    }

    public String getGoodname() {
        return goodname;
    }

    public void setGoodname(String goodname) {
        this.goodname = goodname;
    }

    public String getPayUser() {
        return payUser;
    }

    public void setPayUser(String payUser) {
        this.payUser = payUser;
    }

    public String getMerchantid() {
        return merchantid;
    }

    public void setMerchantid(String merchantid) {
        this.merchantid = merchantid;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * Defaults to "2" and is declared among the methods; like appId it is signed unless it is
     * cleared.
     */
    String serviceType = "2";

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getRequestTimestamp() {
        return requestTimestamp;
    }


    public MarkOrderRsp setRequestTimestamp(String requestTimestamp) {
        this.requestTimestamp = requestTimestamp;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public MarkOrderRsp setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * Recomputes the signature on every call instead of reading the sign field, so it always
     * matches the current fields.
     */
    public String getSign() {
           return  sign();
    }

    /**
     * Takes no argument; it only refreshes the stored sign field through sign(), and no setter
     * accepts an outside value.
     */
    public void setSign() {
        sign();
    }

    /**
     * TextUtils.isEmpty already returns true for null, so the null test repeats that case. Only
     * null and "" are skipped, and a space-only value such as " " is still signed.
     */
    private boolean isTextOk(String text) {
        if (text == null) return false;
        return !TextUtils.isEmpty(text);
    }

    // 收集非空参数并加上 open_key，排序后生成签名
    public String sign() {


        // Entries are added in the fixed order below. For example, with amt "10", requestTimestamp
        // "1700" and every other optional field null, the list is amt=10, appId=1,
        // requestTimestamp=1700, serviceType=2, then the open_key entry.
        List<String> lista = new ArrayList<>();
        if (isTextOk(amt)) {
            lista.add("amt=" + amt);
        }
        if (isTextOk(appId)) {

            lista.add("appId=" + appId);
        }
        if (isTextOk(requestTimestamp)) {
            lista.add("requestTimestamp=" + requestTimestamp);
        }
        if (isTextOk(goodid)) {
            lista.add("goodid=" + goodid);
        }
        if (isTextOk(goodname)) {
            lista.add("goodname=" + goodname);
        }
        if (isTextOk(merchantid)) {
            lista.add("merchantid=" + merchantid);
        }
        if (isTextOk(buyNum)) {
            lista.add("buyNum=" + buyNum);
        }
        if (isTextOk(consigneeName)) {
            lista.add("consigneeName=" + consigneeName);
        }
        if (isTextOk(consigneeAddress)) {
            lista.add("consigneeAddress=" + consigneeAddress);
        }
        if (isTextOk(consigneePhone)) {
            lista.add("consigneePhone=" + consigneePhone);
        }
        if (isTextOk(deliverType)) {
            lista.add("deliverType=" + deliverType);
        }
        if (isTextOk(mark)) {
            lista.add("mark=" + mark);
        }
        if (isTextOk(serviceType)) {
            lista.add("serviceType=" + serviceType);
        }

        if (isTextOk(payUser)) {
            lista.add("payUser=" + payUser);
        }
        // Added after every field, whether or not any field is set, so the list is never empty.
        lista.add("open_key=YOUR_OPEN_KEY");
        // This uses org.fc.yunpay.user.utils.EncryptionUtils, a different class from the
        // com.basiclib.utils.EncryptionUtils that PayOrderRsp uses.
        sign =  EncryptionUtils.parmSort(lista);
        return  sign;

    }
}
