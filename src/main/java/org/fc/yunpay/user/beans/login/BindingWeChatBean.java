/*
 * Serializable data holder for the result of a WeChat binding step. It keeps an isAuth flag as a
 * string and one nested LoginResponseBean that groups the account's login details. Every value in
 * it is a plain string, and no accessor checks or converts what it is given.
 */
package org.fc.yunpay.user.beans.login;

import java.io.Serializable;

public class BindingWeChatBean implements Serializable {
    private String isAuth;
    private LoginResponseBean loginResponse;

    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public LoginResponseBean getLoginResponse() {
        return loginResponse;
    }

    public void setLoginResponse(LoginResponseBean loginResponse) {
        this.loginResponse = loginResponse;
    }

    /**
     * This is a non-static inner class, so each instance keeps a hidden reference to its enclosing
     * BindingWeChatBean and can only be created through one. Java serialization of it also writes
     * out that outer instance.
     */
    public class LoginResponseBean implements Serializable {
        /**
         * 当前登录名
         */
        private String loginname;

        /**
         * 移动电话
         */
        private String mobile;

        /**
         * 区号
         */
        private String mobileprefix;

        /**
         * 邀请码
         */
        private String invite;

        /**
         * 用户编号
         */
        private String userid;

        /**
         * 令牌
         */
        private String token;

        /**
         * These three flags are stored as raw strings with no fixed format, so any code that reads
         * them must agree with the sender on the exact values.
         */
        private String issound;

        private String ismoney;

        private String isSetPassword;

        public String getIsmoney() {
            return ismoney;
        }

        public void setIsmoney(String ismoney) {
            this.ismoney = ismoney;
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

        public String getIssound() {
            return issound;
        }

        public void setIssound(String issound) {
            this.issound = issound;
        }

        public String getIsSetPassword() {
            return isSetPassword;
        }

        public void setIsSetPassword(String isSetPassword) {
            this.isSetPassword = isSetPassword;
        }
    }
}
