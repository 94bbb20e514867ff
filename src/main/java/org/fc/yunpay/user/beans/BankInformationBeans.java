package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * Bank row of the withdraw dialog: card name and arrival time text.
 */
public class BankInformationBeans implements Serializable {
    private String name;
    private String time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
