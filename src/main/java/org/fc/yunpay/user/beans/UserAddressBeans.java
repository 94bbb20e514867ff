/*
 * Holds an area's id, its parent id and its local name through paired accessors.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * One area of mkt/pbarenc.do.
 */
public class UserAddressBeans implements Serializable {
    private int id;
    /**
     * Both ints default to 0, so an unset id or parentId reads as 0, the same as a real 0.
     */
    private int parentId;
    private String localName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }
}
