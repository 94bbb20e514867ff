/*
 * Shop detail built from one MerchantBean and a list of PhotosBean, each held by reference and
 * returned as set. MerchantBean gathers eleven strings for the shop's identity, rating, location,
 * contact and collection state, and PhotosBean wraps a single image link. Every nested type is
 * Serializable, which Java serialization of the outer object needs when merchant or photos is set.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Shop detail of shop/pbshx.do.
 */
public class ShopsDetailsBeans implements Serializable {
    /**
     * Null until set, so readers of merchant fields must check it first.
     */
    private MerchantBean merchant;
    /**
     * Kept apart from merchant.img; the list may be null or empty whatever img holds.
     */
    private List<PhotosBean> photos;

    public MerchantBean getMerchant() {
        return merchant;
    }

    public void setMerchant(MerchantBean merchant) {
        this.merchant = merchant;
    }

    public List<PhotosBean> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotosBean> photos) {
        this.photos = photos;
    }

    public static class MerchantBean implements Serializable {
        private String merchantid;
        private String shopname;
        private String loginName;
        private String img;
        /**
         * score and distance are strings as sent, so any numeric use, such as sorting by distance,
         * needs parsing.
         */
        private String score;
        private String distance;
        private String address;
        private String phone;
        /**
         * lat and lng are strings, the same type NavigationMapBeans uses for lat and lnt, so
         * values copy across without parsing.
         */
        private String lat;
        private String lng;
        /**
         * A string state whose values this class does not interpret.
         */
        private String collectionstatus;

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

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getCollectionstatus() {
            return collectionstatus;
        }

        public void setCollectionstatus(String collectionstatus) {
            this.collectionstatus = collectionstatus;
        }
    }

    /**
     * Each item wraps one image string, null until set.
     */
    public static class PhotosBean implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
