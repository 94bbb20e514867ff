package org.fc.yunpay.user.beans;

/**
 * Banner ad of sys/pbads.do: the home ad item's fields (type 1 H5 link, 2 in-app page, 3/4 other targets) and a
 * background colour.
 */
public class ShopPbggcBanner extends HomeSelectedBeans {
    private String bgColor;

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }
}
