/*
 * Holds one page of referred members plus four summary counts. The counts sit at the top level
 * beside recUserList and page and are set on their own, so they can differ from the list's size.
 * RecUserListBean has its own countUser, separate from the top-level field of the same name. Every
 * value, counts and dates included, is a string and is null until set.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Referral list of yau/pbrecd.do with its member counts.
 */
public class FirstlevelRecommendationBeans implements Serializable {
    /**
     * countUser and countMerchant form one pair of totals, and countTwoUser and countTwoMerchant a
     * second. None is computed from recUserList here; each is whatever was set.
     */
    private String countUser;
    private String countMerchant;
    private String countTwoUser;
    private String countTwoMerchant;
    /**
     * Kept by reference as set; getRecUserList returns the same list object.
     */
    private List<RecUserListBean> recUserList;
    private PageBean page;

    public String getCountUser() {
        return countUser;
    }

    public void setCountUser(String countUser) {
        this.countUser = countUser;
    }

    public String getCountMerchant() {
        return countMerchant;
    }

    public void setCountMerchant(String countMerchant) {
        this.countMerchant = countMerchant;
    }

    public String getCountTwoUser() {
        return countTwoUser;
    }

    public void setCountTwoUser(String countTwoUser) {
        this.countTwoUser = countTwoUser;
    }

    public String getCountTwoMerchant() {
        return countTwoMerchant;
    }

    public void setCountTwoMerchant(String countTwoMerchant) {
        this.countTwoMerchant = countTwoMerchant;
    }

    public List<RecUserListBean> getRecUserList() {
        return recUserList;
    }

    public void setRecUserList(List<RecUserListBean> recUserList) {
        this.recUserList = recUserList;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * One referred member. loginName, nickName and mobile are separate fields, so a screen that
     * picks a display name must choose among them and handle nulls itself.
     */
    public static class RecUserListBean implements Serializable {
        private String userid;
        private String headimg;
        private String loginName;
        private String nickName;
        private String mobile;
        private String createTime;
        private String userGrade;
        private String userIdentity;
        /**
         * A per-member count, distinct from the outer countUser of the same name; code that reads
         * one must not assume it equals the other.
         */
        private String countUser;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUserGrade() {
            return userGrade;
        }

        public void setUserGrade(String userGrade) {
            this.userGrade = userGrade;
        }

        public String getUserIdentity() {
            return userIdentity;
        }

        public void setUserIdentity(String userIdentity) {
            this.userIdentity = userIdentity;
        }

        public String getCountUser() {
            return countUser;
        }

        public void setCountUser(String countUser) {
            this.countUser = countUser;
        }
    }

    /**
     * Paging info, as sent (strings).
     */
    public static class PageBean implements Serializable {
        /**
         * Only the total is carried here, with no page number or page size, so a caller tracking
         * paging must keep those itself.
         */
        private String totalCount;

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }
    }
}
