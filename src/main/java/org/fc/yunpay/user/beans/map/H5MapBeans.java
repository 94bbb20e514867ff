/*
 * Holds a point's latitude, longitude, address and title as four strings through paired accessors,
 * unparsed and unchecked.
 */
package org.fc.yunpay.user.beans.map;

import java.io.Serializable;

/**
 * Map point posted by an H5 page.
 */
public class H5MapBeans implements Serializable {
    /**
     * Coordinates are strings, so converting them to numbers is up to the reader, which must
     * handle null or non-numeric text; they copy directly into the string lat and lnt of
     * NavigationMapBeans.
     */
    private String latitude;
    private String longitude;
    private String fcAddress;
    private String fcTitle;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getFcAddress() {
        return fcAddress;
    }

    public void setFcAddress(String fcAddress) {
        this.fcAddress = fcAddress;
    }

    public String getFcTitle() {
        return fcTitle;
    }

    public void setFcTitle(String fcTitle) {
        this.fcTitle = fcTitle;
    }
}
