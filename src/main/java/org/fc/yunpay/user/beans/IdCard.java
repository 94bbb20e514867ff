/*
 * Holds the identity card data stored for the user: name, number, validity period, front and back
 * images and a mark. Every field is a plain string with no checks, so dates stay in whatever text
 * format they were set in.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * The user's identity card data.
 */
public class IdCard implements Serializable {
    private String realname;
    private String cardno;
    /**
     * idCardStartTime and idCardEndTime are separate strings, and nothing here checks that the end
     * follows the start.
     */
    private String idCardStartTime;
    private String idCardEndTime;
    /**
     * idCardFront and idCardBack keep whatever text is set for the two sides; this class does no
     * image handling.
     */
    private String idCardFront;
    private String idCardBack;
    private String mark;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getIdCardStartTime() {
        return idCardStartTime;
    }

    public void setIdCardStartTime(String idCardStartTime) {
        this.idCardStartTime = idCardStartTime;
    }

    public String getIdCardEndTime() {
        return idCardEndTime;
    }

    public void setIdCardEndTime(String idCardEndTime) {
        this.idCardEndTime = idCardEndTime;
    }

    public String getIdCardFront() {
        return idCardFront;
    }

    public void setIdCardFront(String idCardFront) {
        this.idCardFront = idCardFront;
    }

    public String getIdCardBack() {
        return idCardBack;
    }

    public void setIdCardBack(String idCardBack) {
        this.idCardBack = idCardBack;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }
}
