/*
 * Serializable holder for eight String fields, with a plain getter and setter for each and no
 * checks or conversion.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or removing a field changes the derived id, and data
 * serialized before the change no longer reads back.
 */
public class WebViewSaveBeans implements Serializable {
    private String codeContent;
    private String goodName;
    /**
     * goodPrice and mktprice are separate text fields; nothing here computes or compares them, so
     * any number in them stays unparsed.
     */
    private String goodPrice;
    private String shareType;
    private String picwarntxt;
    private String wt;
    /**
     * imgurl is stored as given, with no format checks in this class.
     */
    private String imgurl;
    private String mktprice;

    public String getMktprice() {
        return mktprice;
    }

    public void setMktprice(String mktprice) {
        this.mktprice = mktprice;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(String goodPrice) {
        this.goodPrice = goodPrice;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getCodeContent() {
        return codeContent;
    }

    public void setCodeContent(String codeContent) {
        this.codeContent = codeContent;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getPicwarntxt() {
        return picwarntxt;
    }

    public void setPicwarntxt(String picwarntxt) {
        this.picwarntxt = picwarntxt;
    }

    public String getWt() {
        return wt;
    }

    public void setWt(String wt) {
        this.wt = wt;
    }
}
