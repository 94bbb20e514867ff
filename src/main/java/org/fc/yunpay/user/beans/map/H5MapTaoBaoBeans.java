/*
 * Serializable pair of strings, text and openURL, read and written through plain accessors that do
 * no validation.
 */
package org.fc.yunpay.user.beans.map;

import java.io.Serializable;

public class H5MapTaoBaoBeans implements Serializable {
    private String text;
    private String openURL;

    public String getOpenURL() {
        return openURL;
    }

    public void setOpenURL(String openURL) {
        this.openURL = openURL;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
