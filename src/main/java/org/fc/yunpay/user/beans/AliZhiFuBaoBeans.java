package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * Alipay authorisation string to hand to the Alipay SDK.
 */
public class AliZhiFuBaoBeans implements Serializable {
    private String authInfo;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }
}
