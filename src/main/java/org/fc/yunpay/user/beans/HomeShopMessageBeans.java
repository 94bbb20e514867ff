/*
 * Wraps the notice list as ListBean entries that carry only a title string. Order is whatever the
 * list holds, and a missing list stays null.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Scrolling notices of the shop home.
 */
public class HomeShopMessageBeans implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
