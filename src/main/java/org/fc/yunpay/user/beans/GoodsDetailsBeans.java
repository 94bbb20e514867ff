/*
 * Holds a goods detail page: a GoodsBean with the item's price, merchant, payment id, location and
 * contact fields, and two lists of image strings. The outer class and its nested GoodsBean both
 * implement Serializable, so the whole object graph can go through Java serialization, provided
 * the List instances set here are themselves serializable, as ArrayList is. No field is checked or
 * converted; the lists may be null or empty and are stored by reference.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情页面 实体类
 */
public class GoodsDetailsBeans implements Serializable {

    /**
     * Refers to the nested GoodsDetailsBeans.GoodsBean, not the GoodsBean inside
     * ActivityDetailsBeans, which has fewer fields.
     */
    private GoodsBean goods;
    /**
     * List form of the detail images; setDetailimg keeps the caller's list itself, so later
     * changes to that list show through getDetailimg.
     */
    private List<String> detailimg;
    private List<String> topimgs;

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public List<String> getDetailimg() {
        return detailimg;
    }

    public void setDetailimg(List<String> detailimg) {
        this.detailimg = detailimg;
    }

    public List<String> getTopimgs() {
        return topimgs;
    }

    public void setTopimgs(List<String> topimgs) {
        this.topimgs = topimgs;
    }

    /**
     * Must implement Serializable because the outer class holds it in a field; if it did not,
     * serializing a GoodsDetailsBeans with goods set would throw NotSerializableException.
     */
    public static class GoodsBean implements Serializable {
        /**
         * Defaults to null here, unlike PayOrderRsp where currencyType starts as "1".
         */
        private String currencyType;
        private String goodsid;
        private String goodsname;
        private String goodsamount;
        private String goodsimg;
        private String merchantid;
        private String paymentid;
        private String goodsdesc;
        /**
         * The location comes in pairs, a key plus a display text for province, city and region;
         * nothing keeps each key and its text consistent.
         */
        private String provincekey;
        private String province;
        private String citykey;
        private String city;
        private String regionkey;
        private String region;
        private String address;
        /**
         * collectionstate is text, so callers compare it as a string.
         */
        private String collectionstate;
        private String distance;
        private String phone;
        private String addresslineimg;

        /**
         * shopid and goodstype are declared apart from the other fields, and their accessors
         * follow the same String getter and setter pattern.
         */
        private String shopid;
        private String goodstype;

        public String getCurrencyType() {
            return currencyType;
        }

        public void setCurrencyType(String currencyType) {
            this.currencyType = currencyType;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public String getGoodsamount() {
            return goodsamount;
        }

        public void setGoodsamount(String goodsamount) {
            this.goodsamount = goodsamount;
        }

        public String getGoodsimg() {
            return goodsimg;
        }

        public void setGoodsimg(String goodsimg) {
            this.goodsimg = goodsimg;
        }

        public String getMerchantid() {
            return merchantid;
        }

        public void setMerchantid(String merchantid) {
            this.merchantid = merchantid;
        }

        public String getPaymentid() {
            return paymentid;
        }

        public void setPaymentid(String paymentid) {
            this.paymentid = paymentid;
        }

        public String getGoodsdesc() {
            return goodsdesc;
        }

        public void setGoodsdesc(String goodsdesc) {
            this.goodsdesc = goodsdesc;
        }

        public String getProvincekey() {
            return provincekey;
        }

        public void setProvincekey(String provincekey) {
            this.provincekey = provincekey;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCitykey() {
            return citykey;
        }

        public void setCitykey(String citykey) {
            this.citykey = citykey;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getRegionkey() {
            return regionkey;
        }

        public void setRegionkey(String regionkey) {
            this.regionkey = regionkey;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddresslineimg() {
            return addresslineimg;
        }

        public void setAddresslineimg(String addresslineimg) {
            this.addresslineimg = addresslineimg;
        }

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getCollectionstate() {
            return collectionstate;
        }

        public void setCollectionstate(String collectionstate) {
            this.collectionstate = collectionstate;
        }

        public String getGoodstype() {
            return goodstype;
        }

        public void setGoodstype(String goodstype) {
            this.goodstype = goodstype;
        }
    }
}
