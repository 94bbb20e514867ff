/*
 * One page of a shop's goods: list holds the items and page says where this page sits. Both are
 * plain fields with setters and no defaults, so an absent list or page stays null. Every number,
 * including price, rewardScore, pageno, pagesize and sum, stays a string.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Goods page of a shop.
 */
public class BusinessDistrictCommodityListBeans implements Serializable {
    /**
     * The reference passed to setList is kept and handed back by getList; it is not copied.
     */
    private List<ListBean> list;
    private PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * One goods item. goodsType and goodsUrl are raw strings, and this class does not check that
     * they agree with each other.
     */
    public static class ListBean implements Serializable {
        private String name;
        private String image;
        private String price;
        private String rewardScore;
        private String goodsType;
        private String goodsUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRewardScore() {
            return rewardScore;
        }

        public void setRewardScore(String rewardScore) {
            this.rewardScore = rewardScore;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getGoodsUrl() {
            return goodsUrl;
        }

        public void setGoodsUrl(String goodsUrl) {
            this.goodsUrl = goodsUrl;
        }
    }

    /**
     * Paging info, as sent (strings).
     */
    public static class PageBean implements Serializable {
        /**
         * All three are strings. A caller that compares them, for example to check whether pageno
         * times pagesize has reached sum, must parse each and handle null.
         */
        private String pageno;
        private String pagesize;
        private String sum;

        public String getPageno() {
            return pageno;
        }

        public void setPageno(String pageno) {
            this.pageno = pageno;
        }

        public String getPagesize() {
            return pagesize;
        }

        public void setPagesize(String pagesize) {
            this.pagesize = pagesize;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }
    }
}
