/*
 * Holds an order id and an amount, both strings set and read through paired accessors; rateAmount
 * is not computed here and stays null until set.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * Created order id and its converted amount.
 */
public class OrderIdEntity implements Serializable {
    private String orderid;
    private String rateAmount;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getRateAmount() {
        return rateAmount;
    }

    public void setRateAmount(String rateAmount) {
        this.rateAmount = rateAmount;
    }
}
