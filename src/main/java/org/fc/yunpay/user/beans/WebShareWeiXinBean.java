/*
 * Carries four share strings, the link, title, subtitle and image path, set and read through
 * paired accessors; nothing here checks that the link or path is well formed.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * Share request posted by an H5 page.
 */
public class WebShareWeiXinBean implements Serializable {
    private String shareURL;
    private String shareTitle;
    private String shareSubtitle;
    /**
     * An image path or link as given; it is null when not set, so a reader must supply any
     * fallback itself.
     */
    private String shareImagePath;

    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSubtitle() {
        return shareSubtitle;
    }

    public void setShareSubtitle(String shareSubtitle) {
        this.shareSubtitle = shareSubtitle;
    }

    public String getShareImagePath() {
        return shareImagePath;
    }

    public void setShareImagePath(String shareImagePath) {
        this.shareImagePath = shareImagePath;
    }
}
