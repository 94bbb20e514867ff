/*
 * Two int filters with getters and setters; ints default to 0, so a new instance means all for
 * both, and setFlag(2) alone leaves recType at 0.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * Contact list filter: flag and recType, 0 meaning all.
 */
public class PhoneSwitchBeans implements Serializable {
    private int flag;
    private int recType;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getRecType() {
        return recType;
    }

    public void setRecType(int recType) {
        this.recType = recType;
    }
}
