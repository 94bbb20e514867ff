/*
 * Carries a place name and its coordinates as three strings through paired accessors, stored as
 * given, unparsed and unchecked.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * Navigation target handed to the map chooser.
 */
public class NavigationMapBeans implements Serializable {
    private String addressName;
    /**
     * Coordinates stay strings, so a reader needing numbers must parse them and handle null or
     * malformed text.
     */
    private String lat;
    private String lnt;

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLnt() {
        return lnt;
    }

    public void setLnt(String lnt) {
        this.lnt = lnt;
    }
}
