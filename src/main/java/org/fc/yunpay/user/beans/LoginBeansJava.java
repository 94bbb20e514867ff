/*
 * Keeps the state returned by a login: user id, token, login name, mobile number and prefix,
 * invite value, identity and several on/off flags. Every field is a String with no checks, and the
 * class is Serializable. No field is transient, so the token is written along with the rest when
 * an instance is serialized.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * 登录状态beans
 */
public class LoginBeansJava implements Serializable {


    /**
     * ishidden, isSetPassword, issecret, issub, issound and ismoney are flags kept as text, so
     * callers must compare their string values; no boolean accessor exists.
     */
    private String ishidden;
    private String  isSetPassword;
    private String  userid;
    /**
     * Held as a plain field, and returned and replaced only through getToken and setToken.
     */
    private String  token;
    private String  loginname;
    private String  mobile;
    /**
     * mobileprefix and mobile are stored separately and never joined here, so any full number is
     * built by the caller.
     */
    private String  mobileprefix;
    private String  invite;
    private String issecret;
    private String identity;
    private String issub;
    private String issound;
    private String ismoney;


    public String getIsSetPassword() {
        return isSetPassword;
    }

    public void setIsSetPassword(String isSetPassword) {
        this.isSetPassword = isSetPassword;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileprefix() {
        return mobileprefix;
    }

    public void setMobileprefix(String mobileprefix) {
        this.mobileprefix = mobileprefix;
    }

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public String getIssecret() {
        return issecret;
    }

    public void setIssecret(String issecret) {
        this.issecret = issecret;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getIssub() {
        return issub;
    }

    public void setIssub(String issub) {
        this.issub = issub;
    }

    public String getIssound() {
        return issound;
    }

    public void setIssound(String issound) {
        this.issound = issound;
    }

    public String getIsmoney() {
        return ismoney;
    }

    public void setIsmoney(String ismoney) {
        this.ismoney = ismoney;
    }

    public String getIshidden() {
        return ishidden;
    }

    public void setIshidden(String ishidden) {
        this.ishidden = ishidden;
    }
}
