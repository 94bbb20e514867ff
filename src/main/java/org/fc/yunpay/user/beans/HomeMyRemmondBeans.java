/*
 * Holds the figures for the user's recommendation view: daily and total money, cloud and daily
 * cloud, total bonus, invite count and a masterLevel. Every value is an unparsed String, and the
 * class does not implement Serializable.
 */
package org.fc.yunpay.user.beans;

/**
 * 我的推荐实体类
 */
public class HomeMyRemmondBeans {
    private String dailymoney;
    private String cloud;
    private String sumbonus;
    private String masterLevel;

    public String getMasterLevel() {
        return masterLevel;
    }

    public void setMasterLevel(String masterLevel) {
        this.masterLevel = masterLevel;
    }

    /**
     * These three fields are declared after the masterLevel accessors, not with the first group;
     * the order in which fields are declared does not affect how they are set or read.
     */
    private String dailycloud;
    /**
     * invitenum is a count stored as text, so callers parse it before doing arithmetic and must
     * handle null.
     */
    private String invitenum;
    private String summoney;

    public String getDailycloud() {
        return dailycloud;
    }

    public void setDailycloud(String dailycloud) {
        this.dailycloud = dailycloud;
    }

    public String getInvitenum() {
        return invitenum;
    }

    public void setInvitenum(String invitenum) {
        this.invitenum = invitenum;
    }

    public String getSummoney() {
        return summoney;
    }

    public void setSummoney(String summoney) {
        this.summoney = summoney;
    }

    public String getDailymoney() {
        return dailymoney;
    }

    public void setDailymoney(String dailymoney) {
        this.dailymoney = dailymoney;
    }

    public String getCloud() {
        return cloud;
    }

    public void setCloud(String cloud) {
        this.cloud = cloud;
    }

    public String getSumbonus() {
        return sumbonus;
    }

    public void setSumbonus(String sumbonus) {
        this.sumbonus = sumbonus;
    }
}
