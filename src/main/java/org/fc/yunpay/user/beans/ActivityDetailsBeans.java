/*
 * Holds the parsed content of one activity detail view: an ActivitydetailBean with the activity's
 * text, location keys and linked ids, a GoodsBean with the linked item's price and image, plus two
 * image strings. Every value is a String, and nothing here parses, validates or converts, so
 * formats such as times, amounts and distances are defined by whoever fills the object. Unlike
 * most beans in this package it does not implement Serializable, so instances cannot go through
 * Java serialization as they are.
 */
package org.fc.yunpay.user.beans;

/**
 * 活动详情实体类
 */
public class ActivityDetailsBeans {

    /**
     * Null until setActivitydetail is called; callers that read nested fields through
     * getActivitydetail must handle the null case themselves.
     */
    private ActivitydetailBean activitydetail;
    /**
     * A single String here, while GoodsDetailsBeans keeps its detailimg as a List of strings, so
     * code shared between the two views cannot treat the fields the same way.
     */
    private String detailimg;
    private GoodsBean goods;
    private String topimg;

    public ActivitydetailBean getActivitydetail() {
        return activitydetail;
    }

    public void setActivitydetail(ActivitydetailBean activitydetail) {
        this.activitydetail = activitydetail;
    }

    public String getDetailimg() {
        return detailimg;
    }

    public void setDetailimg(String detailimg) {
        this.detailimg = detailimg;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public String getTopimg() {
        return topimg;
    }

    public void setTopimg(String topimg) {
        this.topimg = topimg;
    }

    /**
     * Static nested class, so it can be created without an enclosing ActivityDetailsBeans, as a
     * JSON or reflection mapper would need. It carries three location keys at province, city and
     * region level, and refgoodsid and refmerchantid, which link the activity to goods and a
     * merchant.
     */
    public static class ActivitydetailBean {

        private String activityid;
        private String activityname;
        private String activitydesc;
        private String provincekey;
        private String citykey;
        private String regionkey;
        /**
         * activitystime and activityetime are raw strings; comparing or sorting them needs parsing
         * outside this class.
         */
        private String activitystime;
        private String activityetime;
        private String refgoodsid;
        private String refmerchantid;
        /**
         * offical is kept under this exact spelling, and any mapping by field name depends on that
         * spelling.
         */
        private String offical;
        private String merchantaddress;
        /**
         * distance is a String, so a value of zero and an absent value are told apart only by the
         * text versus null.
         */
        private String distance;

        public String getMerchantaddress() {
            return merchantaddress;
        }

        public void setMerchantaddress(String merchantaddress) {
            this.merchantaddress = merchantaddress;
        }

        public String getActivityid() {
            return activityid;
        }

        public void setActivityid(String activityid) {
            this.activityid = activityid;
        }

        public String getActivityname() {
            return activityname;
        }

        public void setActivityname(String activityname) {
            this.activityname = activityname;
        }

        public String getActivitydesc() {
            return activitydesc;
        }

        public void setActivitydesc(String activitydesc) {
            this.activitydesc = activitydesc;
        }

        public String getProvincekey() {
            return provincekey;
        }

        public void setProvincekey(String provincekey) {
            this.provincekey = provincekey;
        }

        public String getCitykey() {
            return citykey;
        }

        public void setCitykey(String citykey) {
            this.citykey = citykey;
        }

        public String getRegionkey() {
            return regionkey;
        }

        public void setRegionkey(String regionkey) {
            this.regionkey = regionkey;
        }

        public String getActivitystime() {
            return activitystime;
        }

        public void setActivitystime(String activitystime) {
            this.activitystime = activitystime;
        }

        public String getActivityetime() {
            return activityetime;
        }

        public void setActivityetime(String activityetime) {
            this.activityetime = activityetime;
        }

        public String getRefgoodsid() {
            return refgoodsid;
        }

        public void setRefgoodsid(String refgoodsid) {
            this.refgoodsid = refgoodsid;
        }

        public String getRefmerchantid() {
            return refmerchantid;
        }

        public void setRefmerchantid(String refmerchantid) {
            this.refmerchantid = refmerchantid;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getOffical() {
            return offical;
        }

        public void setOffical(String offical) {
            this.offical = offical;
        }
    }

    /**
     * Shares its simple name with GoodsDetailsBeans.GoodsBean but is a different, smaller class
     * with five fields and no Serializable. Code that imports GoodsBean must name the right outer
     * class, or the field set will not match.
     */
    public static class GoodsBean {

        private String goodsid;
        private String goodsamount;
        private String goodsimg;
        /**
         * isvip and isup are flags held as text; callers compare strings, because no boolean form
         * is offered.
         */
        private String isvip;
        private String isup;

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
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

        public String getIsvip() {
            return isvip;
        }

        public void setIsvip(String isvip) {
            this.isvip = isvip;
        }

        public String getIsup() {
            return isup;
        }

        public void setIsup(String isup) {
            this.isup = isup;
        }
    }
}
