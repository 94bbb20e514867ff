/*
 * Holds the shops listed under one activity: the outer class carries the list and each
 * ShoplistBean one shop. The fields are plain getters and setters with no checks or conversion, so
 * a missing list stays null and every shop value, score and distance included, stays the raw
 * string it was set to.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Shops of shop/pbsou.do shown under an activity.
 */
public class ActivityDetailsShopBeans implements Serializable {
    /**
     * The list passed to setShoplist is kept and returned by getShoplist as the same object, with
     * no copy, so a change made through either reference is seen by every holder.
     */
    private List<ShoplistBean> shoplist;

    public List<ShoplistBean> getShoplist() {
        return shoplist;
    }

    public void setShoplist(List<ShoplistBean> shoplist) {
        this.shoplist = shoplist;
    }

    /**
     * One shop entry with no defaults. Each field is null until set, and score and distance are
     * strings, so a screen that sorts or compares them must parse them first and handle null or
     * non-numeric text.
     */
    public static class ShoplistBean implements Serializable {
        private String shopid;
        private String merchantid;
        private String shopname;
        private String img;
        private String score;
        private String distance;
        private String address;

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getMerchantid() {
            return merchantid;
        }

        public void setMerchantid(String merchantid) {
            this.merchantid = merchantid;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
