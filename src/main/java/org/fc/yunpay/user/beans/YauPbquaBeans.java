/*
 * Serializable holder for nine String fields, each with a plain getter and setter; the fields are
 * declared between the accessors in mixed order, which does not affect behavior. All values,
 * including usablebalance and dayBonusStatus, are stored as text and default to null, so callers
 * parse them if they need numbers.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

public class YauPbquaBeans implements Serializable {
    private String usablebalance;

    public String getDayBonus() {
        return dayBonus;
    }

    public void setDayBonus(String dayBonus) {
        this.dayBonus = dayBonus;
    }

    /**
     * dayBonus, dayBonusStatus and dayBonusTotal are independent fields; nothing here keeps them
     * consistent, so setting one leaves the others as they were.
     */
    private String dayBonus;

    public String getOfflinescore() {
        return offlinescore;
    }

    public void setOfflinescore(String offlinescore) {
        this.offlinescore = offlinescore;
    }

    private String offlinescore;

    public String getUsablebalance() {
        return usablebalance;
    }

    public void setUsablebalance(String usablebalance) {
        this.usablebalance = usablebalance;
    }

    public String getUsablecloud() {
        return usablecloud;
    }

    public void setUsablecloud(String usablecloud) {
        this.usablecloud = usablecloud;
    }

    public String getUsabletaskscore() {
        return usabletaskscore;
    }

    public void setUsabletaskscore(String usabletaskscore) {
        this.usabletaskscore = usabletaskscore;
    }

    public String getDayBonusStatus() {
        return dayBonusStatus;
    }

    public void setDayBonusStatus(String dayBonusStatus) {
        this.dayBonusStatus = dayBonusStatus;
    }

    /**
     * These fields are declared after the accessors that use them, which Java allows because
     * methods can refer to fields declared anywhere in the class.
     */
    private String usablecloud;
    private String usabletaskscore;
    private String dayBonusStatus;

    public String getUsablebluescore() {
        return usablebluescore;
    }

    public void setUsablebluescore(String usablebluescore) {
        this.usablebluescore = usablebluescore;
    }

    private String usablebluescore;

    public String getDayBonusTotal() {
        return dayBonusTotal;
    }

    public void setDayBonusTotal(String dayBonusTotal) {
        this.dayBonusTotal = dayBonusTotal;
    }

    private String dayBonusTotal;

    public String getUsablebonus() {
        return usablebonus;
    }

    public void setUsablebonus(String usablebonus) {
        this.usablebonus = usablebonus;
    }

    private String usablebonus;
}
