/*
 * Holds the category list for the shop home, one ListBean per category. Entries keep the order of
 * the list as set, since this class does no sorting or lookup.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Goods categories of the shop home tabs.
 */
public class HomeShopIndicatorBeans implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        /**
         * classifyId is kept as a string, so it can be passed on without conversion; all three
         * fields are null until set.
         */
        private String classifyId;
        private String name;
        private String desc;

        public String getClassifyId() {
            return classifyId;
        }

        public void setClassifyId(String classifyId) {
            this.classifyId = classifyId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
