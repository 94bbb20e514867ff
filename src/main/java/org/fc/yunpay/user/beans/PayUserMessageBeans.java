/*
 * Three strings for the payee's name, picture and money type, set and read through paired
 * accessors with no checks; each is null until set.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * Payee found from a QR code.
 */
public class PayUserMessageBeans implements Serializable {
    private String shopName;
    private String headimage;
    /**
     * moneyType is only stored, never interpreted by this class.
     */
    private String moneyType;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }
}
