package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * Banner ad of sys/pbads.do: type 1 H5 link (adValue, expand = show back button), 2 in-app page, 3/4 other targets.
 */
public class ShopPbggcBanner implements Serializable {
    private int type;
    private String title;
    private String img;
    private String adValue;
    private String expand;
    private String bgColor;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAdValue() {
        return adValue;
    }

    public void setAdValue(String adValue) {
        this.adValue = adValue;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }
}
