/*
 * Wraps one page of products: list carries the goods and page the paging data. All values stay the
 * strings they were set to, with null for anything absent, so goodsAmount must be parsed before
 * any arithmetic.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Product list of yau/pbqag.do.
 */
public class AllShopsBeans implements Serializable {
    /**
     * The same list reference is stored and returned, with no copy.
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
     * One product entry with no defaults; each of its four string fields is null until set.
     */
    public static class ListBean implements Serializable {
        private String goodsId;
        private String goodsName;
        private String goodsImg;
        private String goodsAmount;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getGoodsAmount() {
            return goodsAmount;
        }

        public void setGoodsAmount(String goodsAmount) {
            this.goodsAmount = goodsAmount;
        }
    }

    /**
     * Paging info, as sent (strings).
     */
    public static class PageBean implements Serializable {
        /**
         * Total kept as text, the only paging field here; a caller checking whether more pages
         * remain must parse it and handle null.
         */
        private String sum;

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }
    }
}
