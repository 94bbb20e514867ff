/*
 * Plain Serializable holder for one search hit: three strings set and read through paired
 * accessors with no checks, so each stays null until its setter is called.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * User found by trade/pbsearchuser.do.
 */
public class ManualInputBeans implements Serializable {
    private String userid;
    private String loginname;
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
