/*
 * Mixes the card details entered for binding with the fields the server returns for it: six
 * strings set and read through paired accessors. Nothing here validates card, phone or id numbers.
 * It is Serializable with no transient fields, so Java serialization of an instance includes every
 * field.
 */
package org.fc.yunpay.user.beans.bank;

import java.io.Serializable;

/**
 * Bank card being bound (trade/pbsxybc.do) and the id the server gives it.
 */
public class AddBankBeans implements Serializable {
    /**
     * bindCardId and bindCardRedirectUrl stay null until set, and the class does not tie them to
     * the card fields.
     */
    private String bindCardId;
    private String bindCardRedirectUrl;
    private String cardNumber;
    private String phoneNumber;
    private String name;
    private String idCardNum;

    public String getBindCardId() {
        return bindCardId;
    }

    public void setBindCardId(String bindCardId) {
        this.bindCardId = bindCardId;
    }

    public String getBindCardRedirectUrl() {
        return bindCardRedirectUrl;
    }

    public void setBindCardRedirectUrl(String bindCardRedirectUrl) {
        this.bindCardRedirectUrl = bindCardRedirectUrl;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }
}
