/*
 * Carries one fee amount as a string, unparsed and null until set.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * Fee of a bonus point top-up.
 */
public class TopUpBonusPointsDialogBeans implements Serializable {
    private String feeAmount;

    public String getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }
}
