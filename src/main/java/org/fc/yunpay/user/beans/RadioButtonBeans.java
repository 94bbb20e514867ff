/*
 * Carries a single event string through a getter and setter; it stays null until set.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * EventBus message selecting a main tab.
 */
public class RadioButtonBeans implements Serializable {
    private String event;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
