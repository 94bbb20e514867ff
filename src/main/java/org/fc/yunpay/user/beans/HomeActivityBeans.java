/*
 * The outer class has no fields of its own; only the nested ActivityBean carries data.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * Home activity list.
 */
public class HomeActivityBeans implements Serializable {

    /**
     * One activity with name, description and image text, each null until set. Nothing ties it to
     * an outer instance, so it can be used on its own.
     */
    public static class ActivityBean implements Serializable {
        private String activityname;
        private String activitydesc;
        private String activityimg;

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

        public String getActivityimg() {
            return activityimg;
        }

        public void setActivityimg(String activityimg) {
            this.activityimg = activityimg;
        }
    }
}
