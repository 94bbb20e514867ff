package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * Recharge poster posted by an H5 page: image and QR code link.
 */
public class WebViewSaveRechargeBeans implements Serializable {
    private String imgurl;
    private String ercodeUrl;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getErcodeUrl() {
        return ercodeUrl;
    }

    public void setErcodeUrl(String ercodeUrl) {
        this.ercodeUrl = ercodeUrl;
    }
}
