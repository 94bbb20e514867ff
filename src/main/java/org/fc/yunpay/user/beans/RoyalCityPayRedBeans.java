/*
 * Serializable holder for seven String fields (streamNo, receiveUserId, orderNo,
 * receiveUserLoginName, createTime, web_cash_address and bonusPoint), each with a plain getter and
 * setter and no checks.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

public class RoyalCityPayRedBeans implements Serializable {
    private String streamNo;
    private String receiveUserId;
    private String orderNo;
    private String receiveUserLoginName;
    private String createTime;
    /**
     * web_cash_address keeps its underscore in both the field and the accessor names, so renaming
     * either side changes the property name seen by any name-based mapping.
     */
    private String web_cash_address;

    public String getWeb_cash_address() {
        return web_cash_address;
    }

    public void setWeb_cash_address(String web_cash_address) {
        this.web_cash_address = web_cash_address;
    }

    public String getStreamNo() {
        return streamNo;
    }

    public void setStreamNo(String streamNo) {
        this.streamNo = streamNo;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getReceiveUserLoginName() {
        return receiveUserLoginName;
    }

    public void setReceiveUserLoginName(String receiveUserLoginName) {
        this.receiveUserLoginName = receiveUserLoginName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBonusPoint() {
        return bonusPoint;
    }

    public void setBonusPoint(String bonusPoint) {
        this.bonusPoint = bonusPoint;
    }

    /**
     * bonusPoint is declared after its accessors but works like the other fields; all are String,
     * so amounts and times are kept as text without parsing.
     */
    private String bonusPoint;
}
