package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * EventBus message from the main screen.
 */
public class MainEventBusBeans implements Serializable {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
