/*
 * Groups a list of CommentsBean with a PageBean of paging info; both are held by reference and
 * returned as given, with no copying. Both nested classes are Serializable, as Java serialization
 * of the outer object needs once comments or page is set.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Comments of a shop.
 */
public class ShopsCommentBeans implements Serializable {
    /**
     * Null until setComments is called, and it may also be set to an empty list, so readers must
     * handle both cases.
     */
    private List<CommentsBean> comments;
    private PageBean page;

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * One comment; every field, score and createtime included, is a string stored as sent, so
     * ordering by time or averaging scores needs parsing by the reader.
     */
    public static class CommentsBean implements Serializable {
        private String nickname;
        private String headimg;
        private String content;
        private String createtime;
        private String score;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }

    /**
     * Paging info, as sent (strings).
     */
    public static class PageBean implements Serializable {
        /**
         * A string total; parse it before any arithmetic and treat null as unset.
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
