/*
 * Carries one bank card's display data as four independent string fields. No field depends on
 * another, and none is checked or formatted here.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * The user's bank card (yau/pbqbs.do).
 */
public class BankMyBeans implements Serializable {
    private String bankname;
    /**
     * Held exactly as given, so any masking of the card number for display has to happen in the
     * caller.
     */
    private String bankcardno;
    private String bankBranchName;
    private String bankImage;

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBankcardno() {
        return bankcardno;
    }

    public void setBankcardno(String bankcardno) {
        this.bankcardno = bankcardno;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public String getBankImage() {
        return bankImage;
    }

    public void setBankImage(String bankImage) {
        this.bankImage = bankImage;
    }
}
