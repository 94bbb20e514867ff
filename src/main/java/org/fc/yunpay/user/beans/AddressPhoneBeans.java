package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * One contact read from the phone, as uploaded: display name and number.
 */
public class AddressPhoneBeans implements Serializable {
    private String name;
    private String mobile;

    public AddressPhoneBeans(String name, String mobile) {
        this.name = name;
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
