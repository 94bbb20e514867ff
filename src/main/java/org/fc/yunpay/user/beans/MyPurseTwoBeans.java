/*
 * Holds one withdrawal option as nine independent strings set and read through paired accessors;
 * nothing links or validates them, so any field not set stays null. Being Serializable, an
 * instance can be written whole with Java serialization, which needs every field added later to be
 * serializable too.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * A withdrawal account choice (payWay zfb, wx or bank).
 */
public class MyPurseTwoBeans implements Serializable {
    /**
     * Per the class comment this is one of zfb, wx or bank, but any string is accepted here, so
     * code comparing it must allow for other values and for null.
     */
    private String payWay;
    private String payWayCode;
    private String payWayFlag;
    private String payWayName;
    private String payWayIcon;
    private String intentType;
    /**
     * The three activity fields are set apart from the pay-way fields, so any of them may be null
     * while the pay-way fields are filled.
     */
    private String activityImage;
    private String activityContentTitle;
    private String activityContent;

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPayWayCode() {
        return payWayCode;
    }

    public void setPayWayCode(String payWayCode) {
        this.payWayCode = payWayCode;
    }

    public String getPayWayFlag() {
        return payWayFlag;
    }

    public void setPayWayFlag(String payWayFlag) {
        this.payWayFlag = payWayFlag;
    }

    public String getPayWayName() {
        return payWayName;
    }

    public void setPayWayName(String payWayName) {
        this.payWayName = payWayName;
    }

    public String getPayWayIcon() {
        return payWayIcon;
    }

    public void setPayWayIcon(String payWayIcon) {
        this.payWayIcon = payWayIcon;
    }

    public String getIntentType() {
        return intentType;
    }

    public void setIntentType(String intentType) {
        this.intentType = intentType;
    }

    public String getActivityImage() {
        return activityImage;
    }

    public void setActivityImage(String activityImage) {
        this.activityImage = activityImage;
    }

    public String getActivityContentTitle() {
        return activityContentTitle;
    }

    public void setActivityContentTitle(String activityContentTitle) {
        this.activityContentTitle = activityContentTitle;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public void setActivityContent(String activityContent) {
        this.activityContent = activityContent;
    }
}
