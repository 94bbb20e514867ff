/*
 * Holds the fields read from a QR code's content as six strings with paired accessors; only
 * userName has its own mapping rule, and the other fields are bound by their field names.
 */
package org.fc.yunpay.user.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Content of an app QR code.
 */
public class QRCode implements Serializable {
    /**
     * type is stored as sent; this class does not branch on it.
     */
    private String type;
    private String userId;
    private String userHeadUrl;
    /**
     * Gson fills userName from either the key username or userName, keeping whichever is read last
     * if both appear, and writes it back under username.
     */
    @SerializedName(value = "username", alternate = "userName")
    private String userName;
    private String shopName;
    private String moneyType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(String moneyType) {
        this.moneyType = moneyType;
    }
}
