/*
 * Extends BaseResp with seven String fields (isWxAuth, realname, issound, realstate, ismoney,
 * isbank and issetpay), each with a plain getter and setter. The fields declared here default to
 * null and keep their text as given, with no conversion to booleans.
 */
package org.fc.yunpay.user.beans;

import org.fc.yunpay.user.net.model.BaseResp;

/**
 * Members inherited from BaseResp sit alongside these fields; nothing in this class overrides
 * them.
 */
public class UserPbinfo extends BaseResp {

    /**
     * isWxAuth and the other is-prefixed fields are Strings, so their getters take the getIsWxAuth
     * form rather than boolean isX accessors.
     */
    private String isWxAuth;

    public String getIsWxAuth() {
        return isWxAuth;
    }

    public void setIsWxAuth(String isWxAuth) {
        this.isWxAuth = isWxAuth;
    }

    private String realname;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIssound() {
        return issound;
    }

    public void setIssound(String issound) {
        this.issound = issound;
    }

    public String getRealstate() {
        return realstate;
    }

    public void setRealstate(String realstate) {
        this.realstate = realstate;
    }

    public String getIsmoney() {
        return ismoney;
    }

    public void setIsmoney(String ismoney) {
        this.ismoney = ismoney;
    }

    public String getIsbank() {
        return isbank;
    }

    public void setIsbank(String isbank) {
        this.isbank = isbank;
    }

    public String getIssetpay() {
        return issetpay;
    }

    public void setIssetpay(String issetpay) {
        this.issetpay = issetpay;
    }

    private String issound;
    private String realstate;
    private String ismoney;
    private String isbank;
    private String issetpay;


}
