/*
 * Serializable holder for eighteen String fields, with a plain getter and setter for each and no
 * validation or conversion. Every field of RoyalCityPayRedBeans also appears here with the same
 * name and type, alongside eleven more. Values are stored exactly as set, so numeric-looking
 * fields such as amt, money, bonusPoint and taskScorePoint stay text.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

public class SelectPayRoyalCityBeans implements Serializable {
    private String receiveUserId;
    private String orderNo;
    private String receiveUserLoginName;
    private String createTime;
    private String bonusPoint;
    private String streamNo;
    private String tradeState;
    /**
     * trade_time and web_cash_address keep underscores in their field and accessor names, unlike
     * the camelCase fields around them.
     */
    private String trade_time;
    /**
     * orderNo and orderNum are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    private String orderNum;
    private String originalOrdernum;
    private String payType;
    private String mark;
    private String web_cash_address;
    private String attach;
    private String requestType;
    /**
     * amt and money are independent String fields; nothing here derives one from the other.
     */
    private String amt;
    private String money;
    private String taskScorePoint;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * Every field starts as null, so a getter returns null for any value never set.
     */
    public String getTaskScorePoint() {
        return taskScorePoint;
    }

    public void setTaskScorePoint(String taskScorePoint) {
        this.taskScorePoint = taskScorePoint;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getWeb_cash_address() {
        return web_cash_address;
    }

    public void setWeb_cash_address(String web_cash_address) {
        this.web_cash_address = web_cash_address;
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

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getStreamNo() {
        return streamNo;
    }

    public void setStreamNo(String streamNo) {
        this.streamNo = streamNo;
    }

    public String getTradeState() {
        return tradeState;
    }

    public void setTradeState(String tradeState) {
        this.tradeState = tradeState;
    }

    public String getTrade_time() {
        return trade_time;
    }

    public void setTrade_time(String trade_time) {
        this.trade_time = trade_time;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    /**
     * The declared return type is Object although the stored value is a String or null, so callers
     * must cast to String to use string methods on it.
     */
    public Object getOriginalOrdernum() {
        return originalOrdernum;
    }

    public void setOriginalOrdernum(String originalOrdernum) {
        this.originalOrdernum = originalOrdernum;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }
}
