/*
 * Holds a card id, a pay password and a sign as three strings with paired accessors; the class
 * computes no sign itself and stores the password as given.
 */
package org.fc.yunpay.user.beans.bank;

import java.io.Serializable;

/**
 * Request to unbind or finish binding a card.
 */
public class TradePbsxyubcBeans implements Serializable {
    private String bindCardId;
    private String payPwd;
    private String sign;

    public String getBindCardId() {
        return bindCardId;
    }

    public void setBindCardId(String bindCardId) {
        this.bindCardId = bindCardId;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
