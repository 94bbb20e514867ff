/*
 * Serializable data holder pairing three int codes (tmpType, tmpId, baseType) with one String
 * content; each field has a plain getter and setter, and toString prints all four as name=value
 * pairs.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's structure, and adding or
 * removing a field changes it.
 */
public class PhoneMessageBeans implements Serializable {

    /**
     * The int fields read as 0 and content as null when never set, and toString prints them as 0
     * and null.
     */
    private int tmpType;
    private int tmpId;
    private String content;
    private int baseType;

    public int getTmpType() {
        return tmpType;
    }

    public void setTmpType(int tmpType) {
        this.tmpType = tmpType;
    }

    public int getTmpId() {
        return tmpId;
    }

    public void setTmpId(int tmpId) {
        this.tmpId = tmpId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getBaseType() {
        return baseType;
    }

    public void setBaseType(int baseType) {
        this.baseType = baseType;
    }

    @Override
    public String toString() {
        return "PhoneMessageBeans{" +
                "tmpType=" + tmpType +
                ", tmpId=" + tmpId +
                ", content='" + content + '\'' +
                ", baseType=" + baseType +
                '}';
    }
}
