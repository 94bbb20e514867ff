/*
 * Wraps one url string, stored unchanged and null until set, so banner lists hold objects.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * One banner image URL.
 */
public class BannerStringUrl implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
