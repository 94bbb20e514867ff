/*
 * Holds an area's id, its parent's id and its name through paired accessors.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * One area of the city picker.
 */
public class ShopAreaResp implements Serializable {
    private int id;
    /**
     * An int defaulting to 0, so an unset parentId cannot be told apart from a parent whose id is
     * 0.
     */
    private int parentId;
    private String areaName;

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

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
