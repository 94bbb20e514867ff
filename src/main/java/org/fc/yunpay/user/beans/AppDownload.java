/*
 * Five string fields with plain getters and setters and no logic. The flags stay strings, so
 * callers compare text rather than read booleans.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * Version check result handed to the update dialog (isupdate/isforce "1" or "0").
 */
public class AppDownload implements Serializable {
    private String version;
    private String desc;
    private String url;
    /**
     * Compare with the string "1" using equals, not ==; null means the value was never set.
     */
    private String isupdate;
    private String isforce;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsupdate() {
        return isupdate;
    }

    public void setIsupdate(String isupdate) {
        this.isupdate = isupdate;
    }

    public String getIsforce() {
        return isforce;
    }

    public void setIsforce(String isforce) {
        this.isforce = isforce;
    }
}
