/*
 * Collects values from one step so the next step can read them. Each field is a separate string
 * with a plain setter. A step that never calls a setter leaves that field null, and a later call
 * overwrites an earlier value. Nothing here checks that the fields fit together.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * State passed between the SMS login / registration / password reset steps.
 */
public class ForgetPassWordStepBeans implements Serializable {
    private String activityType;
    private String phone;
    /**
     * prefixS is stored apart from phone, and nothing here joins them, so code that needs the full
     * number must combine the two.
     */
    private String prefixS;
    private String type;
    private String smsCode;
    private String password;
    private String referrer;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPrefixS() {
        return prefixS;
    }

    public void setPrefixS(String prefixS) {
        this.prefixS = prefixS;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }
}
