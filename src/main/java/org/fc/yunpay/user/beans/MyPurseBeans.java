/*
 * Holds the withdrawal accounts shown in the wallet view: bank number and name, WeChat nickname
 * and openid, Alipay number and user id, and a nickname. All values are strings, and none is
 * checked here. toString writes every field so that a whole instance can be read in one line.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * 我的钱包界面实体类
 */
public class MyPurseBeans implements Serializable {

    private String wxNickName;
    /**
     * bankno is kept as text, so leading zeros survive and there is no numeric overflow.
     */
    private String bankno;
    private String bankname;
    private String wxOpenid;
    private String zfbNumber;
    private String nickname;
    private String zfbUserId;

    public String getZfbUserId() {
        return zfbUserId;
    }

    public void setZfbUserId(String zfbUserId) {
        this.zfbUserId = zfbUserId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public void setWxNickName(String wxNickName) {
        this.wxNickName = wxNickName;
    }

    public String getBankno() {
        return bankno;
    }

    public void setBankno(String bankno) {
        this.bankno = bankno;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }


    public String getWxOpenid() {
        return wxOpenid;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }

    public String getZfbNumber() {
        return zfbNumber;
    }

    public void setZfbNumber(String zfbNumber) {
        this.zfbNumber = zfbNumber;
    }

    @Override
    public String toString() {
        // Prints all seven fields in declaration order, each value in single quotes. A null field
        // prints as 'null', for example bankno='null', so null and the literal text null look the
        // same in the output.
        return "MyPurseBeans{" +
                "wxNickName='" + wxNickName + '\'' +
                ", bankno='" + bankno + '\'' +
                ", bankname='" + bankname + '\'' +
                ", wxOpenid='" + wxOpenid + '\'' +
                ", zfbNumber='" + zfbNumber + '\'' +
                ", nickname='" + nickname + '\'' +
                ", zfbUserId='" + zfbUserId + '\'' +
                '}';
    }
}
