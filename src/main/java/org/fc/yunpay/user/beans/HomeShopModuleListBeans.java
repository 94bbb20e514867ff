/*
 * Holds two module lists for the shop home: list of ListBean and bigList of BigListBean. Both
 * entry types carry name, title, icon, moduleType, extend and isBackBtn, but only ListBean has
 * iconId, so big entries have no local icon to fall back on. Both lists are stored by reference
 * and stay null until set.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Module entries of the shop home.
 */
public class HomeShopModuleListBeans implements Serializable {
    private List<ListBean> list;
    /**
     * Separate from list; nothing here merges the two or checks whether an entry appears in both.
     */
    private List<BigListBean> bigList;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<BigListBean> getBigList() {
        return bigList;
    }

    public void setBigList(List<BigListBean> bigList) {
        this.bigList = bigList;
    }

    /**
     * moduleType "1" opens the in-app page named by extend, "2" the H5 link in extend. iconId is a local drawable used when icon is empty.
     */
    public static class ListBean implements Serializable {
        private String name;
        private String title;
        private String icon;
        /**
         * An int, so it is 0 when never set, and 0 is not a valid Android resource id; check for
         * it before loading a drawable.
         */
        private int iconId;
        /**
         * A string compared as text: per the class note, "1" and "2" pick the target, and any
         * other value, or null, matches neither.
         */
        private String moduleType;
        private String extend;
        /**
         * A string, not a boolean; null means unset.
         */
        private String isBackBtn;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getIconId() {
            return iconId;
        }

        public void setIconId(int iconId) {
            this.iconId = iconId;
        }

        public String getModuleType() {
            return moduleType;
        }

        public void setModuleType(String moduleType) {
            this.moduleType = moduleType;
        }

        public String getExtend() {
            return extend;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public String getIsBackBtn() {
            return isBackBtn;
        }

        public void setIsBackBtn(String isBackBtn) {
            this.isBackBtn = isBackBtn;
        }
    }

    /**
     * The same fields as ListBean without iconId. Nothing here shares code between the two, so a
     * change to how one is read should be matched in the other.
     */
    public static class BigListBean implements Serializable {
        private String name;
        private String title;
        private String icon;
        private String moduleType;
        private String extend;
        private String isBackBtn;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getModuleType() {
            return moduleType;
        }

        public void setModuleType(String moduleType) {
            this.moduleType = moduleType;
        }

        public String getExtend() {
            return extend;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public String getIsBackBtn() {
            return isBackBtn;
        }

        public void setIsBackBtn(String isBackBtn) {
            this.isBackBtn = isBackBtn;
        }
    }
}
