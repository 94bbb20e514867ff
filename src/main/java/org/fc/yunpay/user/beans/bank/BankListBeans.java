/*
 * Describes one bound card as six strings (an id, the bank name, the card number, two image links
 * and a card type), set and read through paired accessors with no checks.
 */
package org.fc.yunpay.user.beans.bank;

import java.io.Serializable;

/**
 * One bound bank card.
 */
public class BankListBeans implements Serializable {
    /**
     * Same name and type as the bindCardId of AddBankBeans and TradePbsxyubcBeans, so the value
     * copies across as is.
     */
    private String bindCardId;
    private String bankName;
    /**
     * Stored as given; this class neither masks nor formats the number.
     */
    private String bankCardNumber;
    private String bankIcon;
    private String bankBackImage;
    private String cardType;

    public String getBindCardId() {
        return bindCardId;
    }

    public void setBindCardId(String bindCardId) {
        this.bindCardId = bindCardId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getBankIcon() {
        return bankIcon;
    }

    public void setBankIcon(String bankIcon) {
        this.bankIcon = bankIcon;
    }

    public String getBankBackImage() {
        return bankBackImage;
    }

    public void setBankBackImage(String bankBackImage) {
        this.bankBackImage = bankBackImage;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
