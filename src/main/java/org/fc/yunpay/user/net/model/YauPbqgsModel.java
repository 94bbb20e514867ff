package org.fc.yunpay.user.net.model;

/**
 * Request of yau/pbqgs.do (goods share lookup by short link) and yau/pbqpi.do (parameter lookup by
 * name). Only the fields that are set are sent.
 */
public class YauPbqgsModel {
    private String shortUrl; //短链接
    private String paramName; //参数名

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public String getParamName() {
        return paramName;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }
}
