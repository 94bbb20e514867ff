/*
 * Holds one page of top-up records as a ListBean list plus a PageBean, both kept by reference and
 * returned as set. The nested classes are Serializable, so the whole object can be written with
 * Java serialization.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Bonus point top-up records.
 */
public class TopUpBonusPointsBeans implements Serializable {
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
     * One record; amount, time and status are strings stored unchanged, so totals or date sorting
     * need parsing by the reader.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String bonusAmount;
        private String createTime;
        /**
         * status is only carried; its values are not defined in this class.
         */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBonusAmount() {
            return bonusAmount;
        }

        public void setBonusAmount(String bonusAmount) {
            this.bonusAmount = bonusAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Paging info, as sent (strings).
     */
    public static class PageBean implements Serializable {
        /**
         * A string total; for example "3" must be parsed to 3 before it can be compared with the
         * list size.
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
