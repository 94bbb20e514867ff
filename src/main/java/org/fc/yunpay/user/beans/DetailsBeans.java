/*
 * Holds a user's available balances in five categories, one String each; it does no arithmetic,
 * and a missing value stays null.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * 积分明细实体类
 */
public class DetailsBeans implements Serializable {

    /**
     * All five balances are strings, so summing or comparing them needs parsing by the caller,
     * which must also decide what to do with a null or non-numeric value.
     */
    private String usablebalance;
    private String usablecloud;
    private String usabletaskscore;
    private String usablebluescore;
    private String usablebonus;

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

    public String getUsablebluescore() {
        return usablebluescore;
    }

    public void setUsablebluescore(String usablebluescore) {
        this.usablebluescore = usablebluescore;
    }

    public String getUsablebonus() {
        return usablebonus;
    }

    public void setUsablebonus(String usablebonus) {
        this.usablebonus = usablebonus;
    }
}
