/*
 * Holds an order id, a double rateAmount and a currencyType string with plain accessors; toString
 * prints orderid and rateAmount but not currencyType.
 */
package org.fc.yunpay.user.beans;

public class TimeBeans {

    private String orderid;
    /**
     * rateAmount defaults to 0.0, and toString prints it with Java's double formatting, e.g. 12.5
     * or 1.0E7.
     */
    private double rateAmount;
    private String currencyType;

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public double getRateAmount() {
        return rateAmount;
    }

    public void setRateAmount(double rateAmount) {
        this.rateAmount = rateAmount;
    }

    @Override
    public String toString() {
        return "TimeBeans{" +
                "orderid='" + orderid + '\'' +
                ", rateAmount=" + rateAmount +
                '}';
    }
}
