/*
 * Holds two asset figures, cloud and sumbonus, as unparsed strings.
 */
package org.fc.yunpay.user.beans;

public class MyAssets {
    private String cloud;
    private String sumbonus;

    public String  getCloud() {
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
