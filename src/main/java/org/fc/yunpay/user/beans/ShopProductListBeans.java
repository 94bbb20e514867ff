/*
 * Four strings describing a merchant's online shop, set and read through paired accessors; nothing
 * is parsed or validated, and fields that are not set stay null.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * Online shop summary of a merchant.
 */
public class ShopProductListBeans implements Serializable {
    /**
     * isOpenShop and goodsSum are strings, so flag checks and counts need string comparison or
     * parsing by the reader.
     */
    private String isOpenShop;
    private String goodsSum;
    private String shopId;
    private String shopUrl;

    public String getIsOpenShop() {
        return isOpenShop;
    }

    public void setIsOpenShop(String isOpenShop) {
        this.isOpenShop = isOpenShop;
    }

    public String getGoodsSum() {
        return goodsSum;
    }

    public void setGoodsSum(String goodsSum) {
        this.goodsSum = goodsSum;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }
}
