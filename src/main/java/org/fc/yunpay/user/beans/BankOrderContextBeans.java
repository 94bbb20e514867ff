/*
 * Carries one withdrawal order's figures: the amount, service fee, actual amount, a count,
 * available score, a serial number, the apply time, a type and a message about the withdrawal
 * route. It implements Serializable, and every field is a String, int or long, so all of them are
 * written when an instance is serialized.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * 提现订单实体类
 */
public class BankOrderContextBeans implements Serializable {

    /**
     * edMoney, serviceFee and actualAccount are amounts held as text; nothing here checks that
     * actualAccount equals edMoney minus serviceFee.
     */
    private String edMoney;
    private String serviceFee;
    /**
     * Primitive int, so an unset count reads as 0 rather than null.
     */
    private int number;
    private String actualAccount;
    private int taskScore; //可用积分
    /**
     * A long, so a serial number larger than the int range fits without overflow; it reads as 0
     * when unset.
     */
    private long streamNo; //流水号
    private String applyTime; //申请时间
    private String  type;
    private String bankMessage; //提现途径消息

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBankMessage() {
        return bankMessage;
    }

    public void setBankMessage(String bankMessage) {
        this.bankMessage = bankMessage;
    }

    public String getEdMoney() {
        return edMoney;
    }

    public void setEdMoney(String edMoney) {
        this.edMoney = edMoney;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getTaskScore() {
        return taskScore;
    }

    public void setTaskScore(int taskScore) {
        this.taskScore = taskScore;
    }

    public String getActualAccount() {
        return actualAccount;
    }

    public void setActualAccount(String actualAccount) {
        this.actualAccount = actualAccount;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public long getStreamNo() {
        return streamNo;
    }

    public void setStreamNo(long streamNo) {
        this.streamNo = streamNo;
    }
}
