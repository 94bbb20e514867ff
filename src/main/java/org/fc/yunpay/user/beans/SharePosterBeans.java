/*
 * Wraps a page of poster items with its paging info: a list of ListBean plus a PageBean, each held
 * by reference and returned as set. Both nested classes implement Serializable, which Java
 * serialization of the outer object requires once list or page is non-null.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Share posters of yau/pbqsp.do.
 */
public class SharePosterBeans implements Serializable {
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
     * One poster entry; all six fields are strings stored unchanged, so image links and type codes
     * are not checked here.
     */
    public static class ListBean implements Serializable {
        private String title;
        private String content;
        private String image;
        private String headImage;
        /**
         * type and extent are only carried; this class gives them no meaning.
         */
        private String type;
        private String extent;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getExtent() {
            return extent;
        }

        public void setExtent(String extent) {
            this.extent = extent;
        }
    }

    /**
     * Paging info, as sent (strings).
     */
    public static class PageBean implements Serializable {
        /**
         * sum is a string, so a reader wanting a count must parse it and allow for null; for
         * example "12" parses to 12.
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
