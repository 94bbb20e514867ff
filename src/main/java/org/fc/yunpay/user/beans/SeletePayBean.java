/*
 * The outer class has no members of its own and only scopes the nested DataBean, which holds one
 * payment way's code, description and a selected flag.
 */
package org.fc.yunpay.user.beans;

import java.io.Serializable;

/**
 * Payment ways of trade/pbpyw.do.
 */
public class SeletePayBean implements Serializable {

    public static class DataBean implements Serializable {
        private String code;
        private String des;
        /**
         * Defaults to false, so each new item starts unselected.
         */
        private boolean select;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
